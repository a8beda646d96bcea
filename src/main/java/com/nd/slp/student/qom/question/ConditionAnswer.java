/*
 * Answer to a condition question: time spent plus a String-to-String map.
 * ConditionQuestion.hasSubmitAnswer compares the size of this map with the number of selected
 * options.
 */
package com.nd.slp.student.qom.question;

import java.io.Serializable;
import java.util.HashMap;

public class ConditionAnswer extends BaseAnswer {

    private long time_consuming;
    /**
     * Starts as an empty map, so a fresh answer never returns null, though setAnswerMap can
     * replace it with null.
     */
    private HashMap<String, String> answer = new HashMap<>();

    public long getTime_consuming() {
        return time_consuming;
    }

    public void setTime_consuming(long time_consuming) {
        this.time_consuming = time_consuming;
    }

    public HashMap<String, String> getAnswerMap() {
        return answer;
    }

    public void setAnswerMap(HashMap<String, String> answer) {
        this.answer = answer;
    }

    /**
     * Serializable pair of an option code and a selected index.
     */
    public static class AnswerBean implements Serializable {
        /**
         * selectIndex : 0
         * code :
         */

        private String code;
        private int selectIndex;

        public int getSelectIndex() {
            return selectIndex;
        }

        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

}
