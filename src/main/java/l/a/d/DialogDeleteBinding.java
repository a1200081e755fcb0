/*
 * The cancel and confirm texts of dialog_delete; DeleteDialog tells them apart by R.id.ivConfirm.
 */
package l.a.d;

import android.view.View;
import android.widget.TextView;

import vioz.aizo.falka.R;

/**
 * Binding of dialog_delete.
 */
public class DialogDeleteBinding {
    public final TextView ivCancel;
    public final TextView ivConfirm;

    public DialogDeleteBinding(View root) {
        ivCancel = root.findViewById(R.id.ivCancel);
        ivConfirm = root.findViewById(R.id.ivConfirm);
    }
}
