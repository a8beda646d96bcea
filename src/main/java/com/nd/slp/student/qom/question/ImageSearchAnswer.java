/*
 * Image search answer that records time spent, reaction time, correct and completed counts, and a
 * list of per-item reaction times. The time setter and each ItemsBean constructor multiply their
 * input by 1000, while every other setter stores its value as given.
 */
package com.nd.slp.student.qom.question;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageSearchAnswer extends BaseAnswer {

    private long time_consuming = 0;
    private long reaction_time = 0;
    private int correct_count = 0;
    private int completed_count = 0;

    private List<ItemsBean> items;

    private static final int TIME_UNIT = 1000;

    public long getTime_consuming() {
        return time_consuming;
    }

    /**
     * Stores the argument times TIME_UNIT, so passing 5 yields 5000; the getter returns the scaled
     * value, so feeding it back into this setter would scale it twice.
     */
    public void setTime_consuming(long time_consuming) {
        this.time_consuming = time_consuming * TIME_UNIT;
    }

    public long getReaction_time() {
        return reaction_time;
    }

    public void setReaction_time(long reaction_time) {
        this.reaction_time = reaction_time;
    }

    public int getCorrect_count() {
        return correct_count;
    }

    public void setCorrect_count(int correct_count) {
        this.correct_count = correct_count;
    }

    public int getCompleted_count() {
        return completed_count;
    }

    public void setCompleted_count(int completed_count) {
        this.completed_count = completed_count;
    }

    public void addCorrectCout() {
        this.correct_count++;
    }

    /**
     * Created on first read, so items can be appended without a null check.
     */
    public List<ItemsBean> getItems() {
        if (null == items) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Serializable {
        /**
         * reaction_time : 0
         */


        private long reaction_time;

        /**
         * Scales the given time by 1000, so 2 becomes 2000, whereas setReaction_time stores its
         * argument unscaled.
         */
        public ItemsBean(long time) {
            reaction_time = time * 1000;
        }

        public long getReaction_time() {
            return reaction_time;
        }

        public void setReaction_time(long reaction_time) {
            this.reaction_time = reaction_time;
        }
    }
}
