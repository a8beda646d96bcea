/*
 * Stores one search keyword for a bizType in Realm, keyed by a numeric id.
 */
package com.nd.sdp.slp.datastore.realmdata;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SearchRecord extends RealmObject{

    @PrimaryKey
    public int id;

    public String keyword;
    public String bizType;
}
