/*
 * Loads answer status codes and their display titles from two string-array resources and keeps
 * them as two separate lists.
 */
package com.nd.slp.student.faq.vm;

import android.content.res.Resources;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.student.faq.R;

import java.util.Arrays;
import java.util.List;

/**
 * 回答问题的状态
 */
public class AnswerStatusModel {
    /**
     * 回答问题的状态代码
     */
    private List<String> codes;

    /**
     * 回答问题的状态名称
     */
    private List<String> titles;

    public AnswerStatusModel(Resources res) {
        // Arrays.asList returns fixed-size lists, so callers cannot add entries to or remove them
        // from either getter's result.
        codes = Arrays.asList(res.getStringArray(R.array.slp_faq_answer_status_code));
        titles = Arrays.asList(res.getStringArray(R.array.slp_faq_answer_status_title));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<String> getCodes() {
        return codes;
    }

    public List<String> getTitles() {
        return titles;
    }
}
