/*
 * Avatar widget that loads the sender avatar of a message into its ImageView and can build a
 * curved move animation toward a screen point. getTransformAnimation measures the offset from the
 * view's centre to the target and builds a quadratic path. A ValueAnimator walks that path with
 * PathMeasure, applying each point as translation, and hides the view when it ends. reset undoes
 * the translation and the hiding so the same view can be animated again.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.im.plugin.importantMsg.R;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 重要消息头像，可以执行平移动画
 */
public class ImportantMsgAvatarView extends RelativeLayout {
    private ImageView mIvAvatar;

    private ISDPMessage mData;

    public ImportantMsgAvatarView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.important_msg_plugin_avatar_view, this, true);
        init();
    }

    private void init() {
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
    }

    public void setData(ISDPMessage data) {
        mData = data;
        // A null message is stored, but no load runs, so the previously shown image stays in
        // place.
        if (mData == null) {
            return;
        }
        displayAvatar();
    }

    public ISDPMessage getData() {
        return mData;
    }

    private void displayAvatar() {
        NDAvatarLoader.with(getContext()).uid(mData.getSender()).into(mIvAvatar);
    }

    public void setClickEvent(View.OnClickListener listener) {
        mIvAvatar.setOnClickListener(listener);
    }
    
    public Animator getTransformAnimation(int[] pos) {
        return getBezierCurveAnimation(pos);
    }

    /**
     * @param pos 头像移动坐标系参考系，[0]为x，[1]为y
     * @return
     */
    private Animator getBezierCurveAnimation(final int[] pos) {
        int curPos[] = new int[2];
        getLocationOnScreen(curPos);
        // Converts the top-left screen location into the centre point, so the target lands under
        // the middle of the avatar.
        curPos[0] = curPos[0] + getWidth() / 2;
        curPos[1] = curPos[1] + getHeight() / 2;
        // Offsets are relative because they are applied as translation; e.g. centre (100,200) and
        // target (300,500) give targetX 200 and targetY 300.
        float targetX = pos[0] - curPos[0];
        float targetY = pos[1] - curPos[1];

        Path path = new Path();
        path.moveTo(0, 0);
        // The control point (0, 2*targetY) makes the path leave straight along y and then bend
        // sideways; with the numbers above, control (0,600) and end (200,300), y peaks at 400 when
        // t=2/3, then eases back to 300.
        path.quadTo(0, targetY + targetY - 0, targetX, targetY);
        
        final PathMeasure pathMeasure = new PathMeasure(path, false);
        // With a single value the animator runs from 0 to the path length, so animated values are
        // distances along the curve.
        ValueAnimator animator = ValueAnimator.ofFloat(pathMeasure.getLength());
        final float[] currentPos = new float[2];
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(INVISIBLE);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // Each distance is turned into a point on the path, so the view follows the curve
                // rather than a straight line.
                pathMeasure.getPosTan(animatedValue, currentPos, null);
                setTranslationX(currentPos[0]);
                setTranslationY(currentPos[1]);
            }
        });
        animator.setDuration(470);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    /**
     * Reverses both effects of the animation, the translation and the INVISIBLE set at its end;
     * without it a reused view would stay hidden and offset.
     */
    public void reset() {
        setTranslationX(0);
        setTranslationY(0);
        setVisibility(VISIBLE);
    }
}
