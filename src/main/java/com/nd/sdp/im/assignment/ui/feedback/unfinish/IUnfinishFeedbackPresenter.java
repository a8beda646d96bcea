/*
 * Presenter contract: hasten takes a title and a list of user ids, and IView shows a progress
 * dialog and then reports success or failure.
 */
package com.nd.sdp.im.assignment.ui.feedback.unfinish;

import java.util.List;

public interface IUnfinishFeedbackPresenter {

    public void hasten(String title, List<Long> uids);

    public void onDestroy();

    public interface IView{

        public void showProgressDialog();

        public void cancelProgressDialog();

        public List<Long> getHastenUris();

        public void onHastenSuccess();

        public void onHastenFailed(Throwable e);
    }

}
