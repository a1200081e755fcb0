package l.a.b;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import l.a.c.ArticleBean;

import vioz.aizo.falka.R;

/**
 * Grid of stored articles: the theme and the start of the content.
 */
public class ArticleAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {

    public ArticleAdapter() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleBean item) {
        holder.setText(R.id.tvTheme, item.a);
        holder.setText(R.id.tvContent, item.c);
    }
}
