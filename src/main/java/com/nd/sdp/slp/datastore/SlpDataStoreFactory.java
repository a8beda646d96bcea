/*
 * Static entry point to the data stores. Each call builds its own KnowledgeStore, CommonCodeCache
 * or UtsRateStore, and code-table lookups read the CommonCode record in Realm whose code_type
 * equals the table name. The shorter overloads default period to "P2" and category to null.
 * getCodeList and getItemName keep only items whose hidden value is "false".
 */
package com.nd.sdp.slp.datastore;

import android.content.Context;

import com.nd.sdp.slp.datastore.bean.RateCodeItemBean;
import com.nd.sdp.slp.datastore.cache.CommonCodeCache;
import com.nd.sdp.slp.datastore.realmdata.CommonCode;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据缓存入口
 */
public class SlpDataStoreFactory {

    private SlpDataStoreFactory() {
        // Throws even when reached through reflection, so the class can only be used statically.
        throw new IllegalAccessError(SlpDataStoreFactory.class.getName());
    }

    /**
     * Refreshes knowledge data for every visible course in the locally stored COURSE table, one
     * KnowledgeStore per course and none with a callback. With no stored table the list is empty
     * and nothing is requested.
     */
    public static void updateCourseAction(Context context, String period) {
        List<CommonCodeItemBean> commonCodeItemBeanList = getCodeList(CodeTable.COURSE);

        if (commonCodeItemBeanList == null) {
            return;
        }
        for (CommonCodeItemBean commonCodeItemBean : commonCodeItemBeanList) {
            updateCourseAction(context, commonCodeItemBean.getCode(), period);
        }

    }

    public static void updateCourseAction(Context context, String course, String period) {
        new KnowledgeStore(context, course, period).update();
    }

    /**
     * @param context  context
     * @param course   课程
     * @param period   教育阶段
     * @param callback 知识点缓存
     */
    public static void getKnowledgeCode(Context context, String course, String period, IStoreLoadBack<Map<String, String>> callback) {
        KnowledgeStore knowledgeStore = new KnowledgeStore(context, course, period);
        knowledgeStore.getKnodledgeCodeMap(callback);
    }

    public static void getKnowledgeCode(Context context, String course, IStoreLoadBack<Map<String, String>> callback) {
        getKnowledgeCode(context, course, "P2", callback);
    }

    /**
     * @param context  context
     * @param course   课程
     * @param period   教育阶段
     * @param callback 评价指标缓存
     */
    public static void getQuotaCode(Context context, String course, String period, IStoreLoadBack<Map<String, String>> callback) {
        KnowledgeStore knowledgeStore = new KnowledgeStore(context, course, period);
        knowledgeStore.getQuotaCodeMap(callback);
    }

    public static void getQuotaCode(Context context, String course, IStoreLoadBack<Map<String, String>> callback) {
        getQuotaCode(context, course, "P2", callback);
    }

    /**
     * 获取公共码表
     * @param context  context
     * @param codeTable 码表
     * @param callback 回调
     */
    public static void getCommonCode(Context context, CodeTable codeTable, IStoreLoadBack<CommonCode> callback) {
        CommonCodeCache commonCodeCache = new CommonCodeCache(context);
        CommonCode commonCode = loadByLocal(codeTable.toString());
        // A local hit is answered at once and the cache gets no callback. The server load below
        // runs in both cases, refreshing the stored table.
        if (commonCode != null) {
            callback.loadBack(commonCode);
        } else {
            // Without local data, the callback is registered with the cache under the table name
            // so that the server result can reach it.
            commonCodeCache.setStoreCallback(codeTable.toString(), callback);
        }
        commonCodeCache.loadByServer();
    }

    /**
     * 获取某类型的码表集合，（如"修订版教材版本列表"）
     */
    public static List<CommonCodeItemBean> getCodeList(CodeTable codeTable) {

        return getCodeList(codeTable.toString());
    }

    /**
     * 获取某类型的码表集合，（如"修订版教材版本列表"）
     */
    public static List<CommonCodeItemBean> getCodeList(String codeTable) {
        // Never returns null: a missing table or item list gives an empty list.
        CommonCode commonCode = loadByLocal(codeTable);
        List<CommonCodeItemBean> commonCodeItemBeens = new ArrayList<>();
        if (commonCode != null && commonCode.getItems() != null) {
            Realm realm = StoreManager.getInstance().getRealm();
            for (CommonCodeItemBean item : commonCode.getItems()) {
                // Only items whose hidden value equals "false", ignoring case, are kept, so items
                // with any other value, null included, are left out. copyFromRealm returns
                // unmanaged copies.
                if (Boolean.toString(false).equalsIgnoreCase(item.getHidden())) {
                    commonCodeItemBeens.add(realm.copyFromRealm(item));
                }
            }
        }
        return commonCodeItemBeens;
    }

    /**
     * 获取某类型的码表，以编码为键
     */
    public static Map<String, CommonCodeItemBean> getCodeItemMap(CodeTable codeTable) {
        // Unlike getCodeList, this includes hidden items and keeps the Realm-managed objects
        // themselves. When a code repeats, the last item wins.
        CommonCode commonCode = loadByLocal(codeTable.toString());
        Map<String, CommonCodeItemBean> items = new HashMap<>();
        if (commonCode != null && commonCode.getItems() != null) {
            for (CommonCodeItemBean item : commonCode.getItems()) {
                items.put(item.getCode(), item);
            }
        }
        return items;
    }

    private static CommonCode loadByLocal(String codeTable) {
        return StoreManager.getInstance().getRealm().where(CommonCode.class).
                equalTo("code_type", codeTable).findFirst();
    }

    public static String getItemName(CodeTable codeTable, String tag) {
        return getItemName(codeTable.toString(), tag);
    }

    /**
     * Matches codes ignoring case but searches only visible items. It returns "" when nothing
     * matches, including when the code belongs to a hidden item.
     */
    public static String getItemName(String codeTable, String tag) {
        for (CommonCodeItemBean item : getCodeList(codeTable)) {
            if (item.getCode().equalsIgnoreCase(tag)) {
                return item.getName();
            }
        }
        return "";
    }

    /**
     * Each call creates a new UtsRateStore bound to the callback.
     */
    public static void loadCourseUts(Context context, String currentCourse, String category, String period, IStoreLoadBack<List<RateCodeItemBean>> callback) {
        UtsRateStore utsRate = new UtsRateStore(context, callback);
        utsRate.loadCourseUts(currentCourse, category, period);
    }

    public static void loadCourseUts(Context context, String currentCourse, IStoreLoadBack<List<RateCodeItemBean>> callback) {
        // Passes a null category, and the next overload adds period "P2".
        loadCourseUts(context, currentCourse, null, callback);
    }

    public static void loadCourseUts(Context context, String currentCourse, String category, IStoreLoadBack<List<RateCodeItemBean>> callback) {
        loadCourseUts(context, currentCourse, category, "P2", callback);
    }


}
