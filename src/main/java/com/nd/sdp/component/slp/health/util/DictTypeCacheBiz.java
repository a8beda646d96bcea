/*
 * Holds dictionary code tables for a fixed set of dictionary types, built from SlpDataStoreFactory
 * into two views per type: a list in store order and a code-to-entry map. A single instance is
 * created lazily under a static lock and fills its type list on creation. The maps are built on
 * the first query through getAsyncDictList or getAsyncCodeTypeName, which init also uses, and
 * reset drops them so the next such query rebuilds. The plain getters getCodeName, getCodeInfo and
 * getCodeTitleInfos never build the maps themselves.
 */
package com.nd.sdp.component.slp.health.util;

import com.nd.sdp.component.slp.health.config.DictTypeConstant;
import com.nd.slp.sdk.networkx.data.CodeTitleInfo;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class mainly manages some dictionary data.
 *
 * Actually, the data is saved in SlpDataStore module.
 */
public class DictTypeCacheBiz {

    /**
     * Build states kept in mStatus: not built, being built, built.
     */
    private static final int STATUS_NOT_INIT = 0;
    private static final int STATUS_INITING = 1;
    private static final int STATUS_INITED = 2;

    /**
     * Guards only creation of the singleton; the synchronized instance methods lock on the
     * instance.
     */
    private static Object sLock = new Object();
    private static DictTypeCacheBiz instance;

    /**
     * Dictionary type keys to load; each must equal a CodeTable constant name once upper-cased, or
     * valueOf throws and the build stops.
     */
    private final List<String> mDictTypeList = new ArrayList<>();
    /**
     * Per type, entries keyed by code; a later entry with the same code replaces an earlier one.
     */
    private final Map<String, Map<String, CodeTitleInfo>> mDictTypeMapMap = new HashMap<>();
    /**
     * Per type, every entry in the order the store returns them.
     */
    private final Map<String, List<CodeTitleInfo>> mDictTypeListMap = new HashMap<>();

    private byte mStatus = STATUS_NOT_INIT;

    private DictTypeCacheBiz() {

    }

    /**
     * The null check, construction and filling of the type list all happen inside sLock, so a
     * second caller waits and then receives the same, already filled instance.
     */
    public static DictTypeCacheBiz instance() {
        synchronized (sLock) {
            if (instance == null) {
                instance = new DictTypeCacheBiz();
                instance.initDictTypeList();
            }
        }
        return instance;
    }

    /**
     * Clears first so a repeat call does not append the types again; reset empties this list, and
     * initDictTypeMaps calls back here when it finds it empty.
     */
    private synchronized void initDictTypeList() {
        mDictTypeList.clear();
        mDictTypeList.add(DictTypeConstant.DT_ROLE);
        mDictTypeList.add(DictTypeConstant.DT_EDU_PERIOD);
        mDictTypeList.add(DictTypeConstant.DT_GRADE);
        mDictTypeList.add(DictTypeConstant.DT_COURSE);
        mDictTypeList.add(DictTypeConstant.DT_TEMPLATE_CATEGORY);
        mDictTypeList.add(DictTypeConstant.DT_TAG_TYPE);
        mDictTypeList.add(DictTypeConstant.DT_KNOWLEDGE_RELATION);
        mDictTypeList.add(DictTypeConstant.DT_TERM_TYPE);
        mDictTypeList.add(DictTypeConstant.DT_TEST_TYPE);
        mDictTypeList.add(DictTypeConstant.DT_EXAM_STATUS);
        mDictTypeList.add(DictTypeConstant.DT_RESOURCE_STATUS);
        mDictTypeList.add(DictTypeConstant.DT_UTS_STATUS);
        mDictTypeList.add(DictTypeConstant.DT_MICRO_COURSE_STATUS);
        mDictTypeList.add(DictTypeConstant.DT_QOM_EXAM_TYPE);
        mDictTypeList.add(DictTypeConstant.DT_QOM_EXAM_TYPE);
        mDictTypeList.add(DictTypeConstant.DT_PUBLISHING_COMPANY);
        mDictTypeList.add(DictTypeConstant.DT_QOM_LEVEL);
        mDictTypeList.add(DictTypeConstant.DT_HOME_ENVIRONMENT_TYPE);
        mDictTypeList.add(DictTypeConstant.DT_PROFESSIONAL_TITLE);
        mDictTypeList.add(DictTypeConstant.DT_HONORARY_TITLE);
    }

    /**
     * Warms the cache: requesting the course list forces a build, and the empty callbacks discard
     * the result.
     */
    public void init() {
        getAsyncDictList(new DictCallback(DictTypeConstant.DT_COURSE) {
            @Override
            protected void onSuccess(List<CodeTitleInfo> list) {
            }

            @Override
            protected void onFail() {
            }
        });
    }

    /**
     * loop to load & reconstruct Map.
     *
     */
    private synchronized void initDictTypeMaps() {
        // Skips only when already built and both maps hold data; otherwise both maps are cleared
        // and rebuilt for every type.
        if (mStatus == STATUS_INITED && !mDictTypeMapMap.isEmpty() && !mDictTypeListMap.isEmpty()) {
            return;
        }
        mStatus = STATUS_INITING;

        mDictTypeMapMap.clear();
        mDictTypeListMap.clear();

        if (mDictTypeList.isEmpty()) {
            initDictTypeList();
        }

        List<CommonCodeItemBean> commons;
        List<CodeTitleInfo> titleInfoList;
        Map<String, CodeTitleInfo> titleInfoMap;
        for (String key : mDictTypeList) {
            commons = SlpDataStoreFactory.getCodeList(CodeTable.valueOf(key.toUpperCase()));
            titleInfoList = new ArrayList<>();
            titleInfoMap = new HashMap<>(commons.size());
            CodeTitleInfo titleInfo;
            for (CommonCodeItemBean common : commons) {
                titleInfo = new CodeTitleInfo(common);
                titleInfoList.add(titleInfo);
                titleInfoMap.put(titleInfo.getCode(), titleInfo);
            }
            mDictTypeListMap.put(key, titleInfoList);
            mDictTypeMapMap.put(key, titleInfoMap);
        }
        // Set only after every type has loaded; if a load throws, mStatus stays at the building
        // state and the next async query tries again.
        mStatus = STATUS_INITED;
    }

    /**
     * Marks the cache unbuilt and empties the code maps and the type list; the next async query
     * refills the list and rebuilds both maps.
     */
    public synchronized void reset() {
        mStatus = STATUS_NOT_INIT;
        mDictTypeMapMap.clear();
        mDictTypeList.clear();
    }

    /**
     * get the codeName by both dictType & code.
     */
    public void getAsyncCodeTypeName(DictCodeCallback callback) {
        // Builds first when needed, then passes the entry for the callback's dictType and codeType
        // to onSuccess, which gets null when either is unknown; onFail is not called.
        if (mStatus != STATUS_INITED || mDictTypeMapMap.isEmpty() || mDictTypeListMap.isEmpty()) {
            initDictTypeMaps();
        }
        callback.onSuccess(getCodeInfo(callback.dictType, callback.codeType));
    }

    /**
     * batch load list.
     */
    public void getAsyncDictList(DictCallback callback) {
        if (mStatus != STATUS_INITED || mDictTypeMapMap.isEmpty() || mDictTypeListMap.isEmpty()) {
            initDictTypeMaps();
        }
        // An unknown dictType gives onSuccess a null list.
        callback.onSuccess(mDictTypeListMap.get(callback.dictType));
    }

    /**
     * Falls back to the code itself when the type or code is unknown, e.g. an unknown code "X"
     * comes back as "X".
     */
    public String getCodeName(String dictType, String code) {
        if (mDictTypeMapMap.get(dictType) == null) {
            return code;
        }

        if (mDictTypeMapMap.get(dictType).get(code) == null) {
            return code;
        }

        return mDictTypeMapMap.get(dictType).get(code).getName();
    }

    public CodeTitleInfo getCodeInfo(String dictType, String code) {
        if (mDictTypeMapMap.get(dictType) == null) {
            return null;
        }

        return mDictTypeMapMap.get(dictType).get(code);
    }

    public List<CodeTitleInfo> getCodeTitleInfos(String dictType) {
        return mDictTypeListMap.get(dictType);
    }

    public boolean hasInit() {
        boolean isInited = mStatus == STATUS_INITED;
        return isInited;
    }

    /**
     * Carries the requested type into getAsyncDictList, which calls onSuccess directly on the
     * caller's thread.
     */
    public static abstract class DictCallback {
        public String dictType;

        public DictCallback(String type) {
            this.dictType = type;
        }

        protected abstract void onSuccess(List<CodeTitleInfo> list);

        protected abstract void onFail();
    }

    /**
     * Carries the dictionary type and code that getAsyncCodeTypeName resolves.
     */
    public static abstract class DictCodeCallback {
        public String dictType;
        public String codeType;

        public DictCodeCallback(String dictType, String codeType) {
            this.dictType = dictType;
            this.codeType = codeType;
        }

        protected abstract void onSuccess(CodeTitleInfo o);

        protected abstract void onFail();
    }
}
