/*
 * Fills one TextView with the analysis of a choice or judgement question. In the wrong-question
 * center it loads knowledge data asynchronously and posts text with the right answer, the
 * student's answer and the core concept. Otherwise it builds a SpannableString from an optional
 * score line, the standard answer and, in VIEW_ANALYSE mode only, the student's answer, colouring
 * each segment by its offsets, and then appends the explanation. The protected helpers derive the
 * answer strings from the sub-question type and the marked answer status, and getUserAnswerSpan
 * picks the colour of the student segment.
 */
package com.nd.slp.student.exam.quiz.factory.analyse;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.network.bean.ExamQuestionAnalysisSubBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionMarkedBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionSubBean;
import com.nd.slp.student.exam.quiz.QuizDataConfig;
import com.nd.slp.student.exam.quiz.QuizMode;
import com.nd.slp.student.exam.quiz.RenderUtil;
import com.nd.slp.student.exam.quiz.factory.IViewCreator;
import com.nd.slp.student.exam.util.ExamUtil;

/**
 * 创建单选、多选、判断题解析
 *
 */
public class ObjectAnalyseView implements IViewCreator {

    @Override
    public void createView(final ViewGroup parent, final QuizDataConfig quizDataConfig) {
        // The layout root is cast to TextView, so it must be one; it is added at once so the later
        // async text lands in this position.
        TextView contentTv = (TextView) LayoutInflater.from(quizDataConfig.getContext()).inflate(R.layout.slp_quiz_object_analyse, parent, false);
        parent.addView(contentTv);

        if (quizDataConfig.isWrongCenter()) {//如果是错题中心的页面
            KnowledgeCache.getKnowledge(quizDataConfig.getCourse(), UserInfoBiz.getInstance().getPeriod(), "2011",
                    false, databases -> {
                        StringBuilder stringBuilder = new StringBuilder();
                        ExamQuestionAnalysisSubBean subAnalyse = quizDataConfig.getSubAnalyse();
                        // The right-answer section needs a sub-analysis; the student-answer and
                        // concept sections are always written.
                        if (subAnalyse != null) {
                            stringBuilder.append(quizDataConfig.getContext().getString(R.string.slp_exam_square_brackets,
                                    quizDataConfig.getContext().getString(R.string.slp_exam_right_answers)));
                            stringBuilder.append(subAnalyse.getAnswer());
                            stringBuilder.append("\n\n");
                        }
                        stringBuilder.append(quizDataConfig.getContext().getString(R.string.slp_exam_square_brackets,
                                quizDataConfig.getContext().getString(R.string.slp_exam_wrong_answers)))
                                .append(quizDataConfig.getSubAnswer())
                                .append("\n\n")
                                .append(quizDataConfig.getContext().getString(R.string.slp_exam_square_brackets,
                                        quizDataConfig.getContext().getString(R.string.slp_exam_core_concept)))
                                .append(ExamUtil.getKnowledge(quizDataConfig, databases))
                                .append("\n\n");
                        if (contentTv != null) {
                            // Posted so the text is applied through the view's message queue; the
                            // size is read as pixels from a dimension.
                            contentTv.post(() -> {
                                contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, quizDataConfig.getContext().getResources().getDimension(R.dimen.slp_text_size_small));
                                contentTv.setTextColor(quizDataConfig.getContext().getResources().getColor(R.color.slp_black_text));
                                contentTv.setText(stringBuilder.toString());
                            });
                        }
                    });
        } else {
            String standardAnswer = getObjectStandardAnswerContent(quizDataConfig);
            String userAnswer = "";
            // Score is shown only when both the answer bean and its marked bean exist.
            boolean haveScore = quizDataConfig != null && quizDataConfig.getAnswerBean() != null &&
                    quizDataConfig.getAnswerBean().getMarkedBean() != null;//是否需要显示分数

            // In other modes userAnswer stays "", so the student span below covers zero
            // characters.
            if (QuizMode.VIEW_ANALYSE == quizDataConfig.getMode()) {
                userAnswer = getObjectUserAnswerContent(quizDataConfig);
            }
            SpannableString spannableString;
            // Offset is where the standard answer starts: 0 without a score, or the score line's
            // length with one.
            int offset = 0;
            if (haveScore) {
                // Worked example: score 8.0 gives "得分： 8分\n", 7 characters, so the standard answer
                // span starts at 7; a score of 10 moves it to 8.
                String tx_score = "得分： " + (int) quizDataConfig.getAnswerBean().getMarkedBean().getScore() + "分\n";
                offset = tx_score.length();
                spannableString = new SpannableString(tx_score + standardAnswer + userAnswer);
                spannableString.setSpan(new ForegroundColorSpan(quizDataConfig.getContext().getResources().getColor(R.color.slp_theme_color)),
                        0, tx_score.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString = new SpannableString(standardAnswer + userAnswer);
            }
            //标准答案文案颜色
            spannableString.setSpan(new ForegroundColorSpan(quizDataConfig.getContext().getResources().getColor(R.color.slp_main_text)),
                    offset, offset + standardAnswer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The student segment runs from the end of the standard answer to the end of the text.
            spannableString.setSpan(getUserAnswerSpan(quizDataConfig), offset + standardAnswer.length(),
                    spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            contentTv.setText(spannableString);
            // The explanation section appears only with a sub-analysis, falling back to the
            // no-explanation string when its text is empty.
            if (quizDataConfig.getSubAnalyse() != null) {
                LayoutInflater.from(quizDataConfig.getContext()).inflate(R.layout.slp_quiz_subject_explanation_tag, parent);
                parent.addView(RenderUtil.getMediaRichView((FragmentActivity) quizDataConfig.getContext(),
                        TextUtils.isEmpty(quizDataConfig.getSubAnalyse().getExplanation()) ? quizDataConfig.getContext().getString(com.nd.slp.teacher.exam.R.string.slp_exam_no_explanation)
                                : quizDataConfig.getSubAnalyse().getExplanation(), R.dimen.slp_text_size_small, R.color.slp_black_text).getmRootView());
            }
        }
    }

    @Override
    public void createView(ViewGroup parent, QuizDataConfig quizDataConfig, ExamMarkInfo mExamMarkInfo, int subItem) {
        // The mark info and sub-item are ignored.
        createView(parent, quizDataConfig);
    }

    @Override
    public void destroy() {

    }

    /**
     * The answer text is filled only when a sub-analysis exists and the sub-question type is 10,
     * 15, 30 or 18; otherwise "" goes into the format, so the label still appears.
     */
    protected String getObjectStandardAnswerContent(QuizDataConfig quizDataConfig) {
        ExamQuestionSubBean subQuestion = quizDataConfig.getSubQuestion();
        ExamQuestionAnalysisSubBean subAnalyse = quizDataConfig.getSubAnalyse();

        String standardAnswer = "";
        if (subAnalyse != null) {
            switch (subQuestion.getQuestion_type()) {
                // 客观题类型才显示标准答案
                case 10:
                case 15:
                case 30:
                case 18:
                    standardAnswer = subAnalyse.getAnswer();
                    break;
            }
        }
        return quizDataConfig.getContext().getString(R.string.slp_quiz_explain_standard_answer_format, standardAnswer);
    }

    /**
     * 学生答案的展示信息
     */
    protected String getObjectUserAnswerContent(QuizDataConfig quizDataConfig) {
        ExamQuestionSubBean subQuestion = quizDataConfig.getSubQuestion();
        ExamQuestionMarkedBean.SubBean subMarked = quizDataConfig.getSubMarked();
        // Starts from the raw sub-answer, which is kept for other types and for status 1.
        String content = quizDataConfig.getSubAnswer();
        // Without marking the student segment is empty.
        if (subMarked == null) {
            return "";
        }
        switch (subQuestion.getQuestion_type()) {
            case 10:
            case 15:
            case 30:
            case 18:
                int questionAnswerStatus = subMarked.getQuestion_answer_status();
                // Status 0 gives the undo text, 5 the right text, and 7 the error text formatted
                // with the raw answer, so answer "B" appears inside it. Any other status keeps the
                // raw answer.
                switch (questionAnswerStatus) {
                    case 0:
                        content = quizDataConfig.getContext().getString(R.string.slp_quiz_explain_user_answer_undo);
                        break;
                    case 1:
                        break;
                    case 5:
                        content =
                                quizDataConfig.getContext().getString(R.string.slp_quiz_explain_user_answer_right);
                        break;
                    case 7:
                        content = quizDataConfig.getContext().getString(R.string.slp_quiz_explain_user_answer_error, quizDataConfig.getSubAnswer());
                        break;
                }
                break;
        }
        return content;
    }

    private ForegroundColorSpan getUserAnswerSpan(QuizDataConfig examQuiz) {
        ForegroundColorSpan span = null;
        ExamQuestionMarkedBean.SubBean subBean = examQuiz.getSubMarked();
        int questionAnswerStatus = subBean != null ? subBean.getQuestion_answer_status() : 0;
        // Missing marking counts as status 0. Statuses 0 and 7 get the same colour literal and 5
        // another, while 1 or any other value yields null.
        switch (questionAnswerStatus) {
            case 0:
                span = new ForegroundColorSpan(Color.parseColor("#f15a5a"));
                break;
            case 1:
                break;
            case 5:
                return new ForegroundColorSpan(Color.parseColor("#57ad3d"));
            case 7:
                return new ForegroundColorSpan(Color.parseColor("#f15a5a"));
        }
        return span;
    }


}
