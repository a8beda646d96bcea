/*
 * Integer constants for which parts a question display shows alongside the question.
 */
package com.nd.slp.exam.teacher.widget.new_question;

public interface QuestionMode {

    int QUESTION_DISPLAY_MODE_QUESTION_MARK = 0;        //题目 + 批阅
    int QUESTION_DISPLAY_MODE_QUESTION_ONLY = 1;        //只显示题目
    int QUESTION_DISPLAY_MODE_QUESTION_ANSWER = 2;      //题目 + 答案

}
