// Stand-in for the maker's order server client (a server that can't be had): it makes the order
// locally and answers on the main thread, as the server's reply would arrive.
package com.valtaza.usersys.lib.order;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.valtaza.usersys.lib.order.bean.OrderGoodsInfo;
import com.valtaza.usersys.lib.order.bean.OrderInfo;

import java.util.List;
import java.util.Locale;

import stark.common.basic.retrofit.INewReqRetCallback;

public class OrderApi {

    public void addOrder(Activity activity, List<OrderGoodsInfo> goodsList, PayType payType,
                         INewReqRetCallback<OrderInfo> callback) {
        StringBuilder items = new StringBuilder();
        double total = 0;
        for (OrderGoodsInfo goods : goodsList) {
            total += goods.total;
            items.append(String.format(Locale.ROOT, "%d*%d@%.2f;", goods.id, goods.amount, goods.price));
        }
        OrderInfo order = null;
        String msg;
        if (total > 0) {
            order = new OrderInfo();
            order.orderStr = String.format(Locale.ROOT, "pay_type=%s&items=%s&total_amount=%.2f", payType, items, total);
            msg = "success";
        } else {
            msg = "The order total must be above zero";
        }
        OrderInfo data = order;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(data == null ? 400 : 200, msg, data));
    }
}
