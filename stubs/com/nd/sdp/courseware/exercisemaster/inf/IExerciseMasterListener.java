// Stand-in for the maker's exercise host: what the exercise player tells its page.
package com.nd.sdp.courseware.exercisemaster.inf;

import com.nd.sdp.courseware.exercisemaster.model.Answer;

import org.json.JSONObject;

public interface IExerciseMasterListener {
    void onPageLoaded(String questionId);

    void onPageLoadedError(JSONObject error);

    void onPlayerAnswerChanged(String questionId);

    void onGetAnswerResult(Answer answer);

    /** The answer to show again in the question, or null. */
    Answer getAnswer(String questionId);
}
