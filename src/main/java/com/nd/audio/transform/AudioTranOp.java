/*
 * Turns an audio file into text with a SpeechRecognizer and caches results in a database keyed by
 * the file's MD5 and language. Both public translate methods check the cache first. On a miss,
 * recognizeAudio converts non-wav input to a temporary wav, writes it to the recognizer in
 * 1024-byte frames and pushes each parsed partial result into a ReplaySubject; the final result
 * triggers saveResult. getTranslateObservable delivers the chunks on the main thread, while
 * getTranslateObservableSync blocks and concatenates them.
 */
package com.nd.audio.transform;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pair;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.nd.audio.transform.activity.AudioToTextActivity;
import com.nd.audio.transform.bean.Audio2TextResult;
import com.nd.audio.transform.common.MD5Utils;
import com.nd.audio.transform.db.AudioSdkDBUtils;
import com.nd.media.amr.Amr2WavDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.ReplaySubject;

public final class AudioTranOp {

    // 语音识别APPID
    private static final String APPID = "YOUR_IFLYTEK_APPID";

    /**
     * 从数据库查询是否已经记录
     *
     * @return key: resultString, value: md5Str
     */
    private Pair<String/* resultString */, String /* md5Str */> findCachedResult(Context context, String audioPath, TargetLanguage targetLanguage) {
        // 文件md5值
        String md5Str = null;
        // If hashing fails, md5Str stays null, which skips the lookup here and later makes
        // saveResult store nothing.
        try {
            md5Str = MD5Utils.getFileMd5(audioPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String resultStr = null;
        if (!TextUtils.isEmpty(md5Str)) {
            Audio2TextResult findResult = AudioSdkDBUtils.findResult(context, md5Str);
            // A stored row counts as a hit only when it was recognized in the same language;
            // otherwise the null result forces a new recognition.
            if (findResult != null &&  targetLanguage.getLan().equals(findResult.getLanguage())) {
                resultStr = findResult.getResult();
            }
        }
        return Pair.create(resultStr, md5Str);

    }

    /**
     * A path ending in .wav, in any letter case, is returned as is. Any other file is decoded with
     * Amr2WavDecoder into a new file in the app cache directory, named after the current time in
     * milliseconds.
     */
    final String convertToWav(Context context, String audioPath) {
        if (audioPath.toLowerCase().endsWith(".wav")) {
            return audioPath;
        }
        File file = new File(audioPath);
        File wavTempDir = context.getCacheDir();
        File wavFile = new File(wavTempDir, System.currentTimeMillis() + ".wav");
        if (wavFile.exists()) {
            wavFile.delete();
        }
        try {
            wavFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Amr2WavDecoder.convert(file.getPath(), wavFile.getPath());
        return wavFile.getPath();
    }

    /**
     * Joins the first candidate word of each entry in the ws array, e.g.
     * {"ws":[{"cw":[{"w":"ab"}]},{"cw":[{"w":"c"}]}]} gives abc. A parse error is printed, and
     * whatever was joined before it is returned, possibly an empty string.
     */
    final String parseResultJson(String resultString) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(resultString);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * Starts recognition at once on an io thread, before anyone subscribes, and returns a
     * ReplaySubject so late subscribers still receive every chunk. The subject completes only from
     * the recognizer's last result; the inner subscriber's onCompleted is ignored, and its errors
     * are forwarded to the subject.
     */
    private Observable<String> recognizeAudio(final Context context, final String audioPath, final String md5Str,
                                              final TargetLanguage targetLanguage) {
        final ReplaySubject<String> subject = ReplaySubject.create();

        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                try {
                    InitListener mInitListener = new InitListener() {

                        @Override
                        public void onInit(int code) {
                            Log.d("AudioTranManager", "SpeechRecognizer init() code = " + code);
                        }
                    };

                    SpeechUtility.createUtility(context, "appid=" + APPID);

                    // 创建SpeechRecognizer对象并设置听写参数
                    SpeechRecognizer mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
                    mIat.setParameter("audio_source", "-1");
                    mIat.setParameter("vad_eos", "10000");
                    mIat.setParameter("sample_rate", "8000");
                    mIat.setParameter("language", targetLanguage.getLan());// 设置识别语言

                    final StringBuilder resultBuilder = new StringBuilder();
                    int ret = mIat.startListening(new RecognizerListener() {

                        @Override
                        public void onVolumeChanged(int volume, byte[] bytes) {
                        }

                        @Override
                        public void onResult(RecognizerResult results, boolean isLast) {
                            String result = parseResultJson(results.getResultString());
                            resultBuilder.append(result);
                            subject.onNext(result);
                            // Only the final callback completes the subject and saves the
                            // concatenation of all chunks, so saveResult is reached only with the
                            // full text.
                            if (isLast) {
                                subject.onCompleted();
                                saveResult(context, md5Str, resultBuilder.toString(), targetLanguage);
                            }
                        }

                        @Override
                        public void onError(SpeechError error) {
                            // Recognizer errors go straight to the subject, bypassing the io
                            // subscriber.
                            subject.onError(error);
                        }

                        @Override
                        public void onEndOfSpeech() {
                        }

                        @Override
                        public void onBeginOfSpeech() {
                        }

                        @Override
                        public void onEvent(int i, int i1, int i2, Bundle bundle) {

                        }
                    });

                    // A non-zero code from startListening means no session began, so no audio is
                    // written.
                    if (ret != 0) {
                        subscriber.onError(new Throwable("error code " + ret));
                        return;
                    }

                    String wavPath = convertToWav(context, audioPath);
                    //获取录音文件数据
                    byte[] audioData = null;
                    try {
                        // The second argument deletes the file only when it is the temporary wav,
                        // so the caller's original file is kept.
                        audioData = readFileBytes(wavPath, !wavPath.equals(audioPath));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    // When the file could not be read, the open session is cancelled before the
                    // error is reported.
                    if (audioData == null) {
                        mIat.cancel();
                        subscriber.onError(new Throwable("audioData is null"));
                        return;
                    }

                    //把录音文件分批传入参数源
                    int frameLen = 1024;//每次写入1024字节
                    //最后一次缓冲区数据不足1024
                    int j = audioData.length / frameLen;
                    // Example: 2500 bytes gives j = 2, so frames at offsets 0 and 1024 are
                    // written, then the remaining 452 bytes from offset 2048; 700 bytes gives j =
                    // 0 and one write of all 700.
                    if (j == 0) {
                        mIat.writeAudio(audioData, 0, audioData.length);
                    } else {
                        int tempPosition = 0;
                        for (int i = 0; i < j; i++) {
                            mIat.writeAudio(audioData, tempPosition, frameLen);
                            tempPosition += frameLen;
                        }
                        if (audioData.length - tempPosition > 0) {
                            mIat.writeAudio(audioData, tempPosition, audioData.length - tempPosition);
                        }
                    }

                    // stopListening only marks the end of input; results keep arriving later
                    // through the listener, so completing this subscriber says nothing about
                    // recognition having finished.
                    mIat.stopListening();
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                subject.onError(e);
            }

            @Override
            public void onNext(String s) {

            }
        });

        return subject;
    }

    /**
     * Writes on an io thread and returns immediately. An empty hash skips the write, and database
     * exceptions are printed and swallowed, so a failed save only means the next request
     * recognizes the file again.
     */
    final void saveResult(final Context context, final String md5Str, final String resultString,
                    final TargetLanguage targetLanguage) {
        if (TextUtils.isEmpty(md5Str)) return;
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    AudioSdkDBUtils.saveResult(context, md5Str, resultString, targetLanguage.getLan());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();

    }

    /**
     * This overload always deletes the file after reading it.
     */
    final byte[] readFileBytes(String fileName) throws IOException {
        return readFileBytes(fileName, true);
    }

    private byte[] readFileBytes(String fileName, boolean deleteAfterRead) throws IOException {
        File file = new File(fileName);
        InputStream inputStream = new FileInputStream(file);
        ByteArrayOutputStream output = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];
        int n;
        // Copies in 1024-byte chunks until read returns -1 at end of file.
        while (-1 != (n = inputStream.read(buffer))) {
            output.write(buffer, 0, n);
        }
        inputStream.close();
        output.close();
        // Deletion happens only after the bytes are copied into memory.
        if (deleteAfterRead && file.exists()) file.delete();
        return output.toByteArray();
    }

    /**
     * 异步转换音频文件
     * 注意, 需自行判断是否有读取sd卡权限
     *
     * @param audioPath 音频文件路径
     * @param targetLanguage 目标语言 中文或英文
     */
    public Observable<String> getTranslateObservable(final Context context, final String audioPath,
                                                     final TargetLanguage targetLanguage) {
        // The MD5 hashing and cache lookup run on an io thread. A hit emits the cached text once,
        // and a miss emits the recognizer's partial chunks one by one, all observed on the main
        // thread.
        return Observable.create(new Observable.OnSubscribe<Pair<String, String>>() {
            @Override
            public void call(Subscriber<? super Pair<String, String>> subscriber) {
                Pair<String, String> pair = findCachedResult(context, audioPath, targetLanguage);
                subscriber.onNext(pair);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Func1<Pair<String, String>, Observable<String>>() {
            @Override
            public Observable<String> call(Pair<String, String> pair) {
                // An empty cached string is treated as a miss and recognized again.
                if (TextUtils.isEmpty(pair.first)) {
                    return recognizeAudio(context, audioPath, pair.second, targetLanguage);
                } else {
                    return Observable.just(pair.first);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Blocks the calling thread until the subject completes or fails; an error is thrown out of
     * the iterator, and AudioTranOpProvider turns it into a RemoteException.
     */
    public String getTranslateObservableSync(Context context, String audioPath, TargetLanguage targetLanguage) {
        Pair<String, String> resultPair = findCachedResult(context, audioPath, targetLanguage);
        if (!TextUtils.isEmpty(resultPair.first)) {
            return resultPair.first;
        }

        String md5Str = resultPair.second;
        Observable<String> observable = recognizeAudio(context, audioPath, md5Str, targetLanguage);
        Iterator<String> iterator = observable.toBlocking().getIterator();
        StringBuilder resultStr = new StringBuilder();
        while (iterator.hasNext()) {
            resultStr.append(iterator.next());
        }
        return resultStr.toString();
    }

    /* 启动转文字对话框 */
    public void startAudioToTextActivity(Context context, String audioPath) {
        AudioToTextActivity.start(context, audioPath, null);
    }
}
