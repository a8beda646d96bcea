/*
 * A verification-code field with a resend button that swaps into a 60-second countdown. Tapping
 * send hides the keyboard and calls the resend listener; resetTimer then starts the countdown. A
 * Handler posts a runnable once per second, which advances mSecondPast and updates the label, and
 * stopTimer at the end restores the send button. mIsRunning, mSecondPast and mCurTime hold the
 * countdown state. recordTimer and resetTimerRemain pause and resume it using wall-clock time, and
 * the getters and setters let a caller read or restore these values.
 */
package com.nd.sdp.uc.adapter.ui.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.uc.adapter.R;

import java.util.Date;

/**
 * 验证码输入框
 */
public class InputMsgCodeView extends LinearLayout {

    private EditText mEtMsgCode;   //验证码
    private TextView tvCountDown;  //倒计时
    private TextView tvSend;       //发送验证码

    private IDoResendCodeListener mDoResendListener;
    private IDoFinshSubmitListener mDoFinishListener;

    /**
     * Total countdown length in seconds; the label shows this number minus mSecondPast.
     */
    private final int RESEND_SECOND = 60;
    /**
     * Created on the thread that builds the view, so every tick runs on that thread's looper and
     * may touch the views directly.
     */
    private Handler handler = new Handler();
    private final int MILLI_SECONDS_PER_SECOND = 1000;
    private int mSecondPast = 0;  //第几秒
    private boolean mIsRunning = false;
    /**
     * Wall-clock time in milliseconds saved by recordTimer or setCurTime; resetTimerRemain
     * measures the pause from this value.
     */
    private long mCurTime = 0;

    public static final int CODE_LENGTH = 4;  //验证码长度
    private Context mContext;

    public interface IDoResendCodeListener {
        void doResend();
    }

    public interface IDoFinshSubmitListener {
        void doFinshSubmit(String code);
    }

    public InputMsgCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public void initView() {
        LayoutInflater.from(mContext).inflate(getLayout(), this, true);
        mEtMsgCode = (EditText) findViewById(R.id.et_mobile_code);
        tvCountDown = (TextView) findViewById(R.id.tvCountDown);
        tvSend = (TextView) findViewById(R.id.tvSendCode);
        tvSend.setOnClickListener(reSendListener);
    }

    protected int getLayout() {
        return R.layout.uc_component_view_input_msg_code;
    }

    public void setCodeInputHint(int resId) {
        mEtMsgCode.setHint(resId);
    }

    public void setNextSubmitListener(IDoFinshSubmitListener listener) {
        mDoFinishListener = listener;
    }

    public void setResendListener(IDoResendCodeListener listener) {
        mDoResendListener = listener;
    }

    private OnClickListener reSendListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The keyboard is hidden before the resend callback runs.
            if (mContext != null && mEtMsgCode != null) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEtMsgCode.getWindowToken(), 0);
            }
            if (mDoResendListener != null) {
                mDoResendListener.doResend();
            }
        }
    };

    public void clearMsgCode() {
        if (mEtMsgCode != null) {
            mEtMsgCode.setText("");
        }
    }

    public void resetTimer(){
        // Guards against starting a second chain of posted ticks, which would make the countdown
        // run twice as fast.
        if (mIsRunning){
            return;
        }
        mIsRunning = true;
        resendCountDown();
    }

    public void resetTimerRemain(){

        if (!mIsRunning){
            return;
        }

        // For example, if 10 seconds had passed at recordTimer and 25.7 seconds elapsed since
        // then, interval is 25 and mSecondPast becomes 35, so the label shows 25. If mCurTime was
        // never set, the interval is huge and the timer stops.
        long curTime = new Date().getTime();
        int interval = (int)((curTime - mCurTime)/MILLI_SECONDS_PER_SECOND);
        mSecondPast += interval;

        if (mSecondPast > RESEND_SECOND){
            stopTimer();
        }else{
            tvCountDown.setText(String.format(mContext.getString(R.string.uc_component_resend_msg_code), RESEND_SECOND - mSecondPast));
            // The pending tick is removed before a new one is posted, so only one tick is ever
            // queued.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, MILLI_SECONDS_PER_SECOND);
        }
    }
    @Deprecated
    public void recordTimer(){
        if (!mIsRunning){
            return;
        }
        mCurTime = new Date().getTime();
        // Ticking stops while mIsRunning stays true, so resetTimerRemain and onAttachedToWindow
        // can resume it later.
        handler.removeCallbacks(runnable);
    }

    public void resendCountDown(){
        tvCountDown.setVisibility(VISIBLE);
        tvSend.setVisibility(GONE);
        // This method neither resets mSecondPast nor sets mIsRunning; resetTimer sets the flag,
        // and stopTimer zeroes the counter.
        tvCountDown.setText(String.format(mContext.getString(R.string.uc_component_resend_msg_code), RESEND_SECOND));
        handler.postDelayed(runnable, MILLI_SECONDS_PER_SECOND);
    }

    public void stopTimer(){
        tvSend.setVisibility(VISIBLE);
        tvCountDown.setVisibility(GONE);
        handler.removeCallbacks(runnable);

        // Clearing both fields lets the next resetTimer start again from the full 60 seconds.
        mSecondPast = 0;
        mIsRunning = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Ticking resumes where it stopped when the view is attached again. Time spent detached is
        // not counted here.
        if (mIsRunning) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, MILLI_SECONDS_PER_SECOND);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks from updating views that are no longer attached to a window.
        handler.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The first tick makes the value 1 and shows 59. The sixtieth tick reaches 60 and
            // stops instead of showing 0.
            mSecondPast++;
            if (mSecondPast < RESEND_SECOND) {
                tvCountDown.setText(String.format(mContext.getString(R.string.uc_component_resend_msg_code), RESEND_SECOND - mSecondPast));
                handler.postDelayed(this, MILLI_SECONDS_PER_SECOND);
            } else {
                stopTimer();
            }
        }
    };

    public int getSecondPast() {
        return mSecondPast;
    }

    /**
     * Together with setCurTime and setIsRunning, this writes the state read by the getters
     * directly, without touching the views or the handler.
     */
    public void setSecondPast(int mSecondPast) {
        this.mSecondPast = mSecondPast;
    }

    public long getCurTime() {
        return mCurTime;
    }

    public void setCurTime(long mCurTime) {
        this.mCurTime = mCurTime;
    }

    public boolean getIsRunning() {
        return mIsRunning;
    }

    public void setIsRunning(boolean mIsRunning) {
        this.mIsRunning = mIsRunning;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        mEtMsgCode.addTextChangedListener(textWatcher);
    }

    public String getMsgCode() {
        // Leading and trailing whitespace is trimmed from the returned code.
        return mEtMsgCode.getText().toString().trim();
    }
}
