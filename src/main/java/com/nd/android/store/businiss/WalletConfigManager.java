/*
 * Caches the wallet currency configuration and looks up a currency's name, unit or prefix by its
 * code. fetchData registers a one-shot observer on the payment currency key-value provider, under
 * a fixed JSON query key, and then requests that key. When the observer fires, a non-empty value
 * is written to SearchRecordStore under "wallcurrencyconfig". The optional callback is then
 * notified and the observer removes itself. Each lookup re-reads and re-parses the stored string,
 * so lookups give empty strings while nothing is stored.
 */
package com.nd.android.store.businiss;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nd.android.store.util.SearchRecordStore;
import com.nd.android.store.view.bean.WallCurrencyConfig;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WalletConfigManager {
    private static final String TAG = WalletConfigManager.class.getName();
    private Context mContext;
    /**
     * Eager singleton: the constructor runs at class load and reads the application context from
     * AppFactory, so AppFactory must be ready before this class is first touched.
     */
    private static WalletConfigManager ourInstance = new WalletConfigManager();
    private static String sSCIJsonString = "";
    static {
        // The query key {"source_component_id":"com.nd.social.socialshop"} is built once here. The
        // same string must be used for both addObserver and getString, or the observer would not
        // match the request.
        JsonObject obj = new JsonObject();
        obj.addProperty("source_component_id", "com.nd.social.socialshop");
        sSCIJsonString = obj.toString();
    }

    private WalletConfigManager() {
        mContext = AppFactory.instance().getApplicationContext();
    }

    public static WalletConfigManager getInstance() {
        return ourInstance;
    }

    public interface ConfigStatusCallBack {
        void onWalletConfigLoadComplete();
    }

    public void setWallCurrencyConfig(String walletCurrencyConfig) {
        SearchRecordStore.getInstance(mContext).putString("wallcurrencyconfig", walletCurrencyConfig);
    }

    /**
     * Expects the stored text to be a JSON object holding a "currencies" array, deserialized by
     * Gson into a new list on every call. Returns null when nothing is stored, and callers check
     * for that null.
     */
    public List<WallCurrencyConfig> getWallCurrencyConfigList() {
        String config = SearchRecordStore.getInstance(mContext).getString("wallcurrencyconfig");
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        JsonParser parser = new JsonParser();
        // Gson's getAsJsonObject throws if the stored text parses to something other than a JSON
        // object.
        JsonObject json = parser.parse(config).getAsJsonObject();
        JsonArray array = json.getAsJsonArray("currencies");
        Type t = new TypeToken<ArrayList<WallCurrencyConfig>>(){}.getType();
        Gson gson = new Gson();
        ArrayList<WallCurrencyConfig> list = gson.fromJson(array, t);
        return list;
    }

    /**
     * Linear scan of a freshly parsed list in which the first entry whose code equals type wins.
     * For example, with entries coded "A" and "B", getName("B") returns B's name, while "b" or an
     * unknown code returns "".
     */
    public String getName(String type) {
        List<WallCurrencyConfig> walletConfigList = getWallCurrencyConfigList();
        if (null == walletConfigList) {
            return "";
        }

        for (WallCurrencyConfig temp : walletConfigList) {
            // The match is exact and case-sensitive.
            if (temp.getCode().equals(type)) {
                return temp.getName();
            }
        }
        return "";
    }

    /**
     * Same lookup as getName, returning the unit; "" when no config is stored or no code matches.
     */
    public String getUnit(String type) {
        List<WallCurrencyConfig> walletConfigList = getWallCurrencyConfigList();
        if (null == walletConfigList) {
            return "";
        }
        for (WallCurrencyConfig temp : walletConfigList) {
            if (temp.getCode().equals(type)) {
                return temp.getUnit();
            }
        }
        return "";
    }

    /**
     * Same lookup as getName, returning the prefix; "" when no config is stored or no code
     * matches.
     */
    public String getPrefix(String type) {
        List<WallCurrencyConfig> walletConfigList = getWallCurrencyConfigList();
        if (null == walletConfigList) {
            return "";
        }
        for (WallCurrencyConfig temp : walletConfigList) {
            if (temp.getCode().equals(type)) {
                return temp.getPrefix();
            }
        }
        return "";
    }

    public void fetchData() {
        initWalletConfig(null);
    }

    public void fetchData(ConfigStatusCallBack statusCallback) {
        initWalletConfig(statusCallback);
    }

    private void initWalletConfig(ConfigStatusCallBack statusCallback) {
        // A weak reference lets the pending observer avoid holding the caller alive. If the
        // callback has been collected by the time data arrives, the completion notice is silently
        // skipped.
        final WeakReference<ConfigStatusCallBack> backRef = new WeakReference<>(statusCallback);
        final IKvDataProvider walletKvProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:currency");
        // With no provider registered, the method returns without ever invoking the callback.
        if (null == walletKvProvider) {
            return;
        }
        walletKvProvider.addObserver(sSCIJsonString, new IKvDataObserver() {
            @Override
            public void onChange(KvDataProviderBase kvDataProviderBase, String s, String s1) {
                // An empty value leaves any previously stored config in place, but the callback
                // below is still notified.
                if (!TextUtils.isEmpty(s1)) {
                    WalletConfigManager.getInstance().setWallCurrencyConfig(s1);
                }
                ConfigStatusCallBack callBack = backRef.get();
                if (null != callBack) {
                    callBack.onWalletConfigLoadComplete();
                }
                // Removing itself makes each fetch a one-shot listener, so repeated fetchData
                // calls do not pile up observers.
                walletKvProvider.removeObserver(this);
            }
        });
        // Runs after addObserver so that a value delivered during this call already reaches the
        // observer.
        walletKvProvider.getString(sSCIJsonString);
    }
}
