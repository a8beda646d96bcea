/*
 * Wraps one AssignmentInfo and answers the IAssignment getters from it, turning ids into strings
 * and server time strings into numbers through AssignmentTimeHandleUtils. The feedback list is
 * built on first use and then kept, so later changes to the info's feedbacks are not seen;
 * getMyFeedback reads through that cached list. Subclasses reach the HTTP service through
 * getHttpService.
 */
package com.nd.sdp.im.assignment.sdk.assignment.impl;

import com.nd.sdp.im.assignment.basicService.BasicServiceFactory;
import com.nd.sdp.im.assignment.basicService.http.IHttpService;
import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfo;
import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;
import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.sdk.enumConst.AssignmentStatus;
import com.nd.sdp.im.assignment.sdk.feedback.FeedbackList;
import com.nd.sdp.im.assignment.sdk.feedback.IFeedbackList;
import com.nd.sdp.im.assignment.ui.utils.AssignmentTimeHandleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The members every task shares, read from its AssignmentInfo.
 */
public abstract class AbsAssignment implements IAssignment {
    protected AssignmentInfo mData;
    /**
     * Cached feedback list; it stays null until getFeedbackList first runs.
     */
    private IFeedbackList mFeedbackList;

    public AbsAssignment(AssignmentInfo data) {
        mData = data;
    }

    @Override
    public AssignmentInfo getData() {
        return mData;
    }

    @Override
    public String getAssignmentID() {
        // Concatenation with an empty string turns the task id into text.
        return "" + mData.getTaskID();
    }

    @Override
    public String getSeqID() {
        return mData.getSeqID();
    }

    @Override
    public Long getDeadTime() {
        return AssignmentTimeHandleUtils.getTimeByServerString(mData.getDeadTime());
    }

    @Override
    public Integer getPriority() {
        return mData.getPriority();
    }

    @Override
    public int getIsStar() {
        return mData.getIsStar();
    }

    @Override
    public String getContent() {
        return mData.getContent();
    }

    @Override
    public List<Attachment> getAttachments() {
        return mData.getAttachments();
    }

    @Override
    public long getCreateTime() {
        return AssignmentTimeHandleUtils.getTimeByServerString(mData.getCreateTime());
    }

    @Override
    public String getSenderUID() {
        return "" + mData.getSenderUID();
    }

    @Override
    public boolean isFinished() {
        // The raw status is compared with the Finished value, so every other status counts as
        // unfinished.
        return mData.getStatus() == AssignmentStatus.Finished.getValue();
    }

    @Override
    public IFeedbackList getFeedbackList() {
        // Built only once; a null feedbacks list from the info becomes an empty list, so
        // FeedbackList is always given a list.
        if (mFeedbackList == null) {
            List<FeedbackInfo> feedbacks = mData.getFeedbacks();
            mFeedbackList = new FeedbackList(this, feedbacks == null ? new ArrayList<FeedbackInfo>() : feedbacks);
        }
        return mFeedbackList;
    }

    @Override
    public FeedbackInfo getMyFeedback() {
        List<FeedbackInfo> mine = getFeedbackList().getMyFeedbackData();
        // Only the first of the user's feedbacks is returned; any further ones are ignored.
        return mine.isEmpty() ? null : mine.get(0);
    }

    /**
     * Fetched from the factory singleton on each call rather than stored.
     */
    protected IHttpService getHttpService() {
        return BasicServiceFactory.getInstance().getHttpService();
    }
}
