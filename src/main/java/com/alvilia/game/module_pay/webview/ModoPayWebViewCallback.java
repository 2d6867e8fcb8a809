/*
 * Interface with one method that receives a PayFinishBean result.
 */
package com.alvilia.game.module_pay.webview;

import com.alvilia.game.library_base.bean.pay.PayFinishBean;

public interface ModoPayWebViewCallback {

    void payFinish(PayFinishBean result);
}
