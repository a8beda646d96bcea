package com.nd.slp.student.ot.network.bean;

import com.nd.slp.faq.network.bean.AnswerBean;

import java.util.List;

/**
 * The answers to a micro course question, a page of them and their total.
 */
public class QuestionsAndAnswersBean {
    private int total;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * An answer, as the faq answers are, with its author's user id.
     */
    public static class ItemsBean extends AnswerBean {
        private long answer_user_id;

        public long getAnswer_user_id() {
            return answer_user_id;
        }
    }
}
