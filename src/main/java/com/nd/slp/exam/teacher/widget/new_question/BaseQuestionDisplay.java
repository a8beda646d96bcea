/*
 * Drives the rendering of one question into a QuestionContainView as a template: display clears
 * the container, stops if there are no sub-items, then calls beforeDisplay once, displayQuestion
 * once per sub-item with mSubQuestionIndex set to that item's position, and afterDisplay once.
 * Subclasses read mSubQuestionIndex rather than taking an index argument, so it must be set before
 * displayQuestion is called directly.
 */
package com.nd.slp.exam.teacher.widget.new_question;

import android.view.ViewGroup;

import com.nd.slp.exam.teacher.utils.EmptyUtil;

/**
 * 试题显示
 */
public abstract class BaseQuestionDisplay implements IQuestionDisplay {

    /**
     * Option texts supplied for judgment items that have none, and matched when mapping answers to
     * letters.
     */
    public static final String JUDGE_OPTION_CORRECT = "对";

    public static final String JUDGE_OPTION_ERROR = "错";
    protected QuestionAndMarkInfo mQuestionAndMarkInfo;

    protected QuestionDisplayConfig mQuestionDisplayConfig;

    protected int mSubQuestionIndex = 0;

    public BaseQuestionDisplay(QuestionAndMarkInfo itemInfo,QuestionDisplayConfig config) {
        mQuestionAndMarkInfo = itemInfo;
        this.mQuestionDisplayConfig = config;
    }

    public BaseQuestionDisplay(QuestionAndMarkInfo itemInfo) {
        this(itemInfo, new QuestionDisplayConfig());
    }


    public void setSubQuestionIndex(int i) {
        mSubQuestionIndex = i;
    }

    @Override
    public void display(QuestionContainView questionContain) {
        questionContain.removeAllViews();
        if (EmptyUtil.isEmpty(mQuestionAndMarkInfo.getQuestionItemList())) {
            return;
        }

        beforeDisplay(questionContain);

        int mSubCount = mQuestionAndMarkInfo.getQuestionItemList().size();
        for (int i = 0; i < mSubCount; i++) {
            mSubQuestionIndex = i;
            displayQuestion(questionContain);
        }

        afterDisplay(questionContain);
    }

    @Override
    public void displayQuesitonHeader(ViewGroup container) {
        //do nothing
    }

    abstract void beforeDisplay(QuestionContainView questionContain);

    abstract void displayQuestion(QuestionContainView questionContain);

    abstract void afterDisplay(QuestionContainView questionContain);


}
