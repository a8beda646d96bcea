/*
 * Fills the rows of a paged list of messages saying that a user liked a post, using
 * MessagePraiseMe items from the CommonPageCtrlAdapter base. It uses the same layout, recycled-row
 * and ViewHolder2 pattern as the other message adapters. bindView shows the liker's name and
 * avatar and the forum the post belongs to. When the post still exists, it also shows a fixed
 * "like" text above the post summary and makes the row open the post detail screen.
 */
package com.nd.schoollife.ui.square.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.common.helper.TimeFormatter;
import com.nd.schoollife.ui.common.media.AvatarHelper;
import com.nd.schoollife.ui.common.media.PostTextUtils;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageCtrlAdapter;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageInfo;
import com.nd.schoollife.ui.community.activity.CommunityHomeActivity;
import com.nd.schoollife.ui.post.activity.PostDetailActivity;
import com.nd.schoollife.ui.square.bean.MessagePraiseMe;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.social3.org.UserInfo;
import com.product.android.ui.widget.ProTextView;

import lib.dependency.nd.com.forumui.R;

public class PraiseMeAdapter extends CommonPageCtrlAdapter {

	/**
	 * Built once from the constructor's context and reused for every row inflation.
	 */
	private LayoutInflater inflater;

	public PraiseMeAdapter(Context context, CommonPageInfo pageInfo) {
		super(context, pageInfo);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; items are read from getList() directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return getList().size();
	}

	@Override
	public long getMaxId() {
		// Takes the irtId of the last item in list order; an empty list yields 0.
		if (getCount() != 0) {
			return ((MessagePraiseMe) getList().get(getCount() - 1))
					.getIrtId();
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder2 holder = null;
		// With no row to recycle, a new one is inflated without a parent and its child views are
		// looked up once.
		if (convertView == null) {
			holder = new ViewHolder2();
			view = inflater.inflate(R.layout.forum_square_message_item, null);
			holder.headerView = (ImageView) view
					.findViewById(R.id.iv_square_message_header);
			holder.nameView = (TextView) view
					.findViewById(R.id.tv_square_message_name);
			holder.fromView = (TextView) view
					.findViewById(R.id.tv_square_message_from);
			holder.timeView = (TextView) view
					.findViewById(R.id.tv_square_message_time);
			holder.contentView = (ProTextView) view
					.findViewById(R.id.tv_square_message_content);
			holder.contentImage = (ImageView) view
					.findViewById(R.id.iv_square_message_content);
			holder.postView = (TextView) view
					.findViewById(R.id.tv_square_message_post);
			holder.itemLayout = (LinearLayout) view
					.findViewById(R.id.ll_square_message_item);
		} else {
			// A recycled row carries the holder that an earlier call stored as its tag.
			holder = (ViewHolder2) convertView.getTag();
			view = convertView;
		}
		bindView(position, holder);
		view.setTag(holder);
		return view;
	}

	@Override
	protected boolean isDuplicate(Object itemFirst, Object itemSecond) {
		// Both items are cast to MessagePraiseMe, so the base list must hold only that type.
		return isSameMessage((MessagePraiseMe) itemFirst,
				(MessagePraiseMe) itemSecond);
	}

	protected boolean isSameMessage(MessagePraiseMe item1,
			MessagePraiseMe item2) {
		// Returns false for any pair, so no two messages are reported as duplicates unless a
		// subclass overrides this.
		return false;
	}

	private void bindView(int position, ViewHolder2 holder) {
		MessagePraiseMe me = (MessagePraiseMe) getList()
				.get(position);
		// A null item returns before any view is touched.
		if (me == null) {
			return;
		}
		final UserInfo user = me.getUser();
		final ForumPostInfo postInfo = me.getPostInfo();

		if (user != null) {
			holder.nameView.setText(UserAdapterHelper.getDisplayName(user));

			holder.headerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ForumComponent.goAvatarPage(mCtx , user.getUid());
				}
			});
			holder.headerView.setVisibility(View.VISIBLE);
		} else {
			// Without user info the name falls back to the uid as text, and the avatar tap is
			// cleared so a reused row cannot open another user's page.
			holder.nameView.setText("" + me.getUid());
			holder.headerView.setOnClickListener(null);
		}

		// The avatar is loaded by the message's own uid in both cases.
		AvatarHelper.loadAvatar(mCtx, me.getUid(), holder.headerView);

		// The source line and its click are cleared when the hide flag is on or the post or its
		// forum summary is missing; the else branch dereferences both.
		if (ForumComponent.PROPERTY_FORUM_INFO_HIDE ||
				postInfo == null || postInfo.getForumSummary()==null) {
			holder.fromView.setText("");
			holder.fromView.setOnClickListener(null);
		} else {
			holder.fromView.setText(String.format(
					mCtx.getString(R.string.forum_str_square_from), postInfo
							.getForumSummary().getName()));
			holder.fromView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mCtx,
							CommunityHomeActivity.class);
					intent.putExtra(
							"LONG_TEAM_OR_COMMUNITY_ID",
							postInfo.getForumSummary().getId());
					mCtx.startActivity(intent);
				}
			});
		}

		// When the post is gone, the time is blank, the deleted notice goes into postView, and the
		// row tap is removed.
		if (postInfo == null) {
			holder.timeView.setText("");
			holder.postView.setText(R.string.forum_str_square_content_deleted);
			holder.itemLayout.setOnClickListener(null);
		} else {
			// getOpTime() must be non-null whenever a post is present.
			holder.timeView.setText(TimeFormatter.formatTime(mCtx, me
					.getOpTime().getTime()));

			Resources resources =mCtx.getResources();
			// Both views are set visible on every bind that has a post.
			holder.postView.setVisibility(View.VISIBLE);
			holder.contentImage.setVisibility(View.VISIBLE);

			/**
			 * 如果是删除之和的恢复颜色
			 */
			holder.contentView
					.setText(resources
							.getString(R.string.forum_str_square_message_item_like_tv));

			holder.contentView.setTextColor(resources
					.getColor(R.color.forum_cor_square_message_item_content_tv));
			holder.postView.setTextColor(resources
					.getColor(R.color.forum_cor_square_message_item_time_tv));

			// postView's pixel text size, truncated to int, is used as both size arguments for the
			// summary.
			int textSize = (int) holder.postView.getPaint().getTextSize();

			SpannableString spann = PostTextUtils.resolveContentSpannable(mCtx,
					postInfo.getSummary(), textSize, textSize);

			holder.postView.setText(spann);

			// 设置监听
			holder.itemLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens post detail with the liked post's id as INT_POST_ID.
					Intent intent = new Intent(mCtx, PostDetailActivity.class);
					intent.putExtra("INT_POST_ID",
							postInfo.getId());
					mCtx.startActivity(intent);
				}
			});
		}
	}

	/**
	 * Caches each row's child views so lookups run only when a row is first inflated.
	 */
	private static class ViewHolder2 {
		ImageView headerView;
		TextView nameView;
		TextView fromView;
		TextView timeView;
		ProTextView contentView;
		TextView postView;
		ImageView contentImage;
		LinearLayout itemLayout;
	}

}
