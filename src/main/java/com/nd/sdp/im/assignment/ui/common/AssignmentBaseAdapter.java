/*
 * Base for ListView adapters over a list of T. Every mutator that changes the data calls the
 * onDataChange hook and then notifyDataSetChanged. A null list is tolerated: getCount returns 0,
 * and the accessors recreate an empty list.
 */
package com.nd.sdp.im.assignment.ui.common;

import android.content.Context;

import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AssignmentBaseAdapter<T> extends android.widget.BaseAdapter {

	protected Context mContext;
	protected List<T> mDataList = new ArrayList<>();

	public AssignmentBaseAdapter(Context context) {
		mContext = context;
	}

	public AssignmentBaseAdapter(Context context, List<T> dataList) {
		mContext = context;
		// The caller's list is kept by reference, so later add calls and destroy modify that same
		// list.
		mDataList = dataList;
	}

	public List<T> getDataList() {
		if (mDataList == null) {
			mDataList = new ArrayList<>();
		}
		return mDataList;
	}

	/**
	 * Accepts null; the getters then treat it as empty.
	 */
	public void setDataList(List<T> dataList) {
		mDataList = dataList;
		onDataChange();
		notifyDataSetChanged();
	}

	public void addData(T data) {
		if (data == null) {
			return;
		}

		if (mDataList == null) {
			mDataList = new ArrayList<>();
		}

		mDataList.add(data);
		onDataChange();
		notifyDataSetChanged();
	}

	public void addDataList(List<T> dataList) {
		// A null or empty argument changes nothing and triggers no notification.
		if (ParamUtils.isListEmpty(dataList)) {
			return;
		}

		if (mDataList == null) {
			mDataList = new ArrayList<>();
		}

		mDataList.addAll(dataList);
		onDataChange();
		notifyDataSetChanged();
	}

	/**
	 * 页面数据更新完成
	 */
	protected void onDataChange(){

	}
	@Override
	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public T getItem(int i) {
		// An out-of-range index returns null instead of throwing; for example, index 3 with 3
		// items gives null.
		if (i < 0|| i >= getCount()) {
			return null;
		}

		return mDataList.get(i);
	}

	/**
	 * Clears the list in place, which also empties a list the caller passed in.
	 */
	public void destroy(){
		mContext = null;
		if (mDataList != null) {
			mDataList.clear();
		}
	}
	@Override
	public long getItemId(int i) {
		// The id is just the position, so ids are not stable across data changes.
		return i;
	}

}
