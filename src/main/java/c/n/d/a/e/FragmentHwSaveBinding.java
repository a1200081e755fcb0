/*
 * Binds fragment_hw_save's three TextViews once, from the inflated root; an id the layout lacks
 * leaves its field null.
 */
package c.n.d.a.e;

import android.view.View;
import android.widget.TextView;

import com.valtaza.handwrite.lib.R;

/** Binding of fragment_hw_save. */
public class FragmentHwSaveBinding {
    public final TextView ivClose;
    public final TextView tvCurPage;
    public final TextView tvEveryPage;

    public FragmentHwSaveBinding(View root) {
        ivClose = root.findViewById(R.id.ivClose);
        tvCurPage = root.findViewById(R.id.tvCurPage);
        tvEveryPage = root.findViewById(R.id.tvEveryPage);
    }
}
