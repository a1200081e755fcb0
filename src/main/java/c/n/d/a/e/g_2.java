package c.n.d.a.e;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.handwrite.lib.R;

/** Binding of fragment_hw_effect; `a` binds the included shadow-level row. */
public class g_2 {
    public final q_2 a;
    public final TextView b_3;
    public final RecyclerView c_4;
    public final RecyclerView d;
    public final RecyclerView e;

    public g_2(View root) {
        a = new q_2(root.findViewById(R.id.includeShadow));
        b_3 = root.findViewById(R.id.ivClose);
        c_4 = root.findViewById(R.id.rvLight);
        d = root.findViewById(R.id.rvOther);
        e = root.findViewById(R.id.rvWrinkle);
    }
}
