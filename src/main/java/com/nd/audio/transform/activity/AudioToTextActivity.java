/*
 * Shows the speech-to-text result for one audio file, launched through start with the file path
 * and an optional MD5 in the intent. onCreate binds the views, reads the extras and hands the path
 * to a presenter. The presenter calls back onConvertBegin, onConvertResult and onConvertError, and
 * each callback makes exactly one of the converting panel, the text or the failure text visible.
 * Tapping the background, the cancel button or the failure text closes the screen. onDestroy tells
 * the presenter to quit.
 */
package com.nd.audio.transform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.audio.transform.common.BaseAudioCompatActivity;
import com.nd.audio.transform.presenter.IAudioToTextPresenter;
import com.nd.audio.transform.presenter.impl.AudioToTextPresenterImpl;
import com.nd.audio.transform.sdkimpl.R;

/**
 * 录音转文字界面.
 */
public class AudioToTextActivity extends BaseAudioCompatActivity implements IAudioToTextPresenter.IView, View.OnClickListener {

    /**
     * 录音文件路径.
     */
    public static final String KEY_AUDIO_PATH = "KEY_AUDIO_PATH";

    /**
     * 录音文件md5.
     */
    public static final String KEY_AUDIO_TO_TEXT_MD5 = "KEY_AUDIO_TO_TEXT_MD5";

    private TextView contentText;
    private TextView failedText;
    private Button cancelButton;
    private RelativeLayout convertingLayout;
    /**
     * Set only in parseIntent and only from a non-empty extra; otherwise it stays null.
     */
    private String audioPath;
    /**
     * May stay null, because start puts this extra only when it is non-empty.
     */
    private String audioMd5;
    private IAudioToTextPresenter presenter;

    /**
     * Copies the extras written by start into the fields; an empty path extra is ignored, while
     * the MD5 extra is copied as given.
     */
    private void parseIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            if (intent.hasExtra(KEY_AUDIO_PATH)) {
                String path = intent.getStringExtra(KEY_AUDIO_PATH);
                if (!TextUtils.isEmpty(path)) {
                    this.audioPath = path;
                }
            }

            if (intent.hasExtra((KEY_AUDIO_TO_TEXT_MD5))) {
                this.audioMd5 = intent.getStringExtra(KEY_AUDIO_TO_TEXT_MD5);
            }
        }
    }

    private void bindViews() {
        this.contentText = findViewById(R.id.tv_audio_translate_content);
        this.failedText = findViewById(R.id.tv_audio_convert_failed);
        this.cancelButton = findViewById(R.id.audio_sdk_convert_cancel);
        this.convertingLayout = findViewById(R.id.rl_converting);
        // All three result areas start hidden until the presenter's first callback picks one to
        // show.
        this.convertingLayout.setVisibility(View.INVISIBLE);
        this.contentText.setVisibility(View.INVISIBLE);
        this.failedText.setVisibility(View.INVISIBLE);
        this.findViewById(R.id.rl_audio_translate_root).setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.failedText.setOnClickListener(this);
    }

    /**
     * 启动本Activity
     *
     * @param context        上下文
     * @param audioId        语音文件路径
     * @param audioMd5Result 语音文件md5
     */
    public static void start(Context context, String audioId, String audioMd5Result) {
        // Bad input is only logged; nothing is launched and no exception reaches the caller.
        if (context == null) {
            Log.e("AudioToTextActivity", "context = null");
            return;
        }

        if (TextUtils.isEmpty(audioId)) {
            Log.e("AudioToTextActivity", "path 为空");
            return;
        }

        Intent intent = new Intent(context, AudioToTextActivity.class);
        intent.putExtra(KEY_AUDIO_PATH, audioId);
        if (!TextUtils.isEmpty(audioMd5Result)) {
            intent.putExtra(KEY_AUDIO_TO_TEXT_MD5, audioMd5Result);
        }

        // Launching from any context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Toasts through the application context, so the toast does not hold this Activity; a null
     * context does nothing.
     */
    public void display(Context context, int resStringId) {
        if (context == null) return;
        Context context1 = context.getApplicationContext();
        Toast.makeText(context1, resStringId, Toast.LENGTH_SHORT).show();
    }

    public void display(Context context, String msg) {
        if (context == null) return;
        Context context1 = context.getApplicationContext();
        Toast.makeText(context1, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The root, the failure text and the cancel button all just close the screen; clicks on
        // other views do nothing.
        if (viewId == R.id.rl_audio_translate_root || viewId == R.id.tv_audio_convert_failed
                || viewId == R.id.audio_sdk_convert_cancel) {
            this.finish();
        }
    }

    @Override
    public void onConvertBegin() {
        this.convertingLayout.setVisibility(View.VISIBLE);
        this.contentText.setVisibility(View.INVISIBLE);
        this.failedText.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onConvertError(String msg) {
        this.failedText.setText(msg);
        this.convertingLayout.setVisibility(View.INVISIBLE);
        this.contentText.setVisibility(View.INVISIBLE);
        this.failedText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConvertResult(String result) {
        // An empty or null result counts as a failure and shows the no-data message instead of
        // blank text.
        if (TextUtils.isEmpty(result)) {
            onConvertError(this.getString(R.string.audio_sdk_audio_no_data_failed));
            return;
        }

        this.contentText.setText(result);
        this.convertingLayout.setVisibility(View.INVISIBLE);
        this.contentText.setVisibility(View.VISIBLE);
        this.failedText.setVisibility(View.INVISIBLE);
        // Lets long results scroll inside the text view.
        this.contentText.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_sdk_activity_voice_translate);
        // Views must be bound before startTranslate runs, because the presenter calls
        // onConvertBegin from it synchronously and that callback touches these views.
        this.bindViews();
        this.parseIntent();
        this.presenter = new AudioToTextPresenterImpl(this);
        this.presenter.init(this);
        this.presenter.startTranslate(this.audioPath, this.audioMd5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes from the running conversion so its callbacks stop reaching the finished
        // screen.
        this.presenter.quit();
    }
}
