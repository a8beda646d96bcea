/*
 * Recommended unit test list contract that loads a chapter with its recommended tests and is told
 * when that data changes.
 */
package com.nd.slp.exam.teacher.presenter.viewintf;

import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;
import com.nd.slp.exam.teacher.entity.service.UnittestInfo;

import java.util.List;

public interface IRecommendUnittestView extends IBaseView{
	
	void initData(String chapter, List<UnittestInfo> recommendUnittestList);
	void notifyDataChanged();
	
}
