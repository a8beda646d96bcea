/*
 * Runs one part of a quality exam as a paged question screen. It is entered either with a test
 * step, whose questions are fetched through QuestionDataStore, or with a memory-pairing step,
 * whose items come straight from the step's property. Questions sit in a ViewPager through
 * DoExamAdapter, and paging, the answer-sheet jump and the page listener all lead to
 * updatePagerIndex, which keeps mLastPaperPosition, the page label, the mark checkbox and the
 * submit button in step. One countdown, started by startCountDown and paused or resumed by the
 * connectivity receiver, feeds countDownSecond, which image-search timing reads, and when it
 * expires the part is submitted. Submission first saves the current fragment's answer, then posts
 * the part and, outside image search, the whole paper before finishing.
 */
package com.nd.slp.student.qualityexam;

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

import com.nd.sdp.slp.common.PromptManager;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.slp.student.qualityexam.adapter.DoExamAdapter;
import com.nd.slp.student.qualityexam.base.ExamCountDownTimer;
import com.nd.slp.student.qualityexam.base.FragmentLifecycle;
import com.nd.slp.student.qualityexam.base.TimeFromatUtils;
import com.nd.slp.student.qualityexam.datastore.BaseSubscriber;
import com.nd.slp.student.qualityexam.datastore.QuestionDataStore;
import com.nd.slp.student.qualityexam.doexam.ExamAction;
import com.nd.slp.student.qualityexam.doexam.ExamPaper;
import com.nd.slp.student.qualityexam.doexam.ExamPart;
import com.nd.slp.student.qualityexam.doexam.IRequestDataListener;
import com.nd.slp.student.qualityexam.guidestep.BaseGuideStep;
import com.nd.slp.student.qualityexam.guidestep.RememberGuideStep;
import com.nd.slp.student.qualityexam.guidestep.RememberProperty;
import com.nd.slp.student.qualityexam.guidestep.TestGuideStep;
import com.nd.slp.student.qualityexam.model.SubmitPart;
import com.nd.slp.student.qualityexam.network.QualityService;
import com.nd.slp.student.qualityexam.question.BaseQuestion;
import com.nd.slp.student.qualityexam.question.ConditionQuestion;
import com.nd.slp.student.qualityexam.question.EmotionAnswer;
import com.nd.slp.student.qualityexam.question.ImageSearchAnswer;
import com.nd.slp.student.qualityexam.question.ImageSearchQuestion;
import com.nd.slp.student.qualityexam.widget.ScrollableViewPager;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 品质考试做题界面
 */
public class QualityDoExamActivity extends TitleActivity implements View.OnTouchListener {


    /**
     * Extra keys under which the two getIntent factories store the step; handleExtras reads both,
     * and each factory sets only one of them.
     */
    private static final String KEY_TESTSTEP = "key_teststep";
    private static final String KEY_REMEMBER_STEP = "key_remember_step";
    private static final String TAG = "QualityDoExamActivity";
    /**
     * Request code for the answer sheet; onActivityResult only acts on results carrying this code.
     */
    private static final int REQUESTCODE_ANSWERSHEET = 777;

    private ScrollableViewPager vpQualityExam;
    private CheckBox cbMark;
    /**
     * 提交按钮
     */
    private Button btnSubmit;
    private View btnPrePaper;
    private View btnNextPaper;
    private View rlExamHeader;
    private View rlPagerIndicator;
    /**
     * Overlay shown while there is no network; this activity is its touch listener and onTouch
     * returns true, so touches on it do not reach the views beneath.
     */
    private View mRlConnecting;
    /**
     * 标题
     */
    private String mPartTitle = "";
    /**
     * 当前在第几页
     */
    private int mLastPaperPosition = 0;
    /**
     * 当前一共多少页
     */
    private int mTotalPage;
    private TextView tvCurrentPager;
    private TextView tvTotalPager;
    /**
     * 做题viewpager适配器。
     */
    private DoExamAdapter vpFragmentAdapter;
    /**
     * 当前考试类型
     */
    private String qomExamType;
    /**
     * 考试结构类
     */
    private ExamPaper examPaper;
    /**
     * 是否是图片搜索。
     */
    private boolean isImageSearch;
    /**
     * 测试步骤。也就是做题数据。
     */
    private TestGuideStep mTestStep;
    /**
     * Set only when entered for memory pairing; its presence turns the submit button into a move
     * to the next guide step instead of posting answers.
     */
    private RememberGuideStep mRememberStep;
    /**
     * Questions for the whole part, filled by initData and shared with the adapter, the answer
     * sheet and the mark checkbox, which all index it by page position. In image search only its
     * first element is used, and that element's items are the pages.
     */
    private ArrayList<BaseQuestion> questionList = new ArrayList<>();
    /**
     * 考试定时器。
     */
    private ExamCountDownTimer examCountDownTimer;
    /**
     * Remaining time as last reported by the timer; read to resume after a reconnect and to
     * compute image-search durations. When it is zero the connectivity receiver does not restart
     * the timer.
     */
    private long countDownSecond = 0;
    /**
     * Keeps countDownSecond and the title in sync with the timer; the tick value is stored as is
     * and formatted as seconds by TimeFromatUtils.fromSecond.
     */
    private ExamCountDownTimer.ICountDownListener iCountDownListener = new ExamCountDownTimer.ICountDownListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            countDownSecond = millisUntilFinished;
            // Under ten remaining units the title switches to the warning colour; nothing here
            // switches it back.
            if (millisUntilFinished < 10) {
                setTitleTextColor(R.color.slp_theme_special_color);
            }
            setTitleText(TimeFromatUtils.fromSecond(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            countDownSecond = 0;
            setTitleText(TimeFromatUtils.fromSecond(0));
            // Running out of time submits directly, without the confirmation dialog that the
            // submit button shows.
            clickSubmit();
        }
    };
    /**
     * 上一个问题的时间
     */
    private long preQuestionTime = 0;

    /**
     * 跳转到测试界面
     */
    public static Intent getIntent(Context context, TestGuideStep testGuideStep) {
        // Only the test-step extra is set, so handleExtras leaves mRememberStep null and initData
        // takes the data-store path.
        Intent intent = new Intent(context, QualityDoExamActivity.class);
        intent.putExtra(KEY_TESTSTEP, testGuideStep);
        return intent;
    }

    /**
     * 跳转到记忆配对界面
     */
    public static Intent getIntent(Context context, RememberGuideStep rememberGuideStep) {
        // Only the memory-pairing extra is set, so initData takes its items from the step instead
        // of the data store.
        Intent intent = new Intent(context, QualityDoExamActivity.class);
        intent.putExtra(KEY_REMEMBER_STEP, rememberGuideStep);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_exam);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        //初始化界面
        initView();
        //初始化数据
        initData();

    }

    @Override
    protected void handleExtras(Bundle bundle) {
        super.handleExtras(bundle);
        // Each read returns null when its extra is absent, so only the step put in by getIntent
        // ends up non-null.
        mTestStep = (TestGuideStep) bundle.getSerializable(KEY_TESTSTEP);
        mRememberStep = (RememberGuideStep) bundle.getSerializable(KEY_REMEMBER_STEP);
        // The paper comes from the ExamAction singleton, not from the intent, and may be null;
        // initStartExam then skips the countdown.
        examPaper = ExamAction.getInstance().getExamPaper();
        if (mTestStep != null) {
            Log.d(TAG, "TestGuideStep part index is " + mTestStep.getPartIndex());
            Log.d(TAG, "TestGuideStep  question size " + mTestStep.getQuestions().size());
            // The part title is used only when the paper lists the part index, e.g. 3 parts and
            // index 3 is skipped; otherwise mPartTitle stays empty and the title is left
            // unchanged.
            if (examPaper != null && examPaper.getParts() != null && examPaper.getParts().size() > mTestStep.getPartIndex()) {
                ExamPart examPart = examPaper.getParts().get(mTestStep.getPartIndex());
                mPartTitle = examPart.getTitle();
                setTitleText(mPartTitle);
            }
        } else if (mRememberStep != null) {
            Log.d(TAG, "显示配对记忆GuideStep");
        }
    }

    private void initView() {
        mRlConnecting = findViewById(R.id.rl_connecting);
        //注册网络广播，显示连接到网络的状态。
        registerNetworkReceiver();
        // Consumes touches on the connecting overlay so taps on it do not reach the exam views
        // beneath it.
        mRlConnecting.setOnTouchListener(this);
        vpQualityExam = (ScrollableViewPager) findViewById(R.id.viewpager);
        // This listener is later swapped for a no-op one when image search starts; see
        // inflateImageSearchFragment.
        vpQualityExam.setOnPageChangeListener(pageChangeListener);
        rlExamHeader = findViewById(R.id.rl_exam_header);
        cbMark = (CheckBox) findViewById(R.id.cb_mark);
        findViewById(R.id.btn_answer_sheet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer sheet receives the current position and the question list; the page
                // picked there comes back through onActivityResult.
                Intent intent = AnswerSheetActivity.newIntent(QualityDoExamActivity.this, mPartTitle, mLastPaperPosition, questionList);
                startActivityForResult(intent, REQUESTCODE_ANSWERSHEET);
            }
        });

        btnSubmit = (Button) findViewById(R.id.btn_submit);
        rlPagerIndicator = findViewById(R.id.rl_pager_indicator);
        btnPrePaper = findViewById(R.id.btn_prepager);
        btnNextPaper = findViewById(R.id.btn_nextpager);
        tvCurrentPager = (TextView) findViewById(R.id.tv_current_number);
        tvTotalPager = (TextView) findViewById(R.id.tv_total_number);

        // All three buttons route to this activity's onClick, which dispatches by view id.
        btnSubmit.setOnClickListener(this);
        btnPrePaper.setOnClickListener(this);
        btnNextPaper.setOnClickListener(this);
        cbMark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Guards against a checkbox change before any questions are loaded, when the list
                // is still empty.
                if (questionList.size() > mLastPaperPosition) {
                    BaseQuestion question = questionList.get(mLastPaperPosition);
                    // updateQuestionMark also triggers this listener through setChecked, which
                    // writes the same value back.
                    question.setMark(isChecked);
                } else {
                    Log.e(TAG, "OnCheckedChangeListener ckeckindex out of index:" + mLastPaperPosition);
                }

            }
        });
    }

    private void initData() {
        // Memory pairing is chosen only when no test step was passed and a memory step was.
        if (mTestStep == null && mRememberStep != null) {
            //配对记忆直接从记忆步骤里面取数据。
            if (mRememberStep.getProperty() != null) {
                // The property must be a RememberProperty; its items become the question list.
                questionList.addAll(((RememberProperty) mRememberStep.getProperty()).getItems());
                initRememberStep();
            } else {
                showErrorView();
            }
        } else {
            //通过数据源获取题目
            QuestionDataStore dataStore = new QuestionDataStore();
            // The callback fills the list and builds the pager; a null list shows the empty view,
            // while an empty list still starts the exam with zero pages.
            dataStore.getQuestions(getApplicationContext(), mTestStep, new IRequestDataListener<List<BaseQuestion>>() {
                @Override
                public void onSucess(List<BaseQuestion> baseQuestions) {
                    if (baseQuestions != null) {
                        Log.d(TAG, "IRequestDataListener back list size:" + baseQuestions.size());
                        questionList.addAll(baseQuestions);
                        //初始化页码
                        initStartExam();
                    } else {
                        showEmptyView();
                    }
                }

                @Override
                public void onFail(String sErrorMsg) {
                    showErrorView();
                }
            });
        }
    }

    private void initStartExam() {
        if (examPaper != null) {
            // Without a paper, qomExamType stays null, so none of the type checks below match and
            // the null test skips the countdown.
            qomExamType = examPaper.getQomExamType();
        }
        //初始化界面
        rlPagerIndicator.setVisibility(View.VISIBLE);
        rlExamHeader.setVisibility(View.VISIBLE);
        // Visual search counts as image search unless the part's qom tag is long_term_memory,
        // which keeps the normal pager.
        if ("visual_search".equals(qomExamType)) {
            //视觉搜索特殊处理
            int partIndex = mTestStep.getPartIndex();
            String qom = examPaper.getParts().get(partIndex).getQomTags().getQom();
            if (!TextUtils.isEmpty(qom) && qom.equals("long_term_memory")) {
                //图片词语搜索
            } else {
                // The flag must be set before inflateQuestionFragment and updatePagerIndex, which
                // both read it.
                isImageSearch = true;
                rlExamHeader.setVisibility(View.GONE);
                btnSubmit.setText(R.string.quality_next_guide_step);
                initImageSearchExam();
            }
        }

        Log.d(TAG, "Init exma type:" + qomExamType);
        // For image search this count is replaced inside inflateQuestionFragment by the single
        // question's item count.
        mTotalPage = questionList.size();
        //加载做题页面
        inflateQuestionFragment();
        if (isImageSearch) {
            // Image search shows no total, only the current item number.
            tvTotalPager.setText("");
        } else {
            tvTotalPager.setText("/" + mTotalPage);
        }
        //初始页码
        updatePagerIndex(0);

        // The part's time limit drives the countdown except for these types and when no paper is
        // loaded; image search has already started its own timer from the question's limit.
        if (examPaper == null || "home_environment".equals(qomExamType) || "personality".equals(qomExamType)
                || "visual_search".equals(qomExamType)) {
            //不显示计时器。
        } else {
            //开始做题计时。
            int partIndex = mTestStep.getPartIndex();
            ExamPart examPart = examPaper.getParts().get(partIndex);
            startCountDown(examPart.getTimeLimit());
        }
    }

    /**
     * Memory pairing hides the header, locks paging and always starts the timer from the part's
     * limit, so examPaper must be loaded and must list the part index.
     */
    private void initRememberStep() {
        btnSubmit.setText(R.string.quality_next_guide_step);
        rlExamHeader.setVisibility(View.GONE);
        rlPagerIndicator.setVisibility(View.VISIBLE);
        infalteRememberFragment();
        int partIndex = mRememberStep.getPartIndex();
        ExamPart examPart = examPaper.getParts().get(partIndex);
        startCountDown(examPart.getTimeLimit());
        //禁止滚动
        vpQualityExam.setNoScroll(true);
    }

    /**
     * Image search advances only through clickNextQuestion, so swiping and both arrow buttons are
     * disabled.
     */
    private void initImageSearchExam() {
        //禁止滚动
        vpQualityExam.setNoScroll(true);
        btnNextPaper.setVisibility(View.GONE);
        btnPrePaper.setVisibility(View.GONE);
    }

    private void inflateQuestionFragment() {
        // The adapter gets the same questionList instance the activity keeps filling and reading.
        vpFragmentAdapter = new DoExamAdapter(getSupportFragmentManager(), questionList);
        vpFragmentAdapter.setQomExamType(qomExamType);
        vpFragmentAdapter.setTestStep(mTestStep);
        vpQualityExam.setAdapter(vpFragmentAdapter);
        vpFragmentAdapter.notifyDataSetChanged();
        // In image search only the first question is used, and it must be an ImageSearchQuestion.
        if (isImageSearch && vpFragmentAdapter.getCount() > 0) {
            //choose one
            BaseQuestion question = questionList.get(0);
            ImageSearchQuestion imageSearchQuestion = (ImageSearchQuestion) question;
            inflateImageSearchFragment(imageSearchQuestion);
        }
        // The first page gets no page-selected callback, so it is resumed by hand here.
        FragmentLifecycle currentFragment = vpFragmentAdapter.getFragment(0);
        if (currentFragment != null) {
            currentFragment.onResumeFragment(this);
        }
    }

    private void inflateImageSearchFragment(ImageSearchQuestion imageSearchQuestion) {
        // From here on, the page count comes from the question's item count rather than from
        // questionList.
        mTotalPage = imageSearchQuestion.getFormal_options().getQuestion_count();
        //图片搜索不响应翻页事件。
        vpQualityExam.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A fresh answer that collects one timed item per advance; clickNextQuestion and
        // clickSubmit cast and fill it.
        imageSearchQuestion.setSubmitAnswer(new ImageSearchAnswer());
        // Restarts the shared timer from the question's own limit.
        startCountDown(imageSearchQuestion.getFormal_options().getTime_limit());
    }

    private void infalteRememberFragment() {
        vpFragmentAdapter = new DoExamAdapter(getSupportFragmentManager(), questionList, true);
        vpFragmentAdapter.setQomExamType(qomExamType);
        vpFragmentAdapter.setTestStep(mTestStep);
        vpQualityExam.setAdapter(vpFragmentAdapter);
        vpFragmentAdapter.notifyDataSetChanged();
        // Three items per page, rounded up: 7 items give ceil(7 / 3.0) = 3 pages and 6 give 2. The
        // division is done in double so the rounding takes effect.
        mTotalPage = (int) Math.ceil(questionList.size() / (double) 3);
        tvTotalPager.setText("/" + mTotalPage);
        updatePagerIndex(0);

        vpFragmentAdapter.notifyDataSetChanged();
        FragmentLifecycle currentFragment = vpFragmentAdapter.getFragment(0);
        if (currentFragment != null) {
            currentFragment.onResumeFragment(this);
        }
    }

    /**
     * Resets both the remaining time and the image-search lap mark, then replaces any running
     * timer so that only one timer feeds countDownSecond. A reconnect calls it again with the
     * remaining time, which also moves the lap mark to that time.
     */
    public void startCountDown(long totalSeconds) {
        preQuestionTime = totalSeconds;
        countDownSecond = totalSeconds;
        if (examCountDownTimer != null)
            examCountDownTimer.cancel();
        examCountDownTimer = new ExamCountDownTimer(totalSeconds);
        examCountDownTimer.setCountDownListener(iCountDownListener);
        examCountDownTimer.start();
    }


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // The listener's own record of the page shown, used to pause the page being left; it is
        // separate from mLastPaperPosition.
        int currentPosition = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The new page is resumed before the old one is paused, and then the shared index and
            // controls are updated.
            FragmentLifecycle currentFragment = vpFragmentAdapter.getFragment(position);
            if (currentFragment != null) {
                currentFragment.onResumeFragment(QualityDoExamActivity.this);
            }
            FragmentLifecycle oldFragment = vpFragmentAdapter.getFragment(currentPosition);
            if (oldFragment != null) {
                oldFragment.onPauseFragment(QualityDoExamActivity.this);
            }
            currentPosition = position;
            updatePagerIndex(currentPosition);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_submit) {
            // For memory pairing the button leaves at once; otherwise a confirmation comes before
            // submission.
            if (!isRememberNextStep()) {
                submitDialogShow();
            }
        } else if (v.getId() == R.id.btn_prepager) {
            clickPreQuestion();
        } else if (v.getId() == R.id.btn_nextpager) {
            clickNextQuestion();
        }
    }

    private void submitDialogShow() {
        new SlpAlertDialog.Builder(this)
                .setMessage(R.string.quality_finish_submit)
                .setPositiveButton(R.string.slp_sdk_view_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clickSubmit();
                    }
                })
                .setNegativeButton(R.string.slp_sdk_view_cancel, null)
                .create()
                .show();
    }

    /**
     * Complete only when every question has an answer. Emotion answers also need
     * hasCorrectSubmitAnswer, condition questions need hasSubmitAnswer, and the rest count once
     * any answer is set. An empty list counts as complete.
     */
    private boolean isQuestionFinish() {
        for (BaseQuestion question : questionList) {
            if (question.getSubmitAnswer() == null)
                return false;
            if (question.getSubmitAnswer() instanceof EmotionAnswer) {
                EmotionAnswer answer = (EmotionAnswer) question.getSubmitAnswer();
                if (!answer.hasCorrectSubmitAnswer()) {
                    return false;
                }
            } else if (question instanceof ConditionQuestion) {
                //判断有没有提交答案
                ConditionQuestion conditionQuestion = (ConditionQuestion) question;
                if (!conditionQuestion.hasSubmitAnswer())
                    return false;
            }
        }
        return true;
    }

    /**
     * 点击上一页
     */
    private void clickPreQuestion() {
        // Only mLastPaperPosition changes here; onPageSelected then calls updatePagerIndex, which
        // rewrites it with the same value.
        if (mLastPaperPosition > 0) {
            mLastPaperPosition--;
            vpQualityExam.setCurrentItem(mLastPaperPosition, true);
        } else {
            PromptManager.showLongToast(this, R.string.slp_quality_no_last_one);
        }
    }

    /**
     * 点击下一页
     */
    public void clickNextQuestion() {
        // Image search records the time spent on the current item before advancing. With a
        // 60-second limit, pressing at 52 stores 60 - 52 = 8 for item 0, then pressing at 47
        // stores 52 - 47 = 5 for item 1.
        if (isImageSearch && mLastPaperPosition < mTotalPage - 1) {
            //保存图片搜索时间。
            long lastTime = preQuestionTime;
            long laterTime = countDownSecond;
            preQuestionTime = countDownSecond;
            ImageSearchQuestion question = (ImageSearchQuestion) questionList.get(0);
            ImageSearchAnswer answer = (ImageSearchAnswer) question.getSubmitAnswer();
            // Inserted at the current position, so items stay in page order while positions only
            // increase.
            answer.getItems().add(mLastPaperPosition, new ImageSearchAnswer.ItemsBean(lastTime - laterTime));
            // The pager listener is a no-op in image search, so the label is set here to the page
            // about to be shown.
            tvCurrentPager.setText("" + (mLastPaperPosition + 2));
        }
        // On the last page, index mTotalPage - 1, a toast is shown instead of advancing.
        if (mLastPaperPosition < mTotalPage - 1) {
            mLastPaperPosition++;
            vpQualityExam.setCurrentItem(mLastPaperPosition);
        } else {
            PromptManager.showLongToast(this, R.string.slp_quality_no_another_problem);
        }
    }

    /**
     * 对最新一题做出回答。判断最后一题是否回答。
     */
    public void answerLastestQuestion() {
        // Re-checks completion to enable or disable submit; it also makes the button visible
        // regardless of the current page.
        updateBtnSubmit();
    }

    /**
     * Reached both from the confirmation dialog and from the timer running out.
     */
    private void clickSubmit() {
        if (questionList != null && questionList.size() > 0
                && questionList.get(0) instanceof ImageSearchQuestion) {
            // A positive position means at least one item was passed, which also keeps the
            // reaction-time division from dividing by zero.
            if (mLastPaperPosition > 0) {
                ImageSearchQuestion question = (ImageSearchQuestion) questionList.get(0);
                ImageSearchAnswer imageSearchAnswer = question.getSubmitAnswer();
                imageSearchAnswer.setCompleted_count(mLastPaperPosition);
                // Example: a limit of 60 with 20 left and position 4 gives 40 seconds consumed, a
                // completed_count of 4 and a reaction time of 40 * 1000 / 4 = 10000.
                long totalTimeConming = question.getFormal_options().getTime_limit() - countDownSecond;
                imageSearchAnswer.setTime_consuming(totalTimeConming);
                imageSearchAnswer.setReaction_time(totalTimeConming * 1000 / mLastPaperPosition);
            }
        }
        // Memory pairing moves on without posting anything.
        if (isRememberNextStep()) {
            //从配对记忆进入
            return;
        }
        submitPaperToServer();
    }

    private boolean isRememberNextStep() {
        if (mRememberStep != null) {
            // Opens the next guide step taken from ExamAction and closes this screen.
            startActivity(GuideStepActivity.getIntent(this, ExamAction.getInstance().nextGuideStep()));
            finish();
            return true;
        }
        return false;
    }

    private void submitPaperToServer() {
        // The current page's fragment saves its answer first; if it is not a
        // BaseDoQuestionFragment, nothing further happens.
        FragmentLifecycle fragmentLifecycle = vpFragmentAdapter.getFragment(mLastPaperPosition);
        if (fragmentLifecycle instanceof BaseDoQuestionFragment) {
            ((BaseDoQuestionFragment) fragmentLifecycle).submitAnswer(new BaseDoQuestionFragment.ISubmitAnswerCallBack() {
                @Override
                public void onSuccess() {
                    // The exam and session ids come from the shared paper, so examPaper and
                    // mTestStep must be non-null here.
                    String examId = examPaper.getExamId();
                    String sessionId = examPaper.getSessionId();
                    int partIndex = mTestStep.getPartIndex();
                    submitPart(examId, sessionId, partIndex);
                }

                @Override
                public void onError() {
                    PromptManager.showLongToast(QualityDoExamActivity.this, getString(R.string.qualit_submit_paper_fail));
                }
            });
        }
    }

    private void submitPart(String examId, String sessionId, int partIndex) {
        QualityService service = RequestClient.buildService(getApplicationContext(), QualityService.class);
        // Posts the part, with a SubmitPart built from the part index, and handles the outcome in
        // the subscriber below.
        RequestClient.ioToMainThread(service.submitPart(examId, sessionId, new SubmitPart(partIndex)), new BaseSubscriber<Void>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e("putAnswerToServer", "提交大题失败。");
                PromptManager.showLongToast(QualityDoExamActivity.this, getString(R.string.qualit_submit_paper_fail));
            }

            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                Log.d("putAnswerToServer", "提交大题成功");
                // Image search moves straight to the next guide step; other parts go on to submit
                // the whole paper.
                if (!isImageSearch) {
                    submitPaper(examId, sessionId);
                } else {
                    //进入下一个GuideStep
                    BaseGuideStep nextGuideStep = ExamAction.getInstance().nextGuideStep();
                    startActivity(GuideStepActivity.getIntent(QualityDoExamActivity.this, nextGuideStep));
                    finish();
                }
            }
        });
    }


    /**
     * Second request, made only after the part was accepted; on success the screen closes, and on
     * failure a toast is shown and the screen stays open.
     */
    private void submitPaper(String examId, String sessionId) {
        QualityService service = RequestClient.buildService(getApplicationContext(), QualityService.class);
        RequestClient.ioToMainThread(service.submitPaper(examId, sessionId), new BaseSubscriber<Void>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e("putAnswerToServer", "提交试卷失败。");
                PromptManager.showLongToast(QualityDoExamActivity.this, getString(R.string.qualit_submit_paper_fail));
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
     * 更新页码显示
     */
    private void updatePagerIndex(int index) {
        // Page position, label, mark and submit button are aligned here for the paged flows.
        mLastPaperPosition = index;
        if (isImageSearch) {
            tvCurrentPager.setText("" + (mLastPaperPosition + 1));
        } else {
            tvCurrentPager.setText("" + (index + 1));
        }

        // The submit button shows only from the last page on. Memory pairing shows it outright,
        // while tests enable it only when every question is answered.
        if (index >= mTotalPage - 1) {
            if (mRememberStep != null) {
                btnSubmit.setVisibility(View.VISIBLE);
            } else {
                //根据答题情况更新提交按钮
                updateBtnSubmit();
            }
        } else {
            btnSubmit.setVisibility(View.GONE);
        }
        // Image search keeps no per-item mark.
        if (!isImageSearch) {
            updateQuestionMark(mLastPaperPosition);
        }
    }

    private void updateBtnSubmit() {
        btnSubmit.setEnabled(isQuestionFinish());
        btnSubmit.setVisibility(View.VISIBLE);
    }

    private void updateQuestionMark(int index) {
        if (questionList.size() > index) {
            BaseQuestion baseQuestion = questionList.get(index);
            boolean isMark = baseQuestion.isMark();
            // Setting the box fires its listener, which writes the same mark back to this
            // question.
            cbMark.setChecked(isMark);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //答题卡卡片跳转。
        if (resultCode == RESULT_OK && REQUESTCODE_ANSWERSHEET == requestCode && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // setCurrentItem fires no page-selected callback when the pick equals the current
                // page, so the index is also updated directly.
                int position = bundle.getInt("key_pick_position");
                vpQualityExam.setCurrentItem(position);
                updatePagerIndex(position);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so it cannot tick or auto-submit after the screen is gone.
        if (examCountDownTimer != null) {
            examCountDownTimer.cancel();
        }
        unregisterNetworkReceiver();
    }

    @Override
    public void onBackPressed() {
        // Leaving asks for confirmation and then finishes without submitting.
        new SlpAlertDialog.Builder(this)
                .setMessage(R.string.quality_exit)
                .setPositiveButton(R.string.slp_sdk_view_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.slp_sdk_view_cancel, null)
                .create()
                .show();
    }

    private BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Network type 0 is treated as offline: the timer is cancelled and the overlay shown.
            // Any other type hides the overlay and restarts the timer from the remaining time
            // unless that time is zero.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                int networkType = SlpNetworkManager.getNetworkType(QualityDoExamActivity.this);
                if (networkType != 0) {
                    mRlConnecting.setVisibility(View.GONE);
                    if (countDownSecond > 0) {
                        startCountDown(countDownSecond);
                    }
                } else {
                    if (examCountDownTimer != null) {
                        examCountDownTimer.cancel();
                    }
                    mRlConnecting.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Only broadcasts whose sender holds the permission named by AppFactoryUtils are
        // delivered; no handler is given, so onReceive runs on the main thread.
        registerReceiver(
                networkStateReceiver,
                filter,
                AppFactoryUtils.getSlpBroadcastPermissionName(this),
                null
        );
    }

    private void unregisterNetworkReceiver() {
        // Clearing the field turns a second call into a no-op.
        if (networkStateReceiver != null) {
            unregisterReceiver(networkStateReceiver);
            networkStateReceiver = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the connecting overlay.
        return true;
    }
}
