/*
 * Feeds reminder choices to a ListView as AssignmentRemindTimeItemView rows and marks only the row
 * whose position equals the stored chosen position. Both setters redraw every visible row through
 * notifyDataSetChanged.
 */
package com.nd.sdp.im.assignment.ui.widget.time;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.im.assignment.ui.assignment.base.AssignmentBaseAdapter;
import com.nd.sdp.im.assignment.ui.enumConst.AssignmentRemindTime;

import java.util.List;

public class AssignmentRemindTimeAdapter
        extends AssignmentBaseAdapter<AssignmentRemindTime> {

    /**
     * Index into the data list; the default 0 marks the first row, and a value outside the list
     * marks no row.
     */
    private int mChoosePos;
    private String mTimeShow;

    @SuppressWarnings("unused")
    public AssignmentRemindTimeAdapter(Context context) {
        super(context);
        mChoosePos = 0;
        mTimeShow = "";
    }

    public AssignmentRemindTimeAdapter(Context context, List<AssignmentRemindTime> dataList) {
        super(context, dataList);
        mChoosePos = 0;
        mTimeShow = "";
    }

    public void setChoosePos(int position) {
        mChoosePos = position;
        notifyDataSetChanged();
    }

    public void setTimeShow(String timeShow){
        mTimeShow = timeShow;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every recycled row was created by this method, which holds because the
        // adapter has a single row type.
        AssignmentRemindTimeItemView itemView = (AssignmentRemindTimeItemView) convertView;
        if (itemView == null) {
            itemView = new AssignmentRemindTimeItemView(mContext);
        }

        itemView.setData(mDataList.get(position), position == mChoosePos,mTimeShow);
        return itemView;
    }
}
