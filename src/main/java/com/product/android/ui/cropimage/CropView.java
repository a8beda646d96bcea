/*
 * Overlay view that draws the square crop frame the activity cuts from. The side is the shorter
 * screen dimension, read from display metrics at construction; the position is fixed on first draw
 * from the view's own size. Outside the square is dimmed with translucent black and the square is
 * outlined in white. cropLeft, cropTop and cropSize are public so CropImageActivity can cut the
 * same square from a window capture; the two offsets stay 0 until the first draw.
 */
package com.product.android.ui.cropimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 剪切区域view
 * 
 * 
 */
public class CropView extends View {
	/*
	 * 全局成员变量
	 */
	private final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
	private int viewWidth;
	private int viewHeight;
	private int screenWidth = displayMetrics.widthPixels;
	private int screenHeight = displayMetrics.heightPixels;
	/**
	 * Fixed at construction from the screen size, not the view size, so the frame does not change
	 * on later layouts.
	 */
	public final int cropSize = (screenWidth < screenHeight) ? screenWidth
			: screenHeight;

    /**
     * Makes the frame position be computed only once, on the first draw.
     */
    private boolean firstDraw = true;
    private Paint fillPaint = new Paint();
    private Paint linePaint = new Paint();
    public int cropLeft;
    public int cropTop;

    /**
     * 构造方法。
     * 
     * @param context 上下文
     */
    public CropView(Context context) {
        super(context);
    }

    /**
     * 构造方法。
     * 
     * @param context 上下文
     * @param attr 属性
     */
    public CropView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * 构造方法。
     * 
     * @param context 上下文
     * @param attr 属性
     * @param defStyle 风格
     */
    public CropView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    /**
     * 在画布显示。
     * 
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 初始显示剪切框的尺寸
        if (firstDraw) {
            // 获得view的宽度和高度
            viewWidth = this.getWidth();
            // The frame is centred, or pinned to 0 when the view is smaller than the square; a
            // 1080 by 1794 view with cropSize 1080 gives cropLeft 0 and cropTop 897 - 540 = 357.
            viewHeight = this.getHeight();

            // 设定剪切框距离左端的距离
            cropLeft = (viewWidth - cropSize) < 0 ? 0 : (viewWidth - cropSize) / 2;
            // 设定剪切框距离顶部的距离
            cropTop = (viewHeight - cropSize) < 0 ? 0 : viewHeight / 2 - cropSize / 2;
            // 设定初始化标识
            firstDraw = false;
        }

        // 画灰色部分的图
        fillPaint.setColor(0x67000000);
        // Four rectangles dim the areas above, left of, right of and below the frame, reaching to
        // the screen edges.
        canvas.drawRect(0, 0, screenWidth, cropTop, fillPaint);
        canvas.drawRect(0, cropTop, cropLeft, cropTop + cropSize, fillPaint);
        canvas.drawRect(cropLeft + cropSize, cropTop, screenWidth, cropTop + cropSize,
                fillPaint);
        canvas.drawRect(0, cropTop + cropSize, screenWidth, screenHeight, fillPaint);

        // 画四边框
        linePaint.setColor(0xffffffff); // 白色
        // This 3-pixel stroke is what cropBitmap's 3-pixel inset keeps out of the cropped image.
        linePaint.setStrokeWidth(3); // 线宽

        // 左边和上边
        canvas.drawLine(cropLeft, cropTop, cropLeft, cropTop + cropSize, linePaint);
        canvas.drawLine(cropLeft, cropTop, cropLeft + cropSize, cropTop, linePaint);

        // 右边和下边
        canvas.drawLine(cropLeft + cropSize, cropTop, cropLeft + cropSize, cropTop + cropSize,
                linePaint);
        canvas.drawLine(cropLeft, cropTop + cropSize, cropLeft + cropSize, cropTop + cropSize,
                linePaint);
    }
}
