/*
 * Caches data-dictionary code tables in memory, loading them from SlpDataStoreFactory the first
 * time a lookup needs them. Each dictionary type in mDictTypeList is read into two structures: an
 * ordered list of CodeTitleInfo and a map from code to CodeTitleInfo. mStatus together with the
 * two maps decides whether a lookup must load first, and reset() returns the cache to the unloaded
 * state so the next lookup reloads. The "async" lookups run on the calling thread and call the
 * callback before returning.
 */
package com.nd.android.slp.doubleteacher.biz;

import com.nd.android.slp.doubleteacher.config.DictTypeConstant;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.nd.android.slp.doubleteacher.model.CodeTitleInfo;

public class DictTypeCacheBiz
{
    /**
     * Load states held in mStatus: not loaded, load in progress, loaded.
     */
    private final static int STATUS_NOT_INIT = 0;
    private final static int STATUS_INITING = 1;
    private final static int STATUS_INITED = 2;

    /**
     * Dictionary type names to load; each must uppercase to the name of a CodeTable constant.
     */
    private final List<String> mDictTypeList = new ArrayList<String>();
    /**
     * dictType -> (code -> info), used for single-code lookups.
     */
    private final Map<String, Map<String, CodeTitleInfo>> mDictTypeMapMap = new HashMap<String, Map<String, CodeTitleInfo>>();
    /**
     * dictType -> infos in data-store order, used for whole-list lookups.
     */
    private final Map<String, List<CodeTitleInfo>> mDictTypeListMap = new HashMap<String, List<CodeTitleInfo>>();
    private byte mStatus = STATUS_NOT_INIT;
    /**
     * Guards creation of the singleton only; the synchronized instance methods lock on the
     * instance itself.
     */
    private static Object sLock = new Object();
    private static DictTypeCacheBiz instance;

    private DictTypeCacheBiz()
    {
    }

    /**
     * Creates the singleton lazily under sLock and fills the type list once at creation; later
     * calls return the same object.
     */
    public static DictTypeCacheBiz instance()
    {
        synchronized (sLock)
        {
            if (instance == null)
            {
                instance = new DictTypeCacheBiz();
                instance.initDictTypeList();
            }
        }

        return instance;
    }

    /**
     * The order here is the order in which initDictTypeMaps loads the types.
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
        mDictTypeList.add(DictTypeConstant.DT_QOM_LEVEL); // 课程难度类型
        mDictTypeList.add(DictTypeConstant.DT_HOME_ENVIRONMENT_TYPE); //学习环境
        mDictTypeList.add(DictTypeConstant.DT_PROFESSIONAL_TITLE); //职称
        mDictTypeList.add(DictTypeConstant.DT_HONORARY_TITLE); //教学荣誉称号
    }

    /**
     * Preloads through getAsyncDictList with empty callbacks; asking for the course type is
     * enough, because a load fills every type in mDictTypeList, not just the one requested.
     */
    public void init() {
        // 这里直接初始化科目的字典
        getAsyncDictList(new DictCallback(DictTypeConstant.DT_COURSE) {
            @Override
            protected void onSuccess(List<CodeTitleInfo> dictList) {

            }

            @Override
            protected void onFail() {

            }
        });
    }

    /**
     * 执行，初始化数据
     */
    private synchronized void initDictTypeMaps() {
        // Loads unless already loaded with both maps non-empty; because this re-check runs under
        // the lock, two threads that both saw an unloaded cache load only once.
        if (!((mStatus == STATUS_INITED) && !mDictTypeMapMap.isEmpty() && !mDictTypeListMap.isEmpty()))
        {
            mStatus = STATUS_INITING;
            mDictTypeMapMap.clear();
            mDictTypeListMap.clear();
            // reset() empties the type list, so it is refilled here before loading.
            if (mDictTypeList.isEmpty()) {
                initDictTypeList();
            }

            for (String dictType : mDictTypeList) {
                // 获取数据字典类型数据
                List<CommonCodeItemBean> commonCodeItemBeanList = SlpDataStoreFactory.getCodeList(CodeTable.valueOf(dictType.toUpperCase()));
                List<CodeTitleInfo> codeTitleInfoList = new ArrayList<CodeTitleInfo>();
                Map<String, CodeTitleInfo> codeTitleMap = new HashMap<String, CodeTitleInfo>(commonCodeItemBeanList.size());

                // If the store returns two items with the same code, the list keeps both while the
                // map keeps the later one.
                for (CommonCodeItemBean bean : commonCodeItemBeanList) {
                    CodeTitleInfo info = new CodeTitleInfo(bean);
                    codeTitleInfoList.add(info);
                    codeTitleMap.put(info.getCode(), info);
                }
                mDictTypeListMap.put(dictType, codeTitleInfoList);
                mDictTypeMapMap.put(dictType, codeTitleMap);
            }
            // Set only after every type has been loaded.
            mStatus = STATUS_INITED;
        }
    }

    /**
     * Receiver for whole-dictionary lookups; dictType picks the list that is delivered.
     */
    public abstract static class DictCallback
    {
        public String dictType;

        public DictCallback(String dictType)
        {
            this.dictType = dictType;
        }

        abstract protected void onSuccess(List<CodeTitleInfo> dictList);

        abstract protected void onFail();
    }

    /**
     * Receiver for single-code lookups; dictType and codeType select the entry.
     */
    public abstract static class DictCodeCallback
    {
        public String dictType;
        public String codeType;

        public DictCodeCallback(String dictType, String code)
        {
            this.dictType = dictType;
            codeType = code;
        }

        abstract protected void onSuccess(CodeTitleInfo codeTitleInfo);

        abstract protected void onFail();
    }

    /**
     * 重置
     */
    public synchronized void reset()
    {
        // Marking the cache unloaded and emptying the code map and type list makes the next lookup
        // reload everything.
        mStatus = STATUS_NOT_INIT;
        mDictTypeMapMap.clear();
        mDictTypeList.clear();
    }

    /**
     * 获取code title，必要时先从数据库初始化字典
     */
    public void getAsyncCodeTypeName(final DictCodeCallback cb)
    {
        // The unlocked check lets lookups on a loaded cache skip the lock; initDictTypeMaps checks
        // again under the lock.
        if (!(mStatus == STATUS_INITED && !mDictTypeMapMap.isEmpty() && !mDictTypeListMap.isEmpty()))
        {
            initDictTypeMaps();
        }

        CodeTitleInfo codeTitleInfo = getCodeInfo(cb.dictType, cb.codeType);
        // onSuccess receives null when the type or code is unknown; this method never calls
        // onFail.
        cb.onSuccess(codeTitleInfo);
    }

    /**
     * 获取数据字典，必要时先从数据库初始化字典
     */
    public void getAsyncDictList(final DictCallback cb)
    {
        if (!(mStatus == STATUS_INITED && !mDictTypeMapMap.isEmpty() && !mDictTypeListMap.isEmpty()))
        {
            initDictTypeMaps();
        }
        // Delivers null when dictType was not among the loaded types.
        cb.onSuccess(mDictTypeListMap.get(cb.dictType));
    }

    /**
     * Falls back to the code itself when the type or code is missing; unlike the async lookups it
     * never triggers a load, so before one it returns the code unchanged.
     */
    public String getCodeName(String dectType, String code)
    {
        if (mDictTypeMapMap.get(dectType) == null)
        {
            return code;
        }
        if (mDictTypeMapMap.get(dectType).get(code) == null)
        {
            return code;
        }
        return mDictTypeMapMap.get(dectType).get(code).getName();
    }

    /**
     * 根据类型和code获取CodeTitleInfo
     * @param dectType 数据字典中类型
     * @param code 数据字典中code
     */
    public CodeTitleInfo getCodeInfo(String dectType, String code)
    {
        // Returns null for an unknown type or code and, like getCodeName, does not trigger a load.
        if (mDictTypeMapMap.get(dectType) == null)
        {
            return null;
        }
        return mDictTypeMapMap.get(dectType).get(code);
    }

    /**
     * 获取codeTitleInfoList信息
     */
    public List<CodeTitleInfo> getCodeTitleInfos(String dictType)
    {
        // Returns the ordered list, or null before loading or for an unknown type.
        return mDictTypeListMap.get(dictType);
    }

    /**
     * 初始化是否已经完成
     *
     * @return true:已经完成
     */
    public boolean hasInit()
    {
        // Reports only the status flag, not whether the maps hold any data.
        if (mStatus == STATUS_INITED)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

}
