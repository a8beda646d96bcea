// Stand-in for the maker's exercise host: the question handed to the exercise player and its options (JSON).
package com.nd.sdp.courseware.exercisemaster.model;

public class Question {
    public String questionId;
    public String options;
}
