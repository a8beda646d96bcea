/*
 * Request body for a user event, made of an event type, a target id and a range id and sent under
 * their snake_case field names. EventType supplies the type strings through static getters; for
 * example, setEvent_type(EventType.getBindMobile()) stores "BIND_MOBILE".
 */
package com.nd.sdp.slp.sdk.network.bean;

import java.io.Serializable;

@Deprecated
public class UserEventBodyBean implements Serializable {

    private String event_type;
    private String target_id;
    private String range_id;


    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getRange_id() {
        return range_id;
    }

    public void setRange_id(String range_id) {
        this.range_id = range_id;
    }

    /**
     * Holds four report-query types and two binding types, each returned as a fixed literal; a new
     * type needs another getter here.
     */
    public static class EventType {
        public static String getQueryDailyReport() {
            return "QUERY_DAILY_EXAMINATION_REPORT";
        }

        public static String getQueryUnitReport() {
            return "QUERY_UNIT_EXAMINATION_REPORT";
        }

        public static String getQueryTermReport() {
            return "QUERY_TERM_EXAMINATION_REPORT";
        }

        public static String getQueryQomReport() {
            return "QUERY_QOM_EXAMINATION_REPORT";
        }

        public static String getBindEmail() {
            return "BIND_EMAIL";
        }

        public static String getBindMobile() {
            return "BIND_MOBILE";
        }
    }
}
