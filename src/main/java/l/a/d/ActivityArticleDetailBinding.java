/*
 * Holds the three views of activity_article_detail that ArticleDetailActivity reads, each looked
 * up once by id in the root view.
 */
package l.a.d;

import android.view.View;
import android.widget.TextView;

import vioz.aizo.falka.R;

/** Binding of activity_article_detail. */
public class ActivityArticleDetailBinding {
    public final View ivBack;
    public final TextView tvContent, tvTheme;

    public ActivityArticleDetailBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        tvContent = root.findViewById(R.id.tvContent);
        tvTheme = root.findViewById(R.id.tvTheme);
    }
}
