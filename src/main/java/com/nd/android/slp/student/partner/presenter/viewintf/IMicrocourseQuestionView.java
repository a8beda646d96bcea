/*
 * Screen contract for a micro-course question page. It sets the like button from a like status,
 * fills in the question details and lists its answers, while `onLoadData` comes from
 * `IQuestionView`.
 */
package com.nd.android.slp.student.partner.presenter.viewintf;

import com.nd.android.slp.student.partner.entity.AnswerDetailInfo;
import com.nd.android.slp.student.partner.entity.MicrocourseQuestionInfo;

import java.util.List;

public interface IMicrocourseQuestionView extends IQuestionView {

    /**
     * 刷新点赞按钮状态
     * @param like_status
     */
    void updateButtonUI(int like_status);

    /**
     * 初始化微课题问题
     * @param data
     */
    void initQuestion(MicrocourseQuestionInfo data);

    /**
     * 初始化此微课题问题的回答
     * @param data
     */
    void initQuestionAnswer(List<AnswerDetailInfo> data);
}
