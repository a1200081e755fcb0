/*
 * Views of dialog_set_char_num_style: the number input and its cancel and confirm buttons, each
 * found by id in the root view.
 */
package l.a.d;

import android.view.View;
import android.widget.EditText;

import vioz.aizo.falka.R;

/** Binding of dialog_set_char_num_style. */
public class DialogSetCharNumStyleBinding {
    public final EditText etNumber;
    public final View ivCancel, ivConfirm;

    public DialogSetCharNumStyleBinding(View root) {
        etNumber = root.findViewById(R.id.etNumber);
        ivCancel = root.findViewById(R.id.ivCancel);
        ivConfirm = root.findViewById(R.id.ivConfirm);
    }
}
