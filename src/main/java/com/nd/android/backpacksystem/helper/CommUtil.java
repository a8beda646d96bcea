/*
 * Static helpers for the backpack screens: page and session statistics named with a
 * social_backpack_ prefix, user display name and org code lookup that fall back to the uid, a
 * digits-only check, right-to-left language detection, network availability and custom event
 * reporting.
 */
package com.nd.android.backpacksystem.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social3.org.UserInfo;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;

import utils.EventAspect;

public final class CommUtil {

    /**
     * 开启页面及session统计
     * @param context
     * @param page
     */
    public static void beginSession(Context context, String page) {
        EventAspect.beginSession(context);
        // The page name gets the social_backpack_ prefix, so page "bag" is tracked as
        // "social_backpack_bag"; endSession must be passed the same page to close it.
        EventAspect.startPage(context,  "social_backpack_"+page);
    }

    /**
     * 关闭页面及session统计
     * @param context
     * @param page
     */
    public static void endSession(Context context, String page) {
        EventAspect.endSession(context);
        EventAspect.endPage(context, "social_backpack_"+page);
    }

    /**
     * 获取用户的显示名称
     *
     * @param uid
     * @return
     */
    public static String getDisplayName(long uid) {
        String userName;
        //从useradapter库中获取信息，如果查询不到，则返回uid
        UserInfo userInfo = UserAdapterHelper.getUser(uid);
        // When the user adapter has no record for the uid, the uid itself is shown, so 1001
        // becomes "1001".
        if (userInfo != null) {
            userName = UserAdapterHelper.getDisplayName(userInfo);
        } else {
            userName = String.valueOf(uid);
        }
        return userName;
    }

    /**
     * 获取用户的组织用户编码
     *
     * @param uid
     * @return
     */
    public static String getUserCode(long uid) {
        //从useradapter库中获取用户编码，如果查询不到，则返回uid
        UserInfo userInfo = UserAdapterHelper.getUser(uid);
        if (userInfo != null) {
            return userInfo.getOrgUserCode();
        }
        return String.valueOf(uid);
    }



    /**获取用户显示名称及组织用户编码，格式为 名称(编码)
     * @param uid
     * @return
     */
    public static Observable<String> getUserNameAndOrgObservable(final long uid){
       // The lookups run on subscription, on whatever thread subscribes, and emit one string in
       // the form name(code), such as "1001(1001)" for an unknown uid, then complete; any
       // exception is passed to onError instead.
       return Observable.create(new Observable.OnSubscribe<String>(){
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    StringBuilder builder = new StringBuilder(CommUtil.getDisplayName(uid));
                    builder.append("(").append(CommUtil.getUserCode(uid)).append(")");
                    subscriber.onNext(builder.toString());
                    subscriber.onCompleted();
                } catch (Exception e){
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 检查是否是有效的数字类型
     * @param num
     * @return
     */
    public static boolean isNumeric(String num) {
        // Null, empty and whitespace-only input is rejected here, because the pattern [0-9]* alone
        // would match the empty string.
        if(num == null || "".equals(num.trim())){
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(num);
        // matches() requires the whole string to be digits, so " 12", "-3" and "1.5" all fail, and
        // no length limit applies.
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

    /**
     * 判断当前应用语言类型是阿拉伯
     * @param context
     * @return
     */
    public static boolean isRtlLanguage(Context context) {
        boolean isRtl = false;
        String type = AppFactory.instance().getAppLanguageType();
        // With the app language left at "default", the device locale decides and RTL also needs
        // API 17 (JELLY_BEAN_MR1) or later; an explicit app language only has to contain "ar".
        if (type.equals("default")) {
            Locale current = Locale.getDefault();
            String local = current.getLanguage();
            if (local.contains("ar") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                isRtl = true;
            }
        } else {
            if (type.contains("ar")) {
                isRtl = true;
            }
        }
        return  isRtl;
    }

    /**
     * 判断网络连接状态
     *
     * @param context 上下文
     * @return 如果网络可用则返回true，否则返回false
     */
    public static boolean judgeNetWorkStatus(Context context) {
        boolean result = false;
        // A null context is treated as no network instead of throwing.
        if (context == null) {
            return false;
        }

        // Get connectivity status
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connectivity.getActiveNetworkInfo();

        if (info != null) {
            // Without an active network the result stays false; otherwise the active network's
            // availability decides.
            result = info.isAvailable();
        }
        return result;
    }

    public static void sendCustomEvent(Context context, String eventId){
        sendCustomEvent(context, eventId, null);
    }

    /**
     *
     * @param context
     * @param eventId 自定义事件id
     * @param map     Key-Value事件属性
     */
    public static void sendCustomEvent(Context context, String eventId, Map map){
        EventAspect.statisticsEvent(context, eventId, map);
        // context is dereferenced for the log tag, so it must not be null here.
        Logger.i(context.getClass().getSimpleName(), "发送自定义事件id："+eventId);
    }
}
