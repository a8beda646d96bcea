/*
 * Lazily creates a single process-wide holder that initializes Realm with the application context
 * and builds one configuration for the named database file. Each getRealm call opens a Realm
 * against that configuration.
 */
package com.nd.sdp.slp.datastore;

import com.nd.smartcan.appfactory.AppFactory;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class StoreManager {
    private static final String DATABASE_NAME   = "slp_student_datastore.realm";
    private static final int DATABASE_VERSION = 6;

    /**
     * Volatile, so the double-checked locking in getInstance works: the second null check inside
     * the lock stops two threads from creating separate instances.
     */
    private static volatile StoreManager mInstance = null;
    private RealmConfiguration mConfig;

    public static StoreManager getInstance() {
        if (mInstance == null) {
            synchronized (StoreManager.class) {
                if (mInstance == null) {
                    mInstance = new StoreManager();
                }
            }
        }
        return mInstance;
    }
    private StoreManager() {
        // Realm.init has to run before the configuration is built or any Realm is opened.
        Realm.init(AppFactory.instance().getIApfApplication().getApplicationContext());

        AppFactory.instance().getEnvironment("env", "0").hashCode();
        // If the schema version or the DataStoreModule classes change, the stored database is
        // deleted and recreated instead of migrated.
        mConfig = new RealmConfiguration.Builder()
                .name(DATABASE_NAME)
                .modules(new DataStoreModule())
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(DATABASE_VERSION)
                .build();
    }

    public Realm getRealm() {
        return Realm.getInstance(mConfig);
    }
}
