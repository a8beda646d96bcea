/*
 * Builds a fixed list of question status filters, each pairing a status code with its localized
 * name, and offers the names alone for display.
 */
package com.nd.slp.student.faq.vm;

import android.content.Context;
import android.databinding.BaseObservable;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.student.faq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题的状态(已解决、未解决、待解决)
 */
public class QuestionStatusModel extends BaseObservable {
    /**
     * A non-static inner class, so each instance is tied to an enclosing QuestionStatusModel and
     * must be created through one.
     */
    public class QuestionStatus {
        public String code;
        public String name;

        public QuestionStatus(String code, String name) {
            this.code = code;
            this.name = name;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    private final List<QuestionStatus> statuses = new ArrayList<>();

    public QuestionStatusModel(Context context) {
        // The order is fixed: the all entry with an empty code comes first, then resolved,
        // unresolved and waiting.
        statuses.add(new QuestionStatus("", context.getString(R.string.slp_faq_answer_status_all)));
        statuses.add(new QuestionStatus("resolved", context.getString(R.string.slp_faq_answer_status_resolved)));
        statuses.add(new QuestionStatus("unresolved", context.getString(R.string.slp_faq_answer_status_unresolved)));
        statuses.add(new QuestionStatus("waiting", context.getString(R.string.slp_faq_answer_status_waiting)));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<QuestionStatus> getStatuses() {
        return statuses;
    }

    /**
     * Builds a new list on each call in the same order as getStatuses, so a position picked from
     * the names indexes the matching status.
     */
    public List<String> getStatusNames() {
        List<String> names = new ArrayList<>();
        for (QuestionStatus item : statuses) {
            names.add(item.name);
        }
        return names;
    }
}
