/*
 * The two buttons of dialog_clear_style, looked up by id in the dialog's root view.
 */
package l.a.d;

import android.view.View;

import vioz.aizo.falka.R;

/** Binding of dialog_clear_style. */
public class DialogClearStyleBinding {
    public final View ivCancel, ivConfirm;

    public DialogClearStyleBinding(View root) {
        ivCancel = root.findViewById(R.id.ivCancel);
        ivConfirm = root.findViewById(R.id.ivConfirm);
    }
}
