/*
 * Routes every persistence operation of a Realm schema module to the proxy class that matches one
 * of sixteen fixed model classes. Each public method takes a model class, or reads it from an
 * object, compares it by exact equality against the same ordered list of sixteen classes, and
 * calls the static method of the same name on the matching proxy. A class outside the list always
 * ends in the exception from getMissingProxyClassException. The only shared state is the
 * unmodifiable MODEL_CLASSES set. Adding or removing a model therefore means editing that set, the
 * schema map and every dispatch chain together.
 */
package io.realm;

import android.util.JsonReader;

import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeQuotaRealm;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeRealm;
import com.nd.sdp.slp.datastore.realmdata.CommonCode;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.datastore.realmdata.CourseKnowledgeModel;
import com.nd.sdp.slp.datastore.realmdata.KonwledgeCodeModel;
import com.nd.sdp.slp.datastore.realmdata.PsychologyModule;
import com.nd.sdp.slp.datastore.realmdata.QuotaCodeModel;
import com.nd.sdp.slp.datastore.realmdata.SearchRecord;
import com.nd.sdp.slp.datastore.realmdata.StoreModifyTime;
import com.nd.sdp.slp.datastore.realmdata.SystemConfig;
import com.nd.sdp.slp.datastore.realmdata.tag.KnowledgeChildEntity;
import com.nd.sdp.slp.datastore.realmdata.tag.KnowledgeEntity;
import com.nd.sdp.slp.datastore.realmdata.tag.KnowledgeQuotaEntity;
import com.nd.sdp.slp.datastore.realmdata.tag.KnowledgeStandardEntity;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppressing all warnings also covers the unchecked casts to Class in the insert and
 * insertOrUpdate methods. Those casts carry no annotation of their own, unlike the ones in
 * copyOrUpdate and createDetachedCopy.
 */
@SuppressWarnings("all")
@RealmModule
class DataStoreModuleMediator extends RealmProxyMediator {

    /**
     * Fixed registry of the sixteen model classes this module supports. It is built once when the
     * class loads and is never modified afterwards, so every call to getModelClasses sees the same
     * contents.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // A HashSet is used here, so iterating MODEL_CLASSES does not follow the order of the add
        // calls below. Any caller that needs a stable order must sort the classes itself.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        modelClasses.add(CommonCodeItemBean.class);
        modelClasses.add(QuotaCodeModel.class);
        modelClasses.add(KnowledgeEntity.class);
        modelClasses.add(KnowledgeChildEntity.class);
        modelClasses.add(SearchRecord.class);
        modelClasses.add(StoreModifyTime.class);
        modelClasses.add(SystemConfig.class);
        modelClasses.add(KnowledgeChildRealm.class);
        modelClasses.add(KonwledgeCodeModel.class);
        modelClasses.add(KnowledgeQuotaEntity.class);
        modelClasses.add(CommonCode.class);
        modelClasses.add(KnowledgeQuotaRealm.class);
        modelClasses.add(KnowledgeRealm.class);
        modelClasses.add(CourseKnowledgeModel.class);
        modelClasses.add(KnowledgeStandardEntity.class);
        modelClasses.add(PsychologyModule.class);
        // Wrapping the set makes any add or remove through the returned view throw
        // UnsupportedOperationException. Only the local modelClasses reference could change the
        // set, and it goes out of scope when this static block ends.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh map on every call, pairing each model class with the schema description its
     * proxy reports. The keys match MODEL_CLASSES one for one, so a model added to the set but
     * left out here would have no expected schema.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new HashMap is made per call rather than cached. A caller that mutates the returned
        // map therefore does not affect later calls.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>();
        infoMap.put(CommonCodeItemBean.class, CommonCodeItemBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(QuotaCodeModel.class, QuotaCodeModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(KnowledgeEntity.class, KnowledgeEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(KnowledgeChildEntity.class, KnowledgeChildEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SearchRecord.class, SearchRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(StoreModifyTime.class, StoreModifyTimeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SystemConfig.class, SystemConfigRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(KnowledgeChildRealm.class, KnowledgeChildRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(KonwledgeCodeModel.class, KonwledgeCodeModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(KnowledgeQuotaEntity.class, KnowledgeQuotaEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CommonCode.class, CommonCodeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(KnowledgeQuotaRealm.class, KnowledgeQuotaRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(KnowledgeRealm.class, KnowledgeRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CourseKnowledgeModel.class, CourseKnowledgeModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(KnowledgeStandardEntity.class, KnowledgeStandardEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PsychologyModule.class, PsychologyModuleRealmProxy.getExpectedObjectSchemaInfo());
        // The map always holds exactly sixteen entries, one for each add in the static block.
        return infoMap;
    }

    /**
     * Checks that the table backing clazz in sharedRealm matches what the proxy expects, and
     * returns that proxy's ColumnInfo. The allowExtraColumns flag is passed through unchanged, so
     * whether extra columns in the stored table are tolerated is decided entirely by the proxy.
     */
    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The inherited check runs before any comparison. A rejected class therefore never reaches
        // a proxy's validateTable.
        checkClass(clazz);

        // The comparison uses equals on Class objects, so only the exact model class matches. A
        // subclass, or the proxy class itself, skips every branch and reaches the final else.
        if (clazz.equals(CommonCodeItemBean.class)) {
            return CommonCodeItemBeanRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(QuotaCodeModel.class)) {
            return QuotaCodeModelRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(KnowledgeEntity.class)) {
            return KnowledgeEntityRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(KnowledgeChildEntity.class)) {
            return KnowledgeChildEntityRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(SearchRecord.class)) {
            return SearchRecordRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(StoreModifyTime.class)) {
            return StoreModifyTimeRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(SystemConfig.class)) {
            return SystemConfigRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(KnowledgeChildRealm.class)) {
            return KnowledgeChildRealmRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(KonwledgeCodeModel.class)) {
            return KonwledgeCodeModelRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(KnowledgeQuotaEntity.class)) {
            return KnowledgeQuotaEntityRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(CommonCode.class)) {
            return CommonCodeRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(KnowledgeQuotaRealm.class)) {
            return KnowledgeQuotaRealmRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(KnowledgeRealm.class)) {
            return KnowledgeRealmRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(CourseKnowledgeModel.class)) {
            return CourseKnowledgeModelRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(KnowledgeStandardEntity.class)) {
            return KnowledgeStandardEntityRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(PsychologyModule.class)) {
            return PsychologyModuleRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else {
            // The inherited helper returns an exception and this method throws it. No unknown
            // class ever gets a ColumnInfo back.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the field name list reported by the proxy for clazz. The proxy alone decides the
     * names and their order; this method only selects which proxy to ask.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        // The same inherited check as in validateTable, applied before dispatch, so a bad argument
        // fails before any proxy is consulted.
        checkClass(clazz);

        if (clazz.equals(CommonCodeItemBean.class)) {
            return CommonCodeItemBeanRealmProxy.getFieldNames();
        } else if (clazz.equals(QuotaCodeModel.class)) {
            return QuotaCodeModelRealmProxy.getFieldNames();
        } else if (clazz.equals(KnowledgeEntity.class)) {
            return KnowledgeEntityRealmProxy.getFieldNames();
        } else if (clazz.equals(KnowledgeChildEntity.class)) {
            return KnowledgeChildEntityRealmProxy.getFieldNames();
        } else if (clazz.equals(SearchRecord.class)) {
            return SearchRecordRealmProxy.getFieldNames();
        } else if (clazz.equals(StoreModifyTime.class)) {
            return StoreModifyTimeRealmProxy.getFieldNames();
        } else if (clazz.equals(SystemConfig.class)) {
            return SystemConfigRealmProxy.getFieldNames();
        } else if (clazz.equals(KnowledgeChildRealm.class)) {
            return KnowledgeChildRealmRealmProxy.getFieldNames();
        } else if (clazz.equals(KonwledgeCodeModel.class)) {
            return KonwledgeCodeModelRealmProxy.getFieldNames();
        } else if (clazz.equals(KnowledgeQuotaEntity.class)) {
            return KnowledgeQuotaEntityRealmProxy.getFieldNames();
        } else if (clazz.equals(CommonCode.class)) {
            return CommonCodeRealmProxy.getFieldNames();
        } else if (clazz.equals(KnowledgeQuotaRealm.class)) {
            return KnowledgeQuotaRealmRealmProxy.getFieldNames();
        } else if (clazz.equals(KnowledgeRealm.class)) {
            return KnowledgeRealmRealmProxy.getFieldNames();
        } else if (clazz.equals(CourseKnowledgeModel.class)) {
            return CourseKnowledgeModelRealmProxy.getFieldNames();
        } else if (clazz.equals(KnowledgeStandardEntity.class)) {
            return KnowledgeStandardEntityRealmProxy.getFieldNames();
        } else if (clazz.equals(PsychologyModule.class)) {
            return PsychologyModuleRealmProxy.getFieldNames();
        } else {
            // Any class not among the sixteen, including one listed in MODEL_CLASSES but left out
            // of this chain, ends here.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to the table name its proxy reports. Two model classes resolve to
     * different tables only if their proxies return different names; this method does not check
     * that.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        // The class is validated first, so an unknown or rejected class never produces a table
        // name.
        checkClass(clazz);

        if (clazz.equals(CommonCodeItemBean.class)) {
            return CommonCodeItemBeanRealmProxy.getTableName();
        } else if (clazz.equals(QuotaCodeModel.class)) {
            return QuotaCodeModelRealmProxy.getTableName();
        } else if (clazz.equals(KnowledgeEntity.class)) {
            return KnowledgeEntityRealmProxy.getTableName();
        } else if (clazz.equals(KnowledgeChildEntity.class)) {
            return KnowledgeChildEntityRealmProxy.getTableName();
        } else if (clazz.equals(SearchRecord.class)) {
            return SearchRecordRealmProxy.getTableName();
        } else if (clazz.equals(StoreModifyTime.class)) {
            return StoreModifyTimeRealmProxy.getTableName();
        } else if (clazz.equals(SystemConfig.class)) {
            return SystemConfigRealmProxy.getTableName();
        } else if (clazz.equals(KnowledgeChildRealm.class)) {
            return KnowledgeChildRealmRealmProxy.getTableName();
        } else if (clazz.equals(KonwledgeCodeModel.class)) {
            return KonwledgeCodeModelRealmProxy.getTableName();
        } else if (clazz.equals(KnowledgeQuotaEntity.class)) {
            return KnowledgeQuotaEntityRealmProxy.getTableName();
        } else if (clazz.equals(CommonCode.class)) {
            return CommonCodeRealmProxy.getTableName();
        } else if (clazz.equals(KnowledgeQuotaRealm.class)) {
            return KnowledgeQuotaRealmRealmProxy.getTableName();
        } else if (clazz.equals(KnowledgeRealm.class)) {
            return KnowledgeRealmRealmProxy.getTableName();
        } else if (clazz.equals(CourseKnowledgeModel.class)) {
            return CourseKnowledgeModelRealmProxy.getTableName();
        } else if (clazz.equals(KnowledgeStandardEntity.class)) {
            return KnowledgeStandardEntityRealmProxy.getTableName();
        } else if (clazz.equals(PsychologyModule.class)) {
            return PsychologyModuleRealmProxy.getTableName();
        } else {
            // Every chain in this class ends with the same throw, so an unlisted class fails in
            // the same way whatever the operation.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an empty proxy instance for clazz. The proxy constructors take no arguments, so the
     * realm, row, column info, default-value flag and excluded fields are handed over through the
     * shared object context instead.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched once and used for both set and clear. That pairs the two
        // calls on the same instance even if the context is replaced in between.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context must be filled before any proxy constructor runs, because the
            // constructors are given nothing directly. The unchecked cast of baseRealm to
            // BaseRealm throws ClassCastException for any other type, and the finally still runs
            // in that case.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The check comes after set, so a rejected class still leaves a filled context behind.
            // The finally block clears it.
            checkClass(clazz);

            if (clazz.equals(CommonCodeItemBean.class)) {
                // clazz.cast only confirms that the new proxy is an instance of the requested
                // model class. For the matching class it always succeeds, because each proxy here
                // is built for that class.
                return clazz.cast(new CommonCodeItemBeanRealmProxy());
            } else if (clazz.equals(QuotaCodeModel.class)) {
                return clazz.cast(new QuotaCodeModelRealmProxy());
            } else if (clazz.equals(KnowledgeEntity.class)) {
                return clazz.cast(new KnowledgeEntityRealmProxy());
            } else if (clazz.equals(KnowledgeChildEntity.class)) {
                return clazz.cast(new KnowledgeChildEntityRealmProxy());
            } else if (clazz.equals(SearchRecord.class)) {
                return clazz.cast(new SearchRecordRealmProxy());
            } else if (clazz.equals(StoreModifyTime.class)) {
                return clazz.cast(new StoreModifyTimeRealmProxy());
            } else if (clazz.equals(SystemConfig.class)) {
                return clazz.cast(new SystemConfigRealmProxy());
            } else if (clazz.equals(KnowledgeChildRealm.class)) {
                return clazz.cast(new KnowledgeChildRealmRealmProxy());
            } else if (clazz.equals(KonwledgeCodeModel.class)) {
                return clazz.cast(new KonwledgeCodeModelRealmProxy());
            } else if (clazz.equals(KnowledgeQuotaEntity.class)) {
                return clazz.cast(new KnowledgeQuotaEntityRealmProxy());
            } else if (clazz.equals(CommonCode.class)) {
                return clazz.cast(new CommonCodeRealmProxy());
            } else if (clazz.equals(KnowledgeQuotaRealm.class)) {
                return clazz.cast(new KnowledgeQuotaRealmRealmProxy());
            } else if (clazz.equals(KnowledgeRealm.class)) {
                return clazz.cast(new KnowledgeRealmRealmProxy());
            } else if (clazz.equals(CourseKnowledgeModel.class)) {
                return clazz.cast(new CourseKnowledgeModelRealmProxy());
            } else if (clazz.equals(KnowledgeStandardEntity.class)) {
                return clazz.cast(new KnowledgeStandardEntityRealmProxy());
            } else if (clazz.equals(PsychologyModule.class)) {
                return clazz.cast(new PsychologyModuleRealmProxy());
            } else {
                // This throw happens inside the try, so the context is still cleared before the
                // exception leaves the method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally keeps the row and column info from one call from leaking into
            // the next construction through the same context. This holds whether construction
            // succeeds or throws.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared, unmodifiable registry itself rather than a copy. Callers can read it at
     * no cost but cannot change it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // The returned set always has sixteen elements, and it is the same object on every call.
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into realm, or updates an existing row when update is true, and returns the
     * managed result cast back to E. No class argument is given and checkClass is not called, so
     * the route comes only from the object's runtime type.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") final Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // If obj is a proxy instance, the class compared here is its superclass, which is the
        // model class. An unmanaged model object is compared using its own class. Either way a
        // plain model object and its managed proxy land in the same branch.
        if (clazz.equals(CommonCodeItemBean.class)) {
            // The cache map is passed through unchanged to the proxy. Any entries it records are
            // visible to the caller after the call, and to any later call that reuses the same
            // map.
            return clazz.cast(CommonCodeItemBeanRealmProxy.copyOrUpdate(realm, (CommonCodeItemBean) obj, update, cache));
        } else if (clazz.equals(QuotaCodeModel.class)) {
            return clazz.cast(QuotaCodeModelRealmProxy.copyOrUpdate(realm, (QuotaCodeModel) obj, update, cache));
        } else if (clazz.equals(KnowledgeEntity.class)) {
            return clazz.cast(KnowledgeEntityRealmProxy.copyOrUpdate(realm, (KnowledgeEntity) obj, update, cache));
        } else if (clazz.equals(KnowledgeChildEntity.class)) {
            return clazz.cast(KnowledgeChildEntityRealmProxy.copyOrUpdate(realm, (KnowledgeChildEntity) obj, update, cache));
        } else if (clazz.equals(SearchRecord.class)) {
            return clazz.cast(SearchRecordRealmProxy.copyOrUpdate(realm, (SearchRecord) obj, update, cache));
        } else if (clazz.equals(StoreModifyTime.class)) {
            return clazz.cast(StoreModifyTimeRealmProxy.copyOrUpdate(realm, (StoreModifyTime) obj, update, cache));
        } else if (clazz.equals(SystemConfig.class)) {
            return clazz.cast(SystemConfigRealmProxy.copyOrUpdate(realm, (SystemConfig) obj, update, cache));
        } else if (clazz.equals(KnowledgeChildRealm.class)) {
            return clazz.cast(KnowledgeChildRealmRealmProxy.copyOrUpdate(realm, (KnowledgeChildRealm) obj, update, cache));
        } else if (clazz.equals(KonwledgeCodeModel.class)) {
            return clazz.cast(KonwledgeCodeModelRealmProxy.copyOrUpdate(realm, (KonwledgeCodeModel) obj, update, cache));
        } else if (clazz.equals(KnowledgeQuotaEntity.class)) {
            return clazz.cast(KnowledgeQuotaEntityRealmProxy.copyOrUpdate(realm, (KnowledgeQuotaEntity) obj, update, cache));
        } else if (clazz.equals(CommonCode.class)) {
            return clazz.cast(CommonCodeRealmProxy.copyOrUpdate(realm, (CommonCode) obj, update, cache));
        } else if (clazz.equals(KnowledgeQuotaRealm.class)) {
            return clazz.cast(KnowledgeQuotaRealmRealmProxy.copyOrUpdate(realm, (KnowledgeQuotaRealm) obj, update, cache));
        } else if (clazz.equals(KnowledgeRealm.class)) {
            return clazz.cast(KnowledgeRealmRealmProxy.copyOrUpdate(realm, (KnowledgeRealm) obj, update, cache));
        } else if (clazz.equals(CourseKnowledgeModel.class)) {
            return clazz.cast(CourseKnowledgeModelRealmProxy.copyOrUpdate(realm, (CourseKnowledgeModel) obj, update, cache));
        } else if (clazz.equals(KnowledgeStandardEntity.class)) {
            return clazz.cast(KnowledgeStandardEntityRealmProxy.copyOrUpdate(realm, (KnowledgeStandardEntity) obj, update, cache));
        } else if (clazz.equals(PsychologyModule.class)) {
            return clazz.cast(PsychologyModuleRealmProxy.copyOrUpdate(realm, (PsychologyModule) obj, update, cache));
        } else {
            // This is reached for an object whose runtime class, after the proxy step, is none of
            // the sixteen. For example, a subclass of a model class fails here, because its class
            // is not equal to any listed class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object into realm and returns nothing. The cache is handed to the proxy so that
     * objects already written under this map can be recognised by it, with one Long value per
     * object.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // This route uses the same runtime type logic as copyOrUpdate: proxies are resolved
        // through their superclass and plain objects through their own class, then compared by
        // exact equality.
        if (clazz.equals(CommonCodeItemBean.class)) {
            CommonCodeItemBeanRealmProxy.insert(realm, (CommonCodeItemBean) object, cache);
        } else if (clazz.equals(QuotaCodeModel.class)) {
            QuotaCodeModelRealmProxy.insert(realm, (QuotaCodeModel) object, cache);
        } else if (clazz.equals(KnowledgeEntity.class)) {
            KnowledgeEntityRealmProxy.insert(realm, (KnowledgeEntity) object, cache);
        } else if (clazz.equals(KnowledgeChildEntity.class)) {
            KnowledgeChildEntityRealmProxy.insert(realm, (KnowledgeChildEntity) object, cache);
        } else if (clazz.equals(SearchRecord.class)) {
            SearchRecordRealmProxy.insert(realm, (SearchRecord) object, cache);
        } else if (clazz.equals(StoreModifyTime.class)) {
            StoreModifyTimeRealmProxy.insert(realm, (StoreModifyTime) object, cache);
        } else if (clazz.equals(SystemConfig.class)) {
            SystemConfigRealmProxy.insert(realm, (SystemConfig) object, cache);
        } else if (clazz.equals(KnowledgeChildRealm.class)) {
            KnowledgeChildRealmRealmProxy.insert(realm, (KnowledgeChildRealm) object, cache);
        } else if (clazz.equals(KonwledgeCodeModel.class)) {
            KonwledgeCodeModelRealmProxy.insert(realm, (KonwledgeCodeModel) object, cache);
        } else if (clazz.equals(KnowledgeQuotaEntity.class)) {
            KnowledgeQuotaEntityRealmProxy.insert(realm, (KnowledgeQuotaEntity) object, cache);
        } else if (clazz.equals(CommonCode.class)) {
            CommonCodeRealmProxy.insert(realm, (CommonCode) object, cache);
        } else if (clazz.equals(KnowledgeQuotaRealm.class)) {
            KnowledgeQuotaRealmRealmProxy.insert(realm, (KnowledgeQuotaRealm) object, cache);
        } else if (clazz.equals(KnowledgeRealm.class)) {
            KnowledgeRealmRealmProxy.insert(realm, (KnowledgeRealm) object, cache);
        } else if (clazz.equals(CourseKnowledgeModel.class)) {
            CourseKnowledgeModelRealmProxy.insert(realm, (CourseKnowledgeModel) object, cache);
        } else if (clazz.equals(KnowledgeStandardEntity.class)) {
            KnowledgeStandardEntityRealmProxy.insert(realm, (KnowledgeStandardEntity) object, cache);
        } else if (clazz.equals(PsychologyModule.class)) {
            PsychologyModuleRealmProxy.insert(realm, (PsychologyModule) object, cache);
        } else {
            // An object of an unlisted type throws here before any write happens in this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert for a collection whose elements are all expected to share the first element's
     * model class. The class is resolved only once, from the first element, and everything that
     * follows goes to that same proxy.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // A single iterator is used for the whole job. The first element is consumed here, and the
        // proxy's bulk method receives the same iterator positioned after it, so no element is
        // written twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        Class<? extends RealmModel> clazz = null;
        // The cache is sized to the collection and shared by the single-object call and the bulk
        // call. Objects seen while writing the first element are therefore known to the bulk pass
        // as well.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // For an empty collection this test fails and the method returns without writing anything
        // and without throwing. In that case clazz stays null and the empty cache is discarded.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            RealmModel first = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            clazz = (Class<? extends RealmModel>) ((first instanceof RealmObjectProxy) ? first.getClass().getSuperclass() : first.getClass());

            // The first element goes through the single-object insert. For example, with three
            // SearchRecord objects, this branch writes the first one and the check below then
            // passes an iterator that still holds the other two.
            if (clazz.equals(CommonCodeItemBean.class)) {
                CommonCodeItemBeanRealmProxy.insert(realm, (CommonCodeItemBean) first, cache);
            } else if (clazz.equals(QuotaCodeModel.class)) {
                QuotaCodeModelRealmProxy.insert(realm, (QuotaCodeModel) first, cache);
            } else if (clazz.equals(KnowledgeEntity.class)) {
                KnowledgeEntityRealmProxy.insert(realm, (KnowledgeEntity) first, cache);
            } else if (clazz.equals(KnowledgeChildEntity.class)) {
                KnowledgeChildEntityRealmProxy.insert(realm, (KnowledgeChildEntity) first, cache);
            } else if (clazz.equals(SearchRecord.class)) {
                SearchRecordRealmProxy.insert(realm, (SearchRecord) first, cache);
            } else if (clazz.equals(StoreModifyTime.class)) {
                StoreModifyTimeRealmProxy.insert(realm, (StoreModifyTime) first, cache);
            } else if (clazz.equals(SystemConfig.class)) {
                SystemConfigRealmProxy.insert(realm, (SystemConfig) first, cache);
            } else if (clazz.equals(KnowledgeChildRealm.class)) {
                KnowledgeChildRealmRealmProxy.insert(realm, (KnowledgeChildRealm) first, cache);
            } else if (clazz.equals(KonwledgeCodeModel.class)) {
                KonwledgeCodeModelRealmProxy.insert(realm, (KonwledgeCodeModel) first, cache);
            } else if (clazz.equals(KnowledgeQuotaEntity.class)) {
                KnowledgeQuotaEntityRealmProxy.insert(realm, (KnowledgeQuotaEntity) first, cache);
            } else if (clazz.equals(CommonCode.class)) {
                CommonCodeRealmProxy.insert(realm, (CommonCode) first, cache);
            } else if (clazz.equals(KnowledgeQuotaRealm.class)) {
                KnowledgeQuotaRealmRealmProxy.insert(realm, (KnowledgeQuotaRealm) first, cache);
            } else if (clazz.equals(KnowledgeRealm.class)) {
                KnowledgeRealmRealmProxy.insert(realm, (KnowledgeRealm) first, cache);
            } else if (clazz.equals(CourseKnowledgeModel.class)) {
                CourseKnowledgeModelRealmProxy.insert(realm, (CourseKnowledgeModel) first, cache);
            } else if (clazz.equals(KnowledgeStandardEntity.class)) {
                KnowledgeStandardEntityRealmProxy.insert(realm, (KnowledgeStandardEntity) first, cache);
            } else if (clazz.equals(PsychologyModule.class)) {
                PsychologyModuleRealmProxy.insert(realm, (PsychologyModule) first, cache);
            } else {
                // An unlisted first element fails here before anything is written, so the bulk
                // dispatch below only ever sees a listed class.
                throw getMissingProxyClassException(clazz);
            }
            // For a collection of exactly one element this test fails, and the single-object call
            // above was the only write.
            if (iterator.hasNext()) {
                // The remaining elements are routed by the first element's class, not their own. A
                // later element of a different model type is passed to this proxy along with the
                // rest, and whatever happens then is decided inside it.
                if (clazz.equals(CommonCodeItemBean.class)) {
                    CommonCodeItemBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(QuotaCodeModel.class)) {
                    QuotaCodeModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(KnowledgeEntity.class)) {
                    KnowledgeEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(KnowledgeChildEntity.class)) {
                    KnowledgeChildEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SearchRecord.class)) {
                    SearchRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(StoreModifyTime.class)) {
                    StoreModifyTimeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SystemConfig.class)) {
                    SystemConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(KnowledgeChildRealm.class)) {
                    KnowledgeChildRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(KonwledgeCodeModel.class)) {
                    KonwledgeCodeModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(KnowledgeQuotaEntity.class)) {
                    KnowledgeQuotaEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CommonCode.class)) {
                    CommonCodeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(KnowledgeQuotaRealm.class)) {
                    KnowledgeQuotaRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(KnowledgeRealm.class)) {
                    KnowledgeRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CourseKnowledgeModel.class)) {
                    CourseKnowledgeModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(KnowledgeStandardEntity.class)) {
                    KnowledgeStandardEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PsychologyModule.class)) {
                    PsychologyModuleRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but it calls each proxy's insertOrUpdate. Whether
     * an existing row is matched and overwritten is decided by the proxy; this method only selects
     * which proxy to call.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // As elsewhere, a proxy instance is matched through its superclass and a plain object
        // through its own class, so managed and unmanaged objects of one model share a branch.
        if (clazz.equals(CommonCodeItemBean.class)) {
            CommonCodeItemBeanRealmProxy.insertOrUpdate(realm, (CommonCodeItemBean) obj, cache);
        } else if (clazz.equals(QuotaCodeModel.class)) {
            QuotaCodeModelRealmProxy.insertOrUpdate(realm, (QuotaCodeModel) obj, cache);
        } else if (clazz.equals(KnowledgeEntity.class)) {
            KnowledgeEntityRealmProxy.insertOrUpdate(realm, (KnowledgeEntity) obj, cache);
        } else if (clazz.equals(KnowledgeChildEntity.class)) {
            KnowledgeChildEntityRealmProxy.insertOrUpdate(realm, (KnowledgeChildEntity) obj, cache);
        } else if (clazz.equals(SearchRecord.class)) {
            SearchRecordRealmProxy.insertOrUpdate(realm, (SearchRecord) obj, cache);
        } else if (clazz.equals(StoreModifyTime.class)) {
            StoreModifyTimeRealmProxy.insertOrUpdate(realm, (StoreModifyTime) obj, cache);
        } else if (clazz.equals(SystemConfig.class)) {
            SystemConfigRealmProxy.insertOrUpdate(realm, (SystemConfig) obj, cache);
        } else if (clazz.equals(KnowledgeChildRealm.class)) {
            KnowledgeChildRealmRealmProxy.insertOrUpdate(realm, (KnowledgeChildRealm) obj, cache);
        } else if (clazz.equals(KonwledgeCodeModel.class)) {
            KonwledgeCodeModelRealmProxy.insertOrUpdate(realm, (KonwledgeCodeModel) obj, cache);
        } else if (clazz.equals(KnowledgeQuotaEntity.class)) {
            KnowledgeQuotaEntityRealmProxy.insertOrUpdate(realm, (KnowledgeQuotaEntity) obj, cache);
        } else if (clazz.equals(CommonCode.class)) {
            CommonCodeRealmProxy.insertOrUpdate(realm, (CommonCode) obj, cache);
        } else if (clazz.equals(KnowledgeQuotaRealm.class)) {
            KnowledgeQuotaRealmRealmProxy.insertOrUpdate(realm, (KnowledgeQuotaRealm) obj, cache);
        } else if (clazz.equals(KnowledgeRealm.class)) {
            KnowledgeRealmRealmProxy.insertOrUpdate(realm, (KnowledgeRealm) obj, cache);
        } else if (clazz.equals(CourseKnowledgeModel.class)) {
            CourseKnowledgeModelRealmProxy.insertOrUpdate(realm, (CourseKnowledgeModel) obj, cache);
        } else if (clazz.equals(KnowledgeStandardEntity.class)) {
            KnowledgeStandardEntityRealmProxy.insertOrUpdate(realm, (KnowledgeStandardEntity) obj, cache);
        } else if (clazz.equals(PsychologyModule.class)) {
            PsychologyModuleRealmProxy.insertOrUpdate(realm, (PsychologyModule) obj, cache);
        } else {
            // An unlisted type throws before any proxy is called.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The bulk form of insertOrUpdate. It follows the same pattern as the bulk insert: the first
     * element sets the model class, that element is written alone, and then the shared iterator
     * goes to the proxy's bulk method.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        Class<? extends RealmModel> clazz = null;
        // One cache covers both the first element and the remainder, so the bulk pass can see
        // objects handled while writing the first one.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection does nothing here and raises no error.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            RealmModel first = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            clazz = (Class<? extends RealmModel>) ((first instanceof RealmObjectProxy) ? first.getClass().getSuperclass() : first.getClass());

            // The first element is taken off the iterator and written on its own. That leaves the
            // iterator positioned at the second element for the bulk call.
            if (clazz.equals(CommonCodeItemBean.class)) {
                CommonCodeItemBeanRealmProxy.insertOrUpdate(realm, (CommonCodeItemBean) first, cache);
            } else if (clazz.equals(QuotaCodeModel.class)) {
                QuotaCodeModelRealmProxy.insertOrUpdate(realm, (QuotaCodeModel) first, cache);
            } else if (clazz.equals(KnowledgeEntity.class)) {
                KnowledgeEntityRealmProxy.insertOrUpdate(realm, (KnowledgeEntity) first, cache);
            } else if (clazz.equals(KnowledgeChildEntity.class)) {
                KnowledgeChildEntityRealmProxy.insertOrUpdate(realm, (KnowledgeChildEntity) first, cache);
            } else if (clazz.equals(SearchRecord.class)) {
                SearchRecordRealmProxy.insertOrUpdate(realm, (SearchRecord) first, cache);
            } else if (clazz.equals(StoreModifyTime.class)) {
                StoreModifyTimeRealmProxy.insertOrUpdate(realm, (StoreModifyTime) first, cache);
            } else if (clazz.equals(SystemConfig.class)) {
                SystemConfigRealmProxy.insertOrUpdate(realm, (SystemConfig) first, cache);
            } else if (clazz.equals(KnowledgeChildRealm.class)) {
                KnowledgeChildRealmRealmProxy.insertOrUpdate(realm, (KnowledgeChildRealm) first, cache);
            } else if (clazz.equals(KonwledgeCodeModel.class)) {
                KonwledgeCodeModelRealmProxy.insertOrUpdate(realm, (KonwledgeCodeModel) first, cache);
            } else if (clazz.equals(KnowledgeQuotaEntity.class)) {
                KnowledgeQuotaEntityRealmProxy.insertOrUpdate(realm, (KnowledgeQuotaEntity) first, cache);
            } else if (clazz.equals(CommonCode.class)) {
                CommonCodeRealmProxy.insertOrUpdate(realm, (CommonCode) first, cache);
            } else if (clazz.equals(KnowledgeQuotaRealm.class)) {
                KnowledgeQuotaRealmRealmProxy.insertOrUpdate(realm, (KnowledgeQuotaRealm) first, cache);
            } else if (clazz.equals(KnowledgeRealm.class)) {
                KnowledgeRealmRealmProxy.insertOrUpdate(realm, (KnowledgeRealm) first, cache);
            } else if (clazz.equals(CourseKnowledgeModel.class)) {
                CourseKnowledgeModelRealmProxy.insertOrUpdate(realm, (CourseKnowledgeModel) first, cache);
            } else if (clazz.equals(KnowledgeStandardEntity.class)) {
                KnowledgeStandardEntityRealmProxy.insertOrUpdate(realm, (KnowledgeStandardEntity) first, cache);
            } else if (clazz.equals(PsychologyModule.class)) {
                PsychologyModuleRealmProxy.insertOrUpdate(realm, (PsychologyModule) first, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Only collections with two or more elements reach the bulk call. For example, with
            // five KnowledgeRealm objects, one is written above and four remain for
            // KnowledgeRealmRealmProxy's bulk insertOrUpdate.
            if (iterator.hasNext()) {
                if (clazz.equals(CommonCodeItemBean.class)) {
                    CommonCodeItemBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(QuotaCodeModel.class)) {
                    QuotaCodeModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(KnowledgeEntity.class)) {
                    KnowledgeEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(KnowledgeChildEntity.class)) {
                    KnowledgeChildEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SearchRecord.class)) {
                    SearchRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(StoreModifyTime.class)) {
                    StoreModifyTimeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SystemConfig.class)) {
                    SystemConfigRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(KnowledgeChildRealm.class)) {
                    KnowledgeChildRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(KonwledgeCodeModel.class)) {
                    KonwledgeCodeModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(KnowledgeQuotaEntity.class)) {
                    KnowledgeQuotaEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CommonCode.class)) {
                    CommonCodeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(KnowledgeQuotaRealm.class)) {
                    KnowledgeQuotaRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(KnowledgeRealm.class)) {
                    KnowledgeRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CourseKnowledgeModel.class)) {
                    CourseKnowledgeModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(KnowledgeStandardEntity.class)) {
                    KnowledgeStandardEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PsychologyModule.class)) {
                    PsychologyModuleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates an object of clazz from a JSONObject, or updates one when update is true, and
     * returns the proxy's result cast to E. Parsing and matching against existing rows happen
     * inside the proxy, and any JSONException it raises propagates to the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        // The class is validated first, so a bad class argument fails before the JSON is read at
        // all.
        checkClass(clazz);

        if (clazz.equals(CommonCodeItemBean.class)) {
            // The update flag is passed through untouched. This method adds no rule of its own
            // about when a row is created and when it is replaced.
            return clazz.cast(CommonCodeItemBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(QuotaCodeModel.class)) {
            return clazz.cast(QuotaCodeModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(KnowledgeEntity.class)) {
            return clazz.cast(KnowledgeEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(KnowledgeChildEntity.class)) {
            return clazz.cast(KnowledgeChildEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SearchRecord.class)) {
            return clazz.cast(SearchRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(StoreModifyTime.class)) {
            return clazz.cast(StoreModifyTimeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SystemConfig.class)) {
            return clazz.cast(SystemConfigRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(KnowledgeChildRealm.class)) {
            return clazz.cast(KnowledgeChildRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(KonwledgeCodeModel.class)) {
            return clazz.cast(KonwledgeCodeModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(KnowledgeQuotaEntity.class)) {
            return clazz.cast(KnowledgeQuotaEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CommonCode.class)) {
            return clazz.cast(CommonCodeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(KnowledgeQuotaRealm.class)) {
            return clazz.cast(KnowledgeQuotaRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(KnowledgeRealm.class)) {
            return clazz.cast(KnowledgeRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CourseKnowledgeModel.class)) {
            return clazz.cast(CourseKnowledgeModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(KnowledgeStandardEntity.class)) {
            return clazz.cast(KnowledgeStandardEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PsychologyModule.class)) {
            return clazz.cast(PsychologyModuleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // An unknown class throws here without consuming or checking the JSON object.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of clazz from a streaming JsonReader and returns the created object. Unlike
     * the JSONObject form there is no update flag, and any IOException from reading propagates to
     * the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        // This check runs before the reader is touched. A rejected class therefore leaves the
        // stream position where the caller left it.
        checkClass(clazz);

        if (clazz.equals(CommonCodeItemBean.class)) {
            // The reader is handed to the proxy in its current position. How far the proxy
            // advances it, and what it expects to find there, is decided inside the proxy.
            return clazz.cast(CommonCodeItemBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(QuotaCodeModel.class)) {
            return clazz.cast(QuotaCodeModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(KnowledgeEntity.class)) {
            return clazz.cast(KnowledgeEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(KnowledgeChildEntity.class)) {
            return clazz.cast(KnowledgeChildEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SearchRecord.class)) {
            return clazz.cast(SearchRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StoreModifyTime.class)) {
            return clazz.cast(StoreModifyTimeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SystemConfig.class)) {
            return clazz.cast(SystemConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(KnowledgeChildRealm.class)) {
            return clazz.cast(KnowledgeChildRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(KonwledgeCodeModel.class)) {
            return clazz.cast(KonwledgeCodeModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(KnowledgeQuotaEntity.class)) {
            return clazz.cast(KnowledgeQuotaEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CommonCode.class)) {
            return clazz.cast(CommonCodeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(KnowledgeQuotaRealm.class)) {
            return clazz.cast(KnowledgeQuotaRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(KnowledgeRealm.class)) {
            return clazz.cast(KnowledgeRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CourseKnowledgeModel.class)) {
            return clazz.cast(CourseKnowledgeModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(KnowledgeStandardEntity.class)) {
            return clazz.cast(KnowledgeStandardEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PsychologyModule.class)) {
            return clazz.cast(PsychologyModuleRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // As in the JSONObject form, this throw happens before any token is read from the
            // stream.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a managed object, reaching related objects down to maxDepth
     * levels. The class is always taken from the superclass, so a proxy instance resolves to its
     * model class.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(CommonCodeItemBean.class)) {
            // The starting depth passed is 0, so the object itself counts as depth 0 when compared
            // against maxDepth. The cache is passed through so that the proxy can reuse copies
            // made for objects it has already reached.
            return clazz.cast(CommonCodeItemBeanRealmProxy.createDetachedCopy((CommonCodeItemBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(QuotaCodeModel.class)) {
            return clazz.cast(QuotaCodeModelRealmProxy.createDetachedCopy((QuotaCodeModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(KnowledgeEntity.class)) {
            return clazz.cast(KnowledgeEntityRealmProxy.createDetachedCopy((KnowledgeEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(KnowledgeChildEntity.class)) {
            return clazz.cast(KnowledgeChildEntityRealmProxy.createDetachedCopy((KnowledgeChildEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SearchRecord.class)) {
            return clazz.cast(SearchRecordRealmProxy.createDetachedCopy((SearchRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(StoreModifyTime.class)) {
            return clazz.cast(StoreModifyTimeRealmProxy.createDetachedCopy((StoreModifyTime) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SystemConfig.class)) {
            return clazz.cast(SystemConfigRealmProxy.createDetachedCopy((SystemConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(KnowledgeChildRealm.class)) {
            return clazz.cast(KnowledgeChildRealmRealmProxy.createDetachedCopy((KnowledgeChildRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(KonwledgeCodeModel.class)) {
            return clazz.cast(KonwledgeCodeModelRealmProxy.createDetachedCopy((KonwledgeCodeModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(KnowledgeQuotaEntity.class)) {
            return clazz.cast(KnowledgeQuotaEntityRealmProxy.createDetachedCopy((KnowledgeQuotaEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CommonCode.class)) {
            return clazz.cast(CommonCodeRealmProxy.createDetachedCopy((CommonCode) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(KnowledgeQuotaRealm.class)) {
            return clazz.cast(KnowledgeQuotaRealmRealmProxy.createDetachedCopy((KnowledgeQuotaRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(KnowledgeRealm.class)) {
            return clazz.cast(KnowledgeRealmRealmProxy.createDetachedCopy((KnowledgeRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CourseKnowledgeModel.class)) {
            return clazz.cast(CourseKnowledgeModelRealmProxy.createDetachedCopy((CourseKnowledgeModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(KnowledgeStandardEntity.class)) {
            return clazz.cast(KnowledgeStandardEntityRealmProxy.createDetachedCopy((KnowledgeStandardEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PsychologyModule.class)) {
            return clazz.cast(PsychologyModuleRealmProxy.createDetachedCopy((PsychologyModule) realmObject, 0, maxDepth, cache));
        } else {
            // A plain model object that is not a proxy resolves to its own superclass here. Unless
            // that superclass is itself one of the sixteen, the object falls through to this
            // throw.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports a fixed true, computed from nothing. None of the dispatch methods in this class read
     * the value.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
