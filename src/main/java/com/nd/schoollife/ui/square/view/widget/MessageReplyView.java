package com.nd.schoollife.ui.square.view.widget;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.schoollife.ui.square.bean.MessageNumInfo;

import lib.dependency.nd.com.forumui.R;

/**
 * The message screen's reply page: the replies to the user's posts and the replies to the user's comments, one list
 * shown at a time (reply mode 0 opens on the posts' replies, 1 on the comments'); a tab above switches them.
 */
public class MessageReplyView implements View.OnClickListener {

    /** Told the unread replies left once a list was read. */
    public interface ParentNumChangeListener {
        void onChange(int count);
    }

    private final LinearLayout rootView;
    private final TextView postTab;
    private final TextView commentTab;
    private final MessageView postReplies;
    private final MessageView commentReplies;
    private ParentNumChangeListener parentNumChangeListener;
    private int replyMode;

    public MessageReplyView(Activity activity, int replyMode) {
        this.replyMode = replyMode;
        rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(activity);
        postTab = new TextView(activity);
        postTab.setText(R.string.forum_message_reply_my_posts);
        postTab.setOnClickListener(this);
        commentTab = new TextView(activity);
        commentTab.setText(R.string.forum_message_reply_my_comments);
        commentTab.setOnClickListener(this);
        tabs.addView(postTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        tabs.addView(commentTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        rootView.addView(tabs);
        FrameLayout pages = new FrameLayout(activity);
        postReplies = new MessageView(activity, 3);
        commentReplies = new MessageView(activity, 0);
        pages.addView(postReplies);
        pages.addView(commentReplies);
        rootView.addView(pages, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        showMode();
    }

    public View getRootView() {
        return rootView;
    }

    public void setParentNumChangeListener(ParentNumChangeListener listener) {
        parentNumChangeListener = listener;
    }

    /** Loads the list shown, and tells the unread replies that the other list still holds. */
    public void init() {
        MessageView shown = replyMode == 0 ? postReplies : commentReplies;
        shown.initData();
        if (parentNumChangeListener != null) {
            parentNumChangeListener.onChange(replyMode == 0 ? MessageNumInfo.INSTANCE.getReplyMessageNum()
                    : MessageNumInfo.INSTANCE.getReplyPostMessageNum());
        }
    }

    @Override
    public void onClick(View v) {
        int mode = v == postTab ? 0 : 1;
        if (mode != replyMode) {
            replyMode = mode;
            showMode();
            init();
        }
    }

    private void showMode() {
        postReplies.setVisibility(replyMode == 0 ? View.VISIBLE : View.GONE);
        commentReplies.setVisibility(replyMode == 0 ? View.GONE : View.VISIBLE);
        postTab.setSelected(replyMode == 0);
        commentTab.setSelected(replyMode != 0);
    }
}
