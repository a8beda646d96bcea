/*
 * Contract for an assignment's feedback collection: grouped and raw views of the entries, plus a
 * reminder check and an Observable that sends a reminder.
 */
package com.nd.sdp.im.assignment.sdk.feedback;

import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;

import java.util.List;

import rx.Observable;

public interface IFeedbackList {
    List<IFeedback> getAllFeedback();

    List<IFeedback> getUnFinishFeedback();

    List<IFeedback> getFinishedFeedback();

    List<FeedbackInfo> getData();

    List<FeedbackInfo> getMyFeedbackData();

    // 是否允许催办
    boolean isAllowHasten();

    // 进行催办操作
    Observable<Void> hasten(List<Long> pUris);
}
