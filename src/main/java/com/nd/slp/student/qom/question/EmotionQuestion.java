package com.nd.slp.student.qom.question;

import java.util.List;

/**
 * Emotion understanding question: body text and the emotion options that the student scores.
 */
public class EmotionQuestion extends BaseQuestion<EmotionAnswer> {
    private String body;
    private List<String> options;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }
}
