/*
 * Binds a condition question's stem: the bound object is cast to a String and rendered as HTML
 * with image lightbox into tv_content of item_step_condition_body.
 */
package com.nd.slp.student.qualityexam.adapter;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nd.sdp.slp.sdk.view.adapter.IViewModel;
import com.nd.sdp.slp.sdk.view.adapter.ViewHolder;
import com.nd.slp.student.htmltext.HtmlTextHelper;
import com.nd.slp.student.qualityexam.R;

/**
 * 条件分部题目题干
 */
public class StepConditionBodyIView implements IViewModel {
    private FragmentActivity mActivity;

    public StepConditionBodyIView(FragmentActivity activity){
        this.mActivity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_step_condition_body;
    }

    @Override
    public void onBindView(ViewHolder holder, Object object, int position) {
        //条件题里面的题干
        String questionTitle = (String)object;

        TextView tvContent = holder.getTextView(R.id.tv_content);
        // Width 0 is passed, as for the condition options.
        HtmlTextHelper.setHtmlTextAndImageLightBox(tvContent, 0,
                questionTitle, mActivity);
    }
}
