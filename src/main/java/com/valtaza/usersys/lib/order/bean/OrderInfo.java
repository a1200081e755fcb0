package com.valtaza.usersys.lib.order.bean;

import androidx.annotation.Keep;

/**
 * An order made by the order server; orderStr is handed to the payment service.
 */
@Keep
public class OrderInfo {
    public String orderStr;
}
