/*
 * Renders a complex question: beforeDisplay adds the shared complex body once, then for each
 * sub-item displayQuestion builds a child QuestionAndMarkInfo flagged as belonging to a complex
 * question, asks QuestionDisplayFactory for the display matching that sub-item's type, and lets it
 * draw just that sub-item into the same container. After each sub-item, the answer status from the
 * matching mark item is copied onto remark items with the same sq_code.
 */
package com.nd.slp.exam.teacher.widget.new_question;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.exam.teacher.entity.mark.MarkRemarkItemInfo;
import com.nd.slp.exam.teacher.entity.mark.QuestionMarkItemInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionItemInfo;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.teacher.exam.R;

import java.util.List;

/**
 * 复合题显示
 */
public class ComplexQuestionDisplay extends BaseQuestionDisplay {
    
    private ExamMarkInfo mExamMarkInfo;
    
    public ComplexQuestionDisplay(QuestionAndMarkInfo itemInfo, ExamMarkInfo examMarkInfo, QuestionDisplayConfig config) {
        super(itemInfo,config);
        mExamMarkInfo = examMarkInfo;
    }

    @Override
    public void displayQuesitonHeader(ViewGroup container){
        Context mContext = container.getContext();
        container.addView(QuestionUtils.getQuestionHeaderView(mContext,mContext.getString(R.string.slp_te_question_type_complex)));
    }

    @Override void beforeDisplay(QuestionContainView questionContain) {
        questionContain.addQuestionBody(QuestionUtils.getCommonView(questionContain.getContext(), mQuestionAndMarkInfo.getQuestionInfo().getComplex_body(), null));
    }

    @Override void displayQuestion(QuestionContainView questionContain) {
        QuestionItemInfo mItemInfo = mQuestionAndMarkInfo.getSubQuestionItemInfo(mSubQuestionIndex);
        if (mItemInfo == null) {
            return;
        }

        // The child shares the parent's question info, so its item list is the same sub_items list
        // and mSubQuestionIndex still addresses the right sub-item.
        QuestionAndMarkInfo itemInfo = new QuestionAndMarkInfo().withCurrentMode(mQuestionAndMarkInfo.getCurrentMode()).withBelongComplex(true).withQuestionInfo(mQuestionAndMarkInfo.getQuestionInfo()).withQuestionEleanMarkInfo(mQuestionAndMarkInfo.getQuestionEleanMarkInfo()).withQuestionCardInfo(mQuestionAndMarkInfo.getQuestionCardInfo());

        BaseQuestionDisplay mQuestionDisplay = QuestionDisplayFactory.instance().create(itemInfo,mItemInfo.getQuestion_type(),mExamMarkInfo,mQuestionDisplayConfig);
        // A nested complex sub-item is skipped, so rendering cannot recurse.
        if(mQuestionDisplay instanceof ComplexQuestionDisplay){
            return;
        }

        mQuestionDisplay.setSubQuestionIndex(mSubQuestionIndex);
        // displayQuestion is called instead of display, so the container is not cleared and the
        // child's header and before/after hooks are not run.
        mQuestionDisplay.displayQuestion(questionContain);
        initAnswerStatus(mItemInfo, mSubQuestionIndex);
    }

    @Override
    void afterDisplay(QuestionContainView questionContain) {
    }


    /**
     * True when any non-null sub-item has a type that QuestionUtils does not class as objective;
     * false for an empty or missing list.
     */
    private boolean hasSubjective(QuestionInfo questionInfo) {
        List<QuestionItemInfo> subItems = questionInfo.getSub_items();
        if (EmptyUtil.isEmpty(subItems)) {
            return false;
        } else {
            for (int i = 0; i < subItems.size(); i++) {
                QuestionItemInfo item = subItems.get(i);
                if (item == null) {
                    continue;
                }
                if (!QuestionUtils.isObjectiveQuestion(item.getQuestion_type())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mutates the shared remark items: each one whose sq_code equals the sub-item's gets the
     * answer status of the mark item at subIndex, and nothing changes when subIndex is past the
     * mark list.
     */
    private void initAnswerStatus(QuestionItemInfo mItemInfo, int subIndex) {
        List<MarkRemarkItemInfo> mRemarkItemList = mQuestionAndMarkInfo.getRemarkItemList();
        List<QuestionMarkItemInfo> mMarkItemList = mQuestionAndMarkInfo.getMarkItemList();
        if (EmptyUtil.isEmpty(mRemarkItemList)) {
            return;
        }
        for (int i = 0; i < mRemarkItemList.size(); i++) {
            if (mItemInfo.getSq_code().equals(mRemarkItemList.get(i).getSq_code())) {
                if (mMarkItemList != null && mMarkItemList.size() > 0 && subIndex < mMarkItemList.size()) {
                    mRemarkItemList.get(i).setQuestion_answer_status(mMarkItemList.get(subIndex).getQuestion_answer_status());
                }
            }
        }
    }

    @Override
    public void onDestroy() {

    }
}
