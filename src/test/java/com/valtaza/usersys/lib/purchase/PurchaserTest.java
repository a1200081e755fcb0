/*
 * Runs an Alipay purchase of a goods item through the purchaser and captures the callback's
 * success flag and message. PayTask offers a test switch that decides whether payment succeeds,
 * and it is reset to unpaid after each test. buy polls up to 100 times, idling the main looper and
 * sleeping 20 ms between checks, until the callback has fired.
 */
package com.valtaza.usersys.lib.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alipay.sdk.app.PayTask;
import com.valtaza.usersys.lib.goods.bean.GoodsBean;
import com.valtaza.usersys.lib.order.OrderApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaserTest {
    /**
     * Null until the callback arrives; assertions unbox it, so a callback that never came fails
     * them.
     */
    private Boolean success;
    private String message;

    @After
    public void unpaid() {
        // Reset so the next test starts unpaid.
        PayTask.setPaidForTest(false);
    }

    private void buy(double price) throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The callback's third argument is ignored here.
        new Purchaser(new OrderApi()).purchaseByAlipay(activity, new GoodsBean(7, price), (ok, msg, data) -> {
            success = ok;
            message = msg;
        });
        for (int i = 0; i < 100 && success == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void unpaidPurchaseReportsFailure() throws InterruptedException {
        buy(6);
        assertFalse(success);
        assertEquals("Pay failure", message);
    }

    @Test
    public void paidPurchaseReportsSuccess() throws InterruptedException {
        PayTask.setPaidForTest(true);
        buy(6);
        assertTrue(success);
        assertEquals("Pay success", message);
    }

    @Test
    public void goodsOfNoValueGetTheOrderServersMessage() throws InterruptedException {
        PayTask.setPaidForTest(true);
        // Even with payment switched on, a zero price fails with the order service's own message.
        buy(0);
        assertFalse(success);
        assertEquals("The order total must be above zero", message);
    }
}
