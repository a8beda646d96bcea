/*
 * Keeps search history per bizType in Realm. Each record added gets the next id, so higher ids are
 * newer. Adding also removes an earlier record with the same keyword and bizType, and can trim the
 * history to its newest maxCount entries by way of queryRecords and deleteRecords. Every method
 * opens its own Realm from StoreManager and closes it in a finally block.
 */
package com.nd.sdp.slp.datastore.realmdata;

import com.nd.sdp.slp.datastore.StoreManager;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class SearchRecordDao {

    private static final String FIELD_ID = "id";
    private static final String FIELD_KEYWORD = "keyword";
    private static final String FIELD_BIZ_TYPE = "bizType";

    /**
     * 添加搜索记录
     */
    public static SearchRecord add(String keyword, String bizType) {
        // A maxCount of 0 means no trimming, so every record is kept.
        return add(keyword, bizType, 0);
    }

    /**
     * 添加搜索记录，maxCount 大于0时只保留最新的 maxCount 条
     */
    public static SearchRecord add(String keyword, String bizType, int maxCount) {

        SearchRecord searchRecord = new SearchRecord();
        searchRecord.keyword = keyword;
        searchRecord.bizType= bizType;
        Realm realm = null;
        try {
            realm = StoreManager.getInstance().getRealm();
            // The new id is the current maximum plus one, or 1 when the table is empty. For
            // example, with ids 3 and 7 stored, the new record gets 8.
            Number number = realm.where(SearchRecord.class).max(FIELD_ID);
            if (number == null) {
                searchRecord.id = 1;
            } else {
                searchRecord.id = number.intValue() + 1;
            }
            SearchRecord old = realm.where(SearchRecord.class).equalTo(FIELD_KEYWORD, keyword).equalTo(FIELD_BIZ_TYPE, bizType).findFirst();
            realm.beginTransaction();
            // Deleting the earlier duplicate and inserting with a larger id moves a repeated
            // keyword to the front of the newest-first list.
            if (old != null) {
                old.deleteFromRealm();
            }
            // The managed copy is not kept. The unmanaged searchRecord is returned instead, so it
            // stays readable after the Realm is closed.
            realm.copyToRealm(searchRecord);
            realm.commitTransaction();
            if (maxCount > 0) {
                List<SearchRecord> list = queryRecords(bizType);
                if (list != null && list.size() > maxCount) {
                    // The list is sorted newest first, so entries from index maxCount onward are
                    // the oldest. With maxCount 3 and ids [9, 8, 6, 4, 2], ids 4 and 2 are
                    // deleted. Because the list is a detached copy, these deletes do not shift its
                    // indexes.
                    for (int i = maxCount; i < list.size(); i++) {
                        SearchRecord deleteRecord = list.get(i);
                        deleteRecords(new Integer[]{deleteRecord.id});
                    }
                }
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        return searchRecord;
    }

    /**
     * 查询搜索记录，按 id 倒序
     */
    public static List<SearchRecord> queryRecords(String bizType) {
        Realm realm = null;
        List<SearchRecord> searchRecords = null;
        try {
            realm = StoreManager.getInstance().getRealm();
            RealmResults<SearchRecord> result = realm.where(SearchRecord.class).equalTo(FIELD_BIZ_TYPE, bizType).findAll();
            result = result.sort(FIELD_ID, Sort.DESCENDING);
            if (result == null) {
                return null;
            }
            // copyFromRealm detaches the rows, so the returned list can still be read after the
            // Realm is closed below.
            searchRecords = realm.copyFromRealm(result);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return searchRecords;
    }

    /**
     * 删除记录
     */
    public static void deleteRecords(Integer[] ids) {
        Realm realm = null;
        try {
            realm = StoreManager.getInstance().getRealm();
            // Ids that match no record are ignored, and an array that matches nothing deletes
            // nothing.
            RealmResults<SearchRecord> result = realm.where(SearchRecord.class).in(FIELD_ID, ids).findAll();
            if (result != null) {
                realm.beginTransaction();
                result.deleteAllFromRealm();
                realm.commitTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public static void clearRecords(String bizType) {
        Realm realm = null;
        try {
            realm = StoreManager.getInstance().getRealm();
            // This removes every record of the given bizType, whatever its id.
            RealmResults<SearchRecord> result = realm.where(SearchRecord.class).equalTo(FIELD_BIZ_TYPE, bizType).findAll();
            if (result != null) {
                realm.beginTransaction();
                result.deleteAllFromRealm();
                realm.commitTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

}
