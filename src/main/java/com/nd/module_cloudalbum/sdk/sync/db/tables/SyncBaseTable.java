package com.nd.module_cloudalbum.sdk.sync.db.tables;

/**
 * 同步数据库表的标记接口：每张表都带有 _uid、_env、_modify_time 列
 */
public interface SyncBaseTable {
}
