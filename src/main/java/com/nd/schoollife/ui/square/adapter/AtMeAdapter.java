/*
 * Fills the rows of a paged list of messages in which another user mentioned the current user,
 * using the MessageAtMe items held by the CommonPageCtrlAdapter base. getView inflates
 * forum_square_message_item once for each new row, caches its child views in a ViewHolder2 kept as
 * the row's tag, and hands the holder to bindView. bindView fills in the sender, the forum the
 * post came from, the time and a content excerpt chosen by the message's object type. It also sets
 * click listeners that open the sender's avatar page, the forum home, or a post or comment detail
 * screen, and it resets them on every bind because rows are reused for other positions.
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

import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.common.toast.ToastUtil2;
import com.nd.schoollife.common.helper.TimeFormatter;
import com.nd.schoollife.ui.common.media.AvatarHelper;
import com.nd.schoollife.ui.common.media.PostTextUtils;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageCtrlAdapter;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageInfo;
import com.nd.schoollife.ui.community.activity.CommunityHomeActivity;
import com.nd.schoollife.ui.post.activity.CommentDetailActivity;
import com.nd.schoollife.ui.post.activity.PostDetailActivity;
import com.nd.schoollife.ui.square.bean.MessageAtMe;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.social3.org.UserInfo;
import com.product.android.ui.widget.ProTextView;

import lib.dependency.nd.com.forumui.R;

public class AtMeAdapter extends CommonPageCtrlAdapter {
	/**
	 * Built once from the constructor's context and reused for every row inflation.
	 */
	private LayoutInflater inflater;

	public AtMeAdapter(Context context, CommonPageInfo pageInfo) {
		super(context, pageInfo);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; getMaxId and bindView read items from getList()
		// directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position itself is the id, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	@Override
	public int getCount() {
		return getList().size();
	}

	@Override
	public long getMaxId() {
		// Takes the irtId of the last item in list order rather than scanning for the largest
		// value; an empty list yields 0.
		if (getCount() != 0) {
			return ((MessageAtMe) getList().get(getCount() - 1))
					.getIrtId();
		}
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder2 holder = null;
		// A null convertView means there is no row to recycle, so a new row is inflated with no
		// parent and each child view is looked up once.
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
			// A recycled row already carries the holder that an earlier call stored as its tag.
			holder = (ViewHolder2) convertView.getTag();
			view = convertView;
		}
		bindView(position, holder);
		// Tagging after bindView covers new rows; for recycled rows it stores the same holder
		// again.
		view.setTag(holder);
		return view;
	}

	@Override
	protected boolean isDuplicate(Object itemFirst, Object itemSecond) {
		// Both items are cast to MessageAtMe, so the base list must hold only that type.
		return isSameMessage((MessageAtMe) itemFirst,
				(MessageAtMe) itemSecond);
	}

	protected boolean isSameMessage(MessageAtMe item1, MessageAtMe item2) {
		// Returns false for any pair, so no two messages are reported as duplicates unless a
		// subclass overrides this.
		return false;
	}

	private void bindView(int position, ViewHolder2 holder) {
		final MessageAtMe me = (MessageAtMe) getList().get(position);
		// Hidden before the null check so a recycled row shows no content image even when its item
		// is null.
		holder.contentImage.setVisibility(View.GONE);

		if (me == null) {
			return;
		}
		final UserInfo user = me.getUser();
		final ForumPostInfo postInfo = me.getPostInfo();
		final ForumThreadInfo threadInfo = me.getThreadInfo();
		final CmtIrtComment comment = me.getComment();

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
			// Without user info the name falls back to the raw uid as text, so uid 1024 shows
			// "1024". The avatar tap is cleared so a reused row cannot open the previous sender's
			// page.
			holder.nameView.setText("" + me.getUid());
			holder.headerView.setOnClickListener(null);
		}

		// The avatar is loaded by the message's own uid whether or not user info is present.
		AvatarHelper.loadAvatar(mCtx, me.getUid(), holder.headerView);

		// The source line and its click are cleared when the global hide flag is on or the post or
		// its forum summary is missing. The else branch relies on both being non-null.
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

		// With no post, thread or comment, the row shows the deleted notice and no time, and
		// returns before any content text or item click is set up.
		if (postInfo == null && threadInfo == null && comment == null) {
			holder.postView.setVisibility(View.GONE);
			holder.itemLayout.setOnClickListener(null);
			holder.timeView.setText("");
			holder.contentView
					.setText(R.string.forum_str_square_content_deleted);
			return;
		}

		Resources resources=mCtx.getResources();
		holder.postView.setVisibility(View.GONE);

		/**
		 * 如果是删除之和的恢复颜色
		 */
		holder.contentView.setTextColor(resources
				.getColor(R.color.forum_cor_square_message_item_content_tv));
		// The content view's text size in pixels, truncated to int, is passed as both size
		// arguments.
		int textSize = (int) holder.contentView.getPaint().getTextSize();
		SpannableString spann=null;
		
		// getObjectType() and getOpTime() must not be null past this point. "OBJECT" shows the
		// post summary and "THREAD" the thread content. Any other type, or either of those without
		// its data, falls through to the comment's content, left empty when there is no comment.
		if (me.getObjectType().equals("OBJECT") && postInfo!=null) {
			
			spann = PostTextUtils.resolveContentSpannable(mCtx,
					postInfo.getSummary(), textSize, textSize);
		} else if (me.getObjectType().equals("THREAD") && threadInfo!=null) {
			
			spann = PostTextUtils.resolveContentSpannable(mCtx,
					threadInfo.getContent(), textSize, textSize);
		} else if (comment != null) {
			
			spann = PostTextUtils.resolveContentSpannable(mCtx,
					comment.getContent(), textSize, textSize);
		}
		//设置时间
		holder.timeView.setText(TimeFormatter.formatTime(mCtx, me.getOpTime()
				.getTime()));
		
		holder.contentView.setMovementMethod(ProTextView.LocalLinkMovementMethod
				.getInstance());
		holder.contentView.setText(spann);
		holder.postView.setVisibility(View.GONE);

		// The object type is checked again at click time, and if its data is gone a toast is shown
		// instead of navigating. For example, an "OBJECT" row whose post is null displays the
		// comment text, but a tap reports the post as deleted.
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent;
				if (me.getObjectType().equals("OBJECT")) {
					if (postInfo == null) {
						ToastUtil2.showMessage(mCtx,
								mCtx.getString(R.string.forum_forum_post_has_deleted));
						return;
					}
					intent = new Intent(mCtx, PostDetailActivity.class);
					intent.putExtra("INT_POST_ID", postInfo.getId());
				} else if (me.getObjectType().equals("THREAD")) {
					if (threadInfo == null) {
						ToastUtil2.showMessage(mCtx,
								mCtx.getString(R.string.forum_thread_has_deleted));
						return;
					}
					// For "THREAD", the thread id goes as comment_id and the thread's post id as
					// INT_POST_ID.
					intent = new Intent(mCtx, CommentDetailActivity.class);
					intent.putExtra("comment_id",
							threadInfo.getId());
					intent.putExtra("INT_POST_ID",
							threadInfo.getPostId());
				} else {
					if (comment == null) {
						ToastUtil2.showMessage(mCtx,
								mCtx.getString(R.string.forum_comment_has_deleted));
						return;
					}
					// Any other type sends the comment's object id as comment_id and its parent
					// object id as INT_POST_ID.
					intent = new Intent(mCtx, CommentDetailActivity.class);
					intent.putExtra("comment_id",
							comment.getObjectId());
					intent.putExtra("INT_POST_ID",
							comment.getParentObjectId());
				}
				mCtx.startActivity(intent);
			}
		});
	}

	/**
	 * Holds each row's child views so findViewById runs only when a row is first inflated; in this
	 * adapter contentImage and postView are only ever hidden.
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
