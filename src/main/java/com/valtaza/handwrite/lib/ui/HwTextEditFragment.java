/*
 * Edits a block of text and hands the result to a Listener on confirm, or signals cancel without
 * passing any text. setText may run before or after the view exists: mText holds the value and
 * initView applies it.
 */
package com.valtaza.handwrite.lib.ui;

import android.view.View;

import com.valtaza.handwrite.lib.R;
import c.n.d.a.e.FragmentHwTextEditBinding;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.DialogUtil;

/**
 * 文本编辑fragment
 */
public class HwTextEditFragment extends BaseNoModelFragment<FragmentHwTextEditBinding> {
    public Listener listener;
    /**
     * Only setText writes it; typing in etText does not update it, so it can differ from what
     * onConfirm sends.
     */
    public String mText;

    @Override
    public int onCreate() {
        return R.layout.fragment_hw_text_edit;
    }

    @Override
    public void initView() {
        mDataBinding.tvCancel.setOnClickListener(this);
        mDataBinding.tvClear.setOnClickListener(this);
        mDataBinding.tvConfirm.setOnClickListener(this);
        mDataBinding.etText.setText(mText);
    }

    private void showClearDialog() {
        String title = getString(R.string.prompt);
        String msg = getString(R.string.hw_sure_clear_content);
        String cancel = getString(R.string.cancel);
        String confirm = getString(R.string.confirm1);

        // Clearing happens only on confirm, and it only empties the edit box; the listener is not
        // told.
        DialogUtil.asConfirm(getContext(),
                title,
                msg,
                cancel,
                confirm,
                () -> mDataBinding.etText.setText(""),
                null,
                false).show();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        if (v == mDataBinding.tvCancel) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (v == mDataBinding.tvClear) {
            showClearDialog();
        } else if (v == mDataBinding.tvConfirm) {
            if (listener != null) {
                // Reads the live edit box, not mText.
                String text = mDataBinding.etText.getText().toString();
                listener.onConfirm(text);
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        this.mText = text;
        if (mDataBinding != null) {
            mDataBinding.etText.setText(mText);
        }
    }

    public interface Listener {
        void onCancel();

        void onConfirm(String text);
    }
}
