/*
 * Renders the options of a choice sub-question as an option group. Checked state comes from the
 * stored answer string, and in analysis mode the standard answer is marked as well. Each tap
 * rewrites the answer string in the config. A single-choice question, or one with no prior answer,
 * gets just the tapped letter, or empty when unchecked. Otherwise the letter is appended or
 * removed. The config's answer listener is then told, except while an English-course audio is
 * playing.
 */
package com.nd.slp.student.exam.quiz.factory.answer;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.exam.base.data.QuizOption;
import com.nd.slp.exam.base.util.HtmlTagUtil;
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
import com.velsavan.android.rt.RichTextView;

import java.util.List;

/**
 * 选择题作答选项
 */
public class ChoiceAnswerView implements IViewCreator {

    @Override
    public void createView(ViewGroup container, final QuizDataConfig data) {
        // Inflated without attaching, then added by hand, so the group sits in the container
        // before its options are built.
        OptionItemGroup views = (OptionItemGroup) LayoutInflater.from(data.getContext()).inflate(R.layout.slp_quiz_option_group, container, false);
        container.addView(views);
        String oriData = data.getSubAnswer();
        ExamQuestionSubBean qSbuBean = data.getSubQuestion();
        List<String> options = qSbuBean.getOptions();
        if (!EmptyUtil.isEmpty(options)) {
            for (int index = 0; index < options.size(); index++) {
                String option = options.get(index);
                // Each processed option is written back into the sub-question's own list, so a
                // later call runs `tagProcess` again on already-processed text.
                option = HtmlTagUtil.tagProcess(option, AppFactoryUtils.getComponentEnvCsStaticApi());
                options.set(index, option);
            }
            int itemType = ExamUtil.getOptionQuestionType(qSbuBean.getQuestion_type());
            String[] optionTemp = new String[options.size()];
            options.toArray(optionTemp);
            QuizOption.Builder builder = new QuizOption.Builder(itemType)
                    .content(optionTemp)
                    .checkByStr(oriData)
                    .setmImageClickListener(new RichTextView.OnImageClickListener() {
                        @Override
                        public void onImageClick(String url) {
                            AppFactoryUtils.goPictureExplorerActivity(data.getContext(), url);
                        }
                    })
                    .setOnLatexClickListener(new RichTextView.OnLatexClickListener() {
                        @Override
                        public void onLatexClick(String latex) {
                            if (!TextUtils.isEmpty(latex)) {
                                AppFactoryUtils.goLatexPreviewActivity(data.getContext(), latex);
                            }
                        }
                    });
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
                        // The standard answer is a letter string, for example "AC", which marks
                        // options A and C.
                        builder.markByStr(data.getSubAnalyse().getAnswer());
                    }
                    break;
            }
            views.buildOptions(builder.build());

            // One listener serves every option. `getChildAt(index)` relies on the group holding
            // one child per option, in option order.
            OptionItemClickListener listener = new OptionItemClickListener(data);
            for (int index = 0; index < options.size(); index++) {
                views.getChildAt(index).setOnClickListener(listener);
            }

        }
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
            int viewId = view.getOptionItemViewId();
            // 更新答案
            String oriData = mData.getSubAnswer();
            // The option id is turned into a letter, so id 0 gives "A" and id 2 gives "C".
            String dataUpdate = String.valueOf(((char) ('A' + viewId)));
            boolean checked = view.getOptionState();
            Log.e("ChoiceAnswerView", "checked=" + checked);
            // For example, in a multi-choice question with stored answer "AC", checking B gives
            // "ACB" in tap order. Then unchecking A gives "CB". With no stored answer, the first
            // tap stores just its letter.
            if (ExamUtil.isSingleChoiceQuestion(mData.getQuestionType()) || oriData == null) {
                dataUpdate = checked ? dataUpdate : "";
            } else {
                if (checked) {
                    oriData = oriData.concat(dataUpdate);
                } else {
                    oriData = oriData.replace(dataUpdate, "");
                }
                dataUpdate = oriData;
            }
            mData.setSubAnswer(dataUpdate);

            // The answer is already saved at this point; only the change callback is skipped while
            // English-course audio plays.
            if (ExamUtil.isEnCourse(mData.getCourse()) && NewPlayTimesPluginHelper.isPlaying) {
                return;
            }

            if (mData.getAnswerListener() != null) {
                mData.getAnswerListener().onAnswerChange(mData);
            }
        }
    }
}
