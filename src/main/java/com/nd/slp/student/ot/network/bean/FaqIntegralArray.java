/*
 * Carries a user's question-point summary returned by getFaqIntegra: counts of accepted answers,
 * total questions and points earned, plus a list of FaqIntegral entries. Each entry has a question
 * id, a title, an asker name, creation and answer dates, and the points given. Every field is
 * public and has no accessor, so callers read and write the fields directly.
 */
package com.nd.slp.student.ot.network.bean;

import com.nd.sdp.imapp.fix.Hack;

import java.util.Date;
import java.util.List;

/**
 * 问题的积分Bean
 * <p>
 */
public class FaqIntegralArray {
    /**
     * 学生中已收到回答数
     */
    public int accept_count;
    /**
     * 学生中总提问数
     */
    public int total;
    /**
     * 问题列表数组
     */
    public List<FaqIntegral> items;
    /**
     * 获得总积分数
     */
    public int point_count;

    /**
     * Until it is filled, items is null rather than an empty list, so callers must check it before
     * iterating.
     */
    public FaqIntegralArray() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 学生中问题详细
     */
    public static class FaqIntegral {
        /**
         * 问题id
         */
        public String question_id;
        /**
         * 创建日期 UTC 时间
         */
        public Date create_date;
        /**
         * 回答日期
         */
        public Date answer_date;
        /**
         * 回答积分
         */
        public int answer_point;
        /**
         * 问题标题
         */
        public String title;
        /**
         * 名师name
         */
        public String ask_user_name;

        public FaqIntegral() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
