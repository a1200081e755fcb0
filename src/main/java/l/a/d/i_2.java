package l.a.d;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtaza.handwrite.lib.widget.HwTextView;

import vioz.aizo.falka.R;

/**
 * Binding of activity_hw_handwrite for the app's HandwriteActivity.
 */
public class i_2 {
    public final FrameLayout a;
    public final FrameLayout b;
    public final TextView c;
    public final LinearLayout d;
    public final FrameLayout e;
    public final TextView f;
    public final HwTextView g;
    public final TextView h;
    public final TextView i;
    public final TextView j;
    public final TextView k;
    public final TextView l;
    public final TextView m;
    public final TextView n;
    public final TextView o;

    public i_2(View root) {
        a = root.findViewById(R.id.flCover);
        b = root.findViewById(R.id.flFragment);
        c = root.findViewById(R.id.ivBack);
        d = root.findViewById(R.id.llPage);
        e = root.findViewById(R.id.rlAd);
        f = root.findViewById(R.id.tvBg);
        g = root.findViewById(R.id.tvContent);
        h = root.findViewById(R.id.tvEffect);
        i = root.findViewById(R.id.tvFont);
        j = root.findViewById(R.id.tvNext);
        k = root.findViewById(R.id.tvPage);
        l = root.findViewById(R.id.tvParam);
        m = root.findViewById(R.id.tvPre);
        n = root.findViewById(R.id.tvSave);
        o = root.findViewById(R.id.tvText);
    }
}
