/*
 * Supplies a data-binding adapter that turns a visibility code given in a layout's
 * visibleRangeText attribute into the matching localized text on a TextView.
 */
package com.nd.slp.student.faq.util;

import android.databinding.BindingAdapter;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.student.faq.R;

public class BindingAdapterUtil {
    public BindingAdapterUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The exact codes teacher_visible and student_visible get their own text, and anything else
     * gets the all-range text; a null code throws NullPointerException, as a string switch calls
     * hashCode.
     */
    @BindingAdapter("visibleRangeText")
    public static void setVisibleRangeText(TextView view, String visibleType) {
        int stringRes;
        switch (visibleType) {
            case "teacher_visible":
                stringRes = R.string.slp_faq_submit_range_teacher;
                break;
            case "student_visible":
                stringRes = R.string.slp_faq_submit_range_student;
                break;
            default:
                stringRes = R.string.slp_faq_submit_range_all;
                break;
        }
        view.setText(stringRes);
    }
}
