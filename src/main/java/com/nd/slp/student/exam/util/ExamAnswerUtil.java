/*
 * Creates an empty answer bean linked to a question by copying the question's id and version.
 */
package com.nd.slp.student.exam.util;

import com.nd.slp.student.exam.network.bean.ExamAnswerBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionBean;

public class ExamAnswerUtil {

    /**
     * 构建答案对象
     * @param questionBean 题目数据
     * @return 构建完成的答案对象
     */
    public static ExamAnswerBean buildAnswerBean(ExamQuestionBean questionBean) {
        // questionBean must not be null. Only the id and version (qv) are set; all other answer
        // fields keep their defaults.
        ExamAnswerBean examAnswerBean = new ExamAnswerBean();

        examAnswerBean.setId(questionBean.getId());

        examAnswerBean.setQv(questionBean.getVersion());
        return examAnswerBean;
    }
}
