/*
 * Builds per-question event names by joining account, data ID, question type and question source
 * with underscores. It also holds fixed event-name strings for pause, unregister and photo
 * selection.
 */
package com.nd.slp.student.exam.quiz;

import android.text.TextUtils;

public class EventNameConstant {
    public static final String EXAM_ACTIVITY_ON_PAUSE = "exam_activity_on_pause";
    public static final String UNREGISTER ="unregister";
    public static final String SELECT_PHOTO ="select_photo";
    /**
     * 题目事件名称
     *
     * @param account         针对 区域+学生ID
     * @param dataId          data_id
     * @param questionType    question_type
     * @param mQuestionSource question_source
     */
    public static String getQuizEventName(String account, String dataId, int questionType, int mQuestionSource) {
        // Null or empty strings become empty segments, so the separators stay in place; e.g.
        // (null, "d1", 3, 0) gives "_d1_3_0".
        return new StringBuilder()
                .append(TextUtils.isEmpty(account) ? "" : account).append("_")
                .append(TextUtils.isEmpty(dataId) ? "" : dataId).append("_")
                .append(questionType).append("_")
                .append(mQuestionSource).toString();
    }
}
