/*
 * Answer for the sequence memory task: time spent and a nested bean holding the last memory span
 * and score, both as strings.
 */
package com.nd.slp.student.qualityexam.question;

/**
 * @Description 序列学记忆答案
 */

public class SeqRememberAnswer extends BaseAnswer{

    private static final long serialVersionUID = 6655030857057207608L;

    private long time_consuming;
    /**
     * Null until set; unlike some other answer models there is no lazy default.
     */
    private AnswerBean answer;

    public AnswerBean getAnswer() {
        return answer;
    }

    public void setAnswer(AnswerBean answer) {
        this.answer = answer;
    }

    public long getTime_consuming() {
        return time_consuming;
    }

    public void setTime_consuming(long time_consuming) {
        this.time_consuming = time_consuming;
    }

    /**
     * Has no explicit serialVersionUID, so Java derives one from the class structure.
     */
    public static class AnswerBean implements java.io.Serializable {
        private String last_memory_span;
        private String score;

        public String getLast_memory_span() {
            return last_memory_span;
        }

        public void setLast_memory_span(String last_memory_span) {
            this.last_memory_span = last_memory_span;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
