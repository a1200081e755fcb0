/*
 * Views of activity_paper_background: back and import texts, the frame rlAd and the list rvPaper,
 * each found by id in the root view once at construction.
 */
package l.a.d;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import vioz.aizo.falka.R;

/**
 * Binding of activity_paper_background.
 */
public class ActivityPaperBackgroundBinding {
    public final TextView ivBack;
    public final TextView ivImport;
    public final FrameLayout rlAd;
    public final RecyclerView rvPaper;

    public ActivityPaperBackgroundBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        ivImport = root.findViewById(R.id.ivImport);
        rlAd = root.findViewById(R.id.rlAd);
        rvPaper = root.findViewById(R.id.rvPaper);
    }
}
