// Stand-in for the maker's exercise host: a question registers one to be handed the host's state listener.
package com.nd.sdp.courseware.exercisemaster.answer;

public interface AnswerCallback {
    void setCallback(AnswerStateListener listener);
}
