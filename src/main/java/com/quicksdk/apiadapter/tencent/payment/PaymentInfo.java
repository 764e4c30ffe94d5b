/*
 * Holds one payment's SDK order id together with the game's OrderInfo; a plain mutable bean whose
 * fields stay null until their setters run.
 */
package com.quicksdk.apiadapter.tencent.payment;

import com.quicksdk.entity.OrderInfo;

/**
 * The order being paid: the sdk order id and the game's OrderInfo.
 */
public class PaymentInfo {
    private String orderId;
    private OrderInfo orderInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
