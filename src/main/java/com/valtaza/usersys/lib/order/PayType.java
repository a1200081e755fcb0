/*
 * Lists payment types; ALIPAY is its only constant.
 */
package com.valtaza.usersys.lib.order;

public enum PayType {
    ALIPAY
}
