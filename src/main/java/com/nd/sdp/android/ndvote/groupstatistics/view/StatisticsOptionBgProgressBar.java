/*
 * Shows its drawable as a partial fill when that drawable is a ClipDrawable, mapping a fraction
 * from 0 to 1 onto the 0 to 10000 level range. It can also step the level down over time. A Timer
 * thread posts one message per tick, the Handler applies mNextPercent and lowers it by 0.01, and
 * stepping stops once the value falls below mEndPercent. mNextPercent is shared by both paths and
 * is what getCurrentProgress reports.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Timer;
import java.util.TimerTask;

public class StatisticsOptionBgProgressBar extends AppCompatImageView{

    private Timer mTimer;
    private TimerTask mTimerTask;
    private float mNextPercent = 1;
    private float mEndPercent;
    /**
     * Created with the constructing thread's looper, so timer ticks are applied on that thread
     * rather than on the Timer's background thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setProgressLevelLoop(mNextPercent);
        }
    };

    private static final int UPDATE_MSG_ID = 1;

    public StatisticsOptionBgProgressBar(Context context) {
        this(context, null);
    }

    public StatisticsOptionBgProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Images that are not a ClipDrawable are ignored and leave mNextPercent unchanged. Example:
     * 0.8 sets level 8000.
     */
    public void setProgressLevel(float percent){
        Drawable image = getDrawable();
        if (image instanceof ClipDrawable) {
            ((ClipDrawable) image).setLevel((int)(10000*percent));
            mNextPercent = percent;
            System.out.println("percent:" + percent);
        }
    }

    private void setProgressLevelLoop(float percent) {
        if (percent < mEndPercent) {
            mTimer.cancel();
            mHandler.removeMessages(UPDATE_MSG_ID);
        } else {
            setProgressLevel(percent);
            mNextPercent-=0.01f;
        }
    }

    public float getCurrentProgress() {
        return mNextPercent;
    }

    public void addProgressAnimation(float percent) {
        setProgressLevelAnimation(mNextPercent, percent);
    }

    public void startProgressAnimation(float percent) {
        setProgressLevelAnimation(1, percent);
    }

    private void setProgressLevelAnimation(float percent, float endPercent) {
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }

        mTimerTask = new MyTimerTask();
        mTimer = new Timer(true);
        mEndPercent = endPercent;
        mNextPercent = percent;
        // Ticks start at once. The period is 1000 ms divided by the span, so going from 1.0 to 0.5
        // gives 2000 ms per 0.01 step.
        mTimer.schedule(mTimerTask, 0, (long) (1000/Math.abs(endPercent - percent)));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resets to full, so a reattached bar reports a progress of 1.
        mNextPercent = 1;
        if (mTimer != null) {
            mTimer.cancel();
        }
        mHandler.removeMessages(UPDATE_MSG_ID);
    }

    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message = Message.obtain();
            message.what = UPDATE_MSG_ID;
            mHandler.sendMessage(message);
        }
    }
}
