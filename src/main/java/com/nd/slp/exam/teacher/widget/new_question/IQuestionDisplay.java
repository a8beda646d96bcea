/*
 * Contract for question renderers: draw the question into a container, draw its header elsewhere,
 * and release resources.
 */
package com.nd.slp.exam.teacher.widget.new_question;

import android.view.ViewGroup;

/**
 * 试题显示
 */
public interface IQuestionDisplay {
    
    public void display(QuestionContainView questionContain);
    
    /**
     * 显示试题头
     * @param questionContainView
     */
    public void displayQuesitonHeader(ViewGroup questionContainView);

    void onDestroy();
}
