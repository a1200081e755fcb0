/*
 * Loads each effect image string into the row's image with Glide, and marks the row selected when
 * the string equals mSelPath.
 */
package c.n.d.a.g.v;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.handwrite.lib.R;

/** Effect images; the path in `mSelPath` is drawn selected. */
public class HwEffectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Null marks no row. There is no setter, so after changing it the caller must notify the
     * adapter before rows redraw.
     */
    public String mSelPath;

    public HwEffectAdapter() {
        super(R.layout.item_hw_effect);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView iv = holder.getView(R.id.ivEffect);
        Glide.with(iv).load(item).into(iv);
        holder.itemView.setSelected(item.equals(mSelPath));
    }
}
