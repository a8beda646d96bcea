/*
 * Holds the feedback entries of one assignment, wrapping each FeedbackInfo as an IFeedback. It
 * offers several views of them: all entries, unfinished, finished, the raw records and the current
 * user's own records. It also handles reminders: isAllowHasten reads the last reminder time from
 * the shared preference config, and hasten sends a reminder over HTTP and then writes the new
 * time, so both work on one timestamp keyed by the assignment's seqID.
 */
package com.nd.sdp.im.assignment.sdk.feedback;

import com.nd.sdp.im.assignment.basicService.BasicServiceFactory;
import com.nd.sdp.im.assignment.basicService.config.AssignmentSpConfig;
import com.nd.sdp.im.assignment.basicService.http.IHttpService;
import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;
import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.sdk.enumConst.FeedbackStatus;
import com.nd.sdp.im.assignment.sdk.utils.AssignmentSdkUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class FeedbackList implements IFeedbackList {

    private IAssignment mAssignment = null;
    private List<IFeedback> mData = null;

    /**
     * Five minutes, in milliseconds (AssignmentUiConstant.HASTEN_INTERVAL in seconds).
     */
    private static final long HASTEN_INTERVAL = 300*1000;

    public FeedbackList(IAssignment assignment, List<FeedbackInfo> data) {
        mAssignment = assignment;
        mData = new ArrayList<>();

        // The order of the incoming records is kept; a null list throws NullPointerException here.
        for(FeedbackInfo info:data){
            mData.add(AssignmentSdkUtils.genFeedback(mAssignment, info));
        }
    }

    @Override
    public List<IFeedback> getAllFeedback() {
        // Returns the internal list itself, so any change the caller makes shows up in this
        // object.
        return mData;
    }

    @Override
    public List<IFeedback> getUnFinishFeedback() {
        List<IFeedback> result = new ArrayList<>();
        for (IFeedback feedback: mData) {
            if (!isFinished(feedback)) {
                result.add(feedback);
            }
        }

        return result;
    }

    @Override
    public List<IFeedback> getFinishedFeedback() {
        List<IFeedback> result = new ArrayList<>();
        for (IFeedback feedback: mData) {
            if (isFinished(feedback)) {
                result.add(feedback);
            }
        }

        return result;
    }

    // 判断任务下发人员的反馈是否已经结束
    private boolean isFinished(IFeedback feedback) {
        // Refused counts as finished too, so the two filters split every entry between them; an
        // entry in any other status is unfinished.
        return feedback.getStatus() == FeedbackStatus.Finished
                || feedback.getStatus() == FeedbackStatus.Refused;
    }

    @Override
    public List<FeedbackInfo> getData() {
        List<FeedbackInfo> result = new ArrayList<>();

        for (IFeedback feedback:mData) {
            result.add(feedback.getData());
        }

        return result;
    }

    @Override
    public List<FeedbackInfo> getMyFeedbackData() {
        List<FeedbackInfo> result = new ArrayList<>();

        // An empty list returns early without reading the business config.
        if(mData==null||mData.isEmpty()) return result;

        long uid = BasicServiceFactory.getInstance().getBusinessConfig().getUserID();
        for (IFeedback feedback:mData) {
            if(feedback.getUid()==uid){
                result.add(feedback.getData());
            }
        }

        return result;
    }

    @Override
    public boolean isAllowHasten() {
        long lastTime = BasicServiceFactory.getInstance().getSpConfig().getHastenTime(mAssignment.getSeqID());
        // Allowed only when strictly more than five minutes have passed: a reminder saved at time
        // t blocks until t+300000 and allows from t+300001 ms.
        return System.currentTimeMillis()-lastTime>HASTEN_INTERVAL;
    }

    @Override
    public Observable<Void> hasten(final List<Long> pUris) {
        // Nothing is sent until subscription, and each subscription repeats the request on the
        // subscribing thread.
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try{
                    getHttpService().hastenCreatedAssignment(mAssignment.getSeqID(), pUris);
                    // The time is saved only after the request returns without throwing, so a
                    // failed reminder does not start the five-minute wait.
                    getSpConfig().saveHastenTime(mAssignment.getSeqID(), System.currentTimeMillis());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }catch (Exception e){
                    subscriber.onError(e);
                }

            }
        });
    }

    private AssignmentSpConfig getSpConfig(){
        return BasicServiceFactory.getInstance().getSpConfig();
    }

    private IHttpService getHttpService() {
        return BasicServiceFactory.getInstance().getHttpService();
    }
}
