/*
 * Binds a String item as HTML with tappable images into the tv_content view of the step condition
 * body layout.
 */
package com.nd.slp.student.qom.adapter;

import androidx.fragment.app.FragmentActivity;

import com.nd.sdp.slp.sdk.view.adapter.IViewModel;
import com.nd.sdp.component.slp.student.adapter.ViewHolder;
import com.nd.slp.student.qom.R;
import com.nd.slp.student.htmltext.HtmlTextHelper;

public class StepConditionBodyIView implements IViewModel {

    private FragmentActivity mActivity;

    public StepConditionBodyIView(FragmentActivity activities) {
        this.mActivity = activities;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.slp_qom_item_step_condition_body;
    }

    @Override
    public void onBindView(ViewHolder holder, Object object, int position) {
        String content = (String) object;
        // Casts the item to String, so any other item type throws ClassCastException. A max width
        // of 0 is passed, unlike the computed widths used for choice options.
        HtmlTextHelper.setHtmlTextAndImageLightBox(holder.getTextView(R.id.tv_content), 0, content, mActivity);
    }
}
