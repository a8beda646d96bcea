/*
 * Holds the question, its marking data, the page mode and the complex-question flag for one
 * render, built through chained with-setters that each return the same instance. Setting the
 * question or the marking data also derives list fields from it, so the getters for item, remark
 * and mark lists reflect the most recent non-null value passed in.
 */
package com.nd.slp.exam.teacher.widget.new_question;

import com.nd.slp.exam.teacher.entity.mark.MarkRemarkItemInfo;
import com.nd.slp.exam.teacher.entity.mark.QuestionMarkItemInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionItemInfo;
import com.nd.slp.exam.teacher.utils.EmptyUtil;

import java.util.List;

/**
 * 试题信息
 */
public class QuestionAndMarkInfo {

    /**试题卡*/
    private QuestionCardInfo mQuestionCardInfo;
    /**试题*/
    protected QuestionInfo mQuestionInfo;
    /**试题答案*/
    private QuestionEleanMarkInfo mQuestionEleanMarkInfo;
    /**学生答案包括批阅客观题信息、评语信息、学生笔记信息*/
    private List<MarkRemarkItemInfo> mRemarkItemList;
    /**批阅主观题信息*/
    private List<QuestionMarkItemInfo> mMarkItemList;
    /**当前模式*/
    private int mCurrentMode;
    /**是否为复合题*/
    private boolean mBelongComplex;
    /**题目列表*/
    private List<QuestionItemInfo> mQuestionItemList;


    /**
     * A null question leaves any previously derived item list in place; otherwise the item list is
     * the question's sub_items.
     */
    public QuestionAndMarkInfo withQuestionInfo(QuestionInfo questionInfo) {
        mQuestionInfo = questionInfo;

        if (mQuestionInfo !=null){
            mQuestionItemList = mQuestionInfo.getSub_items();
        }
        return this;
    }

    /**
     * 试题答案
     */
    public QuestionAndMarkInfo withQuestionEleanMarkInfo(QuestionEleanMarkInfo questionEleanMarkInfo) {
        // Both the remark items and the mark items come from this object, and a null argument
        // keeps the previous lists.
        mQuestionEleanMarkInfo = questionEleanMarkInfo;

        if(mQuestionEleanMarkInfo != null) {
            mRemarkItemList = mQuestionEleanMarkInfo.getMarkRemarkItemInfos();
            mMarkItemList = mQuestionEleanMarkInfo.getSubs();
        }
        return this;
    }

    /**
     * 当前模式
     */
    public QuestionAndMarkInfo withCurrentMode(int mPageMode) {
        // Renderers compare this with 0 and 1 to choose what to show.
        mCurrentMode = mPageMode;
        return this;
    }

    /**是否为复合题*/
    public QuestionAndMarkInfo withBelongComplex(boolean isBelongComplex) {
        // Renderers use this to number sub-items and to pick a mark item by sub-question index.
        mBelongComplex = isBelongComplex;
        return this;
    }


    /**
     * 试题卡信息
     */
    public QuestionAndMarkInfo withQuestionCardInfo(QuestionCardInfo mQuestionCardInfo) {
        this.mQuestionCardInfo = mQuestionCardInfo;
        return this;
    }

    public List<QuestionItemInfo> getQuestionItemList() {
        return mQuestionItemList;
    }
    
    /*****************************************************Getters************************************************************************/
    public QuestionInfo getQuestionInfo() {
        return mQuestionInfo;
    }

    public int getCurrentMode() {
        return mCurrentMode;
    }

    public QuestionEleanMarkInfo getQuestionEleanMarkInfo() {
        return mQuestionEleanMarkInfo;
    }

    public List<MarkRemarkItemInfo> getRemarkItemList() {
        return mRemarkItemList;
    }

    public List<QuestionMarkItemInfo> getMarkItemList() {
        return mMarkItemList;
    }

    public boolean isBelongComplex() {
        return mBelongComplex;
    }

    /**
     * Null when the list is empty or missing; otherwise the index must be within the list, as
     * List.get throws for any other value.
     */
    public QuestionItemInfo getSubQuestionItemInfo(int mSubQuestionIndex) {
        return EmptyUtil.isEmpty(mQuestionItemList)?null:mQuestionItemList.get(mSubQuestionIndex);
    }


    public QuestionCardInfo getQuestionCardInfo() {
        return mQuestionCardInfo;
    }



}
