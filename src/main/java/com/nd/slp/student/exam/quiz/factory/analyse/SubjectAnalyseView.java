/*
 * Builds the answer-and-analysis section for one sub-question inside the given container, in a
 * fixed order: an answer header, the standard answer as rich media, an optional per-sub-question
 * detail analysis, and then either knowledge points or an explanation. When `isWrongCenter()` is
 * true, both headers come from bracketed string resources, and the knowledge text is loaded
 * through a callback and appended later. Otherwise, layout-based headers are used, and the
 * explanation falls back to a "no explanation" string when it is empty. Nothing is added when the
 * config has no sub analysis.
 */
package com.nd.slp.student.exam.quiz.factory.analyse;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeRealm;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.exam.teacher.widget.new_question.QuestionUtils;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.network.bean.ExamQuestionAnalysisSubBean;
import com.nd.slp.student.exam.quiz.QuizDataConfig;
import com.nd.slp.student.exam.quiz.RenderUtil;
import com.nd.slp.student.exam.quiz.factory.IViewCreator;
import com.nd.slp.student.exam.util.ExamUtil;

/**
 * 题目解析
 */
public class SubjectAnalyseView implements IViewCreator {

    @Override
    public void createView(ViewGroup container, QuizDataConfig config) {
        // The short overload passes no mark data and index 0, so the detail-analysis block below
        // is always skipped for this entry point.
        createView(container, config, null, 0);
    }
    @Override
    public void createView(final ViewGroup container, final QuizDataConfig config, ExamMarkInfo data, int subIndex) {
        // Every view this method adds hangs off the sub analysis, so a null value leaves the
        // container untouched.
        ExamQuestionAnalysisSubBean qaSubBean = config.getSubAnalyse();

        if (qaSubBean != null) {

            // 标准答案
            if (config.isWrongCenter()) {
                // 错题中心，使用错题中心独有的tips--正确答案
                container.addView(RenderUtil.getMediaRichView(
                        ((FragmentActivity) config.getContext()),
                        config.getContext().getString(R.string.slp_exam_square_brackets,
                                config.getContext().getString(R.string.slp_exam_right_answers)),
                        R.dimen.slp_text_size_small, R.color.slp_black_text).getmRootView());
            } else {
                // 标准答案tips
                if (config != null && config.getSubMarked() != null) {
                    // Inflated without a parent so its text can be set before it is added by hand.
                    // The score is cast to int, so a score of 4.5 shows as 4.
                    View objectiveView = LayoutInflater.from(config.getContext()).inflate(
                            R.layout.slp_quiz_subject_standard_answer_tag, null);
                    TextView tvObjectiveAnswer = (TextView) objectiveView
                            .findViewById(R.id.tv_object_anaylse);
                    tvObjectiveAnswer.setText("得分： " + (int) config.getSubMarked().getScore() + "分");
                    container.addView(objectiveView);
                }
                // Passing the container as root attaches the inflated tag straight to it, so no
                // addView call is needed here.
                LayoutInflater.from(config.getContext()).inflate(
                        R.layout.slp_quiz_subject_standard_answer_tag, container);
            }
            // 标准答案内容
            container.addView(RenderUtil.getMediaRichView(
                    ((FragmentActivity) config.getContext()),
                    qaSubBean.getAnswer(),
                    R.dimen.slp_text_size_small, R.color.slp_black_text).getmRootView());

            // 单个小题的解析
            if (data != null && data.getDetail_analysis() != null && data.getDetail_analysis().size() > 0
                    && subIndex >= 0) {
                // Only reached with mark data whose detail list is non-empty and a non-negative
                // index; the index itself is handed on unchecked.
                container.addView(QuestionUtils.getDetailAnalysisView((FragmentActivity) config.getContext(), data, subIndex));
            }

            // 题目解析
            if (config.isWrongCenter()) {
                // The knowledge lookup answers through a callback, so the knowledge view is not in
                // place when createView returns.
                KnowledgeCache.getKnowledge(config.getCourse(), UserInfoBiz.getInstance().getPeriod(), "2011", false, (KnowledgeRealm knowledgeRealm) -> {
                    String knowledge = config.getContext().getString(R.string.slp_exam_square_brackets,
                            config.getContext().getString(R.string.slp_exam_core_concept));
                    // The final text is the bracketed core-concept header followed directly by the
                    // knowledge text built from the config and the loaded realm.
                    knowledge += ExamUtil.getKnowledge(config, knowledgeRealm);
                    if (container != null) {
                        final String finalKnowledge = knowledge;
                        // `post` queues the addView on the container's UI thread. The knowledge
                        // view is therefore appended after any views added to the container before
                        // the queued task runs, whichever thread runs the callback.
                        container.post(() -> container.addView(RenderUtil.getMediaRichView(
                                ((FragmentActivity) config.getContext()),
                                finalKnowledge,
                                R.dimen.slp_text_size_small, R.color.slp_black_text).getmRootView()));
                    }
                });
            } else {
                // 题目解析tips
                LayoutInflater.from(config.getContext()).inflate(
                        R.layout.slp_quiz_subject_explanation_tag, container);
                // 题目解析内容
                container.addView(RenderUtil.getMediaRichView(
                        ((FragmentActivity) config.getContext()),
                        TextUtils.isEmpty(qaSubBean.getExplanation()) ?
                                config.getContext().getString(com.nd.slp.teacher.exam.R.string.slp_exam_no_explanation) : qaSubBean.getExplanation(),
                        R.dimen.slp_text_size_small, R.color.slp_black_text).getmRootView());
            }
        }
    }

    /**
     * No listeners or resources are held, so there is nothing to release.
     */
    @Override
    public void destroy() {

    }
}
