/*
 * Holds course access status, the last studied activity and per-activity study info in a map keyed
 * by string.
 */
package com.nd.sdp.android.coursev5.data.model;

import java.util.HashMap;

public class AllStudyInfosVo {
	public int access_status ; //是否能访问课程   1：0  
	/**
	 * Only the value 1 grants access; 0 or any other value denies it.
	 */
	public boolean isAccess(){
		return 1 == access_status;
	}
	public String last_study_activity;
	public HashMap<String , StudyItemInfo> activity_study_info_map;
}
