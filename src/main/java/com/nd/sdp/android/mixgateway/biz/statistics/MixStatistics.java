/*
 * Records per-request timing and content for the mix gateway into the `Record` table, one row per
 * request id. A lazily created singleton starts the database, deletes rows whose `request_end` is
 * still 0, and fixes a random prefix for every id built in this process run. The begin methods
 * derive the id from the request's alias, while the end methods derive it from the `requestId`
 * argument, so one row collects all timestamps only when the caller passes matching values.
 * `findRecord` keeps one cached `Record` per id, so successive calls update the same object.
 * `requestEnd` evicts that object from the cache.
 */
package com.nd.sdp.android.mixgateway.biz.statistics;

import com.nd.sdp.android.mixgateway.biz.statistics.model.Record;
import com.nd.sdp.android.mixgateway.biz.statistics.model.Record_Table;
import com.nd.sdp.android.mixgateway.exeception.GatewayException;
import com.nd.sdp.android.mixgateway.gateway.RequestX;
import com.nd.sdp.android.mixgateway.gateway.ResponseX;
import com.nd.smartcan.appfactory.AppFactory;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.SdpMixGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.UUID;

public class MixStatistics implements IStatistics {
    /**
     * Volatile so the double-checked locking in `instance()` never hands out a partly built
     * object.
     */
    private static volatile IStatistics sInstance = null;

    private String mRandomKeyPrefix;
    private Map<String, Record> mCacheRecord;

    public static IStatistics instance() {
        if (sInstance == null) {
            synchronized (MixStatistics.class) {
                if (sInstance == null) {
                    sInstance = new MixStatistics();
                }
            }
        }
        return sInstance;
    }

    private MixStatistics() {
        FlowManager.init(new FlowConfig.Builder(AppFactory.instance().getIApfApplication().getApplicationContext()).build());
        // Both init calls must run before the delete below, which needs the registered database.
        FlowManager.initModule(SdpMixGeneratedDatabaseHolder.class);
        // 清除脏数据
        new Delete().from(Record.class).where(Record_Table.request_end.eq(0L)).execute();

        // Ids look like "<uuid>-<alias>", so ids built in this run never match rows from an
        // earlier run, and `findRecord` starts a fresh row for each new alias.
        mRandomKeyPrefix = UUID.randomUUID().toString() + "-";
        // Concurrent map so the lock-free read at the start of `findRecord` can run alongside
        // writers.
        mCacheRecord = new ConcurrentHashMap<>();
    }

    @Override
    public void requestBegin(RequestX requestX) {
        findRecord(getId(requestX.getAlias())).setRequestBegin(getTime()).save();
    }

    @Override
    public void mixRequestBegin(String requestId, RequestX requestX) {
        findRecord(getId(requestX.getAlias())).setMixGroupId(requestId).setUrl(requestX.getUrl()).setMixRequestBegin(getTime()).setRequestContent(requestX.toString()).save();
    }

    @Override
    public void mixRequestEnd(String requestId, ResponseX responseX) {
        findRecord(getId(requestId)).setMixRequestEnd(getTime()).setResponseContent(responseX.toString()).save();
    }

    @Override
    public void mixRequestEnd(String requestId, GatewayException e) {
        // Stores only the message of the exception's cause as the response content.
        findRecord(getId(requestId)).setMixRequestEnd(getTime()).setResponseContent(e.getCause().getMessage()).save();
    }

    @Override
    public void requestEnd(String requestId) {
        findRecord(getId(requestId)).setRequestEnd(getTime()).save();
        // Evicted after the save so a later call with the same id falls back to the database
        // lookup in `findRecord`.
        mCacheRecord.remove(getId(requestId));
    }

    @Override
    public boolean export() {
        return DataExportHelper.export();
    }

    /**
     * Returns the cached record when present. Otherwise it re-checks under the class lock, which
     * `instance()` also uses, so two threads cannot create two objects for one id.
     */
    private Record findRecord(String id) {
        Record cached = mCacheRecord.get(id);
        if (cached != null) {
            return cached;
        }

        synchronized (MixStatistics.class) {
            cached = mCacheRecord.get(id);
            if (cached != null) {
                return cached;
            }
            // Primary-key lookup. If there is no row, a new unsaved record with this id is created
            // and cached.
            Record record = new Select().from(Record.class).where(Record_Table._id.eq(id)).querySingle();
            if (record == null) {
                record = new Record();
                record.setId(id);
            }
            mCacheRecord.put(id, record);
            return record;
        }
    }

    private long getTime() {
        return System.currentTimeMillis();
    }

    private String getId(String alias) {
        return mRandomKeyPrefix + alias;
    }
}
