/*
 * Realm-persisted record that ties one course name, its primary key, to a list of quota codes and
 * a list of knowledge codes. The list getters create an empty list when the field is null, so
 * callers can add to it without a null check. The setters replace the whole list.
 */
package com.nd.slp.student.network.realmdata;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 行为类数据
 */
public class ActionCourseModel extends RealmObject {
	
	/**
	 * Holds the field name courseName, for use in Realm queries on this class.
	 */
	public static final String KEY_COURSE_NAME = "courseName";
	
	@PrimaryKey
	private String courseName;				// 课程
	private RealmList<QuotaCodeModel> quotaCodeList;
	private RealmList<KonwledgeCodeModel> konwledgeCodeList;
	
	public ActionCourseModel() {
		super();
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public RealmList<QuotaCodeModel> getQuotaCodeList() {
		if (null == quotaCodeList) {
			quotaCodeList = new RealmList<QuotaCodeModel>();
		}
		
		return quotaCodeList;
	}

	public void setQuotaCodeList(RealmList<QuotaCodeModel> quotaCodeList) {
		this.quotaCodeList = quotaCodeList;
	}

	public RealmList<KonwledgeCodeModel> getKonwledgeCodeList() {
		if (null == konwledgeCodeList) {
			konwledgeCodeList = new RealmList<KonwledgeCodeModel>();
		}
		
		return konwledgeCodeList;
	}

	public void setKonwledgeCodeList(
			RealmList<KonwledgeCodeModel> konwledgeCodeList) {
		this.konwledgeCodeList = konwledgeCodeList;
	}

}
