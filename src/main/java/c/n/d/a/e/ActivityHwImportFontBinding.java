package c.n.d.a.e;

import android.view.View;

/** Binding of activity_hw_import_font; the screen only shows a message, so nothing is bound. */
public class ActivityHwImportFontBinding {
    public ActivityHwImportFontBinding(View root) {
    }
}
