/*
 * Keeps server-provided configuration entries in the local Realm and serves them by key. Reads are
 * synchronous queries on the Realm opened in the constructor. On a miss, getSystemConfigAsync
 * fetches the full list through Retrofit and replaces every stored SystemConfig in one async
 * transaction. It then queries the remembered key again and answers the remembered callback. The
 * key and callback fields hold the state of the last getSystemConfigAsync call, so a later call
 * changes which request a pending server result answers.
 */
package com.nd.sdp.slp.datastore;

import android.content.Context;

import com.nd.slp.student.baselibrary.KeepRpoInterface;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.realmdata.SystemConfig;
import com.nd.sdp.slp.sdk.network.RequestClient;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 系统配置Store
 */
public class SystemConfigStore implements KeepRpoInterface {
    private static final String TAG = "SystemConfigStore";
    private Realm mRealm;
    public static final String KEY_EXAM_WENJUAN_URL = "exam_wenjuan_student_url";
    private Context mContext;
    private String key;
    private IStoreLoadBack<SystemConfig> callback;

    public SystemConfigStore(Context context) {
        // Every query and the async transaction reuse this Realm, and Realm instances are
        // thread-confined, so the store must stay on the thread that constructed it.
        mRealm = StoreManager.getInstance().getRealm();
        mContext = context;
    }

    /**
     * 手动触发更新
     */
    public void update() {
        Log.d(TAG, "update. ");
        // Does not set key or callback. When called on its own, the result goes to whatever
        // callback an earlier async call stored, or nowhere if there is none.
        loadDataFromServer();
    }

    /**
     * 根据key，同步获取SystemConfig
     * @param key    key
     * @return       SystemConfig 可能为 null
     */
    public SystemConfig getSystemConfig(String key) {
        // findFirst returns null when no row's config_key matches.
        return mRealm.where(SystemConfig.class).equalTo("config_key", key).findFirst();
    }

    /**
     * 根据key，异步获取SystemConfig
     * @param key      key
     * @param callback callback
     */
    public void getSystemConfigAsync(final String key, IStoreLoadBack<SystemConfig> callback) {
        // Stored before the lookup so that a server round trip started on a miss reports back to
        // this key and callback through onSuccess or onError.
        this.key = key;
        this.callback = callback;
        SystemConfig systemConfig = getSystemConfig(key);
        // On a hit the callback fires synchronously and no request is made, so stored values are
        // refreshed only by update or by a later miss.
        if (systemConfig == null) {
            //同时拉一次服务器
            update();
        } else {
            callback.loadBack(systemConfig);
        }
    }

    private void loadDataFromServer() {
        Log.d(TAG, "loadDataFromServer. ");
        RequestClient
                .buildService(mContext, SlpStoreService.class)
                .getConfig("").enqueue(
        new retrofit2.Callback<List<SystemConfig>>() {
            @Override
            public void onResponse(Call<List<SystemConfig>> call, Response<List<SystemConfig>> response) {
                List<SystemConfig> data = response.body();
                // A null or empty body is reported as an error and never reaches saveData, so
                // stored configs are not wiped.
                if (data == null || data.size() == 0) {
                    onError("data is empty");
                    return;
                }
                saveData(response.body());
            }

            @Override
            public void onFailure(Call<List<SystemConfig>> call, Throwable t) {
                onError("load server error");
            }
        });
    }

    private void saveData(final List<SystemConfig> data) {
        Log.d(TAG, "saveData ");
        if (data == null || data.size() <= 0) {
            Log.d(TAG, "saveData exit, cause by data is empty. ");
            return;
        }
        // The transaction runs on a background thread with its own Realm. Deleting all rows before
        // copyToRealmOrUpdate replaces the whole table, so keys the server no longer sends
        // disappear locally.
        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(SystemConfig.class);
                realm.copyToRealmOrUpdate(data);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "saveData executeTransactionAsync success. ");
                SystemConfigStore.this.onSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.d(TAG, "saveData executeTransactionAsync error. ");
                SystemConfigStore.this.onError("saveData executeTransactionAsync error. ");
            }
        });
    }

    private void onError(String msg) {
        if (callback != null) {
            callback.onError(msg);
        }
    }

    private void onSuccess() {
        if (callback != null) {
            // Reads again from the Realm instead of using the downloaded list, so the callback
            // gets a stored object. This can still be null if the server list lacked the key.
            SystemConfig systemConfig = getSystemConfig(key);
            callback.loadBack(systemConfig);
        }
    }
}
