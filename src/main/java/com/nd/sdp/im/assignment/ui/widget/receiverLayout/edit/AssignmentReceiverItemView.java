/*
 * Shows one receiver in the grid. setData stores the entry, the flags and the delete listener;
 * setReceiverItemData then loads an avatar and a name, depending on whether the entry is a group
 * or a user. The delete button appears only for the creator's own assignment. Names arrive through
 * an Rx subscription held in mSubscription. A new lookup, a bind to the source group, and
 * detaching from the window each cancel the pending one, so a recycled view is not overwritten by
 * an earlier entry's name.
 */
package com.nd.sdp.im.assignment.ui.widget.receiverLayout.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.viewInterface.common.GroupAvatarManager;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import rx.Subscriber;
import rx.Subscription;

/**
 * @Description: 发送作业-接收者view
 */

public class AssignmentReceiverItemView extends RelativeLayout {

    private ImageView iv_avatar;
    private View ib_delete;
    private TextView tv_name;

    private FeedbackInfo mFeedbackInfo;
    private IDeleteReceiverClickListener mReceiverItemClickListener;
    private Subscription mSubscription;

    // 区分判断现在操作的是不是自己创建的作业
    private long mSourceGid = 0;
    private boolean mIsMyCreated = false;

    public AssignmentReceiverItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_assignment_receiver_item_view, this, true);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        ib_delete = findViewById(R.id.ib_delete);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ImageLoader.getInstance().cancelDisplayTask(iv_avatar);
    }

    /**
     * One shared listener that reads mFeedbackInfo at click time, so it reports whichever entry
     * was bound last.
     */
    private View.OnClickListener mDeleteReceiverClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null == mReceiverItemClickListener) {
                return;
            }
            mReceiverItemClickListener.onDeleteReceiver(mFeedbackInfo.getUid());

        }
    };

    /**
     * @param data               接收者
     * @param isMyCreateTask     是否自己发布的作业
     * @param receiverClickListener 删除点击监听器
     * @param sourceGid          来源班级id
     */
    public void setData(FeedbackInfo data, boolean isMyCreateTask,
                        IDeleteReceiverClickListener receiverClickListener, long sourceGid) {
        // A null entry leaves the previous binding, listener and flags in place.
        if (data == null) {
            return;
        }

        mReceiverItemClickListener = receiverClickListener;
        mFeedbackInfo = data;
        mIsMyCreated = isMyCreateTask;
        mSourceGid = sourceGid;
        setReceiverItemData();
    }

    private void setReceiverItemData() {
        if (mFeedbackInfo instanceof GroupFeedbackInfo) {
            new GroupAvatarManager(com.nd.module_im.R.drawable.chat_group_face).displayAvatar(mFeedbackInfo.getUid() + "", iv_avatar,true);
            // The source group shows a fixed label instead of a looked-up name. Any pending lookup
            // is cancelled first, so it cannot overwrite the label.
            if (mFeedbackInfo.getUid() == mSourceGid) {
                if (mSubscription != null) {
                    mSubscription.unsubscribe();
                }
                tv_name.setText(R.string.im_assignment_receiver_itemview_this_group);
            } else {
                setGroupName(mFeedbackInfo.getUid());
            }
        } else {
            // Users get their avatar by uid, and their name comes through the same subscription
            // slot that groups use.
            NDAvatarLoader.with(getContext()).uid(mFeedbackInfo.getUid()).into(iv_avatar);
            setUserName(mFeedbackInfo.getUid());
        }

        // Without the delete button, the click listener is also cleared, so the hidden button
        // cannot trigger a delete.
        if (mIsMyCreated) {
            ib_delete.setVisibility(View.VISIBLE);
            ib_delete.setOnClickListener(mDeleteReceiverClick);
        } else {
            ib_delete.setVisibility(View.GONE);
            ib_delete.setOnClickListener(null);
        }
    }

    /**
     * 设置群名称
     */
    private void setGroupName(long cid) {
        // Cancels the previous lookup, which may belong to another entry on a recycled view.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }

        // If the lookup completes during subscribe, this assignment replaces the null set by
        // onCompleted with a finished subscription. Unsubscribing that later has no effect.
        mSubscription = ContactCacheManager.getInstance().getDisplayName(ContactCacheType.GROUP, cid + "").
                subscribe(new Subscriber<CharSequence>() {

                    @Override
                    public void onCompleted() {
                        mSubscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSubscription = null;
                    }

                    @Override
                    public void onNext(CharSequence cs) {
                        // Each emitted name replaces the text shown.
                        tv_name.setText(cs);
                    }
                });
    }

    /**
     * 设置用户名称
     */
    private void setUserName(long uid) {
        // Same cancel-then-subscribe order as setGroupName, so user and group lookups share a
        // single slot.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }

        mSubscription = ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, uid + "").
                subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                        mSubscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSubscription = null;
                    }

                    @Override
                    public void onNext(CharSequence cs) {
                        tv_name.setText(cs);
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any pending name lookup and any pending image load for this avatar once the view
        // leaves the window.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }

        if (null != iv_avatar) {
            ImageLoader.getInstance().cancelDisplayTask(iv_avatar);
        }
    }

    /**
     * 接收者的点击删除监听器
     */
    public interface IDeleteReceiverClickListener {
        /**
         * Gets the uid of the bound entry. The adapter removes every receiver with that uid.
         */
        void onDeleteReceiver(long uid);
    }
}
