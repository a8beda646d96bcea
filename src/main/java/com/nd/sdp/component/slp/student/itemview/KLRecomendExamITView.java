/*
 * Shows a recommended unit test's title. On tap it asks ReceiveRecommendUnitExam to receive that
 * test, and a successful result posts the "receive_recommend_unit_exam" event on EventBus.
 */
package com.nd.sdp.component.slp.student.itemview;

import com.nd.android.commons.bus.EventBus;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.adapter.IViewModel;
import com.nd.sdp.component.slp.student.adapter.ViewHolder;
import com.nd.sdp.component.slp.student.model.RecUnitTestModel;
import com.nd.sdp.slp.sdk.biz.ReceiveRecommendUnitExam;

/**
 * 推荐单元测试ITView，点击后领取该测试
 */

public class KLRecomendExamITView implements IViewModel<RecUnitTestModel> {
    @Override
    public int getLayoutResId() {
        return R.layout.item_kl_recomend_exam;
    }

    @Override
    public void onBindView(ViewHolder holder, final RecUnitTestModel data, int position) {
        holder.setTextView(R.id.tv_kl_exam_title, data.getTitle());
        holder.getConvertView().setOnClickListener((v) -> {
            // Each tap starts a new request with an empty string as the third argument. A failed
            // result does nothing.
            new ReceiveRecommendUnitExam(v.getContext(), data.getId(), "", (success) -> {
                if (success) {
                    EventBus.postEvent("receive_recommend_unit_exam");
                }
            });
        });
    }
}
