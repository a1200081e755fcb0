package com.valtaza.handwrite.lib.ui;

import android.view.View;

import com.valtaza.handwrite.lib.R;
import c.n.d.a.e.m_2;

import stark.common.basic.base.BaseNoModelFragment;

/**
 * 保存fragment
 */
public class HwSaveFragment extends BaseNoModelFragment<m_2> {
    /**
     * Optional; with none set, the save and discard clicks do nothing.
     */
    public Listener listener;

    @Override
    public int onCreate() {
        return R.layout.fragment_hw_save;
    }

    @Override
    public void initView() {
        mDataBinding.c_4.setOnClickListener(this);
        mDataBinding.b_3.setOnClickListener(this);
        mDataBinding.a.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * c_4 (every page) reports false and b_3 (current page) reports true. Closing goes through
     * onClose and never through onResult.
     */
    @Override
    public void onClickCallback(View v) {
        if (v == mDataBinding.c_4) {
            if (listener == null) return;
            listener.onResult(false);
        } else if (v == mDataBinding.b_3) {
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
