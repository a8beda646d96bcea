/*
 * Shows one spoken question of an exam quiz: status "Ready" embeds an answering
 * ExerciseMasterContainer, and any other status embeds an ExerciseWeaverContainer that shows the
 * analysis together with the saved answer. When the player reports an answer change, the view asks
 * the container for the answer. The result comes back in onGetAnswerResult, which writes it into
 * the shared QuizDataConfig and may notify the listener. Saved answers come from the answer bean's
 * ss list, chosen by sub-question position. A bus receiver pauses whichever container exists when
 * the exam activity pauses, and destroy unregisters it and releases both containers.
 */
package com.nd.slp.student.exam.quiz.factory.question;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.sdp.courseware.exercisemaster.ExerciseMasterContainer;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterListener;
import com.nd.sdp.courseware.exercisemaster.model.Answer;
import com.nd.sdp.courseware.exercisemaster.model.Config;
import com.nd.sdp.courseware.exercisemaster.model.ExerciseMasterEnvironment;
import com.nd.sdp.courseware.exercisemaster.model.Question;
import com.nd.sdp.courseware.exerciseweaver.ExerciseWeaverContainer;
import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.slp.exam.base.ExamConst;
import com.nd.slp.exam.base.bean.ExerciseDuplicateData;
import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.exam.teacher.utils.UrlUtils;
import com.nd.slp.student.exam.network.data.SpokenUserAnswerData;
import com.nd.slp.student.exam.quiz.IQuizAnswerChangeListener;
import com.nd.slp.student.exam.quiz.QuizDataConfig;
import com.nd.slp.student.exam.quiz.factory.IViewCreator;
import com.nd.slp.student.exam.util.ExamUtil;
import com.nd.slp.student.exam.widget.plugin.NewPlayTimesPluginHelper;
import com.nd.smartcan.appfactory.AppFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class SpokenQuestionView implements IViewCreator {
    /**
     * Used as the source tag when a missing question is reported.
     */
    private static final String TAG = SpokenQuestionView.class.getSimpleName();

    private QuizDataConfig mData;

    /**
     * Receives the updated QuizDataConfig; it may be null, so every call site checks it first.
     */
    private IQuizAnswerChangeListener lazyListener;

    private ExerciseMasterContainer mExerciseMasterContainer;
    private ExerciseWeaverContainer mExerciseWeaverContainer;
    /**
     * Set only by onPageLoaded; pausing and getCurrentAnswerData touch the master container only
     * while this is true.
     */
    private boolean mIsPageLoaded;
    /**
     * True from an answer-change callback until onGetAnswerResult finishes. It stays true if the
     * result arrived while English audio was playing.
     */
    private boolean isGettingAnswer;
    /**
     * Set by getCurrentAnswerData when a fetch is still pending, so the pending result notifies
     * the listener. Before that, answer results only update mData.
     */
    private boolean isNeededCallListener;

    private static final String EXERCISE_MASTER_CONFIG_EXTRA = "{\"questionUrl\":\"\", \"questionMeta\":\"\", \"appCode\":\"\"}";
    private static final String EXERCISE_ENV_HOST = "https://content.example/v0.1/static/prepub_content_esp_dvpt";

    /**
     * Produces {"showEvaluatedResult":false} as the question options string passed to
     * loadQuestion.
     */
    private static String getQuestionOptions() {
        JSONObject options = new JSONObject();
        try {
            options.putOpt("showEvaluatedResult", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return options.toString();
    }

    private EventReceiver<Void> pauseReceiver = new EventReceiver<Void>() {

        @Override
        public void onEvent(String eventName, Void eventData) {
            // The master container is paused only after its page has loaded, while the weaver is
            // paused whenever it exists.
            if (mExerciseMasterContainer != null && mIsPageLoaded) {
                mExerciseMasterContainer.pause();
            }
            if (mExerciseWeaverContainer != null) {
                mExerciseWeaverContainer.pause();
            }
        }
    };

    public SpokenQuestionView(IQuizAnswerChangeListener listener) {
        lazyListener = listener;
        // The receiver stays registered until destroy is called.
        EventBus.registerReceiver(pauseReceiver, "exam_activity_on_pause");
    }

    @Override
    public void createView(ViewGroup mainView, QuizDataConfig data) {
        // Stored before either init method runs, because both read mData.
        mData = data;
        // Any status other than "Ready", including null, opens the analysis view.
        if ("Ready".equals(data.getExamStatus())) {
            initMasterContainer(mainView);
        } else {
            initWeaverContainer(mainView);
        }
    }

    private void initMasterContainer(ViewGroup mainView) {
        // Environment values "1" and "2" get an explicit environment built from the fixed host;
        // any other value passes null to the container.
        String env = AppFactory.instance().getEnvironment("env");
        ExerciseMasterEnvironment environment = "1".equals(env) || "2".equals(env) ? new ExerciseMasterEnvironment(EXERCISE_ENV_HOST,
                                                                                                                   "1.0.0", 2) : null;
        if (mData == null) {
            return;
        }

        // Reset so that nothing pauses or reads the new container until its page reports loaded.
        mIsPageLoaded = false;
        mExerciseMasterContainer = new ExerciseMasterContainer((Activity) mData.getContext(), mainView,
                                                               environment, true, false);
        mExerciseMasterContainer.isWebViewDebug(false);
        //在data中更新答案
        mExerciseMasterContainer.setExerciseMasterListener(new IExerciseMasterListener() {
            @Override
            public void onPageLoaded(String s) {
                mIsPageLoaded = true;
            }

            @Override
            public void onPageLoadedError(JSONObject jsonObject) {
                mIsPageLoaded = false;
            }

            @Override
            public void onPlayerAnswerChanged(String s) {
                // The answer arrives asynchronously in onGetAnswerResult.
                isGettingAnswer = true;
                mExerciseMasterContainer.getCurrentAnswerData();
            }

            @Override
            public void onGetAnswerResult(Answer answer) {
                //将状态为NO_ANSWER的答案转换成空
                String answerStr = new Gson().toJson(answer.userAnswer);
                if ("NO_ANSWER".equals(new Gson().fromJson(answerStr, SpokenUserAnswerData.class).getAnswerState())) {
                    mData.setSubAnswer("");
                } else {
                    mData.setSubAnswer(answerStr);
                }

                //英语课程且正在播放时，不提交本次答案
                if (ExamUtil.isEnCourse(mData.getCourse()) && NewPlayTimesPluginHelper.isPlaying) {
                } else {
                    // The listener is only notified after getCurrentAnswerData has asked for a
                    // flush. isGettingAnswer is cleared only in this branch, so a result that
                    // arrives during English playback leaves the next flush to fetch again.
                    if (isNeededCallListener && lazyListener != null) {
                        lazyListener.onAnswerChange(mData);
                    }
                    isGettingAnswer = false;
                }
            }

            @Override
            public Answer getAnswer(String s) {
                // Null is returned unless the requested id matches this answer and the question is
                // a spoken type, in which case the player has nothing to restore.
                Answer answer = null;
                if (mData.getAnswerBean().getId().equals(s) && (ExamConst.isSpokenQuestionType(mData.getQuestionType()))) {
                    //口语题，直接将最新答案回填
                    if (!mData.getAnswerBean().getSs().isEmpty()) {
                        // A saved string that is not valid JSON is caught below, and answer stays
                        // null.
                        String recoveryAnswerStr = getUserAnswer(mData);
                        try {
                            if (!TextUtils.isEmpty(recoveryAnswerStr)) {
                                Object recoveryAnswer = new Gson().fromJson(recoveryAnswerStr, Object.class);
                                answer = new Answer();
                                answer.questionId = s;
                                answer.userAnswer = recoveryAnswer;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return answer;
            }
        });

        if (mData.getQuestionBean() != null) {
            Config config = new Config();
            // The player's sub-question index is one-based: position 0 becomes 1. It is null when
            // the whole parent question is shown.
            Integer subQuestionIndex = mData.isShowParentQuestion() ? null : (mData.getQuestionCardInfo().subQuestionPosition + 1);
            config.duplicateData = getExerciseDuplicateData(mData.getQuestionBean().getLocation(), subQuestionIndex);

            Question question = new Question();
            question.options = getQuestionOptions();
            question.questionId = mData.getQuestionBean().getId();
            mExerciseMasterContainer.loadQuestion(question, config);
        } else {
            // 题目数据为空，上传错误日志
            String errorMessage = "口语题数据为空，无法正常加载！";
            // With no question loaded, mIsPageLoaded stays false, so getCurrentAnswerData does
            // nothing for this view.
            ExceptionReportCenter.uploadError(TAG, "ExamQuestion/QUESTION_DATA_NULL", errorMessage);
        }
    }

    /**
     * For a parent question the answer is ss[0]; otherwise it is ss[subQuestionPosition]. For
     * example, position 2 with two entries gives null, and so does null data.
     */
    private String getUserAnswer(QuizDataConfig data){
        String userAnswerStr = null;
        if (data != null) {
            if (data.isShowParentQuestion()) {
                // The parent question keeps its answer in the first entry. An empty ss yields null.
                if (!data.getAnswerBean().getSs().isEmpty()) {
                    userAnswerStr = data.getAnswerBean().getSs().get(0);
                }
            } else {
                int subQusIndex = data.getQuestionCardInfo().subQuestionPosition;
                if (subQusIndex < data.getAnswerBean().getSs().size()) {
                    userAnswerStr = data.getAnswerBean().getSs().get(subQusIndex);
                }
            }
        }
        return userAnswerStr;
    }

    private void initWeaverContainer(ViewGroup mainView) {
        // Analysis mode: the saved answer, or null when none exists, is wrapped with the question
        // id and passed as JSON together with the location data.
        mExerciseWeaverContainer = new ExerciseWeaverContainer((Activity)mData.getContext(), mainView);

        Object recoveryAnswer = null;
        String recoveryAnswerStr = getUserAnswer(mData);
        if(!TextUtils.isEmpty(recoveryAnswerStr)){
            recoveryAnswer = new Gson().fromJson(recoveryAnswerStr, Object.class);
        }

        Answer answer = new Answer();
        answer.userAnswer = recoveryAnswer;
        answer.questionId = mData.getQuestionBean().getId();

        String answerStr = new Gson().toJson(answer);

        Integer subQuestionIndex = mData.isShowParentQuestion() ? null : (mData.getQuestionCardInfo().subQuestionPosition + 1);
        String duplicateData = getExerciseDuplicateData(mData.getQuestionBean().getLocation(), subQuestionIndex);
        mExerciseWeaverContainer.loadAnalysis(answerStr, duplicateData);
    }

    /**
     * Flushes the answer before leaving the question. If a fetch is pending, it re-requests the
     * answer and lets onGetAnswerResult notify the listener. Otherwise it sends what mData already
     * holds, then pauses, destroys and drops the master container, so later calls do nothing.
     * During English playback nothing is sent and the container is kept.
     */
    public void getCurrentAnswerData() {
        if (mExerciseMasterContainer != null && mIsPageLoaded) {
            if (isGettingAnswer) {
                isNeededCallListener = true;
                mExerciseMasterContainer.getCurrentAnswerData();
            } else {
                //英语课程且正在播放时，不提交本次答案
                if (ExamUtil.isEnCourse(mData.getCourse()) && NewPlayTimesPluginHelper.isPlaying) {
                } else {
                    if (lazyListener != null) {
                        lazyListener.onAnswerChange(mData);
                    }
                    mExerciseMasterContainer.pause();
                    mExerciseMasterContainer.destroy();
                    mExerciseMasterContainer = null;
                }
            }
        }
    }

    @Override
    public void createView(ViewGroup mainView, QuizDataConfig mData, ExamMarkInfo mMarkInfo, int questionScore) {

    }

    @Override
    public void destroy() {
        // The receiver is unregistered first so that a later pause event cannot reach containers
        // that are being released.
        EventBus.unregisterReceiver(pauseReceiver);
        if (mExerciseMasterContainer != null) {
            mExerciseMasterContainer.destroy();
            mExerciseMasterContainer = null;
        }
        if (mExerciseWeaverContainer != null) {
            mExerciseWeaverContainer.destroy();
            mExerciseWeaverContainer = null;
        }
    }

    /**
     * Rewrites the location through UrlUtils, adds the app id from the environment config and an
     * empty second field, and returns the result as JSON.
     */
    private String getExerciseDuplicateData(String questionLocation, Integer subQuestionIndex) {
        String location =  UrlUtils.replaceRefPathWithCsHost(questionLocation);
        String appid = AppFactory.instance().getConfigManager().getEnvironment("appid");
        ExerciseDuplicateData dupData = new ExerciseDuplicateData(location, "", appid, subQuestionIndex);
        String exerciseDuplicateData = new Gson().toJson(dupData);
        return exerciseDuplicateData;
    }
}
