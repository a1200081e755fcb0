/*
 * Confirmation dialog for deleting a paper. A click on either button dismisses it, then reports
 * onDelete for ivConfirm or onCancel for anything else to the listener set by setListener.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import l.a.d.DialogDeleteBinding;

import stark.common.basic.base.BaseSmartDialog;

import vioz.aizo.falka.R;

/**
 * Asks before a paper is deleted.
 */
public class DeleteDialog extends BaseSmartDialog<DialogDeleteBinding> implements View.OnClickListener {

    /**
     * Null until setListener is called; until then clicks only dismiss the dialog.
     */
    public OnDeleteListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delete;
    }

    public DeleteDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView(View dialogView) {
        mDataBinding.ivCancel.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the callback, and even with no listener, so a listener never has to
        // close it.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.ivConfirm) {
            listener.onDelete();
        } else {
            listener.onCancel();
        }
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void onCancel();

        void onDelete();
    }
}
