/*
 * An immutable record of one payment; each report platform's pay method reads its own subset of
 * the fields.
 */
package com.alvilia.game.module_report.bean;

/**
 * One payment as the report platforms take it.
 */
public class PayBean {
    public final String orderId;
    public final String orderInfo;
    public final String payID;
    /**
     * price is an int, and ReYun multiplies it by num to report a total, so price 6 with num 2
     * reports 12.
     */
    public final int price;
    public final String payType;
    public final String payPlatform;
    public final boolean isVirtual;
    public final int num;

    public PayBean(String orderId, String orderInfo, String payID, int price, String payType, String payPlatform, boolean isVirtual, int num) {
        this.orderId = orderId;
        this.orderInfo = orderInfo;
        this.payID = payID;
        this.price = price;
        this.payType = payType;
        this.payPlatform = payPlatform;
        this.isVirtual = isVirtual;
        this.num = num;
    }
}
