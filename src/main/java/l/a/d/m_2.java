package l.a.d;

import android.view.View;
import android.widget.TextView;

import vioz.aizo.falka.R;

/** Binding of activity_random_saying. */
public class m_2 {
    public final View a, b, c, d;
    public final TextView e, f;

    public m_2(View root) {
        a = root.findViewById(R.id.ivBack);
        b = root.findViewById(R.id.ivBefore);
        c = root.findViewById(R.id.ivCopy);
        d = root.findViewById(R.id.ivNext);
        e = root.findViewById(R.id.tvContent);
        f = root.findViewById(R.id.tvTitle);
    }
}
