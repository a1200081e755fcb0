package c.n.d.a.e;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.handwrite.lib.R;

/** Binding of fragment_hw_font. */
public class i_2 {
    public final TextView a;
    public final RecyclerView b_3;
    public final TextView c_4;
    public final TextView d;
    public final TextView e;
    public final TextView f;

    public i_2(View root) {
        a = root.findViewById(R.id.ivClose);
        b_3 = root.findViewById(R.id.rvFont);
        c_4 = root.findViewById(R.id.tvImport);
        d = root.findViewById(R.id.tvMulti);
        e = root.findViewById(R.id.tvSingle);
        f = root.findViewById(R.id.tvTip);
    }
}
