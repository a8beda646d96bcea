/*
 * Renders a fill-in-the-blank question: in any mode other than 1 it adds the student's blank
 * answers and the subjective answer view, and in every mode it adds the standard answer to the
 * question body. The student's answer comes from the mark item at the current sub-question index
 * when the question sits inside a complex question, otherwise from the first mark item.
 */
package com.nd.slp.exam.teacher.widget.new_question;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.slp.exam.teacher.biz.ConvertBiz;
import com.nd.slp.exam.teacher.entity.mark.QuestionMarkItemInfo;
import com.nd.slp.exam.teacher.entity.question.AnswerInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionItemInfo;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.teacher.exam.R;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.List;

public class CompletionQuestionDisplay extends SubjectiveQuestionDisplay {
    public CompletionQuestionDisplay(QuestionAndMarkInfo itemInfo, QuestionDisplayConfig config) {
        super(itemInfo, null, config);
    }

    @Override
    protected void showQuestionAnswer(QuestionContainView questionContainView, QuestionItemInfo questionItemInfo) {
        Context mContext = questionContainView.getContext();
        if (mQuestionAndMarkInfo.getCurrentMode()!=1) {
            // Only inside a complex question does the sub-question index select the mark item; a
            // standalone question reads entry 0.
            questionContainView.addView(getCompletionAnswerView(mContext, mQuestionAndMarkInfo.isBelongComplex() ? mSubQuestionIndex : 0));
            questionContainView.addView(QuestionUtils.getSubjectiveUserAnswerView(mContext, mQuestionAndMarkInfo.getQuestionEleanMarkInfo(), mSubQuestionIndex));
        }
        //填空显示问题的答案使用简单模式
        questionContainView.addQuestionBody(QuestionUtils.getStandardAnswerView(mContext, questionItemInfo.getAnswer()));
    }

    /**
     * Builds one text view listing each blank as its bracketed index followed by the answer text
     * and a blank line; the no-answer text is shown when the mark list is empty, the stored answer
     * is empty, or parsing yields no entries.
     */
    private View getCompletionAnswerView(Context mContext, int mSubIndex) {
        List<QuestionMarkItemInfo> mMarkItemList = mQuestionAndMarkInfo.getMarkItemList();
        View mAnswerView = LayoutInflater.from(mContext).inflate(R.layout.slp_te_view_text_answer, null);
        TextView mContentTV = (TextView) mAnswerView.findViewById(R.id.tv_text_answer);

        // An mSubIndex beyond the mark list also shows the no-answer text.
        if (EmptyUtil.isEmpty(mMarkItemList) || mSubIndex >= mMarkItemList.size()
                || StringUtils.isEmpty(mMarkItemList.get(mSubIndex).getAnswer())) {
            mContentTV.setText(R.string.slp_te_correctwidget_no_text_answer);
        } else {
            List<AnswerInfo> mAnswerInfoList;
            mAnswerInfoList = ConvertBiz.convert2Obj_CompletionAnswer(mMarkItemList.get(mSubIndex).getAnswer());
            if (EmptyUtil.isEmpty(mAnswerInfoList)) {
                mContentTV.setText(R.string.slp_te_correctwidget_no_text_answer);
            } else {
                SpannableStringBuilder mCompletionText = new SpannableStringBuilder();
                for (int i = 0; i < mAnswerInfoList.size(); i++) {
                    AnswerInfo mAnswerInfo = mAnswerInfoList.get(i);
                    // Only the first index and first value of each entry are used, and the index
                    // is truncated to int, so a stored 2.0 prints as 2.
                    mCompletionText.append(mContext.getString(R.string.slp_exam_square_brackets,String.valueOf((int) mAnswerInfo.getIndex().get(0))));
                    QuestionUtils.appendTextWithCount(mCompletionText,mContext,mAnswerInfo.getValue().get(0));
                    mCompletionText.append("\n\n");
                }
                mContentTV.setText(mCompletionText,TextView.BufferType.SPANNABLE);
            }
        }
        return mAnswerView;
    }
}
