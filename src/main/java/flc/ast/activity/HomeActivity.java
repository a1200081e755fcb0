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

    public ArticleFragment mArticleFragment;
    public SayingFragment mSayingFragment;

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mDataBinding.c.setOnClickListener(this);
        mDataBinding.d.setOnClickListener(this);
        mDataBinding.e.setOnClickListener(this);
        mDataBinding.f.setOnClickListener(this);
        mDataBinding.g.setOnClickListener(this);
        selectTab(mDataBinding.e);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        if (v == mDataBinding.g) {
            HandwriteActivity.start(this, null, true);
        } else if (v == mDataBinding.c) {
            startActivity(new Intent(this, PaperBackgroundActivity.class));
        } else {
            selectTab(v);
        }
    }

    private void selectTab(View tab) {
        mDataBinding.d.setSelected(tab == mDataBinding.d);
        mDataBinding.e.setSelected(tab == mDataBinding.e);
        mDataBinding.f.setSelected(tab == mDataBinding.f);
        mDataBinding.b.setVisibility(tab == mDataBinding.e ? View.VISIBLE : View.GONE);
        if (tab == mDataBinding.d && mArticleFragment == null) {
            mArticleFragment = new ArticleFragment();
            FragmentUtils.add(getSupportFragmentManager(), mArticleFragment, R.id.flContent);
        }
        if (tab == mDataBinding.f && mSayingFragment == null) {
            mSayingFragment = new SayingFragment();
            FragmentUtils.add(getSupportFragmentManager(), mSayingFragment, R.id.flContent);
        }
        showOrHide(mArticleFragment, tab == mDataBinding.d);
        showOrHide(mSayingFragment, tab == mDataBinding.f);
    }

    private void showOrHide(Fragment fragment, boolean show) {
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
