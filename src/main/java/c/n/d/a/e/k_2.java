package c.n.d.a.e;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.handwrite.lib.R;

/** Binding of fragment_hw_param (the unread label tvFontStyle would be `l`). */
public class k_2 {
    public final TextView a;
    public final TextView b_3;
    public final TextView c_4;
    public final TextView d;
    public final RadioButton e;
    public final RadioButton f;
    public final RadioGroup g;
    public final RecyclerView h;
    public final RecyclerView i;
    public final View j;
    public final TextView k;
    public final TextView m;
    public final TextView n;
    public final TextView o;
    public final TextView p;

    public k_2(View root) {
        a = root.findViewById(R.id.btnColor);
        b_3 = root.findViewById(R.id.ivBold);
        c_4 = root.findViewById(R.id.ivClose);
        d = root.findViewById(R.id.ivItalic);
        e = root.findViewById(R.id.rbEngMode);
        f = root.findViewById(R.id.rbGeneralMode);
        g = root.findViewById(R.id.rgMode);
        h = root.findViewById(R.id.rvPadding);
        i = root.findViewById(R.id.rvTextSet);
        j = root.findViewById(R.id.swColor);
        k = root.findViewById(R.id.tvExtraDesc);
        m = root.findViewById(R.id.tvIndent);
        n = root.findViewById(R.id.tvModeDesc);
        o = root.findViewById(R.id.tvPaddingDesc);
        p = root.findViewById(R.id.tvReset);
    }
}
