/*
 * Opens the reply input when a list item's comment control is tapped, choosing what is being
 * replied to from the object stored under the view's forum_first_tag. A post, a thread or a
 * comment each lead to startComment with different author IDs, post ID and thread ID. startComment
 * then shows the reply box, focuses it and raises the keyboard. If the tag is missing or no input
 * manager was given, the tap does nothing.
 */
package com.nd.schoollife.ui.post.listener;

import android.view.View;

import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.schoollife.bussiness.bean.CommentInfoBean;
import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.schoollife.bussiness.bean.ThreadInfoBean;
import com.nd.schoollife.ui.common.process.InputContentViewManager;
import com.nd.schoollife.ui.common.process.InputContentViewManager.COMMENT_TYPE;

import lib.dependency.nd.com.forumui.R;

/**
 * 滚动列表子条目点击评论监听类
 * 
 */
public class TagClickListener implements View.OnClickListener {
    private COMMENT_TYPE commentType;
    private InputContentViewManager inputManager;
    ForumSectionInfo sectionInfo;

    public TagClickListener(COMMENT_TYPE type, InputContentViewManager manager, ForumSectionInfo sectionInfo) {
        commentType = type;
        inputManager = manager;
        this.sectionInfo = sectionInfo;
    }

    @Override
    public void onClick(View view) {
        // Without a tag there is no target, and without an input manager there is no reply box to
        // show.
        if (view.getTag(R.id.forum_first_tag) == null || inputManager == null) {
            return;
        }

        if (view.getTag(R.id.forum_first_tag) instanceof PostInfoBean) {
            PostInfoBean item = (PostInfoBean) view.getTag(R.id.forum_first_tag);

            // A post that fails isValidObject is ignored, but the return below still stops the
            // later type checks.
            if(item != null && item.isValidObject()){
                long commentUid = item.getMainPost().getUid();
                String postId = item.getMainPost().getId();
                // Only the post branch updates the manager's forum ID; the other branches reuse
                // whatever value it already holds.
                inputManager.setForumId(item.getMainPost().getForumSummary().getId());
                startComment(commentUid, "", postId, "", 0);
            }
            
            return;
        }

        if (view.getTag(R.id.forum_first_tag) instanceof ThreadInfoBean) {
            ThreadInfoBean item = (ThreadInfoBean) view.getTag(R.id.forum_first_tag);
            String threadId = item.getThreadInfo().getPostId();
            long uid = item.getThreadInfo().getUid();
            String postId = item.getThreadId();
            // For a thread the reply targets the thread author, so the commented-user ID is 0 and
            // the thread author's uid goes in the last argument.
            startComment(0, "", postId, threadId, uid);

            return;
        }

        if (view.getTag(R.id.forum_first_tag) instanceof CommentInfoBean) {
            CommentInfoBean item = (CommentInfoBean) view.getTag(R.id.forum_first_tag);
            CmtIrtComment replyTo = item.getComment();

            long commentUid = replyTo != null ? replyTo.getUid() : 0;
            // By default the second tag is the comment author's uid as text, for example uid 42
            // gives "42"; a CharSequence under forum_sec_tag replaces it.
            String secTag = replyTo != null ? Long.toString(replyTo.getUid()) : "";
            if (view.getTag(R.id.forum_sec_tag) instanceof CharSequence) {
                secTag = view.getTag(R.id.forum_sec_tag).toString();
            }

            String postId = "";
            String threadId = "";
            long threadUid = 0;

            // With no comment object, the post ID and thread ID stay empty and the thread uid
            // stays 0.
            if (replyTo != null) {
                postId = replyTo.getObjectId();
                threadUid = replyTo.getObjectUid();
                threadId = replyTo.getParentObjectId();
            }

            startComment(commentUid, secTag, postId, threadId, threadUid);
        }

    }

    private void startComment(long commentUid, String secTag, String postId, String threadId, long threadUid) {
        inputManager.showReplyInput(commentType, commentUid, secTag, postId, threadId, threadUid, sectionInfo);

        // Focus is requested before the keyboard is shown, so the keyboard opens for the reply
        // field.
        inputManager.getEditText().requestFocus();
        inputManager.showInputKeyboard();
    }
}
