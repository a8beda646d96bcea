/*
 * Adapts AudioTranOp to the string-based IAudioTranOpProvider interface. The language code is
 * mapped back to TargetLanguage, falling back to ZH when it matches none, and any exception from
 * the blocking recognition becomes a RemoteException carrying its message.
 */
package com.nd.audio.transform;

import android.content.Context;
import android.os.RemoteException;

public class AudioTranOpProvider implements IAudioTranOpProvider {

    private AudioTranOp mAudioTranOp = new AudioTranOp();

    @Override
    public String getTranslateObservable(Context context, String audioPath, String targetLanguage) throws RemoteException {
        try {
            return mAudioTranOp.getTranslateObservableSync(context, audioPath, TargetLanguage.getLanByValue(targetLanguage));
        } catch (Exception e) {
            e.printStackTrace();
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public void startAudioToTextActivity(Context context, String audioPath) {
        if (context == null) {
            return;
        }

        mAudioTranOp.startAudioToTextActivity(context, audioPath);
    }
}
