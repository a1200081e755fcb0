// Stand-in for the maker's picture selector library (not served anywhere): the selector's context.
package c.n.f;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class a {
    public final WeakReference<Activity> a;

    public a(Activity activity) {
        a = new WeakReference<>(activity);
    }
}
