/*
 * Pairs a goods id with its price; both are set once in the constructor and only read afterwards.
 */
package com.valtaza.usersys.lib.goods.bean;

import androidx.annotation.Keep;

/**
 * A thing for sale.
 */
@Keep
public class GoodsBean {
    private int id;
    private double price;

    public GoodsBean(int id, double price) {
        this.id = id;
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }
}
