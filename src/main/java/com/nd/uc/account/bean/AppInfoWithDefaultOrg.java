/*
 * Read-only accessors for an app's default organization id, ids and flags.
 */
package com.nd.uc.account.bean;

/**
 * App信息(包含默认组织信息)
 */

public interface AppInfoWithDefaultOrg {
    long defaultOrgId();
    String instId();
    String sdpAppId();
    String tenantId();
    int isMix();
    boolean enableV4();
}
