/*
 * Describes one entry of an answer card: either a whole question or a sub-question derived from it
 * by generateSubQuestionCardInfo. equals and hashCode use only questionId and subQuestionId, so
 * cards that differ only in position or state count as equal in sets and maps.
 */
package com.nd.slp.exam.teacher.entity.question;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 答题卡的题目信息
 */
public class QuestionCardInfo implements Serializable {

    private static final long serialVersionUID = -10000000L;

    public static String SUB_QUESTION_SPLIT = "-";


    // 题目id
    public String questionId;
    // 小题id
    public String subQuestionId;
    // 题目类型
    public int questionType;
    // 主观题答案批改状态
    public String allStudyAnswerMarkState;

    // 题目排序位置
    public int questionPosition;
    /**
     * For a sub-question, generateSubQuestionCardInfo sets this to the parent's virtualPosition
     * plus the sub-question index.
     */
    public int virtualPosition;

    // 小题排序位置（包含隐藏小题，从0开始）
    public int subQuestionPosition;

    // 小题排序位置（不包含隐藏小题，用于显示从1开始）
    public int subQuestionPositionWithoutHidden = -1;

    // 是否是小题
    public boolean isSubQuestion;

    // 用户答案状态
    public int questionAnswerState;

    // 题目状态：是否是单一题号制
    public boolean isSingleQuestionNumRule;

    // 小题数量
    public int subQuestionCount;

	/*	生成小题的题目信息
	 * @param position 在复杂题中的位置
	 */
    public static QuestionCardInfo generateSubQuestionCardInfo(QuestionCardInfo questionCardInfo, int position) {
        // Copies only the ids, positions and numbering rule; type, answer state, mark state and
        // subQuestionCount keep their defaults, and subQuestionPositionWithoutHidden stays -1.
        // Example: parent q1 with virtualPosition 3 and position 2 gives subQuestionId q1_2 and
        // virtualPosition 5.
        QuestionCardInfo info = new QuestionCardInfo();

        info.questionId = questionCardInfo.questionId;
        info.subQuestionId = questionCardInfo.questionId + "_" + position;
        info.questionPosition = questionCardInfo.questionPosition;
        info.subQuestionPosition = position;
        info.virtualPosition = questionCardInfo.virtualPosition + position;
        info.isSingleQuestionNumRule = questionCardInfo.isSingleQuestionNumRule;
        info.isSubQuestion = true;

        return info;
    }


    @Override
    public boolean equals(Object object) {

        if (this == object) {
            return true;
        }

        if (object == null) {
            return false;
        }

        if (!(object instanceof QuestionCardInfo)) {
            return false;
        }

        QuestionCardInfo info = (QuestionCardInfo) object;

        // TextUtils.equals treats two nulls as equal, which agrees with hashCode using 0 for a
        // null part.
        if (TextUtils.equals(this.questionId, info.questionId) &&
                TextUtils.equals(this.subQuestionId, info.subQuestionId)) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = questionId != null ? questionId.hashCode() : 0;
        result = 31 * result + (subQuestionId != null ? subQuestionId.hashCode() : 0);
        return result;
    }
}
