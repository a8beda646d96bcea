/*
 * Maps a paged Q&A points reply: total count, point and accept counts, plus the item list, all as
 * public fields with no accessors.
 */
package com.nd.android.slp.doubleteacher.network.bean;

import java.util.Date;
import java.util.List;

public class FaqIntegralArray {

    /**
     * total : 1
     * items : [{"create_date":"2016-11-14T03:53:33Z","title":"问2","question_id":"129b21e3-668c-429e-8038-6044ccebaf28","answer_date":"2016-11-14T07:23:12Z",
     * "ask_user_name":...,"answer_point":1}]
     * point_count : 1
     * accept_count : 1
     */

    public int total;
    public int point_count;
    public int accept_count;
    /**
     * Stays null when the reply has no items key; it is not initialised to an empty list.
     */
    public List<FaqIntegral> items;

    /**
     * One answered question in the list; the int answer_point defaults to 0 when missing.
     */
    public static class FaqIntegral {
        /**
         * create_date : 2016-11-14T03:53:33Z
         * title : 问2
         * question_id : 129b21e3-668c-429e-8038-6044ccebaf28
         * answer_date : 2016-11-14T07:23:12Z
         * ask_user_name : ...
         * answer_point : 1
         */

        public Date create_date;
        public String title;
        public String question_id;
        /**
         * Both dates are java.util.Date, so the parser must turn the ISO-8601 UTC strings shown
         * above into Date values.
         */
        public Date answer_date;
        public String ask_user_name;
        public int answer_point;
    }
}
