/*
 * Binds fragment_hw_text_edit's EditText and three TextViews once, from the inflated root; etText
 * must be an EditText in the layout, or the typed assignment throws ClassCastException.
 */
package c.n.d.a.e;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtaza.handwrite.lib.R;

/** Binding of fragment_hw_text_edit. */
public class FragmentHwTextEditBinding {
    public final EditText etText;
    public final TextView tvCancel;
    public final TextView tvClear;
    public final TextView tvConfirm;

    public FragmentHwTextEditBinding(View root) {
        etText = root.findViewById(R.id.etText);
        tvCancel = root.findViewById(R.id.tvCancel);
        tvClear = root.findViewById(R.id.tvClear);
        tvConfirm = root.findViewById(R.id.tvConfirm);
    }
}
