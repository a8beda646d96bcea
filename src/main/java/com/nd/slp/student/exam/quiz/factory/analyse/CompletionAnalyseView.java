/*
 * Appends the answer key and explanation of a fill-in question to the parent. It first adds a
 * heading. In the wrong-question center that is a right-answers title; otherwise it is a score
 * line when marking exists, plus the standard-answer tag. Then it adds one indexed row per blank,
 * each showing that blank's first value. Last comes either the core-concept text, loaded
 * asynchronously and posted to the parent, or the explanation section.
 */
package com.nd.slp.student.exam.quiz.factory.analyse;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.network.bean.ExamAnswerSsCompletionBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionAnalysisSubBean;
import com.nd.slp.student.exam.quiz.QuizDataConfig;
import com.nd.slp.student.exam.quiz.RenderUtil;
import com.nd.slp.student.exam.quiz.factory.IViewCreator;
import com.nd.slp.student.exam.util.ExamUtil;
import com.nd.slp.student.exam.util.ViewGenerateIdSupport;

import java.util.List;

/**
 * 填空题答案解析
 *
 */
public class CompletionAnalyseView implements IViewCreator {

    @Override
    public void createView(final ViewGroup parent, final QuizDataConfig quizDataConfig) {

        ExamQuestionAnalysisSubBean subAnalyse = quizDataConfig.getSubAnalyse();
        // Without a sub-analysis nothing at all is added, not even the heading.
        if (subAnalyse == null) {
            return;
        }
        if (quizDataConfig.isWrongCenter()) {
            // The context is cast to FragmentActivity, so the config's context must be one.
            parent.addView(RenderUtil.getMediaRichView((FragmentActivity) quizDataConfig.getContext(),
                    quizDataConfig.getContext().getString(R.string.slp_exam_square_brackets,
                            quizDataConfig.getContext().getString(R.string.slp_exam_right_answers)), R.dimen.slp_text_size_small,
                    R.color.slp_black_text).getmRootView());
        } else {
            // The score is cast to int, so 7.5 shows as 7.
            if (quizDataConfig != null && quizDataConfig.getSubMarked() != null) {
                View answerTagView = LayoutInflater.from(quizDataConfig.getContext()).inflate(R.layout
                        .slp_quiz_subject_standard_answer_tag, null);
                TextView tv_obj_analyse = (TextView) answerTagView.findViewById(R.id.tv_object_anaylse);
                tv_obj_analyse.setText("得分： " + (int) quizDataConfig.getSubMarked().getScore() + "分");
                parent.addView(answerTagView);
            }
            // The same tag layout is inflated again here, so with marking there are two tags: the
            // first relabelled with the score, the second unchanged.
            LayoutInflater.from(quizDataConfig.getContext()).inflate(R.layout
                    .slp_quiz_subject_standard_answer_tag, parent);
        }

        // Parses the analysis answer JSON into one entry per blank, in order.
        List<ExamAnswerSsCompletionBean> answerComStrings = ExamUtil.convertJson2SsCompletionBean(subAnalyse.getAnswer());
        for (int i = 0; i < answerComStrings.size(); i++) {
            // Inflated with attachToRoot false so the row itself comes back and can be added and
            // searched on its own.
            ViewGroup analyseView = (ViewGroup) LayoutInflater.from(quizDataConfig.getContext()).inflate(R.layout.slp_quiz_completion_analyse, parent, false);
            parent.addView(analyseView);
            TextView tx_index = (TextView) analyseView.findViewById(R.id.tv_index);
            // The row's index view gets a fresh id after the lookup, so later rows don't share one
            // id; the second blank shows "2" in the square-bracket format.
            tx_index.setId(ViewGenerateIdSupport.generateViewId());
            tx_index.setText(quizDataConfig.getContext().getString(R.string.slp_exam_square_brackets, String.valueOf(i + 1)));

            if (answerComStrings != null && i < answerComStrings.size()) {
                ExamAnswerSsCompletionBean examAnswerSsCompletionBean = answerComStrings.get(i);
                // Only the first value of each blank is rendered; a blank with an empty value list
                // shows only its index.
                if (examAnswerSsCompletionBean != null && examAnswerSsCompletionBean.getValue().size() > 0) {
                    analyseView.addView(RenderUtil.getMediaRichView((FragmentActivity) quizDataConfig.getContext(), examAnswerSsCompletionBean.getValue().get(0),
                            R.dimen.slp_text_size_small, R.color.slp_black_text).getmRootView());
                }
            }
        }
        if (quizDataConfig.isWrongCenter()) {
            // The callback runs later and posts to the parent so the view is added through the
            // parent's message queue, after whatever was appended by then.
            KnowledgeCache.getKnowledge(quizDataConfig.getCourse(), UserInfoBiz.getInstance().getPeriod(),
                    "2011", false, databases -> {
                final String knowledgeText = quizDataConfig.getContext().getString(R.string.slp_exam_square_brackets,
                        quizDataConfig.getContext().getString(R.string.slp_exam_core_concept)) + ExamUtil.getKnowledge(quizDataConfig, databases);
                if (parent != null) {
                    parent.post(() -> {
                        parent.addView(RenderUtil.getMediaRichView((FragmentActivity) quizDataConfig.getContext(), knowledgeText,
                                R.dimen.slp_text_size_small, R.color.slp_black_text).getmRootView());

                    });
                }
            });
        } else {
            LayoutInflater.from(quizDataConfig.getContext()).inflate(R.layout.slp_quiz_subject_explanation_tag, parent);
            // TextUtils.isEmpty covers both null and "", and either case falls back to the
            // no-explanation string.
            parent.addView(RenderUtil.getMediaRichView((FragmentActivity) quizDataConfig.getContext(), TextUtils.isEmpty(subAnalyse.getExplanation()) ?
                            quizDataConfig.getContext().getString(com.nd.slp.teacher.exam.R.string.slp_exam_no_explanation) : subAnalyse.getExplanation(), R.dimen.slp_text_size_small,
                    R.color.slp_black_text).getmRootView());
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


}
