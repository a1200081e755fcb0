/*
 * Views of activity_home that HomeActivity switches between: the clickable texts, the home panel
 * llHome and flContent, which holds the tab fragments.
 */
package l.a.d;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import vioz.aizo.falka.R;

/**
 * Binding of activity_home.
 */
public class ActivityHomeBinding {
    public final FrameLayout flContent;
    public final LinearLayout llHome;
    public final TextView tvPaper;
    public final TextView tvTabArticle;
    public final TextView tvTabHome;
    public final TextView tvTabSaying;
    public final TextView tvWrite;

    /**
     * Each lookup is cast to the field's type, so a layout view of another type throws
     * ClassCastException here.
     */
    public ActivityHomeBinding(View root) {
        flContent = root.findViewById(R.id.flContent);
        llHome = root.findViewById(R.id.llHome);
        tvPaper = root.findViewById(R.id.tvPaper);
        tvTabArticle = root.findViewById(R.id.tvTabArticle);
        tvTabHome = root.findViewById(R.id.tvTabHome);
        tvTabSaying = root.findViewById(R.id.tvTabSaying);
        tvWrite = root.findViewById(R.id.tvWrite);
    }
}
