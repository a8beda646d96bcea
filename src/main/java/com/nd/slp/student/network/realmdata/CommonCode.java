/*
 * Realm-persisted group of code items keyed by code_type, with a display name and a list of
 * CommonCodeItemBean entries.
 */
package com.nd.slp.student.network.realmdata;

import com.nd.slp.student.baselibrary.KeepRpoInterface;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CommonCode extends RealmObject implements KeepRpoInterface {

	/**
	 * Holds the field name code_type, for building Realm queries on the primary key.
	 */
	public static final String TABLE_CODETYPE = "code_type";
	
    @PrimaryKey
	private String code_type;
	private String name;
	private RealmList<CommonCodeItemBean> items;

	public CommonCode() {
		super();
	}

	public String getCode_type() {
		return code_type;
	}

	public void setCode_type(String code_type) {
		this.code_type = code_type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Unlike the list getters in ActionCourseModel, this returns the field as it stands, so the
	 * result may be null.
	 */
	public RealmList<CommonCodeItemBean> getItems() {
		return items;
	}

	public void setItems(RealmList<CommonCodeItemBean> items) {
		this.items = items;
	}

}
