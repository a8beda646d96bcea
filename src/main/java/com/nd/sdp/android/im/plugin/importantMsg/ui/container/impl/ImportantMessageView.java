/*
 * Shows one important message as a dancing avatar and, when it is tapped, plays a two-step
 * animation into a dialog, then opens a one-to-one chat with the sender. The host calls getView,
 * which builds the avatar and dialog and starts the dancing. The avatar click shows the dialog,
 * and the dialog's show listener chains the animations. The host then drives onResume and
 * onDestroy. The callbacks share the view and animation fields, and they check each one for null,
 * because onDestroy clears them while an animation may still be running.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.container.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.nd.android.im.extend.dancingavatarview.DefaultDancingAnimation;
import com.nd.android.im.extend.dancingavatarview.IDancingAvatarViewHolder;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.im.fragment.ChatFragment_P2P;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.im.plugin.importantMsg.ui.container.ContainerJumpType;
import com.nd.sdp.android.im.plugin.importantMsg.ui.widget.ImportantMsgAvatarView;
import com.nd.sdp.android.im.plugin.importantMsg.ui.widget.ImportantMsgDialogView;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscription;

/**
 * 最新的重要显示View
 *
 */
public class ImportantMessageView implements IDancingAvatarViewHolder {

    /**
     * The message shown. When it is null, init builds nothing and getView returns null.
     */
    private ISDPMessage mData;
    private ImportantMsgDialogView mDialogView;
    private Subscription mSubscription;
    private DefaultDancingAnimation mDancingAnimation;
    private ImportantMsgAvatarView mAvatarView;
    /**
     * Fixed priority of this holder; ties are broken by getSubPriority, the message time.
     */
    private static final int IMPORTANT_MESSAGE_PRIORITY = 1;


    public ImportantMessageView(ISDPMessage data) {
        mData = data;
    }

    /**
     * Builds the avatar before the dialog, because the dialog setup attaches the click listener to
     * mAvatarView and would fail if the avatar were null.
     */
    public void init(final Context context) {
        if (mData == null) {
            return;
        }
        initAvatarViewAndShowAnimation(context);
        initDialogViewAndClickEvent(context);
    }

    private void initAvatarViewAndShowAnimation(Context context) {
        //播放动画
        mAvatarView = new ImportantMsgAvatarView(context);
        mAvatarView.setData(mData);
        mDancingAnimation = new DefaultDancingAnimation(mAvatarView);
        // Dancing starts at once and keeps running until the dialog animation stops it.
        mDancingAnimation.play();

    }

    private void initDialogViewAndClickEvent(final Context context) {
        //设置小盒子的点击事件
        mDialogView = new ImportantMsgDialogView(context);
        mDialogView.setBackgroundLight();
        mDialogView.setData(mData);
        // The animations run from the show listener rather than the click handler, so the dialog's
        // logo position is read only once the dialog is on screen.
        mDialogView.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (mDialogView == null || mAvatarView == null) {
                    return;
                }
                int[] logoCenterLocation = mDialogView.getLogoCenterLocation();
                Animator transformAnim = mAvatarView.getTransformAnimation(logoCenterLocation);
                // Start scale for the dialog, so that it begins at avatar size: an avatar 60 wide
                // and a logo 120 wide give 0.5, which the transition grows to 1.
                float scale = mAvatarView.getWidth() / (float) mDialogView.getLogoWidth();
                Animator transitionAnim = mDialogView.getTransitionAnimation(scale, 1);

                final AnimatorSet animatorSet = new AnimatorSet();
                // The avatar first moves onto the logo centre, and only then does the dialog scale
                // up.
                animatorSet.playSequentially(transformAnim, transitionAnim);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (mDialogView != null) {
                            // The dialog cannot be cancelled while the sequence runs, and dancing
                            // stops so the avatar does not move during its transform.
                            mDialogView.setCancelable(false);
                        }
                        if (mDancingAnimation != null) {
                            mDancingAnimation.stop();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (mDialogView == null) {
                            return;
                        }
                        mDialogView.setCancelable(true);
                        // Reads the message from the dialog, not mData, so the chat opens for
                        // whatever the dialog currently holds.
                        ISDPMessage sdpMessage = mDialogView.getData();
                        if (sdpMessage == null) {
                            mDialogView.dismiss();
                            return;
                        }
                        Activity activity = StyleUtils.contextWrapperToActivity(context);
                        // A finishing or unresolvable activity skips navigation, but cancelling
                        // was already re-enabled above.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        Intent intent = ActivityUtil.getChatIntent(activity, sdpMessage.getSender(), null, "", ChatFragment_P2P.class);
                        // ImportantMsgChatContainer reads this extra to decide whether to play its
                        // circular reveal.
                        intent.putExtra(ContainerJumpType.KEY_CONTAINER_JUMP_TYPE, ContainerJumpType.VALUE_NORMAL);
                        activity.startActivity(intent);
                        // Zero resource ids turn off the window transition, so the dialog
                        // animation flows straight into the chat screen.
                        activity.overridePendingTransition(0, 0);
                    }
                });
                animatorSet.start();
            }
        });
        mAvatarView.setClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogView == null) {
                    return;
                }
                // The dialog is made invisible before show(); the animation started by the show
                // listener follows from there.
                mDialogView.setVisibility(View.INVISIBLE);
                mDialogView.show();
            }
        });
    }

    /**
     * Restores the idle state: closes an open dialog, puts the avatar back, and restarts dancing.
     */
    private void refreshScene() {
        if (mDialogView != null && mDialogView.isShowing()) {
            mDialogView.dismiss();
        }
        if (mAvatarView != null) {
            mAvatarView.reset();
        }
        if (mDancingAnimation != null) {
            mDancingAnimation.play();
        }
    }

    @Override
    public int getPriority() {
        return IMPORTANT_MESSAGE_PRIORITY;
    }

    @Override
    public View getView(Context context) {
        // Calls init each time, so every call builds new avatar and dialog views and a new
        // animation.
        init(context);
        return mAvatarView;
    }

    @Override
    public void onResume() {
        refreshScene();
    }

    @Override
    public long getSubPriority() {
        if (mData == null) {
            return 0;
        }
        return mData.getTime();
    }

    @Override
    public void onDestroy() {
        // mSubscription is checked here but is not assigned anywhere in this class.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        if (mDialogView != null && mDialogView.isShowing()) {
            mDialogView.dismiss();
        }
        mDialogView = null;
        if (mDancingAnimation != null) {
            mDancingAnimation.destroy();
            mDancingAnimation = null;
        }
        mAvatarView = null;
    }
}
