/*
 * Defines what each store's payment module must offer: starting a purchase, checking for
 * unfinished orders, consuming an order and releasing itself.
 */
package com.alvilia.game.module_pay;

/**
 * One store's payments, created by ModoPaySDK.Register.
 */
public abstract class BaseModoPay {

    public abstract void pay(String goodsId_sku, String blank);

    public abstract void querySupplement();

    public abstract void consumeOrder(String orderId);

    public abstract void destory();
}
