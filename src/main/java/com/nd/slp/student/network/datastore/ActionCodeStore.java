/*
 * Caches one course's tag tree from the server in Realm and hands it out as code-to-text maps. A
 * getter stores the callback and which map is wanted, answers at once from the local copy if one
 * exists, then calls update, which asks the server with the stored Last-Modified value. A non-null
 * response is flattened into knowledge and quota lists, saved with the new Last-Modified header in
 * an async transaction, and turned into a map for the same callback. The callback and the two
 * flags are instance state written by the getters and read later in the network callback.
 */
package com.nd.slp.student.network.datastore;

import android.text.TextUtils;
import android.util.Log;

import com.nd.slp.student.baselibrary.KeepRpoInterface;
import com.nd.slp.student.network.NetClientService;
import com.nd.slp.student.network.RequestClient;
import com.nd.slp.student.network.realmdata.ActionCourseModel;
import com.nd.slp.student.network.realmdata.KonwledgeCodeModel;
import com.nd.slp.student.network.realmdata.QuotaCodeModel;
import com.nd.slp.student.network.realmdata.StoreModifyTime;

import com.nd.sdp.slp.datastore.realmdata.ActionTagModel;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 行动课程标签存储类
 */
public class ActionCodeStore implements KeepRpoInterface,BaseStore {

    /**
     * Course code; it keys the cached ActionCourseModel by courseName and the timestamp row as TAG
     * plus course, so course "math" uses storeType "ActionCodeStoremath".
     */
    private String mCourse;
    private Realm mRealm;
    private IStoreLoadBack iStoreLoadBack;
    /**
     * Chooses which map the callbacks receive; quota is tested first, so if both flags are set the
     * quota map wins.
     */
    private boolean isLoadQuota;
    private boolean isLoadKnowledge;
    public static final  String TAG="ActionCodeStore";

    public ActionCodeStore(String coure){
        mCourse=coure;
        // Realm.getDefaultInstance depends on the default configuration set in
        // StoreManager.refreshStore, so that must run before any store is built.
        mRealm = Realm.getDefaultInstance();
    }

    private void loadByServer() {
        loadCourseAction();
    }

    private void loadCourseAction() {
        NetClientService clientService = RequestClient.buildService(NetClientService.class);

        // The stored timestamp of the last successful save for this course; with no row or an
        // empty value the request is sent without one.
        StoreModifyTime modifyTime = mRealm.where(StoreModifyTime.class)
                .equalTo("storeType", TAG+mCourse)
                .findFirst();
        String lastModifyTime="";
        if(modifyTime!=null){
            lastModifyTime=modifyTime.getLastModified();
        }
        Log.d(TAG,"get lastModifyTime :"+lastModifyTime);
        // An empty timestamp becomes null so the service call receives no value instead of an
        // empty string.
        Call<ActionTagModel> call = clientService.getActionTag(TextUtils.isEmpty(lastModifyTime) ? null: lastModifyTime,mCourse);
        call.enqueue(new Callback<ActionTagModel>() {
            @Override
            public void onResponse(Call<ActionTagModel> call, Response<ActionTagModel> response) {
                // Retrofit gives a null body for any non-2xx status, such as 304, so then the
                // cache, the timestamp and the callback are all left as they were.
                if(response.body()!=null) {
                    ActionCourseModel actionCourseModel = new ActionCourseModel();
                    actionCourseModel.setCourseName(mCourse);
                    List<ActionTagModel.ChildrenBean> lev1ChildrenList = response.body().getChildren();
                    addChildrenQuota(actionCourseModel, lev1ChildrenList);

                    String lastModifiedHeader = response.headers().get("Last-Modified");
                    Log.d(TAG," course:"+mCourse+" lastModifiedHeader :"+lastModifiedHeader);
                    // The save runs asynchronously, so the map below is built from the in-memory
                    // model rather than read back from Realm.
                    saveDataToLocal(lastModifiedHeader,actionCourseModel);

                    if (iStoreLoadBack != null) {
                        if (isLoadQuota) {
                            iStoreLoadBack.loadBack(parseQuotaListToMap(actionCourseModel.getQuotaCodeList()));
                        } else if (isLoadKnowledge) {
                            iStoreLoadBack.loadBack(parseKonwLedgeListToMap(actionCourseModel.getKonwledgeCodeList()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ActionTagModel> call, Throwable t) {
                if(iStoreLoadBack!=null){
                    iStoreLoadBack.onError("load server error");
                }
            }
        });
    }

    /**
     * Opens its own Realm instance, closed in both the success and the error callback. Both
     * objects are upserted by primary key, so a later save for the same course overwrites the
     * earlier rows, and the timestamp is stored even when the header is missing and therefore
     * null.
     */
    private void saveDataToLocal(final String lastModify,final ActionCourseModel actionCourseModel) {
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction(){
            @Override
            public void execute(Realm realm) {
                Log.d(TAG,"executeTransactionAsync start Realm course:"+actionCourseModel.getCourseName());
                realm.copyToRealmOrUpdate(actionCourseModel);
                StoreModifyTime storeModifyTime=new StoreModifyTime();
                storeModifyTime.setLastModified(lastModify);
                storeModifyTime.setStoreType(TAG+actionCourseModel.getCourseName());
                realm.copyToRealmOrUpdate(storeModifyTime);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.d(TAG,"executeTransactionAsync onSuccess");
                realm.close();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.e(TAG,"executeTransactionAsync onError");
                realm.close();
            }
        });
    }

    /**
     * Walks the tree depth-first: every node at any depth adds one knowledge entry (code, name),
     * and each of its quotas adds one quota entry. A null list adds nothing, which also ends the
     * recursion.
     */
    private void addChildrenQuota(ActionCourseModel actionCourseModel, List<ActionTagModel.ChildrenBean> lev1ChildrenList) {
        if(lev1ChildrenList!=null) {
            for (ActionTagModel.ChildrenBean childrenBean : lev1ChildrenList) {
                KonwledgeCodeModel konwledgeCodeModel = new KonwledgeCodeModel();
                konwledgeCodeModel.setCode(childrenBean.getCode());
                konwledgeCodeModel.setName(childrenBean.getName());
                actionCourseModel.getKonwledgeCodeList().add(konwledgeCodeModel);

                if(childrenBean.getQuotas()!=null&&childrenBean.getQuotas().size()>0) {
                    for (ActionTagModel.QuotasBean quotasBean : childrenBean.getQuotas()) {
                        QuotaCodeModel quotaCodeModel = new QuotaCodeModel();
                        // Quota codes are prefixed with their node's code to make them distinct
                        // across nodes: node "A1" with quota "03" is stored as "A103".
                        quotaCodeModel.setCode(childrenBean.getCode() + quotasBean.getCode());
                        quotaCodeModel.setDescription(quotasBean.getDescription());
                        actionCourseModel.getQuotaCodeList().add(quotaCodeModel);
                    }
                }

                if (childrenBean.getChildren() != null) {
                    addChildrenQuota(actionCourseModel, childrenBean.getChildren());
                }
            }
        }
    }

    /**
     * Reads the cached course with a short-lived Realm and builds the map before closing it; the
     * map holds plain strings, so it stays usable afterwards. Returns null when the course is not
     * cached or when neither flag is set.
     */
    private Map<String,String> loadByLocal(String type) {
        Realm realm = Realm.getDefaultInstance();
        ActionCourseModel actionCourseModel = realm.where(ActionCourseModel.class)
                .equalTo("courseName", type)
                .findFirst();
        Map<String,String> dataMap=null;
        if (actionCourseModel != null) {

            RealmChangeListener<ActionCourseModel> listener = new RealmChangeListener<ActionCourseModel>() {
                @Override
                public void onChange(ActionCourseModel element) {
                    Log.d(TAG,"onChange ===========");
                }
            };
            actionCourseModel.addChangeListener(listener);

            if (isLoadQuota) {
                dataMap = parseQuotaListToMap(actionCourseModel.getQuotaCodeList());
            } else if (isLoadKnowledge) {
                dataMap = parseKonwLedgeListToMap(actionCourseModel.getKonwledgeCodeList());
            }
            actionCourseModel.removeChangeListener(listener);

        }
        realm.close();

        return dataMap;
    }

    /**
     * Later entries with a duplicate code overwrite earlier ones in the HashMap.
     */
    private Map<String,String> parseKonwLedgeListToMap(List<KonwledgeCodeModel> konwledgeCodeModels) {
        Map<String,String> map=new HashMap<>();
        for (KonwledgeCodeModel konwledgeCodeModel:konwledgeCodeModels) {
            map.put(konwledgeCodeModel.getCode(),konwledgeCodeModel.getName());
        }
        return map;
    }

    private Map<String,String> parseQuotaListToMap(List<QuotaCodeModel> quotaCodeModelList) {
        Map<String,String> map=new HashMap<>();
        for (QuotaCodeModel quotaCodeModel:quotaCodeModelList) {
            map.put(quotaCodeModel.getCode(),quotaCodeModel.getDescription());
        }
        return map;
    }

    /**
     * The callback can fire twice: first synchronously with the cached map, then again from the
     * server response if its body is non-null, so callers must accept a repeated loadBack.
     */
    public void getQuotaCodeMap(IStoreLoadBack iStoreLoadBack){
        this.iStoreLoadBack=iStoreLoadBack;
        this.isLoadQuota=true;

        //先从本地数据库查询 再调用服务器判断有没有更新
        Map<String,String> dataMap=loadByLocal(mCourse);
        if (dataMap!=null){
            this.iStoreLoadBack.loadBack(dataMap);
        }
        update();
    }

    public void getKnodledgeCodeMap(IStoreLoadBack iStoreLoadBack){
        this.iStoreLoadBack=iStoreLoadBack;
        this.isLoadKnowledge = true;

        //先从本地数据库查询 再调用服务器判断有没有更新
        Map<String,String> dataMap=loadByLocal(mCourse);
        if (dataMap!=null){
            this.iStoreLoadBack.loadBack(dataMap);
        }
        update();
    }

    @Override
    public void update(){
        loadByServer();
    }
}
