/*
 * Confirmation dialog that, on confirm, replaces the stored "article" preference with the JSON of
 * null and then tells the listener; cancel only dismisses.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import com.blankj.utilcode.util.ToastUtils;

import l.a.d.DialogClearStyleBinding;

import stark.common.basic.base.BaseSmartDialog;

import vioz.aizo.falka.R;

public class ClearDialog extends BaseSmartDialog<DialogClearStyleBinding> implements View.OnClickListener {

    public OnClearListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_clear_style;
    }

    public ClearDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView(View dialogView) {
        mDataBinding.ivCancel.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCancel:
                dismiss();
                break;
            case R.id.ivConfirm:
                dismiss();
                // The wipe and toast run only when a listener is set; without one, confirm just
                // closes the dialog.
                if (listener != null) {
                    // wipe the saved article records
                    SPUtils.getInstance().put("article", GsonUtils.toJson(null));
                    ToastUtils.showShort(R.string.clear_success_hint);
                    listener.onClear();
                }
                break;
        }
    }

    public void setListener(OnClearListener listener) {
        this.listener = listener;
    }

    public interface OnClearListener {

        void onClear();
    }
}
