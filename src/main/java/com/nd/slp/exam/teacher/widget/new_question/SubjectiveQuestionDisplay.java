/*
 * Renders a subjective question, or one sub-question of a composite question, for the marking
 * screen. It adds the body with an optional numbered title, then the student's text and
 * handwritten answers unless the mode is 1, then the reference answer and the teacher's comment
 * for that sub-question. After these come the explanation, education period and tag views that the
 * config enables. getQuestionItemInfo bounds-checks mSubQuestionIndex and is shared by
 * displayQuestion and displayQuesitonHeader, which both add nothing when it returns null.
 */
package com.nd.slp.exam.teacher.widget.new_question;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.slp.exam.teacher.biz.ExamDataBiz;
import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.exam.teacher.entity.mark.QuestionMarkItemInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionItemInfo;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.exam.teacher.utils.StringUtil;
import com.nd.slp.teacher.exam.R;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.List;

/**
 * Descrition: 主观题和综合题展示组件
 */
public class SubjectiveQuestionDisplay extends BaseQuestionDisplay {

    /**
     * Marking result holding the comment entries. It is null when built with the one-argument
     * constructor, and then no comment view is shown.
     */
    private ExamMarkInfo mExamMarkInfo;

    public SubjectiveQuestionDisplay(QuestionAndMarkInfo questionAndMarkInfo) {
        // Defaults to no mark info and a fresh display config.
        this(questionAndMarkInfo, null, new QuestionDisplayConfig());
    }

    public SubjectiveQuestionDisplay(QuestionAndMarkInfo questionAndMarkInfo, ExamMarkInfo examMarkInfo, QuestionDisplayConfig questionDisplayConfig) {
        super(questionAndMarkInfo, questionDisplayConfig);
        mExamMarkInfo = examMarkInfo;
    }

    @Override
    void beforeDisplay(QuestionContainView view) {

    }

    @Override
    void displayQuestion(QuestionContainView container) {
        QuestionItemInfo questionItemInfo = getQuestionItemInfo();
        if (questionItemInfo == null) {
            return;
        }
        showQuestionBody(container, questionItemInfo);
        showQuestionAnswer(container, questionItemInfo);

        if (mQuestionDisplayConfig != null) {
            //explain
            if (mQuestionDisplayConfig.isShowExplanation()) {
                container.addView(QuestionUtils.getExplanationView(container.getContext(), questionItemInfo.getExplanation()));
            }

            //教学阶段
            if (mQuestionDisplayConfig.isShowEduPeriod()) {
                // A missing paper summary gives an empty education period.
                container.addView(QuestionUtils.getEduPeriodView(container.getContext(), ExamDataBiz.instance().getPaperSummaryInfo() == null ? "" : ExamDataBiz.instance().getPaperSummaryInfo().getEdu_period()));
            }

            //标签
            if (mQuestionDisplayConfig.isShowTag()) {
                View tagview = QuestionUtils.getTagView(container.getContext(), questionItemInfo);
                container.addView(tagview);
            }
        }

    }

    @Override
    void afterDisplay(QuestionContainView view) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void displayQuesitonHeader(ViewGroup viewGroup) {
        QuestionItemInfo questionItemInfo = getQuestionItemInfo();
        if (questionItemInfo == null) {
            return;
        }
        showQuesitonHeader(viewGroup, questionItemInfo);
    }

    private void showQuesitonHeader(ViewGroup viewGroup, QuestionItemInfo questionItemInfo) {
        final Context context = viewGroup.getContext();
        String questionTypeName = QuestionUtils.getQuestionTypeName(context, questionItemInfo.getQuestion_type());
        View questionView = QuestionUtils.getQuestionHeaderView(context, questionTypeName);
        viewGroup.addView(questionView);
    }

    private QuestionItemInfo getQuestionItemInfo() {
        List<QuestionItemInfo> questionItemInfoList = mQuestionAndMarkInfo.getQuestionItemList();
        // Returns null for an empty list or an index past its end; for example, index 3 with three
        // items gives null because 3 + 1 > 3.
        if (EmptyUtil.isEmpty(questionItemInfoList) || (mSubQuestionIndex + 1) > questionItemInfoList.size()) {
            return null;
        }
        QuestionItemInfo questionItem = questionItemInfoList.get(mSubQuestionIndex);
        return questionItem;
    }

    /**
     * Shows the mark item's answer at index, formatted through appendTextWithCount. A
     * no-text-answer message is shown instead when the index is beyond the list or the answer is
     * empty.
     */
    private View getTextAnswerView(Context context, int index) {
        List<QuestionMarkItemInfo> questionMarkItemInfoList = mQuestionAndMarkInfo.getMarkItemList();
        View questionAnserView = LayoutInflater.from(context).inflate(R.layout.slp_te_view_text_answer, null);
        TextView tvTextAnswer = (TextView) questionAnserView.findViewById(R.id.tv_text_answer);
        if (questionMarkItemInfoList.size() > index) {
            if (EmptyUtil.isEmpty(questionMarkItemInfoList) || StringUtils.isEmpty(questionMarkItemInfoList.get(index).getAnswer())) {
                tvTextAnswer.setText(R.string.slp_te_correctwidget_no_text_answer);
            } else {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                QuestionUtils.appendTextWithCount(ssb, context, questionMarkItemInfoList.get(index).getAnswer());
                tvTextAnswer.setText(ssb, TextView.BufferType.SPANNABLE);
            }
        } else {
            tvTextAnswer.setText(R.string.slp_te_correctwidget_no_text_answer);
        }
        return questionAnserView;
    }

    //显示题干
    protected void showQuestionBody(QuestionContainView view, QuestionItemInfo questionItemInfo) {
        final Context context = view.getContext();
        String title = null;
        // Only composite sub-questions get a title; standalone questions pass a null title with
        // the body. The default label is the 1-based index in parentheses, so index 1 gives "(2)".
        // Under the single-number rule, the label is instead built from the card's virtualPosition
        // and the index, followed by 、.
        if (mQuestionAndMarkInfo.isBelongComplex()) {
            String index = String.valueOf(mSubQuestionIndex + 1);
            index = "(" + index + ")";
            if (mQuestionAndMarkInfo.getQuestionCardInfo() != null) {
                QuestionCardInfo questionCardInfo = mQuestionAndMarkInfo.getQuestionCardInfo();
                if (questionCardInfo != null && questionCardInfo.isSingleQuestionNumRule) {
                    index = questionCardInfo.virtualPosition + mSubQuestionIndex + "、";
                }
            }
            title = StringUtil.concat(index, QuestionUtils.getQuestionTypeName(context, questionItemInfo.getQuestion_type()));
        }
        View questionView = QuestionUtils.getCommonView(context, questionItemInfo.getBody(), title);
        view.addQuestionBody(questionView);
    }

    //显示答案和解析
    protected void showQuestionAnswer(QuestionContainView view, QuestionItemInfo questionItemInfo) {
        Context context = view.getContext();
        // Mode 1 skips the student's text and handwritten answers, leaving only the reference
        // answer and the comment.
        int currentMode = mQuestionAndMarkInfo.getCurrentMode();
        if (currentMode != 1) {
            //文字作答和手写作答
            view.addView(getTextAnswerView(context, mQuestionAndMarkInfo.isBelongComplex() ? mSubQuestionIndex : 0));
            View userSubAnswerView = QuestionUtils.getSubjectiveUserAnswerView(context, mQuestionAndMarkInfo.getQuestionEleanMarkInfo(), mSubQuestionIndex);
            view.addView(userSubAnswerView);
        }
        //参考答案
        view.addQuestionBody(QuestionUtils.getStandardAnswerView(context, questionItemInfo.getAnswer()));
        if (mExamMarkInfo != null && mExamMarkInfo.getDetail_analysis() != null && mExamMarkInfo.getDetail_analysis().size() > 0) {
            //无综合题子问题批注，不显示评语
            int index = 0;
            if (mQuestionAndMarkInfo.isBelongComplex()) {
                boolean contains = false;
                for (ExamMarkInfo.DetailAnalysisBean detailAnalysisBean : mExamMarkInfo.getDetail_analysis()) {
                    if (detailAnalysisBean.getSub_question_number() == mSubQuestionIndex + 1) {
                        contains = true;
                        break;
                    }
                    index++;
                }
                if (!contains) {
                    return;
                }
            }
            //评语
            View commentView = QuestionUtils.getDetailAnalysisView(context, mExamMarkInfo, index);
            view.addView(commentView);
        }
    }
}
