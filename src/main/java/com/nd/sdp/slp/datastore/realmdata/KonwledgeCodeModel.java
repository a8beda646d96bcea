/*
 * Stores one knowledge point in Realm, keyed by its unique code, with a display name. The setters
 * take their value through parameters named key and value.
 */
package com.nd.sdp.slp.datastore.realmdata;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 知识点对象
 */

public class KonwledgeCodeModel extends RealmObject {
    @PrimaryKey
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String key) {
        this.code = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }
}
