package c.n.d.a.e;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtaza.handwrite.lib.R;

/** Binding of fragment_hw_text_edit. */
public class o_2 {
    public final EditText a;
    public final TextView b_3;
    public final TextView c_4;
    public final TextView d;

    public o_2(View root) {
        a = root.findViewById(R.id.etText);
        b_3 = root.findViewById(R.id.tvCancel);
        c_4 = root.findViewById(R.id.tvClear);
        d = root.findViewById(R.id.tvConfirm);
    }
}
