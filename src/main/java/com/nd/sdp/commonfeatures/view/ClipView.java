/*
 * Draws a half-transparent dark mask with a clear square window and a white border, and cuts that
 * square out of a full-screen screenshot. layoutClipArea must run before cropBitmap, since it sets
 * the frame bounds and bar heights that cropBitmap reads. Frame coordinates are relative to the
 * area below the status and action bars, and cropBitmap adds those heights back to map them into
 * screenshot coordinates.
 */
package com.nd.sdp.commonfeatures.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 用于剪切图片的View.特点：截取框居中，大小为屏幕宽度的0.618.
 */
public class ClipView extends View {

	/** 截取框的边界. */
	private int clipLeft, clipTop, clipRight, clipBottom;
	/** 截取框的宽度或高度. */
	private int clipSize;

	/**
	 * Screen size passed to layoutClipArea, not this view's measured size.
	 */
	private int viewWidth;
	private int viewHeight;
	/**
	 * Screen height minus both bar heights.
	 */
	private int contentHeight;

	/**
	 * Kept so cropBitmap can offset into screenshot coordinates.
	 */
	private int statusBarHeight;
	private int actionBarHeight;

	public ClipView(final Context context) {
		super(context);
	}

	public ClipView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public ClipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 依照对应大小的屏幕比例布局剪切框
	 *
	 * @param w
	 *            屏幕宽度
	 * @param h
	 *            屏幕高度
	 */
	public void layoutClipArea(int w, int h, int actionBarHeight,
								  int statusBarHeight) {
		viewWidth = w;
		viewHeight = h;

		this.actionBarHeight = actionBarHeight;
		this.statusBarHeight = statusBarHeight;

		// With a 1080x1920 screen, a 144 action bar and a 72 status bar: contentHeight 1704,
		// clipSize 667, left 206, top 518, right 873, bottom 1185.
		contentHeight = viewHeight
					- this.actionBarHeight - this.statusBarHeight;

		// 截取框大小为屏幕宽度的0.618
		clipSize = (int) (viewWidth * 0.618);
		// 截取框居中
		clipLeft = (viewWidth - clipSize) / 2;
		clipTop = (contentHeight - clipSize) / 2;

		clipRight = clipLeft + clipSize;
		clipBottom = clipTop + clipSize;

		// 绘制半透明遮罩层
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Bitmap 1
		Bitmap bitmap = Bitmap.createBitmap(viewWidth, contentHeight,
				Bitmap.Config.ARGB_8888);

		// 初始化
		Canvas bmpCanvas = new Canvas(bitmap);
		Rect bounds = new Rect(0, 0, viewWidth, contentHeight);

		// 第一步：画出半透明背景
		paint.setColor(0x7F000000);
		// 0x7F000000 is black at about half alpha, the dimming outside the frame.
		bmpCanvas.drawRect(bounds, paint);
		bmpCanvas.drawBitmap(bitmap, bounds, bounds, paint);
		bmpCanvas.saveLayer(new RectF(bounds), paint, Canvas.MATRIX_SAVE_FLAG
				| Canvas.CLIP_SAVE_FLAG
				| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
				| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
				| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		bmpCanvas.restore();
		// 清除掉所有属性设置
		paint.reset();

		// Bitmap2
		Bitmap bitmap2 = Bitmap.createBitmap(viewWidth, contentHeight,
				Bitmap.Config.ARGB_8888);
		Path path = new Path();
		Canvas canvas = new Canvas(bitmap2);
		Drawable drawable = new BitmapDrawable(bitmap);
        paint.setColor(0xFFFFFFFF);

		// 第二步：去掉中间的方框区域
		bounds = new Rect(0, 0, viewWidth, contentHeight);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		RectF circle = new RectF(clipLeft, clipTop, clipRight, clipBottom);
		path.addRect(circle, Path.Direction.CW);
		path.close();
		// An opaque white square is drawn first; the layer with the dim bitmap is then merged with
		// SRC_OUT on restore, so the mask stays outside the square and the inside is left clear.
		canvas.drawPath(path, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		drawable.setBounds(0, 0, viewWidth, contentHeight);

        canvas.saveLayer(new RectF(bounds), paint, Canvas.MATRIX_SAVE_FLAG
                | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

		drawable.draw(canvas);
	    canvas.restore();
		paint.reset();
		path.reset();
		// Its pixels now live in bitmap2.
		bitmap.recycle();
		// 第三步：绘制方框的边线
		Bitmap bitmap3 = Bitmap.createBitmap(viewWidth, contentHeight,
				Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap3);
		drawable = new BitmapDrawable(bitmap2);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(0xFFFFFFFF);
        RectF bounds2 = new RectF(0, 0, viewWidth, contentHeight);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // One pixel outside the window, so the 2 px stroke lies along the outer edge of the clear
        // area.
        RectF rect = new RectF(clipLeft - 1, clipTop - 1, clipRight + 1,
				clipBottom + 1);
		path.addRect(rect, Path.Direction.CW);
		path.close();
		canvas.drawPath(path, paint);
		// DST_OVER puts the masked bitmap2 beneath the border already drawn.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
		drawable.setBounds(0, 0, viewWidth, contentHeight);


		canvas.saveLayer(bounds2, paint,
				Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
						| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
						| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
						| Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        drawable.draw(canvas);
		canvas.restore();
		paint.reset();
		path.reset();
		// Its pixels now live in bitmap3.
		bitmap2.recycle();
		
		// The overlay is shown only as this view's background.
		BitmapDrawable drawable3 = new BitmapDrawable(bitmap3);
		// 将全部的信息保存在背景图片中
		this.setBackgroundDrawable(drawable3);


	}

	/**
	 * 截剪屏幕中的图片(在选择区域内).
	 *
	 * @param bitmap 屏幕截图
	 * @return 剪裁出的图片 (绘制的bitmap)
	 */
	public Bitmap cropBitmap(Bitmap bitmap) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0XFFFFFFFF);
        // Bar heights map the frame into screenshot rows, and the 3 px inset skips the border:
        // with the example layout, x 209, y 737, size 664.
        bitmap = Bitmap.createBitmap(bitmap, clipLeft+3,
                clipTop + actionBarHeight + statusBarHeight+3,
                clipSize-3,clipSize-3);
		// The output is clipSize square, so the clipSize-3 crop is stretched slightly by the
		// drawable bounds below.
		Bitmap bit = Bitmap.createBitmap(clipSize, clipSize,
				Bitmap.Config.ARGB_8888);
		Drawable drawable = new BitmapDrawable(bitmap);
        
		// 只保留方框内
		Canvas bmpCanvas = new Canvas(bit);
		RectF bounds1 = new RectF(0, 0, clipSize, clipSize);
		// 画方框，清除框外
		RectF circle = new RectF(0, 0, clipSize, clipSize);
		Path path = new Path();
		path.addRect(circle, Path.Direction.CW);

		path.close();
		bmpCanvas.drawPath(path, paint);
		// SRC_IN keeps the drawable only where the white square was drawn; that square fills the
		// whole bitmap, so the result is the stretched crop.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		drawable.setBounds(0, 0, clipSize, clipSize);
		bmpCanvas.saveLayer(bounds1, paint,
				Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
						| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
						| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
						| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		drawable.draw(bmpCanvas);
		bmpCanvas.restore();
		paint.reset();
		path.reset();
		return bit;
	}

}
