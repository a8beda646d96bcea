/*
 * Shows the teacher-recommend tip for a knowledge point by formatting the tip string with the
 * teacher name taken from the model's bean.
 */
package com.nd.sdp.component.slp.student.itemview;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.adapter.IViewModel;
import com.nd.sdp.component.slp.student.adapter.ViewHolder;
import com.nd.sdp.component.slp.student.model.TeacherRecommendModel;

/**
 * 该知识点教师推荐标签ITemView
 */

public class KLTeacherRecommendItemView implements IViewModel<TeacherRecommendModel> {
    @Override
    public int getLayoutResId() {
        return R.layout.item_kl_teacher_recommend;
    }

    @Override
    public void onBindView(ViewHolder holder, TeacherRecommendModel model, int position) {
        // model.getBean() must be non-null, because its teacher name is read directly.
        holder.getTextView(R.id.teacher_recommend_tip).setText(holder.getContext().getString(R.string.slp_resource_teacher_recommend_tip, model.getBean().getTeacher_name()));
    }
}
