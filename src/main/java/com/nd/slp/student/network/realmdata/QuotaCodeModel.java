/*
 * Realm-persisted quota code with a description, held in ActionCourseModel lists; the code is the
 * primary key and so must be unique among stored quota codes.
 */
package com.nd.slp.student.network.realmdata;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class QuotaCodeModel extends RealmObject {
	
	@PrimaryKey
	private String code;
	private String description;
	
	
	public QuotaCodeModel() {
		super();
	}


	public String getCode() {
		return code;
	}


	public void setCode(String code) {
		this.code = code;
	}


	public String getDescription() {
		return description;
	}


	public void setDescription(String description) {
		this.description = description;
	}

}
