/*
 * Renders a judgment sub-question as an option group. The options come from the sub-question, or
 * else from two localized right/wrong labels. The stored answer is option text, which is converted
 * to a letter for the check state; in analysis mode, the standard answer text is converted the
 * same way for marking. A tap stores the tapped option's text and reports it, unless
 * English-course audio is playing. The option list `mOptions` is shared by `createView`, the
 * conversion helpers and the click listener, so `createView` must run before any of them.
 */
package com.nd.slp.student.exam.quiz.factory.answer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.slp.exam.base.data.QuizOption;
import com.nd.slp.exam.base.view.quiz.OptionItemGroup;
import com.nd.slp.exam.base.view.quiz.OptionItemView;
import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.network.bean.ExamQuestionSubBean;
import com.nd.slp.student.exam.quiz.QuizDataConfig;
import com.nd.slp.student.exam.quiz.factory.IViewCreator;
import com.nd.slp.student.exam.util.EmptyUtil;
import com.nd.slp.student.exam.util.ExamUtil;
import com.nd.slp.student.exam.widget.plugin.NewPlayTimesPluginHelper;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.velsavan.android.rt.RichTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 判断题作答选项
 */
public class JudgmentAnswerView implements IViewCreator {

    /**
     * Saved in `createView` for the image click handler, so it holds the context of the last
     * build.
     */
    private Context mContext;
    /**
     * 0-正确（A） 1-错误（B）
     */
    private final String[] JUDGE_OPTION_ANSWER =
            {
                    AppContextUtils.getContext().getResources().getString(R.string.slp_exam_right),
                    AppContextUtils.getContext().getResources().getString(R.string.slp_exam_wrong)
            };

    /**
     * Used to map an option index to a letter: index 1 gives 'B'.
     */
    private static final int INT_A = 65;//A的ASCII码
    /**
     * 选项列表
     */
    List<String> mOptions = new ArrayList<>();

    @Override
    public void createView(ViewGroup container, final QuizDataConfig data) {
        mContext = data.getContext();
        OptionItemGroup views = (OptionItemGroup) LayoutInflater.from(mContext).inflate(R.layout.slp_quiz_option_group, container, false);
        container.addView(views);
        String oriData = data.getSubAnswer();

        // 外面试卷详情的获取选项，可能是不存在的
        ExamQuestionSubBean qSbuBean = data.getSubQuestion();
        // Whichever source is used, the list is cleared first, so each build replaces rather than
        // extends the options.
        if (qSbuBean != null && qSbuBean.getOptions() != null && !qSbuBean.getOptions().isEmpty()) {
            mOptions.clear();
            mOptions.addAll(qSbuBean.getOptions());
        } else {
            mOptions.clear();
            mOptions.add(JUDGE_OPTION_ANSWER[0]);
            mOptions.add(JUDGE_OPTION_ANSWER[1]);
        }

        // The stored answer is option text. If it equals the second option it becomes "B"; an
        // empty answer or one matching no option becomes null.
        oriData = answerConvertIndex(oriData);

        // With no sub-question, the config's question type is used instead.
        int itemType = ExamUtil.getOptionQuestionType(qSbuBean != null ? qSbuBean.getQuestion_type() : data.getQuestionType());
        String[] optionTemp = new String[mOptions.size()];
        mOptions.toArray(optionTemp);
        QuizOption.Builder builder = new QuizOption.Builder(itemType)
                .content(optionTemp)
                .setmImageClickListener(new RichTextView.OnImageClickListener() {
                    @Override
                    public void onImageClick(String url) {
                        AppFactoryUtils.goPictureExplorerActivity(mContext, url);
                    }
                }).checkByStr(oriData);

        // Only these three modes set the enabled flag. Any other mode leaves the builder's
        // default.
        switch (data.getMode()) {

            case NORMAL_RESPONSE:
                builder.enabled(true);
                break;

            case REVIEW_RESPONSE:
                builder.enabled(false);
                break;

            case VIEW_ANALYSE:
                builder.enabled(false);
                if (data.getSubAnalyse() != null) {
                    // The standard answer is also option text, so it goes through the same
                    // text-to-letter conversion before marking.
                    builder.markByStr(answerConvertIndex(data.getSubAnalyse().getAnswer()));
                }
                break;
        }

        views.buildOptions(builder.build());

        // One listener serves every option. `getChildAt(index)` relies on one child per option, in
        // option order.
        OptionItemClickListener listener = new OptionItemClickListener(data);
        for (int index = 0; index < mOptions.size(); index++) {
            views.getChildAt(index).setOnClickListener(listener);
        }
    }

    /**
     * 将答案转化成选项值，比如正确->A
     */
    private String answerConvertIndex(String result) {
        String str = null;
        if (!EmptyUtil.isEmpty(result)) {
            // The first option whose text equals the answer wins, so duplicate option texts always
            // map to the earlier letter.
            for (int i = 0; i < mOptions.size(); i++) {
                if (result.equals(mOptions.get(i))) {
                    str = String.valueOf((char) (i + INT_A));
                    break;
                }
            }

        }
        return str;
    }

    /**
     * 将选项值转化成答案，比如A->正确
     *
     * @param result 选项值A
     */
    private String indexConvertAnswer(String result) {
        String str = null;
        if (!EmptyUtil.isEmpty(result)) {
            int position = Character.getNumericValue(result.charAt(0)) - INT_A;
            if (position >= 0 && position < mOptions.size()) {
                str = mOptions.get(position);
            }
        }
        return str;
    }

    /**
     * This view builds nothing for the mark-data overload.
     */
    @Override
    public void createView(ViewGroup container, QuizDataConfig config, ExamMarkInfo data, int subIndex) {

    }


    @Override
    public void destroy() {

    }


    private class OptionItemClickListener implements View.OnClickListener {

        private final QuizDataConfig mData;


        public OptionItemClickListener(QuizDataConfig data) {
            mData = data;

        }

        @Override
        public void onClick(View v) {
            OptionItemView view = (OptionItemView) v;
            // The option id is the tapped option's position in `mOptions`.
            int viewId = view.getOptionItemViewId();

            // Only ids inside the shown options store an answer. The stored value is
            // that option text, not a letter.
            if (viewId >= 0 && viewId < mOptions.size()) {
                String result = mOptions.get(viewId);
                mData.setSubAnswer(result);
            }
            // The answer is already stored at this point; only the change callback is skipped
            // while English-course audio plays.
            if (ExamUtil.isEnCourse(mData.getCourse()) && NewPlayTimesPluginHelper.isPlaying) {
                return;
            }

            // The listener is optional; without one the answer is still kept in the config.
            if (mData.getAnswerListener() != null) {
                mData.getAnswerListener().onAnswerChange(mData);
            }
        }
    }
}
