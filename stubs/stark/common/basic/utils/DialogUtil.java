// Stand-in for the maker's base library stark.common.basic (not served anywhere).
package stark.common.basic.utils;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtil {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public static AlertDialog asConfirm(Context context, String title, String content, String cancelText,
                                        String confirmText, OnConfirmListener confirmListener,
                                        OnCancelListener cancelListener, boolean isHideCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setPositiveButton(confirmText, (d, w) -> {
                    if (confirmListener != null) confirmListener.onConfirm();
                });
        if (!isHideCancel) {
            builder.setNegativeButton(cancelText, (d, w) -> {
                if (cancelListener != null) cancelListener.onCancel();
            });
        }
        return builder.create();
    }

    public static AlertDialog asConfirm(Context context, String title, String content, String confirmText,
                                        OnConfirmListener confirmListener, boolean cancelable) {
        AlertDialog dialog = asConfirm(context, title, content, null, confirmText, confirmListener, null, true);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static AlertDialog asConfirm(Context context, String title, String content, String confirmText,
                                        OnConfirmListener confirmListener) {
        return asConfirm(context, title, content, null, confirmText, confirmListener, null, true);
    }
}
