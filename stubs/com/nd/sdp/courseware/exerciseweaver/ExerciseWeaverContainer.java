// Stand-in for the maker's exercise player (a web engine that plays a question from the content service). The
// engine is not rebuilt: the container shows, in the given view group, the address of the question it is asked to
// analyse and the answer given with it.
package com.nd.sdp.courseware.exerciseweaver;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseWeaverContainer {
    private final TextView mView;

    public ExerciseWeaverContainer(Activity activity, ViewGroup parent) {
        mView = new TextView(activity);
        parent.addView(mView);
    }

    /**
     * @param answer        the answer as JSON ({"questionId", "userAnswer"})
     * @param duplicateData the question's place as JSON ({"questionUrl", "subQuestionIndex"})
     */
    public void loadAnalysis(String answer, String duplicateData) {
        try {
            JSONObject question = new JSONObject(duplicateData);
            JSONObject given = new JSONObject(answer);
            mView.setText(question.optString("questionUrl") + "\n" + given.optString("userAnswer"));
        } catch (JSONException e) {
            mView.setText(duplicateData);
        }
    }

    public void pause() {
        mView.setEnabled(false);
    }

    public void destroy() {
        ((ViewGroup) mView.getParent()).removeView(mView);
    }
}
