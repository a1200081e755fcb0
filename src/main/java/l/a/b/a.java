package l.a.b;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import vioz.aizo.falka.R;

/**
 * Grid of stored articles: the theme and the start of the content.
 */
public class a extends BaseQuickAdapter<l.a.c.a, BaseViewHolder> {

    public a() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(BaseViewHolder holder, l.a.c.a item) {
        holder.setText(R.id.tvTheme, item.a);
        holder.setText(R.id.tvContent, item.c);
    }
}
