/*
 * Stores two per-user sync switches, auto sync and auto sync over mobile network, in one private
 * SharedPreferences file. getsInstance hands out a single shared object, and init must be called
 * before the values mean anything. Until then every getter returns false and every setter does
 * nothing.
 */
package com.nd.module_cloudalbum.sdk.sync.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.module_cloudalbum.ui.util.im.ImUtil;

/**
 * 同步设置preference
 */
public class SyncSettingPreferences {
    public static final String KEY_AUTO_SYNC_ALLOW_MOBILE_NETWORK = "key_auto_sync_allow_mobile_network";
    public static final String KEY_AUTO_SYNC = "key_auto_sync";
    private SharedPreferences mPreferences;
    /**
     * Stays null until the first getsInstance call, which creates it under the class lock.
     */
    private static SyncSettingPreferences sInstance ;

    public synchronized static SyncSettingPreferences getsInstance(){
        if(sInstance == null){
            sInstance = new SyncSettingPreferences();
        }
        return sInstance;
    }

    /**
     * 初始化
     */
    public void init(Context context){
        // The file name joins a fixed prefix, the package name and ImUtil.getCurrentUid(), so each
        // user gets a separate file. Calling init again switches the instance to the file for the
        // new uid.
        mPreferences = context.getSharedPreferences(
                "sync_setting_sp" + context.getPackageName() + ImUtil.getCurrentUid(), Context.MODE_PRIVATE);
    }

    /**
     * 是否开启通过移动网络自动同步
     */
    public boolean isAutoSyncAllowMobileNetworkEnable(){
        if (mPreferences == null){
            return false;
        }
        return mPreferences.getBoolean(KEY_AUTO_SYNC_ALLOW_MOBILE_NETWORK, false);
    }

    /**
     * 是否开启自动同步
     */
    public boolean isAutoSyncEnable(){
        if (mPreferences == null){
            return false;
        }
        return mPreferences.getBoolean(KEY_AUTO_SYNC, true);
    }

    /**
     * 开启或关闭通过移动网络自动同步
     * @param isEnable 是否开启
     */
    public void setAutoSyncAllowMobileNetworkEnable(boolean isEnable){
        if(mPreferences != null){
            // commit() writes synchronously, so a read right after the call sees the new value.
            mPreferences.edit().putBoolean(KEY_AUTO_SYNC_ALLOW_MOBILE_NETWORK, isEnable).commit();
        }
    }

    /**
     * 开启或关闭自动同步
     * @param isEnable 是否开启
     */
    public void setAutoSyncEnable(boolean isEnable){
        if(mPreferences != null){
            mPreferences.edit().putBoolean(KEY_AUTO_SYNC, isEnable).commit();
        }
    }
}
