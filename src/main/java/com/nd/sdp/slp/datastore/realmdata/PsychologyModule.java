/*
 * Stores one psychology module in Realm, keyed by its unique code. Its parentCode places it under
 * a group, such as the physical or qom parent named below, so modules can be listed by group.
 */
package com.nd.sdp.slp.datastore.realmdata;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 心育模块存储结构
 */

public class PsychologyModule extends RealmObject {
    public static final String MODULE_PARENT_CODE_PHYSICAL = "physical";//生理心育
    public static final String MODULE_PARENT_CODE_QOM = "qom";//心育素养
    /**
     * Matches the parentCode field name and is used to filter modules by their parent group.
     */
    public static final String COLUMN_PARENT_CODE = "parentCode";//parentCode列

    @PrimaryKey
    private String code;
    private String name;
    private String parentCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
