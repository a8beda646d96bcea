package com.nd.slp.exam.teacher.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.nd.slp.exam.teacher.entity.FilterMarkStatus;
import com.nd.slp.teacher.exam.R;

import java.util.List;

/**
 * The marking statuses to filter the paper list by, each row a CheckedTextView showing the
 * status name.
 */
public class FilterMarkStatusAdapter extends BaseRefrenceAdapter<FilterMarkStatus> {

    public FilterMarkStatusAdapter(List<FilterMarkStatus> statuses) {
        super(statuses);
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        if (contentView == null) {
            contentView = View.inflate(parent.getContext(), R.layout.slp_te_item_filter_class, null);
        }
        ((CheckedTextView) contentView).setText(getItem(position).getName());
        return contentView;
    }
}
