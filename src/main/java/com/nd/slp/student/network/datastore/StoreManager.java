/*
 * Single shared manager that sets the default Realm configuration and starts the refresh chain:
 * common codes first, then each course's tags.
 */
package com.nd.slp.student.network.datastore;

import com.nd.smartcan.frame.util.AppContextUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * 存储服务管理类
 */
public class StoreManager {

    private StoreManager() {
    }

    /**
     * The instance is created once, on the first getInstance call, through JVM class
     * initialization of this holder.
     */
    private static class SingletonHolder {
        private static final StoreManager INSTANCE = new StoreManager();
    }

    public static final StoreManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 设置默认数据库配置并刷新公共代码数据
     */
    public void refreshStore() {
        // On a schema change the database is deleted rather than migrated, and since the timestamp
        // rows go with it, the next requests fetch full data.
        RealmConfiguration config = new RealmConfiguration.Builder(AppContextUtils.getContext())
                .name("slp_student.realm")
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(1L)
                .build();

        // This must run before the CommonCodeStore below is built, because its constructor calls
        // Realm.getDefaultInstance().
        Realm.setDefaultConfiguration(config);
        new CommonCodeStore().update();

    }
}
