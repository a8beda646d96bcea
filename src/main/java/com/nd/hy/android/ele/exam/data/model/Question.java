package com.nd.hy.android.ele.exam.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A question of a paper ("id_version"): its type (single, multi, judge, indeterminate, blank, brief or group), content
 * (HTML), the options of a choice, the standard answers (the right letters of a choice, one answer a blank), the
 * explanation and, for a group, its questions.
 */
public class Question {
    @JsonProperty("id")
    private String id;
    @JsonProperty("type")
    private String type;
    @JsonProperty("content")
    private String content;
    @JsonProperty("options")
    private List<String> options;
    @JsonProperty("answers")
    private List<String> answers;
    @JsonProperty("explanation")
    private String explanation;
    @JsonProperty("sub_questions")
    private List<Question> subQuestions;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public List<String> getOptions() {
        return options;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public String getExplanation() {
        return explanation;
    }

    public List<Question> getSubQuestions() {
        return subQuestions;
    }
}
