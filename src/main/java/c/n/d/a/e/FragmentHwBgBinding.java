/*
 * Binds the two TextViews and the RecyclerView of fragment_hw_bg once, from the inflated root; any
 * id missing from that layout leaves its field null.
 */
package c.n.d.a.e;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.handwrite.lib.R;

/** Binding of fragment_hw_bg. */
public class FragmentHwBgBinding {
    public final TextView ivClose;
    public final RecyclerView rvPaper;
    public final TextView tvImport;

    public FragmentHwBgBinding(View root) {
        ivClose = root.findViewById(R.id.ivClose);
        rvPaper = root.findViewById(R.id.rvPaper);
        tvImport = root.findViewById(R.id.tvImport);
    }
}
