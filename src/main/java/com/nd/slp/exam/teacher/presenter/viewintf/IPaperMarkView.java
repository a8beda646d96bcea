/*
 * Paper marking list contract: the presenter fills an adapter with papers and a status, refreshes
 * or reloads, reports load progress with a has-more flag, and reaches the host paper view.
 */
package com.nd.slp.exam.teacher.presenter.viewintf;

import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;
import com.nd.slp.exam.teacher.constant.ELoadDataStatus;
import com.nd.slp.exam.teacher.entity.PaperInfo;

import java.util.List;

public interface IPaperMarkView extends IBaseView{
	
	void initAdapter(List<PaperInfo> paperList, int status);
	void refresh();
	IPaperView getPaperActivity();
	void reloadPaperList();
	void onLoadData(ELoadDataStatus loadDataStatus, boolean hasMore);
	
}
