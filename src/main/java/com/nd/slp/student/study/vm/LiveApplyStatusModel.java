/*
 * Reads apply-status codes and display names from two string-array resources once, in the
 * constructor. It exposes them as lists backed by those arrays, which have a fixed size. The two
 * lists are loaded separately, and nothing here checks that they line up.
 */
package com.nd.slp.student.study.vm;

import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.student.study.R;

import java.util.Arrays;
import java.util.List;

public class LiveApplyStatusModel extends BaseObservable {

    private List<String> codes;
    private List<String> names;

    public LiveApplyStatusModel(Resources res) {
        this.codes = Arrays.asList(res.getStringArray(R.array.slp_live_classroom_status_code));
        this.names = Arrays.asList(res.getStringArray(R.array.slp_live_classroom_status_name));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public List<String> getCodes() {
        return codes;
    }

    @Bindable
    public List<String> getNames() {
        return names;
    }
}
