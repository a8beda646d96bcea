/*
 * Lists students, each row showing the real name and an avatar loaded by user id. The list is
 * never null: it starts empty, and setData swaps in either a new list or an empty one. Each row
 * keeps its child views in a small holder stored as the row's tag.
 */
package com.nd.slp.exam.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.slp.exam.teacher.entity.question.ErrorQuestionStudentInfo;
import com.nd.slp.teacher.exam.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题列表 选择学生适配器
 *
 */
public class WrongQuestionStudentListAdapter extends BaseAdapter {

    private static final String TAG = "WrongQuestionStudentListAdapter";

    private Context mContext;
    private List<ErrorQuestionStudentInfo> mStudents;

    public WrongQuestionStudentListAdapter(Context context) {
        mContext = context;
        mStudents = new ArrayList<>();
    }

    /**
     * Only replaces the list and sends no change notification; the view shows the new rows once
     * notifyDataSetChanged is called.
     */
    public void setData(List<ErrorQuestionStudentInfo> students) {
        if (students == null) {
            mStudents = new ArrayList<>();
        } else {
            mStudents = students;
        }
    }

    @Override
    public int getCount() {
        return mStudents.size();
    }

    @Override
    public ErrorQuestionStudentInfo getItem(int position) {
        // A position outside the list throws, as List.get does.
        return mStudents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        if (contentView == null) {
            // Inflated without a parent. The holder is tagged once here and read back on every
            // call, including reuse.
            contentView = LayoutInflater.from(mContext).inflate(R.layout.slp_te_item_student_list_child, null);
            contentView.setBackgroundResource(R.drawable.slp_te_sel_item_common);
            ViewHolder holder = new ViewHolder();
            holder.headPhoto = (CircleImageView) contentView.findViewById(R.id.head_photo);
            holder.studentName = (TextView) contentView.findViewById(R.id.student_name);
            contentView.setTag(holder);
        }
        final ViewHolder viewHolder = (ViewHolder) contentView.getTag();
        final ErrorQuestionStudentInfo student = getItem(position);

        // The real name is shown directly, not resolved from the user id.
        viewHolder.studentName.setText(student.getReal_name());
        NDAvatarLoader.with(parent.getContext())
                .uid(student.getUser_id())
                .placeHolder(parent.getContext().getDrawable(R.drawable.slp_te_avatar_default_small))
                .into(viewHolder.headPhoto);

        return contentView;
    }

    static class ViewHolder {
        private CircleImageView headPhoto;
        private TextView studentName;
    }
}
