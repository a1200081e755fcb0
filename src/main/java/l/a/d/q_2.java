package l.a.d;

import android.view.View;

import vioz.aizo.falka.R;

/** Binding of dialog_clear_style. */
public class q_2 {
    public final View a, b;

    public q_2(View root) {
        a = root.findViewById(R.id.ivCancel);
        b = root.findViewById(R.id.ivConfirm);
    }
}
