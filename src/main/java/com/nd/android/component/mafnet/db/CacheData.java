/*
 * ORMLite entity for the request_cache table, the persistent counterpart of CacheInfo with the
 * result kept as a string; the column constants let CacheDao query by column name.
 */
package com.nd.android.component.mafnet.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "request_cache")
public class CacheData {

    /**
     * Assigned by the database on insert; CacheDao deletes rows by this id.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * 发起时间戳（毫秒）
     */
    public static final String COLUMN_START_TIME = "start_time";
    @DatabaseField(columnName = COLUMN_START_TIME)
    private long startTime;
    /**
     * 生效时间长度（毫秒）
     */
    public static final String COLUMN_VALID_LENGTH = "valid_length";
    @DatabaseField(columnName = COLUMN_VALID_LENGTH)
    private int validLength;
    /**
     * 请求标识
     */
    public static final String COLUMN_REQUEST_KEY = "request_key";
    /**
     * CacheDao looks rows up by this column, and insertOrUpdate keeps one row per key by deleting
     * the previous row before inserting.
     */
    @DatabaseField(columnName = COLUMN_REQUEST_KEY)
    private String requestKey;
    /**
     * 响应结果（json）
     */
    public static final String COLUMN_RESULT_JSON = "result_json";
    /**
     * Stored as text, so callers must serialize the result before saving and parse it after
     * loading.
     */
    @DatabaseField(columnName = COLUMN_RESULT_JSON)
    private String resultJson;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public String getResultJson() {
        return resultJson;
    }

    public void setResultJson(String resultJson) {
        this.resultJson = resultJson;
    }

    public int getValidLength() {
        return validLength;
    }

    public void setValidLength(int validLength) {
        this.validLength = validLength;
    }
}
