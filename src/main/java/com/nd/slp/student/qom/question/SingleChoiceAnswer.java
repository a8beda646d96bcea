/*
 * Answer to a single choice question: the chosen answer as a string and the time spent as a long,
 * both set through plain accessors.
 */
package com.nd.slp.student.qom.question;

public class SingleChoiceAnswer extends BaseAnswer {

    private String answer;
    private long time_consuming;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public long getTime_consuming() {
        return time_consuming;
    }

    public void setTime_consuming(long time_consuming) {
        this.time_consuming = time_consuming;
    }
}
