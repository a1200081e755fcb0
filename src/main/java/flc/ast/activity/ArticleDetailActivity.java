/*
 * Shows one article, taking its input from the static fields, which a caller must set before
 * starting the activity because nothing here reads an Intent. In add mode initData generates the
 * text, appends it to the JSON list stored under the "article" preference key and sets RESULT_OK.
 * Otherwise it only shows sContent.
 */
package flc.ast.activity;

import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.valtaza.articlegen.lib.ArticleGenModule;

import flc.ast.BaseAc;

import java.util.ArrayList;
import java.util.List;

import l.a.c.ArticleBean;
import l.a.d.ActivityArticleDetailBinding;

import vioz.aizo.falka.R;

/**
 * Shows an article: a new one (sAddType true) is written on sTheme within sMaxLength characters
 * and stored; a stored one shows sContent.
 */
public class ArticleDetailActivity extends BaseAc<ActivityArticleDetailBinding> {

    public static int sMaxLength;
    public static String sTheme;
    public static boolean sAddType;
    public static String sContent;

    @Override
    public int onCreate() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.tvTheme.setText(sTheme);
    }

    @Override
    public void initData() {
        String content = sContent;
        if (sAddType) {
            content = ArticleGenModule.writeArticle(sTheme, sMaxLength);
            // An absent or empty stored value parses to null, so the first article starts a new
            // list and creates the key.
            List<ArticleBean> beans = GsonUtils.fromJson(SPUtils.getInstance().getString("article"),
                    new TypeToken<List<ArticleBean>>() {
                    }.getType());
            if (beans == null) {
                beans = new ArrayList<>();
            }
            ArticleBean bean = new ArticleBean();
            bean.a = sTheme;
            bean.b = sMaxLength;
            bean.c = content;
            // Appended at the end, so the stored list runs oldest first; CreateRecordActivity
            // reverses it for display.
            beans.add(bean);
            SPUtils.getInstance().put("article", GsonUtils.toJson(beans));
            setResult(RESULT_OK);
        }
        mDataBinding.tvContent.setText(content);
    }

    @Override
    public void onClickCallback(View v) {
        finish();
    }
}
