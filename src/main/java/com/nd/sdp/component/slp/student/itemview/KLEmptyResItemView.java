/*
 * Shows the fixed empty-resource layout for an EmptyStudyResModel; binding reads nothing from the
 * model, so only the layout's static content appears.
 */
package com.nd.sdp.component.slp.student.itemview;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.adapter.IViewModel;
import com.nd.sdp.component.slp.student.adapter.ViewHolder;
import com.nd.sdp.component.slp.student.model.EmptyStudyResModel;

public class KLEmptyResItemView implements IViewModel<EmptyStudyResModel> {
    @Override
    public int getLayoutResId() {
        return R.layout.item_kl_empty_study_resource;
    }

    @Override
    public void onBindView(ViewHolder holder, EmptyStudyResModel model, int position) {

    }
}
