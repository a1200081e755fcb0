package com.valtaza.usersys.lib.order.bean;

import androidx.annotation.Keep;

/**
 * One line of an order.
 */
@Keep
public class OrderGoodsInfo {
    public int id;
    public double price;
    public int amount;
    public double total;
}
