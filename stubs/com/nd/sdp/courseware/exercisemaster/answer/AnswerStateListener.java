// Stand-in for the maker's exercise host: hears a question's answer state.
package com.nd.sdp.courseware.exercisemaster.answer;

public interface AnswerStateListener {
    void answerStateCallback(String questionId, AnswerState answerState);
}
