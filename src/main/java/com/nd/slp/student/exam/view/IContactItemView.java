/*
 * View contract for a list item that receives consult data on refresh or load-more and is told the
 * load status, with an option to scroll to the top.
 */
package com.nd.slp.student.exam.view;

import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;
import com.nd.slp.exam.teacher.constant.ELoadDataStatus;
import com.nd.slp.exam.teacher.entity.ConsultInfo;

public interface IContactItemView extends IBaseView {

    void refreshData(ConsultInfo consultInfo);

    void loadMoreData(ConsultInfo consultInfo);

    void onLoadData(ELoadDataStatus status, boolean setToTop);
}
