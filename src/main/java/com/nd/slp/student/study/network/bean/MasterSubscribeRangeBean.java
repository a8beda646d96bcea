package com.nd.slp.student.study.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One day of a master teacher's subscription ranges.
 */
public class MasterSubscribeRangeBean implements Serializable {
    private String subscribe_date;
    private List<Range> ranges;

    public String getSubscribe_date() {
        return subscribe_date;
    }

    public List<Range> getRanges() {
        return ranges;
    }

    /** One time range of the day and its subscription status. */
    public static class Range implements Serializable {
        private String start_time;
        private String end_time;
        private int status;

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getStatus() {
            return status;
        }
    }
}
