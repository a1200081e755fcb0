package c.n.d.a.e;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtaza.handwrite.lib.R;

/** Binding of include_hw_shadow_level: the level and its plus and minus buttons. */
public class IncludeHwShadowLevelBinding {
    public final EditText etLevel;
    public final TextView tvAdd;
    public final TextView tvMinus;

    public IncludeHwShadowLevelBinding(View root) {
        etLevel = root.findViewById(R.id.etLevel);
        tvAdd = root.findViewById(R.id.tvAdd);
        tvMinus = root.findViewById(R.id.tvMinus);
    }
}
