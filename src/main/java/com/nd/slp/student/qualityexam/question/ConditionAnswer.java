/*
 * Answer to a condition question: time spent plus a string-keyed map of submitted values.
 * ConditionQuestion compares this map's size with its selected options to decide whether the
 * answer is complete.
 */
package com.nd.slp.student.qualityexam.question;

import java.io.Serializable;
import java.util.HashMap;

public class ConditionAnswer extends BaseAnswer {

    private static final long serialVersionUID = 3637519010279872552L;
    private long time_consuming;
    /**
     * Starts as an empty map, but setAnswerMap can replace it with null.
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
     * Nested serializable pair of a selected option index and its code.
     */
    public static class AnswerBean implements Serializable{

        private static final long serialVersionUID = -5985045376873413697L;
        
        private int selectIndex;
        private String code;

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
