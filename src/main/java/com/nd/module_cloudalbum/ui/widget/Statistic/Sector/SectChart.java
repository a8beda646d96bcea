/*
 * Custom view that draws a ring-shaped pie chart of SectorItem data, with an animated sweep that
 * reveals the sectors. setData turns item values into angles through SectorItem.getDataWithPercent
 * and then raises small sectors to a 6 degree minimum. onSizeChanged derives the radii and
 * rectangles through initArea and starts the animator, whose updates store animatedValue and
 * invalidate. onDraw reads mList, both rectangles and animatedValue to draw each wedge and the
 * white divider lines, then draws a white center disc that hollows out the middle. When one item
 * takes the whole circle, a single full disc in its color replaces the wedges.
 */
package com.nd.module_cloudalbum.ui.widget.Statistic.Sector;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.nd.module_cloudalbum.R;

import java.util.ArrayList;

public class SectChart extends View {
	
	private int mWidth;
	private int mHeight;
	private Paint mPaint = new Paint();
	
	private float mOutRadius = 200;//外部扇形的半径
	private float mOutMaxRadius;//最大外部扇形的半径
	private float mInRadius = 100;//中间缝隙图形的半径
	private int mViewWidth;
	private int mViewHeight;
	private float outRadiusScale = 0.940397f;//外部大扇形区域半径计算因子
	private float inRadiusScale = 0.549669f;//中间空图形区域半径计算因子
	private int mIntCycleColor = 0xffffffff;//中间空部分图形的颜色值
	private Point mCenter = new Point();//中心点坐标
	private ArrayList<SectorItem> mList = new ArrayList<SectorItem>();//显示的数据列表
	private float mStartAngle = 135;//扇形的起始位置角度，以X轴正方向为基准
	private RectF mRectF = new RectF();//外部扇形的位置
	private RectF mMaxRectF = new RectF();//最外部扇形的位置
	private float animatedValue;//动画中间过程值
	private ValueAnimator animator;//动画
	private long animatorDuration = 2000;//动画时长,默认两秒钟
	private TimeInterpolator timeInterpolator = new AccelerateDecelerateInterpolator();//饼状图动画的加速减速插值器
	private boolean animatedFlag = true;//首次执行动画
	private int oneCircleColor;//全部一个数据的时候，饼状图显示的颜色

	public SectChart(Context context) {
		this(context, null);
	}

	public SectChart(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SectChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle, 0);
	}

    /**
     * 画单个扇形
     * @param canvas
     * @param startAngle 扇形的起始角度
     * @param angle 扇形的角度
     * @param item 扇形的数据
     * @param rect 扇形所在的区域
     * @param paint 画笔
     */
    private void drawArc(Canvas canvas,float startAngle,float angle,SectorItem item,RectF rect,Paint paint) 
    {
    	// Item colors are resource ids, resolved to ARGB on every draw. Passing true for useCenter
    	// fills a wedge back to the center, and the center disc later covers its inner part.
    	int color = getResources().getColor(item.getColor());
    	paint.setColor(color);
    	canvas.drawArc(rect, startAngle, angle, true, paint);
    }
    
    /**
     * 中心圆
     * @param canvas
     * @param center
     * @param paint
     */
	private void drawCenterCycle(Canvas canvas,Point center,Paint paint)
	{
		//画中心圆
    	paint.setColor(mIntCycleColor);
    	// This runs after canvas.restore, so only the translation applies. A disc of mInRadius
    	// covers the inner part of every wedge, which gives the ring look.
    	canvas.drawCircle(center.x,center.y, mInRadius,paint);
	}
    /**
     * 画分割区
     * @param canvas
     * @param startAngle 分割线的角度
     * @param paint
     */
    private void drawInterval(Canvas canvas,float startAngle,Paint paint){
    	//Draw the interval parts
		paint.setColor(0xffffffff);
		paint.setStrokeWidth(4);
		// The line runs from the center out to mOutMaxRadius, so it crosses both normal and
		// enlarged wedges. The angle is in the same rotated frame the arcs use.
		float x = mOutMaxRadius * (float) Math.cos(Math.toRadians(startAngle));
		float y = mOutMaxRadius * (float) Math.sin(Math.toRadians(startAngle));
		canvas.drawLine(0, 0, x, y,paint); 
	}
    
    /**
     * 画加粗的分割区
     * @param canvas
     * @param startAngle 分割线的角度
     * @param paint
     */
    private void drawBigInterval(Canvas canvas,float startAngle,Paint paint){
    	//Draw the interval parts
		paint.setColor(0xffffffff);
		// This draws the same line as drawInterval but 6 px wide instead of 4. onDraw uses it on
		// every edge that touches an enlarged maximum sector.
		paint.setStrokeWidth(6);
		float x = mOutMaxRadius * (float) Math.cos(Math.toRadians(startAngle));
		float y = mOutMaxRadius * (float) Math.sin(Math.toRadians(startAngle));
		canvas.drawLine(0, 0, x, y,paint); 
	}

    private boolean drawOneCircle(){
    	boolean oneCircle = false;//只有一个数据
    	if(mList == null){
    		return oneCircle;
    	}
    	for(SectorItem item:mList){
    		// A threshold just under 360 tolerates float rounding from getDataWithPercent. If
    		// several items qualify, the color of the last one is kept.
    		if(item.getAngle()>=359.999999){//获得单个数据所占角度
    			oneCircle = true;
    			oneCircleColor = item.getColor();
    		}
    	}
		return oneCircle;
    }
    
	private void init(Context context, AttributeSet attrs, int defStyle, int theme) {
		final TypedArray typedArray = context.obtainStyledAttributes(
				attrs, R.styleable.SectChart, defStyle, theme);
		final int N = typedArray.getIndexCount();
		for (int i = 0; i < N; ++i) {
			//暂无需要处理的自定义属性
		}
		typedArray.recycle();
		// One shared paint serves every shape; each helper sets its own color, and the dividers
		// their stroke width, just before drawing.
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);

	}
	
	/**绘制首次显示出来的过程动画*/
	private void initAnimator(long duration){
		// The animator is built once and then reused. A later call cancels a running sweep, and
		// the range is reset from the current mStartAngle so the sweep restarts from nothing.
		if(animator==null){
			// Range follows the start angle: onDraw subtracts the start angle, so the revealed
			// sweep runs from 0 to 360.
			animator = ValueAnimator.ofFloat(135, 495).setDuration(duration);
			animator.setInterpolator(timeInterpolator);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					// Each frame stores the current angle and redraws. With the
					// accelerate-decelerate interpolator, the sweep moves slowly at both ends of
					// the 2000 ms default.
					animatedValue = (Float)animation.getAnimatedValue();
					invalidate();
				}
			});
		}else if(animator.isRunning()){
			animator.cancel();
		}
		animator.setFloatValues(mStartAngle, mStartAngle + 360);
		animator.start();
	}
	
	private void initArea(){
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();
		
		// Sizes exclude padding; onDraw adds the left and top padding back when it translates to
		// the center.
		mViewWidth = mWidth = getWidth() - paddingLeft - paddingRight;
		mHeight = getHeight() - paddingBottom - paddingTop;
		mViewHeight = mHeight;
		
		// The integer division happens before scaling. A 301x400 content area gives half-size 150,
		// so the outer radius is about 141.06, the max radius 150 and the inner radius about
		// 82.45.
		mOutRadius = (Math.min(mWidth, mHeight) / 2 ) * outRadiusScale;
		mOutMaxRadius = Math.min(mWidth, mHeight)/2;
		mInRadius = (Math.min(mWidth, mHeight) / 2 ) * inRadiusScale;
		//画外扇形的位置
		mRectF.left = -mOutRadius;
		mRectF.top = -mOutRadius;
		mRectF.right = mOutRadius;
		mRectF.bottom = mOutRadius;
		
		//画最大扇形的位置
		mMaxRectF.left = -mOutMaxRadius;
		mMaxRectF.top = -mOutMaxRadius;
		mMaxRectF.right = mOutMaxRadius;
		mMaxRectF.bottom = mOutMaxRadius;
		
		//画中心位置
		mCenter.x = 0;
		mCenter.y = 0;
	}
	
	private int measureDimension(int measureSpec) {
		// The 200 px fallback applies unless the size is exact: AT_MOST 150 gives 150, AT_MOST 500
		// gives 200, and UNSPECIFIED gives 200.
		int result = 200;

		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		switch (specMode) {
		// MeasureSpec.EXACTLY表示精确大小
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		// 不能超过所给的空间
		case MeasureSpec.AT_MOST:
			result = Math.min(result, specSize);
			break;
		// 未限定大小，使用默认值
		case MeasureSpec.UNSPECIFIED:
			break;
		}
		return result;
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		float startAngle = mStartAngle;
		canvas.translate(getPaddingLeft() + mViewWidth/2, getPaddingTop() + mViewHeight/2); //将位置移动画纸的坐标点: 0,0
		// Saving before the rotation lets restore leave only the translation for the center disc.
		canvas.save();
		// Arcs are drawn from mStartAngle on a canvas already rotated by mStartAngle. With the
		// default 135, the first sector therefore begins 270 degrees clockwise from the positive
		// x-axis, which is straight up.
		canvas.rotate(mStartAngle);//旋转画纸
		if(drawOneCircle()){//如果所有数据只有一个，画圆形
			// animatedValue is 0 until the animator runs, so a negative sweep is clamped to an
			// empty arc.
			float sweep = animatedValue -startAngle;
			if(sweep<=0) sweep = 0;
			mPaint.setColor(getResources().getColor(oneCircleColor));
			canvas.drawArc(mMaxRectF,startAngle,sweep, true, mPaint) ;
		}else if (mList != null && !mList.isEmpty()) {
			for (int j = 0; j < mList.size(); j++) {
				SectorItem item = mList.get(j);
				//设置动画
				float sweepAngle = 0;
				// A sector only grows once the sweep passes its start, and it stops 1 degree short
				// of its full angle, where the divider line sits. For angles 90 and 270 at
				// animatedValue = mStartAngle + 120, the first sweep is min(89, 120) = 89 and the
				// second is min(269, 30) = 30.
				float cal = Math.min(item.getAngle()-1, animatedValue-startAngle);
				if(cal>=0){
					sweepAngle = Math.min(item.getAngle()-1, animatedValue-startAngle);
				}
				// A maximum sector is drawn on the larger rectangle with a thick leading divider.
				// A sector that follows a maximum sector keeps the normal radius but also gets a
				// thick divider.
				if(mList.get(j).isMax()){//是最大值的扇形,画更大的扇形
					drawArc(canvas,startAngle,sweepAngle,mList.get(j),mMaxRectF,mPaint);
					drawBigInterval(canvas,startAngle, mPaint);
				}else if(j-1<0||!mList.get(j-1).isMax()){//显示正常扇形
					drawArc(canvas,startAngle,sweepAngle,mList.get(j),mRectF,mPaint);
					drawInterval(canvas,startAngle, mPaint);
				}else{//上一个是最大扇形，画正常扇形和加粗的分割线
					drawArc(canvas,startAngle,sweepAngle,mList.get(j),mRectF,mPaint);
					drawBigInterval(canvas,startAngle, mPaint);
				}
					
				//设置下一个扇形起始角度
				startAngle+= mList.get(j).getAngle();
			}
			// The closing divider at the chart's start edge borders both the first and the last
			// sector, so it is thick if either of them is a maximum sector.
			if(!mList.get(0).isMax()&&!mList.get(mList.size()-1).isMax()){
				drawInterval(canvas,mStartAngle, mPaint);//最后一个角度
			}else {
				drawBigInterval(canvas,mStartAngle, mPaint);//最后一个角度
			}
		}
		canvas.restore();
		// The disc is drawn last, so it sits on top of the wedges and dividers.
		drawCenterCycle(canvas,mCenter,mPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSize = measureDimension(widthMeasureSpec);
		int heightSize = measureDimension(heightMeasureSpec);
		// Each side is measured on its own, so the view need not be square; initArea uses the
		// smaller side.
		setMeasuredDimension(widthSize, heightSize);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh){
		super.onSizeChanged(w, h, oldw, oldh);
		initArea();
		if(animatedFlag){
			initAnimator(animatorDuration);
		}else{
			animatedValue = 360;
		}
	}
	
	private void reCalculate(ArrayList<SectorItem> data, float min, int count, float num) {
		// len is the angle left over once count sectors have taken min each. Each larger sector is
		// scaled by len/num so their proportions hold. For angles 3, 57 and 300 with min 6: count
		// = 1, num = 357 and len = 354, so 57 becomes about 56.52 and 300 about 297.48, and the
		// total stays 360.
		float len = 360 - min * count;
		for (int i = 0; i < data.size(); i++) {
			float current = data.get(i).getAngle();
			if (current > min) {
				data.get(i).setAngle(current / num * len);
			}
		}
	}
	
	/**
	 * 显示最小扇形，将不够最小扇形的进行等比例放大，并等比例缩小相应的其他扇区
	 */
	private void setShowMiniItemArray(ArrayList<SectorItem> data, float min) {

		if (data == null) {
			return;
		}
		int count = 0;
		float num = 0;
		for (int i = 0; i < data.size(); i++) {// 确定需要最小缩放扇区的个数
			float sweepAngle = data.get(i).getAngle();
			// Items with a value of 0 or less keep their angle and are neither raised nor counted.
			// An angle exactly equal to min is neither counted nor added to num.
			if(data.get(i).getValue()>0){
				if (sweepAngle < min) {
					data.get(i).setAngle(min);
					count++;
				} else if (sweepAngle > min) {
					num += data.get(i).getAngle();
				}
			}
			
		}
		reCalculate(data, min, count, num);
	}

	/**
	 * 设置饼状图的数据，计算各扇区的角度并保证最小扇区的显示
	 * @param list
	 */
	public void setData(ArrayList<SectorItem> list) {
		// getDataWithPercent returns the same list with its angles and max flags set, or null for
		// a null or empty list. A null mList makes onDraw draw only the center disc.
		this.mList = (ArrayList) SectorItem.getDataWithPercent(list);
		// 6 is the minimum sector angle in degrees.
		setShowMiniItemArray(this.mList, 6);
		// This only redraws; the sweep animation is started from onSizeChanged.
		invalidate();
	}
	
	public void setStartAngle(float startAngle){
		// The angle is wrapped into 0..360 inclusive, for example -30 becomes 330 and 725 becomes
		// 5. It is read at the next draw and the next animator start; no redraw is requested here.
		while(startAngle<0){
			startAngle += 360;
		}
		while(startAngle>360){
			startAngle -= 360;
		}
		mStartAngle = startAngle;
	}

}
