/*
 * Factory helpers that pick which assignment class to build from an AssignmentInfo record. The
 * choice rests on the record's overall status and, for received assignments, on the user's own
 * status. A third helper wraps FeedbackInfo records as Feedback objects, and FeedbackList uses it
 * for each record it holds. Both assignment factories return null when no status matches, so
 * callers must handle that.
 */
package com.nd.sdp.im.assignment.sdk.utils;

import com.nd.sdp.im.assignment.basicService.http.bean.AssignmentInfo;
import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;
import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.IReceivedAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.created.CreatedFinishedAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.created.CreatedUnFinishedAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.impl.AcceptedAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.impl.DeliveredAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.impl.FinishedAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.impl.IAssignmentHolder;
import com.nd.sdp.im.assignment.sdk.assignment.impl.RefusedAssignment;
import com.nd.sdp.im.assignment.sdk.enumConst.AssignmentStatus;
import com.nd.sdp.im.assignment.sdk.enumConst.FeedbackStatus;
import com.nd.sdp.im.assignment.sdk.feedback.Feedback;
import com.nd.sdp.im.assignment.sdk.feedback.IFeedback;

public class AssignmentSdkUtils {

    public static IReceivedAssignment genReceivedAssignment(AssignmentInfo data, IAssignmentHolder holder) {
        // The overall Finished status is checked first and wins: an assignment finished overall
        // but refused by this user still becomes a FinishedAssignment, not a RefusedAssignment.
        if(data.getStatus()== AssignmentStatus.Finished.getValue()){
            return new FinishedAssignment(data, holder);
        }else if(data.getMyStatus()== FeedbackStatus.UnConfirmed.getValue()){
            return new DeliveredAssignment(data, holder);
        }else if (data.getMyStatus()== FeedbackStatus.Refused.getValue()){
            return new RefusedAssignment(data, holder);
        }else if (data.getMyStatus()== FeedbackStatus.Processing.getValue()){
            return new AcceptedAssignment(data, holder);
        }else if(data.getMyStatus()== FeedbackStatus.Finished.getValue()){
            return new FinishedAssignment(data, holder);
        }

        // Reached when the overall status is not Finished and the personal status matches none of
        // the four checked values.
        return null;
    }

    public static ICreatedAssignment genCreatedAssignment(AssignmentInfo data, IAssignmentHolder holder) {
        if(data.getStatus()== AssignmentStatus.Unfinished.getValue()){
            return new CreatedUnFinishedAssignment(data);
        }else if(data.getStatus()== AssignmentStatus.Finished.getValue()){
            return new CreatedFinishedAssignment(data);
        }

        // Any overall status other than Unfinished or Finished yields null.
        return null;
    }

    public static IFeedback genFeedback(IAssignment assignment, FeedbackInfo info) {
        return new Feedback(assignment, info);
    }
}
