package l.a.d;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import vioz.aizo.falka.R;

/**
 * Binding of activity_paper_background.
 */
public class k_2 {
    public final TextView a;
    public final TextView b;
    public final FrameLayout c;
    public final RecyclerView d;

    public k_2(View root) {
        a = root.findViewById(R.id.ivBack);
        b = root.findViewById(R.id.ivImport);
        c = root.findViewById(R.id.rlAd);
        d = root.findViewById(R.id.rvPaper);
    }
}
