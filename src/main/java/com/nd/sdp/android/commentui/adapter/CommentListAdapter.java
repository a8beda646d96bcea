/*
 * Shows a comment list whose rows are CommentItemView instances wired to a click listener and to
 * this adapter. Beyond the shared list handling, it edits single comments: it removes one by id
 * and reports it to a delete callback. It also settles a comment sent from the device, found by
 * the local time it was created. Rows receive the current param info on every bind.
 */
package com.nd.sdp.android.commentui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.commentui.bean.CommentInfo;
import com.nd.sdp.android.commentui.bean.cmpparam.CommentListParamInfo;
import com.nd.sdp.android.commentui.fragment.CommentListFragment;
import com.nd.sdp.android.commentui.widget.CommentItemView;

import java.util.Iterator;

import utils.LogUtils;

public class CommentListAdapter extends BaseCommentListAdapter<CommentInfo> {
	private static final String TAG = CommentListAdapter.class.getSimpleName();

	private AdapterOnClickListener mItemClickListener;

	private CommentListFragment.onDeleteCommentCallback mDeleteCallback;

	public CommentListAdapter(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * The listener is read when rows are created, so set it before the list first builds its
	 * views.
	 */
	public void setAdatperOnClickListener(AdapterOnClickListener listener) {
		mItemClickListener = listener;
	}

	@Override
	protected void onBindMySelfViewHolder(CommentCommonViewHolder viewHolder, int position) {
		processData(viewHolder, position);
	}

	@Override
	protected CommentCommonViewHolder onCreateMySelfViewHolder(ViewGroup viewGroup, int viewType) {
		CommentItemView itemView = new CommentItemView(viewGroup.getContext());
		itemView.setAdapterOnClickListener(mItemClickListener);
		itemView.setmAdapter(this);
		return CommentCommonViewHolder.createViewHolder(itemView);
	}

	private void processData(CommentCommonViewHolder holder, int position) {
		CommentInfo item = mMsgDataLists.get(position);
		// Rows of any other view type are logged and left unbound.
		if (holder.getConvertView() instanceof CommentItemView) {
			CommentItemView itemView = (CommentItemView) holder.getConvertView();
			itemView.bindView(item);
			holder.getConvertView().setParamInfo(mParamInfo);
		} else {
			LogUtils.d(TAG, "Item View is error!");
		}
	}

	@Override
	public void deleteItem(String id) {
		if (mMsgDataLists == null || mMsgDataLists.isEmpty()) {
			return;
		}
		CommentInfo tmp;
		for (Iterator<CommentInfo> it = mMsgDataLists.iterator() ; it.hasNext();) {
			tmp = it.next();
			if (TextUtils.equals(tmp.getId(), id)) {
				mMsgDataLists.remove(tmp);
				if (mDeleteCallback != null) {
					mDeleteCallback.deleteComment(tmp);
				}
				// Returning right after the list's own remove is what keeps it.next() from running
				// on a changed list, which would throw ConcurrentModificationException.
				return;
			}
		}
	}

	/**
	 * Only entries with cmtId 0 are checked. The matching pending copy is replaced in place by the
	 * server's comment, so its position is kept: with [A(cmtId 0, local time 1000), B], a call
	 * with 1000 puts comment at index 0.
	 */
	public void setSendCommentSuccess(CommentInfo comment, long createTime) {
		if (mMsgDataLists == null || mMsgDataLists.isEmpty()) {
			return;
		}
		int size = mMsgDataLists.size();
		CommentInfo tmp;
		for (int i = 0; i < size; i++) {
			tmp = mMsgDataLists.get(i);
			if (tmp.getCmtId() == 0 && tmp.getmPostParam().getLocalCreateAt() == createTime) {
				mMsgDataLists.remove(i);
				mMsgDataLists.add(i, comment);
				return;
			}
		}
	}

	/**
	 * Keeps the pending comment in the list and only flags its post state as failed; just the
	 * first entry with cmtId 0 and this local time is changed.
	 */
	public void setSendCommentFail(long createTime) {
		if (mMsgDataLists == null || mMsgDataLists.isEmpty()) {
			return;
		}
		CommentInfo tmp;
		for (Iterator<CommentInfo> it = mMsgDataLists.iterator() ; it.hasNext();) {
			tmp = it.next();
			if (tmp.getCmtId() == 0 && tmp.getmPostParam().getLocalCreateAt() == createTime) {
				tmp.getmPostParam().setIsFailToSend(true);
				return;
			}
		}

	}

	public void setmDeleteCallback(CommentListFragment.onDeleteCommentCallback mDeleteCallback) {
		this.mDeleteCallback = mDeleteCallback;
	}

	public static interface AdapterOnClickListener {
		public void itemClick(long objectType, View item, CommentInfo commentInfo, CommentListParamInfo commentListParamInfo, BaseCommentListAdapter adapter);

		public void replyComment(long position, View item, CommentInfo commentInfo, CommentListParamInfo commentListParamInfo, BaseCommentListAdapter adapter);
	}
}
