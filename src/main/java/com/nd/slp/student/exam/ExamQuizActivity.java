/*
 * Runs the exam answering screen. It restores the exam, its answer list and the question numbering
 * from a preferences entry whose key arrives in the Intent, loads question marks from the server,
 * and then shows one QuizFragment per answer entry in a ViewPager. In the Ready status, each page
 * change uploads the previous question's answer and adds the elapsed time to a per-question time
 * map. The submit button, the timer and the back button all start an answer upload whose result
 * arrives as a broadcast, and that result decides whether to confirm, force-submit, retry or
 * close. Submitting is two chained requests: the answer duration is sent first, and only when that
 * succeeds is the paper submitted.
 */
package com.nd.slp.student.exam;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.nd.android.commons.bus.EventBus;
import com.nd.hy.android.ele.exam.media.helper.MediaPlayHelper;
import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.DateUtil;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.exam.base.ExamConst;
import com.nd.slp.exam.base.receiver.NetworkStateReceiver;
import com.nd.slp.exam.base.util.ExamErrorMsgUtil;
import com.nd.slp.exam.base.util.NetworkUtil;
import com.nd.slp.exam.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionNumRule;
import com.nd.slp.exam.teacher.widget.toast.ToastManager;
import com.nd.slp.student.exam.cache.UserExamTimeUseCache;
import com.nd.slp.student.exam.databinding.SlpActivityExamQuizBinding;
import com.nd.slp.student.exam.databinding.SlpLayoutResponseQuizBarBinding;
import com.nd.slp.student.exam.fragment.QuestionCardFragment;
import com.nd.slp.student.exam.fragment.QuizFragment;
import com.nd.slp.student.exam.network.CombineResponseBean;
import com.nd.slp.student.exam.network.ExamRequestService;
import com.nd.slp.student.exam.network.bean.ExamAnswerBean;
import com.nd.slp.student.exam.network.bean.ExamAnswerDurationBean;
import com.nd.slp.student.exam.network.bean.ExamListItemBean;
import com.nd.slp.student.exam.network.bean.ExamMineBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionBean;
import com.nd.slp.student.exam.network.bean.ExamStartAndSubmitBean;
import com.nd.slp.student.exam.quiz.IQuizAnswerChangeListener;
import com.nd.slp.student.exam.quiz.QuizDataConfig;
import com.nd.slp.student.exam.service.ExamQuestionMarkService;
import com.nd.slp.student.exam.service.PostAnswerManager;
import com.nd.slp.student.exam.service.PostAnswerReceiver;
import com.nd.slp.student.exam.service.PostAnswerReceiverIntentBean;
import com.nd.slp.student.exam.util.EmptyUtil;
import com.nd.slp.student.exam.util.ExamTimeUtils;
import com.nd.slp.student.exam.util.ExamUtil;
import com.nd.slp.student.exam.util.ImagePressUtil;
import com.nd.slp.student.faq.util.SoftInputUtil;
import com.nd.slp.student.exam.utils.SlpSerializablePreferencesUtil;
import com.nd.slp.student.exam.vm.ExamAnswerTimeInfo;
import com.nd.slp.student.exam.vm.ExamQuestionBarMode;
import com.nd.slp.student.exam.vm.QuesAnswerTimeInfo;
import com.nd.slp.student.exam.widget.AnswerCardDialogFragment;
import com.nd.slp.student.exam.widget.plugin.NewPlayTimesPluginHelper;
import com.nd.slp.student.exam.widget.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 考试-作答界面
 */
public class ExamQuizActivity extends BaseBindingActivity implements IQuizAnswerChangeListener, DialogInterface.OnDismissListener, CompoundButton.OnCheckedChangeListener,
        QuestionCardFragment.OnQuestionCardInteractionListener, NetworkStateReceiver.OnNetworkStateChangedListener {

    private static final String TAG = ExamQuizActivity.class.getSimpleName();

    /**
     * The Intent carries only a key under this name. The bean itself is stored in
     * SlpSerializablePreferencesUtil under that key and read back in initArgs.
     */
    public static final String ARG_COMBINE_RESPONSE_BEAN = "exam_combine_response_bean";
    private static final String ARG_QUIZ_DEFAULT_QID = "quiz_default_qid";
    private static final String ARG_EXAM_STATUS = "exam_status";
    private static final String ARG_EXAM_SHOW_QUESTION_CARD = "show_question_card";
    /**
     * Whole seconds. startSubmitTimer multiplies this by 1000 to get the timer length.
     */
    private static final String ARG_EXAM_SURPLUS_TIME = "surplus_time";// 还剩多少秒
    /**
     * Copied into the bar mode in initData. It decides whether ticks update the visible remaining
     * time and which dialog appears when the timer ends.
     */
    private static final String ARG_EXAM_IS_COUNT_DOWN = "is_count_down";// true：倒计时，  false：  计正计时

    /** 考试列表数据结构体 */
    private ExamListItemBean mExamListItemBean;
    /**
     * Compared against "Ready", "Submit" and "Marked". Only "Ready" enables answer saving,
     * submitting, marking and the upload receiver.
     */
    private String mExamStatus;
    private ExamMineBean mExamMineBean;

    /**
     * Assigned by the pager adapter in setPrimaryItem and cast to QuizFragment by
     * getCurrentFragment. It is null until the pager first shows a page.
     */
    private Fragment mCurrentFragment;
    /** 答案信息data */
    private List<ExamAnswerBean> mExamAnswerBeanList;
    /**
     * Read back from preferences in initArgs. It supplies the exam bean, the rebuilt answers and
     * the course passed to each page.
     */
    private CombineResponseBean mCombineResponseBean;

    /**
     * Filled from the server end time in initArgs. startSubmitTimer only checks it for null,
     * because the timer length comes from mSurplusTime.
     */
    private Calendar mExamEndTime;
    private CompositeSubscription mCompositeSubscription;

    /**
     * Set just before sendAllAnswers so the broadcast handler can tell the two upload paths apart.
     * Submit sets it to true, and the back dialog sets it to false.
     */
    private boolean mIsPostAnswerForSubmit;
    /**
     * Becomes true only when the user acknowledges the deadline dialogs. After that, submitPaper
     * skips the unanswered check and a successful upload goes straight to executeSubmitPaper.
     */
    private boolean mIsForceSubmit;//是否是被动提交
    /**
     * Set in onPause and cleared in onResume. The timer's onFinish reads it.
     */
    private boolean mIsPaused;

    /**
     * For example, 600 gives a timer of 600000 ms that ticks every 1000 ms.
     */
    private long mSurplusTime; // 剩余的考试时间 （秒）
    private CountDownTimer mSubmitTimer;

    private CommonTitleBar mCommonTitleBar;
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState(); // 页面加载状态

    private PostAnswerReceiver mPostAnswerResultReceiver;
    /**
     * Index into mExamAnswerBeanList. It is derived from the qid extra, or set to 0 when that
     * extra is absent or empty.
     */
    private int mDefaultQuizPosition;
    /**
     * Question ids in exam order. indexOf on this list gives the "real" position used for the bar
     * and for error messages, and that position can differ from the pager index.
     */
    private List<String> mAllQids; // 所有的ID 本地试题列表
    /**
     * Bound to the quiz bar layout as questionMode. The page listener and the timer push the
     * position, the mark state and the remaining time into it.
     */
    private ExamQuestionBarMode mExamSubQuestionBarMode;//bar Model

    private SlpActivityExamQuizBinding mBinding;

    private boolean isCountDown;
    /**
     * Incremented by each retry click in the upload-failure dialog. A submit that is not a retry
     * resets it to 0.
     */
    private int retrySubmitTime = 0; //重传或提交试卷的次数

    private ExamAnswerTimeInfo mExamAnswerTimeInfo;
    /**
     * Millisecond timestamps. Each saveLastQuestionAnswerTime charges end minus start to the
     * current question and then moves start forward.
     */
    private long startAnswerTime;
    private long endAnswerTime;

    /**
     * The check is retrySubmitTime > MAX_RETRY_TIME. Failures after retries 1 and 2 show the
     * dialog again, but a failure after the third retry submits the paper directly.
     */
    private static final int MAX_RETRY_TIME = 2;

    /**
     * Cleared only after the duration upload succeeds. From then on, onDestroy no longer writes
     * the time info to the local cache.
     */
    private boolean shouldSaveExamTimeToNative = true;
    /**
     * Exam id and session id joined without a separator. It is used both to read the cached time
     * info and to write or clean it.
     */
    private String mUserExamTimeUserCacheKey;
    private ExamQuestionMarkService mQuestionMarkService;
    /**
     * Filled once by getExamMark, before the pager exists. getItem searches it by question id for
     * each page.
     */
    private List<ExamMarkInfo> mExamMarkInfoList = new ArrayList<>();

    @Override
    protected void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent");
        // The new Intent is not passed to setIntent, so getIntent() keeps returning the launching
        // Intent and none of its extras are re-read.
        super.onNewIntent(intent);
    }

    public static Intent getIntent(Context context, String status, CombineResponseBean combineResponseBean, String qid) {
        // Passes zero surplus seconds and count-up mode, without an ExamListItemBean.
        return getIntent(context, status, combineResponseBean, qid, 0, false);
    }

    public static Intent getIntent(Context context, String status, CombineResponseBean combineResponseBean, String qid, long surplusTime, boolean isCountDown) {

        Intent intent = new Intent(context, ExamQuizActivity.class);
        intent.putExtra(ARG_EXAM_STATUS, status);
        // Has a side effect: it writes the whole bean to preferences before the activity starts.
        putCombineResponseBean(combineResponseBean, intent);
        intent.putExtra(ARG_QUIZ_DEFAULT_QID, qid);
        intent.putExtra(ARG_EXAM_SURPLUS_TIME, surplusTime);
        intent.putExtra(ARG_EXAM_IS_COUNT_DOWN, isCountDown);
        return intent;
    }

    private static void putCombineResponseBean(CombineResponseBean combineResponseBean, Intent intent) {
        // The key depends only on the exam id. Launching twice for the same exam overwrites one
        // stored entry, and initArgs reads whichever bean was stored last.
        final String uuid = ARG_COMBINE_RESPONSE_BEAN + combineResponseBean.getExamMineBean().getExam_id();
        intent.putExtra(ARG_COMBINE_RESPONSE_BEAN, uuid);
        //保存
        SlpSerializablePreferencesUtil.putObject(uuid, combineResponseBean);
    }

    /**
     * 错题中心入口的处理
     *
     * @param showQuestionCard    是否显示答题卡，错题中心没有提交可以不显示
     */
    public static Intent getIntent(Context context, String status, CombineResponseBean combineResponseBean, boolean showQuestionCard, boolean isWrongCenter) {
        Intent intent = new Intent(context, ExamQuizActivity.class);
        intent.putExtra(ARG_EXAM_STATUS, status);
        putCombineResponseBean(combineResponseBean, intent);
        intent.putExtra(ARG_EXAM_SHOW_QUESTION_CARD, showQuestionCard);
        // Read in initData and forwarded to every QuizFragment.
        intent.putExtra("KEY_IS_WRONG_CENTER", isWrongCenter);
        return intent;
    }

    public static Intent getIntent(Context context, String status, CombineResponseBean combineResponseBean, String qid, ExamListItemBean examListItemBean) {
        // Same as the variant without the list item, but it also carries the ExamListItemBean.
        // That bean is later used for the unit-test analytics event on submit.
        return getIntent(context, status, combineResponseBean, qid, 0, false, examListItemBean);
    }

    public static Intent getIntent(Context context, String status, CombineResponseBean combineResponseBean, String qid, long surplusTime, boolean isCountDown, ExamListItemBean examListItemBean) {

        Intent intent = new Intent(context, ExamQuizActivity.class);
        intent.putExtra(ARG_EXAM_STATUS, status);
        // initArgs reads this back with getSerializableExtra and casts it to ExamListItemBean.
        intent.putExtra("EXAM_LIST_ITEM_BEAN", examListItemBean);
        putCombineResponseBean(combineResponseBean, intent);
        intent.putExtra(ARG_QUIZ_DEFAULT_QID, qid);
        intent.putExtra(ARG_EXAM_SURPLUS_TIME, surplusTime);
        intent.putExtra(ARG_EXAM_IS_COUNT_DOWN, isCountDown);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding and the loading-state view must exist before initArgs, so that the error
        // state below can be shown when arguments are missing.
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_activity_exam_quiz);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        initArgs();

        // A missing status, exam bean or answer list leaves only the error state. Without them, no
        // timer, receiver, marks request or pager is set up.
        if (EmptyUtil.isEmpty(mExamStatus) || this.mExamMineBean == null || EmptyUtil.isEmpty(this.mExamAnswerBeanList)) {
            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
        } else {
            // initData creates the subscription container and the bar mode. The timer's onTick and
            // the page listener both use the bar mode, so it must run before startSubmitTimer.
            initData();
            initExamAnswerTimeInfo();
            mQuestionMarkService = ExamQuestionMarkService.getInstance(this);
            mCommonTitleBar = new CommonTitleBar(getResources());

            // The upload-result receiver exists only while answering, and the activity is its only
            // owner. onDestroy unregisters it when it is non-null.
            if (mExamStatus.equals("Ready")) { // 作答
                mCommonTitleBar.setRightText(getResources(), R.string.slp_exam_submit);
                mPostAnswerResultReceiver = new PostAnswerReceiver() {
                    @Override
                    public void onReceive(Context context, PostAnswerReceiverIntentBean intentBean) {
                        ExamQuizActivity.this.onPostAnswerReceiver(intentBean);
                    }
                };
                IntentFilter filter = new IntentFilter("com.nd.slp.student.exam.post_answer");
                // Registered with a broadcast permission, so only senders holding that permission
                // reach onPostAnswerReceiver.
                registerReceiver(mPostAnswerResultReceiver, filter, AppFactoryUtils.getSlpBroadcastPermissionName(this), null);
            }
            if (isShowQuestionCard) {
                mCommonTitleBar.setTitleTextIndicator(getString(R.string.slp_exam_answer_sheet_indicate_expand));
            }
            // Starts counting before the marks load, so the deadline applies even while the pager
            // is still loading.
            startSubmitTimer();

            // The pager is built only after this request succeeds. Until then the loading state
            // covers the screen.
            getExamMark();//获取试题的标记信息
        }

        // Runs on both branches, so the offline dialog also works on the error screen.
        initNetwork();
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        // Moves focus onto the ll_focus view each time the screen returns.
        findViewById(R.id.ll_focus).requestFocus();
        mIsPaused = false;
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        // The submit timer's onFinish reads this flag.
        mIsPaused = true;
        //onPause时停止播放音频
        EventBus.postEvent("exam_activity_on_pause");
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy()...shouldSaveExamTimeToNative=" + shouldSaveExamTimeToNative);
        // Cancelling first prevents onFinish from opening dialogs on a destroyed activity.
        cancelSubmitTimer();
        //不上报考试时长到服务器时，保存时长到本地
        if (shouldSaveExamTimeToNative) {
            // Persists the accumulated per-question times so that the next session under the same
            // exam and session key continues adding to them.
            UserExamTimeUseCache.updateCacheAsync(this.mUserExamTimeUserCacheKey, mExamAnswerTimeInfo);
        }

        // Drops pending duration or submit callbacks, which would otherwise call finish or update
        // views after destruction. The container is null when onCreate took the error branch.
        if (this.mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            this.mCompositeSubscription.unsubscribe();
        }

        if (null != this.mPostAnswerResultReceiver) {
            this.unregisterReceiver(this.mPostAnswerResultReceiver);
        }

        this.unregisterNetReceiver();
        super.onDestroy();
    }

    /**
     * On a non-null list, it stores the marks, hides the loading state, attaches the title bar and
     * builds the pager. A null list or a failure shows the error state and leaves the pager
     * unbuilt.
     */
    private void getExamMark() {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        // The question ids are the same version-stripped list that initData stores in mAllQids.
        SlpTeacherNetBiz.getExamMark(mExamMineBean.getExam_id(), mExamMineBean.getSession_id(), ExamUtil.getQuestionIdsNoVersion(mExamMineBean), new IBizCallback<List<ExamMarkInfo>, IToastView>() {
            @Override
            public void onSuccess(List<ExamMarkInfo> r) {
                if (r != null) {
                    mExamMarkInfoList.addAll(r);
                    mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                    setTitleBar(mBinding.titleViewStub, mCommonTitleBar);
                    createQuestionViewPager();
                } else {
                    mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsgId, String requestUrl) {
                super.onFailure(errorCode, errorMsgId, requestUrl);
                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
            }
        });
    }

    // <editor-fold defaultstate="collapsed" desc="网络提示框初始化相关">
    private NetworkStateReceiver mNetworkStateReceiver;
    /**
     * It cannot be cancelled, and its only button merely dismisses it. The dismiss listener then
     * re-checks the connection, so the dialog returns while mIsConnectNet is still false.
     */
    private SlpAlertDialog mNetworkHintDialog;
    /**
     * Starts as true and is overwritten by NetworkUtil.getNetStatus in initNetwork, and later by
     * onNetChanged.
     */
    private boolean mIsConnectNet = true;

    private void initNetwork() {

        this.mNetworkHintDialog = new SlpAlertDialog.Builder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle(getString(R.string.network_unconnected))
                .setMessage(getString(R.string.network_unconnected_hint))
                .setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideNetworkHintDialog();
                    }
                })
                .create();
        this.mNetworkHintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing from the retry button lands here. If the network is still down, the
                // dialog is shown again straight away.
                showOrHideDialog();
            }
        });
        this.mIsConnectNet = NetworkUtil.getNetStatus(this);
        // Applies the connection state measured at start-up before any broadcast arrives.
        showOrHideDialog();

        //注册广播监听网络状态
        registerNetReceiver();
    }

    private void showOrHideDialog() {
        if (this.mIsConnectNet) {
            hideNetworkHintDialog();
        } else {
            showNetworkHintDialog();
        }
    }

    private void showNetworkHintDialog() {
        // The isShowing checks make repeated calls harmless, so every network event can simply
        // call showOrHideDialog.
        if (this.mNetworkHintDialog != null && !this.mNetworkHintDialog.isShowing()) {
            this.mNetworkHintDialog.show();
        }
    }

    private void hideNetworkHintDialog() {
        if (this.mNetworkHintDialog != null && this.mNetworkHintDialog.isShowing()) {
            this.mNetworkHintDialog.dismiss();
        }
    }

    /**
     * Reuses one receiver instance and registers this activity as its listener, so connectivity
     * broadcasts reach onNetChanged.
     */
    private void registerNetReceiver() {
        if (this.mNetworkStateReceiver == null) {
            this.mNetworkStateReceiver = new NetworkStateReceiver();
        }

        this.mNetworkStateReceiver.addNetworkChangeListener(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(this.mNetworkStateReceiver, filter, AppFactoryUtils.getSlpBroadcastPermissionName(this), null);
    }

    private void unregisterNetReceiver() {
        // Removes the listener before unregistering, so the receiver no longer holds this
        // activity.
        if (this.mNetworkStateReceiver != null) {
            this.mNetworkStateReceiver.removeNetworkChangeListener(this);
            unregisterReceiver(this.mNetworkStateReceiver);
        }
    }

    //</editor-fold>
    private void onPostAnswerReceiver(PostAnswerReceiverIntentBean intentBean) {
        // A null result is reported and ignored, before the loading state is touched.
        if (intentBean == null) {
            String fatalMsg = "onPostAnswerReceiver(PostAnswerReceiverIntentBean intentBean)出现异常，接收到的上传答案广播为空，需要排查处理一下！";
            ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_DATA_UPLOAD_FAILED", fatalMsg);
            return;
        }
        Log.d(TAG, "onPostAnswerReceiver：isAllAnswerPostSuccessful=" + intentBean.isAllAnswerPostSuccessful()
                + ", mIsPostAnswerForSubmit=" + mIsPostAnswerForSubmit + ", mIsForceSubmit=" + mIsForceSubmit);
        // Every non-null result clears the loading state before the branches below decide what
        // comes next.
        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);

        // Success on submit either submits at once (forced) or asks for confirmation. Success on
        // back simply closes the screen.
        if (intentBean.isAllAnswerPostSuccessful()) {
            if (mIsPostAnswerForSubmit) { //如果是上传答案触发的交卷流程
                if (mIsForceSubmit) {//如果定时过来的，则直接交卷
                    executeSubmitPaper();
                } else {
                    showSubmitConfirmDialog();
                }
            } else {//返回时保存回来的，直接关闭自己
                finish();
            }
        } else {
            // A failed upload releases the title-bar submit guard so the user can press submit
            // again.
            mIsSubmitInProgress = false;
            String fatalMsg = "onPostAnswerReceiver(PostAnswerReceiverIntentBean intentBean)出现异常，intentBean=" + intentBean;
            ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_DATA_UPLOAD_FAILED", fatalMsg);
            // For these two error codes, retrying cannot help, so the screen closes without a
            // dialog.
            if ("FEP/NEED_JOIN".equals(intentBean.getErrorCode())
                    || "FEP/EXAM_INVALID".equals(intentBean.getErrorCode())) {//未参加考试、考试无效的
                finish(); //直接结束考试
            } else {
                showSubmitErrorDialog(intentBean);
            }
        }
    }

    /**
     * Both dialogs are built on first use and kept. Later failures re-show the same instance
     * instead of building a new one.
     */
    private SlpAlertDialog submitErrorDialog = null;
    private SlpAlertDialog submitBackErrorDialog = null;

    private void showSubmitErrorDialog(PostAnswerReceiverIntentBean intentBean) {
        Log.d(TAG, "提交答案失败，弹出重传or提交试卷的提示框");
        // Audio playback is stopped before any failure message or dialog appears.
        MediaPlayHelper.getInstance().finish();
        String errorQuestionId = intentBean.getErrorQuestionId();
        // Despite the variable name, this is the index in mAllQids. The messages add 1, so index 4
        // is shown as question 5.
        int fakePosition = getQuizRealPosition(errorQuestionId);
        // An upload started from the back dialog gets its own dialog that offers to leave anyway.
        if (!this.mIsPostAnswerForSubmit) {
            //退出时的上传失败提示
            onBackPressSubmitError(fakePosition);
            return;
        }

        //提示上传失败的题号
        Toast.makeText(ExamQuizActivity.this, getString(R.string.slp_exam_submit_error_num, fakePosition + 1), Toast.LENGTH_SHORT).show();
        //强制交卷时才出现弹框
        if (!this.mIsForceSubmit) {
            // For a manual submit, the toast is the only feedback. onPostAnswerReceiver has
            // already released the submit guard.
            return;
        }

        // Once three retries have failed, the paper is submitted without waiting for the answers
        // to upload.
        if (retrySubmitTime > MAX_RETRY_TIME) {//如果超过重试的次数，直接交卷
            retrySubmitTime = 0;
            this.executeSubmitPaper();
            return;
        }
        if (null != this.submitErrorDialog && !this.submitErrorDialog.isShowing()) {
            this.submitErrorDialog.show();
            return;
        }

        // Retry increments the counter and calls submitPaper(true), so the counter is not reset.
        // The other button submits the paper despite the failed upload.
        this.submitErrorDialog = new SlpAlertDialog.Builder(this)
                .setAutoDismiss(true)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle(R.string.slp_exam_common_dialog_title)
                .setMessage(R.string.slp_exam_submit_error)
                .setNegativeButton(R.string.slp_exam_submit_error_retry, (dialog, which) -> {
                    //重试发送
                    retrySubmitTime++;
                    submitPaper(true);
                })
                .setPositiveButton(R.string.slp_exam_submit_error_submit, (dialog, which) -> {
                    executeSubmitPaper();
                })
                .create();
        this.submitErrorDialog.show();
    }

    /**
     * The message names the failed question. Confirming calls super.onBackPressed, which bypasses
     * this class's override; going through the override would open the save dialog again.
     * Cancelling keeps the user on the page.
     */
    private void onBackPressSubmitError(int fakePosition) {
        if (null != this.submitBackErrorDialog && !submitBackErrorDialog.isShowing()) {
            this.submitBackErrorDialog.show();
            return;
        }
        String message = getString(R.string.slp_exam_submit_error_is_back, fakePosition + 1);
        this.submitBackErrorDialog = new SlpAlertDialog.Builder(this)
                .setAutoDismiss(true).setCancelable(true).setCanceledOnTouchOutside(false)
                .setTitle(R.string.slp_exam_common_dialog_title)
                .setMessage(message)
                .setNegativeButton(R.string.slp_exam_submit_error_is_back_yes, (dialog, which) -> {
                    //确定退出
                    ExamQuizActivity.super.onBackPressed();
                })
                .setPositiveButton(R.string.slp_exam_submit_error_is_back_no, (dialog, which) -> {
                    //取消
                })
                .create();
        this.submitBackErrorDialog.show();
    }

    private void initExamAnswerTimeInfo() {
        // Both timestamps start at creation, so the first charged interval begins when the screen
        // opens.
        startAnswerTime = endAnswerTime = System.currentTimeMillis();
        String examId = mExamMineBean.getExam_id();
        String seesionId = mExamMineBean.getSession_id();
        this.mUserExamTimeUserCacheKey = examId + seesionId;
        // A cached entry from an earlier visit is reused, so time spent across visits adds up. A
        // new entry is created only when none is cached.
        mExamAnswerTimeInfo = UserExamTimeUseCache.getExamAnswerTimeInfoCache(this.mUserExamTimeUserCacheKey);
        if (mExamAnswerTimeInfo == null) {
            mExamAnswerTimeInfo = new ExamAnswerTimeInfo(examId, seesionId);
        }
        // Guarantees a non-null map, because saveQuestionAnswerTime reads from it without
        // checking.
        if (mExamAnswerTimeInfo.getQuesAnswerTimeInfoMap() == null) {
            mExamAnswerTimeInfo.setQuesAnswerTimeInfoMap(new HashMap<>());
        }
    }

    private void startSubmitTimer() {
        // 仅作答中且非强制交卷时启动交卷计时
        if (!mExamStatus.equals("Ready") || mExamEndTime == null || this.mIsForceSubmit) {
            return;
        }
        // Converts seconds to ms. For example, 90 seconds becomes a 90000 ms timer that ticks once
        // a second.
        long total = 1000L * mSurplusTime;

        this.mSubmitTimer = new CountDownTimer(total, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Formats the whole seconds left. For example, 3599500 ms becomes 3599 seconds.
                String surplusTime = ExamTimeUtils.getCountDownFormat(millisUntilFinished / 1000);

                if (mExamSubQuestionBarMode.isCountDountMode()) {
                    mExamSubQuestionBarMode.setSurplusTime(surplusTime);
                }
            }

            @Override
            public void onFinish() {

                // While paused, it starts this activity class again with a new Intent that has no
                // extras.
                if (mIsPaused) {
                    Intent bootIntent = new Intent(ExamQuizActivity.this, ExamQuizActivity.class);
                    startActivity(bootIntent);
                }
                // 只有到了截止时间，并且开启倒计时，才弹倒计时消失的弹窗
                if (mExamSubQuestionBarMode.isCountDountMode()) {
                    mExamSubQuestionBarMode.setSurplusTime("00:00:00");
                    showCountDownTimeEndDialog();
                } else {
                    // In count-up mode, the deadline shows the force-submit dialog instead of the
                    // countdown dialog.
                    showForceSubmitDialog();
                }
            }
        };
        this.mSubmitTimer.start();
    }

    private void cancelSubmitTimer() {
        if (this.mSubmitTimer != null) {
            this.mSubmitTimer.cancel();
        }
    }

    private void initData() {
        // Created only on the valid branch of onCreate. onDestroy therefore checks it for null.
        this.mCompositeSubscription = new CompositeSubscription();

        if (getIntent().hasExtra(ARG_EXAM_SHOW_QUESTION_CARD)) {
            // When the extra is absent, the field keeps its initial value of true.
            isShowQuestionCard = getIntent().getBooleanExtra(ARG_EXAM_SHOW_QUESTION_CARD, true);
        }

        mAllQids = ExamUtil.getQuestionIdsNoVersion(mExamMineBean);

        String qid = "";
        if (getIntent().hasExtra(ARG_QUIZ_DEFAULT_QID)) {
            qid = getIntent().getStringExtra(ARG_QUIZ_DEFAULT_QID);
        }
        // With no qid the pager opens at 0. An unknown qid makes getQuizFakePosition return -1.
        if (EmptyUtil.isEmpty(qid)) {
            mDefaultQuizPosition = 0;
        } else {
            mDefaultQuizPosition = getQuizFakePosition(qid);
        }

        // Seeds the "current" question, so the first saveLastQuestionAnswerTime charges the
        // opening interval to the question the pager starts on.
        this.mCurrentEndAnswerPosition = mDefaultQuizPosition;

        this.mExamSubQuestionBarMode = new ExamQuestionBarMode();
        this.mExamSubQuestionBarMode.setCountDownMode(isCountDown);
        // The bar's total is the number of ids in mAllQids, not the size of the answer list.
        this.mExamSubQuestionBarMode.setTotal(this.mAllQids.size());
        this.mExamSubQuestionBarMode.setSubQuestion(false);
        this.mExamSubQuestionBarMode.setExamStatus(this.mExamStatus);

        mIsWrongCenter = getIntent().getBooleanExtra("KEY_IS_WRONG_CENTER", false);
    }

    @Override
    public void onClickTitleText(View v) {
        super.onClickTitleText(v);
        // Blocks opening the answer card while NewPlayTimesPluginHelper.isPlaying is set. The page
        // listener clears that flag on every page change.
        if (NewPlayTimesPluginHelper.isPlaying) {
            ToastManager.getInstance().showToast(this, R.string.slp_exam_can_not_change_question);
            return;
        }
        if (isShowQuestionCard) {
            // Anchors the card at x 0 and just below the title view. For example, a view at y 10
            // with height 48 gives y 58.
            this.showAnswerCardDialog(0, (int) (v.getY() + v.getHeight()));
        }
    }

    @Override
    public void onBackPressed() {
        // While answering, back always opens the save dialog first. The screen closes only after
        // the answers are uploaded, or from the failure dialog.
        if (this.mExamStatus.equals("Ready")) {
            this.showAnswerSaveForBackDialog();
        } else {
            this.finish();
        }
    }

    @Override
    public void onClickTitleRight(View v) {
        super.onClickTitleRight(v);
        // Guards against double taps. Each path that ends without finishing sets the flag back to
        // false.
        if (mIsSubmitInProgress) {
            return;
        }
        mIsSubmitInProgress = true;
        // Charges time to the current question before the upload, so the duration sent to the
        // server includes it.
        saveLastQuestionAnswerTime();
        this.submitPaper(false);
    }

    /**
     * 标记当前答题的题目需要保存答案
     * 触发执行上传答案操作
     */
    public void saveAnswer(int position) {

        if (mExamMineBean == null) {
            String errorMsg = "SaveAnswer ExamMineBean为空";
            ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_DATA_SAVE_FAILED", errorMsg);
            return;
        }

        // Saving needs a real page index and the Ready status. Otherwise, a report is sent with
        // the position, status, session and exam ids, and nothing is uploaded.
        if (position == -1 || !"Ready".equals(mExamStatus)) {
            String errorStackStr = "saveAnswer保存作答失败";
            ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_DATA_SAVE_FAILED", errorStackStr, null, "", map -> {
                map.put("fakePosition", position);
                map.put("status", "Ready".equals(mExamStatus));
                map.put("sessionId", mExamMineBean.getSession_id());
                map.put("examId", mExamMineBean.getExam_id());
                return null;
            });
            return;
        }

        // The position is a pager index, which is also an index into the answer list.
        ExamAnswerBean answerBean = mExamAnswerBeanList.get(position);
        if (answerBean == null) {
            return;
        }
        // Hands one answer to PostAnswerManager together with its index. The result is not handled
        // here.
        PostAnswerManager.getInstance(this).sendAnswer(mExamMineBean.getExam_id(), mExamMineBean.getSession_id(), answerBean, position);
    }

    private void saveLastQuestionAnswerTime() {
        // For example, a start of 1000 and an end of 61000 charges 60000 ms to the current page's
        // question. Start then becomes 61000, so the intervals never overlap.
        endAnswerTime = System.currentTimeMillis();
        // Uses mCurrentEndAnswerPosition rather than the pager's current item. The page listener
        // updates it only after charging the previous page.
        ExamAnswerBean examAnswerBean = mExamAnswerBeanList.get(this.mCurrentEndAnswerPosition);
        String questionId = examAnswerBean.getId();
        saveQuestionAnswerTime(questionId, endAnswerTime - startAnswerTime);
        startAnswerTime = endAnswerTime;
    }

    /**
     * 保存小题答题时间的处理
     */
    private void saveQuestionAnswerTime(String questionId, long time) {
        // Times add up per question id. For example, 30000 stored plus 60000 new gives 90000.
        QuesAnswerTimeInfo quesAnswerTimeInfo = mExamAnswerTimeInfo.getQuesAnswerTimeInfoMap().get(questionId);
        if (quesAnswerTimeInfo == null) {
            quesAnswerTimeInfo = new QuesAnswerTimeInfo(mExamAnswerTimeInfo.getExamId(), questionId, mExamAnswerTimeInfo.getSessionId());
        }
        quesAnswerTimeInfo.setUseTime(quesAnswerTimeInfo.getUseTime() + time);//进行叠加
        mExamAnswerTimeInfo.getQuesAnswerTimeInfoMap().put(questionId, quesAnswerTimeInfo);
    }

    /**
     * Set by the title-bar submit button and cleared by every branch that ends a submit attempt
     * without finishing.
     */
    private boolean mIsSubmitInProgress = false;//提交中

    private void submitPaper(boolean isRetry) {
        // isShowQuestionCard is false only in the wrong-question center, where this method just
        // releases the guard.
        if (!isShowQuestionCard) { // 错题中心不交卷
            mIsSubmitInProgress = false;
            return;
        }
        // Returns -1 when everything is answered. Otherwise it returns the answer-list index that
        // gotoUnansweredQuestion jumps to.
        final int unansweredPosition = ExamUtil.isAllAnswered(mExamAnswerBeanList);
        Log.d(TAG, "submitPaper：unansweredPosition=" + unansweredPosition + ", mIsForceSubmit=" + mIsForceSubmit);
        // 有未作答题目且不是强制交卷时，提示继续作答
        if (unansweredPosition != -1 && !this.mIsForceSubmit) {
            this.mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);

            int nUnansweredCount = ExamUtil.getUnAnswerCount(mExamAnswerBeanList);
            this.showContinueAnswerDialog(nUnansweredCount, unansweredPosition);
            mIsSubmitInProgress = false;
            return;
        }

        // The current page is saved explicitly, because page changes save only the page being
        // left.
        this.mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        saveAnswer(mBinding.vpQuiz.getCurrentItem());

        // The flag must be set before sendAllAnswers, so that the broadcast handler follows the
        // submit branch.
        this.mIsPostAnswerForSubmit = true;
        PostAnswerManager.getInstance(this).sendAllAnswers(mExamMineBean.getExam_id(), mExamMineBean.getSession_id());

        // Only a retry keeps the count, so a fresh submit starts again from zero retries.
        if (!isRetry) {
            this.retrySubmitTime = 0;
        }
    }

    /**
     * 执行提交试卷的操作
     */
    private void executeSubmitPaper() {
        // Shows loading and starts the chain. The duration request runs first, and its onNext
        // starts the submit request.
        this.mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        ExamRequestService examRequestService = RequestClient.buildService(this, ExamRequestService.class);
        putExamAnswerDurationToService(examRequestService);
    }

    private void postExamSubmitToService(ExamRequestService examRequestService) {
        // Runs on the IO scheduler with results on the main thread. The subscription is added to
        // the container so onDestroy can cancel it.
        Subscription subscription = examRequestService.postExamSubmit(mExamMineBean.getExam_id(), mExamMineBean.getSession_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamStartAndSubmitBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String errorCode = SdpErrorCodeUtil.getSdpNativeCode(e);
                        showToast(ExamErrorMsgUtil.getMessageResId(errorCode));
                        // For these three codes, the screen closes. Any other error releases the
                        // submit guard and hides loading so the user can try again.
                        if (errorCode.equals("FEP/EXAM_INVALID") || errorCode.equals("FEP/EXAM_NOT_EXIST")
                                || errorCode.equals("FEP/WAF/AUXO_EXAM_NEEDREADY_UNJOINANDFINISHED")) {
                            finish();
                        } else {
                            mIsSubmitInProgress = false;
                            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        }
                    }

                    @Override
                    public void onNext(ExamStartAndSubmitBean examStartAndSubmitBean) {
                        // A successful submit closes the screen.
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        finish();
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    private void putExamAnswerDurationToService(ExamRequestService examRequestService) {
        ExamAnswerDurationBean examAnswerDurationBean = new ExamAnswerDurationBean();
        // Sends the total use time from mExamAnswerTimeInfo as the answer duration for this exam
        // and session.
        examAnswerDurationBean.setAnswer_duration(mExamAnswerTimeInfo.getUseTime());
        Subscription subscription = examRequestService.putAnswerDuration(mExamMineBean.getExam_id(), mExamMineBean.getSession_id(), examAnswerDurationBean)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //删除当前考试的图片压缩缓存
                        String imagePressFolderPath = ImagePressUtil.getImagePressFolderPath(getApplicationContext(), mExamMineBean.getExam_id());
                        boolean deleteFolderResult = ImagePressUtil.deleteFolder(imagePressFolderPath);
                        Log.d(TAG, "deleteFolderResult:" + deleteFolderResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //有可能是网络未连接，也有可能是上传耗时失败
                        String errorCode = null;
                        // When offline, it shows the generic network toast and leaves errorCode as
                        // null, so this branch can never close the screen.
                        if (!com.nd.slp.sdk.networkx.NetworkUtil.isNetworkEnable(ExamQuizActivity.this)) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            errorCode = SdpErrorCodeUtil.getSdpNativeCode(e);
                            showToast(ExamErrorMsgUtil.getMessageResId(errorCode));
                        }
                        if (errorCode != null && (errorCode.equals("FEP/EXAM_INVALID")
                                || errorCode.equals("FEP/EXAM_NOT_EXIST")
                                || errorCode.equals("FEP/WAF/AUXO_EXAM_NEEDREADY_UNJOINANDFINISHED"))) {
                            finish();
                        } else {
                            mIsSubmitInProgress = false;
                            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                            //如果是强制交卷的则弹出相应的告知信息
                            if (mIsForceSubmit) {
                                // A forced submit shows the deadline dialog again. Acknowledging
                                // it repeats the whole upload-and-submit flow.
                                showForceSubmitDialog();
                            }
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Once the duration is on the server, the local time data is dropped.
                        // onDestroy skips caching, and the map and cache are cleared.
                        shouldSaveExamTimeToNative = false;
                        mExamAnswerTimeInfo.setQuesAnswerTimeInfoMap(new HashMap<>());
                        UserExamTimeUseCache.cleanCacheAsync(mUserExamTimeUserCacheKey);
                        // The submit runs only after the duration succeeds, using the same service
                        // instance.
                        postExamSubmitToService(examRequestService);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 弹出提交提示框
     */
    private void showSubmitConfirmDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onOk(int button) {
                // The analytics event fires only for list items whose test type is UNITTEST. A
                // null list item skips it.
                if (mExamListItemBean != null && "UNITTEST".equals(mExamListItemBean.getTest_type())) {
                    SlpAtlas.platformFunctionEvent(getApplicationContext(),
                            new String[]{"slp_app_student_unitTestAnswer_submitConfirm_click", "prop_menu", "提交作答-单元微测"});
                }
                executeSubmitPaper();
            }

            @Override
            public void onCancel(int button) {
                // Cancelling releases the submit guard that was taken in onClickTitleRight.
                mIsSubmitInProgress = false;
            }
        });

        confirmDialog.setMessage(R.string.slp_quiz_submit_prompt);
        confirmDialog.show();
    }

    /**
     * 弹出强制提交的提示框
     */
    private void showForceSubmitDialog() {
        // Charges the time spent on the current question before the forced submit starts.
        saveLastQuestionAnswerTime();
        Log.d(TAG, "弹窗：[showForceSubmitDialog]测评已到截止时间，您的试卷将自动提交");
        MediaPlayHelper.getInstance().finish();
        SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(this);
        builder.setAutoDismiss(true).setCancelable(false).setCanceledOnTouchOutside(false)
                .setTitle(R.string.slp_exam_common_dialog_title)
                .setMessage(R.string.slp_exam_force_submit_paper_message)
                .setPositiveButton(R.string.slp_exam_dialog_button_known, (dialog, which) -> {
                    // The flag must be set before submitPaper, so that unanswered questions no
                    // longer stop the submit.
                    mIsForceSubmit = true;
                    submitPaper(false);
                });
        builder.create().show();
    }

    /**
     * 倒计时模式下交卷时间到时的弹窗
     */
    private void showCountDownTimeEndDialog() {
        // Same flow as the force-submit dialog, but with the countdown wording. Its only button
        // forces the submit.
        saveLastQuestionAnswerTime();
        Log.d(TAG, "弹窗：[showCountDownTimeEndDialog]已到交卷时间，试卷将自动提交");
        MediaPlayHelper.getInstance().finish();
        SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(this);
        builder.setMessage(R.string.slp_exam_auto_submit)
                .setAutoDismiss(true).setCancelable(false).setCanceledOnTouchOutside(false)
                .setTitle(R.string.slp_exam_common_dialog_title)
                .setPositiveButton(R.string.slp_exam_dialog_leave_current_page, (dialog, which) -> {
                    mIsForceSubmit = true;
                    submitPaper(false);
                });

        builder.create().show();
    }

    /**
     * 弹出返回提示框
     */
    private void showAnswerSaveForBackDialog() {

        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onOk(int button) {
                // Charges the current question's time, shows loading, saves the current page, and
                // uploads all answers with the submit flag off. A successful result then finishes
                // the activity.
                saveLastQuestionAnswerTime();
                mCommonLoadingState.setState(CommonLoadingState.State.LOADING);

                // 保存当前Q
                saveAnswer(mBinding.vpQuiz.getCurrentItem());
                // False routes the upload result to finish() or to the leave-anyway dialog instead
                // of to submitting.
                mIsPostAnswerForSubmit = false;

                // 保存所有的答案
                PostAnswerManager.getInstance(ExamQuizActivity.this).sendAllAnswers(mExamMineBean.getExam_id(), mExamMineBean.getSession_id());
            }

            @Override
            public void onCancel(int button) {

            }
        });

        confirmDialog.setTitleText(R.string.slp_exam_exit);
        confirmDialog.setMessage(R.string.slp_exam_answer_will_be_saved_prompt);
        confirmDialog.setOkButtonText(R.string.slp_exam_confirm_exit);
        confirmDialog.setCancelButtonText(R.string.slp_exam_continue_answer);
        confirmDialog.show();
    }

    /**
     * 弹出继续答题提醒框信息
     */
    private void showContinueAnswerDialog(int nUnansweredCount, final int unansweredPosition) {
        if (this.mAllQids != null) {
            // The total comes from mAllQids and the unanswered count from the answer list. For
            // example, 20 questions with 3 unanswered reports 17 answered.
            int nCount = this.mAllQids.size();
            int nAnswerCount = nCount - nUnansweredCount;
            SlpAlertDialog mQuizSubmitDialog = new SlpAlertDialog.Builder(this)
                    .setAutoDismiss(true).setCanceledOnTouchOutside(true)
                    .setTitle(R.string.slp_exam_common_dialog_title)
                    .setMessage(getString(R.string.slp_quiz_unanswer_new_prompt, nCount, nAnswerCount, nUnansweredCount))
                    .setPositiveButton(R.string.slp_ok, (dialog, which) -> gotoUnansweredQuestion(unansweredPosition))
                    .create();

            mQuizSubmitDialog.show();
        }
    }

    /**
     * 跳转到未作答的题目
     *
     * @param position 未作答的题目index
     */
    private void gotoUnansweredQuestion(int position) {
        // Scans the sub-items for the first unanswered one. If every sub-item reports answered, it
        // stays at 0.
        ExamAnswerBean answerBean = mExamAnswerBeanList.get(position);
        // 找到未作答的第一个子题号
        int qNo = 0;
        for (int i = 0; i < answerBean.getSs().size(); i++) {
            if (!answerBean.isAnswered(i)) {
                qNo = i;
                break;
            }
        }

        // 切换到当前页面
        mBinding.vpQuiz.setCurrentItem(position);
        //如果是复合题则需要跳到对应未答子题的部分
        if (ExamUtil.isComplexQuestion(answerBean.getQuestionBean().getQuestion_type())) {
            QuizFragment.ComplexUnansweredEventData complexUnansweredEventData = new QuizFragment.ComplexUnansweredEventData
                    (answerBean.getQuestionBean().getId(), qNo);
            EventBus.postEvent("on_submit_has_complex_unanswered", complexUnansweredEventData);
        }
    }

    /**
     * Updated only by initData and the page listener, and used by saveLastQuestionAnswerTime as
     * the index of the question being timed.
     */
    private int mCurrentEndAnswerPosition = -1;

    private void createQuestionViewPager() {

        // Returns null for statuses other than the three handled ones, so no bar is added.
        View quizBar = getQuizBarView(LayoutInflater.from(this), mBinding.flQuizBar, mExamSubQuestionBarMode);
        if (quizBar != null) {
            mBinding.flQuizBar.addView(quizBar);
        }

        ParentQuestionViewPagerAdapter adapter = new ParentQuestionViewPagerAdapter(getSupportFragmentManager());
        mBinding.vpQuiz.setAdapter(adapter);
        mBinding.vpQuiz.addOnPageChangeListener(quizPageChangeListener);
        // Setting the item to 0 on a fresh pager does not dispatch onPageSelected, so the listener
        // is called directly to set up the bar, the title and the timing.
        if (mDefaultQuizPosition == 0) {
            quizPageChangeListener.onPageSelected(0);
        } else {
            mBinding.vpQuiz.setCurrentItem(mDefaultQuizPosition);
        }

    }

    /**
     * 切换题目时更新题目bar、保存上一题的作答及答题时间
     * position 与 mCurrentEndAnswerPosition 都是 mExamAnswerBeanList 中的下标
     */
    private ViewPager.OnPageChangeListener quizPageChangeListener = new ViewPager.OnPageChangeListener() {
        // Stays at -1 on the first selection, so no previous answer is saved when the screen
        // opens.
        private int lastPosition = -1;

        public void onPageScrolled(final int position, float positionOffset,
                                   int positionOffsetPixels) {
            Log.d(TAG, "<====>onPageScrolled position=" + position + " positionOffset=" + positionOffset + " positionOffsetPixels=" + positionOffsetPixels);
        }

        // On each selection it hides the keyboard, stops audio, updates the bar and title, saves
        // the page being left, and charges its time. The order matters because time is charged to
        // mCurrentEndAnswerPosition before it is updated.
        public void onPageSelected(int position) {//position 表示最新一次进入的position
            Log.d(TAG, "<====>onPageSelected position=" + position);
            // 隐藏软键盘
            SoftInputUtil.hideSoftInput(ExamQuizActivity.this);

            // The same event is posted in onPause, and a page change resets the playing flag that
            // blocks the answer card.
            EventBus.postEvent("exam_activity_on_pause");
            MediaPlayHelper.getInstance().finish();//停止音频播放
            NewPlayTimesPluginHelper.isPlaying = false;

            //改变条目
            ExamAnswerBean answerBean = mExamAnswerBeanList.get(position);
            final ExamQuestionBean questionBean = answerBean.getQuestionBean();
            // The bar shows the position in mAllQids. The title shows the pager index.
            int quizRealPosition = getQuizRealPosition(answerBean.getId());//对应的真实的位置
            mExamSubQuestionBarMode.setCurPostion(quizRealPosition);
            mExamSubQuestionBarMode.setComplex(ExamUtil.isComplexQuestion(questionBean.getQuestion_type()));
            mExamSubQuestionBarMode.setMarkedBean(answerBean.getMarkedBean());
            // initArgs puts a card entry under every answer id, and the bar reads its number rule
            // and virtual position here.
            QuestionCardInfo questionCardInfo = mQuestionVirtualPositionMap.get(answerBean.getId());
            mExamSubQuestionBarMode.setSingleQuizNumRule(questionCardInfo.isSingleQuestionNumRule);
            mExamSubQuestionBarMode.setVirtualQuizPosition(questionCardInfo.virtualPosition);
            if (isShowQuestionCard) {
                // For example, page index 2 of 10 gives "3/10".
                mCommonTitleBar.setTitle(String.format("%d/%d", position + 1, mExamAnswerBeanList.size()));//title
            } else {
                mCommonTitleBar.setTitle(getResources(), R.string.slp_wrong_center_question_detail_title);
            }
            // 作答中
            if (mExamStatus.equals("Ready")) {
                if (lastPosition != -1) {
                    ExamQuestionBean eqb = mExamAnswerBeanList.get(lastPosition).getQuestionBean();
                    // Spoken question types are skipped here, and every other type is uploaded
                    // when its page is left.
                    if (!ExamConst.isSpokenQuestionType(eqb.getQuestion_type())) {//除口语外题目都会保存结果
                        saveAnswer(lastPosition);
                    }
                }
                // Reads the locally stored mark for the new question into the bar, which also sets
                // the mark checkbox.
                mExamSubQuestionBarMode.setMark(mQuestionMarkService.isMarked(mExamMineBean.getExam_id(),
                        questionBean.getId()));
            } else {
                String errorStackStr = "切换题目保存作答失败，非进行中";
                // Outside Ready, every page change sends a report, but nothing is saved.
                ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/QUESTION_ANSWER_DATA_SAVE_FAILED", errorStackStr, null, "", map -> {
                    map.put("position", position);
                    map.put("ExamStatus", mExamStatus);
                    map.put("ExamId", mExamMineBean.getExam_id());
                    return null;
                });
            }

            // At this point the value still points at the page being left, so its interval is
            // charged before being replaced.
            if (mCurrentEndAnswerPosition >= 0) {
                saveLastQuestionAnswerTime();
            }

            lastPosition = position;
            mCurrentEndAnswerPosition = position;

        }// end

        public void onPageScrollStateChanged(int state) {
        }
    };


    /**
     * Replaced in initArgs by the map from the exam's user data when that is present. Otherwise it
     * stays empty.
     */
    private HashMap<String, QuestionNumRule> mQuestionNumRuleHashMap = new HashMap<>();
    /**
     * Keyed by question id, and for split complex questions also by "id_j". It holds the pager
     * index and the numbering used on the answer card and the bar.
     */
    private HashMap<String, QuestionCardInfo> mQuestionVirtualPositionMap = new HashMap<>();
    private boolean isShowQuestionCard = true;
    private boolean mIsWrongCenter = false;

    private void initArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            mExamStatus = intent.getStringExtra(ARG_EXAM_STATUS);
            mExamListItemBean = (ExamListItemBean) intent.getSerializableExtra("EXAM_LIST_ITEM_BEAN");

            // The string extra is the preferences key, and the bean it names was written by
            // putCombineResponseBean.
            String beanStr = intent.getStringExtra(ARG_COMBINE_RESPONSE_BEAN);
            mCombineResponseBean = SlpSerializablePreferencesUtil.getObject(beanStr, CombineResponseBean.class);
            mExamMineBean = mCombineResponseBean.getExamMineBean();
            mExamAnswerBeanList = mCombineResponseBean.getRebuildAnswers();
            mQuestionNumRuleHashMap.clear();
            if (mExamMineBean != null && mExamMineBean.getUser_data() != null) {
                mQuestionNumRuleHashMap = mExamMineBean.getUser_data().getQuestionNumRuleHashMap();
            }
            // Virtual numbers start at 1. A question without a split rule takes one number. A
            // question with the single rule gives each sub-question its own number, and the parent
            // keeps its first. For example, A takes 1, B with 3 subs gets B_0=2, B_1=3 and B_2=4
            // with B itself at 2, and C takes 5.
            if (mExamAnswerBeanList != null && mExamAnswerBeanList.size() > 0) {
                int index = 1;
                for (int i = 0; i < mExamAnswerBeanList.size(); i++) {
                    String qid = mExamAnswerBeanList.get(i).getId();
                    QuestionCardInfo questionCardInfo = new QuestionCardInfo();
                    questionCardInfo.questionId = qid;
                    questionCardInfo.questionPosition = i;
                    questionCardInfo.virtualPosition = index;
                    questionCardInfo.isSubQuestion = false;
                    QuestionNumRule questionNumRule = mQuestionNumRuleHashMap.get(qid);
                    if (questionNumRule != null) {
                        questionCardInfo.subQuestionCount = questionNumRule.getSubQuestionCount();
                        if (questionNumRule.isSingleRule()) {//复合题中小题单独算题号
                            questionCardInfo.isSingleQuestionNumRule = true;
                            for (int j = 0; j < questionNumRule.getSubQuestionCount(); j++) {
                                QuestionCardInfo subQuestionCardInfo = new QuestionCardInfo();
                                subQuestionCardInfo.questionId = qid;
                                subQuestionCardInfo.subQuestionId = qid + "_" + j;
                                subQuestionCardInfo.questionPosition = i;
                                subQuestionCardInfo.subQuestionCount = questionNumRule.getSubQuestionCount();
                                subQuestionCardInfo.subQuestionPosition = j;
                                subQuestionCardInfo.virtualPosition = index;
                                subQuestionCardInfo.isSingleQuestionNumRule = true;
                                subQuestionCardInfo.isSubQuestion = true;
                                index++;
                                mQuestionVirtualPositionMap.put(subQuestionCardInfo.subQuestionId, subQuestionCardInfo);
                            }
                        } else {
                            index++;
                        }
                    } else {
                        index++;
                    }
                    mQuestionVirtualPositionMap.put(questionCardInfo.questionId, questionCardInfo);
                }
            }

            mExamEndTime = Calendar.getInstance();
            // 强制交卷时间点采用服务器的时间
            String end_time = mExamMineBean.getEnd_time();// 结束时间
            // The deadline comes from the server end time in the exam bean, not from the device
            // clock.
            mExamEndTime.setTime(DateUtil.format2Date(end_time));

            // 剩余时间
            mSurplusTime = intent.getLongExtra(ARG_EXAM_SURPLUS_TIME, 0);

            // Defaults to count-up when the extra is absent.
            isCountDown = intent.getBooleanExtra(ARG_EXAM_IS_COUNT_DOWN, false);
        }
    }

    /**
     * 填充bar的布局
     */
    private View getQuizBarView(LayoutInflater layoutInflater, ViewGroup container, ExamQuestionBarMode ems) {
        ViewDataBinding binding = null;
        // Each status inflates its own bar layout. Only the answering bar hooks up the mark
        // checkbox to onCheckedChanged.
        switch (this.mExamStatus) {
            case "Ready":
                // 作答中
                binding = DataBindingUtil.inflate(layoutInflater, R.layout.slp_layout_response_quiz_bar, container, false);
                //监听mark信号 作答
                ((SlpLayoutResponseQuizBarBinding) binding).cbMark.setOnCheckedChangeListener(this);
                break;
            case "Submit":
                // 复习中
                binding = DataBindingUtil.inflate(layoutInflater, R.layout.slp_layout_review_response_quiz_bar, container, false);
                break;
            case "Marked":
                binding = DataBindingUtil.inflate(layoutInflater, R.layout.slp_layout_analyse_quiz_bar, container, false);
                break;
            default:
                break;
        }
        if (binding == null) {
            return null;
        }
        // Binding the bar mode as questionMode lets its setters, called from the listener and the
        // timer, update the bar.
        binding.setVariable(BR.questionMode, ems);
        return binding.getRoot();
    }

    /**
     * One QuizFragment per answer entry. Because it is a FragmentStatePagerAdapter, pages off
     * screen can be destroyed and rebuilt through getItem.
     */
    private class ParentQuestionViewPagerAdapter extends FragmentStatePagerAdapter {

        private ParentQuestionViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            //判断是否为需要键盘编辑的题型
            ExamAnswerBean mExamAnswerBean = mExamAnswerBeanList.get(position);
            int type = mExamAnswerBean.getQuestionBean().getQuestion_type();
            boolean isReady = "Ready".equals(ExamQuizActivity.this.mExamStatus);
            boolean isKeyedit1 = 35 == type;
            boolean isKeyedit2 = 469 == type;
            // The keyboard-edit flag is set only while answering, and only for type codes 35 and
            // 469.
            boolean isKeyedit = isReady && (isKeyedit1 || isKeyedit2);
            ExamMarkInfo markInfo = null;
            // Linear search of the loaded marks by question id. When there is no match, null is
            // passed to the page.
            for (ExamMarkInfo info : mExamMarkInfoList) {
                if (info.getQuestion_id().equals(mExamAnswerBeanList.get(position).getId())) {
                    markInfo = info;
                    break;
                }
            }
            QuestionCardInfo questionCardInfo = null;
            if (mExamAnswerBean != null) {
                questionCardInfo = mQuestionVirtualPositionMap.get(mExamAnswerBean.getId());
            }
            return QuizFragment.newInstance(mCombineResponseBean.getCourse(), mExamStatus, mExamMineBean, mExamAnswerBean, true, isKeyedit, mExamListItemBean, markInfo, questionCardInfo, mIsWrongCenter);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            mCurrentFragment = (Fragment) object;
            // setPrimaryItem runs repeatedly for the same page, so curPosition makes autoPlay fire
            // only once per page change.
            if (curPosition != position) {//切换到新的页面时自动播放
                curPosition = position;
                ((QuizFragment) mCurrentFragment).autoPlay();
            }
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            return mExamAnswerBeanList.size();
        }

        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
            //恢复Fragment状态出现异常时忽略
            try {
                super.restoreState(parcelable, classLoader);
            } catch (Exception e) {
                Log.e(TAG, "restoreState" + e.getMessage());
            }
        }
    }


    private int curPosition = -1;

    @Override
    public void onAnswerChange(QuizDataConfig config) {
        // For type codes 10 and 30, once every part is answered, the pager moves to the next page.
        // The last page does not advance.
        ExamAnswerBean answerBean = config.getAnswerBean();
        if ((config.getQuestionType() == 10 || config.getQuestionType()
                == 30) && answerBean.isAllAnswered()) {
            int id = getQuizFakePosition(config.getQuestionBean().getId());
            if (id != -1 && id < mExamAnswerBeanList.size() - 1) {
                mBinding.vpQuiz.setCurrentItem(id + 1);
            }
        }
    }

    /**
     * 试题在所有试题id列表中的真实位置
     */
    private int getQuizRealPosition(String id) {
        // Index in exam order, or -1 when the id is not listed.
        return this.mAllQids.indexOf(id);
    }

    /**
     * 获取当第answerBean中当前试题的位置，主要用于顶部tab的题目显示
     */
    private int getQuizFakePosition(String qid) {
        // Linear scan of the answer list. It returns the pager index of the first entry whose id
        // equals qid, or -1 if none matches.
        for (int i = 0; i < mExamAnswerBeanList.size(); i++) {
            ExamAnswerBean answerBean = mExamAnswerBeanList.get(i);
            if (answerBean != null && qid.equals(answerBean.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 标记Marked发生变化的处理
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The mark follows the pager's current item and is stored by exam id and question id
        // through ExamQuestionMarkService.
        ExamAnswerBean answerBean = mExamAnswerBeanList.get(mBinding.vpQuiz.getCurrentItem());
        ExamQuestionBean questionBean = answerBean.getQuestionBean();
        if (isChecked) {
            mQuestionMarkService.setMark(mExamMineBean.getExam_id(), questionBean.getId());
        } else {
            mQuestionMarkService.removeMark(mExamMineBean.getExam_id(), questionBean.getId());
        }
    }

    /**
     * 点击答题卡的条目，让页面跳转到当前的位置
     */
    @Override
    public void onQuestionItemClick(QuestionCardInfo qci) {
        removeAnswerCardDialog();
        if (qci != null) {
            // Jumps by pager index. A card entry whose question is not in the answer list is
            // ignored.
            final int fakePosition = getQuizFakePosition(qci.questionId);
            if (fakePosition != -1) {
                mBinding.vpQuiz.setCurrentItem(fakePosition);
                if (qci.isSubQuestion && qci.isSingleQuestionNumRule) {//子题单独算个数才进行选择切换
                    // The sub-question switch is posted 150 ms later and acts on whichever
                    // fragment is primary at that moment.
                    mBinding.vpQuiz.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getCurrentFragment().switchSubQuestion(qci.subQuestionPosition);
                        }
                    }, 150);
                }
            }
        }
    }

    private void removeAnswerCardDialog() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("answer_card_dialog");
        if (prev != null) {
            ft.remove(prev);
        }

        // commitAllowingStateLoss lets the removal go through even after the activity state has
        // been saved.
        ft.commitAllowingStateLoss();
    }

    /**
     * 展示答题卡的列表
     */
    private void showAnswerCardDialog(int x, int y) {
        removeAnswerCardDialog();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Any card already showing is removed first, and the new one is added to the back stack,
        // so back closes the card.
        ft.addToBackStack(null);

        // Create and show the dialog.
        DialogFragment newFragment = null;
        QuestionCardInfo questionCardInfo = getCurrentQuestionCardInfo();
        // For a split complex parent, the card is opened at the page's current sub-question
        // instead of the parent entry.
        if (questionCardInfo != null && questionCardInfo.isSingleQuestionNumRule && !questionCardInfo.isSubQuestion) {//复合题
            QuestionCardInfo subQuestionCardInfo = getCurrentFragment().getCurrentSubQuestionCardInfo();
            newFragment = AnswerCardDialogFragment.newInstance(mExamStatus, subQuestionCardInfo, mCombineResponseBean, x, y);
        } else {
            newFragment = AnswerCardDialogFragment.newInstance(mExamStatus, questionCardInfo, mCombineResponseBean, x, y);
        }
        newFragment.show(ft, "answer_card_dialog");

        // The indicator text flips to "collapse" while the card is open, and onDismiss flips it
        // back.
        mCommonTitleBar.setTitleTextIndicator(getString(R.string.slp_exam_answer_sheet_indicate_collapse));
    }

    /**
     * 答题卡dismiss
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        mCommonTitleBar.setTitleTextIndicator(getString(R.string.slp_exam_answer_sheet_indicate_expand));
    }

    public QuizFragment getCurrentFragment() {
        return (QuizFragment) mCurrentFragment;
    }

    @Override
    public void onNetChanged(boolean isConnected) {
        // Receives broadcasts through the listener registered in registerNetReceiver, and shows or
        // hides the offline dialog to match.
        this.mIsConnectNet = isConnected;
        showOrHideDialog();
    }

    /**
     * 获取当前的试题的id
     */
    public String getCurrentQuestionId() {
        int fakePosition = mBinding.vpQuiz.getCurrentItem();
        Log.d(TAG, "getCurrentQuestionId() fakePosition=" + fakePosition);
        // Indexes the answer list by the pager's current item.
        ExamAnswerBean examAnswerBean = mExamAnswerBeanList.get(fakePosition);
        return examAnswerBean.getId();
    }

    public QuestionCardInfo getCurrentQuestionCardInfo() {
        // Returns the parent entry for the current page, never a sub-question entry, because it
        // looks up by the plain question id.
        String questionId = getCurrentQuestionId();
        return mQuestionVirtualPositionMap.get(questionId);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

}
