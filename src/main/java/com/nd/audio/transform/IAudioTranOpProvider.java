/*
 * Contract resolved through the service loader: one method returns the whole recognized text
 * synchronously, and the other opens the audio-to-text screen.
 */
package com.nd.audio.transform;

import android.content.Context;
import android.os.RemoteException;

public interface IAudioTranOpProvider{
    public String getTranslateObservable(final Context context, final String audioPath,
                                         String targetLanguage) throws RemoteException;

    public void startAudioToTextActivity(Context context, String audioPath);
}
