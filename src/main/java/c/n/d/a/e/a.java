package c.n.d.a.e;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtaza.handwrite.lib.R;
import com.valtaza.handwrite.lib.widget.HwTextView;

/** Binding of activity_hw_handwrite for the library's HandwriteActivity. */
public class a {
    public final View a;
    public final FrameLayout b_3;
    public final TextView c_4;
    public final LinearLayout d;
    public final TextView e;
    public final HwTextView f;
    public final TextView g;
    public final TextView h;
    public final TextView i;
    public final TextView j;
    public final TextView k;
    public final TextView l;
    public final TextView m;
    public final TextView n;

    public a(View root) {
        a = root.findViewById(R.id.flCover);
        b_3 = root.findViewById(R.id.flFragment);
        c_4 = root.findViewById(R.id.ivBack);
        d = root.findViewById(R.id.llPage);
        e = root.findViewById(R.id.tvBg);
        f = root.findViewById(R.id.tvContent);
        g = root.findViewById(R.id.tvEffect);
        h = root.findViewById(R.id.tvFont);
        i = root.findViewById(R.id.tvNext);
        j = root.findViewById(R.id.tvPage);
        k = root.findViewById(R.id.tvParam);
        l = root.findViewById(R.id.tvPre);
        m = root.findViewById(R.id.tvSave);
        n = root.findViewById(R.id.tvText);
    }
}
