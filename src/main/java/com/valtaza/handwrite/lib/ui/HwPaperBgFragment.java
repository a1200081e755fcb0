/*
 * Shows the saved paper backgrounds from HwPaperManager in a three-column grid and reports the
 * tapped one through OnPaperListener. The current paper can be given before or after the view
 * exists: setCurPaper stores it in mCurPaper, which initView hands to the adapter, and it also
 * passes the paper straight to the adapter once one exists. Deleting asks for confirmation and
 * removes the paper from the manager and the adapter. Importing asks for storage permission, lets
 * the user choose an image and saves it as a new paper with default parameters.
 */
package com.valtaza.handwrite.lib.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.handwrite.lib.R;
import c.n.d.a.e.FragmentHwBgBinding;
import c.n.d.a.g.v.HwPaperAdapter;

import com.valtaza.handwrite.lib.model.HwPaper;
import com.valtaza.handwrite.lib.model.HwPaperManager;
import com.valtaza.handwrite.lib.widget.HwPaperParams;
import com.valtaza.picselect.activity.PictureSelectActivity;
import com.valtaza.picselect.entity.SelectMediaEntity;

import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.DialogUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class HwPaperBgFragment extends BaseNoModelFragment<FragmentHwBgBinding> {

    public interface OnPaperListener {
        void onPaperSelected(HwPaper paper);
        void onClose();
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        HwPaper item = mAdapter.getItem(position);
        int viewId = view.getId();
        // The delete icon is registered as a child click in initView and shares this callback; any
        // other view is a tap that selects the paper.
        if (viewId == R.id.ivDel) {
            showDelDialog(item);
        } else {
            if (mAdapter.mCurPaper != null) {
                // If the tapped item equals the adapter's mCurPaper, return early so repeated taps
                // do not notify again.
                if (mAdapter.mCurPaper.equals(item)) {
                    return;
                }
            }
            // Only the adapter's current paper changes here; the fragment's mCurPaper keeps
            // whatever setCurPaper last stored.
            mAdapter.setCurPaper(item);
            if (listener != null) {
                listener.onPaperSelected(item);
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        if (view == mDataBinding.tvImport) {
            clickImport();
        } else if (view == mDataBinding.ivClose) {
            if (listener != null) {
                listener.onClose();
            }
        }
    }

    private void clickImport() {
        // The picker is only set up inside onGranted, so without storage permission nothing opens.
        StkPermissionHelper.reqStorageDeniedWithDialog(getActivity(),
            new StkPermissionHelper.ICallback() {
                @Override
                public void onGranted() {
                    c.n.f.a selectorContext = new c.n.f.a(getActivity());
                    c.n.f.i.b selector = new c.n.f.i.b(c.n.f.i.a.a_2.PHOTO, selectorContext);
                    selector.a_4.b = 1;
                    selector.a_4.e = new c.n.f.j.b<List<SelectMediaEntity>>() {
                        @Override
                        public void a(List<SelectMediaEntity> list) {
                            // A null or empty result adds nothing; otherwise only the first entry
                            // is used.
                            if (list == null || list.size() == 0) {
                                return;
                            }
                            SelectMediaEntity bean = list.get(0);
                            HwPaper hwPaper = new HwPaper();
                            hwPaper.setPath(bean.getPath());
                            // A new paper gets the default parameters from
                            // HwPaperParams.generateDefParams.
                            hwPaper.setParams(HwPaperParams.generateDefParams());

                            // The paper is added through the manager and the grid is then only
                            // redrawn; the adapter's list is not replaced here.
                            HwPaperManager.getInstance().addPaper(hwPaper);

                            mAdapter.notifyDataSetChanged();
                        }
                    };
                    Intent intent = new Intent((Activity) selector.b.a.get(), PictureSelectActivity.class);
                    ((Activity) selector.b.a.get()).startActivity(intent);
                }
            });
    }

    private void showDelDialog(HwPaper paper) {
        String prompt = getString(R.string.prompt);
        String confirmDelBgTip = getString(R.string.hw_confirm_del_bg);
        String cancel = getString(R.string.cancel);
        String confirm = getString(R.string.confirm1);
        DialogUtil.asConfirm(getContext(), prompt, confirmDelBgTip, cancel,
            confirm, () -> delPaper(paper), null, false).show();
    }

    private void delPaper(HwPaper paper) {
        // Runs only after the dialog is confirmed, removing the paper from the manager first and
        // then from the adapter.
        HwPaperManager.getInstance().delPaper(paper);
        mAdapter.remove(paper);
        mAdapter.notifyDataSetChanged();
    }

    public OnPaperListener listener;
    public HwPaper mCurPaper;
    public HwPaperAdapter mAdapter;

    @Override
    public void initView() {
        mDataBinding.tvImport.setOnClickListener(this);
        mDataBinding.ivClose.setOnClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mDataBinding.rvPaper.setLayoutManager(layoutManager);
        mAdapter = new HwPaperAdapter();
        // A paper set through setCurPaper before the view existed is applied here, before the data
        // is loaded.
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

    /**
     * Can be called before initView; the value waits in mCurPaper until the adapter is created.
     */
    public void setCurPaper(HwPaper curPaper) {
        mCurPaper = curPaper;
        if (mAdapter != null) {
            mAdapter.setCurPaper(mCurPaper);
        }
    }

    public void setListener(OnPaperListener listener) {
        this.listener = listener;
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_hw_bg;
    }
}
