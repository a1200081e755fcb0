package l.a.d;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import vioz.aizo.falka.R;

/** Binding of fragment_article. */
public class w {
    public final EditText a;
    public final View b, c, h;
    public final ViewGroup d, e;
    public final RecyclerView f;
    public final TextView g;

    public w(View root) {
        a = root.findViewById(R.id.etTheme);
        b = root.findViewById(R.id.ivMore);
        c = root.findViewById(R.id.ivSearch);
        d = root.findViewById(R.id.rlContainer1);
        e = root.findViewById(R.id.rlContainer2);
        f = root.findViewById(R.id.rvArticle);
        g = root.findViewById(R.id.tvLength);
        h = root.findViewById(R.id.tvNoData);
    }
}
