/*
 * Abstract list adapter for answer rows that binds the avatar, name, date, text and a nested
 * attachment grid. Subclasses only choose the row layout through getItemLayoutId. Attachment
 * clicks reach NoticeItemListener as the row index, read from the grid's tag, together with the
 * attachment index inside that row.
 */
package com.nd.android.slp.student.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.slp.student.partner.biz.CommonBiz;
import com.nd.android.slp.student.partner.entity.AnswerDetailInfo;
import com.nd.android.slp.student.partner.entity.AttachInfo;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.android.slp.student.partner.widget.recyclerview.BaseSwipePullAdapter;
import com.nd.slp.exam.teacher.widget.recyclerview.ViewHolder;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;

import java.util.List;

public abstract class BaseQuestionAnswerAdapter extends BaseSwipePullAdapter<AnswerDetailInfo> {
	protected NoticeItemListener mNoticeItemListener;

	/**
	 * One listener instance is shared by every row's grid, so the row index cannot be captured and
	 * comes from the tag set in onBindItemViewHolder.
	 */
	private AdapterView.OnItemClickListener annexItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			int oneLevelPosition = (int) parent.getTag();
			int twoLevelPosition = position;
			LogUtil.d(TAG, "annex item click oneLevelPosition=" + oneLevelPosition + ", twoLevelPosition=" + twoLevelPosition);

			LogUtil.d(TAG, "annex item click url=" + ((AttachInfo) parent.getItemAtPosition(position)).getUrl());

			if (mNoticeItemListener != null) {
				// Receives the whole attachment list of the row, not only the tapped item, plus
				// both indices.
				mNoticeItemListener.onAnnexClick(oneLevelPosition, twoLevelPosition, getItem(oneLevelPosition).getAttachments());
			}
		}
	};

	public BaseQuestionAnswerAdapter(Context context,
			List<AnswerDetailInfo> list, NoticeItemListener noticeItemListener) {
		super(context, list);
		this.mNoticeItemListener = noticeItemListener;
	}

	@Override
	public View onCreateItemView(ViewGroup viewGroup, int viewType) {
		// Inflated against the parent without attaching, so the layout params come from the
		// RecyclerView while the adapter adds the view.
		return LayoutInflater.from(mContext).inflate(getItemLayoutId(), viewGroup, false);
	}

	@Override
	public void onBindItemViewHolder(ViewHolder viewHolder, int position) {
		ImageView iv_user_icon = (ImageView) viewHolder.get(R.id.iv_user_icon);
		TextView tv_name = (TextView) viewHolder.get(R.id.tv_name);
		TextView tv_publish_time = (TextView) viewHolder.get(R.id.tv_publish_time);
		TextView tv_answer = (TextView) viewHolder.get(R.id.tv_answer);
		GridView gv_annex = (GridView) viewHolder.get(R.id.gv_annex);

		AnswerDetailInfo data = getItem(position);

		if (data != null) {
			NDAvatarLoader.with(mContext).uid(data.getAnswer_user_id())
					.placeHolder(mContext.getDrawable(R.drawable.slp_ic_circle_default_avatar_small)).into(iv_user_icon);
			tv_name.setText(data.getAnswer_user_name());
			tv_publish_time.setText(CommonBiz.getCommonDateString(data.getCreate_date()));
			tv_answer.setText(data.getContent());
			// An empty or null attachment list hides the grid, so a recycled row doesn't show
			// another answer's attachments.
			if (EmptyUtil.isEmpty(data.getAttachments())) {
				gv_annex.setVisibility(View.GONE);
			} else {
				gv_annex.setVisibility(View.VISIBLE);
				// A new AnnexAdapter is created on every bind; the grid never keeps a stale
				// adapter from an earlier row.
				gv_annex.setAdapter(new AnnexAdapter(mContext, data.getAttachments()));
			}
		}

		// The tag is set on every bind, even when data is null, because recycled grids move
		// between rows and the click listener trusts this value.
		gv_annex.setTag(position);
		// Attached only once per grid view; later binds just refresh the tag.
		if (gv_annex.getOnItemClickListener() == null) {
			gv_annex.setOnItemClickListener(annexItemClickListener);
		}
	}

	/**
	 * Package-private, so subclasses must live in this package.
	 */
	abstract int getItemLayoutId();

	/**
	 * onUserClick is never called from this class; subclasses trigger it.
	 */
	public interface NoticeItemListener {
		void onUserClick(int position, AnswerDetailInfo info);
		void onAnnexClick(int oneLevelPosition, int twoLevelPosition, List<AttachInfo> attachInfos);
	}
}
