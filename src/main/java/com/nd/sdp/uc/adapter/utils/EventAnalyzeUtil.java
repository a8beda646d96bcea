/*
 * Sends analytics events through AppFactory under the event name appfactory_data_analytics_event.
 * sendLoginEvent sends an onEventValue event whose operate_param tells a plain login from a
 * third-party one, with a map that carries the login info. sendRegisterEvent sends a
 * registration-success event. Both attach the current user id as a string, read at send time.
 */
package com.nd.sdp.uc.adapter.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;

/**
 * 固化埋点
 */
public final class EventAnalyzeUtil {
    private static final String TAG = "EventAnalyzeUtil";
    /***
     * 账号登录
     */
    private static final String ACCOUNT_LOGIN = "accountLogin";


    /**
     * 发送登录事件（普通登录或三方登录）
     * @param context
     * @param thirdLoginPlatformType
     */
    public static void sendLoginEvent(Context context, String thirdLoginPlatformType){
        Log.d(TAG, "sendLoginEvent() called with: context = [" + context + "]");
        // A null context ends the call with a warning and a stack trace, and no event is sent.
        if (context == null){
            Log.w(TAG, "sendLoginEvent() called with: context = [" + context + "]", new Throwable());
            return;
        }
        MapScriptable eventScriptable = new MapScriptable();
        eventScriptable.put("operate_name", "onEventValue");
        HashMap<String, String> map = new HashMap<>();
        // province and city are always sent as empty strings.
        map.put("province", "");
        map.put("city", "");

        String loginInfo = "";
        String operateType = "";
        // A non-empty platform type marks a third-party login. For example, "x" gives
        // operate_param uc_third_party_login and LoginInfo "x". A null or "" type gives uc_login
        // and LoginInfo accountLogin.
        if (!TextUtils.isEmpty(thirdLoginPlatformType)){
            loginInfo = thirdLoginPlatformType;
            operateType = "uc_third_party_login";
        }
        else{
            loginInfo = ACCOUNT_LOGIN;
            operateType = "uc_login";
        }
        map.put("LoginInfo", loginInfo);
        Log.d(TAG, "login thirdLoginPlatformType=[" + thirdLoginPlatformType + "]");
        eventScriptable.put("operate_param", operateType);
        eventScriptable.put("operate_param_map", map);
        // String.valueOf sends the user id as text, whatever its type.
        eventScriptable.put("user_id", String.valueOf(UCManager.getInstance().getCurrentUserId()));
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", eventScriptable);
    }

    /**
     * 发送注册成功事件
     */
    public static void sendRegisterEvent() {
        // Any exception while building or sending is logged as a warning and swallowed, so the
        // caller never sees it.
        try {
            MapScriptable eventScriptable = new MapScriptable();
            eventScriptable.put("operate_name", "uc_register_success");
            eventScriptable.put("user_id", String.valueOf(UCManager.getInstance().getCurrentUserId()));
            // No context is passed in, so the global context from AppContextUtils is used.
            AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "appfactory_data_analytics_event", eventScriptable);
            Logger.i(TAG, "event:appfactory_data_analytics_event, operateName:operate_name");
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }

}
