/*
 * Switches between three tabs in one activity: the home tab shows llHome, and the article and
 * saying tabs are fragments placed in flContent. selectTab marks the chosen tab and creates a
 * tab's fragment the first time it is chosen. After that it only shows or hides the fragment, so
 * each one keeps its state across switches. tvWrite and tvPaper open other activities and leave
 * the current tab as it is.
 */
package flc.ast.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;

import flc.ast.BaseAc;
import flc.ast.fragment.ArticleFragment;
import flc.ast.fragment.SayingFragment;

import l.a.d.ActivityHomeBinding;

import vioz.aizo.falka.R;

/**
 * The launcher: three tabs, writing (Write and Paper), articles and sayings.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    /**
     * Null until its tab is first chosen, then kept for the life of the activity.
     */
    public ArticleFragment mArticleFragment;
    public SayingFragment mSayingFragment;

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mDataBinding.tvPaper.setOnClickListener(this);
        mDataBinding.tvTabArticle.setOnClickListener(this);
        mDataBinding.tvTabHome.setOnClickListener(this);
        mDataBinding.tvTabSaying.setOnClickListener(this);
        mDataBinding.tvWrite.setOnClickListener(this);
        selectTab(mDataBinding.tvTabHome);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        if (v == mDataBinding.tvWrite) {
            HandwriteActivity.start(this, null, true);
        } else if (v == mDataBinding.tvPaper) {
            startActivity(new Intent(this, PaperBackgroundActivity.class));
        } else {
            // Any other click comes from one of the three tab views, the only other views given
            // this listener.
            selectTab(v);
        }
    }

    private void selectTab(View tab) {
        mDataBinding.tvTabArticle.setSelected(tab == mDataBinding.tvTabArticle);
        mDataBinding.tvTabHome.setSelected(tab == mDataBinding.tvTabHome);
        mDataBinding.tvTabSaying.setSelected(tab == mDataBinding.tvTabSaying);
        mDataBinding.llHome.setVisibility(tab == mDataBinding.tvTabHome ? View.VISIBLE : View.GONE);
        // The fragment is created before showOrHide runs, so a new one is shown in the same call.
        if (tab == mDataBinding.tvTabArticle && mArticleFragment == null) {
            mArticleFragment = new ArticleFragment();
            FragmentUtils.add(getSupportFragmentManager(), mArticleFragment, R.id.flContent);
        }
        if (tab == mDataBinding.tvTabSaying && mSayingFragment == null) {
            mSayingFragment = new SayingFragment();
            FragmentUtils.add(getSupportFragmentManager(), mSayingFragment, R.id.flContent);
        }
        showOrHide(mArticleFragment, tab == mDataBinding.tvTabArticle);
        showOrHide(mSayingFragment, tab == mDataBinding.tvTabSaying);
    }

    private void showOrHide(Fragment fragment, boolean show) {
        // A tab that was never opened has no fragment to hide.
        if (fragment == null) {
            return;
        }
        if (show) {
            FragmentUtils.show(fragment);
        } else {
            FragmentUtils.hide(fragment);
        }
    }
}
