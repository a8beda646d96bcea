/*
 * Loads a course's knowledge-point or evaluation-quota code table for one education period and
 * turns it into a code-to-name map for an IStoreLoadBack. A get method first reads the Realm copy
 * and, if it finds one, answers right away. It then always starts a server fetch through update(),
 * sending the stored Last-Modified value as If-Modified-Since. A reply with a body is flattened
 * into one CourseKnowledgeModel, saved asynchronously with its new Last-Modified value and also
 * passed to the callback, so a caller that already had local data can be called twice. The flags
 * isLoadQuota and isLoadKnowledge choose which map is built, and quota takes precedence when both
 * are set.
 */
package com.nd.sdp.slp.datastore;

import android.content.Context;
import android.text.TextUtils;

import com.nd.slp.student.baselibrary.KeepRpoInterface;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.realmdata.ActionTagModel;
import com.nd.sdp.slp.datastore.realmdata.CourseKnowledgeModel;
import com.nd.sdp.slp.datastore.realmdata.KonwledgeCodeModel;
import com.nd.sdp.slp.datastore.realmdata.QuotaCodeModel;
import com.nd.sdp.slp.datastore.realmdata.StoreModifyTime;
import com.nd.sdp.slp.sdk.network.RequestClient;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 加载
 * <p>加载途径：优先本地，其次从服务端获取</p>
 * <p>知识点和评价指标的基础数据。
 * 同时只能加载知识点或者评价指标的其中一个。</p>
 * 如果两个都需要请创建两个对象。
 *
 * @deprecated
 */
@Deprecated
public class KnowledgeStore implements KeepRpoInterface {

    /**
     * TAG is also the prefix of the StoreModifyTime key, so course "math" is stored under
     * "KnowledgeStoremath".
     */
    public static final String TAG = KnowledgeStore.class.getSimpleName();

    private Context mContext;
    private Realm mRealm;
    private String mCourse;
    private String period;
    private boolean isLoadKnowledge;
    private boolean isLoadQuota;
    private IStoreLoadBack iStoreLoadBack;
    /**
     * This flag only gates the error callback. It stays true until a get method finds local data,
     * so a failed refresh is reported only when the caller has received nothing yet.
     */
    private boolean isNeedBack = true;

    public KnowledgeStore(Context context, String course) {
        this(context, course, "P2");
    }

    /**
     * The two-argument constructor defaults period to "P2". The Realm is taken once from
     * StoreManager and used for the synchronous lookups in loadCourseAction.
     */
    public KnowledgeStore(Context context, String course, String period) {
        mContext = context;
        mRealm = StoreManager.getInstance().getRealm();
        mCourse = course;
        this.period = period;
    }

    private void loadByServer() {
        loadCourseAction();
    }

    /**
     * 从服务端获取课程的知识点和评价指标
     */
    private void loadCourseAction() {

        SlpStoreService slpStoreService = RequestClient.buildService(mContext, SlpStoreService.class);

        // The timestamp key holds only the course and not the period, so all periods of one course
        // share one stored Last-Modified value.
        StoreModifyTime storeModifyTime = mRealm.where(StoreModifyTime.class).equalTo("storeType", TAG + mCourse).findFirst();
        String lastModifyTime = storeModifyTime != null ? storeModifyTime.getLastModified() : "";
        // When no model exists for this course and period, the timestamp is dropped and the
        // request goes out without If-Modified-Since, asking for the full table.
        if (mRealm.where(CourseKnowledgeModel.class).equalTo("courseName", mCourse).equalTo("period", period).findFirst() == null) {
            lastModifyTime = "";
        }

        Log.d(TAG, "get lastModifyTime :" + lastModifyTime);

        // An empty timestamp becomes null, and Retrofit leaves a null header out of the request.
        Call<ActionTagModel> call = slpStoreService.getTag(TextUtils.isEmpty(lastModifyTime) ? null : lastModifyTime, mCourse, "knowledge", period);
        call.enqueue(new Callback<ActionTagModel>() {
            @Override
            public void onResponse(Call<ActionTagModel> call, Response<ActionTagModel> response) {
                // When there is no body, for example on an unsuccessful reply, nothing is saved
                // and no callback runs, even when isNeedBack is true.
                if (response.body() != null) {
                    CourseKnowledgeModel cdo = new CourseKnowledgeModel();
                    cdo.setCourseName(mCourse);
                    cdo.setPeriod(period);
                    List<ActionTagModel.ChildrenBean> children = response.body().getChildren();
                    addChildrenQuota(cdo, children);
                    String lastModifiedHeader = response.headers().get("Last-Modified");
                    Log.d(TAG, " course:" + mCourse + " lastModifiedHeader :" + lastModifiedHeader);
                    // The save is asynchronous, so the callback below can run before the data
                    // reaches Realm.
                    saveDataToLocal(lastModifiedHeader, cdo);

                    if (iStoreLoadBack != null) {

                        // Quota is checked first, so an instance used for both kinds answers with
                        // quota codes only.
                        if (isLoadQuota) {
                            iStoreLoadBack.loadBack(parseQuotaListToMap(cdo.getQuotaCodeList()));
                        } else if (isLoadKnowledge) {
                            iStoreLoadBack.loadBack(parseKonwLedgeListToMap(cdo.getKonwledgeCodeList()));
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ActionTagModel> call, Throwable t) {
                if (iStoreLoadBack != null && isNeedBack) {
                    iStoreLoadBack.onError("load server error");
                }
            }
        });

    }

    private void saveDataToLocal(String lastModifiedHeader, CourseKnowledgeModel cdo) {

        // The course record and its timestamp are written in one transaction on the transaction's
        // own Realm, so either both are stored or neither is. copyToRealmOrUpdate replaces any
        // record with the same primary key.
        StoreManager.getInstance().getRealm().executeTransactionAsync(realm -> {

            Log.d(TAG, "executeTransactionAsync start Realm course:" + cdo.getCourseName());
            realm.copyToRealmOrUpdate(cdo);

            StoreModifyTime model = new StoreModifyTime();
            // The header is stored as received. If the reply had none, the stored value is null,
            // and the next fetch sends no If-Modified-Since.
            model.setLastModified(lastModifiedHeader);
            model.setStoreType(TAG + cdo.getCourseName());
            realm.copyToRealmOrUpdate(model);

        }, () -> {
            Log.d(TAG, "executeTransactionAsync onSuccess");
        }, error -> {
            Log.e(TAG, "executeTransactionAsync onError");
        });

    }

    /**
     * Flattens the tag tree depth first into two flat lists on cdo. Each node adds its own
     * knowledge code, then its quotas, then recurses into its children. A quota code is the node
     * code followed by the quota code, so node "K1" with quota "03" gives "K103", and equal quota
     * codes under different nodes stay distinct. A null list adds nothing.
     */
    private void addChildrenQuota(CourseKnowledgeModel cdo, List<ActionTagModel.ChildrenBean> children) {

        if (children != null) {
            for (ActionTagModel.ChildrenBean childrenBean : children) {
                KonwledgeCodeModel konwledgeCodeModel = new KonwledgeCodeModel();
                konwledgeCodeModel.setCode(childrenBean.getCode());
                konwledgeCodeModel.setName(childrenBean.getName());
                cdo.getKonwledgeCodeList().add(konwledgeCodeModel);

                if (childrenBean.getQuotas() != null && childrenBean.getQuotas().size() > 0) {
                    for (ActionTagModel.QuotasBean quotasBean : childrenBean.getQuotas()) {
                        QuotaCodeModel quotaCodeModel = new QuotaCodeModel();
                        quotaCodeModel.setCode(childrenBean.getCode() + quotasBean.getCode());
                        quotaCodeModel.setDescription(quotasBean.getDescription());
                        cdo.getQuotaCodeList().add(quotaCodeModel);
                    }
                }

                if (childrenBean.getChildren() != null) {
                    //递归
                    addChildrenQuota(cdo, childrenBean.getChildren());
                }


            }

        }

    }

    /**
     * Returns null when no record exists for the course and period, or when neither load flag is
     * set. A stored record with empty lists gives an empty map, and the get methods treat that as
     * found.
     */
    private Map<String, String> loadByLocal(String courseName, String representativePeriod) {

        CourseKnowledgeModel courseKnowledgeModel = StoreManager.getInstance().getRealm().where(CourseKnowledgeModel.class)
                .equalTo("courseName", courseName).equalTo("period", representativePeriod).findFirst();
        if (courseKnowledgeModel != null) {

            // Each call registers one more listener on the managed object, and that listener only
            // logs changes.
            courseKnowledgeModel.addChangeListener(element -> Log.d(TAG, "onChange ==========="));

            if (isLoadQuota) {
                return parseQuotaListToMap(courseKnowledgeModel.getQuotaCodeList());
            } else if (isLoadKnowledge) {
                return parseKonwLedgeListToMap(courseKnowledgeModel.getKonwledgeCodeList());
            }

        }
        return null;
    }


    /**
     * Builds a new map each time; when a code repeats, the last entry's name wins.
     */
    private Map<String, String> parseKonwLedgeListToMap(List<KonwledgeCodeModel> konwledgeCodeList) {
        Map<String, String> konwledgeMap = new HashMap<>();


        for (KonwledgeCodeModel konwledgeCodeModel : konwledgeCodeList) {
            konwledgeMap.put(konwledgeCodeModel.getCode(), konwledgeCodeModel.getName());
        }

        return konwledgeMap;
    }

    /**
     * Works like the knowledge map but maps each quota code to its description, again with the
     * last duplicate winning.
     */
    private Map<String, String> parseQuotaListToMap(List<QuotaCodeModel> quotaCodeList) {
        Map<String, String> quotaMap = new HashMap<>();

        for (QuotaCodeModel quotaCodeModel : quotaCodeList) {
            quotaMap.put(quotaCodeModel.getCode(), quotaCodeModel.getDescription());
        }

        return quotaMap;
    }


    /**
     * The flag is set before loadByLocal so that it returns the quota map. The server refresh
     * starts in both branches through updateNeedLoadBack.
     */
    public void getQuotaCodeMap(IStoreLoadBack<Map<String, String>> callback) {
        iStoreLoadBack = callback;
        isLoadQuota = true;

        Map<String, String> idNameMap = loadByLocal(mCourse, period);

        if (idNameMap != null) {
            //本地如果已经有数据才返回
            iStoreLoadBack.loadBack(idNameMap);
            updateNeedLoadBack(false);
        } else {
            updateNeedLoadBack(true);
        }

    }

    /**
     * Mirrors getQuotaCodeMap with the knowledge flag. With local data the callback is called at
     * once and can be called again when the server answers.
     */
    public void getKnodledgeCodeMap(IStoreLoadBack<Map<String, String>> callback) {
        iStoreLoadBack = callback;
        isLoadKnowledge = true;

        Map<String, String> idNameMap = loadByLocal(mCourse, period);

        if (idNameMap != null) {
            //本地如果已经有数据才返回
            iStoreLoadBack.loadBack(idNameMap);
            updateNeedLoadBack(false);
        } else {
            updateNeedLoadBack(true);
        }

    }


    /**
     * The flag has to be set before update(), because the request's failure handler reads it.
     */
    private void updateNeedLoadBack(boolean needBack) {
        this.isNeedBack = needBack;
        update();
    }

    /**
     * Can be called without any get method, as SlpDataStoreFactory does. With no callback set, the
     * downloaded data is only saved.
     */
    public void update() {
        loadByServer();
    }


}
