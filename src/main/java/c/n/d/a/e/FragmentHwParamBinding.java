/*
 * Binds every view of fragment_hw_param once, from its inflated root: text views, a radio group
 * with two radio buttons, two RecyclerViews and one plain View. The fields are final, so each new
 * inflation needs a fresh binding, and any id absent from the layout leaves its field null.
 */
package c.n.d.a.e;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.handwrite.lib.R;

/** Binding of fragment_hw_param. */
public class FragmentHwParamBinding {
    public final TextView btnColor;
    public final TextView ivBold;
    public final TextView ivClose;
    public final TextView ivItalic;
    public final RadioButton rbEngMode;
    public final RadioButton rbGeneralMode;
    public final RadioGroup rgMode;
    public final RecyclerView rvPadding;
    public final RecyclerView rvTextSet;
    /**
     * Typed as a plain View, so the layout may use any view class here, and callers get only View
     * methods unless they cast.
     */
    public final View swColor;
    public final TextView tvExtraDesc;
    public final TextView tvIndent;
    public final TextView tvModeDesc;
    public final TextView tvPaddingDesc;
    public final TextView tvReset;

    public FragmentHwParamBinding(View root) {
        btnColor = root.findViewById(R.id.btnColor);
        ivBold = root.findViewById(R.id.ivBold);
        ivClose = root.findViewById(R.id.ivClose);
        ivItalic = root.findViewById(R.id.ivItalic);
        rbEngMode = root.findViewById(R.id.rbEngMode);
        rbGeneralMode = root.findViewById(R.id.rbGeneralMode);
        rgMode = root.findViewById(R.id.rgMode);
        rvPadding = root.findViewById(R.id.rvPadding);
        rvTextSet = root.findViewById(R.id.rvTextSet);
        swColor = root.findViewById(R.id.swColor);
        tvExtraDesc = root.findViewById(R.id.tvExtraDesc);
        tvIndent = root.findViewById(R.id.tvIndent);
        tvModeDesc = root.findViewById(R.id.tvModeDesc);
        tvPaddingDesc = root.findViewById(R.id.tvPaddingDesc);
        tvReset = root.findViewById(R.id.tvReset);
    }
}
