/*
 * Serializable set of display flags that the factory passes to each question display. Every flag
 * starts false, so a fresh instance turns none of them on.
 */
package com.nd.slp.exam.teacher.widget.new_question;

import java.io.Serializable;

/**
 * 题目显示的相关配置信息
 */
public class QuestionDisplayConfig implements Serializable{

    /**
     * Fixed so that serialized instances stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 6058327205048690669L;
    private boolean showExplanation = false;        //是否显示解析按钮
    private boolean showTag = false;                //是否显示标签
    private boolean showEduPeriod = false;          //是否显示学时

    public boolean isShowExplanation() {
        return showExplanation;
    }

    public void setShowExplanation(boolean showExplanation) {
        this.showExplanation = showExplanation;
    }

    public boolean isShowTag() {
        return showTag;
    }

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }

    public boolean isShowEduPeriod() {
        return showEduPeriod;
    }

    public void setShowEduPeriod(boolean showEduPeriod) {
        this.showEduPeriod = showEduPeriod;
    }
}
