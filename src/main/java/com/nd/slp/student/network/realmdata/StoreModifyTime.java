/*
 * Realm record of one last-modified value per store type; storeType is the primary key, so each
 * type has at most one row. lastModified is kept as a plain string.
 */
package com.nd.slp.student.network.realmdata;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.RealmObject;

/**
 * 表的最后修改时间
*/
@RealmClass
public class StoreModifyTime extends RealmObject {
	
	/**
	 * Holds the primary key's field name, for Realm queries.
	 */
	public static final String KEY_STORE_TYPE = "storeType";

	@PrimaryKey
	private String storeType;
	private String lastModified;
	
	public StoreModifyTime() {
		super();
	}

	public String getStoreType() {
		return storeType;
	}

	public void setStoreType(String storeType) {
		this.storeType = storeType;
	}

	public String getLastModified() {
		return lastModified;
	}

	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}

}
