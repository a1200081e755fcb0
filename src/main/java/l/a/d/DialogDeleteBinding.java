package l.a.d;

import android.view.View;
import android.widget.TextView;

import vioz.aizo.falka.R;

/**
 * Binding of dialog_delete.
 */
public class DialogDeleteBinding {
    public final TextView a;
    public final TextView b;

    public DialogDeleteBinding(View root) {
        a = root.findViewById(R.id.ivCancel);
        b = root.findViewById(R.id.ivConfirm);
    }
}
