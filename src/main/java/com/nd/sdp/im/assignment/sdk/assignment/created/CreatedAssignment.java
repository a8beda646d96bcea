/*
 * Base for tasks the user created: status and remind times come straight from the AssignmentInfo,
 * deletion goes to the HTTP service by sequence id, and reminders go through the feedback list.
 * The countdown uses the last hasten time kept per sequence id in the service factory's config.
 */
package com.nd.sdp.im.assignment.sdk.assignment.created;

import com.nd.sdp.im.assignment.basicService.BasicServiceFactory;
import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfo;
import com.nd.sdp.im.assignment.sdk.assignment.impl.AbsAssignment;
import com.nd.sdp.im.assignment.sdk.enumConst.AssignmentStatus;
import com.nd.sdp.im.assignment.ui.utils.AssignmentUiConstant;

import java.util.List;

public abstract class CreatedAssignment extends AbsAssignment implements ICreatedAssignment {
    public CreatedAssignment(AssignmentInfo data) {
        super(data);
    }

    @Override
    public List<Integer> getRemindTime() {
        return mData.getRemindTime();
    }

    @Override
    public AssignmentStatus getTaskStatus() {
        return AssignmentStatus.getByValue(mData.getStatus());
    }

    @Override
    public void delete() throws Exception {
        getHttpService().deleteCreatedAssignment(getSeqID());
    }

    @Override
    public void hasten(List<Long> uids) throws Exception {
        // toBlocking().subscribe() holds the calling thread until the reminder observable
        // terminates.
        getFeedbackList().hasten(uids).toBlocking().subscribe();
    }

    @Override
    public boolean isAllowHasten() {
        return getFeedbackList().isAllowHasten();
    }

    @Override
    public int getCountDownSecond() {
        // Whole seconds since the last reminder are subtracted from the interval and clamped at 0;
        // with an interval of 60, a reminder 45.9 s ago gives 60 - 45 = 15.
        long last = BasicServiceFactory.getInstance().getSpConfig().getHastenTime(getSeqID());
        long passed = (System.currentTimeMillis() - last) / 1000;
        return (int) Math.max(0, AssignmentUiConstant.HASTEN_INTERVAL - passed);
    }
}
