/*
 * Spinner adapter that displays each CommonCodeItemBean by name, because getItem returns the name
 * from the same list that was handed to the base class.
 */
package com.nd.android.slp.student.partner.adapter;

import android.content.Context;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.view.SlpArrayAdapter;

import java.util.List;

public class SpnCommonArrayAdapter extends SlpArrayAdapter {

    List<CommonCodeItemBean> mDatas = null;
    public SpnCommonArrayAdapter(Context context, List<CommonCodeItemBean> objects) {
        super(context, objects);
        this.mDatas = objects;
    }

    @Override
    public String getItem(int position) {
        // The bean itself is not returned, so callers that need the code must read mDatas at the
        // selected position.
        String strText = this.mDatas.get(position).getName();
        return strText;
    }
}
