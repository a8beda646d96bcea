/*
 * Runs one speech-to-text conversion for the view and streams partial text back to it.
 * startTranslate cancels any earlier subscription, clears the accumulated text, picks English or
 * Chinese from the app's accept-language and subscribes to the conversion observable. quit cancels
 * the current subscription. Results arrive as pieces that are appended to one buffer, and the view
 * always receives the full text so far.
 */
package com.nd.audio.transform.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.cloud.SpeechError;
import com.nd.audio.transform.AudioTranOp;
import com.nd.audio.transform.TargetLanguage;
import com.nd.audio.transform.presenter.IAudioToTextPresenter;
import com.nd.audio.transform.sdkimpl.R;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import rx.Subscriber;
import rx.Subscription;

public class AudioToTextPresenterImpl implements IAudioToTextPresenter {

    private IView view;
    private StringBuilder resultBuilder = new StringBuilder();
    private Subscription subscription;

    public AudioToTextPresenterImpl(IView view) {
        this.view = view;
    }

    private void publishResult(String newText) {
        if (this.view != null) {
            view.onConvertResult(newText);
        }
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void quit() {
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
    }


    @Override
    public void startTranslate(String audioPath, String audioMd5) {
        if (this.view != null) {
            this.view.onConvertBegin();
        }

        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
        // The buffer is shared with the subscriber callbacks, so it must be cleared before a new
        // run, or old text would be prepended to the new result.
        resultBuilder.setLength(0);


        TargetLanguage target = TargetLanguage.ZH;
        String lang = ClientResourceUtils.getAppMafAcceptLanguage();
        // Any language starting with "en" selects English; everything else falls back to Chinese.
        if (lang.startsWith("en")) {
            target = TargetLanguage.EN;
        }

        this.subscription = new AudioTranOp().getTranslateObservable(view.getContext(), audioPath, target)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // Completion without any text is reported as the no-data error; otherwise
                        // the last onNext has already shown the result.
                        if (TextUtils.isEmpty(resultBuilder)) {
                            view.onConvertError(view.getContext().getString(R.string.audio_sdk_audio_no_data_failed));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof SpeechError) {
                            SpeechError speechError = (SpeechError) e;
                            // This one error code is shown as the no-data message; any other
                            // speech error shows the SDK's own description.
                            if (speechError.getErrorCode() == 10118) {
                                view.onConvertError(view.getContext().getString(R.string.audio_sdk_audio_no_data_failed));
                            } else {
                                view.onConvertError(speechError.getPlainDescription(true));
                            }
                            return;
                        }

                        String errorMsg = e.getMessage();
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = view.getContext().getString(R.string.audio_sdk_audio_to_text_failed);
                        }
                        view.onConvertError(errorMsg);
                    }

                    @Override
                    public void onNext(String s) {
                        // Empty pieces are dropped; each non-empty piece is appended and the whole
                        // text is republished, so the pieces "Hello" and then " world" show
                        // "Hello" and then "Hello world".
                        if (!TextUtils.isEmpty(s)) {
                            resultBuilder.append(s);
                            publishResult(resultBuilder.toString());
                        }
                    }
                });
    }
}
