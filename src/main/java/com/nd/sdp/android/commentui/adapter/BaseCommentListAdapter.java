/*
 * Backs a RecyclerView list of comment rows for any item type T. Subclasses build and bind the row
 * views; this class holds the item list, reports its size, and passes the load-more adapter's
 * real-item hooks on to the subclass. All rows share one view type, and each row is wrapped in a
 * CommentCommonViewHolder that exposes its BaseItemView. None of the list mutators here refreshes
 * the view, so callers must notify the adapter after changing data.
 */
package com.nd.sdp.android.commentui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.commentui.bean.cmpparam.CommentListParamInfo;
import com.nd.sdp.android.commentui.widget.BaseItemView;

import java.util.ArrayList;
import java.util.List;

import widgets.RecyclerView.LoadMoreRecycleViewAdapter;

public abstract class BaseCommentListAdapter<T> extends LoadMoreRecycleViewAdapter<BaseCommentListAdapter.CommentCommonViewHolder> {
	/**
	 * Stays null until data is set or added, and every reader below treats null as an empty list.
	 */
	protected List<T> mMsgDataLists;
	protected Context mContext;
	protected long mOrgId = 0l;
	protected long mVorgId = 0l;

	protected CommentListParamInfo mParamInfo;

	public BaseCommentListAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public int getRealItemCount() {
		if (mMsgDataLists != null) {
			return mMsgDataLists.size();
		}
		return 0;
	}


	@Override
	public CommentCommonViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
		return onCreateMySelfViewHolder(parent, viewType);
	}

	protected abstract CommentCommonViewHolder onCreateMySelfViewHolder(ViewGroup parent, int viewType);

	@Override
	public void onBindRealViewHolder(CommentCommonViewHolder viewHolder, int position) {
		if (checkInstance(viewHolder, position)) {
			onBindMySelfViewHolder(viewHolder, position);
		}

	}

	protected abstract void onBindMySelfViewHolder(CommentCommonViewHolder viewHolder, int position);

	@Override
	public int getRealItemViewType(int itemViewType) {
		// Always 0, so every row shares one view type and one kind of holder.
		return 0;
	}

	/**
	 * Appends at the end in the order given; a null list is ignored and an empty one changes
	 * nothing.
	 */
	public void addDatas(List<T> datas) {
		if (datas == null) {
			return;
		}
		if (mMsgDataLists == null) {
			mMsgDataLists = new ArrayList<T>();
		}
		mMsgDataLists.addAll(datas);
	}

	public void clearDatas() {
		if (mMsgDataLists != null) {
			mMsgDataLists.clear();
		}
	}

	/**
	 * Inserts at index 0, so a single added item shows first, unlike addDatas, which appends.
	 */
	public void addData(T data) {
		if (data == null) {
			return;
		}
		if (mMsgDataLists == null) {
			mMsgDataLists = new ArrayList<T>();
		}
		mMsgDataLists.add(0, data);
	}


	/**
	 * Keeps the caller's list itself rather than a copy, so changes on either side are shared;
	 * passing null makes the adapter report zero items.
	 */
	public void setDataLists(List<T> dataList) {
		this.mMsgDataLists = dataList;
	}


	public T getLastItem() {
		if (mMsgDataLists == null || mMsgDataLists.isEmpty()) {
			return null;
		}
		return mMsgDataLists.get(mMsgDataLists.size() - 1);
	}

	public List<T> getMsgDataLists() {
		return mMsgDataLists;
	}

	public void setMsgDataLists(List<T> mMsgDataLists) {
		this.mMsgDataLists = mMsgDataLists;
	}

	public int getListSize() {
		if (mMsgDataLists == null) {
			return 0;
		}
		return mMsgDataLists.size();
	}

	private boolean checkInstance(CommentCommonViewHolder viewHolder, int position) {

		return true;
	}

	/**
	 * Keeps the row view typed as BaseItemView so binders can call bindView without casting
	 * itemView.
	 */
	public static class CommentCommonViewHolder extends RecyclerView.ViewHolder {

		private BaseItemView mBaseItemView;

		public CommentCommonViewHolder(BaseItemView itemView) {
			super(itemView);
			mBaseItemView = itemView;
		}

		public static CommentCommonViewHolder createViewHolder(BaseItemView itemView) {
			return new CommentCommonViewHolder(itemView);
		}

		public BaseItemView getConvertView() {
			return mBaseItemView;
		}

	}

	public CommentListParamInfo getParamInfo() {
		return mParamInfo;
	}

	public void setParamInfo(CommentListParamInfo mParamInfo) {
		this.mParamInfo = mParamInfo;
	}

	public long getOrgId() {
		return mOrgId;
	}

	public void setOrgId(long mOrgId) {
		this.mOrgId = mOrgId;
	}

	public long getVorgId() {
		return mVorgId;
	}

	public void setVorgId(long mVorgId) {
		this.mVorgId = mVorgId;
	}

	public void deleteItem(String id) {

	}
}
