/*
 * BaseAdapter over a list of courses: the count, the item and the row text all read that one list
 * at call time, and each item id is simply its position.
 */
package com.nd.slp.student.ot.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.slp.student.network.bean.GradeCourses;
import com.nd.slp.student.ot.R;

import java.util.List;

/**
 * The course spinner's rows: each course's name. The list is the caller's own, so a notify call shows its changes.
 */
public class CourseSpinnerAdapter extends BaseAdapter {
    /**
     * A null list passed to the constructor is kept as it is, so getCount then throws a
     * NullPointerException.
     */
    private final List<GradeCourses> mCourses;

    public CourseSpinnerAdapter(List<GradeCourses> courses) {
        mCourses = courses;
    }

    @Override
    public int getCount() {
        return mCourses.size();
    }

    @Override
    public Object getItem(int position) {
        return mCourses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the spinner passes one back and inflates course_adapter_item
        // only for new rows. attachToRoot is false because the spinner adds the row itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.course_adapter_item, parent, false);
        ((TextView) view.findViewById(R.id.course_adapter_item_name)).setText(mCourses.get(position).getName());
        return view;
    }
}
