/*
 * Shows a post's praise and comment counts as a row of two groups and lets the user praise or
 * unpraise the post. fillValue stores the PostInfoBean and draws the counts from its counter
 * through refreshPraiseView, so it must run before any praise or comment update. A praise tap goes
 * through getPostPraise, which changes the local counter first, redraws, and then runs a
 * PostRequestTask with this view as the ResultListener. processOnPostExecute then broadcasts the
 * result locally, redraws, and releases the isProcessing guard. The host wires click handlers,
 * position, parent item and reply manager through the public setters.
 */
package com.nd.schoollife.ui.post.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.section.ForumSectionSummary;
import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.schoollife.bussiness.bean.ThreadInfoBean;
import com.nd.schoollife.common.helper.EventReporter;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.ui.common.base.listener.ResultListener;
import com.nd.schoollife.ui.common.media.PostTextUtils;
import com.nd.schoollife.ui.common.process.InputContentViewManager;
import com.nd.schoollife.ui.common.process.PraiseListener;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.post.action.PostRequestTask;
import com.nd.schoollife.ui.post.view.inter.IPostListItemView;
import com.nd.social.rbac.aspect.annotation.RbacCheck;

import lib.dependency.nd.com.forumui.R;

public class PostOperatorPanelView extends LinearLayout implements View.OnClickListener,ResultListener {

    private ImageView mPraiseIv;
    private TextView mPraiseCountText;
    private TextView mCommentCountText;
    private ImageView mIvCommentCount;

    private View mParentView;
    private int mPosition;
    private LinearLayout mPraiseLayout;
    private LinearLayout mCommentLayout;

    private Context mCtx;
    private PostInfoBean mPost;
    private InputContentViewManager mInputContentManager;
    /**
     * Guard against overlapping praise requests: set in getPostPraise and cleared by
     * processOnPostExecute or by any early exit before a task is started.
     */
    private boolean isProcessing = false;
    public static final String TAG = PostOperatorPanelView.class.getSimpleName();
    /**
     * Values put in the broadcast's PRAISE_OR_CANCEL extra, and used by sendPraiseResult to pick
     * which change to revert.
     */
    final int FLAG_DO_PRAISE = 1;
    final int FLAG_CANCEL_PRAISE = 0;

    public PostOperatorPanelView(Context ctx) {
        super(ctx);
        mCtx = ctx;

        // Inflation failures are only printed, so the view is still built; the child view fields
        // then stay null, and later calls that use them fail or are skipped.
        try {
            initView(ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PostOperatorPanelView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        mCtx = ctx;

        try {
            initView(ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setPosition(int position){
        this.mPosition = position;
    }

    public void setParentView(View view){
        this.mParentView = view;
    }

    public void setPraiseOnClickListerner(OnClickListener listener){
        mPraiseLayout.setOnClickListener(listener);
    }

    public void setCommentOnClickListener(OnClickListener listener) {
        mCommentLayout.setOnClickListener(listener);
    }

    /**
     * Detaches the click handlers from both the praise group and the comment group.
     */
    public void setNullClick(){
        mCommentLayout.setOnClickListener(null);
        mPraiseLayout.setOnClickListener(null);
        setCommentOnClickListener(null);
    }

    private void initView(Context ctx) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.forum_post_item_operator_panel_layout, this);

        mPraiseIv = (ImageView) findViewById(R.id.iv_praise_count);
        mPraiseCountText = (TextView) findViewById(R.id.tv_praise_count);
        mCommentCountText = (TextView) findViewById(R.id.tv_comment_count);
        mPraiseLayout = (LinearLayout) findViewById(R.id.ll_praise_count);
        mCommentLayout = (LinearLayout) findViewById(R.id.ll_comment_count);
        mIvCommentCount = (ImageView) findViewById(R.id.iv_comment_count);
    }

    public void showPraiseIvAnim(){
        if(mPraiseIv == null){
            return;
        }

        // Grows the praise icon from 1.0x to 1.5x about its centre over 300 ms; the listener below
        // then plays a 100 ms shrink from 1.2x back to 1.0x.
        ScaleAnimation animExpand = new ScaleAnimation(
                1.0f, 1.5f, 1.0f, 1.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animExpand.setDuration(300);

        mPraiseIv.startAnimation(animExpand);

        animExpand.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ScaleAnimation animationScale = new ScaleAnimation(
                        1.2f, 1.0f, 1.2f, 1.0f,
                        ScaleAnimation.RELATIVE_TO_SELF,
                        0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                animationScale.setDuration(100);
                mPraiseIv.startAnimation(animationScale);
            }
        });
    }

    /**
     * Redraws both counts from mPost; it is called after fillValue, after each local counter
     * change and after each task result.
     */
    private void refreshPraiseView() {
        if(!mPost.isValidObject()){
            return;
        }
        ForumPostInfo post = mPost.getMainPost();
        //评论数
        mCommentCountText.setTag(post.getThreadNum());
        mCommentCountText.setText(PostTextUtils.formatCount(mCtx, post.getThreadNum()));

        //赞数目
        CmtIrtObjectCounter cmtIrtObject = mPost.getCounter();
        // Without a counter, only the comment count is drawn and the praise icon, praise count and
        // comment-switch state are left as they were.
        if (cmtIrtObject == null){
            return;
        }
        int count = cmtIrtObject.getPraise();
        if (!cmtIrtObject.isPraised()){
            mPraiseIv.setImageResource(R.drawable.forum_ic_common_praise_normal);
        }else{
            mPraiseIv.setImageResource(R.drawable.forum_ic_common_praise_pressed);
        }
        // updatePraiseView reads this tag as the base count, so it must hold an Integer.
        mPraiseCountText.setTag(count);
        mPraiseCountText.setText(PostTextUtils.formatCount(mCtx, count));


        if (cmtIrtObject.isCommentSwitch()) {
            mIvCommentCount.setBackgroundResource(R.drawable.forum_btn_comment_bg);
        } else {
            mIvCommentCount.setBackgroundResource(R.drawable.social_weibo_list_icon_comments_forbid);
        }

        // The comment group is disabled only when comments are switched off and the post has no
        // threads; with the switch off and, for example, 3 threads it stays enabled.
        if (!cmtIrtObject.isCommentSwitch() && post.getThreadNum() == 0) {
            mCommentLayout.setEnabled(false);
        } else {
            mCommentLayout.setEnabled(true);
        }


    }

    /**
     * Optimistic praise: the counter is incremented and marked praised before the request is sent,
     * so the UI changes at once.
     */
    private void doPraise(){
        if(!mPost.isValidObject()){
            isProcessing = false;
            return;
        }
        CmtIrtObjectCounter counter = mPost.getCounter();
        ForumPostInfo post = mPost.getMainPost();
        if (counter == null){
            return;
        }
        counter.setPraise(counter.getPraise() + 1);
        counter.setPraised(true);
        refreshPraiseView();

        // Forum fields default to empty strings when the post has no forum summary, so the
        // argument array always has eight entries.
        String categoryId = "";
        String cerMark = "";
        String forumId = "";
        String scopeType = "";
        String scopeId = "";
        ForumSectionSummary forumSummary = post.getForumSummary();
        if(forumSummary != null){
            categoryId = forumSummary.getCategoryId();
            cerMark = forumSummary.getCerMark();
            forumId = forumSummary.getId();
            scopeType = forumSummary.getScopeType();
            scopeId = forumSummary.getScopeId();
        }
        // Task id 6 marks a praise request; processOnPostExecute branches on this id.
        PostRequestTask task = new PostRequestTask(mCtx,6,CallStyle.CALL_STYLE_SUBMIT,this);
        task.execute2(new String[]{post.getId(),post.getUid()+"",categoryId,cerMark,forumId,scopeType,scopeId,"OBJECT"});
    }


    /**
     * Mirror of doPraise: decrements the counter and clears the praised flag before sending a task
     * with id 7.
     */
    private void cancelPraise(){
        if(!mPost.isValidObject()){
            isProcessing = false;
            return;
        }
        CmtIrtObjectCounter counter = mPost.getCounter();
        ForumPostInfo post = mPost.getMainPost();
        if (counter == null){
            return;
        }
        counter.setPraise(counter.getPraise() - 1);
        counter.setPraised(false);
        refreshPraiseView();

        PostRequestTask task = new PostRequestTask(mCtx,7,CallStyle.CALL_STYLE_SUBMIT,this);
        task.execute2(new String[]{post.getId(),post.getUid()+"","OBJECT"});
    }

    /**
     * Moves the praise count one step from the tag value and syncs counter, tag, text and icon;
     * for example, tag 5 with isPraise false gives 4 and the normal icon.
     */
    private void updatePraiseView(boolean isPraise){
        try {
            if(mPraiseCountText.getTag() == null || !(mPraiseCountText.getTag() instanceof Integer)){
                return;
            }

            int praiseCount = (Integer)mPraiseCountText.getTag();
            CmtIrtObjectCounter counter = mPost.getCounter();

            if(isPraise){
                praiseCount++;
                counter.setPraise(praiseCount);
                mPraiseCountText.setTag(praiseCount);
                counter.setPraised(isPraise);
                mPraiseCountText.setText(PostTextUtils.formatCount(mCtx, praiseCount));
                mPraiseIv.setImageResource(R.drawable.forum_ic_common_praise_pressed);
            }else{
                praiseCount--;
                counter.setPraise(praiseCount);
                mPraiseCountText.setTag(praiseCount);
                counter.setPraised(isPraise);
                mPraiseCountText.setText(PostTextUtils.formatCount(mCtx, praiseCount));
                mPraiseIv.setImageResource(R.drawable.forum_ic_common_praise_normal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null post is only logged and the previously filled post stays in place; the same bean is
     * put on both groups' tags so click handlers can read it.
     */
    public void fillValue(PostInfoBean post){
        try {
            if(post == null){
                AppLogger.error(TAG,"PostInfoBean is null");
                return;
            }
            mPost = post;
            mPraiseLayout.setTag(mPost);
            mCommentLayout.setTag(mPost);
            refreshPraiseView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Ids 6 and 7 both send a success broadcast; any other id only redraws and releases the guard,
     * and the log text stays empty.
     */
    @Override
    public void processOnPostExecute(int taskId, CallStyle callStyle, Object obj) {
        String log = "";
        if(taskId == 6){
            sendPraiseResult(true,FLAG_DO_PRAISE);
            log = "帖子点赞操作 ";
        } else if(taskId == 7){
            sendPraiseResult(true,FLAG_CANCEL_PRAISE);
            log = "帖子取消赞操作 ";
        }
        refreshPraiseView();
        isProcessing = false;
        AppLogger.debug(TAG,log);
    }

    /**
     * Publishes the praise change through LocalBroadcastManager so other screens showing the same
     * post can update; the post id comes from mPost, so fillValue must have run.
     */
    private void sendPraiseResult(boolean isSuccess,int flag){
    	Intent intent = new Intent("com.nd.schoollife.praisechange");
        intent.putExtra("BOOL_PRAISE_IS_SUCCESS", isSuccess);
        intent.putExtra("INT_POST_ID",mPost.getMainPost().getId());
        intent.putExtra("PRAISE_OR_CANCEL", flag);
        intent.putExtra("PRAISE_TYPE", PraiseListener.PRAISE_TYPE.LIST.toString());
        LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intent);
        // On failure the optimistic change is undone by the opposite step: a failed praise (flag
        // 1) decrements, a failed cancel (flag 0) increments.
        if(!isSuccess){
            updatePraiseView(flag == FLAG_DO_PRAISE? false : true);
        }
    }


    /**
     * 设置回复框管理类
     * @param inputContentViewManager
     */
    public void setInputContentViewManager(InputContentViewManager inputContentViewManager) {
        mInputContentManager = inputContentViewManager;
    }

    /**
     * Adds one to the main post's thread count and shows it unformatted; for example, 9 becomes
     * "10". The tag check skips the update until fillValue has stored a post.
     */
    public void updateCommentCount() {
        try {
            if (mCommentLayout == null || mCommentCountText == null) {
                return;
            }
            Object tag  = mCommentLayout.getTag();
            if (tag == null || !(tag instanceof PostInfoBean)) {
                return;
            }
            int count = mPost.getMainPost().getThreadNum();
            mCommentCountText.setText(String.valueOf(count + 1));
            mPost.getMainPost().setThreadNum(count + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新评论信息，调用列表页接口更新评论数，最新评论信息，评论显示开关
     * @param newComment
     */
    public void updateCommentInfo(ThreadInfoBean newComment) {
        // The list item is updated only when the parent view set through setParentView implements
        // IPostListItemView; the count here is bumped in every case.
        if (mParentView != null && mParentView instanceof IPostListItemView) {
            ((IPostListItemView) mParentView)
                    .updateCommentInfoInPostListItem(mParentView, newComment);
        }
        updateCommentCount();
    }

    /**
     * Only the praise group's id is handled; clicks from other views are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.ll_praise_count){
            getPostPraise();
        }
    }

    private long beginTime = 0;
    @RbacCheck(code = "com.nd.social.forum.post_praise_button", componentId = "com.nd.social.forum")
    private void getPostPraise() {
        // While a request is in flight further taps are dropped, so one tap maps to one request.
        if(isProcessing){
            return;
        }
        beginTime = System.currentTimeMillis();
        isProcessing = true;
        showPraiseIvAnim();
        if(mPost != null) {
            CmtIrtObjectCounter counter = mPost.getCounter();
            if (counter != null) {
                // The current praised state decides the direction: a praised post is unpraised and
                // vice versa, each with its own reported event name.
                if (counter.isPraised()) {
                    EventReporter.getInstance().reportEvent(getContext(), "social_forum_action_post_praise_cancel");
                    cancelPraise();
                } else {
                    EventReporter.getInstance().reportEvent(getContext(), "social_forum_action_post_praise");
                    doPraise();
                }
            } else {
                isProcessing = false;
            }
        } else {
            isProcessing = false;
        }
    }
}
