/*
 * A password field that draws an eye icon at its right edge and toggles between masked and plain
 * text when a touch ends inside that icon. init starts the field masked, passes the icon width
 * plus gap to addRight, and loads both bitmaps. onSizeChanged computes mVisibleRect, and onDraw
 * and onTouchEvent both use it. That rectangle is only assigned in onSizeChanged, so drawing and
 * touch handling depend on the view having been sized first.
 */
package com.nd.sdp.uc.adapter.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nd.sdp.uc.adapter.R;

/**
 * 带有清除符号的密码输入框
 */
public class PasswordEditText extends ClearEditText {

    /**
     * Drawable ids for the icon in each state. Inside this class these names hide the View.VISIBLE
     * and View.INVISIBLE constants.
     */
    private static final int VISIBLE =
            R.drawable.skin_uc_component_phonebingding_icon_password_visible;
    private static final int INVISIBLE =
            R.drawable.skin_uc_component_phonebingding_icon_password_invisible;

    /**
     * 是否显示密码
     */
    private boolean mIsVisible = false;

    private int mInterval;
    private int mWidth;

    private Rect mVisibleRect;

    private Bitmap mBitmapInvisible;
    private Bitmap mBitmapVisible;

    public PasswordEditText(Context context) {
        super(context);
        init(context);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.setSingleLine();
        // The field always starts masked, which matches mIsVisible starting as false.
        this.setTransformationMethod(PasswordTransformationMethod.getInstance());

        mWidth = getWidthClear();
        mInterval = getInterval();
        addRight(mWidth + mInterval);

        mBitmapInvisible = createBitmap(INVISIBLE, context);
        mBitmapVisible = createBitmap(VISIBLE, context);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        c.save();
        c.translate(getScrollX(), getScrollY());
        c.drawBitmap(mIsVisible ? mBitmapVisible : mBitmapInvisible, null, mVisibleRect, null);
        c.restore();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mVisibleRect.contains(Math.round(event.getX()), Math.round(event.getY()))) {
                mIsVisible = !mIsVisible;
                if (mIsVisible) {
                    // HideReturnsTransformationMethod shows the characters as typed, without
                    // masking.
                    setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        }

        // The event is always passed on, so normal editing touches such as placing the cursor
        // still work when the icon is tapped.
        return super.onTouchEvent(event);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A wider-than-tall bitmap is scaled to width mWidth with its aspect ratio kept. For
        // example, a 60x30 bitmap with mWidth 40 gives height 30 * (40 / 60) = 20. Otherwise the
        // height is getWidthClear(), the same value that mWidth was taken from.
        int height = mBitmapVisible.getWidth() > mBitmapVisible.getHeight() ?
                Math.round(mBitmapVisible.getHeight() * (mWidth * 1.f / mBitmapVisible.getWidth())) : getWidthClear();
        // Right-aligned with a gap of mInterval in view coordinates; onDraw offsets the canvas
        // by the scroll so it stays at the visible edge, and it is centred vertically.
        int left = this.getWidth() - mInterval - mWidth;
        int top = (this.getHeight() - height) / 2;
        // For a 400x100 view with mInterval 10, mWidth 40 and height 20: left = 350 and top = 40,
        // giving Rect(350, 40, 390, 60).
        mVisibleRect = new Rect(left, top, left + mWidth, top + height);
    }
}
