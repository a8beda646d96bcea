// Stand-in for the maker's exercise host: the answer states a question reports.
package com.nd.sdp.courseware.exercisemaster.answer;

public enum AnswerState {
    START,
    STOP
}
