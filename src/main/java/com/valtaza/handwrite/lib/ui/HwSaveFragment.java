/*
 * Offers two save choices, every page or the current page, and reports the choice to a Listener as
 * a single boolean, while the close icon reports through its own callback.
 */
package com.valtaza.handwrite.lib.ui;

import android.view.View;

import com.valtaza.handwrite.lib.R;
import c.n.d.a.e.FragmentHwSaveBinding;

import stark.common.basic.base.BaseNoModelFragment;

/**
 * 保存fragment
 */
public class HwSaveFragment extends BaseNoModelFragment<FragmentHwSaveBinding> {
    /**
     * While null, clicks are ignored; set it through setListener before the user can click.
     */
    public Listener listener;

    @Override
    public int onCreate() {
        return R.layout.fragment_hw_save;
    }

    @Override
    public void initView() {
        mDataBinding.tvEveryPage.setOnClickListener(this);
        mDataBinding.tvCurPage.setOnClickListener(this);
        // Uses its own lambda instead of onClickCallback.
        mDataBinding.ivClose.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * tvEveryPage reports false and tvCurPage reports true. Closing goes through
     * onClose and never through onResult.
     */
    @Override
    public void onClickCallback(View v) {
        if (v == mDataBinding.tvEveryPage) {
            // Returns early so that the other branch is never checked for the same click.
            if (listener == null) return;
            listener.onResult(false);
        } else if (v == mDataBinding.tvCurPage) {
            if (listener == null) return;
            listener.onResult(true);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onResult(boolean isSinglePage);

        void onClose();
    }
}
