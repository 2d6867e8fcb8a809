package com.alvilia.game.library_base.bean.pay;

/**
 * The pay page's answer; orderStatus "0" is a paid order.
 */
public class PayFinishBean {
    public String orderStatus;
}
