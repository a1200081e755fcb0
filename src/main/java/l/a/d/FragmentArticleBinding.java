/*
 * Views of fragment_article, found once by id in the root view: the theme input, search and more
 * buttons, the length text, the article list with its empty-state view, and two view groups.
 */
package l.a.d;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import vioz.aizo.falka.R;

/** Binding of fragment_article. */
public class FragmentArticleBinding {
    public final EditText etTheme;
    public final View ivMore, ivSearch, tvNoData;
    /**
     * Typed as ViewGroup, the parameter type that BaseAc.getStartEvent1 takes.
     */
    public final ViewGroup rlContainer1, rlContainer2;
    public final RecyclerView rvArticle;
    public final TextView tvLength;

    public FragmentArticleBinding(View root) {
        etTheme = root.findViewById(R.id.etTheme);
        ivMore = root.findViewById(R.id.ivMore);
        ivSearch = root.findViewById(R.id.ivSearch);
        rlContainer1 = root.findViewById(R.id.rlContainer1);
        rlContainer2 = root.findViewById(R.id.rlContainer2);
        rvArticle = root.findViewById(R.id.rvArticle);
        tvLength = root.findViewById(R.id.tvLength);
        tvNoData = root.findViewById(R.id.tvNoData);
    }
}
