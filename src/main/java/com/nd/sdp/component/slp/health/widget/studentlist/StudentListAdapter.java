/*
 * Feeds an ExpandableListView with classes as groups and their students as children. The data is a
 * list of ClassEntity items that setData replaces wholesale. Group rows show the class name and an
 * arrow matching the expanded state. Child rows show the student name and a default picture, then
 * load the avatar by numeric uid when there is one. Both row types recycle views through a holder
 * kept in the view's tag.
 */
package com.nd.sdp.component.slp.health.widget.studentlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.util.CommonBiz;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class StudentListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "StudentListAdapter";

    private Context mContext;
    private List<StudentListView.ClassEntity> mData;

    public StudentListAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<StudentListView.ClassEntity>();
    }

    /**
     * Copies the given entries into the adapter's own list, so adding to or removing from the
     * caller's list later does not change the adapter; null empties it. It does not notify the
     * list view, so a redraw needs notifyDataSetChanged afterwards.
     */
    public void setData(List<StudentListView.ClassEntity> data) {
        if (data == null) {
            mData = new ArrayList<StudentListView.ClassEntity>();
        }
        synchronized (mData) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
        }
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A position past the end gives zero children instead of an index error.
        if (mData.size() > groupPosition) {
            return mData.get(groupPosition).getStudents().size();
        }
        return 0;
    }

    @Override
    public StudentListView.ClassInfo getGroup(int groupPosition) {
        return mData.get(groupPosition).getClassInfo();
    }

    @Override
    public StudentListView.Student getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getStudents().get(childPosition);
    }

    /**
     * All ids are zero and hasStableIds is false, so the list view cannot use ids to track rows.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is offered. The holder stored in the
        // tag spares later findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.slp_sp_teacher_item_student_list_group, null);
            GroupViewHolder holder = new GroupViewHolder();
            holder.collapsed = (ImageView) convertView.findViewById(R.id.icon_collapsed);
            holder.className = (TextView) convertView.findViewById(R.id.class_name);
            convertView.setTag(holder);
        }
        StudentListView.ClassInfo classInfo = getGroup(groupPosition);
        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
        holder.className.setText(classInfo.getClassName());
        if (isExpanded) {
            holder.collapsed.setImageResource(R.drawable.slp_sp_teacher_ic_expand8);
        }else {
            holder.collapsed.setImageResource(R.drawable.slp_sp_teacher_ic_collapse8);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.slp_sp_teacher_item_student_list_child, null);
            ChildViewHolder holder = new ChildViewHolder();
            holder.headPhoto = (ImageView) convertView.findViewById(R.id.head_photo);
            holder.studentName = (TextView) convertView.findViewById(R.id.student_name);
            convertView.setTag(holder);
        }

        ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
        StudentListView.Student student = getChild(groupPosition, childPosition);
        holder.studentName.setText(student.getName());
        // The default picture is set on every bind, so a recycled row does not keep the previous
        // student's picture when no avatar is loaded.
        holder.headPhoto.setImageResource(student.getDefaultImageResid());
        // An empty or null uid maps to 0 and skips avatar loading, while a non-numeric uid makes
        // Long.parseLong throw NumberFormatException. For example, "10023" loads the avatar for
        // uid 10023, while "" keeps only the default picture.
        long uid = !TextUtils.isEmpty(student.getUid()) ? Long.parseLong(student.getUid()) : 0;
        LogUtil.d(TAG, "uid = " + uid);
        if (uid > 0) {
            //加载该学生的头像
            LogUtil.d(TAG, "head photo url: " + CommonBiz.getRealAvatarUrl(uid));
            LogUtil.d(TAG, "student.getDefaultImageResid():" + student.getDefaultImageResid());
            // The default picture also serves as the placeholder while the avatar is loading.
            NDAvatarLoader.with(mContext).uid(uid).placeHolder(mContext.getResources().getDrawable(student.getDefaultImageResid())).into(holder.headPhoto);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be clicked, which the child click listener set up by
        // StudentListView depends on.
        return true;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    class GroupViewHolder {
        public ImageView collapsed;
        public TextView className;
    }

    class ChildViewHolder {
        public ImageView headPhoto;
        public TextView studentName;
    }


}
