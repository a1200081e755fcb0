/*
 * Gathers the views of activity_hw_handwrite into final fields, filled once by id lookups in the
 * given root view. tvContent is the library's HwTextView; the rest are plain frames, a linear
 * layout and text views.
 */
package l.a.d;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtaza.handwrite.lib.widget.HwTextView;

import vioz.aizo.falka.R;

/**
 * Binding of activity_hw_handwrite for the app's HandwriteActivity.
 */
public class ActivityHwHandwriteBinding {
    public final FrameLayout flCover;
    public final FrameLayout flFragment;
    public final TextView ivBack;
    public final LinearLayout llPage;
    public final FrameLayout rlAd;
    public final TextView tvBg;
    /**
     * The layout must declare this id as an HwTextView, or the cast in the constructor throws
     * ClassCastException.
     */
    public final HwTextView tvContent;
    public final TextView tvEffect;
    public final TextView tvFont;
    public final TextView tvNext;
    public final TextView tvPage;
    public final TextView tvParam;
    public final TextView tvPre;
    public final TextView tvSave;
    public final TextView tvText;

    /**
     * findViewById returns null for an id the root does not contain, so such a field stays null.
     */
    public ActivityHwHandwriteBinding(View root) {
        flCover = root.findViewById(R.id.flCover);
        flFragment = root.findViewById(R.id.flFragment);
        ivBack = root.findViewById(R.id.ivBack);
        llPage = root.findViewById(R.id.llPage);
        rlAd = root.findViewById(R.id.rlAd);
        tvBg = root.findViewById(R.id.tvBg);
        tvContent = root.findViewById(R.id.tvContent);
        tvEffect = root.findViewById(R.id.tvEffect);
        tvFont = root.findViewById(R.id.tvFont);
        tvNext = root.findViewById(R.id.tvNext);
        tvPage = root.findViewById(R.id.tvPage);
        tvParam = root.findViewById(R.id.tvParam);
        tvPre = root.findViewById(R.id.tvPre);
        tvSave = root.findViewById(R.id.tvSave);
        tvText = root.findViewById(R.id.tvText);
    }
}
