/*
 * Settings for a sequence memory question: grid size as rows and cols, the light interval, attempt
 * and pass counts, and separate training and formal span options. Every value is held as a String,
 * so callers parse them before use and any bad or missing number shows up there, not here. In the
 * sample shown below, training starts at span 2 and the formal test runs from a start of 2 to a
 * maximum of 12.
 */
package com.nd.slp.student.qualityexam.question;

public class SeqRememberQuestion extends BaseQuestion<SeqRememberAnswer> {
    private static final long serialVersionUID = -7513008103086086971L;

    /**
     * training_options : {"memory_span":"2"}
     * formal_options : {"memory_span_start":"2","memory_span_max":"12"}
     * attempt_times : 5
     */

    private String rows;
    private String cols;
    private String light_interval;

    /**
     * Number of tries, held as text such as "5" in the sample.
     */
    private String attempt_times;

    /**
     * Pass count, also held as text and parsed by callers.
     */
    private String pass_times;

    /**
     * Nested option objects filled from the training_options and formal_options entries; either is
     * null when absent.
     */
    private TrainingOptionsBean training_options;
    private FormalOptionsBean formal_options;

    /**
     * 矩阵式行
     */
    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    /**
     * 矩阵式列
     */
    public String getCols() {
        return cols;
    }

    public void setCols(String cols) {
        this.cols = cols;
    }

    /**
     * 方块点亮和消失时间间隔
     */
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
     * Plain holder with no serialVersionUID; its single span value stays a string such as "2".
     */
    public static class TrainingOptionsBean {
        /**
         * 训练开始时序列长度,和上次答题有关
         */
        private String memory_span;

        public String getMemory_span() {
            return memory_span;
        }

        public void setMemory_span(String memory_span) {
            this.memory_span = memory_span;
        }
    }

    /**
     * Bounds for the formal test's sequence length, as strings; the sample gives a start of "2"
     * and a maximum of "12".
     */
    public static class FormalOptionsBean {
        /**
         * 正式测开始序列长度
         */
        private String memory_span_start;
        /**
         * 最大序列长度
         */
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
