/*
 * Lists the articles stored as JSON under the "article" preference key in a two-column grid,
 * reversing the stored oldest-first order so the newest come first. initData reads and binds the
 * list, and shows tvNoData when the list is empty. It runs again from the ClearDialog callback
 * before the activity sets RESULT_OK and closes, so the caller can refresh.
 */
package flc.ast.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import flc.ast.BaseAc;
import flc.ast.dialog.ClearDialog;

import java.util.Collections;
import java.util.List;

import l.a.b.ArticleAdapter;
import l.a.c.ArticleBean;
import l.a.d.ActivityCreateRecordBinding;

import vioz.aizo.falka.R;

/**
 * The stored articles, newest first, with a button that clears them through ClearDialog.
 */
public class CreateRecordActivity extends BaseAc<ActivityCreateRecordBinding> {

    public ArticleAdapter mAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_create_record;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivClear.setOnClickListener(this);
        mDataBinding.rvRecord.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new ArticleAdapter();
        mDataBinding.rvRecord.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        List<ArticleBean> beans = GsonUtils.fromJson(SPUtils.getInstance().getString("article"),
                new TypeToken<List<ArticleBean>>() {
                }.getType());
        // beans is null when nothing is stored, and the reverse is skipped then.
        if (beans != null) {
            Collections.reverse(beans);
        }
        mAdapter.setList(beans);
        // Tests the adapter's data rather than beans, which can be null.
        mDataBinding.tvNoData.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClickCallback(View v) {
        // Only ivBack and ivClear get this listener, so any click that is not ivBack opens the
        // clear dialog.
        if (v.getId() == R.id.ivBack) {
            finish();
            return;
        }
        ClearDialog dialog = new ClearDialog(mContext);
        dialog.setListener(new ClearDialog.OnClearListener() {
            @Override
            public void onClear() {
                initData();
                setResult(RESULT_OK);
                finish();
            }
        });
        dialog.show();
    }
}
