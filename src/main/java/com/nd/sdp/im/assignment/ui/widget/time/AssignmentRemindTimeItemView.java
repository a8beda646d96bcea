/*
 * Draws one row of the reminder-time list: a radio button showing selection, a label, and a time
 * area used only by the custom entry. Rows are recycled by the adapter, so each setData call
 * resets the check state, the label and the time area's visibility.
 */
package com.nd.sdp.im.assignment.ui.widget.time;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.ui.enumConst.AssignmentRemindTime;

public class AssignmentRemindTimeItemView extends LinearLayout {
    private RadioButton mRadioChoose;
    private TextView mTvLabel;
    private TextView mTvTimeDisplay;
    private LinearLayout mllTimeDisplay;
    public AssignmentRemindTimeItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated children become children of this layout, and the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.im_assignment_list_item_end_time, this, true);

        mRadioChoose = (RadioButton) findViewById(R.id.radio_choose);
        mTvLabel = (TextView) findViewById(R.id.tv_label);
        mllTimeDisplay = (LinearLayout) findViewById(R.id.ll_time_display);
        mTvTimeDisplay = (TextView) findViewById(R.id.tv_time_display);
    }

    public void setData(AssignmentRemindTime remindTime, boolean isCurrent,String timeShow) {

        mRadioChoose.setChecked(isCurrent);
        mTvLabel.setText(remindTime.getLabel());


        // The custom row shows blank text while no minutes are stored (0 or less, as after the
        // activity resets it); otherwise it shows the constant's formatted label.
        if (remindTime == AssignmentRemindTime.CUSTOMTIME){
            mllTimeDisplay.setVisibility(View.VISIBLE);
            if (remindTime.getDefaultTime() <= 0){
                mTvTimeDisplay.setText("");

            }else{
                mTvTimeDisplay.setText(remindTime.getLabelString(getContext()));
            }

        }else{
            // INVISIBLE rather than GONE keeps the area's space, so fixed rows line up with the
            // custom row.
            mllTimeDisplay.setVisibility(View.INVISIBLE);
        }

    }
}
