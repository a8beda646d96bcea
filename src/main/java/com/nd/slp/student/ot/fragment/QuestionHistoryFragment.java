/*
 * An empty fragment with no layout or logic; newInstance ignores its argument and returns a new
 * instance.
 */
package com.nd.slp.student.ot.fragment;

import androidx.fragment.app.Fragment;

import com.nd.sdp.imapp.fix.Hack;

public class QuestionHistoryFragment extends Fragment {
    public static QuestionHistoryFragment newInstance(String param) {
        return new QuestionHistoryFragment();
    }

    public QuestionHistoryFragment() {
        // Required empty public constructor
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
