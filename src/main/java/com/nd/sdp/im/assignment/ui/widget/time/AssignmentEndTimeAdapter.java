/*
 * List adapter for the deadline options. Each row is an AssignmentEndTimeItemView, checked when
 * its position equals mChoosePos, and every row is given the same mTimeShow text. Both setters
 * refresh the list so the radio state and the time text redraw.
 */
package com.nd.sdp.im.assignment.ui.widget.time;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.im.assignment.ui.assignment.base.AssignmentBaseAdapter;

import java.util.List;

/**
 * 截止时间选择界面适配器
 */
public class AssignmentEndTimeAdapter extends AssignmentBaseAdapter<AssignmentEnumEndTime> {
    /**
     * Index into the data list of the checked row; it stays 0 (the first row) until setChoosePos
     * is called.
     */
    private int mChoosePos;
    private String mTimeShow = "";

    public AssignmentEndTimeAdapter(Context ctx) {
        super(ctx);
    }

    public AssignmentEndTimeAdapter(Context ctx, List<AssignmentEnumEndTime> data) {
        super(ctx,data);
    }

    public void setChoosePos(int choosePos) {
        mChoosePos = choosePos;
        notifyDataSetChanged();
    }

    public void setTimeShow(String timeShow) {
        mTimeShow = timeShow;
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled views are assumed to be AssignmentEndTimeItemView, the only kind this adapter
        // creates.
        AssignmentEndTimeItemView itemView = (AssignmentEndTimeItemView) convertView;
        if (null == itemView) {
            itemView = new AssignmentEndTimeItemView(mContext);
        }

        itemView.setData(mDataList.get(position),position == mChoosePos,mTimeShow);
        return itemView;
    }

}
