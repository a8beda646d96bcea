/*
 * Static holder for the open id and session id that the transfer request sends.
 */
package com.nd.sdp.uc.adapter.ui.migrate;

/**
 * 存储迁移用户的数据
 */
public class MigrateGlobalData {
    public static String openId;

    public static String sessionId;
}
