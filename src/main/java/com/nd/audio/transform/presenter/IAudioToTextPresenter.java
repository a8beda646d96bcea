package com.nd.audio.transform.presenter;

import android.content.Context;

/**
 * Converts an audio file to text for the audio-to-text screen.
 */
public interface IAudioToTextPresenter {
    void init(Context context);

    void quit();

    void startTranslate(String audioPath, String audioMd5);

    /** The screen that shows the conversion. */
    interface IView {
        Context getContext();

        void onConvertBegin();

        void onConvertError(String msg);

        void onConvertResult(String result);
    }
}
