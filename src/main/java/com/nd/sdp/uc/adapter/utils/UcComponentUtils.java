/*
 * Static helpers for the login component: they read its page, component and service configuration,
 * map login failures to message strings, and broadcast login, logout, token and user-result events
 * through the app framework. They also run queued post-login commands, route to the success page,
 * and derive organisation, node and email data from the current user or config. Shared static
 * state links some calls: mLoginSuccessCommands is filled by addLoginSuccessCommand and drained by
 * doLoginSuccessCommands. mGuestLoginForce is set by setGuestLoginForce and read in afterLogin.
 * mIsUseDataAnalytics is set by useDataAnalytics and checked by sentDataAnalyticsEvent before
 * every analytics event.
 */
package com.nd.sdp.uc.adapter.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.sdp.uc.adapter.InterceptorManager;
import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.defaultfactorybusiness.SystemEventCom;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.thirdLogin.IThirdPlatformAuthFactory;
import com.nd.uc.thirdLogin.ThirdLoginManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * UcComponent 工具类
 */
public final class UcComponentUtils {

    private static final String TAG = "UcComponentUtils";

    /**
     * 邮箱的正则表达式
     */
    private static final Pattern EMAIL_PATTERN = Pattern
            .compile("^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}$");

    /**
     * The private constructor stops instantiation; every member is static.
     */
    private UcComponentUtils() {
    }

    /**
     * 登录页面配置
     *
     * @return
     */
    public static IConfigBean getLoginPageConfig() {

        // Reads the page-level config of the login page; getEmailHost, goToNextPage,
        // goToAgreementSuccessPage and getUcLoginScene all read their keys from this bean.
        return AppFactory.instance().getConfigManager().getPageConfigBean("cmp://com.nd.sdp.uc_component/login");
    }

    /**
     * 获取错误信息
     *
     * @param context  上下文
     * @param mLoginEx 错误異常类
     * @return
     */
    public static String getErrorMessage(Context context, ResourceException mLoginEx) {

        // Starts from the message mapped from the exception, with the generic login-failure string
        // as the fallback when no mapping applies.
        int messageId = UcErrorCodeUtil.getMessageId(mLoginEx, R.string.uc_component_login_fail_chs);

        // The locked-account code overrides whatever the mapping chose, so that case always shows
        // the too-many-attempts message; a null extra info skips the check.
        if (mLoginEx.getExtraErrorInfo() != null
                && TextUtils.equals(mLoginEx.getExtraErrorInfo().getCode(), "UC/ACCOUNT_LOCKED")) {
            messageId = R.string.uc_component_login_failed_too_many_times;
        }

        return context.getString(messageId);
    }

    /**
     * 获取错误信息
     *
     * @param context    上下文
     * @param accountEx 错误異常类
     * @return
     */
    public static String getErrorMessage(Context context, AccountException accountEx) {

        // Same logic as the ResourceException overload, except the error code comes from
        // getErrorInfo on the AccountException.
        int messageId = UcErrorCodeUtil.getMessageId(accountEx, R.string.uc_component_login_fail_chs);

        if (accountEx.getErrorInfo() != null
                && TextUtils.equals(accountEx.getErrorInfo().getCode(), "UC/ACCOUNT_LOCKED")) {
            messageId = R.string.uc_component_login_failed_too_many_times;
        }

        return context.getString(messageId);
    }

    /**
     * 发送登录事件
     *
     * @param context 上下文
     */
    public static void sendLoginEvent(Context context) {
        // The same map is sent first as a synchronous app event and then to the system event
        // component, so both listeners receive identical uid and guest-mode values.
        MapScriptable<String, Object> scriptable = new MapScriptable<>();
        scriptable.put("uid", UCManager.getInstance().getCurrentUserId());
        // Guest mode is read from the component config bean, not from the login page config.
        scriptable.put("open_guest_mode", getConfigBean().getPropertyBool("open_guest_mode", false));

        LogHandler.d(TAG, "uc登录成功事件消息开始-------------------------------------");
        Log.w("appPerformance", "  UcAdapterComponent  uc登录成功事件消息开始 ");
        // The sync trigger runs before the system event component is notified, so subscribers to
        // the login-success event have finished first.
        AppFactory.instance().triggerEventSync(context.getApplicationContext(), "uc_on_login_success", scriptable);
        Log.w("appPerformance", "  UcAdapterComponent  end uc登录成功事件消息同步 ");
        LogHandler.d(TAG, "uc登录成功事件消息同步-------------------------------------");

        // The cast assumes the component registered under this key is a SystemEventCom; any other
        // type throws ClassCastException here.
        SystemEventCom systemEventCom = (SystemEventCom) AppFactory.instance().
                getComponent("KEY_APP_FACTORY_SystemEventCom_ID");
        systemEventCom.sentLoginEvent(context.getApplicationContext(), scriptable);

        LogHandler.d(TAG, "uc登录成功事件消息（和基类方法loginInEvent均）结束-------------------------------------");
        Log.w("appPerformance", "  UcAdapterComponent  uc登录成功事件消息（和基类方法loginInEvent均）结束 ");
    }

    /**
     * 发送登出事件
     *
     * @param context 上下文
     */
    public static void sendLogoutEvent(Context context) {
        // Delegates with waitDone false, so the event map carries no __wait_done entry.
        sendLogoutEvent(context, false);
    }

    /**
     * 发送登出事件
     *
     * @param context  上下文
     * @param waitDone 是否同步
     */
    public static void sendLogoutEvent(Context context, boolean waitDone) {
        LogHandler.i(TAG, "send logout success event");
        MapScriptable<String, Object> scriptable = new MapScriptable<>();
        scriptable.put("success", "true");
        // The flag is only added when true; a false value leaves the key absent rather than
        // present as false.
        if (waitDone) {
            scriptable.put("__wait_done", waitDone);
        }
        // The order matters: the app event, then the system event component, then navigation to
        // the login page with the logout event in the query.
        AppFactory.instance().triggerEventSync(context.getApplicationContext(), "uc_on_logout", scriptable);
        SystemEventCom systemEventCom = (SystemEventCom) AppFactory.instance().
                getComponent("KEY_APP_FACTORY_SystemEventCom_ID");
        systemEventCom.sentLogOutEvent(context.getApplicationContext(), scriptable);
        AppFactory.instance().goPage(context, "cmp://com.nd.sdp.uc_component/login?event=uc_on_logout");
    }

    /**
     * 执行完拦截器后，开始进入时执行
     *
     * @param context
     * @param onAfterLoginListener
     */
    public static void afterLogin(final Context context, final OnAfterLoginListener onAfterLoginListener) {
        // Each call builds a fresh parameter with an empty Bundle; the interceptor chain receives
        // it and passes it back to onContinue.
        InterceptorParam param = new InterceptorParam()
                .with(new Bundle())
                .withContext(context);

        InterceptorCallback callback = new InterceptorCallback() {
            @Override
            public void onContinue(InterceptorParam param) {
                // The property is a string; an empty or non-"true" value parses as false.
                // Navigation is skipped only when guest mode is on and the guest-login force flag
                // is off. Example: open_guest_mode "true" and force false stay on the current
                // page; force true navigates.
                if (!Boolean.parseBoolean(getProperty("open_guest_mode", ""))
                        || mGuestLoginForce) {
                    goToNextPage(context);
                }
                // The listener is called whether or not navigation happened, and only when the
                // chain continues.
                if (onAfterLoginListener != null) {
                    onAfterLoginListener.onAfterLogin(context);
                }
            }

            @Override
            public void onInterrupt(Throwable exception) {
                // When an interceptor interrupts, only a warning is logged: no navigation and no
                // listener call.
                Logger.w(TAG, Log.getStackTraceString(exception));
            }
        };

        InterceptorManager.getInstance().doAfterLoginWithInterceptions(param, callback);
    }

    /**
     * Bounded queue of commands to run after login. It holds up to 1000 entries; add on a full
     * queue throws IllegalStateException.
     */
    private static Queue<ApfCommand> mLoginSuccessCommands = new ArrayBlockingQueue<ApfCommand>(1000) {
    };

    /**
     * Drains the queue in insertion order until poll returns null, so commands enqueued while
     * others execute are also run in the same call.
     */
    public static void doLoginSuccessCommands() {
        ApfCommand command = mLoginSuccessCommands.poll();

        while (command != null) {
            long startTime = System.currentTimeMillis();

            // A failing command is logged and skipped; draining continues with the next one.
            try {
                command.execute();
            } catch (Exception ex) {
                Logger.w(TAG, "LoginSuccessCommand.execute:" + ex.getMessage());
            } finally {
                // Runs in finally so elapsed time is logged for both successful and failed
                // commands.
                Logger.i(TAG, "命令" + command.getClass().getName() + "处理时间:" + (System
                        .currentTimeMillis() - startTime) + "ms");
            }

            command = mLoginSuccessCommands.poll();
        }
    }

    /**
     * 是否使用数据分析
     */
    private static boolean mIsUseDataAnalytics = true;

    /**
     * 发送setUserResult事件
     *
     * @param context 上下文
     * @param result  setCurrentUser 结果
     */
    public static void sendSetCurrentUserResultEvent(Context context, boolean result) {
        LogHandler.d(TAG, "sendSetCurrentUserResultEvent");
        MapScriptable<String, Object> scriptable = new MapScriptable<>();
        // __wait_done is always true here, and the trigger is synchronous; unlike the login and
        // logout events, the passed context is used as is, not its application context.
        scriptable.put("result", result);
        scriptable.put("__wait_done", true);
        AppFactory.instance().triggerEventSync(context, "uc_set_current_user_result", scriptable);
    }

    /**
     * 跳转到登录成功后的下一页
     *
     * @param context
     */
    public static void goToNextPage(Context context) {
        // The target URL comes from the login page config, with the main tab page as the default
        // when the property is absent.
        String loginSuccessPageUrl = UcComponentUtils.getLoginPageConfig().getProperty("login_success_page",
                "cmp://com.nd.smartcan.appfactory.demo.main_component/main?pageid=tab");

        // 结束登陆流程追踪 - Long:毫秒数
        DataCollection.stopMethodTracing(context, "appFactoryPerformance", "app_life_timegopage_uc_end",
                Long.toString(System.currentTimeMillis()));
        LogHandler.d(TAG, "登录成功, goPage 至下一页, login_success_page = " + loginSuccessPageUrl);
        AppFactory.instance().getIApfPage().goPage(context, loginSuccessPageUrl);
    }

    public static void goToAgreementSuccessPage(Context context) {
        // Reads agreement_success_page and falls back to the login page itself when it is not
        // configured.
        String loginSuccessPageUrl = UcComponentUtils.getLoginPageConfig().getProperty("agreement_success_page",
                "cmp://com.nd.sdp.uc_component/login");
        AppFactory.instance().getIApfPage().goPage(context, loginSuccessPageUrl);
    }

    /**
     * @param file
     * @return
     */
    @Deprecated
    public static byte[] getBytes(File file) {
        // Returns null when reading fails; the partial buffer is discarded because toByteArray is
        // only reached after a complete read.
        byte[] buffer = null;
        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;
        try {
            fis = new FileInputStream(file);
            bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            // Copies in 1000-byte chunks; n is the count actually read, so the last short chunk is
            // written without trailing garbage.
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            buffer = bos.toByteArray();
        } catch (IOException e) {
            Logger.w(TAG, "getBytes:" + e.getMessage());
        } finally {
            try {

                // The streams are closed in the finally block whether or not reading succeeded;
                // the null checks cover a failed FileInputStream open.
                if (bos != null) {
                    bos.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                Logger.w(TAG, "getBytes:" + e.getMessage());
            }

        }
        return buffer;
    }

    /**
     * 判断当前网络状态
     *
     * @param context
     * @return true : 网络可用, false: 网络不可用
     */
    public static boolean JudgeNetWorkStatus(Context context) {
        // A null context reports no network rather than throwing.
        if (context == null) {
            return false;
        }

        boolean bIsNetworkAvailable = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        // No active network yields false; otherwise the result is the active network's
        // availability flag.
        if (activeNetInfo != null) {
            bIsNetworkAvailable = activeNetInfo.isAvailable();
        }

        return bIsNetworkAvailable;
    }

    /**
     * Colors the last count characters orange. count must be between 0 and partTip.length(), or
     * setSpan throws. Example: a 20-character tip with count 11 spans indexes 9 to 20.
     */
    public static SpannableStringBuilder processTip(Context context, String partTip, int count) {
        SpannableStringBuilder sb = new SpannableStringBuilder(partTip);

        ForegroundColorSpan span = new ForegroundColorSpan(
                context.getResources().getColor(R.color.skin_uc_component_orange));

        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the colored range from taking
        // the color.
        sb.setSpan(span, partTip.length() - count, partTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }

    /**
     * 处理提示颜色
     *
     * @param context
     * @param partTip
     */
    public static SpannableStringBuilder processTip(Context context, String partTip) {
        // Fixed count of 11, so the tip must be at least 11 characters long.
        return processTip(context, partTip, 11);
    }

    /**
     * 发送数据分析事件
     *
     * @param context       上下文
     * @param operateName   操作名称
     * @param operateParam  操作属性
     */
    public static void sentDataAnalyticsEvent(Context context, String operateName, Object operateParam) {
        // Returns silently when analytics were turned off by useDataAnalytics.
        if(!mIsUseDataAnalytics) {
            return;
        }

        // Any exception from building or triggering the event is logged and swallowed, so callers
        // never fail because of analytics.
        try {
            MapScriptable<String, Object> map = new MapScriptable<>();
            map.put("operate_name", operateName);
            map.put("operate_param", operateParam);
            AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", map);
            Logger.i(TAG, "event:appfactory_data_analytics_event, operateName:" + operateName);
        }catch(Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     * 指定数据分析开关
     *
     * @param context 上下文
     */
    public static void useDataAnalytics(Context context) {
        // A null context is only logged; execution continues and the same null is passed on to the
        // event trigger.
        if (context == null) {
            Logger.w(TAG, "参数为空");
        }

        try {
            // The config value is stored in the shared flag for all later sentDataAnalyticsEvent
            // calls; on an exception the previous value stays.
            mIsUseDataAnalytics = UcComponentUtils.getConfigBean().getPropertyBool("is_use_data_analytics", true);
            if (mIsUseDataAnalytics) {
                sentDataAnalyticsEvent(context, "openActivityDurationTrack", false);
            }
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     * 获取所有NodeItem节点
     */
    public static List<OrgNode> getNodeItems() {
        // Stays null unless node_items is an ArrayList, which makes the method return null below.
        List<LinkedHashMap> nodeItems = null;
        try {
            // Null is returned when there is no current user, no user info, or empty org info; an
            // AccountException is printed and also leads to null.
            CurrentUser tempUser = UCManager.getInstance().getCurrentUser();
            if(tempUser == null) {
                return null;
            }

            User tempUserInfo = tempUser.getUserInfo(true);
            if(tempUserInfo == null) {
                return null;
            }

            Map<String, Object> userInfo = tempUserInfo.getOrgExInfo();
            if(userInfo == null || userInfo.size() <= 0) {
                return null;
            }

            if (userInfo.containsKey("node_items")) {
                Object listObj = userInfo.get("node_items");
                if (listObj != null && listObj instanceof ArrayList) {
                    // Unchecked cast: elements are expected to be LinkedHashMap entries parsed
                    // from the server's org info.
                    nodeItems = (ArrayList<LinkedHashMap>) listObj;
                }
            }
        } catch (AccountException e) {
            e.printStackTrace();
        }

        // An absent or empty list returns null rather than an empty list, so callers must check
        // for null.
        if (nodeItems == null || nodeItems.isEmpty()) {
            return null;
        }

        List<OrgNode> nodeList = new ArrayList<>();
        // Null entries are skipped. An entry whose node_id is missing, not a string or not numeric
        // throws inside the try, is logged and dropped. The remaining nodes keep their original
        // order.
        for (LinkedHashMap childMap : nodeItems) {
            if (childMap == null) {
                continue;
            }

            try {
                String nodeID = (String) childMap.get("node_id");
                String nodeName = (String) childMap.get("node_name");
                String nodeFullName = (String) childMap.get("node_full_name");

                OrgNode tempOrgNode = new OrgNode();
                // node_id must be a decimal string such as "1024", which becomes 1024L; a null id
                // makes Long.valueOf throw and the entry is dropped.
                tempOrgNode.setNodeId(Long.valueOf(nodeID));
                tempOrgNode.setNodeName(nodeName);
                tempOrgNode.setNodeFullName(nodeFullName);
                nodeList.add(tempOrgNode);
            }catch(Exception e) {
                LogHandler.e(TAG, "从用户信息获取nodeitems发生异常，请确认服务端数据是否有误");
            }
        }

        return nodeList;
    }

    public static long getNodeId() {
        // 0 is returned when there is no current user, no user info, or the lookup throws
        // AccountException; 0 is also MapHelper's default for a missing key.
        long nodeId = 0;

        if (UCManager.getInstance().getCurrentUser() != null ) {
            try {
                User user = UCManager.getInstance().getCurrentUser().getUserInfo(true);
                if(user != null) {
                    nodeId = MapHelper.getLongValueByKey(user.getOrgExInfo(), "node_id", 0);
                }
            } catch (AccountException e) {
                Logger.w(TAG, "getNodeId:" + e.getMessage());
            }
        }

        return nodeId;
    }

    /**
     * @param emailAddress
     * @return
     * @Description: 验证邮箱地址是否有效
     */
    public static boolean isValidEmail(String emailAddress) {
        // The whole string must match, not just a substring.
        return EMAIL_PATTERN.matcher(emailAddress).matches();
    }

    /**
     * 根据邮箱地址获取主页链接
     *
     * @param emailAddress
     * @return
     */
    public static String getEmailHost(String emailAddress) {
        // Returns "" when the input has no usable suffix; otherwise a configured host or a default
        // built from the suffix.
        String result = "";
        String targetMail = getSuffixFormEmail(emailAddress);
        if(!TextUtils.isEmpty(targetMail)) {
            // Both lists come from comma-separated config strings and are matched by index: the
            // suffix at position i maps to the host at position i.
            String suffixStr = UcComponentUtils.getLoginPageConfig().getProperty("email_suffix_list", "");
            String hostStr = UcComponentUtils.getLoginPageConfig().getProperty("email_host_list", "");
            if (!TextUtils.isEmpty(suffixStr) && !TextUtils.isEmpty(hostStr)) {
                //拆分字符串
                List<String> suffixList = Arrays.asList(suffixStr.split(","));
                List<String> hostList = Arrays.asList(hostStr.split(","));
                // With unequal list lengths the lists are ignored and only the default host below
                // is used.
                if (suffixList.size() == hostList.size()) {
                    for (int i = 0; i < suffixList.size(); i++) {
                        // Matching ignores case and does not break, so with duplicate suffixes the
                        // last matching index wins. Example: suffixes "s1,s2,s2" and hosts
                        // "h1,h2,h3" with target "S2" give "h3".
                        if (targetMail.equalsIgnoreCase(suffixList.get(i))) {
                            result = hostList.get(i);
                        }
                    }
                } else {
                    Logger.w(TAG, "邮件后缀列表和邮件主页列表数量不一致，请检查配置");
                }
            }

            // Covers no match, missing config or mismatched lists: the default host is the suffix
            // prefixed with an http scheme and a mail label.
            if(TextUtils.isEmpty(result)) {
                result = "http://mail." + targetMail;
            }
        }

        return result;
    }

    /**
     * 获取邮箱的后缀名
     *
     * @param emailAddress 邮箱地址
     */
    private static String getSuffixFormEmail(String emailAddress) {
        // Input without "@" is returned whole. Null or empty input is returned as is, so
        // getEmailHost treats it as no suffix.
        String result = emailAddress;
        if (!TextUtils.isEmpty(emailAddress)) {
            //截取@后面的字符串
            int offset = emailAddress.indexOf("@");
            if (offset >= 0) {
                // Takes everything after the first "@"; an address ending in "@" yields "".
                result = emailAddress.substring(offset + 1, emailAddress.length());
            }

        }
        return result;
    }

    /**
     * 初始化三方登录
     *
     * @return
     */
    public static List<IThirdPlatformAuthFactory> getThirdPlatformAuthFactorys() {
        // The init event fires first so third-party platforms can register their factories before
        // the list is read.
        AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "event_third_login_init", null);

        List<IThirdPlatformAuthFactory> authFactorys = ThirdLoginManager.getInstance().getFactorys();
        // Sorts the manager's list in place and returns that same list object.
        Collections.sort(authFactorys, new Comparator<IThirdPlatformAuthFactory>() {
            @Override
            public int compare(IThirdPlatformAuthFactory lhs, IThirdPlatformAuthFactory rhs) {
                // 这里设置第三方登录的优先级
                String[] thirdPlatform = {"qq", "weixin", "sinawb", "facebook", "twitter", "nd99", "google"};

                // Order follows the array index. A platform not in the array gets index -1 and
                // sorts before all listed ones. Example: "qq" (0) comes before "google" (6), and
                // an unlisted platform comes before "qq".
                List<String> platforms = Arrays.asList(thirdPlatform);

                return platforms.indexOf(lhs.getPlatform()) - platforms.indexOf(rhs.getPlatform());
            }
        });

        return authFactorys;
    }

    public static void addLoginSuccessCommand(ApfCommand mLoginSuccessCommand) {
        // Null commands are ignored; others are appended to the end of the queue.
        if(mLoginSuccessCommand != null) {
            mLoginSuccessCommands.add(mLoginSuccessCommand);
        }
    }

    public static void clearLoginSuccessCommand() {
        // Drops pending commands without running them.
        mLoginSuccessCommands.clear();
    }

    public static String getProperty(String key, String defVal) {
        return getConfigBean().getProperty(key, defVal);
    }

    public static IConfigBean getConfigBean() {
        // Component-level config of the login component. getProperty, isGuestMode, sendLoginEvent
        // and useDataAnalytics read from here, not from the login page config.
        return AppFactory.instance().getLazyComponentBase("com.nd.sdp.uc_component").getComponentConfigBean();
    }

    public static String getPropertyOrgName() {
        return getProperty("org", "");
    }

    public static String getPropertyOrgNameOrVOrgName() {
        String orgName = getPropertyOrgName();
        // Falls back to v_org only when org is empty; the result can still be "".
        if (TextUtils.isEmpty(orgName)) {
            orgName = getPropertyVOrgName();
        }
        return orgName;
    }

    public static String getPropertyVOrgName() {
        return getProperty("v_org", "");
    }

    public static String getAppId() {
        // Reads the framework environment value, not the component config; "" when unset.
        return AppFactory.instance().getEnvironment("appid", "");
    }

    /**
     * 验证码获取的appid
     *
     * @return
     */
    public static String getCaptchaAppId() {
        String appId = getAppId();
        // Fallback chain: appid, then org, then v_org; each step only runs if the previous value
        // is empty, and "" is possible.
        if (TextUtils.isEmpty(appId)) {
            appId = UcComponentUtils.getPropertyOrgName();
        }
        if (TextUtils.isEmpty(appId)) {
            appId = UcComponentUtils.getPropertyVOrgName();
        }
        return appId;
    }

    public static boolean isGuestLoginForce() {
        // Read by afterLogin to force navigation to the next page even in guest mode.
        return mGuestLoginForce;
    }

    public static void setGuestLoginForce(boolean guestLoginForce) {
        mGuestLoginForce = guestLoginForce;
    }

    /**
     * Static flag shared across the process; it keeps its value until changed by
     * setGuestLoginForce.
     */
    private static boolean mGuestLoginForce = false;


    public static boolean isGuestMode() {
        // Reads the same key as afterLogin, but as a boolean with a false default instead of a
        // parsed string.
        return getConfigBean().getPropertyBool("open_guest_mode", false);
    }

    /**
     * 发送Token登录结果事件
     *
     * @param context 上下文
     * @param result  Token登录结果
     */
    public static void sendTokenLoginResultEvent(Context context, boolean result) {
        Logger.i(TAG, "sendTokenLoginResultEvent");
        MapScriptable<String, Object> scriptable = new MapScriptable<>();
        scriptable.put("result", result);
        // Sent synchronously with __wait_done always true, like the set-current-user result event.
        scriptable.put("__wait_done", true);
        AppFactory.instance().triggerEventSync(context, "uc_token_login_result", scriptable);
    }

    public static void setLoginInfo(final String account) {
        // An empty account keeps the previously stored account and, further down, marks the login
        // as third-party.
        if (!TextUtils.isEmpty(account)) {
            PreferencesConfig.getInstance(AppContextUtils.getContext()).setAccount(account);
        }
        // The uid, auto-login flag and org names are saved on every call, whatever the login type.
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setUId(UCManager.getInstance().getCurrentUserId());
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setAutoLogin(true);
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setOrgName(getPropertyOrgName());
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setVOrgName(getPropertyVOrgName());

        // Defaults when there is no current user: org id 0 and account type "org". The org id
        // stays 0 when the user or its org info is null or lacks org_id.
        long orgId = 0;
        String accountType = "org";
        if (UCManager.getInstance().getCurrentUser() != null) {
            if (UCManager.getInstance().getCurrentUser().getUser() != null && UCManager.getInstance().getCurrentUser()
                    .getUser().getOrgExInfo() != null) {
                orgId = MapHelper.getLongValueByKey(UCManager.getInstance().getCurrentUser().getUser().getOrgExInfo(), "org_id", 0);
            }
            accountType = UCManager.getInstance().getCurrentUser().getAccountType();
        }
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setOrgId(orgId);
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setAccountType(accountType);

        //一波操作之后，保存登录方式
        boolean isLoginThirdPlatform = TextUtils.isEmpty(account);
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setLoginThirdPlatform(isLoginThirdPlatform);
    }

    /**
     * 获取登录场景
     *
     * @return 登录场景
     */
    public static int getUcLoginScene() {
        // Integer scene value from the login page config, with 0 when it is not set.
        return UcComponentUtils.getLoginPageConfig().getPropertyInt("uc_login_scene", 0);
    }

    /**
     * 获取注册额外信息
     *
     * @param loginName 登录名
     * @return
     */
    public static String getRegisterExtraInfo(String loginName, String defaultOrgName, long defaultNodeId) {
        // Stays "" when the map is null or empty or serialization fails, so callers get an empty
        // string rather than null.
        String registerExtraInfo = "";
        try {
            Map<String, String> registerExtraMap = getRegisterExtraMap(loginName, defaultOrgName, defaultNodeId);
            if (registerExtraMap == null || registerExtraMap.isEmpty()) {
                return registerExtraInfo;
            }
            // Serializes the map as a JSON object of string keys and values.
            registerExtraInfo = Json2Std.getObectMapper().writeValueAsString(registerExtraMap);
        } catch (JsonProcessingException e) {
            Logger.e(TAG, "getRegisterExtraInfo:" + e.getMessage());
        }
        return registerExtraInfo;
    }

    /**
     * 获得注册的额外信息的map
     *
     * @param loginName
     * @param defaultOrgName
     * @param defaultNodeId
     * @return
     */
    public static Map<String, String> getRegisterExtraMap(String loginName, String defaultOrgName, long
            defaultNodeId) {
        // Returns false, so execution always continues and builds the map.
        if (isSdpMigrated()) {
            return null;
        }

        // ConcurrentHashMap rejects null values, so when loginName is empty defaultOrgName must be
        // non-null, or put throws NullPointerException.
        Map<String, String> registerExtraMap = new ConcurrentHashMap<>();
        // Without a login name the default org is the org_name. With one, the login name becomes
        // org_name and a non-empty default org goes under its own key.
        if (TextUtils.isEmpty(loginName)) {
            registerExtraMap.put("org_name", defaultOrgName);
        } else {
            registerExtraMap.put("org_name", loginName);
            if (!TextUtils.isEmpty(defaultOrgName)) {
                //根据登录名作为orgName的key
                registerExtraMap.put("default_register_org_name", defaultOrgName);
            }
        }

        // node_id is added only when positive, and as a decimal string. Example: 1024 becomes
        // "1024"; 0 or negative is omitted.
        if (defaultNodeId > 0) {
            registerExtraMap.put("node_id", String.valueOf(defaultNodeId));
        }
        return registerExtraMap;
    }

    /**
     * 获取服务配置属性配置信息
     * 从 【ServiceConfigBean】 中获取
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getServiceProperty(final String key, String defaultValue) {
        // Reads from the service config bean of the login component, which is separate from both
        // the page config and the component config.
        return AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.uc_component")
                .getProperty(key, defaultValue);
    }
    /**
     * 标识 accountV4 接口是否已被迁移至SDP
     * @return true 已被迁移至SDP
     */
    public static boolean isSdpMigrated() {
        return false;
    }
}
