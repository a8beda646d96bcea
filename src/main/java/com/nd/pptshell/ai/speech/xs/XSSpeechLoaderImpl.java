/*
 * Drives a SingEngine speech evaluation engine behind the BaseSpeechLoader interface. init or
 * initOffline checks authorization, then builds and configures the engine on a background thread,
 * and one listener reports readiness, recording, results and playback to the SpeechCallback.
 * startRecord turns a reference text and evaluation type into a JSON start request, stopRecord
 * ends capture, and startReplay/stopReplay play back the last recording. The flags mIsRunning,
 * isReplaying and isEngineStarted are shared by these calls and the listener, and they gate what
 * may start next. destroy releases the engine after a delay on its own thread.
 */
package com.nd.pptshell.ai.speech.xs;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.constraint.CoreProvideTypeEnum;
import com.constraint.OffLineSourceEnum;
import com.nd.pptshell.ai.speech.BaseSpeechLoader;
import com.nd.pptshell.ai.speech.EngineType;
import com.nd.pptshell.ai.speech.InitParam;
import com.nd.pptshell.ai.speech.SpeechCallback;
import com.nd.pptshell.ai.speech.util.AppExecutors;
import com.nd.pptshell.ai.speech.util.AuthorizationManager;
import com.nd.pptshell.ai.speech.util.RankType;
import com.nd.pptshell.ai.speech.util.RefTextType;
import com.xs.BaseSingEngine;
import com.xs.SingEngine;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public class XSSpeechLoaderImpl extends BaseSpeechLoader {
    private static final String TAG = XSSpeechLoaderImpl.class.getSimpleName();
    /**
     * Default credentials used when init or initOffline receives a null InitParam.
     */
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    /**
     * Set when playback starts and cleared by stopReplay or onPlayCompeleted; while it is true,
     * startRecord refuses with 1004.
     */
    private boolean isReplaying;// 是否正在播放回放
    /**
     * Set in onBegin and cleared by onRecordStop, an audio error or a failed start; while it is
     * true, startRecord and startReplay refuse with 1003.
     */
    private boolean mIsRunning;// 是否正在评测
    /**
     * Cleared when an engine build begins and set only by onReady.
     */
    private boolean isEngineStarted = false;
    private SpeechCallback mCallback;
    private InitParam initParam;
    private SingEngine mEngine;
    private Executor mMainExecutor;

    /**
     * Gets a fresh random UUID at each onBegin.
     */
    private String session;


    @Override
    public void init(Context context, String authKey, SpeechCallback callback) {
        init(context, authKey, callback, null);
    }

    @Override
    public void init(Context context, String authKey, SpeechCallback callback, InitParam param) {
        // initParam is replaced here even when the authorization check below then fails.
        if (param == null) {
            initParam = new InitParam();
            initParam.appKey = APP_KEY;
            initParam.secretKey = SECRET_KEY;
        } else {
            initParam = param;
        }

        if (!AuthorizationManager.authorization(authKey)) {
            // Reported on the caller's thread through the argument, because mCallback is not yet
            // assigned; no engine is built.
            callback.onError(0, "Authorization failed");
            return;
        }

        mCallback = callback;
        // Executor that posts exception-driven errors back to the main thread.
        mMainExecutor = AppExecutors.getExecutors().mainThread();
        initSingEnge(context, false);
    }

    /**
     * Runs off the caller's thread. Exceptions are reported through onError on the main thread
     * instead of onReady.
     */
    private void initSingEnge(final Context context, final boolean isOffline) {
        new Thread() {
            public void run() {
                try {
                    // Reset first so that isEngineStarted stays false until the new engine's
                    // onReady.
                    isEngineStarted = false;
                    // 创建评测引擎
                    mEngine = SingEngine.newInstance(context);
                    //设置返回监听
                    mEngine.setListener(mResultListener);
                    //音频错误回调
                    mEngine.setAudioErrorCallback(new BaseSingEngine.AudioErrorCallback() {
                        @Override
                        public void onAudioError(int errorCode) {
                            mIsRunning = false;
                            Log.d(TAG, "Error on audio init ：" + errorCode);
                        }
                    });
                    // Offline mode loads the bundled resource.zip and uses the AUTO server type
                    // with an offline source; online mode uses CLOUD.
                    if (isOffline) {
                        mEngine.setNativeZip("resource.zip");//设置离线包
                        mEngine.setServerType(CoreProvideTypeEnum.AUTO); // 使用自动模式
                        mEngine.setOffLineSource(OffLineSourceEnum.SOURCE_BOTN);
                    } else {
                        mEngine.setServerType(CoreProvideTypeEnum.CLOUD); // 使用云端模式
                    }
                    // Voice activity detection is switched off; the VAD timeout callbacks below
                    // only log.
                    mEngine.setOpenVad(false, null);
                    // 构建引擎启动参数
                    JSONObject cfg = mEngine.buildInitJson(initParam.appKey, initParam.secretKey);
                    //设置启动参数
                    mEngine.setNewCfg(cfg);
                    // 创建引擎,生成引擎对象
                    mEngine.createEngine();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure anywhere in building or configuring the engine is posted to the
                    // main thread as code 0 with the exception message. Success is reported only
                    // later, by onReady.
                    if (mCallback != null) {
                        mMainExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                mCallback.onError(0, e.getMessage());
                            }
                        });
                    }
                }
            }
        }.start();
    }


    @Override
    public void initOffline(Context context, String authKey, SpeechCallback callback) {
        initOffline(context, authKey, callback, null);
    }

    @Override
    public void initOffline(Context context, String authKey, SpeechCallback callback, InitParam param) {
        if (param == null) {
            initParam = new InitParam();
            initParam.appKey = APP_KEY;
            initParam.secretKey = SECRET_KEY;
        } else {
            initParam = param;
        }

        if (!AuthorizationManager.authorization(authKey)) {
            callback.onError(0, "Authorization failed");
            return;
        }
        mCallback = callback;
        mMainExecutor = AppExecutors.getExecutors().mainThread();
        initSingEnge(context, true);
    }

    @Override
    public boolean startRecord(Context context, String refText, RefTextType type, RankType rankType) {
        // mEngine is assigned on the background build thread. Calling before that point throws
        // instead of reporting through the callback.
        if (mEngine == null) {
            throw new RuntimeException("请先初始化语音评测引擎");
        }
        // The busy, replay, empty-text and null-type checks each report on the caller's thread and
        // return false without touching the engine.
        if (mIsRunning) {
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
        if (type == null) {
            if (mCallback != null) {
                mCallback.onError(2002, "评测类型为NULL");
            }
            return false;
        }

        try {
            JSONObject request = new JSONObject();
            // Each fixed type maps to one core type. For example, EN_WORD with refText "apple" and
            // RANK_100 builds {coreType: en.word.score, refText: apple, rank: 100}.
            if (type == RefTextType.EN_WORD) {
                request.put("coreType", "en.word.score");
            } else if (type == RefTextType.EN_SENT) {
                request.put("coreType", "en.sent.score");
            } else if (type == RefTextType.EN_PRED) {
                request.put("coreType", "en.pred.score");
            } else if (type == RefTextType.CN_WORD) {
                request.put("coreType", "cn.word.score");
            } else if (type == RefTextType.CN_SENT) {
                request.put("coreType", "cn.sent.score");
            } else if (type == RefTextType.PASS_THROUGH) {
                // In pass-through mode refText is the whole request as JSON text, so coreType,
                // refText and rank are not added and rankType is never read.
                try {
                    request = new JSONObject(refText);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mCallback != null) {
                        mCallback.onError(2005, "评测透传参数异常");
                    }
                    return false;
                }
            } else {
                // All six current constants are handled above, so none of them reaches this
                // branch.
                Log.e(TAG, "this type of evaluation is not supported , type code:" + type);
                if (mCallback != null) {
                    mCallback.onError(1002, "暂时不支持该类型的评测:" + type);
                }
                return false;
            }

            if (type != RefTextType.PASS_THROUGH) {
                request.put("refText", refText);
                // For the fixed types a null rankType throws here inside the try, and the error is
                // reported as code 0.
                request.put("rank", rankType.getRank());
            }

            //设置评测文本&相关配置
            JSONObject scfg = mEngine.buildStartJson("guest", request);
            mEngine.setStartCfg(scfg);
            mEngine.start();
        } catch (Exception e) {
            // Unlike the checks above, exceptions from building or starting the request clear the
            // busy flag and are posted to the main thread.
            mIsRunning = false;
            e.printStackTrace();
            if (mCallback != null) {
                mMainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onError(0, e.getMessage());
                    }
                });
            }
            return false;
        }
        return true;
    }

    @Override
    public void stopRecord() {
        if (mEngine != null) {
            // mIsRunning is cleared by the listener's onRecordStop, not here; the recording path
            // is only logged.
            mEngine.stop();
            String wavPath = mEngine.getWavPath();
            Log.d(TAG, "WavPath: " + wavPath);
        }
    }

    @Override
    public void startReplay(Context context) {
        if (mIsRunning) {
            if (mCallback != null) {
                mCallback.onError(1003, "引擎繁忙");
            }
            return;
        }

        // Replay needs a recording from this engine. With no engine or no stored wav path, it
        // reports 1005.
        String wavPath = mEngine != null ? mEngine.getWavPath() : null;
        if (wavPath == null) {
            callbackOnError(1005, "未找到评测的录音文件，请先录音评测");
            return;
        }

        if (mEngine != null) {
            mEngine.playback(); // 开始播放录音
            // Set after playback() so that startRecord refuses until onPlayCompeleted or
            // stopReplay clears it.
            isReplaying = true;
        }
    }

    @Override
    public void stopReplay() {
        // Cleared before stopping, so the flag is reset even if stopPlayBack throws; that
        // exception is only logged.
        isReplaying = false;
        if (mEngine != null) {
            try {
                mEngine.stopPlayBack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void destroy() {
        stopRecord();
        // Captured now because the release runs on another thread, and mEngine may be replaced by
        // a new init in the meantime.
        final SingEngine engine = mEngine;
        new Thread() {
            @Override
            public void run() {
                try {
                    // Waits two seconds after stopRecord before cancel and delete; the wait is on
                    // this thread, so destroy returns at once.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (engine != null) {
                    engine.cancel();
                    engine.delete();
                    // Shared state is cleared only if no newer engine was installed during the
                    // wait, so a re-init after destroy keeps its engine.
                    if (mEngine == engine) {
                        mEngine = null;
                        mIsRunning = false;
                        isEngineStarted = false;
                    }
                }
            }
        }.start();
    }


    /**
     * Every engine this loader builds uses this listener; it updates the three flags and forwards
     * events to mCallback.
     */
    BaseSingEngine.ResultListener mResultListener = new BaseSingEngine.ResultListener() {
        @Override
        public void onBegin() {
            Log.d(TAG, "threadId: " + Thread.currentThread().getId() + "  onBegin ");
            mIsRunning = true;

            session = UUID.randomUUID().toString();
            if (mCallback != null) {
                mCallback.onStart();
            }
        }

        @Override
        public void onResult(JSONObject object) {
            Log.d(TAG, "threadId: " + Thread.currentThread().getId() + "  onResult: " + object.toString());
            if (mCallback != null) {
                // Forwards the result JSON as text together with the current wav path, or null
                // once the engine has been cleared.
                mCallback.onResult(object == null ? null : object.toString(), mEngine != null ? mEngine.getWavPath() : null);
            }
        }

        @Override
        public void onEnd(int errNo, String retData) {
            Log.e(TAG, "threadId: " + Thread.currentThread().getId() + "  onEnd: " + errNo + ";msg:" + retData);
            // Only non-zero codes are forwarded; with errNo 0 nothing is reported here.
            if (errNo != 0) {
                if (mCallback != null) {
                    mCallback.onError(errNo, retData);
                }
            }
        }

        @Override
        public void onUpdateVolume(int vol) {
            Log.d(TAG, "threadId: " + Thread.currentThread().getId() + "  onUpdateVolume: " + vol);
            if (mCallback != null) {
                mCallback.onRealTimeVolume(vol);
            }
        }

        @Override
        public void onFrontVadTimeOut() {
            Log.d(TAG, "threadId: " + Thread.currentThread().getId() + "  onFrontVadTimeOut: 前置超时");
        }

        @Override
        public void onBackVadTimeOut() {
            Log.d(TAG, "threadId: " + Thread.currentThread().getId() + "  onBackVadTimeOut: 后置超时");
        }

        @Override
        public void onRecordingBuffer(byte[] bytes, int size) {
            Log.d(TAG, "onRecordingSize: " + size);
        }

        @Override
        public void onRecordLengthOut() {
            Log.d(TAG, "threadId: " + Thread.currentThread().getId() + "  onRecordLengthOut: 录音超时");
            // At the recording length limit the engine is stopped the same way stopRecord stops
            // it.
            mEngine.stop();
        }

        @Override
        public void onReady() {
            Log.d(TAG, "threadId: " + Thread.currentThread().getId() + "  onReady");
            // From this point the engine accepts startRecord; the flag and onEngineSuccess both
            // signal it.
            isEngineStarted = true;
            if (mCallback != null) {
                mCallback.onEngineSuccess();
            }
        }

        @Override
        public void onPlayCompeleted() {
            Log.d(TAG, "threadId: " + Thread.currentThread().getId() + "  onPlayCompeleted");
            // The natural end of playback releases the replay block on startRecord.
            isReplaying = false;
            if (mCallback != null) {
                mCallback.onReplayCompleted();
            }
        }

        @Override
        public void onRecordStop() {
            Log.d(TAG, "threadId: " + Thread.currentThread().getId() + "  onRecordStop");
            // Ends the busy state, which allows the next startRecord or startReplay.
            mIsRunning = false;
        }
    };

    @Override
    public EngineType getEngineType() {
        return EngineType.TYPE_XS;
    }

    @Override
    public boolean isEngineStarted() {
        return isEngineStarted;
    }

    @Override
    public boolean startWithFile(File audioFile, String refText, RefTextType type, RankType rankType) {
        // File-based evaluation always reports 1007 and returns false.
        if (mCallback != null) {
            mCallback.onError(1007, "该功能当前引擎暂未实现");
        }
        return false;
    }
}
