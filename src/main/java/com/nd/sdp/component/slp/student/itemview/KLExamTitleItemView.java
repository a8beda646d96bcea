/*
 * Renders an exam group header by putting the TestQuotaModel title into tv_group_title of the exam
 * title layout. Only the title is bound, and no click handling is set.
 */
package com.nd.sdp.component.slp.student.itemview;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.adapter.IViewModel;
import com.nd.sdp.component.slp.student.adapter.ViewHolder;
import com.nd.sdp.component.slp.student.model.TestQuotaModel;

//考试的标题ITemView
public class KLExamTitleItemView implements IViewModel<TestQuotaModel> {
    @Override
    public int getLayoutResId() {
        return R.layout.item_kl_exam_title;
    }

    @Override
    public void onBindView(ViewHolder holder, TestQuotaModel data, int position) {
        holder.setTextView(R.id.tv_group_title, data.getTitle());
    }
}
