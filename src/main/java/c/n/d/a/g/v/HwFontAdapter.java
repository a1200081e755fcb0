package c.n.d.a.g.v;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.handwrite.lib.R;
import com.valtaza.handwrite.lib.model.HwFont;

import java.util.ArrayList;
import java.util.List;

/**
 * Fonts. Single mode (`isMultiMode` false) marks the row `mSelPosition`; multi mode marks the fonts
 * in `mMultiFonts` and shows their weight with minus and plus. Imported fonts show a delete button.
 */
public class HwFontAdapter extends BaseQuickAdapter<HwFont, BaseViewHolder> {
    public boolean isMultiMode;
    public int mSelPosition;
    public List<HwFont> mMultiFonts = new ArrayList<>();

    public HwFontAdapter() {
        super(R.layout.item_hw_font);
    }

    /** The font chosen in single mode, or null when the list has no such row. */
    public HwFont getSelFont() {
        return mSelPosition >= 0 && mSelPosition < getData().size() ? getItem(mSelPosition) : null;
    }

    @Override
    protected void convert(BaseViewHolder holder, HwFont item) {
        boolean chosen = isMultiMode ? mMultiFonts.contains(item) : getItemPosition(item) == mSelPosition;
        boolean weight = isMultiMode && chosen;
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
