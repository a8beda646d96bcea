/*
 * Keeps the typed code lists (CommonCode rows keyed by code_type) in Realm. getDataByType serves
 * the local copy, then update requests every code with the stored Last-Modified value. A non-null
 * response replaces all CommonCode rows and the timestamp in an async transaction, and once it
 * commits an ActionCodeStore refresh starts for each visible course. The entry whose type matches
 * the requested one goes to the callback straight from the response. A failed request still
 * refreshes the course tags from the cached course list and reports an error.
 */
package com.nd.slp.student.network.datastore;

import android.text.TextUtils;
import android.util.Log;

import com.nd.slp.student.baselibrary.KeepRpoInterface;
import com.nd.slp.student.network.NetClientService;
import com.nd.slp.student.network.RequestClient;
import com.nd.slp.student.network.realmdata.CommonCode;
import com.nd.slp.student.network.realmdata.CommonCodeItemBean;
import com.nd.slp.student.network.realmdata.StoreModifyTime;
import com.nd.smartcan.frame.util.AppContextUtils;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 年级学科数据存储服务类
 */
public class CommonCodeStore implements KeepRpoInterface,BaseStore {

    private IStoreLoadBack iStoreLoadBack;
    /**
     * Opened in the constructor and closed after each timestamp read, so later calls reopen it
     * before querying.
     */
    private Realm realm ;
    private String mCodeType;
    public static final  String TAG="CommonCodeStore";

    public CommonCodeStore() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * 从服务器加载数据
     */
    private void loadByServer() {
        loadCommondCode();
    }

    private void loadCommondCode() {
        NetClientService clientService = RequestClient.buildService(NetClientService.class);
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        StoreModifyTime modifyTime = realm.where(StoreModifyTime.class)
                .equalTo("storeType", TAG)
                .findFirst();
        String lastModifyTime="";
        if(modifyTime!=null){
            lastModifyTime=modifyTime.getLastModified();
        }
        // Closed before the network call; the timestamp was copied into a String first because the
        // managed object cannot be read after close.
        realm.close();
        Log.d(TAG,"get lastModifyTime :"+lastModifyTime);
        Call<List<CommonCode>> call = clientService.getCodes(TextUtils.isEmpty(lastModifyTime) ? null : lastModifyTime);
        call.enqueue(new Callback<List<CommonCode>>() {
            @Override
            public void onResponse(Call<List<CommonCode>> call, Response<List<CommonCode>> response) {
                final List<CommonCode> commonCodes=response.body();
                if(commonCodes!=null) {
                    final Realm realm = Realm.getDefaultInstance();
                    realm.executeTransactionAsync(new Realm.Transaction(){
                        @Override
                        public void execute(Realm realm) {
                            Log.d(TAG,"executeTransactionAsync start Realm");
                            // Clearing the table first makes the response the whole new cache, so
                            // code types missing from it are dropped.
                            realm.delete(CommonCode.class);
                            realm.copyToRealmOrUpdate(commonCodes);

                            String lastModifiedHeader = response.headers().get("Last-Modified");
                            Log.d(TAG,"save lastModifiedHeader:"+lastModifiedHeader);
                            StoreModifyTime storeModifyTime=new StoreModifyTime();
                            storeModifyTime.setLastModified(lastModifiedHeader);
                            storeModifyTime.setStoreType(TAG);
                            realm.copyToRealmOrUpdate(storeModifyTime);

                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            // Runs after the commit so CommonCodeUtil.getCourses reads the newly
                            // saved course list.
                            updateCourseAction();
                            realm.close();
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable error) {
                            Log.e(TAG,"executeTransactionAsync onError");
                            realm.close();
                        }
                    });

                    // Delivers from the response itself, so the callback may run before the async
                    // save commits; it runs only when a type was requested, once for each matching
                    // entry.
                    for (CommonCode commonCode:commonCodes) {
                        if (!TextUtils.isEmpty(mCodeType) && iStoreLoadBack != null) {
                            if (commonCode.getCode_type().equals(mCodeType)) {
                                iStoreLoadBack.loadBack(commonCode);
                            }
                        }
                    }
                }else {
                    Log.e(TAG,"getCodes body is null");
                }
            }

            @Override
            public void onFailure(Call<List<CommonCode>> call, Throwable t) {

                // Course tags are still refreshed on failure, using whatever course list is
                // already cached.
                updateCourseAction();

                Log.d(TAG,"onFailure");

                if(iStoreLoadBack!=null){
                    iStoreLoadBack.onError("load server error");
                }
            }
        });
    }

    /**
     * Starts one ActionCodeStore request per visible course; no callback is registered, so the
     * results are only saved.
     */
    private void updateCourseAction() {
        Log.e(TAG,"getCodes updateCourseAction ActionCodeStore");
        List<CommonCodeItemBean> list = CommonCodeUtil
                .getCourses(AppContextUtils.getContext());
        if(list!=null) {
            for (CommonCodeItemBean commonCodeItemBean : list) {
                ActionCodeStore actionCodeStore = new ActionCodeStore(commonCodeItemBean.getCode());
                actionCodeStore.update();
            }
        }
    }

    /**
     * 从数据库加载数据
     */
    private CommonCode loadByLocal(String type) {
        Realm realm = Realm.getDefaultInstance();
        try {
            CommonCode commonCode = realm.where(CommonCode.class)
                    .equalTo("code_type", type)
                    .findFirst();
            // copyFromRealm detaches the row, so it stays readable after the finally block closes
            // the Realm; null when no row has this type.
            return commonCode == null ? null : realm.copyFromRealm(commonCode);
        } finally {
            realm.close();
        }
    }



    /**
     * 获取数据
     */
    public void getDataByType(String type ,IStoreLoadBack iStoreLoadBack) {
        // The callback and type are kept for the server response, so loadBack can run twice: once
        // from the cache and once from the network.
        this.iStoreLoadBack=iStoreLoadBack;
        mCodeType=type;

        //先从本地数据库查询 再调用服务器判断有没有更新
        CommonCode commonCode =loadByLocal(type);
        if (commonCode!=null){
            this.iStoreLoadBack.loadBack(commonCode);
        }
        update();
    }

    @Override
    public void update(){
        Log.d(TAG,"update ===========");
        loadByServer();
    }
}
