/*
 * An edit text that draws a clear button as a bitmap inside its right padding and empties the text
 * when that button is tapped. Text and focus changes both go through refreshClearBtnVisible. It
 * wants the button shown only while the field is focused and non-empty, and it starts a grow or
 * shrink animator only when that state flips. onDraw polls whichever animator is running and
 * passes its 0..1 value to drawClear, invalidating until the animator ends. Both rectangles are
 * created only in onSizeChanged, so drawing and hit-testing the button depend on a layout pass
 * having happened.
 */
package com.nd.sdp.uc.adapter.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.nd.sdp.uc.adapter.R;

public class ClearEditText extends AppCompatEditText {
    private static final String TAG = "ClearEditText";
    private static final int CLEAR = R.drawable.general_search_icon_eliminate;
    /**
     * Gap in dp between the button and the right edge; it is also counted again on the button's
     * left side inside the reserved padding.
     */
    private static final int BUTTON_INTERVAL = 10;
    private static final int BUTTON_WIDTH = 20;
    private static final int ANIMATOR_TIME = 200;
    private int mPaddingRight;
    private DrawFilter mClearDrawFilter;
    private boolean isVisible = false;
    private int mInterval;
    private int mWidthClear;
    /**
     * Extra pixels reserved to the right of the button through addRight; they widen the padding
     * and move the button left by the same amount.
     */
    private int mRight = 0;

    /**
     * mClearBaseRect is the full-size button position used for hit-testing; mClearRect is scratch
     * space rewritten on every draw.
     */
    private Rect mClearRect;
    private Rect mClearBaseRect;
    private Bitmap mBitmapClear;
    private ValueAnimator mAnimatorGone;
    private ValueAnimator mAnimatorVisible;

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Example at density 2: dp2px(10) is 21 and dp2px(20) is 41, so the right padding becomes 41 +
     * 21 + 21 = 83 px.
     */
    private void init(Context context) {
        //获取图片
        mBitmapClear = createBitmap(CLEAR, context);
        //转换单位
        mInterval = dp2px(BUTTON_INTERVAL);
        mWidthClear = dp2px(BUTTON_WIDTH);
        //计算出paddingRight
        mPaddingRight = mWidthClear + mInterval + mInterval;
        // The two animators run opposite 0..1 scale ranges; nothing listens to them, and onDraw
        // reads their values each frame.
        mAnimatorGone = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(ANIMATOR_TIME);
        mAnimatorVisible = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(ANIMATOR_TIME);
        mClearDrawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //设置paddingRight
        setPadding(getPaddingLeft(), getPaddingTop(), mPaddingRight + this.mRight, getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Set after super.onDraw, so the anti-aliasing and bitmap filtering apply only to the
        // button bitmap drawn below.
        canvas.setDrawFilter(mClearDrawFilter);
        // invalidate schedules the next frame, which keeps the animation moving until the animator
        // stops; after that, isVisible alone decides whether the full-size button is drawn.
        if (mAnimatorVisible.isRunning()) {
            //显示动画正在进行
            float value = (float) mAnimatorVisible.getAnimatedValue();
            //绘制
            drawClear(value, canvas);
            //继续刷新
            invalidate();
        } else if (isVisible) {
            //显示动画结束后按原始大小绘制
            drawClear(1f, canvas);
        }
        // Because each start method ends the other animator first, this branch and the one above
        // never both draw in the same frame.
        if (mAnimatorGone.isRunning()) {
            //隐藏动画正在进行
            float value = (float) mAnimatorGone.getAnimatedValue();
            //绘制
            drawClear(value, canvas);
            //继续刷新
            invalidate();
        }
    }

    protected void drawClear(float x, Canvas canvas) {
        // dValue is how far each edge moves inward: with a width of 41 and x = 0.5, round(0.25 *
        // 41) = 10, so the rect shrinks by 10 px on every side around the same centre. The scroll
        // offsets offset the canvas translation, so the button stays fixed while the text scrolls.
        int dValue = Math.round((1f - x) * mWidthClear / 2f);
        mClearRect.right = mClearBaseRect.right - dValue + getScrollX();
        mClearRect.left = mClearBaseRect.left + dValue + getScrollX();
        mClearRect.top = mClearBaseRect.top + dValue + getScrollY();
        mClearRect.bottom = mClearBaseRect.bottom - dValue + getScrollY();
        canvas.drawBitmap(mBitmapClear, null, mClearRect, null);
    }

    private void startVisibleAnimator() {
        // end() jumps the other animator to its final value, so a show and a hide never overlap.
        endAnimator();
        mAnimatorVisible.start();
        invalidate();
    }

    private void startGoneAnimator() {
        endAnimator();
        mAnimatorGone.start();
        invalidate();
    }

    private void endAnimator() {
        mAnimatorGone.end();
        mAnimatorVisible.end();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refreshClearBtnVisible();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit test uses the unscaled base rect in view coordinates. Clearing the text
            // fires onTextChanged, which hides the button with the shrink animation. The event
            // still reaches super, so normal cursor and focus handling go on.
            if (isVisible && mClearBaseRect.contains(Math.round(event.getX()), Math.round(event.getY()))) {
                this.setError(null);
                this.setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        refreshClearBtnVisible();
    }

    private void refreshClearBtnVisible() {
        boolean visible;
        String inputStr = getText().toString();
        int length = inputStr.length();
        if (length < 1) {//如果内容为空
            visible = false;
        } else {//输入内容不为空
            visible = isFocused();
        }
        // Nothing happens when the state is unchanged, so repeated keystrokes don't restart the
        // animation.
        if (visible != isVisible) {
            //需要动画
            isVisible = visible;
            //播放动画
            if (visible) {
                //显示按钮
                startVisibleAnimator();
            } else {
                //隐藏按钮
                startGoneAnimator();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rect is computed from width and mRight at size-change time. A later addRight
        // call moves the button only after the next size change. The button is centred vertically.
        int right = getWidth() - mInterval - this.mRight;
        // Example: width 400, mInterval 21 and mRight 0 give right 379 and left 338; height 100
        // with a button width of 41 gives top 29 and bottom 70.
        int left = right - mWidthClear;
        int top = (getHeight() - mWidthClear) / 2;
        int bottom = top + mWidthClear;
        mClearBaseRect = new Rect(left, top, right, bottom);
        // This is a separate copy so drawClear can change it without moving the hit area.
        mClearRect = new Rect(left, top, right, bottom);
    }


    /**
     * The shake animation is built once and reused on every later call.
     */
    public void startShakeAnimation() {
        if (getAnimation() == null) {
            this.setAnimation(shakeAnimation(4));
        }
        this.startAnimation(getAnimation());
    }

    private Animation shakeAnimation(int CycleTimes) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // The view moves between 0 and 10 px along x; the CycleInterpolator makes it swing back
        // and forth 4 times over 500 ms.
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    public Bitmap createBitmap(int drawableID, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableID);
        drawable = DrawableCompat.wrap(drawable);
        // This runs from init during construction, so the tint is the hint colour at that moment.
        DrawableCompat.setTint(drawable, getCurrentHintTextColor()); //设置给定的色调
        return drawableToBitmap(drawable);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // The bitmap takes the drawable's intrinsic size and is scaled into the rect at draw time.
        // It keeps an alpha channel unless the drawable reports itself opaque.
        Bitmap bitmap = Bitmap
                .createBitmap(
                        width,
                        height,
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    protected int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before Math.round lifts the result by one at the halfway point; 10 dp at
        // density 1.5 gives 15.5 → 16.
        return Math.round(dpValue * scale + 0.5f);
    }

    protected int getInterval() {
        return mInterval;
    }

    protected int getWidthClear() {
        return mWidthClear;
    }

    protected void addRight(int right) {
        // Calls add up rather than replace, and the button rect only follows after the next size
        // change.
        this.mRight += right;
    }
}
