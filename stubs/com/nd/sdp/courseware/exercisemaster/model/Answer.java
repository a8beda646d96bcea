// Stand-in for the maker's exercise host: the answer of a question handed to the exercise player, as JSON.
package com.nd.sdp.courseware.exercisemaster.model;

public class Answer {
    public String questionId;
    public Object userAnswer;
}
