/*
 * Sequence memory question model describing a grid by rows and cols, a light interval, attempt and
 * pass counts, and two nested option beans for the training and formal rounds. Every value,
 * numbers included, is held as a String, so callers parse values before using them as numbers.
 */
package com.nd.slp.student.qom.question;

public class SeqRememberQuestion extends BaseQuestion<SeqRememberAnswer> {

    /**
     * rows : 5
     * cols : 6
     * light_interval : -1(首先向前快退)
     * attempt_times : 10
     * pass_times : 8
     * training_options : {"memory_span":"3"}
     * formal_options : {"memory_span_start":"2","memory_span_max":"6"}
     */


    private String rows;
    /**
     * Grid size is held as strings; rows 5 and cols 6 in the sample give a 30-cell grid once
     * parsed.
     */
    private String cols;
    private String light_interval;
    /**
     * In the sample, pass_times is 8 and attempt_times is 10, both strings, so any comparison
     * between them needs parsing first.
     */
    private String pass_times;
    private String attempt_times;
    /**
     * Training round settings, a single memory_span, 3 in the sample.
     */
    private TrainingOptionsBean training_options;
    /**
     * Formal round settings with a starting memory span and a maximum memory span, 2 and 6 in the
     * sample.
     */
    private FormalOptionsBean formal_options;

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getCols() {
        return cols;
    }

    public void setCols(String cols) {
        this.cols = cols;
    }

    public String getLight_interval() {
        return light_interval;
    }

    public void setLight_interval(String light_interval) {
        this.light_interval = light_interval;
    }

    public String getAttempt_times() {
        return attempt_times;
    }

    public void setAttempt_times(String attempt_times) {
        this.attempt_times = attempt_times;
    }

    public String getPass_times() {
        return pass_times;
    }

    public void setPass_times(String pass_times) {
        this.pass_times = pass_times;
    }

    public TrainingOptionsBean getTraining_options() {
        return training_options;
    }

    public void setTraining_options(TrainingOptionsBean training_options) {
        this.training_options = training_options;
    }

    public FormalOptionsBean getFormal_options() {
        return formal_options;
    }

    public void setFormal_options(FormalOptionsBean formal_options) {
        this.formal_options = formal_options;
    }

    /**
     * Maps the JSON object training_options, whose only key here is memory_span.
     */
    public static class TrainingOptionsBean {
        private String memory_span;

        public String getMemory_span() {
            return memory_span;
        }

        public void setMemory_span(String memory_span) {
            this.memory_span = memory_span;
        }
    }

    public static class FormalOptionsBean {
        /**
         * memory_span_start : 2
         * memory_span_max : 6
         */

        private String memory_span_start;
        private String memory_span_max;

        public String getMemory_span_start() {
            return memory_span_start;
        }

        public void setMemory_span_start(String memory_span_start) {
            this.memory_span_start = memory_span_start;
        }

        public String getMemory_span_max() {
            return memory_span_max;
        }

        public void setMemory_span_max(String memory_span_max) {
            this.memory_span_max = memory_span_max;
        }
    }
}
