/*
 * Holds the ranking filter a user has chosen: unit, department with its display name, gender and
 * time range. Nested constants name the ALL choices and the last-week time range.
 */
package com.nd.android.backpacksystem.sdk.bean;

import java.io.Serializable;

/**
 *
 * <p>Title: RankFilterInfo.java</p>
 * <p>Description:人气排行榜筛选信息</p>
 *
 */
public class RankFilterInfo implements Serializable {

	private static final long serialVersionUID = 5233156540343771586L;
	/**单位id*/
	private int unitid;
	/**部门id*/
	private int departid;
	/**部门名称*/
	private String orgSelectName;
	/**性别筛选*/
	private int genderSelect;
	/**时间筛选*/
	private int timeSelect;

	/**
	 * Starts with an empty department name and the ALL gender and time choices; unitid and
	 * departid rely on the int default of 0.
	 */
	public RankFilterInfo() {
		super();
		this.orgSelectName = "";
		this.genderSelect = 0;
		this.timeSelect = 0;
	}

	public int getUnitid() {
		return unitid;
	}

	public void setUnitid(int unitid) {
		this.unitid = unitid;
	}

	public int getDepartid() {
		return departid;
	}

	public void setDepartid(int departid) {
		this.departid = departid;
	}

	public String getOrgSelectName() {
		return orgSelectName;
	}

	public void setOrgSelectName(String orgSelectName) {
		this.orgSelectName = orgSelectName;
	}

	public int getGenderSelect() {
		return genderSelect;
	}

	public void setGenderSelect(int genderSelect) {
		this.genderSelect = genderSelect;
	}

	public int getTimeSelect() {
		return timeSelect;
	}

	public void setTimeSelect(int timeSelect) {
		this.timeSelect = timeSelect;
	}
	
	/**
	 * Ignores unitid and orgSelectName, so a filter with only a unit set still counts as default.
	 * Example: departid 0 with Gender.ALL and TimeCondition.ALL gives true; setting timeSelect to
	 * LAST_WEEK makes it false.
	 */
	public boolean isDefault(){
		return (departid == 0 && genderSelect == 0 && timeSelect == 0);
	}

    /**
     * 性别筛选条件
     */
    public static class Gender {

        public static final int ALL = 0;

    }

    /**
     * 时间筛选条件
     */
    public static class TimeCondition {

        public static final int ALL = 0;

        public static final int LAST_WEEK = 1;

    }
}
