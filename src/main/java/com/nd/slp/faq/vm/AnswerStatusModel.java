/*
 * Loads the answer status codes and their display titles from string-array resources as two
 * parallel lists.
 */
package com.nd.slp.faq.vm;

import android.content.res.Resources;

import com.nd.slp.faq.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnswerStatusModel {
    private List<String> codes;
    private List<String> titles;

    public AnswerStatusModel(Resources res) {
        String[] codearray = res.getStringArray(R.array.slp_faq_answer_status_code);
        codes = Arrays.asList(codearray);
        titles = new ArrayList<>();
        // Only the first four titles are kept, so the title array needs at least four entries or
        // get throws IndexOutOfBoundsException. codes keeps every entry as a fixed-size list
        // backed by the array.
        List<String> titlearray = Arrays.asList(res.getStringArray(R.array.slp_faq_answer_status_title));
        titles.add(titlearray.get(0));
        titles.add(titlearray.get(1));
        titles.add(titlearray.get(2));
        titles.add(titlearray.get(3));
    }

    public List<String> getCodes() {
        return codes;
    }

    public List<String> getTitles() {
        return titles;
    }
}
