// Stand-in for the maker's exercise host (a web engine that plays and records a spoken question). The engine is not
// rebuilt: the container shows, in the given view group, the address of the question it is asked to load and the
// answer given back to it, and hands that answer on when asked for the current one.
package com.nd.sdp.courseware.exercisemaster;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterListener;
import com.nd.sdp.courseware.exercisemaster.model.Answer;
import com.nd.sdp.courseware.exercisemaster.model.Config;
import com.nd.sdp.courseware.exercisemaster.model.ExerciseMasterEnvironment;
import com.nd.sdp.courseware.exercisemaster.model.Question;

import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseMasterContainer {
    private final TextView mView;
    private IExerciseMasterListener mListener;
    private Answer mAnswer;

    public ExerciseMasterContainer(Activity activity, ViewGroup parent, ExerciseMasterEnvironment environment,
                                   boolean answerMode, boolean showResult) {
        mView = new TextView(activity);
        parent.addView(mView);
    }

    public void isWebViewDebug(boolean debug) {
    }

    public void setExerciseMasterListener(IExerciseMasterListener listener) {
        mListener = listener;
    }

    public void loadQuestion(Question question, Config config) {
        String url;
        try {
            url = new JSONObject(config.duplicateData).optString("questionUrl");
        } catch (JSONException | NullPointerException e) {
            url = config.duplicateData;
        }
        mAnswer = mListener == null ? null : mListener.getAnswer(question.questionId);
        mView.setText(mAnswer == null ? url : url + "\n" + mAnswer.userAnswer);
        if (mListener != null) {
            mListener.onPageLoaded(question.questionId);
        }
    }

    /** Answers onGetAnswerResult with the answer the question holds (none recorded here). */
    public void getCurrentAnswerData() {
        if (mListener != null) {
            Answer answer = mAnswer == null ? new Answer() : mAnswer;
            mListener.onGetAnswerResult(answer);
        }
    }

    public void pause() {
        mView.setEnabled(false);
    }

    public void destroy() {
        if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
