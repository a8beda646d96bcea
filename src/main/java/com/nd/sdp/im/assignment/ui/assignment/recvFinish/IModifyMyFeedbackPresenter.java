/*
 * Contract between the edit-feedback screen and its presenter. The presenter loads a received
 * assignment and submits, reading the content and platter from the view, which is then told
 * whether the submit succeeded or failed.
 */
package com.nd.sdp.im.assignment.ui.assignment.recvFinish;

import com.nd.sdp.im.assignment.sdk.assignment.IReceivedAssignment;
import com.nd.sdp.im.assignment.ui.assignment.base.IDetailPresenter;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;

public interface IModifyMyFeedbackPresenter extends IDetailPresenter<IReceivedAssignment> {

    void submit();

    interface IView extends IDetailPresenter.IView<IReceivedAssignment> {
        IPlatter getPlatter();

        String getContent();

        void onSubmitDataFailed(Throwable e);

        void onSubmitDataSuccess(IReceivedAssignment assignmentDetailInfo);
    }
}
