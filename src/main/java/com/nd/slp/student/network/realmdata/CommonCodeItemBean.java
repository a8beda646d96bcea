/*
 * Realm model for one item of a CommonCode list, declared through @RealmClass and RealmModel
 * instead of by extending RealmObject. It is keyed by its code and carries a name and a hidden
 * value stored as a string.
 */
package com.nd.slp.student.network.realmdata;

import com.nd.slp.student.baselibrary.KeepRpoInterface;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * 子项明细
 *
 */
@RealmClass
public class CommonCodeItemBean implements KeepRpoInterface, RealmModel {
	
	private String hidden;
	private String name;
	@PrimaryKey
	private String code;
	
	
	public String getHidden() {
		return hidden;
	}

	public void setHidden(String hidden) {
		this.hidden = hidden;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
