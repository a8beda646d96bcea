/*
 * Binds FAQ view values. One method turns a visible-range code into a localized label on a
 * TextView. The other fills a Spinner with a status model's names and selects the model's stored
 * position.
 */
package com.nd.slp.faq.util;

import android.widget.Spinner;
import android.widget.TextView;

import com.nd.sdp.slp.sdk.view.SlpArrayAdapter;
import com.nd.slp.faq.R;
import com.nd.slp.faq.vm.QuestionStatusModel;

import java.util.ArrayList;
import java.util.List;

/**
 *BindingAdapter实用工具
 */
public class BindingAdapterUtil {
    public static void setVisibleRangeText(TextView textView, String visibleRange) {
        String range = visibleRange;
        int resId;
        // visibleRange must be non-null, because a switch on a null String throws
        // NullPointerException; any other code, including an empty string, falls through to the
        // "all" label.
        switch (range) {
            case "student_visible":
                resId = R.string.slp_faq_submit_range_student;
                break;
            case "teacher_visible":
                resId = R.string.slp_faq_submit_range_teacher;
                break;
            default:
                resId = R.string.slp_faq_submit_range_all;
                break;
        }
        textView.setText(resId);
    }

    public static void setFaqCenterQuestionStatusSpinner(final Spinner spinner,
                                                         QuestionStatusModel questionStatusModel) {
        SlpArrayAdapter<String> adapter;
        int position;
        // A missing model or name list still installs an empty adapter with position 0, so the
        // spinner is cleared rather than left showing stale items.
        if (questionStatusModel == null || questionStatusModel.getStatusNames() == null) {
            position = 0;
            adapter = new SlpArrayAdapter<>(spinner.getContext(), new
                    ArrayList<String>());
        } else {
            List<String> statusNames = questionStatusModel.getStatusNames();
            position = questionStatusModel.getSelectPosition();
            adapter = new SlpArrayAdapter<>(spinner.getContext(), statusNames);
        }
        adapter.setDropDownViewResource(com.nd.sdp.slp.sdk.binding.R.layout.slp_sdk_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(position);
    }
}
