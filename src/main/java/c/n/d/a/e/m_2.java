package c.n.d.a.e;

import android.view.View;
import android.widget.TextView;

import com.valtaza.handwrite.lib.R;

/** Binding of fragment_hw_save. */
public class m_2 {
    public final TextView a;
    public final TextView b_3;
    public final TextView c_4;

    public m_2(View root) {
        a = root.findViewById(R.id.ivClose);
        b_3 = root.findViewById(R.id.tvCurPage);
        c_4 = root.findViewById(R.id.tvEveryPage);
    }
}
