/*
 * Fills the rows of a paged list of replies to the current user from MessageReplyMe items. It uses
 * the same layout, recycled-row and ViewHolder2 pattern as the other message adapters, plus two
 * extra areas, userLayout and contentLayout. bindView shows the replier, the reply text and time
 * taken from the comment, and below them the replied-to thread prefixed with a tip string. A tap
 * on the thread line opens the comment detail for that thread. A tap on the user or content area
 * opens the post detail of the thread's post, and when the data is missing each tap shows a toast
 * instead.
 */
package com.nd.schoollife.ui.square.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.common.toast.ToastUtil2;
import com.nd.schoollife.common.helper.TimeFormatter;
import com.nd.schoollife.ui.common.media.AvatarHelper;
import com.nd.schoollife.ui.common.media.PostTextUtils;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageCtrlAdapter;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageInfo;
import com.nd.schoollife.ui.post.activity.CommentDetailActivity;
import com.nd.schoollife.ui.post.activity.PostDetailActivity;
import com.nd.schoollife.ui.square.bean.MessageReplyMe;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.social3.org.UserInfo;
import com.product.android.ui.widget.ProTextView;

import lib.dependency.nd.com.forumui.R;

import utils.ContentUtils;

public class ReplyMeAdapter extends CommonPageCtrlAdapter {
	/**
	 * Built once from the constructor's context and reused for every row inflation.
	 */
	private LayoutInflater inflater;

	public ReplyMeAdapter(Context context, CommonPageInfo pageInfo) {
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
			return ((MessageReplyMe) getList().get(getCount() - 1))
					.getIrtId();
		}
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder2 holder = null;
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
			// The two extra areas are looked up as plain Views and receive the post-detail taps in
			// bindView.
			holder.userLayout = view.findViewById(R.id.user_layout);
			holder.contentLayout = view.findViewById(R.id.content_layout);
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
		// Both items are cast to MessageReplyMe, so the base list must hold only that type.
		return isSameMessage((MessageReplyMe) itemFirst,
				(MessageReplyMe) itemSecond);
	}

	protected boolean isSameMessage(MessageReplyMe item1, MessageReplyMe item2) {
		// Returns false for any pair, so no two messages are reported as duplicates unless a
		// subclass overrides this.
		return false;
	}

	private void bindView(final int position, final ViewHolder2 holder) {
		MessageReplyMe me = (MessageReplyMe) getList().get(position);
		// Hidden before the null check so recycled rows never show a content image.
		holder.contentImage.setVisibility(View.GONE);
		if (me == null) {
			return;
		}
		final UserInfo user = me.getUser();
		final CmtIrtComment comment = me.getComment();
		final ForumThreadInfo threadInfo = me.getThreadInfo();
		
		if (user != null) {

			holder.headerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ForumComponent.goAvatarPage(mCtx , user.getUid());
				}
			});
			holder.headerView.setVisibility(View.VISIBLE);
			holder.nameView.setText(UserAdapterHelper.getDisplayName(user));
		} else {
			// Without user info the name falls back to the uid as text, and the avatar tap is
			// cleared so a reused row cannot open another user's page.
			holder.nameView.setText("" + me.getUid());
			holder.headerView.setOnClickListener(null);
		}

		AvatarHelper.loadAvatar(mCtx, me.getUid(), holder.headerView);
		/**
		 * 如果是删除之和的恢复颜色
		 */
		Resources resources = mCtx.getResources();
		// postView is shown on every bind, and both text colours are set again, so values left by
		// a recycled row are replaced.
		holder.postView.setVisibility(View.VISIBLE);
		holder.postView.setTextColor(resources
				.getColor(R.color.forum_cor_square_message_item_time_tv));
		
		holder.contentView.setTextColor(resources
				.getColor(R.color.forum_cor_square_message_item_content_tv));
		//设置回复信息

		String content = "";
		// Stays 0 when there is no comment, which blanks the time below. When a comment is
		// present, its getOpTime() must be non-null.
		long reply_time = 0 ;
		
		if (comment != null) {
			content = comment.getContent();
			reply_time = comment.getOpTime().getTime();
		} 

		String post_content="";
		// Without a thread, post_content stays empty and postView shows the deleted notice; with a
		// thread, the tip string is prepended to the thread content.
		if (threadInfo!=null) {
			post_content = resources.getString(R.string.forum_str_square_message_reply_tip)+threadInfo.getContent();
		}
		
		if (!TextUtils.isEmpty(post_content)) {
			//设置主题帖标题等
			int textSize = (int) (holder.postView.getPaint().getTextSize());
			SpannableString spann = PostTextUtils.resolveContentSpannable(mCtx, post_content, textSize,
					textSize);
			holder.postView.setText(spann);
		} else {
			holder.postView.setText(R.string.forum_str_square_content_deleted);
		}
		//设置回复信息时间
		if (reply_time<=0) {
			// Any non-positive time, including the 0 left by a missing comment, shows no time.
			holder.timeView.setText("");
		} else {
			holder.timeView.setText(TimeFormatter.formatTime(mCtx, reply_time));
		}
		
		//设置回复内容的评论和数据为空给与提示
		if (!TextUtils.isEmpty(content)) {
			// The reply text goes through ContentUtils.resolveSmileyAtUrl with null as its last
			// argument, sized by contentView's pixel text size.
			int textSize = (int) (holder.contentView.getPaint().getTextSize());
			SpannableString spann = ContentUtils.resolveSmileyAtUrl(mCtx,
					content, textSize, textSize, null);
			holder.contentView.setMovementMethod(ProTextView.LocalLinkMovementMethod
					.getInstance());
			holder.contentView.setText(spann);
		} else {
			// An empty or missing reply shows the deleted notice; a null comment leaves content as
			// "" and lands here.
			holder.contentView.setText(R.string.forum_str_square_content_deleted);
		}		
					
		//最底部的回复语句的点击，需要进入“所有回复”界面
		holder.postView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (threadInfo == null) {
					ToastUtil2.showMessage(mCtx,
							mCtx.getString(R.string.forum_thread_has_deleted));
					return;
				}
				// Only the thread id is sent, as comment_id; no INT_POST_ID extra is added on this
				// path.
				Intent intent = new Intent(mCtx, CommentDetailActivity.class);
				intent.putExtra("comment_id",
						threadInfo.getId());
				mCtx.startActivity(intent);
			}
		});
		
		//头和的内容要进入帖子详情页面
		holder.userLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This checks the thread rather than the comment and reports the post as deleted
				// when the thread is missing; otherwise it opens post detail with the thread's
				// post id.
				if (threadInfo == null) {
					ToastUtil2.showMessage(mCtx,
							mCtx.getString(R.string.forum_forum_post_has_deleted));
					return;
				}
				
				Intent intent = new Intent(mCtx, PostDetailActivity.class);
				intent.putExtra("INT_POST_ID",
						threadInfo.getPostId());
				mCtx.startActivity(intent);
			}
		});
		
		holder.contentLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				// Delegating with performClick gives the content area the same check, toast and
				// navigation as the user area.
				holder.userLayout.performClick();
			}
		});
	}

	/**
	 * Caches each row's child views, including the two extra areas that only this adapter's rows
	 * use.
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
		View userLayout ;
		View contentLayout ;
	}
}
