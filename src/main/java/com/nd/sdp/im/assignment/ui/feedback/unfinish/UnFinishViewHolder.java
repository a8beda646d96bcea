/*
 * Feedback row holder with a selection checkbox. The adapter sets mChecked and mCheckVisible
 * before it calls setData, which applies them to the box after the base class binds the avatar,
 * name and status. The flags reach the view only through setData, so changing them alone does not
 * redraw the row.
 */
package com.nd.sdp.im.assignment.ui.feedback.unfinish;

import android.view.View;
import android.widget.CheckBox;

import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;
import com.nd.sdp.im.assignment.ui.feedback.base.BaseFeedbackViewHolder;

public class UnFinishViewHolder extends BaseFeedbackViewHolder {

    protected CheckBox mCheckBox;
    protected boolean mChecked;
    protected boolean mCheckVisible;
    protected boolean mCheckEnable;

    public UnFinishViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void init() {
        super.init();
        // Runs from the base constructor, so the checkbox is found before any binding.
        mCheckBox = (CheckBox)itemView.findViewById(R.id.cb_select);
    }

    @Override
    public void setData(FeedbackInfo data) {
        super.setData(data);
        if(mCheckVisible){
            mCheckBox.setVisibility(View.VISIBLE);
        }else {
            mCheckBox.setVisibility(View.GONE);
        }

        // This fires any checkbox listener still attached, which is why the adapter detaches its
        // listener before binding.
        mCheckBox.setChecked(mChecked);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public boolean isCheckVisible() {
        return mCheckVisible;
    }

    public void setCheckVisible(boolean checkVisible) {
        mCheckVisible = checkVisible;
    }

    public boolean isCheckEnable() {
        return mCheckEnable;
    }

    public void setCheckEnable(boolean checkEnable) {
        mCheckEnable = checkEnable;
    }

    @Override
    public void recycled() {

    }
}
