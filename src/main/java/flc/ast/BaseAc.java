package flc.ast;

import android.view.ViewGroup;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.event.EventStatProxy;

/**
 * The app's base activity: hands a screen's ad container to the statistics proxy.
 */
public abstract class BaseAc<DB> extends BaseNoModelActivity<DB> {

    public void getStartEvent1(ViewGroup container) {
        EventStatProxy.getInstance().statEvent1(this, container);
    }
}
