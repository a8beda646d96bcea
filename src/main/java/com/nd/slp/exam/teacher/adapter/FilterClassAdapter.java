/*
 * Shows each SimpleClassInfo's class_name in a CheckedTextView row, inflating a row only when no
 * recycled one is passed in.
 */
package com.nd.slp.exam.teacher.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.nd.sdp.slp.sdk.biz.teacher.entity.SimpleClassInfo;
import com.nd.slp.teacher.exam.R;

import java.util.List;

/**
 * The classes to filter the paper list by, each row a CheckedTextView showing the class name.
 */
public class FilterClassAdapter extends BaseRefrenceAdapter<SimpleClassInfo> {

    public FilterClassAdapter(List<SimpleClassInfo> classes) {
        super(classes);
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        // The inflated layout's root must be a CheckedTextView for the cast below to hold.
        if (contentView == null) {
            contentView = View.inflate(parent.getContext(), R.layout.slp_te_item_filter_class, null);
        }
        ((CheckedTextView) contentView).setText(getItem(position).getClass_name());
        return contentView;
    }
}
