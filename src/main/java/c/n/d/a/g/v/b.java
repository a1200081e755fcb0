package c.n.d.a.g.v;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.handwrite.lib.R;
import com.valtaza.handwrite.lib.model.HwFont;

import java.util.ArrayList;
import java.util.List;

/**
 * Fonts. Single mode (`a` false) marks the row `b_3`; multi mode marks the fonts in `c_4` and
 * shows their weight with minus and plus. Imported fonts show a delete button.
 */
public class b extends BaseQuickAdapter<HwFont, BaseViewHolder> {
    public boolean a;
    public int b_3;
    public List<HwFont> c_4 = new ArrayList<>();

    public b() {
        super(R.layout.item_hw_font);
    }

    /** The font chosen in single mode, or null when the list has no such row. */
    public HwFont a() {
        return b_3 >= 0 && b_3 < getData().size() ? getItem(b_3) : null;
    }

    @Override
    protected void convert(BaseViewHolder holder, HwFont item) {
        boolean chosen = a ? c_4.contains(item) : getItemPosition(item) == b_3;
        boolean weight = a && chosen;
        holder.itemView.setSelected(chosen);
        holder.setText(R.id.tvName, item.getName())
                .setText(R.id.tvWeight, String.valueOf(item.getWeight()))
                .setGone(R.id.tvMinus, !weight)
                .setGone(R.id.tvWeight, !weight)
                .setGone(R.id.tvAdd, !weight)
                .setEnabled(R.id.tvMinus, item.weightCanMinus())
                .setEnabled(R.id.tvAdd, item.weightCanAdd())
                .setGone(R.id.ivDel, !item.isImport());
    }
}
