package c.n.d.a.e;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.handwrite.lib.R;

/** Binding of fragment_hw_bg. */
public class e_2 {
    public final TextView a;
    public final RecyclerView b_3;
    public final TextView c_4;

    public e_2(View root) {
        a = root.findViewById(R.id.ivClose);
        b_3 = root.findViewById(R.id.rvPaper);
        c_4 = root.findViewById(R.id.tvImport);
    }
}
