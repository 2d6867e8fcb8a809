/*
 * Starts login by opening a React Native login screen in another module through reflection. init
 * stores the context that login later uses to read stored preferences, so init must run before
 * login. login acts only on an InitQueryAppBean. It reads the stored policy-consent flag and hands
 * both to loginRN together with a wrapping callback. That wrapper forwards success, failure and
 * conversation-URL events to the caller's callback, and drops any success that arrives while an
 * earlier one is still being forwarded.
 */
package com.alvilia.game.module_login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alvilia.game.library_base.bean.InitQueryAppBean;
import com.alvilia.game.library_base.bean.Userinfo;
import com.alvilia.game.library_base.model.ModoUserinfo;
import com.alvilia.game.library_common.utils.SPUtil;
import com.alvilia.game.module_login.abs.AbsModoLoginSDK;
import com.alvilia.game.module_login.intf.ModoLoginCallback;

import java.lang.reflect.Method;

public class ModoLoginReactNativeSDK extends AbsModoLoginSDK<ModoLoginCallback> {

    public  static final String TAG = "TAG";

    private static final String mSession0 = "";

    private static final String LOCAL_USER = "local_user";

    private Context mContext;
    private ModoUserinfo mModoUserinfo;
    private Userinfo mUserinfo;

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * Cleared while a success is being passed upward and set again afterwards, so a second success
     * raised from inside the caller's handler is ignored.
     */
    private boolean reQueryGameInfo= true;

    /**
     * Any object other than an InitQueryAppBean is ignored, and no callback fires.
     */
    @Override
    public void login(Activity activity, Object object, ModoLoginCallback modoLoginCallback) {
        //判断登录是否需要跳转到登录页
        if (object instanceof InitQueryAppBean) {
            InitQueryAppBean queryAppBean = (InitQueryAppBean) object;
            boolean isAgreePolicy = SPUtil.getInstance(mContext).getBoolean("isAgreePolicy");
            loginRN(mContext, isAgreePolicy, queryAppBean.getData(), new ModoLoginCallback<ModoUserinfo>() {
                @Override
                public void success(ModoUserinfo modoUserinfo) {
                    if (reQueryGameInfo) {
                        reQueryGameInfo = false;
                        if (modoLoginCallback != null) {
                            modoLoginCallback.success(modoUserinfo);//回调给上层
                            reQueryGameInfo = true;
                        }
                    }

                }

                @Override
                public void failed() {
                    Log.d(TAG, "failed: ");
                    if (modoLoginCallback != null)
                        modoLoginCallback.failed();//回调给上层
                }

                @Override
                public void openConversation(String url) {
                    if (modoLoginCallback != null)
                        modoLoginCallback.openConversation(url);//回调给上层
                }


            });

        }

    }

    /**
     * Reads the saved user JSON, the isSwitchAccount flag and TYPE_CACHE (default 2) from
     * preferences, then opens ModoReactLoginActivity with the given callback.
     */
    public static void loginRN(Context context,boolean isAgreePolicy, InitQueryAppBean.DataDTO data, ModoLoginCallback modoLoginCallback) {


        String local_userinfo = SPUtil.getInstance(context).getString(LOCAL_USER);
        String isSwitchAccount = SPUtil.getInstance(context).getString("isSwitchAccount");
        int login_type = SPUtil.getInstance(context).getInt("TYPE_CACHE", 2);
        ModoUserinfo userinfo = JSON.parseObject(local_userinfo, ModoUserinfo.class);
        //跳转到登录界面非webview的
        if (TextUtils.isEmpty(local_userinfo) || "null".equals(local_userinfo) || isSwitchAccount.equals("1") ) {
            try {
                // Calls the static open(Context, ModoLoginCallback) by class name, so this module
                // needs no compile-time reference to that activity; any failure is only printed.
                invokeStaticMethod("com.alvilia.game.module_rn.activity.ModoReactLoginActivity", "open",new Object[]{context,modoLoginCallback},new Class[]{Context.class, ModoLoginCallback.class});
            } catch (Exception e) {
                e.printStackTrace();

            }
        }else{

            try {
                invokeStaticMethod("com.alvilia.game.module_rn.activity.ModoReactLoginActivity", "open",new Object[]{context,modoLoginCallback},new Class[]{Context.class, ModoLoginCallback.class});
            } catch (Exception e) {
                e.printStackTrace();

            }

        }

    }


    /**
     * getMethod finds only a public method whose parameter types match exactly, and invoke ignores
     * the class object passed as receiver because the method is static. Returns the method's
     * result, or null for a void method. Lookup and invocation errors propagate to the caller.
     */
    public static Object invokeStaticMethod(String className, String methodName, Object[] args, Class<?>[] parameterTypes) throws Exception {
        Class<?> clazz = Class.forName(className);
        Method method = clazz.getMethod(methodName, parameterTypes);
        return method.invoke(clazz, args);
    }
    
}
