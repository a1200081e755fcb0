package c.n.d.a.g.v;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.handwrite.lib.R;

/** Effect images; the path in `a` is drawn selected. */
public class a extends BaseQuickAdapter<String, BaseViewHolder> {
    public String a;

    public a() {
        super(R.layout.item_hw_effect);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView iv = holder.getView(R.id.ivEffect);
        Glide.with(iv).load(item).into(iv);
        holder.itemView.setSelected(item.equals(a));
    }
}
