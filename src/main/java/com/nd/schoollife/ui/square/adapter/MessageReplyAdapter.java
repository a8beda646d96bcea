/*
 * List adapter for messages that reply to the user, paged through CommonPageCtrlAdapter.
 * setMessages copies a list into a local field, which only getMaxId reads. getCount and the row
 * binding read the base class list from getList(). Each row shows the replier's name and avatar,
 * the forum the post came from, the reply text, its time and a summary of the replied post.
 * Clicking the row opens PostDetailActivity, and clicking the name line or header opens related
 * pages.
 */
package com.nd.schoollife.ui.square.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.common.helper.TimeFormatter;
import com.nd.schoollife.common.toast.ToastUtil2;
import com.nd.schoollife.ui.common.media.AvatarHelper;
import com.nd.schoollife.ui.common.media.PostTextUtils;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageCtrlAdapter;
import com.nd.schoollife.ui.common.view.widget.pagination.CommonPageInfo;
import com.nd.schoollife.ui.community.activity.CommunityHomeActivity;
import com.nd.schoollife.ui.post.activity.PostDetailActivity;
import com.nd.schoollife.ui.square.bean.MessageReplyMeThread;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.social3.org.UserInfo;
import com.product.android.ui.widget.ProTextView;

import java.util.ArrayList;
import java.util.List;

import lib.dependency.nd.com.forumui.R;

public class MessageReplyAdapter extends CommonPageCtrlAdapter {
    private LayoutInflater inflater;

    /**
     * Own copy of the messages, replaced by setMessages. It is used only to compute getMaxId.
     */
    private List<MessageReplyMeThread> messages = new ArrayList<MessageReplyMeThread>();

    public MessageReplyAdapter(Context context, CommonPageInfo pageIndo) {
        super(context, pageIndo);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Clears first, so passing null leaves the copy empty. This method does not call
     * notifyDataSetChanged.
     */
    public void setMessages(List<MessageReplyMeThread> messages) {
        this.messages.clear();
        if (messages != null) {
            this.messages.addAll(messages);
        }
    }

    @Override
    public long getMaxId() {
        int len = messages.size();
        return (len > 0) ? messages.get(len - 1).getThreadInfo().getThreadId() : 0;
    }

    /**
     * Returns false for every pair, so the base class never treats two messages as duplicates.
     */
    protected boolean isDuplicate(MessageReplyMeThread thread1, MessageReplyMeThread thread2) {
        return false;
    }

    @Override
    protected boolean isDuplicate(Object object1, Object object2) {
        // Casts both items, so anything other than MessageReplyMeThread in the paged list throws
        // ClassCastException here.
        return isDuplicate((MessageReplyMeThread) object1, (MessageReplyMeThread) object2);
    }

    @Override
    public int getCount() {
        return getList().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position. Rows take their data from getList() directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * View holder pattern: the child views are looked up once per inflated row. The tag is set
     * again after each bind, so recycled rows carry their holder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder item = null;
        if (convertView == null) {
            item = new MessageViewHolder();
            convertView = inflater.inflate(R.layout.forum_square_message_item, null);
            item.headerView = (ImageView) convertView.findViewById(R.id.iv_square_message_header);
            item.nameView = (TextView) convertView.findViewById(R.id.tv_square_message_name);
            item.fromView = (TextView) convertView.findViewById(R.id.tv_square_message_from);
            item.timeView = (TextView) convertView.findViewById(R.id.tv_square_message_time);
            item.contentView = (ProTextView) convertView.findViewById(R.id.tv_square_message_content);
            item.contentImageView = (ImageView) convertView.findViewById(R.id.iv_square_message_content);
            item.postView = (TextView) convertView.findViewById(R.id.tv_square_message_post);
            item.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_square_message_item);
        } else {
            item = (MessageViewHolder) convertView.getTag();
        }
        bindView(position, item);
        convertView.setTag(item);
        return convertView;
    }

    private void bindView(int position, MessageViewHolder item) {
        MessageReplyMeThread message = (MessageReplyMeThread) getList().get(position);

        // Hidden on every bind. Nothing in this adapter shows it again.
        item.contentImageView.setVisibility(View.GONE);

        if (message == null) {
            return;
        }

        final UserInfo user = message.getUser();
        final ForumPostInfo postInfo = message.getPostInfo();

        // With a user, the name is the display name and the header opens that user's avatar page.
        // Without one, the name falls back to the thread uid (or blank), and the header's listener
        // is cleared so a recycled row doesn't keep the previous user's click.
        if (user != null) {
            item.headerView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ForumComponent.goAvatarPage(mCtx, user.getUid());
                }
            });
            item.nameView.setText(UserAdapterHelper.getDisplayName(user));
            item.headerView.setVisibility(View.VISIBLE);
        } else {
            item.nameView.setText(message.getThreadInfo() != null ? "" + message.getThreadInfo().getUid() : "");
            item.headerView.setOnClickListener(null);
            item.headerView.setVisibility(View.INVISIBLE);
        }

        // Loaded even when the header is invisible, always from the thread's uid rather than the
        // user object, and only when the thread info exists.
        if (message.getThreadInfo() != null) {
            AvatarHelper.loadAvatar(mCtx, message.getThreadInfo().getUid(), item.headerView);
        }

        // The "from" line appears only when forum info is not hidden globally and the post has a
        // forum summary. Otherwise text and listener are both cleared for recycled rows.
        if (!ForumComponent.PROPERTY_FORUM_INFO_HIDE && postInfo != null && postInfo.getForumSummary() != null) {
            item.fromView.setText(String.format(mCtx.getString(R.string.forum_str_square_from), postInfo
                    .getForumSummary().getName()));
            item.fromView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mCtx, CommunityHomeActivity.class);
                    intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", postInfo.getForumSummary().getId());
                    mCtx.startActivity(intent);
                }
            });
        } else {
            item.fromView.setText("");
            item.fromView.setOnClickListener(null);
        }

        Resources res = mCtx.getResources();
        // Visibility and colors are reset on every bind because rows are recycled.
        item.postView.setVisibility(View.VISIBLE);
        item.postView.setTextColor(res.getColor(R.color.forum_cor_square_message_item_time_tv));
        item.contentView.setTextColor(res.getColor(R.color.forum_cor_square_message_item_content_tv));

        String content = "";
        long time = 0;
        String postContent = "";

        // Content, time and post summary are filled only when the post and thread info exist.
        // Otherwise they stay empty and the post line falls back to the deleted text.
        if (postInfo != null && message.getThreadInfo() != null) {
            content = message.getThreadInfo().getContent();
            time = message.getThreadInfo().getCreatedAt().getTime();
			postContent = res.getString(R.string.forum_str_square_message_comment_tip) + postInfo.getSummary();
        }

        // Both size arguments are the view's current text size in pixels, truncated to int.
        if (!TextUtils.isEmpty(postContent)) {
            int size = (int) item.postView.getPaint().getTextSize();
            SpannableString spannable = PostTextUtils.resolveContentSpannable(mCtx, postContent, size, size);
            item.postView.setText(spannable);
        } else {
            // Reached when postContent stayed empty, that is when post info or thread info was
            // missing.
            item.postView.setText(R.string.forum_str_square_content_deleted);
        }

        // A time of 0 comes from the missing-info case above and shows as blank text.
        if (time <= 0) {
            item.timeView.setText("");
        } else {
            item.timeView.setText(TimeFormatter.formatTime(mCtx, time));
        }

        int size = (int) item.contentView.getPaint().getTextSize();

        SpannableString spannable = PostTextUtils.resolveContentSpannable(mCtx, content, size, size);
        // LocalLinkMovementMethod makes links inside the resolved content span clickable.
        item.contentView.setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());
        item.contentView.setText(spannable);

        item.itemLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without thread info the row shows a "thread deleted" toast. Otherwise it opens
                // PostDetailActivity with the thread's post id under "INT_POST_ID".
                if ((message == null) || (message.getThreadInfo() == null)) {
                    ToastUtil2.showMessage(mCtx, mCtx.getString(R.string.forum_thread_has_deleted));
                } else {
                    Intent intent = new Intent(mCtx, PostDetailActivity.class);
                    intent.putExtra("INT_POST_ID", message.getThreadInfo().getPostId());
                    mCtx.startActivity(intent);
                }
            }
        });
    }

    private static class MessageViewHolder {
        ImageView headerView;
        TextView nameView;
        TextView fromView;
        ProTextView contentView;
        ImageView contentImageView;
        TextView timeView;
        TextView postView;
        LinearLayout itemLayout;
    }

}
