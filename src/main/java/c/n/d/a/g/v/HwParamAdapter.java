/*
 * Binds each HwUiParam to a row with its name, its value and a SeekBar. The bar runs from 0 to max
 * minus min, and its progress is offset by min: a range of 8..150 with value 30 gives a bar of max
 * 142 at progress 22. Dragging writes the value back into the same HwUiParam and reports it to
 * listener.
 */
package c.n.d.a.g.v;

import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.handwrite.lib.R;
import com.valtaza.handwrite.lib.widget.HwUiParam;

/** Params, each with a slider over its range; a moved slider sets the value and tells `listener`. */
public class HwParamAdapter extends BaseQuickAdapter<HwUiParam, BaseViewHolder> {
    public OnParamChangedListener listener;

    public interface OnParamChangedListener {
        void onParamChanged(HwUiParam param);
    }

    public HwParamAdapter() {
        super(R.layout.item_hw_param);
    }

    @Override
    protected void convert(BaseViewHolder holder, HwUiParam item) {
        holder.setText(R.id.tvName, item.getName()).setText(R.id.tvValue, String.valueOf(item.getValue()));
        SeekBar seekBar = holder.getView(R.id.sbValue);
        // Clears the listener first because rows are recycled: setMax and setProgress below would
        // otherwise fire the previous item's listener and overwrite that item's value.
        seekBar.setOnSeekBarChangeListener(null);
        // Max is set before progress so the progress is not clamped to the previous row's range.
        seekBar.setMax(item.getMaxValue() - item.getMinValue());
        seekBar.setProgress(item.getValue() - item.getMinValue());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                item.setValue(item.getMinValue() + progress);
                // Updates only the value text in place, without notifying the adapter, so the row
                // is not rebound while it is being dragged.
                holder.setText(R.id.tvValue, String.valueOf(item.getValue()));
                if (listener != null) {
                    listener.onParamChanged(item);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
            }
        });
    }
}
