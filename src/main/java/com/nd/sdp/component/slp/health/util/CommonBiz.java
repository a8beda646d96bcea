/*
 * Static helpers for the health module: they clear the shared caches, turn user and class ids into
 * display values from in-memory caches, read the logged-in user id, parse enum names and look up
 * knowledge tag and quota names. The three class lookups each scan the class list that
 * UserInfoCacheBiz gives for the current course and return a value from the first entry whose id
 * matches. The two knowledge helpers do not return their result; they hand it to a listener from
 * inside the KnowledgeCache callback.
 */
package com.nd.sdp.component.slp.health.util;

import android.text.TextUtils;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz;
import com.nd.sdp.slp.sdk.biz.teacher.entity.SimpleClassInfo;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.CsManager;

import java.util.List;

public class CommonBiz {
    public static final String TAG = CommonBiz.class.getSimpleName();

    /**
     * Clears the dictionary, user-info and education-period caches together, so a dictionary query
     * after this call rebuilds its maps instead of reading the earlier ones.
     */
    public static void reset() {
        DictTypeCacheBiz.instance().reset();
        UserInfoCacheBiz.instance().clear();
        EduPeriodCacheBiz.getInstance().clear();
    }

    /**
     * Returns the cached real name when the id is known, otherwise the id itself as a fallback
     * label; an empty or null id gives null. A cached name can itself be null, because
     * RealNameCacheBiz.put stores whatever name it receives.
     */
    public static String getRealNameForCache(String id) {
        if (!TextUtils.isEmpty(id)) {
            return RealNameCacheBiz.instance().contain(id) ? RealNameCacheBiz.instance().get(id) : id;
        }
        return null;
    }

    /**
     * 获取头像
     */
    public static String getRealAvatarUrl(long uid) {
        // Uses a default avatar size of 120.
        return getRealAvatarUrl(uid, 120);
    }

    public static String getRealAvatarUrl(long uid, int size) {
        return CsManager.getRealAvatar(uid, null, size);
    }

    /**
     * Returns the enum constant whose name equals value exactly, so matching is case-sensitive; an
     * empty value gives null, and an unknown name gives null after its exception message is
     * logged.
     */
    public static <T extends Enum<T>> T getEnumType(Class<T> classzz, String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Enum.valueOf(classzz, value);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return null;
    }

    /**
     * 通过班级Id获取班级name
     */
    public static String getClassName(String classId) {
        // Returns the name of the first class whose id equals classId, or null when the list is
        // empty or nothing matches; classId must be non-null whenever the list has entries.
        List<SimpleClassInfo> simpleClasses = UserInfoCacheBiz.instance().getClassListForCurCourse();
        if (!EmptyUtil.isEmpty(simpleClasses)) {
            for (SimpleClassInfo simpleClassInfo : simpleClasses) {
                if (classId.equals(simpleClassInfo.getClass_id())) {
                    return simpleClassInfo.getClass_name();
                }
            }
        }
        return null;
    }

    /**
     * 通过班级Id获取班级是否是毕业班
     */
    public static boolean isGraduateClass(String classId) {
        // A null id, an empty list or no matching class all give false, so unknown classes count
        // as not graduated.
        List<SimpleClassInfo> simpleClasses = UserInfoCacheBiz.instance().getClassListForCurCourse();
        if (!EmptyUtil.isEmpty(simpleClasses)) {
            for (SimpleClassInfo simpleClassInfo : simpleClasses) {
                if (classId != null && classId.equals(simpleClassInfo.getClass_id())) {
                    return simpleClassInfo.is_graduate();
                }
            }
        }
        return false;
    }

    /**
     * 通过班级Id，获取学段
     */
    public static String getPeriodByClassId(String classId) {
        // Same scan as above, returning the matching class's education period or null.
        List<SimpleClassInfo> simpleClasses = UserInfoCacheBiz.instance().getClassListForCurCourse();
        if (!EmptyUtil.isEmpty(simpleClasses)) {
            for (SimpleClassInfo simpleClassInfo : simpleClasses) {
                if (classId != null && classId.equals(simpleClassInfo.getClass_id())) {
                    return simpleClassInfo.getEdu_period();
                }
            }
        }
        return null;
    }

    /**
     * 获取当前登录用户ID
     */
    public static long getCurrentUid() {
        // Stays -1 when there is no current user, because the null pointer thrown by the call
        // chain is caught and logged.
        long uid = -1;
        try {
            uid = UCManager.getInstance().getCurrentUser().getUser().getUid();
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage());
        }
        return uid;
    }

    public static void getKnowledgeTagName(final String type, final String tagName, final String dictType, final String school,
                                           final String def, final OnKnowledgeQuotaResultListener listener) {
        // The name is resolved inside the callback: a null list gives def, otherwise the name
        // getNameByCode finds for tagName. With a null listener the result is dropped.
        KnowledgeCache.getKnowledge(type, dictType, school, true, list -> {
            String result = (list == null) ? def : KnowledgeCache.getNameByCode(tagName, list);
            if (listener != null) {
                listener.onResult(result);
            }
        });
    }

    public static void getKnowledgeQuotaName(final String type, final String letter, final String quota, final String dictType,
                                             final String school, final String def, final OnKnowledgeQuotaResultListener listener) {
        KnowledgeCache.getQuotaMap(type, dictType, school, true, map -> {
            // Quota names are keyed by letter and quota joined, e.g. letter "A" and quota "1" look
            // up "A1"; a missing or empty name falls back to def.
            String result = map.get(letter + quota);
            if (TextUtils.isEmpty(result)) {
                result = def;
            }
            if (listener != null) {
                listener.onResult(result);
            }
        });
    }

    /**
     * Receives the resolved name from either knowledge helper.
     */
    public interface OnKnowledgeQuotaResultListener {
        void onResult(String value);
    }
}
