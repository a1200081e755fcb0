/*
 * Binds fragment_hw_effect's close view and its three RecyclerViews, and wraps the included row in
 * its own IncludeHwShadowLevelBinding, which looks up that row's views inside the include's root.
 */
package c.n.d.a.e;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.handwrite.lib.R;

/** Binding of fragment_hw_effect; `includeShadow` binds the included shadow-level row. */
public class FragmentHwEffectBinding {
    public final IncludeHwShadowLevelBinding includeShadow;
    public final TextView ivClose;
    public final RecyclerView rvLight;
    public final RecyclerView rvOther;
    public final RecyclerView rvWrinkle;

    public FragmentHwEffectBinding(View root) {
        // The include must be found: a null root here makes the nested constructor throw
        // NullPointerException when it calls findViewById on it.
        includeShadow = new IncludeHwShadowLevelBinding(root.findViewById(R.id.includeShadow));
        ivClose = root.findViewById(R.id.ivClose);
        rvLight = root.findViewById(R.id.rvLight);
        rvOther = root.findViewById(R.id.rvOther);
        rvWrinkle = root.findViewById(R.id.rvWrinkle);
    }
}
