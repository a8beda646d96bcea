/*
 * Single choice question model with a body, a display mode string and a list of option strings,
 * typed to SingleChoiceAnswer; QualityService.getSingleChoiceQuestion parses the questions
 * endpoint into it.
 */
package com.nd.slp.student.qom.question;

import java.util.List;

public class SingleChoiceQuestion extends BaseQuestion<SingleChoiceAnswer> {


    /**
     * body : answer2
     * choice_display_mode : single
     * options : ["1111","2222","3333","4444"]
     */

    private String body;
    /**
     * The sample value is single; the class stores any string without checking it.
     */
    private String choice_display_mode;
    private List<String> options;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getChoice_display_mode() {
        return choice_display_mode;
    }

    public void setChoice_display_mode(String choice_display_mode) {
        this.choice_display_mode = choice_display_mode;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }
}
