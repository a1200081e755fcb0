/*
 * Bottom dialog that asks for a character count and hands it to a listener as an int. initView
 * fits etNumber with a FloatRangeInputFilter bounded to 0..10000, so the typed text stays a number
 * in that range with at most two decimals. Confirm dismisses first, then parses the text and calls
 * onCharNumber; cancel only dismisses. With no listener set, confirm just closes the dialog.
 */
package flc.ast.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import l.a.d.DialogSetCharNumStyleBinding;

import stark.common.basic.base.BaseSmartDialog;

import vioz.aizo.falka.R;

public class CharNumberDialog extends BaseSmartDialog<DialogSetCharNumStyleBinding> implements View.OnClickListener {

    public OnCharNumberListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_char_num_style;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public CharNumberDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView(View dialogView) {
        mDataBinding.ivCancel.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.etNumber.setFilters(new InputFilter[]{new FloatRangeInputFilter(0, 10000)});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCancel:
                dismiss();
                break;
            case R.id.ivConfirm:
                dismiss();
                if (listener != null) {
                    int number;
                    try {
                        // A decimal is cut to its whole part.
                        number = (int) Float.parseFloat(mDataBinding.etNumber.getText().toString());
                    } catch (NumberFormatException e) {
                        // empty input
                        return;
                    }
                    // For input 12.75 the listener receives 12; an accepted 0 or 0.5 arrives as 0.
                    listener.onCharNumber(number);
                }
                break;
        }
    }

    public class FloatRangeInputFilter implements InputFilter {
        public float min;
        public float max;

        public FloatRangeInputFilter(float min, float max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // A leading dot becomes "0." so the text still parses; this return skips the range
                // check.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // Counts the dot and everything after it: for "12.34" that is ".34", length 3,
                    // so once two decimals are present every further insertion is refused.
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3) {
                        return "";
                    }
                }
                // Checks the text as it will be: source in place of dest's dstart..dend.
                Float input = Float.valueOf(dest.subSequence(0, dstart)
                        + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()));
                // Bounds may be given in either order; when in range, null keeps the typed text.
                // For dest "9999", typing "9" makes 99999, which is out of range and refused.
                if (max > min ? isInRange(min, max, input) : isInRange(max, min, input)) {
                    return null;
                }
            } catch (Exception nfe) {

            }
            // Text that does not parse, such as "-" or a cleared field, lands here and is replaced
            // by nothing; for a deletion that is the deletion itself, so it still goes through.
            return "";
        }

        private boolean isInRange(float a, float b, float value) {
            return b > a ? value >= a && value <= b : value >= b && value <= a;
        }
    }

    public void setListener(OnCharNumberListener listener) {
        this.listener = listener;
    }

    public interface OnCharNumberListener {

        void onCharNumber(int number);
    }

}
