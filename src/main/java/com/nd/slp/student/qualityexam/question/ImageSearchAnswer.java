/*
 * Answer for the find-the-same-image task: total time, reaction time, correct and completed
 * counts, plus one entry per item with its reaction time. Times given in seconds, as the class
 * description says, are multiplied by TIME_UNIT (1000) when passed through setTime_consuming or
 * the ItemsBean constructor.
 */
package com.nd.slp.student.qualityexam.question;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 找相同图
 * @Description 找出连续多张图片中与第一张相同的图片，需要退出答题的时候，点击不同图片的时间&暂停或离开页面的时
 * 长(单位s)&做错的个数&已完成题目长度
 */

public class ImageSearchAnswer extends BaseAnswer {

    private static final long serialVersionUID = -654197336169063886L;

    /** 时间单位 */
    private static final int TIME_UNIT = 1000;

    private long reaction_time = 0;
    private long time_consuming = 0;
    private int correct_count = 0;
    private int completed_count = 0;

    private List<ItemsBean> items;

    public long getTime_consuming() {
        return time_consuming;
    }

    public void setTime_consuming(long time_consuming) {
        // Scales on write: passing 12 stores 12000, so passing a value that is already scaled
        // multiplies it again.
        this.time_consuming = time_consuming * TIME_UNIT;
    }

    public long getReaction_time() {
        return reaction_time;
    }

    /**
     * Unlike time_consuming, stored exactly as given with no scaling.
     */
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

    /**
     * Adds one to correct_count per call.
     */
    public void addCorrectCout() {
        correct_count += 1;
    }

    public List<ItemsBean> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Serializable{

        private static final long serialVersionUID = -2821456214991594547L;

        private long reaction_time;

        public ItemsBean(long reaction_time) {
            // The constructor scales seconds by 1000 (2 becomes 2000), but setReaction_time stores
            // its argument unchanged.
            this.reaction_time = reaction_time * TIME_UNIT;
        }

        public long getReaction_time() {
            return reaction_time;
        }

        public void setReaction_time(long reaction_time) {
            this.reaction_time = reaction_time;
        }
    }
}
