/*
 * Draws a horizontal flash-sale progress bar whose centred label gives the sold count and the sold
 * percentage. The part of the label that lies over the filled area is drawn in a second colour.
 * setProgress stores a float percentage and the stock data. onDraw first draws the label in the
 * base colour, then redraws it into an offscreen bitmap. There a rectangle as wide as the progress
 * is painted with SRC_IN, so only the label pixels inside the filled area take the second colour,
 * and the bitmap is drawn over the bar.
 */
package com.nd.android.store.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.nd.android.store.R;
import com.nd.android.storesdk.bean.secondkill.SeckillGoodsLeft;

import java.text.NumberFormat;

public class SeckillProgressBar extends ProgressBar{
    private Paint mPaint;
    private Context mContext;
    private PorterDuffXfermode mPorterDuffXfermode;
    private float mProgress;
    private SeckillGoodsLeft mSeckillGoodsLeft;
    /**
     * Holds the label from the last draw. setProgress invalidates only while this is empty.
     */
    private String progressBarText = "";
    private NumberFormat numberFormat;
    
    public SeckillProgressBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        this.mContext = context;
        init();
    }
    public SeckillProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }
    /**
     * progress is a percentage from 0 to 100, since init sets max to 100. The base bar gets the
     * truncated int, and the float keeps the exact fill width for the overlay.
     */
    public synchronized void setProgress(float progress, SeckillGoodsLeft seckillGoodsLeft) {
        super.setProgress((int) progress);
        mProgress = progress;
        mSeckillGoodsLeft = seckillGoodsLeft;
        if(TextUtils.isEmpty(progressBarText)){
            invalidate();
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIconAndText(canvas);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10 dp at density
     * 2.0 gives 20.5, which becomes 20.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * The max of 100 makes progress a percentage. SRC_IN later keeps the overlay colour only where
     * text pixels already exist.
     */
    private void init() {
        setIndeterminate(false);//设置滚动条是否确定
        setMax(100);
        mPaint = new Paint();
        mPaint.setDither(true );
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(getResources().getDimension(R.dimen.store_seckill_progressbar_text));

        Typeface typeFace = Typeface.MONOSPACE;
        mPaint.setTypeface(typeFace);
        mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }
    /**
     * Resets the colour on every draw, because drawIconAndText leaves the paint set to the overlay
     * colour.
     */
    private void initForState() {
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.store_seckill_progressbar_text_origin));
    }
    
    /**
     * Returns an empty string for null data. Otherwise the percentage is sold divided by
     * (inventory + sold), with no decimals. For example, inventory 30 and sold 10 give 10 and 25.
     * A total of zero shows 0 and 100.
     */
    public String showProgressTip( SeckillGoodsLeft mSeckillGoodsLeft){
        StringBuilder progressBarText = new StringBuilder();
        if (mSeckillGoodsLeft != null) {
                int allCount = mSeckillGoodsLeft.getInventory() + mSeckillGoodsLeft.getSalevolume();
                if (numberFormat == null) {
                    numberFormat = NumberFormat.getInstance();
                    numberFormat.setMaximumFractionDigits(0);
                }
                if (allCount > 0) {
                    progressBarText = new StringBuilder(String.format(getResources().getString(R.string.store_goods_percent), 
                            String.valueOf(mSeckillGoodsLeft.getSalevolume()), String.valueOf(numberFormat.format((float) mSeckillGoodsLeft.getSalevolume() / (float) allCount * 100))));
                }else{
                    progressBarText = new StringBuilder(String.format(getResources().getString(R.string.store_goods_percent), 
                            String.valueOf(0), String.valueOf(100)));
                }
        }
        return progressBarText.toString();
        
    }
    
    //底部文字
    private void drawIconAndText(Canvas canvas) {
        initForState();
        progressBarText = showProgressTip(mSeckillGoodsLeft);
        Rect textBounds = new Rect();
        mPaint.getTextBounds(progressBarText,0, progressBarText.length(), textBounds);
        // getOffsetX returns textBounds.centerX(), so the text centre lands on the view centre.
        // Subtracting centerY, which is measured from the baseline, centres the text vertically.
        float x = (getWidth() / 2) - getOffsetX(textBounds.centerX(),true);
        int y = (getHeight() / 2) - textBounds.centerY();
        canvas.drawText(progressBarText, x, y, mPaint);//最基础的文字
        // An offscreen bitmap is needed so that SRC_IN keeps only the label pixels, not the bar
        // drawn beneath them.
        Bitmap mBitmap =  Bitmap.createBitmap(getWidth(), getHeight(),Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(mBitmap);
        tempCanvas.drawText(progressBarText, x, y, mPaint);
        mPaint.setXfermode(mPorterDuffXfermode);
        mPaint.setColor(getResources().getColor(R.color.store_seckill_progressbar_text_draw));//最上层的弹出层
        // The fill width is width × progress / 100. For example, a 200 px view at 25 gives 50 px.
        tempCanvas.drawRect(new RectF(0, 0,  getWidth()*mProgress/100 , getHeight() ), mPaint);
        canvas.drawBitmap(mBitmap, 0, 0, null);
        // The xfermode is cleared so the base-colour text on the next draw is drawn normally.
        mPaint.setXfermode(null);
        if (!mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
    }
    
    /**
     * Returns mx for both values of the flag.
     */
    private float getOffsetX(float mx , final boolean isShimeiEmoji){
        float x =0.0f;
        float sum = mx * 2.0f;
        if(isShimeiEmoji){
            x = sum/2;
        }else{
            x = sum/2;
        }
        return x;
    }
}
