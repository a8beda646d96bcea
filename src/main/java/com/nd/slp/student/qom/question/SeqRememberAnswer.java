/*
 * Answer to a sequence memory question: time spent, starting at 0, and a nested result holding the
 * last memory span and a score, both as strings.
 */
package com.nd.slp.student.qom.question;

public class SeqRememberAnswer extends BaseAnswer {
    private long time_consuming = 0;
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
     * Result bean; its sample values, a span of 6 and a score of 80, arrive as strings, so any
     * arithmetic on them needs parsing first.
     */
    public static class AnswerBean {
        /**
         * last_memory_span : 6
         * score : 80
         */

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
