/*
 * Stores one quota code in Realm, keyed by its unique code, with a description. The setters take
 * their value through parameters named key and value.
 */
package com.nd.sdp.slp.datastore.realmdata;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class QuotaCodeModel extends RealmObject {

    @PrimaryKey
    private String code;
    private String description;

    public String getCode() {
        return code;
    }

    public void setCode(String key) {
        this.code = key;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }
}
