/*
 * Builds the input area for a subjective answer inside the given group. It shows a live character
 * count and remembers the field only while it has focus. In normal response mode it copies each
 * edit into the quiz data and tells the answer listener; in other modes the field is read-only.
 * The image answer area is added after the text input.
 */
package com.nd.slp.student.exam.quiz.factory.answer;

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
import com.nd.slp.student.exam.quiz.QuizDataConfig;
import com.nd.slp.student.exam.quiz.QuizMode;
import com.nd.slp.student.exam.util.ExamUtil;
import com.nd.slp.student.exam.widget.plugin.NewPlayTimesPluginHelper;

/**
 * 考试-主观题 类
 */
public class SubjectAnswerView extends AbstractAnswerView {
    /**
     * Set to the answer field while it has focus and reset to null when focus leaves, so the
     * getter returns null when the field is not focused.
     */
    private EditText mFocusEdittext = null;

    @Override
    public void createView(ViewGroup viewGroup, final QuizDataConfig data) {
        View inputArea = LayoutInflater.from(data.getContext()).inflate(R.layout.slp_quiz_subject_input, viewGroup, false);
        final EditText etAnswer = (EditText) inputArea.findViewById(R.id.et_input);
        final TextView tvCount = (TextView) inputArea.findViewById(R.id.tv_count);
        viewGroup.addView(inputArea);
        etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = 0;
                if (s != null) {
                    count = TextUtil.textCount(s.toString());
                }
                // The counter text uses TextUtil.textCount on the current text, and shows 0 when
                // the Editable is null.
                tvCount.setText(data.getContext().getString(R.string.slp_exam_character, count));
            }
        });

        // The stored answer is set after the counter watcher is added, so the count is right from
        // the start. It is set before SubjectTextWatcher is added, so loading the saved answer
        // does not write back to the data or fire onAnswerChange.
        etAnswer.setText(data.getSubAnswer());
        etAnswer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    mFocusEdittext=etAnswer;
                }else{
                    mFocusEdittext=null;
                }
            }
        });

        if (QuizMode.isNormalResponse(data.getMode())) {
            etAnswer.setHint(R.string.slp_quiz_input_hint);
            etAnswer.setEnabled(true);
            etAnswer.addTextChangedListener(new SubjectTextWatcher(data));
        } else {
            etAnswer.setHint("");
            etAnswer.setEnabled(false);
        }

        createImageAnswerView(viewGroup, data);
    }

    public EditText getmFocusEdittext(){
        return mFocusEdittext;
    }

    /**
     * Added only in normal response mode. It copies every non-null edit into the shared
     * QuizDataConfig before any listener hears of it.
     */
    private class SubjectTextWatcher implements TextWatcher {
        private final QuizDataConfig mData;

        public SubjectTextWatcher(QuizDataConfig data) {
            this.mData = data;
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
                mData.setSubAnswer(s.toString());
                // For an English course, while the play-times helper reports playback, the answer
                // is still saved but the listener is not notified.
                if (ExamUtil.isEnCourse(mData.getCourse()) && NewPlayTimesPluginHelper.isPlaying){
                    return;
                }
                if (null != mData.getAnswerListener())
                    mData.getAnswerListener().onAnswerChange(mData);
            }
        }
    }

    /**
     * The marking overload builds nothing for this view.
     */
    @Override
    public void createView(ViewGroup viewGroup, QuizDataConfig data, ExamMarkInfo markInfo, int scoreMode) {

    }

    @Override
    public void destroy() {

    }


}
