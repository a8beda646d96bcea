/*
 * Adapts a list of code items for a spinner through the shared array adapter, so that each
 * position yields the item's display name rather than the item itself.
 */
package com.nd.slp.student.ot.adapter;

import android.content.Context;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.view.SlpArrayAdapter;

import java.util.List;

public class CommonCodeSpinnerAdapter extends SlpArrayAdapter {
    private List<CommonCodeItemBean> courseList;

    public CommonCodeSpinnerAdapter(Context context, List<CommonCodeItemBean> courseList) {
        super(context, courseList);
        this.courseList = courseList;
    }

    @Override
    public String getItem(int position) {
        return courseList.get(position).getName();
    }
}
