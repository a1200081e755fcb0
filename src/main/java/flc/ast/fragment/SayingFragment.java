/*
 * Loads quotation categories and opens RandomSayingActivity for the category a button stands for.
 * initData shows a loading dialog, requests the categories and keeps them in mCategories only when
 * the reply is non-empty. Each button maps to a fixed list index, and enterSayingDetail hands the
 * chosen category over through RandomSayingActivity.sCategory before starting it; that activity
 * then fetches the category's sentences.
 */
package flc.ast.fragment;

import android.view.View;

import com.valtaza.articlegen.lib.ArticleGenModule;
import com.valtaza.articlegen.lib.bean.QuotationsCategory;

import flc.ast.activity.RandomSayingActivity;

import java.util.ArrayList;
import java.util.List;

import l.a.d.FragmentSayBinding;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.retrofit.INewReqRetCallback;

import vioz.aizo.falka.R;

public class SayingFragment extends BaseNoModelFragment<FragmentSayBinding> {

    /**
     * Null until a non-empty category list arrives; a later empty reply keeps the previous list.
     */
    public List<QuotationsCategory> mCategories;

    @Override
    public int onCreate() {
        return R.layout.fragment_say;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.rlContainer1);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.rlContainer5);
        mDataBinding.tvQingHua.setOnClickListener(this);
        mDataBinding.tvFeiHua.setOnClickListener(this);
        mDataBinding.tvShaDiao.setOnClickListener(this);
        mDataBinding.tvZhaNan.setOnClickListener(this);
        mDataBinding.ivLvCha.setOnClickListener(this);
        mDataBinding.ivBaZong.setOnClickListener(this);
        mDataBinding.ivCangTouShi.setOnClickListener(this);
        mDataBinding.ivDangDai.setOnClickListener(this);
        mDataBinding.ivNiuTou.setOnClickListener(this);
        mDataBinding.ivDuiRen.setOnClickListener(this);
    }

    @Override
    public void initData() {
        showDialog(getString(R.string.loading_data_hint));
        ArticleGenModule.quotationsApi().getCategories(this, 1, 100, new INewReqRetCallback<List<QuotationsCategory>>() {
            @Override
            public void onResult(int code, String msg, List<QuotationsCategory> data) {
                // The loading dialog closes whenever onResult is called, even with no data.
                dismissDialog();
                if (data != null && data.size() > 0) {
                    // A fresh list is built each time, so repeated loads do not pile up
                    // duplicates.
                    mCategories = new ArrayList<>();
                    mCategories.addAll(data);
                }
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        // each button opens the category at a fixed index
        switch (v.getId()) {
            // The highest index used is 14, so all buttons open only with at least 15 categories.
            // Indices 1, 2, 6, 9 and 10 are not used by any button.
            case R.id.tvZhaNan:
                enterSayingDetail(12);
                break;
            case R.id.tvFeiHua:
                enterSayingDetail(11);
                break;
            case R.id.ivDuiRen:
                enterSayingDetail(0);
                break;
            case R.id.ivDangDai:
                enterSayingDetail(3);
                break;
            case R.id.ivLvCha:
                enterSayingDetail(4);
                break;
            case R.id.tvQingHua:
                enterSayingDetail(5);
                break;
            case R.id.ivCangTouShi:
                enterSayingDetail(7);
                break;
            case R.id.ivNiuTou:
                enterSayingDetail(8);
                break;
            case R.id.ivBaZong:
                enterSayingDetail(13);
                break;
            case R.id.tvShaDiao:
                enterSayingDetail(14);
                break;
        }

    }

    /**
     * With 10 categories loaded, index 12 from tvZhaNan opens nothing while index 8 from ivNiuTou
     * opens.
     */
    private void enterSayingDetail(int position) {
        // A tap before the categories load, or past their count, opens nothing.
        if (mCategories == null || position >= mCategories.size()) {
            return;
        }
        // Set before startActivity because RandomSayingActivity reads it in initData and fails at
        // category.id on null.
        RandomSayingActivity.sCategory = mCategories.get(position);
        startActivity(RandomSayingActivity.class);
    }

    @Override
    public int getPageType() {
        return 3;
    }
}
