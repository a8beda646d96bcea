/*
 * Renders one deadline option: a radio button for selection, the constant's label, and a time line
 * shown only for CUSTOMTIME.
 */
package com.nd.sdp.im.assignment.ui.widget.time;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nd.sdp.im.assignment.R;

/**
 * 截止时间选择界面 Item
 */
public class AssignmentEndTimeItemView extends LinearLayout{
    private RadioButton mRadioChoose;
    private TextView mTvLabel;
    private LinearLayout mllTimeDisplay;
    private TextView mTvTimeDisplay;
    public AssignmentEndTimeItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_assignment_list_item_end_time,
                this, true);
        mRadioChoose = (RadioButton) findViewById(R.id.radio_choose);
        mTvLabel = (TextView) findViewById(R.id.tv_label);
        mllTimeDisplay = (LinearLayout) findViewById(R.id.ll_time_display);
        mTvTimeDisplay = (TextView) findViewById(R.id.tv_time_display);
    }

    public void setData(AssignmentEnumEndTime enumItem, boolean isChecked, String timeShow) {
        mRadioChoose.setChecked(isChecked);
        mTvLabel.setText(enumItem.getLabel());
        if (enumItem == AssignmentEnumEndTime.CUSTOMTIME) {
            mllTimeDisplay.setVisibility(VISIBLE);
            mTvTimeDisplay.setText(timeShow);
        } else {
            // INVISIBLE rather than GONE keeps the time line's space, so every row is laid out
            // like the custom one.
            mllTimeDisplay.setVisibility(INVISIBLE);
        }
    }
}
