/*
 * Binds a paged list of posts to SubscribePostListItemView rows, passing fixed display flags, an
 * optional topic id and an optional section id into each row. Two posts count as duplicates when
 * their main post ids match. It also updates single posts in place from outside:
 * addRewardFromIntent adds the current user to a post's reward list, and updateCommentSwitch
 * changes a post's comment switch. Both locate the first post whose id matches and then redraw the
 * list.
 */
package com.nd.schoollife.ui.post.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.schoollife.bussiness.RewardManager;
import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.ui.common.view.widget.pagination.ActivePageCtrlAdapter;
import com.nd.schoollife.ui.common.view.widget.pagination.ActivePageInfo;
import com.nd.schoollife.ui.post.view.SubscribePostListItemView;

// 帖子列表适配器
public class SubscribePostAdapter extends ActivePageCtrlAdapter {

    /**
     * These flags and the section id are fixed when the adapter is built and passed to every row
     * view it creates.
     */
    private boolean showComments = false;
    private boolean showPraise = false;
    private String sectionId;
    private String topicId = null;
    private boolean showCounter = true;

    /**
     * Leaves sectionId null; the other constructor also sets it.
     */
    public SubscribePostAdapter(Activity ctx, ActivePageInfo activePageInfo, boolean showComments, boolean showPraise, String topicId, boolean showCounter) {
        super(ctx, activePageInfo);
        this.showComments = showComments;
        this.showPraise = showPraise;
        this.topicId = topicId;
        this.showCounter = showCounter;
    }


    public SubscribePostAdapter(Activity ctx, ActivePageInfo activePageInfo, boolean showComments, boolean showPraise, String topicId, boolean showCounter, String sectionId) {
        super(ctx, activePageInfo);
        this.showComments = showComments;
        this.showPraise = showPraise;
        this.topicId = topicId;
        this.showCounter = showCounter;
        this.sectionId = sectionId;
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (getList() == null) {
            return 0;
        }
        return getList().size();
    }

    @Override
    public Object getItem(int position) {
        return getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View curView = convertView;
        if (curView == null) {
            // Rows are created with the adapter's flags; recycled rows are rebound with the
            // current post, topic and section.
            curView = new SubscribePostListItemView(mActivity, showComments, showPraise, showCounter, sectionId);
        }
        ((SubscribePostListItemView) curView).fillValue(position, (PostInfoBean) getList().get(position), topicId, sectionId);
        return curView;
    }


    @Override
    protected boolean isDuplicate(Object a, Object b) {
        return isSamePost((PostInfoBean) a, (PostInfoBean) b);
    }

    /**
     * Posts match only when both are non-null and their main post ids are equal; each match is
     * logged.
     */
    protected boolean isSamePost(PostInfoBean a, PostInfoBean b) {
        if (a != null && b != null && a.getMainPost().getId().equals(b.getMainPost().getId())) {
            AppLogger.verbose(TAG, "isDuplicate postId=" + a.getMainPost().getId());
            return true;
        }
        return false;
    }

    /**
     * Finds the first post whose id equals the intent's post_id extra; when none matches, nothing
     * changes. Otherwise the current user is added to that post's reward list and the list is
     * redrawn.
     */
    public void addRewardFromIntent(Intent data) {
        String tag = data.getStringExtra("post_id");
        int length = getList().size();

        PostInfoBean postInfo = null;
        for (int i = 0; i < length; i++) {
            PostInfoBean item = (PostInfoBean) getList().get(i);
            if (item != null && item.getPostId().equals(tag)) {
                postInfo = item;
                break;
            }
        }

        if (postInfo == null) {
            return;
        }

        RewardManager.INSTANCE.addCurUserToRewardList(postInfo);
        notifyDataSetChanged();
    }


    /**
     * 更新评论开关标志
     */
    public void updateCommentSwitch(String postId, boolean commentSwitch) {
        int length = getList().size();

        for (int i = 0; i < length; i++) {
            PostInfoBean item = (PostInfoBean) getList().get(i);
            if (item != null && item.getPostId().equals(postId)) {
                item.getCounter().setCommentSwitch(commentSwitch);
                break;
            }
        }

        notifyDataSetChanged();
    }
}
