/*
 * Shows the papers from HwPaperManager in a three-column grid. Tapping a paper opens
 * HandwriteActivity with it, and tapping its ivDel child asks in a DeleteDialog before deleting it
 * from both the manager and the adapter. The import button requests storage permission and then
 * starts ChooseAlbumActivity for a result, and the returned image path becomes a new paper with
 * default params. The grid is redrawn after import, after delete and on every resume.
 */
package flc.ast.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import c.n.d.a.g.v.HwPaperAdapter;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.handwrite.lib.model.HwPaper;
import com.valtaza.handwrite.lib.model.HwPaperManager;
import com.valtaza.handwrite.lib.widget.HwPaperParams;

import flc.ast.BaseAc;
import flc.ast.dialog.DeleteDialog;

import l.a.d.ActivityPaperBackgroundBinding;

import stark.common.basic.utils.FastClickUtil;

import vioz.aizo.falka.R;

public class PaperBackgroundActivity extends BaseAc<ActivityPaperBackgroundBinding> {

    public HwPaperAdapter mAdapter;
    public DeleteDialog mDeleteDialog;
    public HwPaper mCurPaper;

    public void setCurPaper(HwPaper paper) {
        // Can be called before initView: the paper is kept here and handed to the adapter when
        // initView creates it.
        mCurPaper = paper;
        if (mAdapter != null) {
            mAdapter.setCurPaper(paper);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_paper_background;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.rlAd);
        mDataBinding.ivImport.setOnClickListener(this);
        mDataBinding.ivBack.setOnClickListener(this);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mDataBinding.rvPaper.setLayoutManager(manager);
        mAdapter = new HwPaperAdapter();
        mAdapter.setCurPaper(mCurPaper);
        mAdapter.setNewInstance(HwPaperManager.getInstance().getPapers());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.addChildClickViewIds(R.id.ivDel);
        mDataBinding.rvPaper.setAdapter(mAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // Clicks that come too fast are dropped. ivBack is handled here, and every other view is
        // passed to super.onClick.
        if (!FastClickUtil.isFastClick()) {
            if (view.getId() == R.id.ivBack) {
                onBackPressed();
            } else {
                super.onClick(view);
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivImport) {
            clickImport();
        }
    }

    private void clickImport() {
        String[] permission = {
                "android.permission.WRITE_EXTERNAL_STORAGE"
        };
        // Both outcomes open the picker with request code 200. Only the static sHasPermission flag
        // read by ChooseAlbumActivity differs.
        PermissionUtils.permission(permission).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                ChooseAlbumActivity.sHasPermission = true;
                startActivityForResult(new Intent(mContext, ChooseAlbumActivity.class), 200);
            }

            @Override
            public void onDenied() {
                ChooseAlbumActivity.sHasPermission = false;
                startActivityForResult(new Intent(mContext, ChooseAlbumActivity.class), 200);
            }
        }).request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result counts as an import, whatever its request code. The chosen image
        // path is read from the "path" extra.
        if (resultCode == RESULT_OK) {
            String path = data.getStringExtra("path");
            HwPaper paper = new HwPaper();
            paper.setPath(path);
            paper.setParams(HwPaperParams.generateDefParams());
            HwPaperManager.getInstance().addPaper(paper);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        HwPaper paper = mAdapter.getItem(position);
        // Item clicks and ivDel child clicks both arrive here and are told apart by the clicked
        // view's id.
        if (view.getId() == R.id.ivDel) {
            showDelDialog(paper);
        } else {
            // Opens the editor with the paper at the same position in the manager's list, with
            // text editing off at start.
            HandwriteActivity.start(mContext, HwPaperManager.getInstance().getPapers().get(position), false);
        }
    }

    private void showDelDialog(HwPaper paper) {
        mDeleteDialog = new DeleteDialog(mContext);
        mDeleteDialog.setListener(new DeleteDialog.OnDeleteListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onDelete() {
                delPaper(paper);
            }
        });
        mDeleteDialog.show();
    }

    public final void delPaper(HwPaper paper) {
        HwPaperManager.getInstance().delPaper(paper);
        // The paper is removed from the manager and from the adapter, and then the whole grid is
        // redrawn.
        mAdapter.remove(paper);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing on resume picks up changes made to the manager's paper list while another
        // screen was in front.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
