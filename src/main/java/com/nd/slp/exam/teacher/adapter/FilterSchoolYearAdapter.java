/*
 * Shows school-year filter options; each row is a CheckedTextView holding either a year range or a
 * description.
 */
package com.nd.slp.exam.teacher.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.nd.slp.exam.teacher.SchoolYearInfo;
import com.nd.slp.teacher.exam.R;

import java.util.List;

public class FilterSchoolYearAdapter extends BaseRefrenceAdapter<SchoolYearInfo> {

    public FilterSchoolYearAdapter(List<SchoolYearInfo> schoolYears) {
        super(schoolYears);
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        if (contentView == null) {
            // The layout's root must be a CheckedTextView, because the whole row is cast to one
            // below.
            contentView = View.inflate(parent.getContext(), R.layout.slp_te_item_filter_class, null);
        }

        CheckedTextView tvFilter = (CheckedTextView) contentView;
        SchoolYearInfo info = getItem(position);
        // Type 1 items show their start and end years joined by a hyphen; any other type shows its
        // description text.
        if (info.type == 1) {
            tvFilter.setText(info.startYear + "-" + info.endYear);
        } else {
            tvFilter.setText(info.des);
        }

        return contentView;
    }
}
