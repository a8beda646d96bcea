/*
 * Overlays the chat activity's content view with a layer that shows an important-message dialog.
 * On first show it builds a full-screen frame, plus an optional circular reveal view, then the
 * dialog. Later shows reuse and reset that dialog. The reveal plays only when the activity was
 * started with the VALUE_NORMAL jump extra, and only the first time the dialog appears. After
 * that, the dialog uses a dark background. destroy removes the added views and allows a rebuild on
 * the next show.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.container.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nd.sdp.android.im.plugin.importantMsg.ui.container.ContainerJumpType;
import com.nd.sdp.android.im.plugin.importantMsg.ui.container.IImportantMsgChatContainer;
import com.nd.sdp.android.im.plugin.importantMsg.ui.widget.CircularRevealView;
import com.nd.sdp.android.im.plugin.importantMsg.ui.widget.ImportantMsgDialogView;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 重要消息通知默认实现容器
 *
 */

public class ImportantMsgChatContainer implements IImportantMsgChatContainer {
    private Activity mActivity;
    private ImportantMsgDialogView mDialogView;
    private CircularRevealView mRevealView;
    private FrameLayout mFrameLayout;
    private ViewGroup mViewGroup;
    /**
     * True once views are built; showDialogView uses it to choose init over reset, and destroy
     * clears it.
     */
    private boolean mIsInit;
    /**
     * Read from the launching intent once, then cleared after the first reveal, so later shows and
     * rebuilds have no reveal view.
     */
    private boolean mIsReveal;

    public ImportantMsgChatContainer(Activity activity) {
        mActivity = activity;
        // The overlay frame is added to the activity's content view, so it covers the whole
        // content area.
        mViewGroup = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        mIsInit = false;
        mIsReveal = initRevealFlag();
    }

    private boolean initRevealFlag() {
        Intent intent = mActivity.getIntent();
        String value = intent.getStringExtra(ContainerJumpType.KEY_CONTAINER_JUMP_TYPE);
        return ContainerJumpType.VALUE_NORMAL.equals(value);
    }

    @Override
    public void showDialogView(ISDPMessage sdpMessage) {
        if (sdpMessage == null) {
            return;
        }
        if (!mIsInit) {
            mIsInit = true;
            // The flag is set before building, so a later call goes to reset even if building is
            // still under way.
            init(sdpMessage);
        } else {
            reset(sdpMessage);
        }
    }

    private void init(ISDPMessage sdpMessage) {
        // The frame must exist first, because the reveal view is added into it.
        initFrameLayout();
        initRevealView();
        initDialogView(sdpMessage);
    }

    private void reset(ISDPMessage sdpMessage) {
        // Reinstalls the default dismiss listener, which may have been replaced through
        // setDialogDismissListener, before the dialog is shown again.
        refreshScene();
        if (mDialogView == null) {
            return;
        }
        mDialogView.setData(sdpMessage);
        mDialogView.show();
    }

    private void initFrameLayout() {
        mFrameLayout = new FrameLayout(mActivity);
        mFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mViewGroup.addView(mFrameLayout);
    }

    private void initRevealView() {
        if (!mIsReveal) {
            return;
        }
        mRevealView = new CircularRevealView(mActivity);
        mRevealView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mFrameLayout.addView(mRevealView);
    }

    private void initDialogView(ISDPMessage sdpMessage) {
        mDialogView = new ImportantMsgDialogView(mActivity);
        mDialogView.setData(sdpMessage);
        mDialogView.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (mDialogView == null) {
                    return;
                }
                if (mIsReveal) {
                    mIsReveal = false;//播放完毕之后 下次弹出对话框不再闪现

                    mDialogView.setBackgroundLight();

                    Animator logoAnim = mDialogView.getShowAnimation();

                    int[] viewLocation = new int[2];
                    mRevealView.getLocationOnScreen(viewLocation);
                    int[] logoLocation = mDialogView.getLogoCenterLocation();
                    // The logo centre relative to the reveal view's top-left corner, which becomes
                    // the circle's centre.
                    float offsetX = logoLocation[0] - viewLocation[0];
                    float offsetY = logoLocation[1] - viewLocation[1];
                    // The final radius is the larger distance from that centre to the view's
                    // top-left and bottom-left corners. For an offset of (300, 400) and a height
                    // of 1000, this is max(500, about 670.8).
                    float radiusMax = Math.max((float) Math.sqrt(offsetX * offsetX + offsetY * offsetY),
                            (float) Math.sqrt(offsetX * offsetX + (mRevealView.getHeight() - offsetY)
                                    * (mRevealView.getHeight() - offsetY)));
                    Animator revealAnim = mRevealView.getCircularRevealAnimation(offsetX, offsetY, 0, radiusMax);
                    AnimatorSet set = new AnimatorSet();
                    // The logo animation and the reveal run at the same time rather than in
                    // sequence.
                    set.playTogether(logoAnim, revealAnim);
                    set.start();
                } else {
                    mDialogView.setBackgroundDark();
                }
            }
        });
        resetDialogDismissListener();
        mDialogView.show();
    }

    /**
     * By default, dismissing removes the reveal view so it does not stay over the chat. A listener
     * set by a caller replaces this until the next reset.
     */
    private void resetDialogDismissListener() {
        setDialogDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mRevealView != null) {
                    mFrameLayout.removeView(mRevealView);
                    mRevealView = null;
                }
            }
        });
    }

    private void refreshScene() {
        if (mDialogView != null) {
            mDialogView.reset();
        }
        resetDialogDismissListener();
    }

    @Override
    public boolean isDialogShow() {
        return mDialogView != null && mDialogView.isShowing();
    }

    @Override
    public void setDialogConfirmEvent(View.OnClickListener listener) {
        if (mDialogView != null) {
            mDialogView.setConfirmEvent(listener);
        }
    }

    @Override
    public void setDialogDismissListener(DialogInterface.OnDismissListener listener) {
        // Does nothing before the dialog exists; the same holds for the confirm and dismiss
        // setters.
        if (mDialogView != null) {
            mDialogView.setOnDismissListener(listener);
        }
    }

    @Override
    public void dismissDialog() {
        if (mDialogView != null) {
            mDialogView.dismiss();
        }
    }

    @Override
    public void dismissDialogWithLogoView(View view) {
        if (mDialogView == null) {
            return;
        }
        if (view == null) {
            dismissDialog();
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Converts the view's top-left corner into its centre: a view at (100, 200) that is 40 by
        // 40 gives (120, 220).
        location[0] += view.getWidth() / 2;
        location[1] += view.getHeight() / 2;
        // Ratio of the target view's width to the logo's width, used as the end scale of the
        // shrink toward that view.
        float scale = view.getWidth() / (float) mDialogView.getLogoWidth();
        Animator transformAnim = mDialogView.getTransformAnimation(location, 1, scale);
        transformAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                //如果是频率跳转的。则直接移除
                if (mRevealView != null) {
                    mFrameLayout.removeView(mRevealView);
                    mRevealView = null;
                } else {
                    //如果不是频率跳转，则添加浅色背景
                    if (mDialogView != null) {
                        mDialogView.setBackgroundLight();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismissDialog();
                // The reveal view may already have been removed at the start; this also covers a
                // removal path that did not run.
                if (mRevealView != null) {
                    mFrameLayout.removeView(mRevealView);
                    mRevealView = null;
                }
            }
        });
        transformAnim.start();
    }

    @Override
    public void destroy() {
        // Calling destroy without an init does nothing. After a destroy, the next showDialogView
        // builds everything again.
        if (!mIsInit) {
            return;
        }
        mIsInit = false;
        if (mDialogView != null && mDialogView.isShowing()) {
            mDialogView.dismiss();
        }
        mDialogView = null;
        if (mRevealView != null) {
            mFrameLayout.removeView(mRevealView);
            mRevealView = null;
        }
        if (mFrameLayout != null) {
            mViewGroup.removeView(mFrameLayout);
            mFrameLayout = null;
        }
    }
}
