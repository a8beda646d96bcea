/*
 * Runs one step of a quality-assessment exam. A test step gets its questions from
 * QuestionDataStore, while a paired-memory step takes its items from the step's RememberProperty.
 * Questions show in a ScrollableViewPager through DoExamAdapter; mLastPaperPosition, mTotalPage
 * and the pager indicator track the current page, and the submit button appears on the last page.
 * An ExamCountDownTimer drives the title and submits on expiry, and a connectivity receiver pauses
 * it and blocks touches while offline. Submitting saves the current fragment's answer, then
 * submits the part and, except for visual search, the paper; memory steps and visual search
 * instead open the next guide step.
 */
package com.nd.slp.student.qom;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nd.slp.student.baselibrary.PromptManager;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.slp.student.qom.adapter.DoExamAdapter;
import com.nd.slp.student.qom.base.ExamCountDownTimer;
import com.nd.slp.student.qom.base.FragmentLifecycle;
import com.nd.slp.student.qom.base.TimeFromatUtils;
import com.nd.slp.student.qom.datastore.BaseSubscriber;
import com.nd.slp.student.qom.datastore.QuestionDataStore;
import com.nd.slp.student.qom.doexam.ExamAction;
import com.nd.slp.student.qom.doexam.ExamPaper;
import com.nd.slp.student.qom.doexam.ExamPart;
import com.nd.slp.student.qom.doexam.IRequestDataListener;
import com.nd.slp.student.qom.guidestep.BaseGuideStep;
import com.nd.slp.student.qom.guidestep.RememberGuideStep;
import com.nd.slp.student.qom.guidestep.RememberProperty;
import com.nd.slp.student.qom.guidestep.TestGuideStep;
import com.nd.slp.student.qom.model.SubmitPart;
import com.nd.slp.student.qom.network.QualityService;
import com.nd.slp.student.qom.question.BaseQuestion;
import com.nd.slp.student.qom.question.ConditionQuestion;
import com.nd.slp.student.qom.question.EmotionAnswer;
import com.nd.slp.student.qom.question.ImageSearchAnswer;
import com.nd.slp.student.qom.question.ImageSearchQuestion;
import com.nd.slp.student.qom.widget.ScrollableViewPager;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 素质评定类型考试
 * 
 */
public class QualityDoExamActivity extends TitleActivity implements View.OnTouchListener {

    private static final String TAG = "QualityDoExamActivity";
    /**
     * Extra key under which getIntent stores a TestGuideStep; handleExtras reads it back with
     * getSerializable.
     */
    private static final String KEY_TESTSTEP = "key_teststep";
    /**
     * Request code for the answer sheet; onActivityResult acts only on results that carry it.
     */
    private static final int REQUESTCODE_ANSWERSHEET = 777;
    private static final String KEY_REMEMBER_STEP = "key_remember_step";

    /**
     * When non-null, initData takes the question-loading path, and the step's part index supplies
     * the title, the time limit and the part submitted.
     */
    private TestGuideStep mTestStep;
    /**
     * Set when launched for paired memory; while it is non-null, submit and timer expiry open the
     * next guide step instead of posting to the server.
     */
    private RememberGuideStep mRememberStep;

    private String mPartTitle = "";
    /**
     * Zero-based index of the page being shown; updatePagerIndex writes it, and the mark checkbox,
     * the prev/next buttons, the answer sheet and submission all read it.
     */
    private int mLastPaperPosition = 0;
    /**
     * Read from the ExamPaper in initStartExam; stays null on the memory path and when no paper is
     * held.
     */
    private String qomExamType;
    private ArrayList<BaseQuestion> questionList = new ArrayList<>();

    private ScrollableViewPager vpQualityExam;
    private DoExamAdapter vpFragmentAdapter;
    private Button btnSubmit;
    private View btnPrePaper, btnNextPaper;
    private ExamCountDownTimer examCountDownTimer;

    /** 默认存储的是倒计时剩余的秒数，考试和记忆都是用的这个 */
    private long countDownSecond = 0;
    /**
     * Overlay shown while offline; its touch listener consumes every touch, so the exam can't be
     * answered while the timer is paused.
     */
    private View mRlConnecting;
    private View rlPagerIndicator, rlExamHeader;
    private CheckBox cbMark;
    private TextView tvCurrentPager, tvTotalPager;
    /**
     * Countdown value at the start of the current visual-search item; clickNextQuestion subtracts
     * the current countDownSecond from it to get the time spent on that item.
     */
    private long preQuestionTime = 0;
    /**
     * True only for visual-search parts not tagged long_term_memory; it switches on per-item
     * timing, hides the exam header, and makes a successful part submission go to the next guide
     * step.
     */
    private boolean isImageSearch;
    private ExamPaper examPaper;
    /**
     * Page count used by the indicator and the last-page checks: the question count for tests, the
     * formal question_count for visual search, and a third of the items, rounded up, for memory
     * steps.
     */
    private int mTotalPage;

    /**
     * Builds the launch intent for a test step; the activity then loads that step's questions
     * through QuestionDataStore.
     */
    public static Intent getIntent(Context context, TestGuideStep testguidestep) {
        Intent intent = new Intent(context, QualityDoExamActivity.class);
        intent.putExtra(KEY_TESTSTEP, testguidestep);
        return intent;
    }

    /**
     * Builds the launch intent for a paired-memory step, whose items come from the step itself
     * rather than from QuestionDataStore.
     */
    public static Intent getIntent(Context context, RememberGuideStep rememberStep) {
        Intent intent = new Intent(context, QualityDoExamActivity.class);
        intent.putExtra(KEY_REMEMBER_STEP, rememberStep);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_qom_activity_quality_exam);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        // initView registers the network receiver and wires the listeners before initData can
        // start a countdown that the receiver may pause.
        initView();
        initData();
    }

    @Override
    protected void handleExtras(Bundle extras) {

        super.handleExtras(extras);

        // Both keys are read; whichever step was not passed stays null.
        mTestStep = (TestGuideStep) extras.getSerializable(KEY_TESTSTEP);
        mRememberStep = (RememberGuideStep) extras.getSerializable(KEY_REMEMBER_STEP);
        // The shared ExamAction holds the paper; later code reads its parts by index, its exam
        // type and its ids.
        examPaper = ExamAction.getInstance().getExamPaper();

        if (null != mTestStep) {
            Log.d(TAG, "TestGuideStep part index is " + mTestStep.getPartIndex());
            Log.d(TAG, "TestGuideStep  question size " + mTestStep.getQuestions().size());

            // The title is set only when the part index falls within the paper's parts; the
            // countdown later replaces the title with the remaining time.
            if (null != examPaper && null != examPaper.getParts()
                && examPaper.getParts().size() > mTestStep.getPartIndex()) {
                ExamPart part = examPaper.getParts().get(mTestStep.getPartIndex());
                mPartTitle = part.getTitle();
                setTitleText(mPartTitle);
            }

        } else if (null != mRememberStep) {
            Log.d(TAG, "显示配对记忆GuideStep");
        }

    }

    /**
     * Looks up the views and attaches the listeners; the submit and prev/next buttons share the
     * activity's onClick.
     */
    private void initView() {

        mRlConnecting = findViewById(R.id.rl_connecting);
        // Registered here and unregistered in onDestroy.
        registerNetworkReceiver();
        mRlConnecting.setOnTouchListener(this);

        vpQualityExam = (ScrollableViewPager) findViewById(R.id.viewpager);
        vpQualityExam.setOnPageChangeListener(pageChangeListener);

        rlExamHeader = findViewById(R.id.rl_exam_header);
        cbMark = (CheckBox) findViewById(R.id.cb_mark);
        // Opens the answer sheet with the part title, the current page and the question list; the
        // picked page comes back in onActivityResult.
        findViewById(R.id.btn_answer_sheet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = AnswerSheetActivity.newIntent(QualityDoExamActivity.this, mPartTitle, mLastPaperPosition,
                    questionList);
                startActivityForResult(intent, REQUESTCODE_ANSWERSHEET);
            }
        });
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        rlPagerIndicator = findViewById(R.id.rl_pager_indicator);
        btnPrePaper = findViewById(R.id.btn_prepager);
        btnNextPaper = findViewById(R.id.btn_nextpager);
        tvCurrentPager = (TextView) findViewById(R.id.tv_current_number);
        tvTotalPager = (TextView) findViewById(R.id.tv_total_number);

        btnSubmit.setOnClickListener(this);
        btnPrePaper.setOnClickListener(this);
        btnNextPaper.setOnClickListener(this);
        // Stores the mark flag on the question at the current page; the size check covers a click
        // before the questions have loaded.
        cbMark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (questionList.size() > mLastPaperPosition) {
                    questionList.get(mLastPaperPosition).setMark(isChecked);
                } else {
                    Log.e(TAG, "OnCheckedChangeListener ckeckindex out of index:" + mLastPaperPosition);
                }
            }
        });
    }

    private void initData() {

        // The test branch also runs when neither step was passed, handing QuestionDataStore a null
        // test step; the memory branch runs only when the test step is null and the memory step is
        // not.
        if (null != mTestStep || null == mRememberStep) {
            QuestionDataStore dataStore = new QuestionDataStore();
            dataStore.getQuestions(getApplicationContext(), mTestStep, new IRequestDataListener<List<BaseQuestion>>() {
                @Override
                public void onSucess(List<BaseQuestion> result) {
                    // A null result shows the empty view; any list, even an empty one, starts the
                    // exam.
                    if (null != result) {
                        Log.d(TAG, "IRequestDataListener back list size:" + result.size());
                        questionList.addAll(result);
                        initStartExam();

                    } else {
                        showEmptyView();
                    }
                }

                @Override
                public void onFail(String errMsg) {
                    showErrorView();
                }
            });

        } else if (null != mRememberStep) {

            // Without a property the memory step has nothing to show, so the error view is
            // displayed.
            if (null != mRememberStep.getProperty()) {
                RememberProperty property = mRememberStep.getProperty();
                questionList.addAll(property.getItems());
                initRememberStep();
            } else {
                showErrorView();
            }

        }

    }

    /**
     * Sets up a test once its questions are loaded: shows the header and indicator, picks
     * visual-search handling, builds the pages and starts the timer for timed exam types.
     */
    private void initStartExam() {

        if (null != examPaper) {
            qomExamType = examPaper.getQomExamType();
        }

        rlPagerIndicator.setVisibility(View.VISIBLE);
        rlExamHeader.setVisibility(View.VISIBLE);

        // Visual-search parts tagged long_term_memory stay on the normal paged flow; every other
        // visual-search part becomes an item-timed search.
        if (qomExamType.equals("visual_search")) {
            int partIndex = mTestStep.getPartIndex();
            ExamPart part = examPaper.getParts().get(partIndex);
            String qom = part.getQomTags().getQom();
            if (!TextUtils.isEmpty(qom) && qom.equals("long_term_memory")) {
                // 长时记忆不做特殊处理
            } else {
                isImageSearch = true;
                rlExamHeader.setVisibility(View.GONE);
                btnSubmit.setText(R.string.slp_qom_exam_quality_next_guide_step);
                initImageSearchExam();
            }

        }
        Log.d(TAG, "Init exma type:" + qomExamType);
        // Set from the list size first; for visual search, inflateQuestionFragment replaces it
        // with the formal question count.
        mTotalPage = questionList.size();
        inflateQuestionFragment();
        if (isImageSearch) {
            // Visual search shows only the current item number, with no total.
            tvTotalPager.setText("");
        } else {
            tvTotalPager.setText("/" + mTotalPage);
        }
        // Sets the indicator, the mark and the submit state for the first page.
        updatePagerIndex(0);

        // home_environment, personality and visual_search run without a part-level timer, and
        // every other type counts down the part's time limit. Visual search is timed from its
        // formal options in inflateImageSearchFragment instead.
        if (!qomExamType.equals("home_environment")
            && !qomExamType.equals("personality")
            && !qomExamType.equals("visual_search")) {
            int partIndex = mTestStep.getPartIndex();
            ExamPart part = examPaper.getParts().get(partIndex);
            int timeLimt = part.getTimeLimit();
            startCountDown(timeLimt);
        }

    }

    /**
     * Memory steps label the submit button as a move to the next step, hide the header and count
     * down the part's time limit.
     */
    private void initRememberStep() {
        btnSubmit.setText(R.string.slp_qom_exam_quality_next_guide_step);
        rlExamHeader.setVisibility(View.GONE);
        rlPagerIndicator.setVisibility(View.VISIBLE);
        infalteRememberFragment();

        int partIndex = mRememberStep.getPartIndex();
        ExamPart part = examPaper.getParts().get(partIndex);
        int timeLimt = part.getTimeLimit();
        startCountDown(timeLimt);
        vpQualityExam.setNoScroll(true);
    }

    /**
     * Sets the pager to no-scroll and hides the prev/next buttons; moving on is left to calls of
     * clickNextQuestion.
     */
    private void initImageSearchExam() {

        vpQualityExam.setNoScroll(true);
        btnNextPaper.setVisibility(View.GONE);
        btnPrePaper.setVisibility(View.GONE);

    }

    /**
     * Builds the adapter over questionList with the exam type and test step, then resumes the
     * first page's fragment, which onPageSelected otherwise does only after a page change.
     */
    private void inflateQuestionFragment() {

        vpFragmentAdapter = new DoExamAdapter(getSupportFragmentManager(), questionList);
        vpFragmentAdapter.setQomExamType(qomExamType);
        vpFragmentAdapter.setTestStep(mTestStep);
        vpQualityExam.setAdapter(vpFragmentAdapter);
        vpFragmentAdapter.notifyDataSetChanged();
        // The first question is cast to ImageSearchQuestion, so a visual-search part must hold
        // that type at index zero.
        if (isImageSearch && vpFragmentAdapter.getCount() > 0) {
            ImageSearchQuestion question = (ImageSearchQuestion) questionList.get(0);
            inflateImageSearchFragment(question);
        }
        FragmentLifecycle fragmentLifecycle = vpFragmentAdapter.getFragment(0);
        if (null != fragmentLifecycle) {
            fragmentLifecycle.onResumeFragment(this);
        }

    }

    /**
     * Sets the visual-search state: total pages from the formal question count, an empty answer
     * that clickNextQuestion appends item times to, and a countdown of the formal time limit.
     */
    private void inflateImageSearchFragment(ImageSearchQuestion question) {
        mTotalPage = question.getFormal_options().getQuestion_count();
        // Replacing the page listener means later page changes no longer resume or pause fragments
        // or call updatePagerIndex; clickNextQuestion updates the indicator itself.
        vpQualityExam.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Must be in place before clickNextQuestion or clickSubmit casts and uses the submit
        // answer.
        question.setSubmitAnswer(new ImageSearchAnswer());
        startCountDown(question.getFormal_options().getTime_limit());
    }

    /**
     * Builds the memory-step pages, using the adapter's extra true flag, and sets the indicator
     * total.
     */
    private void infalteRememberFragment() {

        vpFragmentAdapter = new DoExamAdapter(getSupportFragmentManager(), questionList, true);
        vpFragmentAdapter.setQomExamType(qomExamType);
        vpFragmentAdapter.setTestStep(mTestStep);
        vpQualityExam.setAdapter(vpFragmentAdapter);
        vpFragmentAdapter.notifyDataSetChanged();

        // Example: 7 items give ceil(7 / 3.0) = 3 pages; the 3.0 divisor keeps the division from
        // truncating.
        mTotalPage = (int) Math.ceil(questionList.size() / 3.0);

        tvTotalPager.setText("/" + mTotalPage);
        updatePagerIndex(0);
        vpFragmentAdapter.notifyDataSetChanged();

        FragmentLifecycle fragmentLifecycle = vpFragmentAdapter.getFragment(0);
        if (null != fragmentLifecycle) {
            fragmentLifecycle.onResumeFragment(this);
        }
    }

    /**
     * 开启考试计时
     * 
     * @param second 倒计时长
     */
    public void startCountDown(long second) {
        // Both values reset, so visual-search item timing starts from the full duration.
        preQuestionTime = second;
        countDownSecond = second;
        // Any running timer is cancelled first, so a restart, such as after reconnecting, never
        // leaves two timers ticking.
        if (null != examCountDownTimer) {
            examCountDownTimer.cancel();
        }

        examCountDownTimer = new ExamCountDownTimer(second);
        examCountDownTimer.setCountDownListener(iCountDownListener);
        examCountDownTimer.start();
    }

    /**
     * countDownSecond is updated on every tick; the reconnect handler restarts from this value and
     * clickSubmit uses it to work out the time spent.
     */
    private ExamCountDownTimer.ICountDownListener iCountDownListener = new ExamCountDownTimer.ICountDownListener() {

        @Override
        public void onTick(long millisUntilFinished) {
            countDownSecond = millisUntilFinished;

            // Below 10 remaining, the title switches to the theme's special colour; nothing here
            // switches it back.
            if (millisUntilFinished < 10L) {
                setTitleTextColor(R.color.slp_qom_theme_special_color);
            }

            setTitleText(TimeFromatUtils.fromSecond(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            countDownSecond = 0;
            setTitleText(TimeFromatUtils.fromSecond(0));
            // Expiry submits without the confirmation dialog.
            clickSubmit();
        }
    };

    /**
     * Handles the submit and prev/next buttons registered in initView.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_submit) {
            // isRememberNextStep navigates away for memory steps, so only test steps see the
            // confirmation dialog.
            if (!isRememberNextStep()) {
                submitDialogShow();
            }

        } else if (v.getId() == R.id.btn_prepager) {
            clickPreQuestion();
        } else if (v.getId() == R.id.btn_nextpager) {
            clickNextQuestion();
        }

    }

    /**
     * Confirming calls clickSubmit; cancelling just closes the dialog.
     */
    private void submitDialogShow() {
        new SlpAlertDialog.Builder(this)

        .setMessage(R.string.slp_qom_exam_quality_finish_submit)
            .setPositiveButton(R.string.slp_sdk_view_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int whichButton) {
                    clickSubmit();
                }
            }).setNegativeButton(R.string.slp_sdk_view_cancel, null)

        .create().show();

    }

    /**
     * 检查是否做完了所有的题目
     * 
     * @return 答题是否已经全部完成
     */
    private boolean isQuestionFinish() {
        // Returns false at the first unfinished question and true otherwise, including for an
        // empty list.
        for (BaseQuestion baseQuestion : questionList) {
            // A question with no answer object is unfinished.
            if (null == baseQuestion.getSubmitAnswer()) {
                return false;
            } else if (baseQuestion.getSubmitAnswer() instanceof EmotionAnswer) {
                // An EmotionAnswer counts only when hasCorrectSubmitAnswer is true.
                if (((EmotionAnswer) baseQuestion.getSubmitAnswer()).hasCorrectSubmitAnswer()) {
                    continue;
                } else {
                    return false;
                }

            } else {
                // A ConditionQuestion also needs hasSubmitAnswer; any other question with a
                // non-emotion answer object counts as done.
                if (baseQuestion instanceof ConditionQuestion) {
                    if (!((ConditionQuestion) baseQuestion).hasSubmitAnswer()) {
                        return false;
                    }

                }
            }
        }

        return true;
    }

    /**
     * 点击前一题
     */
    private void clickPreQuestion() {
        // Stops at the first page with a toast instead of wrapping.
        if (mLastPaperPosition > 0) {
            mLastPaperPosition -= 1;
            vpQualityExam.setCurrentItem(mLastPaperPosition, true);
        } else {
            PromptManager.showLongToast(QualityDoExamActivity.this, R.string.slp_qom_exam_quality_personal_not_up);
        }

    }

    /**
     * 点击下一题
     */
    public void clickNextQuestion() {

        // For visual search, the time spent on the current item is recorded before advancing.
        if (isImageSearch) {
            // Example: preQuestionTime 60 and countDownSecond 52 record 8 at index
            // mLastPaperPosition, and 52 becomes the start of the next item.
            long preTime = preQuestionTime;
            long nextTime = countDownSecond;
            preQuestionTime = nextTime;
            ((ImageSearchAnswer) ((ImageSearchQuestion) questionList.get(0)).getSubmitAnswer()).getItems().add(
                mLastPaperPosition, new ImageSearchAnswer.ItemsBean(preTime - nextTime));
            // Shows the next item's one-based number now, because the replaced page listener won't
            // call updatePagerIndex.
            tvCurrentPager.setText("" + (mLastPaperPosition + 2));

        }
        // Advances only below mTotalPage - 1, and at the last page shows a toast; for visual
        // search the item time above is recorded even on the last page.
        if (mLastPaperPosition < mTotalPage - 1) {
            mLastPaperPosition += 1;
            vpQualityExam.setCurrentItem(mLastPaperPosition);
        } else {
            PromptManager.showLongToast(QualityDoExamActivity.this, R.string.slp_qom_exam_quality_personal_not_down);
        }
    }

    /**
     * 作答最后一题题目
     * 
     */
    public void answerLastestQuestion() {

        // Re-checks isQuestionFinish, so the submit button becomes enabled once every question is
        // answered.
        updateBtnSubmit();
    }

    /**
     * 完成考试,时间到或者点击提交
     */
    private void clickSubmit() {

        if (null != questionList && questionList.size() > 0) {

            // For visual search with at least one completed item, fills in the summary; the
            // mLastPaperPosition > 0 check also keeps the division below off zero.
            if (questionList.get(0) instanceof ImageSearchQuestion && mLastPaperPosition > 0) {
                ImageSearchQuestion question = (ImageSearchQuestion) questionList.get(0);
                ImageSearchAnswer searchAnswer = (ImageSearchAnswer) question.getSubmitAnswer();
                searchAnswer.setCompleted_count(mLastPaperPosition);
                // Time spent is the formal limit minus what remains. Example: limit 60 and
                // countDownSecond 20 give 40, and with 4 completed items reaction time is 40 *
                // 1000 / 4 = 10000.
                long time = (question.getFormal_options().getTime_limit() - countDownSecond);
                searchAnswer.setTime_consuming(time);
                searchAnswer.setReaction_time(time * 1000 / mLastPaperPosition);

            }
        }

        // Memory steps move to the next guide step here; every other step posts its answers.
        if (!isRememberNextStep()) {
            submitPaperToServer();
        }

    }

    /**
     * 提交考试， 若为配对记忆，则去跳转下一步
     */
    private boolean isRememberNextStep() {
        // Has side effects despite its name: for memory steps it opens the next guide step and
        // finishes this activity, returning true so callers skip their own submit handling.
        if (null != mRememberStep) {
            BaseGuideStep guideStep = ExamAction.getInstance().nextGuideStep();
            startActivity(GuideStepActivity.getIntent(this, guideStep));
            finish();
            return true;
        }
        return false;
    }

    /**
     * 提交试卷到服务器
     */
    private void submitPaperToServer() {
        // Only the fragment on the current page is asked to submit its answer; if it is not a
        // BaseDoQuestionFragment, nothing is sent.
        FragmentLifecycle fragment = vpFragmentAdapter.getFragment(mLastPaperPosition);
        if (fragment instanceof BaseDoQuestionFragment) {
            ((BaseDoQuestionFragment) fragment).submitAnswer(new BaseDoQuestionFragment.ISubmitAnswerCallBack() {

                @Override
                public void onSuccess() {
                    // The paper's ids and the test step's part index identify the part to submit.
                    String examId = examPaper.getExamId();
                    String sessionId = examPaper.getSessionId();
                    int index = mTestStep.getPartIndex();
                    submitPart(examId, sessionId, index);

                }

                @Override
                public void onError() {
                    PromptManager.showLongToast(QualityDoExamActivity.this,
                        getString(R.string.slp_qom_exam_qualit_submit_paper_fail));

                }
            });
        }
    }

    /**
     * Posts the part completion, then on success either submits the whole paper or, for visual
     * search, moves to the next guide step; a failure only shows a toast and leaves the user here.
     */
    private void submitPart(final String examId, final String sessionId, final int index) {
        QualityService service = RequestClient.buildService(getApplicationContext(), QualityService.class);
        SubmitPart part = new SubmitPart(index);

        RequestClient.ioToMainThread(service.submitPart(examId, sessionId, part), new BaseSubscriber<Void>(this) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                Log.e("putAnswerToServer", "提交大题失败。");
                PromptManager.showLongToast(QualityDoExamActivity.this,
                    getString(R.string.slp_qom_exam_qualit_submit_paper_fail));

            }

            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                Log.d("putAnswerToServer", "提交大题成功");
                // Visual search moves straight to the next guide step without submitting the
                // paper.
                if (!isImageSearch) {
                    submitPaper(examId, sessionId);
                } else {
                    BaseGuideStep guideStep = ExamAction.getInstance().nextGuideStep();
                    startActivity(GuideStepActivity.getIntent(QualityDoExamActivity.this, guideStep));
                    finish();
                }

            }
        });
    }

    /**
     * Final call of a test step; the activity finishes only after the server accepts it.
     */
    private void submitPaper(String examId, String sessionId) {
        QualityService service = RequestClient.buildService(getApplicationContext(), QualityService.class);

        RequestClient.ioToMainThread(service.submitPaper(examId, sessionId), new BaseSubscriber<Void>(this) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                Log.e("putAnswerToServer", "提交试卷失败。");
                PromptManager.showLongToast(QualityDoExamActivity.this,
                    getString(R.string.slp_qom_exam_qualit_submit_paper_fail));

            }

            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                Log.d("putAnswerToServer", "提交试卷成功");
                finish();

            }
        });
    }

    /**
     * 更新pagerindicator
     * 
     * @param pager 当前题index
     */
    private void updatePagerIndex(int pager) {

        // Stores the position first, so the mark update and the submit handling use the new page.
        mLastPaperPosition = pager;
        if (isImageSearch) {
            tvCurrentPager.setText("" + (mLastPaperPosition + 1));
        } else {
            tvCurrentPager.setText("" + (pager + 1));
        }

        // On the last page, memory steps always show the submit button, while test steps show it
        // enabled only when isQuestionFinish passes; earlier pages hide it.
        if (pager >= mTotalPage - 1) {
            if (null != mRememberStep) {
                btnSubmit.setVisibility(View.VISIBLE);
            } else {
                updateBtnSubmit();
            }

        } else {
            btnSubmit.setVisibility(View.GONE);
        }

        if (!isImageSearch) {
            updateQuestionMark(mLastPaperPosition);
        }
    }

    /**
     * 根据作答情况更新当前提交按钮状态
     *
     */
    private void updateBtnSubmit() {
        // The last page always shows the button, but it stays disabled until every question counts
        // as finished.
        btnSubmit.setEnabled(isQuestionFinish());
        btnSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * 更新题目勾选
     * 
     * @param index
     */
    private void updateQuestionMark(int index) {
        // An empty question list has no mark to show.
        if (questionList.size() > index) {
            BaseQuestion item = questionList.get(index);
            cbMark.setChecked(item.isMark());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only OK results from the answer sheet that carry extras.
        if (resultCode == Activity.RESULT_OK && REQUESTCODE_ANSWERSHEET == requestCode) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    int index = bundle.getInt("key_pick_position");
                    vpQualityExam.setCurrentItem(index);
                    // Called directly as well, so the indicator, the mark and the submit state
                    // follow the picked page even when the page listener doesn't run.
                    updatePagerIndex(index);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so onFinish can't submit after the activity is gone.
        if (null != examCountDownTimer) {
            examCountDownTimer.cancel();
        }

        // Pairs with the registration in initView.
        unregisterNetworkReceiver();
    }

    @Override
    public void onBackPressed() {

        // Asks for confirmation, then finishes without submitting.
        new SlpAlertDialog.Builder(this)
        .setMessage(R.string.slp_qom_exam_quality_exit)
         .setPositiveButton(R.string.slp_sdk_view_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int whichButton) {
                 finish();
           }
         }).setNegativeButton(R.string.slp_sdk_view_cancel, null)
        .create().show();
    }

    /**
     * Pauses the exam when connectivity is lost and resumes it when it returns.
     */
    private BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            if (intentAction.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // A network type other than 0 counts as connected: the overlay hides and the
                // countdown restarts from the remaining value, while a step already at zero is not
                // restarted.
                if (SlpNetworkManager.getNetworkType(QualityDoExamActivity.this) != 0) {
                    mRlConnecting.setVisibility(View.GONE);
                    if (countDownSecond > 0) {
                        startCountDown(countDownSecond);

                    }

                } else {
                    // When offline, the timer is cancelled with countDownSecond left at its last
                    // tick, and the overlay blocks input.
                    if (null != examCountDownTimer) {
                        examCountDownTimer.cancel();
                    }

                    mRlConnecting.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered with the app's broadcast permission, so only senders holding that permission
        // can deliver to it.
        registerReceiver(networkStateReceiver, filter, AppFactoryUtils.getSlpBroadcastPermissionName(this), null);
    }

    private void unregisterNetworkReceiver() {
        if (null != networkStateReceiver) {
            unregisterReceiver(networkStateReceiver);
            // Cleared after unregistering, so a second call is skipped instead of unregistering
            // twice.
            networkStateReceiver = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true consumes every touch on the connecting overlay.
        return true;
    }

    /**
     * Moves fragment lifecycle callbacks with the selection: the new page resumes, the previous
     * one pauses, then the indicator updates.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // The previously selected page, starting at the page that inflateQuestionFragment resumes.
        int currentPosition = 0;

        @Override
        public void onPageSelected(int position) {

            FragmentLifecycle fragmentLifecycle = vpFragmentAdapter.getFragment(position);
            if (null != fragmentLifecycle) {
                fragmentLifecycle.onResumeFragment(QualityDoExamActivity.this);
            }

            FragmentLifecycle fragmentLifecycle1 = vpFragmentAdapter.getFragment(currentPosition);
            if (null != fragmentLifecycle1) {
                fragmentLifecycle1.onPauseFragment(QualityDoExamActivity.this);
            }
            currentPosition = position;
            updatePagerIndex(position);

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

}
