/*
 * Views of activity_random_saying: four clickable views typed only as View, plus the title and
 * content texts, all found by id in the root view.
 */
package l.a.d;

import android.view.View;
import android.widget.TextView;

import vioz.aizo.falka.R;

/** Binding of activity_random_saying. */
public class ActivityRandomSayingBinding {
    public final View ivBack, ivBefore, ivCopy, ivNext;
    public final TextView tvContent, tvTitle;

    public ActivityRandomSayingBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        ivBefore = root.findViewById(R.id.ivBefore);
        ivCopy = root.findViewById(R.id.ivCopy);
        ivNext = root.findViewById(R.id.ivNext);
        tvContent = root.findViewById(R.id.tvContent);
        tvTitle = root.findViewById(R.id.tvTitle);
    }
}
