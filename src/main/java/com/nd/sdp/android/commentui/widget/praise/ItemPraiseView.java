/*
 * Shows the praise button of a comment footer and toggles the praise on a click. setInfo reads the
 * comment's counter to set the count and the icon. The base class sends clicks to
 * onFooterItemClick, which stops when CommentActivityUtils.toastToLogin returns true. Otherwise
 * doPraise flips the counter on mCommentInfo in place, redraws the icon and number with an
 * animation, logs a statistics event, and hands mCommentInfo to LikeCommentAsyncTask to submit.
 */
package com.nd.sdp.android.commentui.widget.praise;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.sdp.android.commentui.R;
import com.nd.sdp.android.commentui.bean.CommentInfo;
import com.nd.sdp.android.commentui.task.LikeCommentAsyncTask;
import com.nd.sdp.android.commentui.task.WbAsyncTask;
import com.nd.sdp.android.commentui.utils.comment.CommentActivityUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

import utils.EventAspect;

public final class ItemPraiseView extends ItemView implements View.OnLongClickListener {

    /**
     * Last submit task. A new one is made only when this is null or no longer RUNNING, so at most
     * one submit from this view runs at a time.
     */
    protected LikeCommentAsyncTask mLikeTask;

    private Context mContext;

    public ItemPraiseView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void setInfo(CommentInfo info) {
        super.setInfo(info);

        // A null comment, or one without a counter, shows count 0 and not praised; with this
        // class's updateNum a count of 0 shows the hint text.
        long count = 0;
        boolean isLike = false;
        if (mCommentInfo != null && mCommentInfo.getObjectCount() != null) {
            isLike = mCommentInfo.getObjectCount().isPraised();
            count = mCommentInfo.getObjectCount().getPraise();
        }

        updateNum(count);
        updateStatus(isLike);
    }


    @Override
    String getHintText() {
        return mContext.getString(R.string.comment_like);
    }

    @Override
    int getIconResId() {
        return R.drawable.social_comment_icon_praise_normal;
    }


    @Override
    long getNum() {
        // Assumes setInfo has already been given a non-null comment; a missing counter counts as
        // 0.
        if (mCommentInfo.getObjectCount() != null) {
            return mCommentInfo.getObjectCount().getPraise();
        } else {
            return 0;
        }
    }

    @Override
    public void updateStatus(boolean isLike) {
        super.updateStatus(isLike);

        mIconIv.setImageResource(isLike
                ? R.drawable.social_comment_icon_praise_chose
                : R.drawable.social_comment_icon_praise_normal);
    }

    @Override
    void onFooterItemClick() {
        if (CommentActivityUtils.toastToLogin(mContext)) {
            return;
        }

        // doPraise returns the praise count from before this click, not a remaining count.
        int firstPraisedRemain = doPraise();
        handlePraiseCountChanged(firstPraisedRemain, NORMAL_PRAISE, null);
    }

    protected int doPraise() {
        CmtIrtObjectCounter counter = mCommentInfo.getObjectCount();
        // A comment without a counter shows 0 and not praised (setInfo), so it starts from an
        // empty counter.
        if (counter == null) {
            counter = new CmtIrtObjectCounter();
            mCommentInfo.setObjectCount(counter);
        }
        // Both values are read before the flip, so the branch below follows the state the user
        // saw.
        int oldPraiseNum = counter.getPraise();
        boolean isLike = counter.isPraised();
        counter.setPraised(!isLike);
        Map<String,Object> params = new MapScriptable<>();
        // Un-praising subtracts every praise this user added, not just one. Example: praise 5,
        // praisedAlready 0; a click takes the else branch to praise 6 and praisedAlready 1, with
        // praisedRemain down by one; the next click comes here and gives 6 - 1 = 5 and
        // praisedAlready 0.
        if (isLike) {
            counter.setPraise(oldPraiseNum - counter.getPraisedAlready());
            counter.setPraisedAlready(0);
            updateStatus(false);
            startAnimation();
            updateNum(counter.getPraise());
            params.put("type", "normal");
            EventAspect.statisticsEvent(mContext, "social_comment_action_praise", params);
        } else {
            counter.setPraised(true);
            counter.setPraise(counter.getPraise() + 1);
            counter.setPraisedAlready(counter.getPraisedAlready() + 1);
            counter.setPraisedRemain(counter.getPraisedRemain() - 1);
            updateNum(counter.getPraise());
            updateStatus(true);
            startAnimation();

            params.put("type", "normal");
            EventAspect.statisticsEvent(mContext, "social_comment_action_cancel_praise", params);
        }

        //启动异步任务，提交点赞
        if (null == mLikeTask || mLikeTask.getStatus() != AsyncTask.Status.RUNNING) {
            // The task gets 1 when this click removes a praise and 0 when it adds one. While a
            // task is still RUNNING, the counter and display change but no new task is made for
            // the click.
            mLikeTask = new LikeCommentAsyncTask(mCommentInfo, isLike ? 1 : 0, mContext);
            WbAsyncTask.executeOnExecutor(mLikeTask, new Void[0]);
        }

        return oldPraiseNum;
    }

    /**
     * The body is empty; onFooterItemClick passes it the old count, NORMAL_PRAISE and null.
     */
    protected void handlePraiseCountChanged(int oldPraiseNum, int mNormalPraise, CommentInfo info) {

    }

    private void startAnimation() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.comment_item_praise_anim);
        mIconIv.startAnimation(animation);
    }

    @Override
    public void updateNum(long num) {
        // Unlike the base class, which hides the number at 0, this keeps it visible and shows the
        // raw count, or the comment_like text when the count is 0 or below.
        mNumTv.setVisibility(View.VISIBLE);
        if (num > 0) {
            mNumTv.setText(Long.toString(num));
        } else {
            mNumTv.setText(getHintText());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so nothing else handles it.
        return true;
    }

}
