/*
 * A horizontal LinearLayout that shows the important-message flash icon and exposes animators for
 * the owner to run. The icon is built from an inflated circle background, a lightning image and a
 * ring image. Both icon drawables are vector drawables tinted with the theme's chat time text
 * color, with fixed drawables as a fallback when creating them throws. Show, hide and dismiss
 * animators are built fresh on each call from the current width. The blink animator is created
 * once and reused: it pulses the ring, then wiggles the lightning while a different image is
 * swapped in.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.sdp.android.im.plugin.importantMsg.R;

public class ImportantFlashView extends LinearLayout {

    private RelativeLayout mRlFlash;
    private ImageView mIvFlash;
    private ImageView mIvCircle;

    private Animator mBlinkAnimator;

    public ImportantFlashView(Context context) {
        super(context);
        // Must run before init so the findViewById lookups find the inflated views.
        LayoutInflater.from(context).inflate(R.layout.important_msg_plugin_flash_view, this, true);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Clickable so taps on the icon are consumed by this view rather than passing to views
        // beneath.
        setClickable(true);

        mRlFlash = (RelativeLayout) findViewById(R.id.rl_flash);
        mIvFlash = (ImageView) findViewById(R.id.iv_flash);
        mIvCircle = (ImageView) findViewById(R.id.iv_circle);
        resetVectorDrawable();
    }

    /**
     * 设置 VectorDrawable 的 SkinColor
     */
    private void resetVectorDrawable() {
        resetRlFlashDrawable();
        resetIvFlashDrawable();
    }

    /**
     * 重置 图标中的圆
     */
    private void resetRlFlashDrawable() {
        try {
            VectorDrawableCompat vd = VectorDrawableCompat.create(getResources(),
                    R.drawable.important_msg_plugin_icon_importantmessage01_vector, getContext().getTheme());

            // A null result leaves the background from the layout untouched. Any exception instead
            // falls back to the non-vector drawable, set without a tint.
            if (vd != null) {
                // The attribute is resolved against the current theme to a color resource id, and
                // the chat skin utility turns that into the tint, so the icon matches the chat
                // time text.
                int idTextTimeColor = ThemeUtils.getAttrResourceId(getContext(), R.attr.im_chat_time_text_color);
                vd.setTint(ChatPartialSkinUtils.getColor(getContext(), idTextTimeColor));
                mRlFlash.setBackgroundDrawable(vd);
            }
        } catch (Exception e) {
            mRlFlash.setBackgroundResource(R.drawable.important_msg_plugin_icon_importantmessage01);
        }
    }

    /**
     * 重置 图标中的闪电
     */
    private void resetIvFlashDrawable() {
        try {
            VectorDrawableCompat vd = VectorDrawableCompat.create(getResources(),
                    R.drawable.important_msg_plugin_icon_importantmessage02_vector, getContext().getTheme());

            if (vd != null) {
                int idTextTimeColor = ThemeUtils.getAttrResourceId(getContext(), R.attr.im_chat_time_text_color);
                vd.setTint(ChatPartialSkinUtils.getColor(getContext(), idTextTimeColor));
                // Also called at the end of each blink's lightning animation, to put this tinted
                // image back in place of the one swapped in at its start.
                mIvFlash.setImageDrawable(vd);
            }
        } catch (Exception e) {
            mIvFlash.setImageResource(R.drawable.important_msg_plugin_icon_importantmessage02);
        }
    }

    /**
     * 获取 显示动画
     * @return 显示动画
     */
    public Animator getShowAnimation() {
        // Slides in from 1.5 widths to the right while fading in over 130 ms; e.g. a width of 40
        // px starts it 60 px to the right. Before layout getWidth is 0, so only the fade happens.
        PropertyValuesHolder tranX = PropertyValuesHolder.ofFloat(ImportantFlashView.TRANSLATION_X, getWidth() * 1.5f, 0);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(ImportantFlashView.ALPHA, 0, 1f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this, tranX, alpha);
        animator.setDuration(130);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    /**
     * 获取 隐藏动画
     * @return 隐藏动画
     */
    public Animator getHideAnimation() {
        // Mirror of the show animation: slides 1.5 widths to the right while fading out.
        PropertyValuesHolder tranX = PropertyValuesHolder.ofFloat(ImportantFlashView.TRANSLATION_X, 0, getWidth() * 1.5f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(ImportantFlashView.ALPHA, 1f, 0);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this, tranX, alpha);
        animator.setDuration(130);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    /**
     * 获取 取消动画
     * @return 取消动画
     */
    public Animator getDismissAnimation() {
        // Grows the view to 1.2 times its size during the first 20% of the 130 ms (about 26 ms),
        // then shrinks it to nothing. The scale stays at 0 after the animator ends until something
        // sets it again.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.2f, 1.2f),
                Keyframe.ofFloat(1f, 0f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.2f, 1.2f),
                Keyframe.ofFloat(1f, 0f));
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this, scaleX, scaleY);
        animator.setDuration(130);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    /**
     * 获取 闪烁动画
     * @return 闪烁动画
     */
    public Animator getBlinkAnimation() {
        // Cached, so every call returns the same AnimatorSet and playing it again restarts that
        // one instance. Its total length is 740 + 740 = 1480 ms, circle first, then lightning.
        if (mBlinkAnimator == null) {
            Animator circleAnimator = getCircleAnimation();
            Animator flashAnimator = getFlashAnimation();

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(circleAnimator, flashAnimator);
            mBlinkAnimator = animatorSet;
        }

        return mBlinkAnimator;
    }

    /**
     * 获取 图标中圆动画
     * @return 图标中圆动画
     */
    private Animator getCircleAnimation() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(ImportantFlashView.SCALE_X, 0, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(ImportantFlashView.SCALE_Y, 0, 1f);
        // The ring grows from nothing to full size while fading from opaque to clear.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(ImportantFlashView.ALPHA, 1f, 0);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mIvCircle, scaleX, scaleY, alpha);
        animator.setDuration(740);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The ring is made visible only while this view's own visibility is VISIBLE. It is
                // hidden again at the end either way.
                if (getVisibility() == View.VISIBLE) {
                    mIvCircle.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIvCircle.setVisibility(INVISIBLE);
            }
        });
        return animator;
    }

    /**
     * 获取 图标中闪电动画
     * @return 图标中闪电动画
     */
    private Animator getFlashAnimation() {
        // The lightning starts at 1.5 times its size, shrinks to 0.37 at 63.5% (about 470 ms) and
        // returns to 1. Its rotation swings to 13, -15 and 13 degrees, then settles at 0 by 89.1%
        // (about 659 ms); the linear interpolator keeps these keyframe times as given.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(SCALE_X,
                Keyframe.ofFloat(0f, 1.5f),
                Keyframe.ofFloat(0.635f, 0.37f),
                Keyframe.ofFloat(1f, 1f));

        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(SCALE_Y,
                Keyframe.ofFloat(0f, 1.5f),
                Keyframe.ofFloat(0.635f, 0.37f),
                Keyframe.ofFloat(1f, 1f));

        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(ImportantFlashView.ROTATION,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(0.081f, 13),
                Keyframe.ofFloat(0.351f, -15),
                Keyframe.ofFloat(0.621f, 13),
                Keyframe.ofFloat(0.891f, 0),
                Keyframe.ofFloat(1f, 0));
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mIvFlash, scaleX, scaleY, rotation);
        animator.setDuration(740);
        animator.setInterpolator(new LinearInterpolator());

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Swaps in a different lightning image while it moves. The end listener restores
                // the tinted vector.
                mIvFlash.setImageResource(R.drawable.important_msg_plugin_icon_importantmessage03);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                resetIvFlashDrawable();
            }
        });
        return animator;
    }

}
