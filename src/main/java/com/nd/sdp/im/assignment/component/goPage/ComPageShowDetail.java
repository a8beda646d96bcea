/*
 * Opens one assignment's detail screen from a page URI carrying "taskid". The assignment is loaded
 * on an IO thread and the result is handled on the main thread. Depending on whether the current
 * user sent it, the created-detail or received-detail screen opens. Load failures show a toast
 * built from the exception.
 */
package com.nd.sdp.im.assignment.component.goPage;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfo;
import com.nd.sdp.im.assignment.component.CompPage_Base;
import com.nd.sdp.im.assignment.sdk.AssignmentManager;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyReceivedAssignmentList;
import com.nd.sdp.im.assignment.ui.assignment.initiated.MyCreatedAssignmentDetailActivity;
import com.nd.sdp.im.assignment.ui.assignment.recv.MyReceivedAssignmentDetailActivity;
import com.nd.sdp.im.assignment.ui.utils.AssignmentExceptionUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ComPageShowDetail extends CompPage_Base {
    /**
     * The factory lower-cases names before lookup, so this must stay lower-case to be found.
     */
    private static final String PAGE_SHOW_DETAIL = "task";
    private static final String TAG = "ComPageShowDetail";

    private static final String KEY_ASSIGNMENT_ID = "taskid";

    public ComPageShowDetail() {

    }

    @Override
    public String getPageName() {
        return PAGE_SHOW_DETAIL;
    }

    @Override
    public void goPage(final Context context, PageUri pageUri) {
        Map<String, String> param = pageUri.getParam();

        // A missing parameter map or an empty id is only logged; the user sees no feedback.
        if (param == null) {
            Logger.e(TAG, "param is null");
            return;
        }

        final String assignmentID = param.get(KEY_ASSIGNMENT_ID);

        if (TextUtils.isEmpty(assignmentID)) {
            Logger.e(TAG, "assignment id is empty");
            return;
        }

        // The lookup may block, so it runs on Schedulers.io(). Screens are started only after
        // observeOn moves delivery to the main thread.
        Observable.create(new Observable.OnSubscribe<AssignmentInfo>() {
                    @Override
                    public void call(Subscriber<? super AssignmentInfo> subscriber) {
                        try {
                            AssignmentInfo data = AssignmentManager.getInstance().getAssignmentSystem().getAssignmentData(assignmentID);

                            // A null result is turned into an error, so the failure toast in
                            // onError covers "not found" too.
                            if (data == null) {
                                subscriber.onError(new Exception("assignment not found"));
                                return;
                            }

                            subscriber.onNext(data);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            // Any exception from the lookup is also sent to onError rather than
                            // thrown on the IO thread.
                            subscriber.onError(e);
                        }
                    }
                }

        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AssignmentInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The message is taken from the exception, with the generic loading-failed
                        // string passed as the fallback resource.
                        String msg = AssignmentExceptionUtils.getExceptionMessage(context, e,  R.string.im_assignment_loading_failed);
                        ToastUtils.display(context, msg);
                    }

                    @Override
                    public void onNext(AssignmentInfo assignmentInfo) {
                        if (assignmentInfo == null) {
                            com.nd.sdp.im.assignment.ui.utils.ToastUtils.displayLong(context,  R.string.im_assignment_loading_failed);
                        } else {
                            // Only a value of exactly 1 opens the created-by-me detail. Any other
                            // value, such as 0, opens the received detail.
                            if(assignmentInfo.getIsMySend() == 1){
                                // The task id is turned into a String by concatenating it with ""
                                // before it is passed on.
                                MyCreatedAssignmentDetailActivity.start(context, assignmentInfo.getSeqID(), "" + assignmentInfo.getTaskID());
                            } else {
                                MyReceivedAssignmentDetailActivity.startWithEntry(context,assignmentInfo.getSeqID(), "" + assignmentInfo.getTaskID());
                            }
                        }
                    }
                });
    }

    private IMyReceivedAssignmentList getAssignmentList(){
        return AssignmentManager.getInstance().getAssignmentSystem().getReceivedList();
    }
}
