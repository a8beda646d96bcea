/*
 * Builds one input row per blank of a completion sub-question. Each row is prefilled from the
 * stored completion answers and shows a live character count. In normal-response mode, every edit
 * is written back to its blank index in the config and reported to the answer listener, unless
 * English-course audio is playing. The attachment grid from the base class is appended after all
 * rows. The input that currently has focus is tracked so callers can read it through
 * `getmFocusEdittext`.
 */
package com.nd.slp.student.exam.quiz.factory.answer;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.slp.exam.base.util.TextUtil;
import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.network.bean.ExamAnswerSsCompletionBean;
import com.nd.slp.student.exam.quiz.QuizDataConfig;
import com.nd.slp.student.exam.quiz.QuizMode;
import com.nd.slp.student.exam.util.ExamUtil;
import com.nd.slp.student.exam.util.ViewGenerateIdSupport;
import com.nd.slp.student.exam.widget.plugin.NewPlayTimesPluginHelper;

import java.util.List;

/**
 * 填空题作答区域
 */
public class CompletionAnswerView extends AbstractAnswerView {


    /**
     * Set when an input gains focus and cleared when one loses it; null when no input here is
     * focused.
     */
    private EditText mFocusEdittext = null;


    @Override
    public void createView(ViewGroup container, final QuizDataConfig data) {
        // The number of rows comes from the sub-question; zero blanks still adds the attachment
        // grid.
        final int size = ExamUtil.getCompletionCount(data.getSubQuestion());
        boolean isModifiable = QuizMode.isNormalResponse(data.getMode());
        List<ExamAnswerSsCompletionBean> answerData = data.getCompletionAnswerList();
        for (int i = 0; i < size; i++) {
            final ViewGroup child = (ViewGroup) LayoutInflater.from(data.getContext()).inflate(R.layout.slp_quiz_completion_input, container, false);
            container.addView(child);
            TextView tvIndex = (TextView) child.findViewById(R.id.tv_index);
            final EditText etInput = (EditText) child.findViewById(R.id.et_input);
            final TextView tvCount = (TextView) child.findViewById(R.id.tv_count);
            etInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A null text counts as 0 characters; otherwise `TextUtil.textCount` decides
                    // how characters are counted.
                    int number = s == null ? 0 : TextUtil.textCount(s.toString());
                    tvCount.setText(data.getContext().getString(R.string.slp_exam_character,number));
                }
            });
            // Every row inflates the same layout, so each input gets a generated id to keep them
            // apart. State saving is off, so the framework does not restore text over the values
            // set from the stored answers.
            etInput.setId(ViewGenerateIdSupport.generateViewId());
            etInput.setSaveEnabled(false);
            etInput.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    CompletionAnswerView.this.mFocusEdittext = etInput;
                } else {
                    CompletionAnswerView.this.mFocusEdittext = null;
                }
            });


            // The label uses i + 1, so the first blank is numbered 1.
            tvIndex.setText(data.getContext().getString(R.string.slp_exam_square_brackets, String.valueOf(i + 1)));
            // The answer list may be shorter than the blank count; blanks without an entry stay
            // empty, and only the first value of each entry is shown.
            if (answerData != null && i < answerData.size()) {
                ExamAnswerSsCompletionBean completionBean = answerData.get(i);
                if (completionBean != null && completionBean.getValue().size() > 0) {
                    // This `setText` fires the count watcher, so the count matches the prefilled
                    // text. The saving watcher is added only afterwards, so prefilling neither
                    // writes back nor notifies.
                    etInput.setText((CharSequence) completionBean.getValue().get(0));
                }
            }
            if (isModifiable) {
                etInput.setHint(R.string.slp_quiz_input_hint);
                etInput.setEnabled(true);
                // Each watcher is bound to its own blank index i, so edits update only that blank.
                etInput.addTextChangedListener(new CompletionTextWatcher(data, i));
            } else {
                etInput.setHint("");
                // In read-only modes the hint is cleared and the field is disabled; no saving
                // watcher is attached.
                etInput.setEnabled(false);
            }
        }

        // 是否添加附件，可修改模式或非空模式添加
        createImageAnswerView(container, data);
    }


    @Override
    public void createView(ViewGroup container, QuizDataConfig config, ExamMarkInfo data, int subIndex) {

    }


    /**
     * Returns null when none of these inputs currently has focus.
     */
    public EditText getmFocusEdittext() {
        return mFocusEdittext;
    }

    @Override
    public void destroy() {

    }

    private class CompletionTextWatcher implements TextWatcher {

        private final QuizDataConfig mData;

        /**
         * The blank position in the config's completion answers that this watcher writes to.
         */
        private int mCompletionIndex = 0;


        public CompletionTextWatcher(QuizDataConfig data, int completionIndex) {
            mData = data;
            mCompletionIndex = completionIndex;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                // Empty text is stored as well, so clearing a field stores an empty string for
                // that blank.
                mData.setCompletionSubAnswer(mCompletionIndex, s.toString());
                // 英语课程音频播放时不触发作答回调
                if (ExamUtil.isEnCourse(mData.getCourse()) && NewPlayTimesPluginHelper.isPlaying) {
                    return;
                }
                // The listener is optional; without one the answer is still saved in the config.
                if (mData.getAnswerListener() != null) {
                    mData.getAnswerListener().onAnswerChange(mData);
                }
            }
        }
    }
}
