/*
 * Read-only view of one person's feedback on an assignment: user id, status, progress, text and
 * the underlying record.
 */
package com.nd.sdp.im.assignment.sdk.feedback;

import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;
import com.nd.sdp.im.assignment.sdk.enumConst.FeedbackStatus;

public interface IFeedback {


    FeedbackInfo getData();

    long getUid();

    FeedbackStatus getStatus();

    double getProgress();
    String getContent();
}
