package c.n.d.a.e;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtaza.handwrite.lib.R;

/** Binding of include_hw_shadow_level: the level and its plus and minus buttons. */
public class q_2 {
    public final EditText a;
    public final TextView b_3;
    public final TextView c_4;

    public q_2(View root) {
        a = root.findViewById(R.id.etLevel);
        b_3 = root.findViewById(R.id.tvAdd);
        c_4 = root.findViewById(R.id.tvMinus);
    }
}
