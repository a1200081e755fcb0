package l.a.d;

import android.view.View;
import android.widget.TextView;

import vioz.aizo.falka.R;

/** Binding of activity_article_detail. */
public class ActivityArticleDetailBinding {
    public final View a;
    public final TextView b, c;

    public ActivityArticleDetailBinding(View root) {
        a = root.findViewById(R.id.ivBack);
        b = root.findViewById(R.id.tvContent);
        c = root.findViewById(R.id.tvTheme);
    }
}
