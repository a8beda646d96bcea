/*
 * View contract that receives new consult data together with the previous data.
 */
package com.nd.slp.student.exam.view;

import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;
import com.nd.slp.exam.teacher.entity.ConsultInfo;

public interface IContactListView extends IBaseView {
    void refreshData(final ConsultInfo consultInfo, final ConsultInfo oldInfo);
}
