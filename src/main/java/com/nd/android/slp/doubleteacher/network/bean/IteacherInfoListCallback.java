/*
 * Events a teacher list sends out: an item click with its teacher, plus loadNew and loadMore.
 */
package com.nd.android.slp.doubleteacher.network.bean;

public interface IteacherInfoListCallback {
	
	void onTeacherItemClicked(IteacherInfo iteacherInfo);
	
	void loadNew();
	
	void loadMore();

}
