/*
 * Realm-persisted knowledge code with a name; the code is the primary key, so it must be unique
 * within this table.
 */
package com.nd.slp.student.network.realmdata;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class KonwledgeCodeModel extends RealmObject {
	
	@PrimaryKey
	private String code;
	private String name;
	
	public KonwledgeCodeModel() {
		super();
	}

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

}
