/*
 * Lists the four kinds of change a photo record can have.
 */
package com.nd.module_cloudalbum.sdk.sync.model;

/**
 * 照片变更类型
 */
public enum Crud {
    CREATE, READ, UPDATE, DELETE
}
