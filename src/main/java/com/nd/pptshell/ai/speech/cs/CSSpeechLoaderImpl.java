/*
 * Scores speech against a reference text with a native evaluation engine, either from live
 * microphone recording or from a WAV file. init or initOffline checks the authorization string,
 * then extracts the native resources and provision file on a background thread and creates the
 * engine through the shared core service. Engine success or failure is reported on the main
 * executor. Both start methods build launch parameters from the reference text, evaluation type
 * and rank, and send engine output to handleResult, which sorts it into errors, final results and
 * real-time volume. The last recording is kept for replay, and a flag chooses which stop path
 * stopRecord takes, so calls must go init, engine success, start, then stop or replay, with
 * destroy releasing the engine.
 */
package com.nd.pptshell.ai.speech.cs;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import com.lanvatia.AIConfig;
import com.lanvatia.AIEngine;
import com.lanvatia.AIEngineProxy;
import com.lanvatia.core.CoreService;
import com.lanvatia.core.CoreType;
import com.lanvatia.core.Engine;
import com.lanvatia.core.OnCreateProcessListener;
import com.lanvatia.core.OnLaunchProcessListener;
import com.lanvatia.cube.NativeResource;
import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.param.CoreCreateParam;
import com.lanvatia.cube.param.CoreLaunchParam;
import com.lanvatia.cube.pattern.AudioType;
import com.lanvatia.cube.pattern.Rank;
import com.lanvatia.cube.util.FileHelper;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.lanvatia.media.AudioFormat;
import com.lanvatia.media.FileRecorder;
import com.lanvatia.media.OnRecordListener;
import com.lanvatia.media.OnRecordStateListener;
import com.lanvatia.media.OnReplayListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.nd.pptshell.ai.speech.BaseSpeechLoader;
import com.nd.pptshell.ai.speech.EngineType;
import com.nd.pptshell.ai.speech.InitParam;
import com.nd.pptshell.ai.speech.R;
import com.nd.pptshell.ai.speech.SpeechCallback;
import com.nd.pptshell.ai.speech.util.AppExecutors;
import com.nd.pptshell.ai.speech.util.AuthorizationManager;
import com.nd.pptshell.ai.speech.util.RankType;
import com.nd.pptshell.ai.speech.util.RefTextType;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * Holds one engine at a time, plus the callback, the latest recording and the replay state that
 * all entry points share; these fields are written from engine listeners, the extraction thread
 * and replay threads as well as the caller.
 */
public class CSSpeechLoaderImpl extends BaseSpeechLoader {
    private static final String TAG = CSSpeechLoaderImpl.class.getSimpleName();
    /**
     * Used as both the connect timeout and the cloud connect timeout when the online create
     * parameter is built; the unit is whatever the engine library expects.
     */
    private static final int CONNECT_TIMEOUT = 20;
    /**
     * Used as both the server timeout and the cloud server timeout of the online create parameter.
     */
    private static final int SERVER_TIMEOUT = 60;
    // 端点检测中句子之间的静音长度，单位ms
    private static final int VAD_SPEECH_LOW_SPEEK = 500;
    /**
     * vad文件
     */
    private File vadFile = null;
    /**
     * 证书文件
     */
    private File provisionFile = null;
    /**
     * 资源文件
     */
    private File resFile = null;
    private CoreService mService;
    /**
     * Null until the core service reports creation and again after destroy; startRecord and
     * startWithFile throw while it is null, and isEngineStarted reports only whether it is set.
     */
    Engine mEngine;
    /**
     * Set only after authorization passes, so an early authorization failure reports to the
     * callback passed in, not to this field.
     */
    private SpeechCallback mCallback;
    /**
     * Recording offered to startReplay; it is cleared at the start of each evaluation and then
     * filled by the first result that carries a file, or by startWithFile with the evaluated WAV.
     */
    private RecordFile mRecordFile;
    /**
     * Main-thread executor used to post most callbacks; it is set during init, so results arriving
     * before init would find it unset.
     */
    private Executor mMainExecutor;
    private AudioTrack mAudioTrackPlayer;
    /**
     * Volatile because it is written by the local PCM playback thread and by replay listeners
     * while other threads read it to refuse a new recording or to stop playback.
     */
    private volatile boolean isReplaying = false;
    /**
     * Streams the WAV file into the engine during file evaluation; stopWithFile stops it.
     */
    private FileRecorder mFileRecorder;
    private Context context;
    private InitParam initParam;
    /**
     * Chooses between cloud and native engine creation and is also passed into every launch
     * parameter, so it must match the mode the engine was created in.
     */
    boolean isOnline = false;
    /**
     * True only between a successful file start and either a live recording start or a stop;
     * stopRecord uses it to choose between stopping the file feed and stopping the microphone
     * session.
     */
    private boolean isFileEvalRunningLast = false;

    @Override
    public void init(Context context, String authroization, SpeechCallback callback) {
        // Passing null makes the full init fall back to placeholder keys instead of
        // caller-supplied ones.
        init(context, authroization, callback, null);
    }

    @Override
    protected void init(final Context context, String authroization, SpeechCallback callback,
            InitParam speechInitParam) {
        // With no InitParam, placeholder app and secret keys are used; initEngine later copies
        // whichever keys end up here into the global engine config.
        if (speechInitParam == null) {
            this.initParam = new InitParam();
            initParam.appKey = "YOUR_APP_KEY";
            initParam.secretKey = "YOUR_SECRET_KEY";
        } else {
            this.initParam = speechInitParam;
        }

        // Authorization is checked before any state is touched, so a failed check reports code 0
        // and leaves mEngine null, and any later start call will throw.
        boolean auth = AuthorizationManager.authorization(authroization);
        if (!auth) {
            callback.onError(0, "授权不通过，请联系管理人员");
            return;
        }
        // Set before extraction starts; the extraction callback reads the field when it finishes,
        // so a later init or initOffline call can change the mode used.
        isOnline = true;

        mCallback = callback;
        mMainExecutor = AppExecutors.getExecutors().mainThread();
        // Extraction runs on a background thread, and initEngine is called from that thread once
        // the provision file is in place.
        unZipNativeRes(context, new ZipCallback() {
            @Override
            public void onFinish() {
                initEngine(context, isOnline);
            }
        });
    }

    @Override
    public void initOffline(Context context, String authroization, SpeechCallback callback) {
        // Delegates with null so the offline engine uses the placeholder keys.
        initOffline(context, authroization, callback, null);
    }

    @Override
    protected void initOffline(final Context context, String authroization, SpeechCallback callback,
            InitParam speechInitParam) {
        // Same key fallback as the online init; only the mode flag set below differs between the
        // two paths.
        if (speechInitParam == null) {
            this.initParam = new InitParam();
            initParam.appKey = "YOUR_APP_KEY";
            initParam.secretKey = "YOUR_SECRET_KEY";
        } else {
            this.initParam = speechInitParam;
        }

        boolean auth = AuthorizationManager.authorization(authroization);
        if (!auth) {
            callback.onError(0, "授权不通过，请联系管理人员");
            return;
        }
        // False selects native creation in initCoreCreateParam, which loads the local resources
        // for the five supported core types.
        isOnline = false;

        mCallback = callback;
        mMainExecutor = AppExecutors.getExecutors().mainThread();
        unZipNativeRes(context, new ZipCallback() {
            @Override
            public void onFinish() {
                initEngine(context, isOnline);
            }
        });
    }

    /**
     * Sorts one engine output into three cases by text search rather than JSON parsing: an error
     * when the text contains both errId and error, a final result when it carries a file or came
     * from a file without sound_intensity, and otherwise a real-time volume update.
     */
    public void handleResult(final int code, final JsonResult jsonResult, RecordFile file,
            boolean isFromFile) {
        // Keeps the first record file seen after a start clears mRecordFile, so later results in
        // the same session cannot replace it.
        if (mRecordFile == null) {
            mRecordFile = file;
        }
        if (mCallback != null) {
            if (jsonResult != null) {
                if (null != jsonResult.getJsonText()) {
                    Log.d(TAG, "onAfterLaunch: " + jsonResult.getJsonText());
                }
            }

            // Both substrings must appear; text containing only one of them is not treated as an
            // error.
            if (jsonResult != null && jsonResult.getJsonText() != null && jsonResult.getJsonText()
                    .indexOf("errId") != -1 && jsonResult.getJsonText().indexOf("error") != -1) {
                mCallback.onError(-1, jsonResult.getJsonText());
            } else if (jsonResult != null && jsonResult.getJsonText() != null && (jsonResult
                    .getJsonText().indexOf("sound_intensity") == -1 && isFromFile
                    || file != null)) {
                // Callbacks of the CS-specific type receive the raw JsonResult and RecordFile on
                // the main thread, while plain callbacks get the JSON text and the file path
                // directly on the engine's calling thread.
                if (mCallback instanceof CSSpeechCallback) {
                    mMainExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            ((CSSpeechCallback) mCallback)
                                    .onRecordSuccess(code, jsonResult, mRecordFile);
                        }
                    });
                } else {
                    // The path stays null when no recording has been captured, for example during
                    // file evaluation before startWithFile sets mRecordFile.
                    String recordFilePath = null;
                    if (mRecordFile != null) {
                        File recordFile = mRecordFile.getRecordFile();
                        recordFilePath = recordFile != null ? recordFile.getAbsolutePath() : null;
                    }
                    mCallback.onResult(jsonResult.getJsonText(), recordFilePath);
                }
            } else if (jsonResult != null) {
                String jsonText = jsonResult.getJsonText();
                if (mCallback != null && jsonText != null && jsonText.indexOf("sound_intensity") != -1) {
                    // Expects a single colon, as in {"sound_intensity":42.5}; the split gives two
                    // parts, the second is cut at the first closing brace, and this leaves 42.5 to
                    // parse.
                    String[] split = jsonText.split(":");
                    // Text with any other number of colons is ignored, so volume updates with
                    // extra fields produce no callback.
                    if (split.length == 2) {
                        try {
                            double volume = Double.parseDouble(split[1].split("\\}")[0]);
                            mCallback.onRealTimeVolume(volume);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean startRecord(final Context context, String refText,
            RefTextType refTextType, RankType rankType) {
        // Missing initialization is signalled with an exception, while every later check reports
        // through the callback and returns false.
        if (mEngine == null) {
            throw new RuntimeException("请先初始化引擎");
        }

        // Checks run in a fixed order (busy engine 1003, active replay 1004, empty text 2001, null
        // type 2002), so only the first failing one is reported.
        if (mEngine.isRunning()) {
            if (mCallback != null) {
                mCallback.onError(1003, "引擎繁忙");
            }
            return false;
        }

        if (isReplaying) {
            if (mCallback != null) {
                mCallback.onError(1004, "正在播放回放，请等待回放结束或中止回放");
            }
            return false;
        }

        if (TextUtils.isEmpty(refText)) {
            if (mCallback != null) {
                mCallback.onError(2001, "需要评测的文本为空");
            }
            return false;
        }

        if (refTextType == null) {
            if (mCallback != null) {
                mCallback.onError(2002, "评测类型为NULL");
            }
            return false;
        }

        CoreType coreType;

        // For PASS_THROUGH this still yields the default core type, but the pass-through branch of
        // initCoreLaunchParam does not use it.
        coreType = initCoreType(refTextType);
        // With PASS_THROUGH, refText is parsed as the JSON request body instead of being used as
        // the reference text.
        CoreLaunchParam coreLaunchParam = initCoreLaunchParam(isOnline, coreType, rankType, refText,
                true, refTextType == RefTextType.PASS_THROUGH);

        // Null means the pass-through JSON could not be parsed; error 2005 has already been
        // reported there.
        if (coreLaunchParam == null) {
            return false;
        }
        // Cleared before launch so handleResult stores the file from this session rather than
        // keeping the previous one.
        mRecordFile = null;
        mService.recordStart(context, mEngine, -1L, coreLaunchParam, new OnLaunchProcessListener() {
            @Override
            public void onError(int code, final ErrorCode.ErrorMsg errMsg) {
                if (mCallback != null) {
                    mMainExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onError(code,
                                    errMsg.getDescription() + "," + errMsg.getReason() + "," + errMsg
                                            .getSuggest());
                        }
                    });
                }
            }

            @Override
            public void onBeforeLaunch(long duration) {

            }

            @Override
            public void onRealTimeVolume(double volume) {

            }

            @Override
            public void onAfterLaunch(int code, JsonResult jsonResult, RecordFile file) {
                // Microphone results go through the same routing as file results, marked as not
                // from a file.
                handleResult(code, jsonResult, file, false);
            }
        }, new OnRecordStateListener() {
            @Override
            public void onStart() {
                // A live recording clears the file flag so that a later stopRecord stops the
                // microphone session and not a stale file feed.
                isFileEvalRunningLast = false;
                if (mCallback != null) {
                    mCallback.onStart();
                }
            }

            @Override
            public void onStop() {

            }
        });
        return true;
    }

    @Override
    public void stopRecord() {
        if (isFileEvalRunningLast) {
            stopWithFile();
        } else {
            if (mEngine != null) {
                try {
                    mService.recordStop(mEngine);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Plays raw 16 kHz mono 16-bit PCM on the calling thread and blocks until the file ends or
     * isReplaying is cleared by stopReplay.
     */
    public void playPCM(final File file) {

        // Stops and releases any earlier player first, so two AudioTrack instances never play at
        // the same time from this class.
        stopReplay();
        DataInputStream inputStream = null;
        int bufferSize;
        try {
            inputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            // The stream buffer and the read chunk both use the platform minimum size for this
            // format, so each write hands over at most one buffer.
            bufferSize = AudioTrack.getMinBufferSize(16000,
                    android.media.AudioFormat.CHANNEL_OUT_MONO, android.media.AudioFormat.ENCODING_PCM_16BIT);
            final AudioTrack player = new AudioTrack(AudioManager.STREAM_MUSIC, 16000,
                    android.media.AudioFormat.CHANNEL_OUT_MONO, android.media.AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize,
                    AudioTrack.MODE_STREAM);
            // Stored in the field so that stopReplay from another thread can stop and release this
            // player.
            mAudioTrackPlayer = player;
            byte[] bytes = new byte[bufferSize];
            player.play();
            isReplaying = true;
            while (isReplaying) {
                int i = 0;
                try {
                    // Fills the buffer one byte at a time until it is full or no bytes remain
                    // available; a read error ends the fill early with the bytes read so far.
                    for (; inputStream.available() > 0 && i < bufferSize; i++) {
                        bytes[i] = inputStream.readByte();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                player.write(bytes, 0, i);
                // A short chunk marks the end of the file; with a 4096-byte buffer and 1000 bytes
                // left, i ends at 1000, those bytes are written, and the player is stopped and
                // released.
                if (i != bufferSize) {
                    if (player.getState() == AudioTrack.STATE_INITIALIZED) {
                        player.stop();
                        player.release();
                    }
                    // Clearing the flag here also stops the loop, which checks the same flag when
                    // stopReplay clears it from another thread.
                    isReplaying = false;
                    break;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void startReplay(Context context) {
        // Replay needs a recording from a previous evaluation; after destroy or before any result
        // it reports code -1.
        if (mRecordFile == null) {
            if (mCallback != null) {
                mCallback.onError(-1, "当前缓存的录音文件不存在");
            }
            return;
        }

        // Replay is refused while the engine is running, because recording and playback would
        // overlap.
        if (mEngine != null && mEngine.isRunning()) {
            if (mCallback != null) {
                mCallback.onError(1003, "引擎繁忙");
            }
            return;
        }

        final File file = mRecordFile.getRecordFile();
        // A .pcm recording is played locally through AudioTrack on its own thread, and its end or
        // failure is reported through the callback. Any other format goes through the service replay, which keeps
        // isReplaying updated through its callbacks.
        if (file != null && file.getName().toLowerCase().endsWith(".pcm")) {

            // PCM playback blocks, so it runs on a new thread; completion or failure is posted
            // back on the main executor.
            new Thread() {
                public void run() {
                    try {
                        playPCM(file);
                        if (mCallback != null) {
                            mMainExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    mCallback.onReplayCompleted();
                                }
                            });
                        }
                    } catch (final Exception e) {
                        // An exception thrown during playback clears the flag so a new recording
                        // or replay is not refused with 1004.
                        isReplaying = false;
                        if (mCallback != null) {
                            mMainExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    mCallback.onError(-1, String.valueOf(e.getMessage()));
                                }
                            });
                        }
                    }

                }
            }.start();
            return;
        }
        mService.replayStart(context, file, new OnReplayListener() {
            @Override
            public void onError(int code, ErrorCode.ErrorMsg errMsg) {
                // On a service replay error the replay is stopped and the flag cleared before the
                // error is posted.
                stopReplay();
                isReplaying = false;
                if (mCallback != null) {
                    mMainExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onError(code, errMsg.getDescription() + ","
                                    + errMsg.getReason() + "," + errMsg.getSuggest());
                        }
                    });
                }
            }

            @Override
            public void onBeforeReplay(long l) {
                // The flag is raised only when the service reports that replay is starting, so a
                // startRecord in between is not blocked.
                isReplaying = true;
            }

            @Override
            public void onAfterReplay(int i) {
                isReplaying = false;
                if (mCallback != null) {
                    // This completion is called directly from the listener, not through the main
                    // executor as in the PCM path.
                    mCallback.onReplayCompleted();
                }
            }
        });
    }

    @Override
    public void stopReplay() {
        // The PCM path applies only when a local player exists and the current recording is a .pcm
        // file; it releases the player and returns without calling the service.
        if (mAudioTrackPlayer != null && mRecordFile != null
                && mRecordFile.getRecordFile() != null && mRecordFile.getRecordFile().getName().toLowerCase().endsWith(".pcm")) {
            try {
                // Stop and release run only for a player that is still initialized, the same state
                // check playPCM uses before releasing.
                if(mAudioTrackPlayer.getState()==1) {
                    mAudioTrackPlayer.stop();
                    mAudioTrackPlayer.release();
                }
                mAudioTrackPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            isReplaying = false;
            return;
        }
        // Service replay is stopped only while the flag says one is playing, so calling this when
        // idle does nothing.
        if (mService != null && isReplaying) {
            mService.replayStop();
            isReplaying = false;
        }
    }

    /**
     * After destroy, isEngineStarted returns false and both start methods throw until init runs
     * again and the engine is recreated.
     */
    @Override
    public void destroy() {
        // Nothing is released when the engine was never created.
        if (mEngine != null) {

            // The return code of the native destroy is only logged.
            int destory = mEngine.destory();
            mEngine = null;
            isReplaying = false;
            mService = null;
            mRecordFile = null;
            Log.d(TAG, "destory :" + destory);
        }
    }

    /**
     * Uses a one-shot single-thread executor; shutdown after submit lets the queued task finish
     * and lets the thread end afterwards.
     */
    private void unZipNativeRes(final Context context, final ZipCallback callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Each resource is extracted only while its field is null, so repeated init calls
                // on the same instance reuse the earlier results.
                if (vadFile == null) {
                    vadFile = FileHelper.extractResourceOnce(context, "vad.zip");
                }
                if (resFile == null) {
                    try {
                        // A failure to extract the resource archive is swallowed, leaving resFile
                        // null, and initialization continues.
                        resFile = FileHelper.extractResourceOnce(context, "Resources.zip");
                    } catch (Exception e) {
                    }

                }

                if (provisionFile == null) {
                    // The provision file is copied from a raw resource into the files directory at
                    // the same path that initEngine later passes to the config.
                    File file = new File(FileHelper.getFilesDir(context),
                            "voiceevaluation_aiengine.provision");
                    try {
                        FileHelper.copyInputStreamToFile(
                                context.getResources().openRawResource(R.raw
                                        .voiceevaluation_aiengine), file);
                    } catch (Exception e) {
                        // If the copy fails, provisionFile stays null and the next check reports
                        // the missing provision file instead of creating the engine.
                        file = null;
                        e.printStackTrace();
                    }
                    provisionFile = file;
                }

                // Engine creation continues when the provision file exists, and also when there is
                // no callback to report its absence to.
                if (provisionFile != null || mCallback == null) {
                    callback.onFinish();
                } else {
                    mCallback.onError(0, "provision file 授权文件: 未找到");
                }
            }
        });
        executor.shutdown();
    }

    /**
     * Writes keys and resource paths into the shared engine config, then asks the core service to
     * create the engine; the paths must match where unZipNativeRes extracted the files.
     */
    private void initEngine(final Context context, final boolean isOnline) {
        // Stored before initCoreCreateParam is called so that profiling output can be placed in
        // the files directory.
        this.context = context;
        AIConfig config = AIConfig.getInstance();
        config.setAppKey(initParam.appKey);
        config.setSecretKey(initParam.secretKey);
        config.setUserId("YOUR_USER_ID");
        config.setProvisionFile(
                FileHelper.getFilesDir(context).getAbsolutePath() + "/voiceevaluation_aiengine" +
                        ".provision");
        // Points at a file inside the extracted vad archive, so it only exists after extraction
        // has succeeded.
        config.setVadRes(FileHelper.getFilesDir(context).getAbsolutePath() + "/vad/bin/vad.0.9"
                + "/vad.0.9.bin");
        config.setResdirectory(FileHelper.getFilesDir(context).getAbsolutePath() + "/Resources");
        // WAV is the audio format set globally, and the launch parameters request wav as well.
        config.setAudioFormat(AudioFormat.wav);

        // The core service is a shared instance; destroy only drops this reference to it.
        mService = CoreService.getInstance();
        mService.initCore(context, initCoreCreateParam(isOnline), new OnCreateProcessListener() {
            @Override
            public void onCompletion(final int code, Engine engine) {
                // The engine is stored on the listener's thread before success is posted, so start
                // calls made from onEngineSuccess already see it.
                mEngine = engine;
                if (mCallback != null) {
                    mMainExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onEngineSuccess();
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final ErrorCode.ErrorMsg errMsg) {
                if (mCallback != null) {
                    mMainExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onError(code,
                                    errMsg.getDescription() + "," + errMsg.getReason() + "," + errMsg
                                            .getSuggest());
                        }
                    });
                }
            }
        });
    }

    /**
     * Offline mode preloads native resources for the five core types that initCoreType can return;
     * online mode targets the cloud service with both timeouts set in the constructor and again
     * through the setters.
     */
    private CoreCreateParam initCoreCreateParam(boolean isOnline) {

        CoreCreateParam createParam;
        if (!isOnline) {
            List<NativeResource> vocabulary = new ArrayList<>();
            vocabulary.add(new NativeResource(CoreType.cn_word_score));
            vocabulary.add(new NativeResource(CoreType.cn_sent_score));
            vocabulary.add(new NativeResource(CoreType.en_sent_score));
            vocabulary.add(new NativeResource(CoreType.en_word_score));
            vocabulary.add(new NativeResource(CoreType.en_pred_score));
            createParam = new CoreCreateParam(vocabulary, true);
        } else {
            createParam = new CoreCreateParam("wss://cloud.lanvatia.com",
                    CONNECT_TIMEOUT, SERVER_TIMEOUT, true);
            createParam.setCloudConnectTimeout(CONNECT_TIMEOUT);
            createParam.setCloudServerTimeout(SERVER_TIMEOUT);
        }

        // The context is set in initEngine just before this is called, so along that path
        // profiling is enabled with output to CSLog.txt.
        if (context != null) {
            createParam.setProfEnable(true);
            createParam.setProfOutput(FileHelper.getFilesDir(context).getAbsolutePath() + "/CSLog" +
                    ".txt");
        }

        // Sets the silence length between sentences used by endpoint detection, in milliseconds as
        // the field comment states.
        createParam.setVadSpeechLowSeek(VAD_SPEECH_LOW_SPEEK);
        return createParam;
    }

    /**
     * Builds either a pass-through parameter from caller JSON or a typed parameter from core type,
     * reference text and rank; it returns null only when the pass-through JSON fails.
     */
    protected CoreLaunchParam initCoreLaunchParam(boolean isOnline, CoreType coreType,
            RankType rankType, String params, boolean isKeywordEnable, boolean isPassThrough) {
        CoreLaunchParam coreLaunchParam;

        if (isPassThrough) {
            try {
                Log.d(TAG, params);
                // Gson reads every JSON number into a Map as a Double, so 100 would be written
                // back as 100.0; this serializer writes integral values as longs, turning 100.0
                // back into 100 while 2.5 stays 2.5.
                Gson gson = new GsonBuilder().registerTypeAdapter(Double.class, new
                        JsonSerializer<Double>() {
                            @Override
                            public JsonElement serialize(Double src, Type typeOfSrc,
                                    JsonSerializationContext context) {
                                if (src == src.longValue())
                                    return new JsonPrimitive(src.longValue());
                                return new JsonPrimitive(src);
                            }
                        }).create();
                // The caller's JSON becomes the request object as is, with no check of its fields.
                Map objectMap = gson.fromJson(params, Map.class);

                Map<String, Object> coreLaunchParams = new LinkedHashMap<>();
                // The envelope sets the provide type from the mode, a user id, 16 kHz mono 2-byte
                // wav audio with speex compression, and sound intensity on.
                coreLaunchParams.put("coreProvideType", isOnline ? "cloud" : "native");
                LinkedHashMap<String, Object> temp = new LinkedHashMap<>();
                temp.put("userId", "YOUR_USER_ID");
                coreLaunchParams.put("app", temp);

                temp = new LinkedHashMap<>();
                temp.put("audioType", "wav");
                temp.put("channel", 1);
                temp.put("sampleBytes", 2);
                temp.put("sampleRate", 16000);
                temp.put("compress", "speex");
                coreLaunchParams.put("audio", temp);
                coreLaunchParams.put("soundIntensityEnable", 1);
                coreLaunchParams.put("request", objectMap);

                coreLaunchParam = new CoreLaunchParam(gson.toJson(coreLaunchParams));
                // The phone detail flag is applied to the request whenever the engine could build
                // one from the JSON.
                if (coreLaunchParam.getRequest() != null) {
                    coreLaunchParam.getRequest().setResultDetailsPhoneForEnWordScore(true);
                }
                return coreLaunchParam;
            } catch (Exception e) {
                // Any parse or build failure becomes error 2005 and a null return, which both
                // start methods turn into false.
                mCallback.onError(2005, "解析失败，透传内容或参数有误");
                return null;
            }
        }
        // Chinese word and sentence types use the constructor that takes the keyword flag; the
        // other types use the four-argument form.
        if (coreType == CoreType.cn_sent_score || coreType == CoreType.cn_word_score) {
            coreLaunchParam = new CoreLaunchParam(isOnline, coreType, false, params,
                    isKeywordEnable);
        } else {
            coreLaunchParam = new CoreLaunchParam(isOnline, coreType, params, true);
        }

        // RANK_4 maps to rank4, RANK_100 and a null rank map to rank100, and any other rank leaves
        // the request's own default.
        if (rankType != null) {
            if (rankType.getRank() == RankType.RANK_4.getRank()) {
                coreLaunchParam.getRequest().setRank(Rank.rank4);
            } else if (rankType.getRank() == RankType.RANK_100.getRank()) {
                coreLaunchParam.getRequest().setRank(Rank.rank100);
            }
        } else {
            coreLaunchParam.getRequest().setRank(Rank.rank100);
        }
        // Sound intensity is enabled so the engine sends sound_intensity messages, which
        // handleResult turns into volume callbacks.
        coreLaunchParam.setVadEnable(false);
        coreLaunchParam.setSoundIntensityEnable(true);
        coreLaunchParam.setAudioType(AudioType.wav);
        if (coreLaunchParam.getRequest() != null) {
            coreLaunchParam.getRequest().setResultDetailsPhoneForEnWordScore(true);
        }
        return coreLaunchParam;
    }

    /**
     * Maps each evaluation type to its core type; PASS_THROUGH and any unlisted value fall to the
     * default en_word_score.
     */
    protected CoreType initCoreType(RefTextType refTextType) {
        CoreType coreType;
        switch (refTextType) {
            case EN_PRED:
                coreType = CoreType.en_pred_score;
                break;
            case EN_WORD:
                coreType = CoreType.en_word_score;
                break;
            case EN_SENT:
                coreType = CoreType.en_sent_score;
                break;
            case CN_WORD:
                coreType = CoreType.cn_word_score;
                break;
            case CN_SENT:
                coreType = CoreType.cn_sent_score;
                break;
            default:
                coreType = CoreType.en_word_score;
                break;
        }
        return coreType;
    }

    @Override
    public EngineType getEngineType() {
        return EngineType.TYPE_CS;
    }

    @Override
    public boolean isEngineStarted() {
        // Only shows that creation succeeded; it says nothing about whether an evaluation is
        // running.
        return mEngine != null;
    }

    /**
     * Checks the input, confirms the file is 16 kHz mono 16-bit audio, starts the engine directly
     * with a callback into handleResult, and then streams the file into it.
     */
    @Override
    public boolean startWithFile(File file, String refText, RefTextType refTextType,
            RankType rankType) {
        // Checks run in order (uninitialized, empty text 2001, null type 2002, missing file 2005,
        // non-WAV 2003, busy 1003), so format problems are found before the engine is checked.
        if (mEngine == null) {
            throw new RuntimeException("请先初始化引擎");
        }

        if (TextUtils.isEmpty(refText)) {
            if (mCallback != null) {
                mCallback.onError(2001, "需要评测的文本为空");
            }
            return false;
        }

        if (refTextType == null) {
            if (mCallback != null) {
                mCallback.onError(2002, "评测类型为NULL");
            }
            return false;
        }

        if (file == null || !file.exists()) {
            if (mCallback != null) {
                mCallback.onError(2005, "待评测文件找不到");
            }
            return false;
        }
        // The extension check is case-insensitive because the path is upper-cased first.
        String fileHeader = file.getPath().toUpperCase();
        if (!fileHeader.endsWith(".WAV")) {
            if (mCallback != null) {
                mCallback.onError(2003,
                        "评测文件类型不支持，只支持WAV格式(单通道、16kHz 采样率、16bits采样精度)");
            }
            return false;
        }
        if (mEngine.isRunning()) {
            if (mCallback != null) {
                mCallback.onError(1003, "引擎繁忙");
            }
            return false;
        }

        // Picks the first track whose MIME type starts with audio/ to read the sample format.
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        MediaFormat mediaFormat = null;
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat trackFormat = extractor.getTrackFormat(i);
            String mime = trackFormat.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("audio/")) {
                extractor.selectTrack(i);
                mediaFormat = trackFormat;
                break;
            }
        }
        if (mediaFormat == null) {
            extractor.release();
            mCallback.onError(2005,
                    "无效的音频文件," + "只支持WAV格式(单通道、16kHz 采样率、16bits采样精度)");
            return false;
        }
        extractor.release();
        int sampleRate;
        // A missing sample rate, channel count or encoding key falls back to 16000, 1 or 16-bit,
        // so a file lacking these keys passes the format check.
        if (mediaFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
            sampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        } else {
            sampleRate = 16000;
        }
        int channelCount;
        if (mediaFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
            channelCount = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        } else {
            channelCount = 1;
        }
        // The duration is only logged.
        long durationUs = mediaFormat.getLong(MediaFormat.KEY_DURATION);
        final int pcmEncoding;
        if (mediaFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
            // 音频采样格式
            pcmEncoding = mediaFormat.getInteger(MediaFormat.KEY_PCM_ENCODING);
        } else {
            pcmEncoding = android.media.AudioFormat.ENCODING_PCM_16BIT;
        }
        Log.d(TAG, sampleRate + "," + channelCount + "," + durationUs + "," + pcmEncoding);
        // Any mismatch in rate, channels or encoding is reported as 2005 through mCallback.
        if (sampleRate != 16000 || channelCount != 1 || pcmEncoding != android.media.AudioFormat
                .ENCODING_PCM_16BIT) {
            mCallback.onError(2005,
                    "无效的音频文件," + "只支持WAV格式(单通道、16kHz 采样率、16bits采样精度)");
            return false;
        }

        // Cleared here and set to the evaluated file only after the engine has started.
        mRecordFile = null;
        CoreType coreType = initCoreType(refTextType);
        CoreLaunchParam coreLaunchParam = initCoreLaunchParam(isOnline, coreType, rankType,
                refText,
                true, refTextType == RefTextType.PASS_THROUGH);
        if (coreLaunchParam == null) {
            return false;
        }
        try {
            int start = AIEngineProxy.aiengineStart(mEngine, coreLaunchParam.getCoreLaunchParams(),
                    new byte[24],
                    new AIEngine.aiengine_callback() {
                        @Override
                        public int run(byte[] id, int uSrvErr, byte[] data, int dataLen) {
                            // Engine output is decoded with the platform default charset using
                            // only the reported length.
                            String result = new String(data, 0, dataLen);
                            String trim = result.trim();
                            // Results containing errId 60011 are dropped and never reach
                            // handleResult.
                            if (trim.indexOf("\"errId\":60011") == -1) {
                                JsonResult jsonResult = new JsonResult(trim);
                                // Passed with a null file and isFromFile true, so text without
                                // sound_intensity is routed as a final result.
                                handleResult(0, jsonResult, null, true);
                            }
                            return 0;
                        }
                    }, context);
            Log.d(TAG, "aiengineStart:" + start);
            // The evaluated WAV becomes the replay source, so startReplay goes through the service
            // path because the file does not end in .pcm.
            mRecordFile = new RecordFile(file);
            // Raised so a later stopRecord calls stopWithFile; a new live recording clears it in
            // its onStart.
            isFileEvalRunningLast = true;
            if (mCallback != null) {
                mCallback.onStart();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.onError(2005, "评测参数错误");
            }
            return false;
        }


        // FileRecorder streams the file into aiengineFeed. At end of file it calls aiengineStop,
        // which lets the engine produce the final result. The return value is only logged, and the
        // method reports success once the engine has started.
        mFileRecorder = new FileRecorder();
        mFileRecorder.setSynchronizedStop(false);
        int result = mFileRecorder.start(file, new OnRecordListener() {

            boolean isFistData = true;

            @Override
            public void onError(int code, ErrorCode.ErrorMsg errMsg) {
                // A reader error stops the file feed and the engine before the error is reported.
                stopWithFile();
                if (mCallback != null) {
                    mCallback.onError(code, errMsg.toString());
                }
            }

            @Override
            public void callback(byte[] buffer, int offset, int length) {
                // Each chunk is fed to the engine using length bytes from the buffer.
                AIEngineProxy.aiengineFeed(mEngine, buffer, length);
            }

            @Override
            public void onRealTimeVolume(double volume) {

            }

            @Override
            public void onRecordFileEnd() {
                // Checked because destroy can clear the engine while the file is still being read.
                if (mEngine != null) {
                    AIEngineProxy.aiengineStop(mEngine);
                }
            }
        });
        Log.i(TAG, "startWithFile result " + result);
        return true;
    }

    /**
     * Clears the flag at once, then on a new thread stops the file reader and both stops and
     * cancels the engine, so the caller returns without waiting for them.
     */
    private void stopWithFile() {
        isFileEvalRunningLast = false;
        new Thread() {
            public void run() {
                Log.d(TAG, "record running:" + mFileRecorder.isRunning());
                if (mFileRecorder != null) {
                    mFileRecorder.stop();
                }

                if (mEngine != null) {
                    AIEngineProxy.aiengineStop(mEngine);
                    AIEngineProxy.aiengineCancel(mEngine);
                }
            }
        }.start();
        Log.d(TAG, "stopWithFile");
    }
}
