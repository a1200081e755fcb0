/*
 * Places an order for goods through OrderApi and then pays for it with Alipay. purchaseByAlipay
 * wraps one GoodsBean as a single-item order, and addOrder creates that order asynchronously. When
 * addOrder returns an OrderInfo, the Alipay payment runs in the background through RxUtil, and its
 * outcome goes to the caller's callback. A null order reports failure with the response message,
 * and every callback use checks for null first.
 */
package com.valtaza.usersys.lib.purchase;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import c.n.h.a.g.a;

import com.alipay.sdk.app.PayTask;
import com.valtaza.usersys.lib.goods.bean.GoodsBean;
import com.valtaza.usersys.lib.order.OrderApi;
import com.valtaza.usersys.lib.order.PayType;
import com.valtaza.usersys.lib.order.bean.OrderGoodsInfo;
import com.valtaza.usersys.lib.order.bean.OrderInfo;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stark.common.basic.retrofit.INewReqRetCallback;
import stark.common.basic.retrofit.IReqRetCallback;
import stark.common.basic.utils.RxUtil;

@Keep
public class Purchaser {

    public static final String TAG = "Purchaser";

    public OrderApi orderApi;

    public Purchaser(OrderApi orderApi) {
        this.orderApi = orderApi;
    }

    /**
     * The result reaches the callback through accept, which receives the Boolean emitted by
     * doBackground.
     */
    private void payByAlipay(FragmentActivity activity, OrderInfo orderInfo, IReqRetCallback<Boolean> callback) {
        RxUtil.create(new RxUtil.Callback<Boolean>() {

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                //使用支付宝支付
                PayTask alipay = new PayTask(activity);
                // payV2 is a blocking call, so it runs inside doBackground; orderStr comes from
                // the OrderInfo that addOrder returned.
                Map<String, String> result = alipay.payV2(orderInfo.orderStr, true);

                //解析支付结果
                a payResult = new a(result);
                Log.i(TAG, "payByAlipay:payResult = " + payResult.toString());
                //支付状态码为9000才表示支付成功
                emitter.onNext("9000".equals(payResult.a_4));
            }

            @Override
            public void accept(Boolean aBoolean) {
                if (callback != null) {
                    // The same Boolean serves as both the success flag and the data value, with a
                    // fixed message chosen from it.
                    callback.onResult(aBoolean, aBoolean ? "Pay success" : "Pay failure", aBoolean);
                }
            }
        });
    }

    private void purchase(FragmentActivity activity, GoodsBean goods, PayType payType, IReqRetCallback<Boolean> callback) {
        ArrayList<OrderGoodsInfo> list = new ArrayList<>();
        OrderGoodsInfo orderGoodsInfo = new OrderGoodsInfo();
        orderGoodsInfo.id = goods.getId();
        orderGoodsInfo.price = goods.getPrice();
        orderGoodsInfo.amount = 1;
        // Because amount is fixed at 1, total equals price; for example, a price of 30 gives a
        // total of 30.
        orderGoodsInfo.total = orderGoodsInfo.price * orderGoodsInfo.amount;
        list.add(orderGoodsInfo);
        purchase(activity, list, payType, callback);
    }

    private void purchase(FragmentActivity activity, List<OrderGoodsInfo> goodsList, PayType payType, IReqRetCallback<Boolean> callback) {
        orderApi.addOrder(activity, goodsList, payType, new INewReqRetCallback<OrderInfo>() {
            @Override
            public void onResult(int responseCode, String responseMsg, OrderInfo data) {
                // A null order means the order was not created, so the callback gets false with
                // the response message and no payment starts.
                if (data == null) {
                    if (callback != null) {
                        callback.onResult(false, responseMsg, false);
                    }
                    return;
                }
                // A null payType is handled the same way as ALIPAY.
                if (payType == null || payType == PayType.ALIPAY) {
                    payByAlipay(activity, data, callback);
                }
            }
        });
    }

    /**
     * Public entry point; the callback receives true only when the Alipay result status is
     * success.
     */
    public void purchaseByAlipay(FragmentActivity activity, GoodsBean goods, IReqRetCallback<Boolean> callback) {
        purchase(activity, goods, PayType.ALIPAY, callback);
    }
}
