/*
 * Clickable container holding a refresh icon that spins while a refresh runs. A click asks the
 * registered listener whether to start; a true result starts an endless rotation, and the owner
 * calls stopRoting when the work is done. The isRoting flag is the single guard that keeps clicks
 * from starting a second refresh and keeps the animation from restarting.
 */
package com.nd.schoollife.ui.common.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import lib.dependency.nd.com.forumui.R;

/**
 * Desc:  自定义刷新Button
 */
public class RefreshBtn extends RelativeLayout {
    /**
     * One rotation cycle lasts 1200 ms. The linear interpolator keeps the speed constant, so the
     * -720 degree sweep is two full counter-clockwise turns per cycle.
     */
    static final int ROTATION_ANIMATION_DURATION = 1200;
    static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

    private final Animation mRotateAnimation;

    private final Matrix mHeaderImageMatrix;
    private ImageView mImageView;
    private Context mContext;

    private RefreshBtnOnClickListener mOnClickListener;
    /**
     * True from refreshingImpl until stopRoting. It is read by the click handler and exposed
     * through isRoting().
     */
    private boolean isRoting = false;

    public RefreshBtn(Context context) {
        this(context, null);
    }

    public RefreshBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();

        // With the MATRIX scale type and an identity matrix, the icon is drawn at its own size
        // from the top-left. The spin comes from the view animation, not from this matrix.
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        mHeaderImageMatrix = new Matrix();
        mImageView.setImageMatrix(mHeaderImageMatrix);

        // Create Rotate Animation for the refresh icon
        mRotateAnimation = new RotateAnimation(0, -720, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
        // Repeats until stopRoting clears it, spinning around the icon's centre. RESTART jumps
        // back to 0 degrees each cycle, which is invisible because -720 is a whole number of
        // turns.
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
    }

    public boolean isRoting() {
        return isRoting;
    }

    public void setRefreshOnClickListener(RefreshBtnOnClickListener listener) {
        mOnClickListener = listener;
    }

    private void initView() {
        // Inflated without a parent, so the root's XML layout params are dropped and addView
        // supplies default ones. The centre gravity keeps it in the middle of this layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.forum_refresh_btn, null);
        mImageView = (ImageView) view.findViewById(R.id.iv_refresh);
        setGravity(Gravity.CENTER);
        setClickable(true);
        addView(view);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while spinning or when no listener is set, so a second
                // refresh cannot begin until stopRoting runs.
                if (mOnClickListener != null && !isRoting) {
                    if (mOnClickListener.onRefreshOnClick(RefreshBtn.this)) {
                        refreshingImpl();
                    }
                }
            }
        });
    }

    /**
     * Can also be called directly to show the spinning state without a click. Repeated calls while
     * spinning do nothing.
     */
    public void refreshingImpl() {
        if (!isRoting) {
            isRoting = true;
            mImageView.startAnimation(mRotateAnimation);
        }
    }

    /**
     * May be called when not spinning; it then only resets the matrix and the flag.
     */
    public void stopRoting() {
        mImageView.clearAnimation();
        resetImageRotation();
        isRoting = false;
    }

    /**
     * Resets the image rotation
     */
    private void resetImageRotation() {
        if (null != mHeaderImageMatrix) {
            mHeaderImageMatrix.reset();
            mImageView.setImageMatrix(mHeaderImageMatrix);
        }
    }

    public interface RefreshBtnOnClickListener {
        public boolean onRefreshOnClick(RefreshBtn refreshBtn);
    }
}
