/*
 * Holds request data with setters only; nothing here reads it back. The learning_records list is
 * typed by the base record, so it can carry document records with page ranges and media records
 * with position ranges side by side. Fields that are never set stay null or 0.
 */
package com.nd.sdp.slp.datastore.bean;

import java.util.List;

/**
 * The body that adds learning records to a session: pages read of a document, or a span played
 * of a video or audio.
 */
public class UpdateLearnBody {
    private List<LearningRecordsBean> learning_records;

    public void setLearning_records(List<LearningRecordsBean> learning_records) {
        this.learning_records = learning_records;
    }

    /**
     * Common to every record kind: start and end times held as strings, with no format imposed
     * here.
     */
    public static class LearningRecordsBean {
        private String time_start;
        private String time_end;

        public void setTime_start(String time_start) {
            this.time_start = time_start;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }
    }

    /**
     * A record of a document read from page_start to page_end.
     */
    public static class PptRecordeBean extends LearningRecordsBean {
        private int page_start;
        private int page_end;

        public void setPage_start(int page_start) {
            this.page_start = page_start;
        }

        public void setPage_end(int page_end) {
            this.page_end = page_end;
        }
    }

    /**
     * A record of a media span played from position_start to position_end. Units are not fixed by
     * this code.
     */
    public static class VideoRecordeBean extends LearningRecordsBean {
        private int position_start;
        private int position_end;

        public void setPosition_start(int position_start) {
            this.position_start = position_start;
        }

        public void setPosition_end(int position_end) {
            this.position_end = position_end;
        }
    }
}
