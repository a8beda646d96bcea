/*
 * Shows the pre-exam screen for one exam passed in as a serialized list item, and lets the student
 * favorite it, start it, continue it or open its report. Loading is a chain: preLoadData gets the
 * favorite status, then initLoadData gets the exam detail, then setViewModel builds the rows and
 * may start a countdown until the exam opens. Starting runs onClickStartExam, then an optional
 * time dialog, then startExam (server start), then resumeExam (combined question and answer
 * fetch), which launches the quiz screen. mExamListItemBean is updated in place as status and
 * session change. mCommonLoadingState drives the loading and error views and also blocks favorite
 * taps while a request runs.
 */
package com.nd.slp.student.exam;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.utils.DateUtil;
import com.nd.sdp.slp.datastore.cache.ServiceConfigsSwitchesCache;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.biz.FavoritesBiz;
import com.nd.sdp.slp.sdk.biz.ServerTimeUtils;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.bean.FavoriteRecordIdResponse;
import com.nd.sdp.slp.sdk.network.bean.FavoriteStatus;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.exam.base.util.ExamErrorMsgUtil;
import com.nd.slp.exam.teacher.entity.question.QuestionNumRule;
import com.nd.slp.student.exam.adapter.ExamPrepareAdapter;
import com.nd.slp.student.exam.databinding.SlpActivityExamPrepareBinding;
import com.nd.slp.student.exam.network.CombineRequestListener;
import com.nd.slp.student.exam.network.CombineRequestQuestionAndAnswer;
import com.nd.slp.student.exam.network.CombineResponseBean;
import com.nd.slp.student.exam.network.ExamRequestService;
import com.nd.slp.student.exam.network.bean.ExamAnswerBean;
import com.nd.slp.student.exam.network.bean.ExamListItemBean;
import com.nd.slp.student.exam.network.bean.ExamMineBean;
import com.nd.slp.student.exam.network.bean.ExamMineUserDataPaperBean;
import com.nd.slp.student.exam.network.bean.ExamStartAndSubmitBean;
import com.nd.slp.student.exam.util.ExamTimeUtils;
import com.nd.slp.student.exam.vm.ExamPrepareItemModel;
import com.nd.slp.student.exam.vm.ExamPrepareModel;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamPrepareActivity extends BaseBindingActivity {

    /**
     * Used only as the log tag for the remaining-time debug messages.
     */
    private static String TAG = "ExamPrepareActivity";

    /**
     * onCreate reads this extra into mExamCountDown; getIntent below never sets it, so
     * Bundle.getLong yields 0 unless a caller adds it.
     */
    public static final String KEY_EXAM_COUNTDOWN = "KEY_EXAM_COUNTDOWN";
    public static final String KEY_EXAM_LIST_ITEM_BEAN = "EXAM_LIST_ITEM_BEAN";
    private ExamMineBean mExamMineBean; //考试信息体
    private ExamListItemBean mExamListItemBean; //传递过来的考试列表item实体
    private ExamPrepareModel mPrepareViewModel;
    /**
     * Set on a start tap and never cleared; onResume uses it to send the user on to the dispatcher
     * when they come back from the quiz screen.
     */
    private boolean clickedStartExam;
    private ExamRequestService mRequestService;
    private SlpActivityExamPrepareBinding mBinding;
    private ExamPrepareAdapter mAdapter;
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private CommonTitleBar mCommonTitleBar;
    private final List<ExamPrepareItemModel> mData = new ArrayList<>();
    private String mFavoriteId; // 收藏ID，如果为空则表示未收藏
    /**
     * Maps question id to its numbering rule; rebuilt on each setViewModel and passed to every
     * part row.
     */
    private HashMap<String, QuestionNumRule> mQuestionNumRuleHashMap = new HashMap<>();
    /**
     * Assigned in resumeExam's onNext, which runs before that request's onCompleted reads it.
     */
    private CombineResponseBean mCombineResponseBean;
    /**
     * Holds the latest opening countdown so onDestroy can cancel it.
     */
    private CountDownTimer mStartTimer;
    private long mExamCountDown = 0L;

    /**
     * Builds the launch intent with the list item stored as a Serializable under
     * KEY_EXAM_LIST_ITEM_BEAN. onCreate requires that entry, since it reads the title and id from
     * it straight away.
     */
    public static Intent getIntent(Context context, ExamListItemBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_EXAM_LIST_ITEM_BEAN, bean);
        Intent intent = new Intent(context, ExamPrepareActivity.class);
        intent.putExtras(bundle);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_activity_exam_prepare);
        mRequestService = RequestClient.buildService(getApplicationContext(), ExamRequestService.class);

        // Expects the extras bundle produced by getIntent; without it the item bean is missing and
        // the title bar setup below has nothing to read.
        Bundle extras = getIntent().getExtras();
        mExamListItemBean = (ExamListItemBean) extras.getSerializable(KEY_EXAM_LIST_ITEM_BEAN);
        mExamCountDown = extras.getLong(KEY_EXAM_COUNTDOWN);
        mBinding.setActivity(this);
        mBinding.setLoadingState(mCommonLoadingState);
        // Binds the shared loading state to the state stub, so each later setState switches
        // between the loading, error and content views.
        setState(mBinding.stateViewStub, mCommonLoadingState);
        mCommonTitleBar = new CommonTitleBar(getResources(), mExamListItemBean.getTitle());
        setTitleBar(mBinding.titleViewStub, mCommonTitleBar);
        mAdapter = new ExamPrepareAdapter(mData);
        mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.myRecyclerView.setAdapter(mAdapter);
        // Starts the load chain; the exam detail is requested only after the favorite status call
        // succeeds.
        preLoadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once the user has tapped start and this screen resumes, typically after returning
        // from the quiz screen. The null check skips the handoff when the exam detail was never
        // loaded.
        if (clickedStartExam) {
            if (mExamMineBean != null) {
                startActivity(ExamDispatcherActivity.getIntent(this, mExamMineBean.getExam_id()));
                finish();
            }
        }
    }

    private void preLoadData() {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        // A null status counts as a failure and leaves the screen in ERROR, so the exam detail is
        // not fetched.
        FavoritesBiz.queryFavoriteStatus(this, mExamListItemBean.getTest_type(), mExamListItemBean.getId(), new FavoritesBiz.FavoriteStatusCallBack() {
            @Override
            public void onSuccess(FavoriteStatus favoriteStatus) {
                if (favoriteStatus != null) {
                    if (favoriteStatus.isIs_favorite()) {
                        mFavoriteId = favoriteStatus.getFavorite_id();
                        mCommonTitleBar.setRightImage(getResources(), R.drawable.slp_exam_favorite_icon_selected);
                    } else {
                        mCommonTitleBar.setRightImage(getResources(), R.drawable.slp_exam_favorite_icon);
                    }
                    // Chained here so the detail request only follows a successful favorite
                    // lookup.
                    initLoadData();
                } else {
                    mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Shared error pattern: with a network, show the message mapped from the server
                // code and close the screen for an invalid or missing exam. Without one, show the
                // network toast. Either way the screen stays in ERROR, and tapping the error view
                // calls onClickErrorState to retry.
                if (SlpNetworkManager.isNetwrokEnable(ExamPrepareActivity.this)) {
                    String sdpCode = SdpErrorCodeUtil.getSdpNativeCode(e);
                    showToast(ExamErrorMsgUtil.getMessageResId(sdpCode));
                    if (sdpCode.equals("FEP/EXAM_INVALID") || sdpCode.equals("FEP/EXAM_NOT_EXIST")) {
                        finish();
                        return;
                    }
                } else {
                    showToast(R.string.slp_sdk_view_network_invalid);
                }
                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
            }
        });

    }

    @Override
    public void onClickTitleRight(View view) {
        // LOADING works as a lock: taps are ignored while any request here is running, including
        // the initial loads and exam start.
        if (mCommonLoadingState.getState() == CommonLoadingState.State.LOADING) {
            return;
        }
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        // A null id means not favorited, so add a favorite; otherwise delete it by the stored id.
        if (mFavoriteId == null) {
            FavoritesBiz.favorite(this, mExamListItemBean.getTest_type(), mExamListItemBean.getId(), new FavoritesBiz.CallBack() {
                @Override
                public void onSuccess(FavoriteRecordIdResponse response) {
                    mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                    if (response != null) {
                        // If the response is null the id stays null even though the icon shows
                        // selected, so the next tap sends another add rather than a delete.
                        mFavoriteId = response.getFavorite_id();
                    }
                    mCommonTitleBar.setRightImage(getResources(), R.drawable.slp_exam_favorite_icon_selected);
                    showToast(getString(R.string.slp_exam_favorite_success));
                }

                @Override
                public void onError(Throwable e) {
                    mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                    String sdpCode = SdpErrorCodeUtil.getSdpNativeCode(e);
                    // An already-favorited error returns quietly, with no toast and no icon
                    // change.
                    if ("FEP/ALREADY_COLLECTED".equals(sdpCode)) {
                        return;
                    } else {
                        showToast(getString(R.string.slp_exam_favorite_failure));
                    }
                }
            });
        } else {
            FavoritesBiz.deleteFavorite(this, mFavoriteId, new FavoritesBiz.FavoriteDelCallBack() {
                @Override
                public void onSuccess() {
                    mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                    mFavoriteId = null;
                    mCommonTitleBar.setRightImage(getResources(), R.drawable.slp_exam_favorite_icon);
                    showToast(getString(R.string.slp_exam_favorite_cancel));
                }

                @Override
                public void onError(Throwable e) {
                    mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                    showToast(getString(R.string.slp_exam_cancel_favorite_failure));
                }
            });
        }
    }


    private void initLoadData() {
        // Subscribes on the IO scheduler and observes on the main thread; onNext stores the detail
        // and onCompleted builds the view from it.
        mRequestService.getMyExamsMine(mExamListItemBean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamMineBean>() {
                    @Override
                    public void onCompleted() {
                        setViewModel();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (SlpNetworkManager.isNetwrokEnable(ExamPrepareActivity.this)) {
                            String sdpCode = SdpErrorCodeUtil.getSdpNativeCode(e);
                            showToast(ExamErrorMsgUtil.getMessageResId(sdpCode));
                            if (sdpCode.equals("FEP/EXAM_INVALID") || sdpCode.equals("FEP/EXAM_NOT_EXIST")) {
                                finish();
                                return;
                            }
                        } else {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        }
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                    }

                    @Override
                    public void onNext(ExamMineBean examMineBean) {
                        mExamMineBean = examMineBean;
                        // Replaces the detail's begin and end times with the list item's dates, so
                        // the view model's opening countdown is computed from those.
                        mExamMineBean.setBegin_time(mExamListItemBean.getStart_date());
                        mExamMineBean.setEnd_time(mExamListItemBean.getEnd_date());
                    }
                });
    }

    //数据组装
    private void setViewModel() {
        // Rebuilt every time this runs, including 300 ms after resumeExam launches the quiz, so
        // the screen reflects the newest detail and status.
        mPrepareViewModel = new ExamPrepareModel(mExamMineBean, mExamListItemBean.getTest_type(), mExamListItemBean.getStatus(), mExamListItemBean.getReport_session_id(), mExamListItemBean.getExam_session_id());
        mBinding.setModel(mPrepareViewModel);

        //生成题目号数
        mQuestionNumRuleHashMap.clear();
        if (mExamMineBean.getUser_data() != null) {
            for (QuestionNumRule questionNumRule : mExamMineBean.getUser_data().getQuestionNumRuleList()) {
                mQuestionNumRuleHashMap.put(questionNumRule.getQuestionId(), questionNumRule);
            }
        }


        // Rows: an optional description row (built with a null part and map), followed by one row
        // per paper part in server order.
        mData.clear();
        if (mExamMineBean.getUser_data() != null) {
            ExamMineUserDataPaperBean paperBean = mExamMineBean.getUser_data().getPaper();
            if (paperBean != null) {
                // The description row is added only when the paper has non-empty description text.
                if (!TextUtils.isEmpty(paperBean.getDescription())) {
                    ExamPrepareItemModel firstItemModel = new ExamPrepareItemModel(null, null, paperBean.getDescription());
                    mData.add(firstItemModel);
                }
                // Expects getParts to be non-null whenever the paper is present.
                for (ExamMineUserDataPaperBean.PartsBean partsBean : paperBean.getParts()) {
                    ExamPrepareItemModel itemModel = new ExamPrepareItemModel(partsBean, mQuestionNumRuleHashMap, null);
                    mData.add(itemModel);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        // Runs after the rows are shown, and again on every rebuild.
        startCountDownIfNecessary();
    }

    private void startCountDownIfNecessary() {
        if (mPrepareViewModel != null) {
            // A positive value means the exam has not opened yet; zero or negative leaves the
            // start button as the layout sets it.
            long beginTimeRemaining = mPrepareViewModel.getBeginTimeRemaining();
            if (beginTimeRemaining > 0) {
                //当前时间小于开考时间
                int randomSeconds = new Random().nextInt(60);
                beginTimeRemaining += randomSeconds * 1000;
                mStartTimer = new CountDownTimer(beginTimeRemaining, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Ticks every 1000 ms; the remaining milliseconds are turned into whole
                        // seconds for the formatter and the button stays disabled.
                        String countDown = ExamTimeUtils.getCountDownFormat(millisUntilFinished / 1000);
                        mBinding.btnStartExam.setEnabled(false);
                        mBinding.btnStartExam.setText(countDown);
                    }

                    @Override
                    public void onFinish() {
                        if (mExamListItemBean != null) {
                            // Marking the item Ready lets onClickStartExam take the fresh-start
                            // branch, provided no session id is stored.
                            mExamListItemBean.setStatus("Ready");
                        }
                        mBinding.btnStartExam.setEnabled(true);
                        mBinding.btnStartExam.setText(R.string.slp_exam_prepare_button_start_text);
                    }
                }.start();
            }
        }
    }

    public void onClickStartExam(View view) {
        // A non-empty turn-off message from the cached service switches blocks starting; only an
        // acknowledge dialog is shown.
        String closeMsg = ServiceConfigsSwitchesCache.getExamTurnOffMessage();
        if (!TextUtils.isEmpty(closeMsg)) {
            SlpAlertDialog mAlertDialog = new SlpAlertDialog.Builder(this)
                    .setMessage(closeMsg)
                    .setPositiveButton(R.string.slp_exam_dialog_button_known, null)
                    .create();
            mAlertDialog.show();
            return;
        }

        // Analytics event, sent only for the unit-test type.
        if ("UNITTEST".equals(mExamListItemBean.getTest_type())) {
            SlpAtlas.platformFunctionEvent(this.getApplicationContext(), new String[]{"slp_app_student_unitTestList_answerOrContinueAnswer_click", "prop_menu", "微测作答"});
        }

        // Set before any request so onResume can redirect once the quiz screen has been shown.
        clickedStartExam = true;
        // Because && binds tighter than ||, this is a fresh start when the item is Ready with no
        // session id yet, or Marked and of the unit type. Every other state continues the existing
        // session.
        if ("Ready".equals(mExamListItemBean.getStatus()) && TextUtils.isEmpty(mExamListItemBean.getExam_session_id())
                ||
                ("Marked".equals(mExamListItemBean.getStatus()) && ExamType.Unit.getExamType().equals(mExamListItemBean.getTest_type()))) {
            //开始作答
            int examTime = mExamListItemBean.getExam_time();
            // Milliseconds from the current server time to the end date.
            long remainTime = DateUtil.format2Long(mExamListItemBean.getEnd_date()) - ServerTimeUtils.getCurrentServerTime(this);
            long remainTimeSecond = remainTime / 1000;
            Log.d(TAG, "开始或者继续作答:" + mExamListItemBean.toString() + "  examLimitTime:" + examTime * 60 + "   examEndRemainTime:" + remainTimeSecond);
            // The dialog appears only when both values are positive and the limit in seconds is
            // under the time to the deadline. Example: a 30-minute limit (1800 s) with 7200 s left
            // shows the dialog with 30 and 120. With 1500 s left it starts at once.
            if (remainTimeSecond > 0 && examTime > 0 && (examTime * 60 < remainTimeSecond)) {
                showTimeDialog(examTime, remainTimeSecond / 60);
            } else {
                startExam();
            }
        } else {
            //继续作答
            resumeExam();
        }
    }

    // 展示考试时间对话框
    private void showTimeDialog(int examTime, long examRemainTime) {
        String tip;
        // The first text is used when the full limit fits in the remaining minutes; the second
        // shows the remaining minutes, floored at 1.
        if (examTime <= examRemainTime) {
            tip = getString(R.string.slp_exam_prepare_time_temp, examTime);
        } else {
            tip = getString(R.string.slp_exam_prepare_time_temp2, examTime, examRemainTime < 1 ? 1 : examRemainTime);
        }

        SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(this);
        builder.setMessage(tip)
                .setTitle(R.string.slp_exam_prepare_dia_title_exam_time)
                .setPositiveButton(R.string.slp_student_cancel, null)
                .setNegativeButton(R.string.slp_exam_prepare_dia_button_answer, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startExam();
                    }
                });
        builder.create().show();
    }

    private void startExam() {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        // Asks the server to start the exam. onNext stores the new session id and start time,
        // which resumeExam uses for the personal time left; onCompleted then continues into
        // resumeExam.
        mRequestService.postExamStart(mExamListItemBean.getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamStartAndSubmitBean>() {
                    @Override
                    public void onCompleted() {
                        // Syncs the view model with the item's status, which onNext has just set
                        // to Ready.
                        mPrepareViewModel.setSlpExamStatus(mExamListItemBean.getStatus());
                        resumeExam();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (SlpNetworkManager.isNetwrokEnable(ExamPrepareActivity.this)) {
                            String sdpCode = SdpErrorCodeUtil.getSdpNativeCode(e);
                            showToast(ExamErrorMsgUtil.getMessageResId(sdpCode));
                            // Also closes the screen for this extra code, on top of the invalid
                            // and missing cases.
                            if (sdpCode.equals("FEP/EXAM_INVALID") || sdpCode.equals("FEP/EXAM_NOT_EXIST") || sdpCode.equals("FEP/WAF/AUXO_EXAM_NEEDREADY_UNJOINANDFINISHED")) {
                                finish();
                                return;
                            }
                        } else {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        }
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                    }


                    @Override
                    public void onNext(ExamStartAndSubmitBean examStartBean) {
                        mExamListItemBean.setStatus("Ready");
                        mExamListItemBean.setExam_session_id(examStartBean.getSession_id());
                        mExamListItemBean.setStart_exam_date(examStartBean.getStart_exam_date());
                    }
                });

    }

    private void resumeExam() {
        // Avoids setting LOADING again when startExam has already set it.
        if (!mCommonLoadingState.getState().equals(CommonLoadingState.State.LOADING)) {
            mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        }
        CombineRequestQuestionAndAnswer combineRequest = new CombineRequestQuestionAndAnswer();
        // onNext stores the combined response and the refreshed detail; onCompleted then reads
        // them to launch the quiz.
        combineRequest.request(this, mExamListItemBean.getCourse(), mExamListItemBean.getId(), new CombineRequestListener() {
            @Override
            public void onCompleted() {

                String goToIndex; //需要跳转的题目
                // Picks the question to open at: the first answer that is not fully answered, or
                // else the last one. Expects at least one rebuilt answer. Example: answers A
                // (done), B (partial), C gives B; if all are done, C.
                List<ExamAnswerBean> rebuildAnswers = mCombineResponseBean.getRebuildAnswers();

                ExamAnswerBean examAnswerBean = rebuildAnswers.get(rebuildAnswers.size() - 1);
                goToIndex = examAnswerBean.getId();
                for (ExamAnswerBean bean : rebuildAnswers) {
                    if (!bean.isAllAnswered()) {
                        goToIndex = bean.getId();
                        break;
                    }
                }

                // Converts the time limit from minutes to seconds; 0 means the exam has no
                // per-student limit.
                int examLimitTime = mExamListItemBean.getExam_time() * 60;
                long nowTime = ServerTimeUtils.getCurrentServerTime(AppContextUtils.getContext());
                // Seconds from the current server time to the exam deadline.
                long examEndRemainTime = (DateUtil.format2Long(mExamListItemBean.getEnd_date()) - nowTime) / 1000;

                // With a limit, the countdown is the smaller of the student's own remaining time
                // and the deadline. Example: an 1800 s limit started 600 s ago leaves 1200 s; with
                // 900 s to the deadline, 900 is used. Without a limit, the deadline alone is
                // passed and the flag is false.
                if (examLimitTime > 0) {
                    long startExamTime = DateUtil.format2Long(mExamListItemBean.getStart_exam_date());
                    long examStudentRemainTime = examLimitTime - (nowTime - startExamTime) / 1000;
                    long countDown = examStudentRemainTime < examEndRemainTime ? examStudentRemainTime : examEndRemainTime;
                    Log.d(TAG, "学生剩余的作答时长=" + examStudentRemainTime + "，当前距离截止时间的剩余时长=" + examEndRemainTime + "，以【" + countDown + "】为准");
                    startActivity(ExamQuizActivity.getIntent(ExamPrepareActivity.this,
                            mExamListItemBean.getStatus(),
                            mCombineResponseBean,
                            goToIndex,
                            countDown,
                            true,
                            mExamListItemBean));
                } else {
                    startActivity(ExamQuizActivity.getIntent(ExamPrepareActivity.this,
                            mExamListItemBean.getStatus(),
                            mCombineResponseBean,
                            goToIndex,
                            examEndRemainTime,
                            false,
                            mExamListItemBean));
                }

                // The delayed rebuild refreshes this screen from the combined response's detail
                // while the quiz screen opens.
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                mBinding.btnStartExam.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setViewModel();
                    }
                }, 300);
            }

            @Override
            public void onError(Throwable e) {
                if (SlpNetworkManager.isNetwrokEnable(ExamPrepareActivity.this)) {
                    String sdpCode = SdpErrorCodeUtil.getSdpNativeCode(e);
                    showToast(ExamErrorMsgUtil.getMessageResId(sdpCode));
                    if (sdpCode.equals("FEP/EXAM_INVALID") || sdpCode.equals("FEP/EXAM_NOT_EXIST") || sdpCode.equals("FEP/WAF/AUXO_EXAM_NEEDREADY_UNJOINANDFINISHED")) {
                        finish();
                        return;
                    }
                } else {
                    showToast(R.string.slp_sdk_view_network_invalid);
                }
                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
            }

            @Override
            public void onNext(CombineResponseBean combineResponseBean) {
                mCombineResponseBean = combineResponseBean;
                // Replaces the detail so the delayed setViewModel uses the newest data.
                mExamMineBean = mCombineResponseBean.getExamMineBean();
            }
        });
    }

    public void onClickReadReport(View view) {
        // The title is URL-encoded because it goes into the query string below.
        String title = ProtocolUtils.URLEncoder(mExamListItemBean.getTitle());

        // Positional arguments 1 to 5 fill test_type, examId, course, the encoded examName and the
        // report session_id.
        String protocol = String.format(SlpComponent.STUDENT.getComponentUri() +
                        "/report?test_type=%1$s&examId=%2$s&course=%3$s&examName=%4$s&session_id=%5$s",
                mExamListItemBean.getTest_type(), mExamListItemBean.getId(), mExamListItemBean.getCourse(), title, mExamListItemBean.getReport_session_id());

        AppFactory.instance().goPage(this, protocol);
    }

    @Override
    public void onClickErrorState(View view) {
        // Retries the whole chain from the favorite status lookup.
        preLoadData();
    }

    @Override
    protected void onDestroy() {
        // Cancels the opening countdown so no ticks reach the binding after the activity is
        // destroyed.
        if (mStartTimer != null) {
            mStartTimer.cancel();
        }
        super.onDestroy();
    }
}
