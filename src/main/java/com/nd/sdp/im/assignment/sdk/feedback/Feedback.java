/*
 * Wraps one FeedbackInfo record behind the IFeedback interface, together with the assignment it
 * belongs to. Each getter reads straight from the stored record, so a null record makes them throw
 * NullPointerException. The two protected helpers fetch the shared HTTP service and preference
 * config from the BasicServiceFactory singleton for subclasses to use.
 */
package com.nd.sdp.im.assignment.sdk.feedback;

import com.nd.sdp.im.assignment.basicService.BasicServiceFactory;
import com.nd.sdp.im.assignment.basicService.config.AssignmentSpConfig;
import com.nd.sdp.im.assignment.basicService.http.IHttpService;
import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;
import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.sdk.enumConst.FeedbackStatus;

public class Feedback implements IFeedback {

    protected IAssignment mAssignment = null;
    protected FeedbackInfo mData = null;

    public Feedback(IAssignment assignment, FeedbackInfo data) {
        mAssignment = assignment;
        mData = data;
    }

    @Override
    public FeedbackInfo getData() {
        return mData;
    }

    @Override
    public long getUid() {
        return mData.getUid();
    }

    @Override
    public FeedbackStatus getStatus() {
        // The raw status number is mapped to the enum by FeedbackStatus.getByValue.
        return FeedbackStatus.getByValue(mData.getStatus());
    }

    @Override
    public double getProgress() {
        return mData.getProgress();
    }

    @Override
    public String getContent() {
        return mData.getContent();
    }

    protected IHttpService getHttpService() {
        return BasicServiceFactory.getInstance().getHttpService();
    }

    protected AssignmentSpConfig getSpConfig() {
        return BasicServiceFactory.getInstance().getSpConfig();
    }
}
