/*
 * Shows the sentences of one quotation category one at a time, with previous, next and copy
 * buttons. The category comes from the static sCategory, which must be set before the activity
 * starts; initData uses it to request that category's sentences, and the callback appends them to
 * mResult and shows the first. mCurrent indexes into mResult and is moved only by the previous and
 * next handlers, which keep it within 0..size-1. mResult is created in initView, so initView must
 * run before the request's result arrives.
 */
package flc.ast.activity;

import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.valtaza.articlegen.lib.ArticleGenModule;
import com.valtaza.articlegen.lib.bean.QuotationsCategory;
import com.valtaza.articlegen.lib.bean.QuotationsSentence;

import flc.ast.BaseAc;

import java.util.ArrayList;
import java.util.List;

import l.a.d.ActivityRandomSayingBinding;

import stark.common.basic.retrofit.INewReqRetCallback;
import stark.common.basic.utils.FastClickUtil;

import vioz.aizo.falka.R;

public class RandomSayingActivity extends BaseAc<ActivityRandomSayingBinding> {

    public int mCurrent = 0;
    public List<QuotationsSentence> mResult;
    /**
     * Read once in initData; a null value fails at category.id there, so callers set it before
     * starting this activity.
     */
    public static QuotationsCategory sCategory;

    @Override
    public int onCreate() {
        return R.layout.activity_random_saying;
    }

    private void getQuotationsSentence(QuotationsCategory category) {

        ArticleGenModule.quotationsApi().getSentencesByCategory(this, category.id, 1, 100, new INewReqRetCallback<List<QuotationsSentence>>() {
            @Override
            public void onResult(int code, String msg, List<QuotationsSentence> data) {
                dismissDialog();
                // A null or empty reply leaves the title, the text and mResult unchanged, so next
                // and previous then only show their hints.
                if (data != null && data.size() > 0) {
                    mResult.addAll(data);
                    //默认显示第一条
                    mDataBinding.tvTitle.setText(category.name);
                    mDataBinding.tvContent.setText(data.get(mCurrent).sentence);
                }
            }
        });

    }

    @Override
    public void initData() {

        getQuotationsSentence(sCategory);
    }

    @Override
    public void initView() {
        mResult = new ArrayList<>();
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivBefore.setOnClickListener(this);
        mDataBinding.ivNext.setOnClickListener(this);
        mDataBinding.ivCopy.setOnClickListener(this);
    }

    public void onClick(View v) {
        // Taps that FastClickUtil counts as too quick are dropped before any handling, back
        // included.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        } else {
            super.onClick(v);
        }

    }

    public void onClickCallback(View v) {
        int size = mResult.size();
        switch (v.getId()) {
            case R.id.ivBefore:
                if (mCurrent <= 0) {
                    ToastUtils.showShort(R.string.first_least_hint);
                    return;
                }
                mCurrent--;
                mDataBinding.tvContent.setText(mResult.get(mCurrent).sentence);
                break;
            case R.id.ivCopy:
                ClipboardUtils.copyText(mDataBinding.tvContent.getText().toString().trim());
                ToastUtils.showShort(R.string.copy_success);
                break;
            case R.id.ivNext:
                // With an empty list size - 1 is -1, so the hint shows and no get is tried; with 3
                // sentences mCurrent stops at 2.
                if (mCurrent >= size - 1) {
                    ToastUtils.showShort(R.string.last_least_hint);
                    return;
                }
                mCurrent++;
                mDataBinding.tvContent.setText(mResult.get(mCurrent).sentence);
                break;
        }
    }
}
