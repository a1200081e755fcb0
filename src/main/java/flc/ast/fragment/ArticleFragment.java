/*
 * Lists stored articles in a two-column grid and starts new ones from a theme and a character
 * limit. initData reads the "article" preference as JSON, reverses it and fills the adapter, and
 * runs again whenever an activity started for a result returns RESULT_OK. Generating and viewing
 * both pass their inputs to ArticleDetailActivity through its static fields, which must be set
 * before it starts; sAddType is true for a new article and false for a stored one. The limit
 * mLength is changed through CharNumberDialog.
 */
package flc.ast.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import flc.ast.activity.ArticleDetailActivity;
import flc.ast.activity.CreateRecordActivity;
import flc.ast.dialog.CharNumberDialog;

import java.util.Collections;
import java.util.List;

import l.a.b.ArticleAdapter;
import l.a.c.ArticleBean;
import l.a.d.FragmentArticleBinding;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

import vioz.aizo.falka.R;

public class ArticleFragment extends BaseNoModelFragment<FragmentArticleBinding> {

    /**
     * Starts at 1000 and is replaced only by CharNumberDialog, which can return 0; genArticle
     * refuses values outside 1..10000.
     */
    public int mLength = 1000;
    public List<ArticleBean> beans;
    public ArticleAdapter mArticleAdapter;
    public CharNumberDialog mCharNumberDialog;

    @Override
    public int onCreate() {
        return R.layout.fragment_article;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.rlContainer1);
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.rlContainer2);
        //定义一个列表视图
        mDataBinding.rvArticle.setLayoutManager(new GridLayoutManager(mContext, 2));
        mArticleAdapter = new ArticleAdapter();
        mDataBinding.rvArticle.setAdapter(mArticleAdapter);

        mArticleAdapter.setOnItemClickListener(this);
        mDataBinding.ivSearch.setOnClickListener(this);
        mDataBinding.ivMore.setOnClickListener(this);
        mDataBinding.tvLength.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // With no stored value, or after ClearDialog stored "null", fromJson gives null and the
        // empty view is shown.
        String data = SPUtils.getInstance().getString("article");
        //转集合
        beans = GsonUtils.fromJson(data, new TypeToken<List<ArticleBean>>() {
        }.getType());
        // A null or empty list shows the empty view tvNoData instead of the grid.
        if (null == beans || beans.size() == 0) {
            mDataBinding.tvNoData.setVisibility(View.VISIBLE);
            mDataBinding.rvArticle.setVisibility(View.GONE);
        } else {
            mDataBinding.tvNoData.setVisibility(View.GONE);
            mDataBinding.rvArticle.setVisibility(View.VISIBLE);
            // Reverses the stored order, so the last entry in the preference appears first.
            Collections.reverse(beans);
            mArticleAdapter.setList(beans);
        }
    }

    private void genArticle() {
        String theme = mDataBinding.etTheme.getText().toString();
        if (TextUtils.isEmpty(theme)) {
            ToastUtils.showShort(R.string.please_input_title);
            mDataBinding.etTheme.requestFocus();
            return;
        }
        // The dialog's filter already caps input at 10000 but lets 0 through, and 0 ends in the
        // hint below.
        if (mLength > 0 && mLength <= 10000) {
            ArticleDetailActivity.sMaxLength = mLength;
            ArticleDetailActivity.sTheme = theme;
            ArticleDetailActivity.sAddType = true;
            Intent intent = new Intent(mContext, ArticleDetailActivity.class);
            // Request code 200 is also used for CreateRecordActivity; onActivityResult ignores it
            // and reloads on any RESULT_OK.
            startActivityForResult(intent, 200);
        } else {
            ToastUtils.showShort(R.string.char_least_zero_hint);
            mDataBinding.tvLength.requestFocus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ArticleDetailActivity.sMaxLength = mArticleAdapter.getItem(position).b;
        ArticleDetailActivity.sTheme = mArticleAdapter.getItem(position).a;
        ArticleDetailActivity.sAddType = false;
        ArticleDetailActivity.sContent = mArticleAdapter.getItem(position).c;
        // Started without a result, so returning from a viewed article does not reload the list.
        startActivity(ArticleDetailActivity.class);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivMore:
                Intent intent = new Intent(mContext, CreateRecordActivity.class);
                startActivityForResult(intent, 200);
                break;
            case R.id.ivSearch:
                genArticle();
                break;
            case R.id.tvLength:
                // A new dialog is built on each tap; confirming stores the number in mLength and
                // shows it on tvLength, while cancel or unparsable input leaves both unchanged.
                mCharNumberDialog = new CharNumberDialog(mContext);
                mCharNumberDialog.setListener(new CharNumberDialog.OnCharNumberListener() {
                    @Override
                    public void onCharNumber(int number) {
                        mLength = number;
                        mDataBinding.tvLength.setText("" + number);
                    }
                });
                mCharNumberDialog.show();
                break;
        }
    }

    @Override
    public int getPageType() {
        return 2;
    }
}
