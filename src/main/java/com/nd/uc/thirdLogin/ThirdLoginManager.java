/*
 * Singleton registry that maps a platform type string to the factory for that third-party login,
 * and drives one login at a time. login picks the factory for the parameter's platform, keeps the
 * handler the factory builds in mAuthBase, and starts its authorization. Later Activity callbacks
 * (handleIntent, doActivityResult) and logoutSync act on that stored handler, so they do something
 * only after a login has created one. Factories must be registered with setFactory before login or
 * logout can find them. A separate OneKeyLogin provider can also be stored and read back.
 */
package com.nd.uc.thirdLogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.thirdLogin.common.ErrorParamException;
import com.nd.uc.thirdLogin.common.ThirdLoginParam;
import com.nd.uc.thirdLogin.common.ThirdPlatformLoginInfo;
import com.nd.uc.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformAuthBase;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * “第三方登录”
 * <p>
 * 外部接口类
 * 1.使用该类，需要使用抽象类IThirdPlatformAuthFactory扩展相关第三方登录
 * 2.调用setFactory(String thisPlatfromType,IThirdPlatformAuthFactory factory)接口，需手动调用，当设置完成后，
 * 系统方可使用此第三方登录
 * 3.调用getFactory(String thisPlatfromType)方法，若返回为空，证明此第三方登录还未添加设置
 * <p>
 */

public final class ThirdLoginManager {

    private static final String TAG = "ThirdLoginManager";
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * manager to another thread.
     */
    private static volatile ThirdLoginManager mManager;

    //私有的抽象类集合,
    private HashMap<String, IThirdPlatformAuthFactory> mFactoryMap = new HashMap<>();

    //当前登录的授权实例
    private IThirdPlatformAuthBase mAuthBase;
    /**
     * Only stored and returned here; none of the login or logout paths in this class read it.
     */
    private OneKeyLogin oneKeyLogin;

    /**
     * The first null check skips locking once the instance exists, and the second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static ThirdLoginManager getInstance() {

        if (mManager == null) {
            synchronized (ThirdLoginManager.class) {
                if (mManager == null) {
                    mManager = new ThirdLoginManager();
                }
            }
        }

        return mManager;
    }

    public OneKeyLogin getOneKeyLogin() {
        return oneKeyLogin;
    }

    public void setOneKeyLogin(OneKeyLogin oneKeyLogin) {
        this.oneKeyLogin = oneKeyLogin;
    }

    /**
     * 获取第三方平台授权接口抽象工厂
     *
     * @param thisPlatfromType
     * @return
     */
    public IThirdPlatformAuthFactory getFactory(String thisPlatfromType) {
        // Returns null for an unregistered type, and callers in this class treat that as "this
        // platform is not available".
        return mFactoryMap.get(thisPlatfromType);
    }


    /**
     * 获取第三方平台的集合
     *
     * @return
     */
    public List<IThirdPlatformAuthFactory> getFactorys() {

        // The caller always gets a new list, empty when nothing is registered, so changing it
        // never touches the registry.
        List<IThirdPlatformAuthFactory> list = new ArrayList<>();
        if (mFactoryMap == null || mFactoryMap.values().isEmpty()) {
            return list;
        }
        for (IThirdPlatformAuthFactory value : mFactoryMap.values()) {
            list.add(value);
        }

        return list;
    }


    /**
     * 平台授权接口实例
     *
     * @param thisPlatfromType 第三方平台的名字
     * @param factory          平台授权接口抽象类
     */
    public void setFactory(String thisPlatfromType, IThirdPlatformAuthFactory factory) {

        // An empty or null type or a null factory is logged and ignored, so the map never holds
        // such entries.
        if (TextUtils.isEmpty(thisPlatfromType)) {
            Logger.e(TAG, "from thirdPlatformType is null, return!!!");
            return;
        }

        if (factory == null) {
            Logger.e(TAG, "factory is null, return!!!");
            return;
        }
        // Registering the same type again replaces the earlier factory.
        mFactoryMap.put(thisPlatfromType, factory);
        Logger.d(TAG, "who set the IThirdPlatformAuthFactory : " + thisPlatfromType);
    }


    /**
     * 授权登录
     *
     * @param activity  本平台Activity
     * @param loginInfo IThirdLoginParam 第三方登录参数实体类接口
     * @param listener  登录回调接口
     */
    public void login(Activity activity, IThirdLoginParam loginInfo, IThirdPlatformLoginListener listener) {

        // Every failure is reported through listener.onFail, always with 1 as the second argument,
        // instead of being thrown to the caller.
        try {
            // No factory for the platform gives code 6; with a null listener this call throws, and
            // the generic catch below then skips the report.
            if (getFactory(loginInfo.getPlatformType()) == null) {
                listener.onFail(6, 1, loginInfo);
                return;
            }
            IThirdPlatformAuthFactory factory = getFactory(loginInfo.getPlatformType());
            // Replaces any handler from an earlier login, so later callbacks go to this platform.
            mAuthBase = factory.getThirdLoginHandler(loginInfo);
            Logger.d(TAG, "ThirdPlatformAuthBase is null : " + (mAuthBase == null));
            // If the factory returns null, nothing happens and the listener hears nothing.
            if (mAuthBase != null) {
                mAuthBase.doAuth(activity, listener);
            }
        } catch (ErrorParamException e) {
            // A parameter error reports the exception's own error code.
            if (listener != null) {
                listener.onFail(e.getErrCode(), 1, loginInfo);
            }
        } catch (Exception e) {
            // Any other exception, including a null loginInfo, reports code 16.
            if (listener != null) {
                listener.onFail(16, 1, loginInfo);
            }
        }
    }

    /**
     * 注销
     */
    public void logoutSync(Context context) {

        logoutSync(context, null);
    }

    /**
     * 注销
     *
     * @param context
     */
    public void logoutSync(Context context, IThirdLoginParam loginParam) {

        // With a handler from a login in this process, loginParam is ignored and the handler logs
        // out with its own stored login info.
        if (mAuthBase != null) {
            mAuthBase.doLogoutSync(context, mAuthBase.getLoginInfo());
        } else {
            // Without a stored handler, loginParam is required to find the platform's factory;
            // each missing piece is logged and the call ends.
            if (loginParam == null) {
                Logger.w(TAG, "loginParam为空！登出失败！");
                return;
            }

            IThirdPlatformAuthFactory factory = getFactory(loginParam.getPlatformType());
            if (factory == null) {
                Logger.w(TAG, "无法获取到第三方登录的factory！登出失败！");
                return;
            }

            try {
                // A handler is built just for this logout and not kept in mAuthBase.
                IThirdPlatformAuthBase base = factory.getThirdLoginHandler(loginParam);
                if (base == null) {
                    Logger.w(TAG, "IThirdPlatformAuthBase为空，登出失败！");
                    return;
                }
                // Passes a login info built with no fields set, since no login in this process
                // produced one.
                base.doLogoutSync(context, new ThirdPlatformLoginInfo.LoginInfoBuilder().build());
                Logger.i(TAG, "第三方登出成功！");
            } catch (ErrorParamException e) {
                e.printStackTrace();
                Logger.w(TAG, "第三方登出失败！");
            }
        }
    }

    public void handleIntent(Activity activity) {
        // Only used after login has stored a handler; a null activity or missing handler makes
        // this do nothing.
        if (mAuthBase != null && activity != null) {
            try {
                Intent intent = activity.getIntent();
                String extraInfo = intent.getStringExtra("extra_info");
                String wxAppId = intent.getStringExtra("wechat_app_key_android");
                String wxAppSecret = intent.getStringExtra("wechat_app_secret_android");
                // Rebuilds login parameters from the Activity's intent extras, always tagged with
                // the "weixin" platform type; any exception is logged, not thrown.
                ThirdLoginParam mLoginInfo = new ThirdLoginParam.LoginParamBuilder()
                        .setAppKey(wxAppId)
                        .setAppSecret(wxAppSecret)
                        .setPlatFormType("weixin")
                        .setExtraInfo(extraInfo)
                        .build();
                mAuthBase.handleIntent(activity, mLoginInfo);
            } catch (Exception e) {
                Logger.e(TAG, "handleIntent:" + e.getMessage());
            }
        }
    }

    public void doActivityResult(int requestCode, int resultCode, Intent data) {

        // Forwards the result to the current handler; if no login has run, the result is dropped.
        if (mAuthBase != null) {
            mAuthBase.authorizeCallBack(requestCode, resultCode, data);
        }
    }


}
