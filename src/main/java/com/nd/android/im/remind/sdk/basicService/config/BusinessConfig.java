/*
 * Collects the remind component's environment in one place. It reads configuration properties from
 * the app-factory config manager and exposes the current user ID and the application context.
 * Per-user values are delegated to AlarmSpConfig. Each per-user helper resolves AlarmSpConfig for
 * the current uid on every call, so its reads and writes follow whichever user is logged in at
 * that moment. The class also holds paging, timing and config-key constants.
 */
package com.nd.android.im.remind.sdk.basicService.config;

import android.content.Context;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

import java.io.File;

public class BusinessConfig {

    private static BusinessConfig mInstance;

    /**
     * Synchronized lazy singleton; the instance holds no per-user state, so one object serves
     * every user.
     */
    public synchronized static BusinessConfig getInstance() {
        if (mInstance == null) {
            mInstance = new BusinessConfig();
        }
        return mInstance;
    }

    //一页最大拉取数据条数
    public static int PageSize = 50;
    //提醒服务名称的配置键
    public static final String REMIND_SERVICE_NAME = "REMIND_SERVICE_NAME";
    //强提醒服务的配置键
    public static final String STRONG_REMIND_SERVICE_NAME = "STRONG_REMIND_URL";
    //提醒Api地址的配置键
    public static final String REMIND_CONFIG_API_BASE_URL_API = "REMIND_CONFIG_API_BASE_URL_API";
    //闹钟Api地址的配置键
    public static final String ALARM_CONFIG_API_BASE_URL = "ALARM_CONFIG_API_BASE_URL";
    //分钟毫秒数
    public static final long Min = 60 * 1000;
    //最近提醒的过期时长（30天，毫秒）
    public static final Long RECENT_EXPIRE = 1000 * 60 * 60 * 24 * 30l;

    //稍后提醒的时间（秒）
    public static final int REMIND_ME_LATER_SECOND = 10 * 60;

    //结束时间过后的延迟时长（毫秒）
    public static final Long Alarm_EXPIRE_DELAY = 1 * 60 * 1000l;

    /**
     * Returns null when the component configuration can't be found, but "" when it exists without
     * this key, so callers see two different "no URL" results.
     */
    public String getBaseUrl() {
        IConfigBean iConfigBean = getIConfigBean();
        if (iConfigBean == null) {
            return null;
        }
        return iConfigBean.getProperty(REMIND_CONFIG_API_BASE_URL_API, "");
    }

    /**
     * Goes through the config manager to the service bean for the remind component, returning null
     * if either step yields nothing.
     */
    private IConfigBean getIConfigBean() {
        IConfigManager service = AppFactory.instance().getConfigManager();
        if (service == null) {
            return null;
        }
        IConfigBean remindBean = service.getServiceBean("com.nd.social.remindcomponent");
        if (remindBean == null) {
            return null;
        }
        return remindBean;
    }

    /**
     * Same lookup as getIConfigBean, but for the reminder page configuration.
     */
    public IConfigBean getPageConfigBean() {
        IConfigManager service = AppFactory.instance().getConfigManager();
        if (service == null) {
            return null;
        }
        IConfigBean pageBean = service.getPageConfigBean("cmp://com.nd.social.remindcomponent/reminder");
        if (pageBean == null) {
            return null;
        }
        return pageBean;
    }

    /**
     * Zero or negative IDs collapse to 0, so 0 means "no valid user". Both the preferences file
     * name and the database file name embed this value.
     */
    public long getUserID() {
        long uid = UCManager.getInstance().getCurrentUserId();
        if (uid <= 0) {
            return 0;
        } else {
            return uid;
        }
    }

    public Context getContext() {
        return AppFactory.instance().getApplicationContext();
    }

    /**
     * Resolves AlarmSpConfig with the current uid on each call, replacing the shared instance if
     * the user has changed since the last call.
     */
    public long getLastAlarmUpdateTime() {
        return AlarmSpConfig.getInstance(getContext(), getUserID()).getLastAlarmUpdateTime();
    }

    public void setLastAlarmUpdateTime(long time) {
        AlarmSpConfig.getInstance(getContext(), getUserID()).setLastAlarmUpdateTime(time);
    }

    public void saveInt(String key, int value) {
        AlarmSpConfig.getInstance(getContext(), getUserID()).saveInt(key, value);
    }

    public int getInt(String key) {
        return AlarmSpConfig.getInstance(getContext(), getUserID()).getInt(key);
    }

    /**
     * For uid 42 the result is the absolute path of "alarm_42.db" in the app's database directory,
     * and "alarm_0.db" when no user is set. A missing parent directory is created with a
     * single-level mkdir. If getDatabasePath returns null or the mkdir fails, "" is returned.
     */
    public String getDbPath() {
        String name = "alarm_" + getUserID() + ".db";
        File file = getContext().getDatabasePath(name);
        if (file == null) {
            return "";
        }
        if (file.getParentFile().exists() == false) {
            if (file.getParentFile().mkdir() == false) {
                return "";
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Falls back to "im_reminder" both when the component configuration is missing and when the
     * key is absent.
     */
    public String getRemindServiceName() {
        IConfigBean iConfigBean = getIConfigBean();
        if (iConfigBean == null) {
            return "im_reminder";
        }
        return iConfigBean.getProperty(REMIND_SERVICE_NAME, "im_reminder");
    }
}
