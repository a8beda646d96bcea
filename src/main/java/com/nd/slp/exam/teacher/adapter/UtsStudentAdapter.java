/*
 * Shows students to choose from, each row with an avatar and a display name, both resolved from
 * the user id.
 */
package com.nd.slp.exam.teacher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.slp.exam.teacher.biz.CommonBiz;
import com.nd.slp.exam.teacher.entity.report.UtsStudentInfo;
import com.nd.slp.teacher.exam.R;

import java.util.List;

/**
 * 列表 选择学生适配器
 *
 */
public class UtsStudentAdapter extends BaseRefrenceAdapter<UtsStudentInfo> {

    public UtsStudentAdapter(List<UtsStudentInfo> classes) {
        super(classes);
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        if (contentView == null) {
            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.slp_te_item_student_list_child, null);
            // The selector background is set only when a row is first inflated; reused rows
            // already carry it.
            contentView.setBackgroundResource(R.drawable.slp_te_sel_item_common);
        }

        UtsStudentInfo info = getItem(position);
        // Children are cached on the row's tag through the generic ViewHolder.
        ImageView headPhoto = ViewHolder.get(contentView, R.id.head_photo);
        TextView studentName = ViewHolder.get(contentView, R.id.student_name);

        // CommonBiz fills the name view from the user id, not from a name stored on the item.
        CommonBiz.displayUserName(parent.getContext(), info.getUser_id(), studentName);
        NDAvatarLoader.with(parent.getContext())
                .uid(info.getUser_id())
                .placeHolder(parent.getContext().getDrawable(R.drawable.slp_te_avatar_default_small))
                .into(headPhoto);

        return contentView;
    }
}
