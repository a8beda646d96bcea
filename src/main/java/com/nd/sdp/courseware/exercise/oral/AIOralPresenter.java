/*
 * Bridges an oral-exercise page and native audio. Messages arriving through onReceive start or
 * stop recording, play or stop voices, encode a recorded file as Base64, or release callbacks, and
 * each result goes back as a JSON event through the IProcessor set by setProcessor. Recording
 * takes one of two paths, chosen by needEvaluating: the SpeechLoaderProxy engine, whose outcomes
 * come back through mAISpeechCallback, or the MP3AudioRecorder, whose status and volume listeners
 * report directly. create must run first, since it parses the init data, sets the context and
 * question id, and registers the speech callback; destroy tears down the engine, player, recorder
 * and callbacks. Fields such as mCurrentVoiceId and the volume settings carry state from a request
 * to the asynchronous callbacks that answer it.
 */
package com.nd.sdp.courseware.exercise.oral;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.ele.common.widget.util.CommonPermissionUtil;
import com.nd.pad.iclassroom.record.record.inf.RecordStatus;
import com.nd.pad.iclassroom.record.record.inf.RecordStatusListener;
import com.nd.pad.iclassroom.record.record.inf.RecordStreamListener;
import com.nd.pad.iclassroom.record.record.mp3.MP3AudioRecorder;
import com.nd.pad.iclassroom.write.support.utils.JsonUtils;
import com.nd.pad.module.presenter.IPresenter;
import com.nd.pad.module.presenter.IProcessor;
import com.nd.pptshell.ai.speech.EngineType;
import com.nd.pptshell.ai.speech.SpeechCallback;
import com.nd.pptshell.ai.speech.SpeechLoaderProxy;
import com.nd.pptshell.ai.speech.util.RankType;
import com.nd.pptshell.ai.speech.util.RefTextType;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionFailCallBack;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;
import com.nd.sdp.courseware.exercise.oral.bean.AudioBase64CallbackData;
import com.nd.sdp.courseware.exercise.oral.bean.InitCallbackData;
import com.nd.sdp.courseware.exercise.oral.bean.InitSpokenData;
import com.nd.sdp.courseware.exercise.oral.bean.PlayStopVoiceCallbackData;
import com.nd.sdp.courseware.exercise.oral.bean.PlayStopVoiceData;
import com.nd.sdp.courseware.exercise.oral.bean.RecordVoiceData;
import com.nd.sdp.courseware.exercise.oral.bean.ReleaseData;
import com.nd.sdp.courseware.exercise.oral.bean.StartRecordVoiceCallbackData;
import com.nd.sdp.courseware.exercise.oral.bean.StopRecordCallbackData;
import com.nd.sdp.courseware.exercise.oral.bean.StopRecordData;
import com.nd.sdp.courseware.exercise.oral.bean.VoiceVolumeCallbackData;
import com.nd.sdp.courseware.exercise.oral.config.IOralInitConfig;
import com.nd.sdp.courseware.exercise.oral.util.OralConfigUtils;
import com.nd.sdp.courseware.exercise.oral.util.VoiceFileUtil;
import com.nd.sdp.courseware.exercise.oral.util.VoicePlayer;
import com.nd.sdp.courseware.exercisemaster.answer.AnswerCallback;
import com.nd.sdp.courseware.exercisemaster.answer.AnswerState;
import com.nd.sdp.courseware.exercisemaster.answer.AnswerStateListener;
import com.nd.sdp.courseware.exercisemaster.answer.AnswerStateManager;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 口语练习Presenter
 */
public class AIOralPresenter implements IPresenter, VoicePlayer.PlayVoiceListener {
    /**
     * Also passed to switchNewEngineWithInit as its tag argument, so renaming it changes that
     * argument too.
     */
    private final static String TAG = "AIOralPresenter";

    /**
     * Static, so shared by every presenter instance: maps a question id to the speech callback
     * registered for it, which lets a release message or destroy unregister it from the proxy. A
     * second create with the same question id replaces the entry, leaving only the latest callback
     * reachable through the map.
     */
    private static final Map<String, SpeechCallback> mAISpeechCallbackMap = new HashMap<>();
    private String mQuestionId;//UniqueId
    private Context mContext;
    private IProcessor mProcessor;
    private VoicePlayer mVoicePlayer;
    private MP3AudioRecorder mRecorder;
    /**
     * Voice id of the latest recordVoice request; evaluating replies, volume reports and the
     * evaluating permission-failure reply use it, because the engine callbacks carry no voice id
     * of their own.
     */
    private String mCurrentVoiceId = "";
    /**
     * Set by each startEvaluating call with options and echoed back in stopRecordCallback for
     * evaluated recordings.
     */
    private String mCurrentEvaluationType = "";//当前的测评类型
    private AnswerStateListener mAnswerStateListener;//作答状态监听
    private InitSpokenData mInitSpokenData;//初始化数据
    private boolean mNeedVolumeReport;//是否上报音量

    /**
     * Milliseconds between volume reports, taken from the recordVoice volume options; zero means
     * VOLUME_REPORT_INTERVAL is used. It keeps its earlier value when a message has no volume
     * options.
     */
    private int mVolumeReportDuration;//音量上报时长
    private long mVolumeReportInterval;//音量上报间隔
    /**
     * Starts at 0, so in practice the first sample after construction is reported, since the
     * current time far exceeds any interval.
     */
    private long mLatelyReportTime = 0;//最近音量上报时间

    /**
     * create waits this many milliseconds on the main thread before it parses its init data.
     */
    public static final long DEF_SEND_TIME = 200;//发送init的等待时间，ms为单位

    /**
     * Upper bound that voiceVolumeCallback clamps reported volume to; MINIMUM_VOLUME is the lower
     * bound.
     */
    public static final int MAXIMUM_VOLUME = 100;
    public static final int MINIMUM_VOLUME = 0;

    private final static long VOLUME_REPORT_INTERVAL = 1000;//单位：ms

    /**
     * Default configuration reads the engine type and offline mode from OralConfigUtils each time
     * it is asked. A replacement set through setIOralInitConfig takes effect only for the reads
     * made after it, in create's delayed task and in initEngine.
     */
    private IOralInitConfig mIOralInitConfig = new IOralInitConfig() {
        @Override
        public boolean getAssessmentMode() {
            return OralConfigUtils.getAssessmentMode();
        }

        @Override
        public EngineType getEngineType() {
            return OralConfigUtils.getEngineType();
        }
    };

    public void setIOralInitConfig(IOralInitConfig iOralInitConfig) {
        this.mIOralInitConfig = iOralInitConfig;
    }

    /**
     * VoicePlayer reports playback results here; success maps to code 0 and failure to -1 in the
     * playVoiceCallback event.
     */
    @Override
    public void onVoicePlay(boolean result, String id, String storedPath) {
        playVoiceCallBack(result ? 0 : -1, id);
    }

    /**
     * Same mapping for stop results, sent as stopVoiceCallback.
     */
    @Override
    public void onVoiceStop(boolean result, String id, String storedPath) {
        stopVoiceCallBack(result ? 0 : -1, id);
    }

    /**
     * The work is posted to the main looper after DEF_SEND_TIME, so the context, init data and
     * question id stay unset until then. With evaluation needed, the callback is registered on the
     * proxy and in the static map before the engine check. An engine still starting later reaches
     * onEngineSuccess, which sends initCallback; an engine already running gets initCallback at
     * once.
     */
    @Override
    public void create(final ViewGroup container, final String initData) {
        Log.d(TAG, "create initData:" + initData);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mContext = container.getContext();
                //init
                mInitSpokenData = JsonUtils.createFromJson(initData, InitSpokenData.class);
                if (mInitSpokenData != null) {
                    mQuestionId = mInitSpokenData.getQuestionId();
                    Log.d(TAG, "create mQuestionId:" + mQuestionId);
                    // The manager hands over the answer-state listener through this callback;
                    // while it is null, answerStateCallBack only logs.
                    AnswerStateManager.getInstance().registerCallback(new AnswerCallback() {
                        @Override
                        public void setCallback(AnswerStateListener listener) {
                            mAnswerStateListener = listener;
                        }
                    });
                    if (mInitSpokenData.isNeedEvaluating()) {
                        EngineType engineType = mIOralInitConfig.getEngineType();
                        boolean isOfflineMode = mIOralInitConfig.getAssessmentMode();
                        Log.d(TAG, "create：语音评测内核（0-驰声 1-先声）为【" + engineType.getType() + "】，评测模式是否离线【" + isOfflineMode + "】");
                        SpeechLoaderProxy.getInstance().addCallback(mAISpeechCallback);
                        mAISpeechCallbackMap.put(mQuestionId, mAISpeechCallback);
                        //引擎已启动则直接执行初始化完成回调
                        if (SpeechLoaderProxy.getInstance().isEngineStarted()) {
                            Log.d(TAG, "语音评测已初始化 执行语音测评完成回调");
                            initAISpeechCallback(0, true);
                        } else {//否则初始化引擎
                            Log.d(TAG, "语音评测初始化");
                            initEngine();
                        }

                    } else {
                        //init mRecorder
                        mRecorder = MP3AudioRecorder.getInstance();
                        InitCallbackData initCallbackData = new InitCallbackData();
                        initCallbackData.setCode(0);
                        InitCallbackData.Data data = new InitCallbackData.Data();
                        data.setEvaluateInit(-1);
                        data.setRecorderInit(0);
                        initCallbackData.setData(data);
                        sendMessage("initCallback", JsonUtils.toJson(initCallbackData));
                    }
                } else {
                    Log.e(TAG, "create Init Spoken Data is null");
                }
            }
        }, DEF_SEND_TIME);
    }

    /**
     * Events go out only after setProcessor; with no processor the event is logged and dropped,
     * not queued.
     */
    public void sendMessage(String event, String data) {
        Log.d(TAG, "sendMessage：eventName=" + event + "，eventData=" + data);
        if (mProcessor != null) {
            mProcessor.sendMessage(event, data);
        } else {
            Log.e(TAG, "IProcessor为空，无法发送【" + event + "】事件");
        }
    }

    @Override
    public void setProcessor(IProcessor processor) {
        mProcessor = processor;
    }

    /**
     * removeAISpeechCallbackAll empties the static map, so callbacks that other instances stored
     * there are unregistered too. Clearing mQuestionId and mAnswerStateListener makes any later
     * answerStateCallBack only log.
     */
    @Override
    public void destroy() {
        Log.d(TAG, "destroy");
        SpeechLoaderProxy.getInstance().stopRecord();
        SpeechLoaderProxy.getInstance().destroy();
        if (mVoicePlayer != null) {
            mVoicePlayer.destroy();
        }
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
        }
        removeAISpeechCallbackAll();
        mContext = null;
        mQuestionId = null;
        mAnswerStateListener = null;
        mAISpeechCallback = null;
    }

    /**
     * Dispatches page messages by event name. For most events a payload that does not parse into
     * its bean is ignored with no reply; requestAudioBase64 still replies with -1.
     */
    @Override
    public void onReceive(String event, String data) {
        Log.d(TAG, "event:" + event + ";data:" + data);
        if (TextUtils.isEmpty(event)) {
            return;
        }
        switch (event) {
            case "recordVoice":
                Log.d(TAG, "加载测评耗时：" + System.currentTimeMillis());
                RecordVoiceData recordVoiceData = JsonUtils.createFromJson(data, RecordVoiceData.class);
                if (recordVoiceData != null) {
                    // Stored before the permission check so that later asynchronous replies,
                    // including the evaluating path's permission-failure reply, carry this id.
                    mCurrentVoiceId = recordVoiceData.getVoiceId();
                    RecordVoiceData.VolumeOptions volOp = recordVoiceData.getVolumeOptions();
                    mNeedVolumeReport = recordVoiceData.isNeedVolumeReport();//是否上报音量,true:上报音量 false:不上报音量
                    if (volOp != null) {
                        mVolumeReportDuration = volOp.getDuration();
                        Log.d(TAG, "onReceive mVolumeReportDuration：" + mVolumeReportDuration);
                    }
                    // needEvaluating picks the speech engine path; otherwise the MP3 recorder
                    // writes to a path derived from the voice id.
                    if (recordVoiceData.isNeedEvaluating()) {
                        checkPermissionBeforeStartEvaluating(recordVoiceData.getLanguage(), recordVoiceData.getEvaluateOptions());
                    } else {
                        checkPermissionBeforeStartRecord(recordVoiceData.getOverSecond(), recordVoiceData.getVoiceId());
                    }
                }
                break;
            case "stopRecord":
                StopRecordData stopRecordData = JsonUtils.createFromJson(data, StopRecordData.class);
                if (stopRecordData != null) {
                    // The evaluated result does not come back here; the engine later calls
                    // onResult or onError, which send stopRecordCallback.
                    if (stopRecordData.isNeedEvaluating()) {
                        Log.d(TAG, "[时间]收到H5停止录音消息");
                        SpeechLoaderProxy.getInstance().stopRecord();
                    } else {
                        // With no recorder nothing was recorded, so failure is sent at once with
                        // an empty url. Otherwise stopping fires the status listener set in
                        // startRecord, which sends the success reply.
                        if (mRecorder == null) {
                            stopRecordCallback(-1, stopRecordData.getVoiceId(), "");
                        } else {
                            mRecorder.stop();
                        }
                    }
                }
                break;
            case "playVoices":
                PlayStopVoiceData playStopVoiceData = JsonUtils.createFromJson(data, PlayStopVoiceData.class);
                if (playStopVoiceData != null) {
                    // The player is obtained lazily on first play, and this presenter becomes its
                    // listener, so results arrive in onVoicePlay and onVoiceStop.
                    if (mVoicePlayer == null) {
                        mVoicePlayer = VoicePlayer.getInstance();
                        mVoicePlayer.setPlayVoiceListener(this);
                    }
                    mVoicePlayer.play(playStopVoiceData.getId(), playStopVoiceData.getUrl());
                }
                break;
            case "stopVoices":
                PlayStopVoiceData playStopVoiceData1 = JsonUtils.createFromJson(data, PlayStopVoiceData.class);
                // A stop before any play has no player and is ignored without a reply.
                if (playStopVoiceData1 != null && mVoicePlayer != null)
                    mVoicePlayer.stop(playStopVoiceData1.getId(), playStopVoiceData1.getUrl());
                break;
            case "requestAudioBase64":
                // A payload that is not JSON or has no url field falls back to an empty path,
                // which yields a -1 audioBase64Callback.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String path = jsonObject.getString("url");
                    requestAudioBase64(path);
                } catch (JSONException e) {
                    requestAudioBase64("");
                    Log.e(TAG, "requestAudioBase64 :" + Log.getStackTraceString(e));
                }
                break;
            case "release":
                //释放mAISpeechCallback
                ReleaseData data1 = JsonUtils.createFromJson(data, ReleaseData.class);
                if (data1 != null) {
                    removeAISpeechCallback(data1.getQuestionId());
                } else {
                    Log.e(TAG, "release data is null");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Permission is checked only when the current context is an Activity; otherwise evaluation
     * starts with no check and no initEngine call. On grant, initEngine does nothing if the engine
     * is running, then startEvaluating follows. On refusal the -1 start reply uses
     * mCurrentVoiceId, since no voice id is passed in.
     */
    public void checkPermissionBeforeStartEvaluating(final String language, final RecordVoiceData.EvaluateOptions evaluateOptions) {
        Context context = AppFactory.instance().getCurrentActivityContext();
        if (context instanceof Activity) {
            CommonPermissionUtil.check((Activity) context, PERMISSIONS, new OnPermissionSuccessCallBack() {
                @Override
                public void onSuccess() {
                    initEngine();
                    startEvaluating(language, evaluateOptions);
                }
            }, new OnPermissionFailCallBack() {
                @Override
                public void onFail(List<String> list, PermissionState permissionState) {
                    startRecordVoiceCallback(-1, mCurrentVoiceId);
                }
            });
        } else {
            startEvaluating(language, evaluateOptions);
        }
    }

    /**
     * The switch key joins language and evaluation type, so "en" with "sent" gives "ensent" and
     * EN_SENT; any pair not listed, such as "cnpred", keeps the EN_WORD default. A null
     * evaluateOptions starts nothing and sends no reply, and mCurrentEvaluationType keeps its
     * earlier value. The start reply comes later from onStart, not from here.
     */
    public void startEvaluating(String language, RecordVoiceData.EvaluateOptions evaluateOptions) {
        if (evaluateOptions != null) {
            String content = evaluateOptions.getContent();
            mCurrentEvaluationType = evaluateOptions.getEvaluationType();
            RefTextType refTextType = RefTextType.EN_WORD;
            switch (language + mCurrentEvaluationType) {
                case "enword"://英文单字
                    refTextType = RefTextType.EN_WORD;
                    break;
                case "ensent"://英文句子
                    refTextType = RefTextType.EN_SENT;
                    break;
                case "enpred"://英文文本
                    refTextType = RefTextType.EN_PRED;
                    break;
                case "enpass"://英文不评测
                    refTextType = RefTextType.PASS_THROUGH;
                    break;
                case "cnword"://中文单字
                    refTextType = RefTextType.CN_WORD;
                    break;
                case "cnsent"://中文句子
                    refTextType = RefTextType.CN_SENT;
                    break;
                case "cnpass"://中文不评测
                    refTextType = RefTextType.PASS_THROUGH;
                    break;
                default:
                    break;
            }
            // Scores use RankType.RANK_100; the context is mContext set in create's delayed task.
            SpeechLoaderProxy.getInstance().startRecord(mContext, content, refTextType, RankType.RANK_100);
        }
    }

    /**
     * Same permission flow as the evaluating variant but for the MP3 recorder; on grant,
     * initEngine still runs and starts the speech engine if it is not running.
     */
    public void checkPermissionBeforeStartRecord(final int overSecond, final String voiceId) {
        final Context context1 = AppFactory.instance().getCurrentActivityContext();
        if (context1 instanceof Activity) {
            CommonPermissionUtil.check((Activity) context1, PERMISSIONS, new OnPermissionSuccessCallBack() {//检测所需权限
                @Override
                public void onSuccess() {
                    initEngine();
                    startRecord(overSecond, voiceId);
                }
            }, new OnPermissionFailCallBack() {
                @Override
                public void onFail(List<String> list, PermissionState permissionState) {
                    startRecordVoiceCallback(-1, voiceId);
                }
            });
        } else {
            startRecord(overSecond, voiceId);
        }
    }

    /**
     * Replies with startRecordVoiceCallback -1 when no path can be built or the output file cannot
     * be created, and with 0 once the recorder has been started.
     */
    public void startRecord(int overSecond, final String voiceId) {
        if (mRecorder == null) {
            mRecorder = MP3AudioRecorder.getInstance();
        }
        String path = VoiceFileUtil.getVoicePath(mContext, voiceId);
        if (!TextUtils.isEmpty(path)) {
            File output = new File(path);
            if (mRecorder.createAudio(output)) {
                // Listeners are replaced on each start; the new status listener captures this
                // call's voiceId, so the stop reply names the voice that was recorded.
                mRecorder.setTimerListener(null);
                mRecorder.setStatusListener(new RecordStatusListener() {
                    @Override
                    public void onStatusChange(RecordStatus recordStatus) {
                        // Both an end and an explicit stop send the success reply with the
                        // recorder's file path and mark the answer as stopped.
                        if (RecordStatus.STATUS_END.equals(recordStatus)
                                || RecordStatus.STATUS_STOP.equals(recordStatus)) {
                            stopRecordCallback(0, voiceId, mRecorder.getRecordFile().getAbsolutePath());
                            answerStateCallBack(AnswerState.STOP);
                        }
                    }

                    @Override
                    public void onFileMake(boolean b) {

                    }
                });
                mRecorder.setStreamListener(new RecordStreamListener() {
                    @Override
                    public void onStream(byte[] bytes, int i, int i1) {

                    }

                    @Override
                    public void onStream(short[] shorts, int i, int i1) {

                    }

                    @Override
                    public void onVolume(int volume) {
                        // Raw recorder volume goes through the same throttling and clamping in
                        // voiceVolumeCallback as the engine's volume.
                        if (mNeedVolumeReport) {
                            voiceVolumeCallback(volume);
                        }
                    }
                });
                // overSecond is in seconds and the recorder takes milliseconds: 30 becomes 30000,
                // and zero or negative passes -1.
                if (overSecond <= 0) {
                    mRecorder.start(-1);
                } else {
                    mRecorder.start(overSecond * 1000);
                }

                startRecordVoiceCallback(0, voiceId);
                answerStateCallBack(AnswerState.START);
            } else {
                startRecordVoiceCallback(-1, voiceId);
            }
        } else {
            startRecordVoiceCallback(-1, voiceId);
        }
    }

    /**
     * The buffer is sized by available() and filled by one read, then encoded with Base64.DEFAULT,
     * which inserts line breaks in the output. On a missing file or a read error the reply has
     * code -1 and carries the stack trace text as its value.
     */
    public void requestAudioBase64(String url) {
        if (TextUtils.isEmpty(url)) {
            audioBase64Callback(-1, "");
            return;
        }
        try {
            InputStream inputStream = new FileInputStream(url);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();

            String audioBase64 = Base64.encodeToString(buffer, Base64.DEFAULT);
            audioBase64Callback(0, audioBase64);
        } catch (FileNotFoundException e) {
            audioBase64Callback(-1, Log.getStackTraceString(e));
            Log.e(TAG, "requestAudioBase64 e:" + Log.getStackTraceString(e));
        } catch (IOException e) {
            audioBase64Callback(-1, Log.getStackTraceString(e));
            Log.e(TAG, "requestAudioBase64 e:" + Log.getStackTraceString(e));
        }
    }

    /**
     * 每引擎初始化完成，确认成功，随之需要执行的回调
     */
    public void initAISpeechCallback(int code, boolean isSuccess) {
        // recorderInit is always -1 on this engine path. onError calls this with code 0 and
        // isSuccess false, so a failed engine start shows in evaluateInit -1, not in the code.
        InitCallbackData initCallbackData = new InitCallbackData();
        initCallbackData.setCode(code);
        InitCallbackData.Data data = new InitCallbackData.Data();
        data.setRecorderInit(-1);
        if (isSuccess) {
            data.setEvaluateInit(0);
            initCallbackData.setEngineType(SpeechLoaderProxy.getInstance().getEngineType().getType());
        } else {
            data.setEvaluateInit(-1);
        }
        initCallbackData.setData(data);
        sendMessage("initCallback", JsonUtils.toJson(initCallbackData));
    }

    public void startRecordVoiceCallback(int code, String voiceId) {
        StartRecordVoiceCallbackData startRecordVoiceCallbackData = new StartRecordVoiceCallbackData();
        startRecordVoiceCallbackData.setCode(code);
        StartRecordVoiceCallbackData.Data data = new StartRecordVoiceCallbackData.Data();
        data.setVoiceId(voiceId);
        startRecordVoiceCallbackData.setData(data);
        sendMessage("startRecordVoiceCallback", JsonUtils.toJson(startRecordVoiceCallbackData));
    }

    public void stopRecordCallback(int code, String voiceId, String path) {
        StopRecordCallbackData stopRecordCallbackData = new StopRecordCallbackData();
        stopRecordCallbackData.setCode(code);
        StopRecordCallbackData.Data data = new StopRecordCallbackData.Data();
        data.setVoiceId(voiceId);
        data.setUrl(path);
        stopRecordCallbackData.setData(data);
        sendMessage("stopRecordCallback", JsonUtils.toJson(stopRecordCallbackData));
    }

    /**
     * 停止评测录音回调
     */
    public void stopEvaluatingRecordCallback(int code, String voiceId, String path, String evaluationType, String content) {
        // The engine's JSON text is parsed with Jackson into a generic Object so it can be
        // serialized as nested JSON rather than a quoted string. If parsing fails, the reply still
        // goes out without an evaluation result; onError passes "{}", which gives an empty object.
        StopRecordCallbackData stopRecordCallbackData = new StopRecordCallbackData();
        stopRecordCallbackData.setCode(code);
        StopRecordCallbackData.Data data = new StopRecordCallbackData.Data();
        data.setVoiceId(voiceId);
        data.setUrl(path);
        data.setEvaluationType(evaluationType);
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            data.setEvaluationResult(objectMapper.readValue(content, Object.class));
        } catch (IOException e) {
            Log.d(TAG, "评测结果解析异常 error:" + e.getMessage());
        }
        stopRecordCallbackData.setData(data);
        sendMessage("stopRecordCallback", JsonUtils.toJson(stopRecordCallbackData));
    }

    /**
     * Reply names differ from the incoming events: playVoices is answered by playVoiceCallback and
     * stopVoices by stopVoiceCallback.
     */
    public void playVoiceCallBack(int code, String id) {
        PlayStopVoiceCallbackData playStopVoiceCallbackData = new PlayStopVoiceCallbackData();
        playStopVoiceCallbackData.setCode(code);
        PlayStopVoiceCallbackData.Data data = new PlayStopVoiceCallbackData.Data();
        data.setId(id);
        playStopVoiceCallbackData.setData(data);
        sendMessage("playVoiceCallback", JsonUtils.toJson(playStopVoiceCallbackData));
    }

    public void stopVoiceCallBack(int code, String id) {
        PlayStopVoiceCallbackData playStopVoiceCallbackData = new PlayStopVoiceCallbackData();
        playStopVoiceCallbackData.setCode(code);
        PlayStopVoiceCallbackData.Data data = new PlayStopVoiceCallbackData.Data();
        data.setId(id);
        playStopVoiceCallbackData.setData(data);
        sendMessage("stopVoiceCallback", JsonUtils.toJson(playStopVoiceCallbackData));
    }

    /**
     * Throttles and clamps volume samples. The interval is mVolumeReportDuration when nonzero,
     * else 1000 ms; with the default, a sample 600 ms after the last report is dropped and one
     * 1000 ms after it is sent. Values are truncated, then clamped: 45.9 gives 45, 123.7 gives
     * 100, and -3.2 gives 0.
     */
    public void voiceVolumeCallback(double volume) {
        int volumeInt;
        long tempTime = System.currentTimeMillis();
        long intervalTemp = tempTime - mLatelyReportTime;//计算时差
        //未设置上报时长时使用默认上报间隔
        if (mVolumeReportDuration == 0) {
            mVolumeReportInterval = VOLUME_REPORT_INTERVAL;
        } else {
            mVolumeReportInterval = mVolumeReportDuration;
        }
        if (intervalTemp >= mVolumeReportInterval) {
            // The timestamp moves only when a report is sent, so dropped samples do not push the
            // next report back.
            mLatelyReportTime = tempTime;
            volumeInt = Double.valueOf(volume).intValue();
            double maximumVolume = (double) MAXIMUM_VOLUME;
            double minimumVolume = (double) MINIMUM_VOLUME;
            if (maximumVolume < volume) {
                volumeInt = MAXIMUM_VOLUME;
            } else if (minimumVolume > volume) {
                volumeInt = MINIMUM_VOLUME;
            }
            VoiceVolumeCallbackData voiceVolumeCallbackData = new VoiceVolumeCallbackData();
            voiceVolumeCallbackData.setCode(0);
            VoiceVolumeCallbackData.Data data = new VoiceVolumeCallbackData.Data();
            data.setVoiceId(mCurrentVoiceId);
            data.setVolume(volumeInt);

            voiceVolumeCallbackData.setData(data);
            sendMessage("voiceVolumeCallback", JsonUtils.toJson(voiceVolumeCallbackData));
        }
    }

    /**
     * Code 0 carries the Base64 text; code -1 carries an empty string or an exception's stack
     * trace.
     */
    public void audioBase64Callback(int code, String audioBase64) {
        AudioBase64CallbackData audioBase64CallbackData = new AudioBase64CallbackData();
        audioBase64CallbackData.setCode(code);
        AudioBase64CallbackData.Data data = new AudioBase64CallbackData.Data();
        audioBase64CallbackData.setData(data);
        data.setValue(audioBase64);
        sendMessage("audioBase64Callback", JsonUtils.toJson(audioBase64CallbackData));
    }

    /**
     * mAnswerStateListener的值通过接口AnswerStateManager进行注册。
     *
     * @param answerState 作答状态
     */
    private void answerStateCallBack(AnswerState answerState) {
        // Answer state is reported only when both the listener from AnswerStateManager and the
        // question id from create are set; otherwise it is logged and dropped, as after destroy.
        if (mAnswerStateListener == null || TextUtils.isEmpty(mQuestionId)) {
            Log.e(TAG, "无法回调作答状态 mAnswerStateListener OR mQuestionId is null");
            return;
        }
        mAnswerStateListener.answerStateCallback(mQuestionId, answerState);
    }

    /**
     * One callback object per presenter, registered with the proxy in create; it answers requests
     * with mCurrentVoiceId and mCurrentEvaluationType, because engine events carry no voice id.
     */
    private SpeechCallback mAISpeechCallback = new SpeechCallback() {
        @Override
        public void onEngineSuccess() {
            Log.d(TAG, "SpeechLoaderProxy onEngineSuccess 语音评测内核为【" + SpeechLoaderProxy.getInstance().getEngineType() + "】");
            initAISpeechCallback(0, true);
        }

        @Override
        public void onStart() {
            Log.d(TAG, "SpeechLoaderProxy onStart：needVolumeReport=" + mNeedVolumeReport
                    + ", volumeReportDuration=" + mVolumeReportDuration);
            // For evaluated recordings, the engine's start, not the permission grant, triggers the
            // success reply and the START state.
            startRecordVoiceCallback(0, mCurrentVoiceId);
            answerStateCallBack(AnswerState.START);
        }

        @Override
        public void onRealTimeVolume(double volume) {
            Log.d(TAG, "SpeechLoaderProxy onRealTimeVolume：volume=" + volume);
            if (mNeedVolumeReport) {
                voiceVolumeCallback(volume);
            }
        }

        @Override
        public void onResult(String jsonResult, String localAudioPath) {
            Log.d(TAG, "SpeechLoaderProxy onResult：jsonResult=" + jsonResult + ", localAudioPath=" + localAudioPath);
            Log.d(TAG, "[时间]AI测评onResult");
            stopEvaluatingRecordCallback(0, mCurrentVoiceId, localAudioPath, mCurrentEvaluationType, jsonResult);
            answerStateCallBack(AnswerState.STOP);
        }

        @Override
        public void onError(int errorCode, String jsonString) {
            Log.d(TAG, "SpeechLoaderProxy onError：errorCode=" + errorCode + ", message=" + jsonString);
            // Codes 0 and 1000 to 1003 are reported as an engine init failure through
            // initCallback. Any other code ends the current recording with a -1
            // stopRecordCallback, an empty url and an empty result object, and marks the answer
            // stopped.
            switch (errorCode) {
                // 这些错误码视为引擎初始化失败
                case 0:
                case 1000:
                case 1001:
                case 1002:
                case 1003:
                    Log.e(TAG, "初始化AI语音评测失败");
                    initAISpeechCallback(0, false);
                    break;
                default:
                    Log.e(TAG, "AI语音评测失败");
                    stopEvaluatingRecordCallback(-1, mCurrentVoiceId, "", mCurrentEvaluationType, new JSONObject().toString());
                    answerStateCallBack(AnswerState.STOP);
                    break;
            }
        }

        @Override
        public void onReplayCompleted() {
            Log.d(TAG, "SpeechLoaderProxy onReplayCompleted");
        }

    };

    private void removeAISpeechCallback(String questionId) {
        Log.d(TAG, "removeAISpeechCallback questionId:" + questionId);
        if (TextUtils.isEmpty(questionId)) {
            return;
        }
        // remove returns the stored callback, or null when none is stored, and that value is
        // passed to the proxy.
        SpeechLoaderProxy.getInstance().removeCallback(mAISpeechCallbackMap.remove(questionId));
    }

    private void removeAISpeechCallbackAll() {
        Log.d(TAG, "removeAISpeechCallbackAll");
        // Iterates the static map, so the callbacks of every instance are removed from the proxy
        // before the map is emptied.
        for (SpeechCallback speechCallback : mAISpeechCallbackMap.values()) {
            SpeechLoaderProxy.getInstance().removeCallback(speechCallback);
        }
        mAISpeechCallbackMap.clear();
    }

    private void initEngine() {
        //如果已经有引擎，则不再创建
        if (!SpeechLoaderProxy.getInstance().isEngineStarted()) {
            SpeechLoaderProxy.getInstance().switchNewEngineWithInit(AppFactory.instance().getCurrentActivityContext(),
                    mIOralInitConfig.getEngineType(), TAG, null, mIOralInitConfig.getAssessmentMode());
        }
    }

    @Override
    public void setVisibility(boolean isVisible) {
        //do nothing
    }

    /**
     * Checked together before any recording; when the check fails, the start reply is -1.
     */
    public static final String[] PERMISSIONS = {//存储和录音权限
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.RECORD_AUDIO"
    };

}
