/*
 * Runs favorite operations (add, delete and batch lookup) for script callers and publishes each
 * outcome as a JSON string through a key-value data provider registered with the app's data
 * center. Each operation builds an RxJava chain that calls FavoriteOperator on the io scheduler
 * and then switches to the main thread. There the result becomes a success or failure payload,
 * which providerData publishes under add_fav, del_fav or get_fav. addFilter must run before any
 * result is published or onDestroy is called, because it creates the mKvDataProviderBase that both
 * use.
 */
package com.nd.module_collections;

import android.util.Log;

import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.bean.FavoriteStatus;
import com.nd.module_collections.sdk.model.result.ResultPostSources;
import com.nd.module_collections.sdk.operator.FavoriteOperator;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.DefaultKvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionsComponentBridge {
    private static final String TAG = "CollectionsCmpBridge";

    public static final String COLLECTION_COMPONENT_PROVIDER_FILTER = "com.nd.module_collections.sync";

    final private String BRIDGE_KEY = "com.nd.module_collections";
    /**
     * Created by addFilter and null until then; every published payload goes through it.
     */
    private DefaultKvDataProviderBase mKvDataProviderBase;
    private ArrayList<String> mFilterList;

    private IDataCenter mDataCenter;

    /**
     * Only looks up the data center; nothing is registered until addFilter runs.
     */
    public CollectionsComponentBridge() {
        mDataCenter = AppFactory.instance().getDataCenter();
    }

    /**
     * Each call replaces the filter list and registers a new provider with the data center, and
     * later results go to that newest provider. The filters are copied in order; calling with no
     * arguments gives an empty list.
     */
    public void addFilter(String... filters) {
        mFilterList = new ArrayList<>();
        for (int i = 0; i < filters.length; i++) {
            mFilterList.add(filters[i]);
        }

        HashMap<String, String> innerChannelMap = new HashMap<>();
        innerChannelMap.put("test", "");
        mKvDataProviderBase = new DefaultKvDataProviderBase(BRIDGE_KEY, mFilterList, innerChannelMap);

        mDataCenter.addKvDataProvider(mKvDataProviderBase);
    }

    /**
     * 将数据放入需要通知的组建的map中
     *
     * @param key
     * @param data
     */
    public void providerData(String key, String data) {
        // Throws NullPointerException if addFilter has not run yet.
        mKvDataProviderBase.upDate(key, data);
    }

    /**
     * 新建收藏
     * @param params add_fav的对象
     */
    public synchronized void addFavorite(final MapScriptable params){
        // synchronized only covers building and subscribing the chain; the operator call runs
        // later on an io thread, so concurrent calls are not serialized end to end.
        Observable.create(new Observable.OnSubscribe<Favorite>() {

            @Override
            public void call(Subscriber<? super Favorite> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    Favorite favorite = null;
                    try {
                        // Resource and DAO errors are routed to onError, which publishes a failure
                        // payload carrying the exception message.
                        favorite = FavoriteOperator.addFavorite(params);
                    } catch (ResourceException e) {
                        subscriber.onError(e);
                    } catch (DaoException e) {
                        subscriber.onError(e);
                    }
                    subscriber.onNext(favorite);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Favorite>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "addFavorite " + e.getMessage());
                        failAddFavorite(e.getMessage());
                    }

                    @Override
                    public void onNext(Favorite favorite) {
                        // A null result without an exception is also published as a failure.
                        if (favorite != null){
                            successAddFavorite(favorite);
                        }else {
                            failAddFavorite("add Favorite fail!");
                        }
                    }
                });
    };

    /**
     * 从收藏夹中移除
     * @param params del_fav的对象
     */
    public synchronized void deleteFavorite(final MapScriptable params){
        Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    boolean deleteSuccess = false;
                    try {
                        // Parsing and re-formatting normalise the id, so "0042" is sent as "42";
                        // fav_id must be a plain decimal string that fits in a long.
                        long favId = Long.valueOf((String)params.get("fav_id"));
                        deleteSuccess = FavoriteOperator.deleteFavorite(String.valueOf(favId));
                    } catch (ResourceException e) {
                        subscriber.onError(e);
                    }
                    subscriber.onNext(deleteSuccess);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "deleteFavorite " + e.getMessage());
                        failDelFavorite(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean deleteSuccess) {
                        // The success payload re-reads fav_id from params and normalises it the
                        // same way, so it echoes the id that was deleted.
                        if (deleteSuccess){
                            long favId = Long.valueOf((String)params.get("fav_id"));
                            successDelFavorite(String.valueOf(favId));
                        }else {
                            failDelFavorite("delete Favorite fail!");
                        }
                    }
                });
    };

    /**
     * 获取收藏列表
     * @param params get_fav的参数
     */
    public synchronized void batchGetCollection(final MapScriptable params){
        Observable.create(new Observable.OnSubscribe<ResultPostSources>() {

            @Override
            public void call(Subscriber<? super ResultPostSources> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    ResultPostSources resultPostSources = null;

                    try {
                        resultPostSources = FavoriteOperator.batchGetBySid(params);
                    } catch (ResourceException e) {
                        // A ResourceException from the lookup is routed to onError and reported
                        // under get_fav.
                        subscriber.onError(e);
                    }

                    subscriber.onNext(resultPostSources);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultPostSources>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "batchGetCollection " + e.getMessage());
                        failGetFavorite(e.getMessage());
                    }

                    @Override
                    public void onNext(ResultPostSources resultPostSources) {
                        // A null result is reported as a failure under get_fav.
                        if (resultPostSources != null){
                            successGetFavorite(resultPostSources);
                        }else {
                            failGetFavorite("get collection list fail!");
                        }
                    }
                });
    };

    /**
     * 新建收藏成功的返回
     * @param favorite 新建收藏的返回对象
     */
    public void successAddFavorite(Favorite favorite) {
        // Publishes {"result":true,"fav_id":...} under add_fav; a JSON error is only logged, and
        // whatever was put before it is still published.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", true);
            jsonObject.put("fav_id", favorite.getFavId());

        } catch (JSONException e) {
            Log.w(TAG, "successAddFavorite " + e.getMessage().toString());
        }
        providerData("add_fav", jsonObject.toString());
    }

    /**
     * The failure payload is {"result":false,"error":message} under the same add_fav key, so
     * listeners tell outcomes apart by the result flag.
     */
    public void failAddFavorite(String e) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", false);
            jsonObject.put("error", e);

        } catch (JSONException ex) {
            Log.w(TAG, "failAddFavorite " + ex.getMessage().toString());
        }
        providerData("add_fav", jsonObject.toString());
    }

    /**
     * 删除收藏的返回类型
     * @param favID 删除的收藏对象ID
     */
    private void successDelFavorite(String favID){
        // Same shape as the add payloads, but published under del_fav.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", true);
            jsonObject.put("fav_id", favID);
        } catch (JSONException e) {
            Log.w(TAG,"successDelFavorite "+ e.getMessage().toString());
        }
        providerData("del_fav", jsonObject.toString());
    }

    private void failDelFavorite(String e){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", false);
            jsonObject.put("error", e);
        } catch (JSONException ex) {
            Log.w(TAG,"failDelFavorite "+ ex.getMessage().toString());
        }
        providerData("del_fav", jsonObject.toString());
    }

    /**
     * 获取收藏列表返回类型
     * @param result 返回的对象
     */
    private void successGetFavorite(ResultPostSources result){
        // Builds {"result":true,"total":...,"items":[...]}, where each item holds fav_id,
        // source_id and count. An entry that fails to serialise is logged and left out, and the
        // others are kept.
        JSONObject jsonObject = new JSONObject();
        JSONArray list = new JSONArray();
        for (FavoriteStatus hashMap : result.getList()) {
            JSONObject childJsonObject = new JSONObject();
            try {
                childJsonObject.put("fav_id", hashMap.getFav_id());
                childJsonObject.put("source_id", hashMap.getSource_id());
                childJsonObject.put("count", hashMap.getCount());
                list.put(childJsonObject);
            } catch (JSONException e) {
                Log.w(TAG, "successGetFavorite " + e.getMessage().toString());
            }
        }

        try {
            jsonObject.put("result", true);
            jsonObject.put("total", result.getTotal());
            jsonObject.put("items", list);
        } catch (JSONException e) {
            Log.w(TAG, "successGetFavorite " + e.getMessage().toString());
        }

        providerData("get_fav", jsonObject.toString());
    }

    /**
     * Failure shape matches the add and delete failures, published under get_fav.
     */
    private void failGetFavorite(String e){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", false);
            jsonObject.put("error", e);
        } catch (JSONException ex) {
            Log.w(TAG,"failGetFavorite "+ ex.getMessage().toString());
        }
        providerData("get_fav", jsonObject.toString());
    }

    /**
     * Releases the provider created by addFilter; calling it before addFilter throws
     * NullPointerException.
     */
    public void onDestroy() {
        mKvDataProviderBase.onDestroy();
    }
}
