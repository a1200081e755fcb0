/*
 * Binds fragment_hw_font's RecyclerView and five TextViews once, from the inflated root. The
 * fields are final, so each newly inflated root needs a new binding, and an id absent from the
 * layout leaves its field null.
 */
package c.n.d.a.e;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.handwrite.lib.R;

/** Binding of fragment_hw_font. */
public class FragmentHwFontBinding {
    public final TextView ivClose;
    public final RecyclerView rvFont;
    public final TextView tvImport;
    public final TextView tvMulti;
    public final TextView tvSingle;
    public final TextView tvTip;

    public FragmentHwFontBinding(View root) {
        ivClose = root.findViewById(R.id.ivClose);
        rvFont = root.findViewById(R.id.rvFont);
        tvImport = root.findViewById(R.id.tvImport);
        tvMulti = root.findViewById(R.id.tvMulti);
        tvSingle = root.findViewById(R.id.tvSingle);
        tvTip = root.findViewById(R.id.tvTip);
    }
}
