/*
 * Holds the item-type strings and the consume status code that the Samsung payment result handler
 * compares against.
 */
package com.alvilia.game.module_pay.samsung;

/**
 * 商品信息
 */
public class ItemDefine {
    public final static String ITEM_ID_CONSUMABLE = "consumable"; //控制台：消耗型
    public final static String ITEM_ID_NONCONSUMABLE = "non-consumable"; //控制台：不可消耗
    public final static String ITEM_ID_SUBSCRIPTION = "ARS"; //控制台：每月定期

    public static final int CONSUME_STATUS_SUCCESS = 0;
}
