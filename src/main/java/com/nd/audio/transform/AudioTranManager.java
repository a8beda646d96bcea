/*
 * Gives callers one shared entry point. It looks up the first IAudioTranOpProvider that
 * AudioServiceLoaderUtils returns and forwards translation or dialog requests to it once
 * storage-read permission is held. Both public methods go through PermissionChecker, which may
 * start a permission request and report false; in that case the work is not done.
 */
package com.nd.audio.transform;

import android.Manifest;
import android.content.Context;
import android.os.RemoteException;

import com.nd.audio.safety.PermissionChecker;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class AudioTranManager {

    private static final String PLUGIN_NAME = "com.nd.sdp.android.plugin.dynamicbinder.audio_tran";
    private static final String BIND_PROVIDER_NAME = "com.nd.audio.transform.AudioTranOpBinderProvider";

    private static AudioTranManager sInstance = new AudioTranManager();

    private AudioTranManager() {
    }

    /**
     * get instance of AudioTranManager
     * @return AudioTranManager
     */
    public static AudioTranManager getInstance() {
        return sInstance;
    }

    /**
     * 异步转换音频文件
     *
     * @param audioPath 音频文件路径
     * @param targetLanguage 目标语言 中文或英文
     */
    public Observable<String> getTranslateObservable( final Context context, final String audioPath, final TargetLanguage targetLanguage) {
        // The permission check runs on the caller's thread as soon as this method is called,
        // because Observable.just evaluates its argument up front; subscribing only delivers the
        // resulting boolean.
        return Observable.just(PermissionChecker.requestPermissionsIfNeeded(context,
            new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }))
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(Schedulers.io())
        .map(new Func1<Boolean, String>() {
            @Override
            public String call(Boolean hasPermission) {
                if (!hasPermission) {
                    throw new RuntimeException("Permission denied");
                }
                IAudioTranOpProvider provider = getAudioTranDataProvider(context);
                if (provider == null) {
                    throw new RuntimeException("No Data");
                }

                try {
                    return provider.getTranslateObservable(context, audioPath, targetLanguage.getLan());
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /* 启动转文字对话框 */
    public void startAudioToTextActivity(final Context context, String audioPath) {
        IAudioTranOpProvider provider = getAudioTranDataProvider(context);
        if (provider == null) {
            return;
        }
        // The provider is resolved before the permission check, so with no provider no permission
        // request is shown.
        if (!PermissionChecker.requestPermissionsIfNeeded(context,
            new String[] { Manifest.permission.READ_EXTERNAL_STORAGE })) {
            return;
        }

        provider.startAudioToTextActivity(context, audioPath);
    }

    private IAudioTranOpProvider getAudioTranDataProvider(Context context) {
        if (context == null) {
            return null;
        }

        List<IAudioTranOpProvider> list = AudioServiceLoaderUtils.getFromServiceLoader(IAudioTranOpProvider.class);
        // Only the first loaded provider is used; a null or empty list yields null.
        return list != null && list.size() > 0 ? list.get(0) : null;
    }
}
