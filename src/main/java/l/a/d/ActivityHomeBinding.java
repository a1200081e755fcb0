package l.a.d;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import vioz.aizo.falka.R;

/**
 * Binding of activity_home.
 */
public class ActivityHomeBinding {
    public final FrameLayout a;
    public final LinearLayout b;
    public final TextView c;
    public final TextView d;
    public final TextView e;
    public final TextView f;
    public final TextView g;

    public ActivityHomeBinding(View root) {
        a = root.findViewById(R.id.flContent);
        b = root.findViewById(R.id.llHome);
        c = root.findViewById(R.id.tvPaper);
        d = root.findViewById(R.id.tvTabArticle);
        e = root.findViewById(R.id.tvTabHome);
        f = root.findViewById(R.id.tvTabSaying);
        g = root.findViewById(R.id.tvWrite);
    }
}
