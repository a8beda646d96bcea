/*
 * Praise button built as a FrameLayout around one ImageView that plays a grow-then-shrink scale
 * animation and swaps between the normal and pressed praise drawables. Taps on the frame are
 * forwarded to the inner image, so a listener given through setPraiseOnClickListerner receives
 * taps anywhere on the button. updatePraise plays the animation and sets the icon for the given
 * praised state in one call.
 */
package com.nd.schoollife.ui.post.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import lib.dependency.nd.com.forumui.R;

/**
 * 点赞按钮的View，缩放效果
 */
public class PraiseIcon extends FrameLayout {

    /**
     * Built once in setupViews and reused on each call to showPraiseIvAnima.
     */
    private ScaleAnimation animExpand;

    private ImageView mPraiseIv;
    private Context mContext;
    private boolean mIsDoPraise;

    public PraiseIcon(Context context) {
        super(context);
        setupViews(context);
    }

    public PraiseIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public PraiseIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        mContext = context;
        View view = View.inflate(mContext, R.layout.forum_post_praise_icon_layout, this);
        mPraiseIv = (ImageView) view.findViewById(R.id.iv_praise_btn);
        // Forwards frame clicks to the image through performClick, so the image's listener handles
        // the tap.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPraiseIv != null) {
                    mPraiseIv.performClick();
                }
            }
        });
        // Grows the whole frame from 1.0x to 1.5x about its centre over 300 ms; on end a 100 ms
        // shrink from 1.2x to 1.0x is started on the frame.
        animExpand = new ScaleAnimation(
                1.0f, 1.5f, 1.0f, 1.5f,
                ScaleAnimation.RELATIVE_TO_SELF,
                0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animExpand.setDuration(300);
        animExpand.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                ScaleAnimation animationScale = new ScaleAnimation(
                        1.2f, 1.0f, 1.2f, 1.0f,
                        ScaleAnimation.RELATIVE_TO_SELF,
                        0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                animationScale.setDuration(100);
                startAnimation(animationScale);
            }
        });
    }

    public void showPraiseIvAnima(boolean showRasteToRed) {
        startAnimation(animExpand);
        if (mPraiseIv != null) {
            setPraiseIcon(showRasteToRed);
        }
    }

    /**
     * A null listener is ignored, so an existing listener cannot be cleared through this method.
     */
    public void setPraiseOnClickListerner(OnClickListener listener) {
        if (listener != null) {
            mPraiseIv.setOnClickListener(listener);
        }
    }

    /**
     * True selects the pressed drawable and false the normal one.
     */
    public void setPraiseIcon(boolean showRasteToRed) {
        if (showRasteToRed) {
            mPraiseIv.setImageResource(R.drawable.forum_ic_common_praise_pressed);
        } else {
            mPraiseIv.setImageResource(R.drawable.forum_ic_common_praise_normal);
        }
    }

    public void updatePraise(boolean isPraised) {
        showPraiseIvAnima(isPraised);
        mIsDoPraise = isPraised;
    }
}
