/*
 * Feeds a list of code items to an array adapter and exposes each one by its name.
 */
package com.nd.android.slp.doubleteacher.adapter;

import android.content.Context;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.view.SlpArrayAdapter;

import java.util.List;

public class CommonCodeSpinnerAdapter extends SlpArrayAdapter {

	private List<CommonCodeItemBean> courseList;
	
	public CommonCodeSpinnerAdapter(Context context, List<CommonCodeItemBean> codeList) {
		super(context, codeList);
		courseList = codeList;
	}

	@Override
	public String getItem(int index) {
		// getItem returns the item's name, not the bean itself, and an index outside the list
		// throws as List.get does.
		return courseList.get(index).getName();
	}

}
