package l.a.d;

import android.view.View;
import android.widget.EditText;

import vioz.aizo.falka.R;

/** Binding of dialog_set_char_num_style. */
public class u_2 {
    public final EditText a;
    public final View b, c;

    public u_2(View root) {
        a = root.findViewById(R.id.etNumber);
        b = root.findViewById(R.id.ivCancel);
        c = root.findViewById(R.id.ivConfirm);
    }
}
