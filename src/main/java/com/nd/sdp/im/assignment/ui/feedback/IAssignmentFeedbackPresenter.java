/*
 * The contract between the feedback screen and its presenter: init starts loading, and the view
 * receives the loaded assignment or the error and shows or hides progress.
 */
package com.nd.sdp.im.assignment.ui.feedback;

import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;

public interface IAssignmentFeedbackPresenter {
    void init();

    interface IView {
        void loadAssignmentSuccess(ICreatedAssignment assignment);
        void loadAssignmentFailed(Throwable throwable);
        void showProgressDialog();
        void cancelProgressDialog();
    }
}
