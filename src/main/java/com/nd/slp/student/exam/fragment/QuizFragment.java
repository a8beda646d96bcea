/*
 * Renders one exam question, either a top-level question or one sub-question page of a complex
 * question, using a FactoryManager to build the question and answer views into the normal scroll
 * layout or the spoken-question layout. newInstance packs the arguments into a Bundle, onCreate
 * unpacks them, and initView builds a QuizDataConfig and the views; it runs in onActivityCreated,
 * or later in setUserVisibleHint for lazy pages. For a complex top-level question it inflates a
 * resizable area with a ViewPager whose adapter creates nested QuizFragment pages with showParent
 * false, so their answer changes come back to this fragment through onAnswerChange. A top-level
 * fragment watches the decor view's layout to show a special-symbol bar while the soft keyboard is
 * open, and the symbol dialog appends characters to the focused answer field. Photo picks use
 * request codes offset by QUIZ_SUB_INDEX_START, and their results are relayed on the EventBus.
 */
package com.nd.slp.student.exam.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.hy.android.ele.exam.media.helper.MediaPlayHelper;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.slp.exam.base.ExamConst;
import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.ExamQuizActivity;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.databinding.SlpFragmentQuizBinding;
import com.nd.slp.student.exam.network.bean.ExamAnswerBean;
import com.nd.slp.student.exam.network.bean.ExamListItemBean;
import com.nd.slp.student.exam.network.bean.ExamMineBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionSubBean;
import com.nd.slp.student.exam.network.bean.ExamResourcePlayCount;
import com.nd.slp.student.exam.quiz.EventNameConstant;
import com.nd.slp.student.exam.quiz.IQuizAnswerChangeListener;
import com.nd.slp.student.exam.quiz.QuizDataConfig;
import com.nd.slp.student.exam.quiz.factory.FactoryManager;
import com.nd.slp.student.exam.quiz.factory.IViewCreator;
import com.nd.slp.student.exam.quiz.factory.answer.CompletionAnswerView;
import com.nd.slp.student.exam.quiz.factory.answer.SubjectAnswerView;
import com.nd.slp.student.exam.quiz.factory.question.QuestionView;
import com.nd.slp.student.exam.util.ExamUtil;
import com.nd.slp.student.faq.util.SoftInputUtil;
import com.nd.slp.student.exam.vm.ExamQuestionBarMode;
import com.nd.slp.student.exam.widget.ChildViewPager;
import com.nd.slp.student.exam.widget.IQuizStartActivityForResult;
import com.nd.slp.student.exam.widget.SizeChangeTouchListener;
import com.nd.slp.student.exam.widget.SpecialCharacterDialog;
import com.nd.slp.student.exam.widget.plugin.NewPlayTimesPluginHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class QuizFragment extends BaseBindingFragment implements IQuizAnswerChangeListener, IQuizStartActivityForResult {

    private static final long serialVersionUID = -3519483880097331767L;
    private static final String TAG = QuizFragment.class.getSimpleName();

    /**
     * Keys for the argument Bundle. The other keys in newInstance are inline literals, and
     * onCreate must read them with exactly the same strings.
     */
    private static final String ARG_EXAM_COURSE = "exam_course";
    private static final String ARG_EXAM_STATUS = "exam_status";
    private static final String ARG_EXAM_MINE_BEAN = "exam_mine_bean";
    private static final String ARG_EXAM_ANSWER_BEAN = "exam_answer_bean";
    private static final String ARG_QUIZ_SHOW_PARENT = "quiz_show_parent";
    private static final String ARG_FRAGMENT_IS_LAZY = "fragment_is_lazy";

    private Activity mActivity;

    /**
     * Public so that getCurIViewCreator can read it on whichever fragment the activity reports as
     * current. It stays null until initView runs.
     */
    public QuizDataConfig mQuizData;
    /**
     * Photo-picker request codes fall in the range 1000 to 1099, which leaves room for 100
     * sub-question positions. For example, sub-question 3 starts the picker with code 1003, and
     * onActivityResult subtracts 1000 to get 3 back.
     */
    private final int QUIZ_SUB_INDEX_LIMIT = 100;
    private final int QUIZ_SUB_INDEX_START = 1000;
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    protected ExamListItemBean mExamListItemBean;
    protected String mExamStatus;
    protected ExamMineBean mExamMineBean;
    protected ExamAnswerBean mExamAnswerBean;
    private ExamQuestionBarMode mExamSubQuestionBarMode;
    private ChildViewPager mVpSubQuiz;
    private int mParentQuizPosition;
    private QuestionCardInfo mQuestionCardInfo;
    private boolean isFirstVisiable = true;
    /**
     * Last value passed to setUserVisibleHint. onActivityCreated reads it to decide whether a lazy
     * page builds its views straight away.
     */
    private boolean mIsVisibleToUser = false;
    /**
     * Keyboard-bar state that is currently applied. switchKeyboardBar acts only when the requested
     * state differs from it.
     */
    private boolean isShowKeyboardBar = false;
    /**
     * The ViewStub can be inflated only once, so this flag keeps later toggles to a visibility
     * change.
     */
    private boolean isInflatedKeyboardBar = false;
    private boolean mIsWrongCenter = false;

    private String mCourse;

    private SlpFragmentQuizBinding mBinding;
    private boolean mIsShowParent;
    private boolean mIsLazy;
    private FactoryManager mFactoryManager;
    /**
     * Child page that the sub-question pager currently shows. setPrimaryItem sets it, and
     * isVideoPlaying and getCurIViewCreator read it.
     */
    private Fragment curComplexFragment;
    /**
     * Created only in setUserVisibleHint for lazy pages and handed to FactoryManager in initView.
     * On non-lazy pages it stays null.
     */
    private IQuizAnswerChangeListener lazyListener;
    private ExamMarkInfo mExamMarkInfo;


    /**
     * EventBus payload naming a question and the index of the sub-question page to jump to.
     */
    public static class ComplexUnansweredEventData {
        private String questionId;
        private int subIndex;

        public ComplexUnansweredEventData(String questionId, int subIndex) {
            this.questionId = questionId;
            this.subIndex = subIndex;
        }

        public String getQuestionId() {
            return questionId;
        }

        public int getSubIndex() {
            return subIndex;
        }
    }

    /**
     * On the submit-time event for an unanswered sub-question, moves the pager only when the
     * event's question id equals this fragment's question. The receiver is registered in
     * onCreateView and unregistered in onDestroyView.
     */
    private EventReceiver<ComplexUnansweredEventData> mUnansweredReceiver
            = (eventName, eventData) -> {
        if ("on_submit_has_complex_unanswered".equals(eventName)) {
            ExamQuestionBean questionBean = mExamAnswerBean.getQuestionBean();
            if (mVpSubQuiz != null && eventData.getQuestionId().equals(questionBean.getId())) {
                mVpSubQuiz.setCurrentItem(eventData.getSubIndex());
            }
        }
    };


    public QuizFragment() {
        //required
    }

    public static QuizFragment newInstance(String course, String examStatus, ExamMineBean mineBean
            , ExamAnswerBean answerBean, boolean isShowParent, boolean isLazy,
            ExamListItemBean examListItemBean, ExamMarkInfo examMarkInfo, QuestionCardInfo questionCardInfo, boolean isWrongCenter) {
        QuizFragment fragment = new QuizFragment();
        // Also set directly on the field because a pager can call setUserVisibleHint before
        // onCreate has read the Bundle. onCreate reads it again from the arguments, which restores
        // it after the fragment is recreated through the empty constructor.
        fragment.mIsLazy = isLazy;
        Bundle args = new Bundle();
        args.putString(ARG_EXAM_COURSE, course);
        args.putString(ARG_EXAM_STATUS, examStatus);
        args.putSerializable("EXAM_LIST_ITEM_BEAN", examListItemBean);
        args.putSerializable(ARG_EXAM_MINE_BEAN, mineBean);
        args.putSerializable(ARG_EXAM_ANSWER_BEAN, answerBean);
        args.putBoolean(ARG_QUIZ_SHOW_PARENT, isShowParent);
        args.putBoolean(ARG_FRAGMENT_IS_LAZY, isLazy);
        args.putSerializable("exam_mark_info", examMarkInfo);
        args.putSerializable("question_card_info", questionCardInfo);
        // Stored as a Serializable Boolean. Bundle.getBoolean in onCreate still reads it, because
        // both calls share the same underlying map.
        args.putSerializable("KEY_IS_WRONG_CENTER", isWrongCenter);

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Checks the current child page first, recursively, and then this fragment's own question
     * view. It returns true if either one plays and false when no views are built.
     */
    public boolean isVideoPlaying() {
        if (curComplexFragment != null) {
            boolean isPlaying = ((QuizFragment) curComplexFragment).isVideoPlaying();
            if (isPlaying) {
                return true;
            }
        }

        if (mFactoryManager != null && mFactoryManager.getFactory() != null
                && mFactoryManager.getFactory().getQuestionViewCreator() != null) {
            return ((QuestionView) mFactoryManager.getFactory().getQuestionViewCreator()).isVideoPlaying();
        }

        return false;
    }


    /**
     * Delegates to this fragment's QuestionView and returns 0 while no factory or question view
     * exists.
     */
    public int getPLayTimes(int index, List<ExamResourcePlayCount> playCounts) {

        if (mFactoryManager != null && mFactoryManager.getFactory() != null
                && mFactoryManager.getFactory().getQuestionViewCreator() != null) {
            return ((QuestionView) mFactoryManager.getFactory().getQuestionViewCreator()).getPlayTimes(index, playCounts);
        }
        return 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        Log.d(TAG, "<====>setUserVisibleHint isVisibleToUser=" + isVisibleToUser
                + " id=" + (mExamAnswerBean != null ? mExamAnswerBean.getId() : "null"));
        // Only lazy pages react to visibility. Non-lazy pages build once in onActivityCreated.
        if (mIsLazy) {
            lazyListener = new IQuizAnswerChangeListener() {
                @Override
                public void onAnswerChange(QuizDataConfig quizData) {
                    Log.d(TAG, "<====>IQuizAnswerChangeListener " + quizData.getSubAnswer());
                    // Answers are saved through the activity, using the parent question's position
                    // from the card info. With any other context nothing is saved here.
                    if (quizData.getContext() instanceof ExamQuizActivity) {
                        //回调到exam activity保存到本地  传递当前大题索引
                        ((ExamQuizActivity) quizData.getContext()).saveAnswer(mQuestionCardInfo.questionPosition);
                    }
                }
            };

            if (mIsVisibleToUser) {
                // initView clears the lazy containers before rebuilding, so each time the page
                // becomes visible it shows freshly built views.
                if (mBinding != null) {
                    initView();
                } else {
                    // The view is not created yet. onActivityCreated will call initView later
                    // because mIsVisibleToUser is now true.
                    return;
                }
            } else if (mBinding != null) {
                if (lazyListener == null) {
                    mFactoryManager.destroy();
                    mFactoryManager = null;
                } else {
                    // The hidden state is forwarded to the factory only while answering ("Ready"),
                    // not in the review states.
                    if (mExamStatus.equals("Ready")) {
                        mFactoryManager.setUserVisibleHint(mIsVisibleToUser);
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Kept only when the context is an Activity. The keyboard listener,
            // createQuizDataConfig and the dialogs all use it.
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Created before any onResume can register it with the view tree observer.
        keyboardOnGlobalChangeListener = new KeyboardOnGlobalChangeListener();
        if (bundle != null) {
            mCourse = bundle.getString(ARG_EXAM_COURSE);
            mExamStatus = bundle.getString(ARG_EXAM_STATUS);
            mExamListItemBean = (ExamListItemBean) bundle.getSerializable("EXAM_LIST_ITEM_BEAN");
            mExamMineBean = (ExamMineBean) bundle.getSerializable(ARG_EXAM_MINE_BEAN);
            mExamAnswerBean = (ExamAnswerBean) bundle.getSerializable(ARG_EXAM_ANSWER_BEAN);
            mIsShowParent = bundle.getBoolean(ARG_QUIZ_SHOW_PARENT);
            mIsLazy = bundle.getBoolean(ARG_FRAGMENT_IS_LAZY);
            mExamMarkInfo = (ExamMarkInfo) bundle.getSerializable("exam_mark_info");
            mQuestionCardInfo = ((QuestionCardInfo) bundle.getSerializable("question_card_info"));
            mIsWrongCenter = bundle.getBoolean("KEY_IS_WRONG_CENTER");
        }
        Log.d(TAG, "<====>onCreate id=" + mExamAnswerBean.getId());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "<====>onPause mParentQuizPosition = " + mQuestionCardInfo.questionPosition);
        // Only top-level fragments (showParent true) manage the keyboard listener. Nested
        // sub-question pages therefore do not each toggle the bar.
        if (mIsShowParent) {
            mActivity.getWindow().getDecorView().getViewTreeObserver()
                    .removeOnGlobalLayoutListener(keyboardOnGlobalChangeListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsShowParent) {
            mActivity.getWindow().getDecorView().getViewTreeObserver()
                    .addOnGlobalLayoutListener(keyboardOnGlobalChangeListener);
            // Runs once right away so the bar matches a keyboard that is already open on resume.
            keyboardOnGlobalChangeListener.onGlobalLayout();
        }
        Log.d(TAG, "<====>onResume mParentQuizPosition = "
                + mQuestionCardInfo.questionPosition + "mIsVisibleToUser:" + mIsVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "=====onHiddenChanged======,mIsVisibleToUser:" + mIsVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "<====>onCreateView id=" + mExamAnswerBean.getId());
        mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_fragment_quiz, container, false);
        // The loading-state holder is bound to the state stub. initView switches it to ERROR when
        // arguments are missing.
        setState(mBinding.stateViewStub, mCommonLoadingState);
        // Paired with the unregister call in onDestroyView.
        EventBus.registerReceiver(mUnansweredReceiver, "on_submit_has_complex_unanswered" );
        return mBinding.getRoot();
    }

    /**
     * Pages are built with getChildFragmentManager in initView, so getParentFragment in each page
     * returns this fragment.
     */
    private class SubQuestionViewPagerAdapter extends FragmentStatePagerAdapter {


        private SubQuestionViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Child pages get mark info only when an analysis entry exists for sub_question_number
            // = position + 1, which is one-based. Otherwise they get null.
            boolean hasAnalyzeFlag = false;
            if (mExamMarkInfo != null && mExamMarkInfo.getDetail_analysis() != null) {
                for (ExamMarkInfo.DetailAnalysisBean detailAnalysisBean : mExamMarkInfo.getDetail_analysis()) {
                    if (detailAnalysisBean.getSub_question_number()
                            == (position + 1)) {
                        hasAnalyzeFlag = true;
                        break;
                    }
                }

            }

            // The child's type comes from its own sub-item. Spoken sub-questions are passed true
            // as the isLazy argument, so they build their views only when they become visible.
            QuestionCardInfo questionCardInfoi = QuestionCardInfo.generateSubQuestionCardInfo(mQuestionCardInfo, position);
            int questionTyp = getQuestionType(mQuizData.getQuestionBean(), questionCardInfoi);
            boolean isSpoken = ExamConst.isSpokenQuestionType(questionTyp);

            return QuizFragment.newInstance(mCourse, mExamStatus, mExamMineBean, mExamAnswerBean, false
                    , isSpoken, mExamListItemBean,
                    hasAnalyzeFlag ? mExamMarkInfo : null, questionCardInfoi, mIsWrongCenter);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            curComplexFragment = (Fragment) object;

            // ViewPager calls setPrimaryItem repeatedly for the same page. Comparing with
            // curPosition makes autoPlay run once per page change.
            if (curPosition != position) {
                curPosition = position;
                ((QuizFragment) curComplexFragment).autoPlay();
            }
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            // One page per sub-item, and zero pages when the question bean is missing.
            return (mQuizData.getQuestionBean() == null) ? 0 : mQuizData.getQuestionBean().getSub_items().size();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            try {
                // Exceptions from restoring saved pager state are logged and not rethrown.
                super.restoreState(state, loader);
            } catch (Exception e) {
                Log.e(TAG, "restoreState" + e.getMessage());
            }
        }
    }


    /**
     * For a sub-question card, the type comes from sub_items at subQuestionPosition instead of the
     * parent question. For example, a card with subQuestionPosition 2 gets the type of
     * sub_items[2].
     */
    private int getQuestionType(ExamQuestionBean question, QuestionCardInfo questionCardInfo) {
        int questionType = question.getQuestion_type();
        if ((questionCardInfo != null) && questionCardInfo.isSubQuestion) {
            questionType = question.getSub_items().get(questionCardInfo.subQuestionPosition).getQuestion_type();
        }

        return questionType;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-lazy page builds now. A lazy page builds now only if it is already visible;
        // otherwise it waits for setUserVisibleHint(true).
        if (!mIsLazy || mIsVisibleToUser) {
            initView();
        }
    }

    private void initView() {
        Log.d(TAG, "<====>initView id=" + mExamAnswerBean.getId());

        // Without these arguments there is nothing to render, so only the error state is shown.
        if (mExamStatus == null || mExamMineBean == null || mExamAnswerBean == null) {
            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
            return;
        }

        int subIndex = 0;
        mQuizData = createQuizDataConfig();
        // A lazy page can run initView several times, and this clears the views from the previous
        // run.
        if (mIsLazy) {
            //viewpager，已经加载过，重置界面
            mBinding.llytQuiz.removeAllViews();
            mBinding.spokenQuiz.removeAllViews();
        }
        //只有复合题需要，查找当前小题在解析中的索引
        if ((mQuizData.getQuestionBean() != null) && ExamUtil.isComplexQuestion(mQuizData.getQuestionBean().getQuestion_type())
                && (mExamMarkInfo != null && mExamMarkInfo.getDetail_analysis() != null)) {
            // subIndex stays 0 when the question is not complex or has no analysis. It becomes
            // this card's sub-position when an entry's one-based sub_question_number matches, and
            // -1 when none matches. For example, subQuestionPosition 1 matches an entry numbered
            // 2, giving subIndex 1.
            boolean hasAnalyzeFlag = false;
            for (int i = 0; i < mExamMarkInfo.getDetail_analysis().size(); i++) {
                ExamMarkInfo.DetailAnalysisBean analyzeBean = mExamMarkInfo.getDetail_analysis().get(i);
                if (analyzeBean.getSub_question_number() == (mQuestionCardInfo.subQuestionPosition + 1)) {
                    hasAnalyzeFlag = true;
                    subIndex = mQuestionCardInfo.subQuestionPosition;
                    break;
                }
            }

            if (!hasAnalyzeFlag) {
                subIndex = -1;
            }
        }

        // The factory is chosen by question type. It receives the lazy listener (null on non-lazy
        // pages), the mark info and the analysis index worked out above.
        mFactoryManager = FactoryManager.newInstance(mQuizData.getQuestionType(), lazyListener, mExamMarkInfo, subIndex);
        ExamQuestionBean examQuestionBean = mQuizData.getQuestionBean();
        if (examQuestionBean != null) {
            // 口语题使用独立的布局
            int questionType = getQuestionType(examQuestionBean, mQuizData.getQuestionCardInfo());
            // The two containers are exclusive: exactly one is visible and receives the created
            // views.
            if (ExamConst.isSpokenQuestionType(questionType)) {
                mBinding.normalQuizScrollview.setVisibility(View.GONE);
                mBinding.spokenQuiz.setVisibility(View.VISIBLE);
                mFactoryManager.createQuiz(mBinding.spokenQuiz, mQuizData);
            } else {
                mBinding.normalQuizScrollview.setVisibility(View.VISIBLE);
                mBinding.spokenQuiz.setVisibility(View.GONE);
                mFactoryManager.createQuiz(mBinding.llytQuiz, mQuizData);

            }
        }

        //复合题
        if (!mQuestionCardInfo.isSubQuestion && ExamUtil.isComplexQuestion(mQuizData.getQuestionType())) {
            // Only a top-level complex question gets the sub-question area. Its pages are
            // themselves sub-question cards, so they never nest further.
            ViewGroup containerView = ((ViewGroup) mBinding.vsSubQuiz.getViewStub().inflate());

            View sliderView = containerView.findViewById(R.id.v_slider);
            int maxHeight = getResources().getDimensionPixelOffset(R.dimen.slp_sub_question_area_height_max);
            // The lower bound equals the bar height plus the slider height, so dragging never
            // hides the bar or the handle.
            int minHeight = getResources().getDimensionPixelOffset(R.dimen.slp_question_bar_height) +
                    getResources().getDimensionPixelOffset(R.dimen.slp_sub_question_slider_height);
            sliderView.setOnTouchListener(new SizeChangeTouchListener(containerView, maxHeight, minHeight));

            SubQuestionViewPagerAdapter subQuestionViewPagerAdapter = new SubQuestionViewPagerAdapter(getChildFragmentManager());

            mExamSubQuestionBarMode = new ExamQuestionBarMode();
            // Total, status and marks drive the sub-question bar. onPageSelected keeps the current
            // position up to date.
            mExamSubQuestionBarMode.setTotal(subQuestionViewPagerAdapter.getCount());
            mExamSubQuestionBarMode.setSubQuestion(true);
            mExamSubQuestionBarMode.setMarkedBean(mQuizData.getMarkedBean());
            mExamSubQuestionBarMode.setExamStatus(mExamStatus);

            FrameLayout quizBarLayout = (FrameLayout) containerView.findViewById(R.id.fl_sub_quiz_bar);
            View subQuizBar = getSubQuizBarView(LayoutInflater.from(getContext()), quizBarLayout, mExamSubQuestionBarMode);
            // An unknown exam status yields no bar view, and the bar container stays empty.
            if (subQuizBar != null) {
                quizBarLayout.addView(subQuizBar);
            }
            mVpSubQuiz = containerView.findViewById(R.id.vp_sub_quiz);
            mVpSubQuiz.setAdapter(subQuestionViewPagerAdapter);
            mVpSubQuiz.addOnPageChangeListener(subQuizPageChangeListener);
            // ViewPager does not report the initial page to its listeners, so the first selection
            // is applied by hand.
            subQuizPageChangeListener.onPageSelected(0);
        }
    }

    private QuizDataConfig createQuizDataConfig() {
        if (!mIsShowParent) {
            int virtualPosition = mQuestionCardInfo.subQuestionPosition;
        }

        IQuizAnswerChangeListener parentListener = null;

        // Child pages report answers to the parent QuizFragment, which implements the listener.
        // Top-level pages report to the activity if it implements the listener, and otherwise get
        // null.
        if (!mIsShowParent) {
            parentListener = (IQuizAnswerChangeListener) getParentFragment();
        } else if (mActivity instanceof IQuizAnswerChangeListener) {
            parentListener = (IQuizAnswerChangeListener) mActivity;
        }

        // The mode depends on the exam status and on whether analysis data is present. The index
        // before the quiz type is shown only on child pages under the single-number rule.
        return new QuizDataConfig.Builder()
                .setContext(mActivity)
                .setmExamId(mExamMineBean.getExam_id())
                .setCourse(mCourse)
                .setMode(ExamUtil.convertToQuizMode(mExamStatus, mExamAnswerBean.getAnalysisBean() != null))
                .setQuestion(mExamAnswerBean.getQuestionBean())
                .setAnswer(mExamAnswerBean)
                .setMarked(mExamAnswerBean.getMarkedBean())
                .setAnalyse(mExamAnswerBean.getAnalysisBean())
                .setSessionId(mExamMineBean.getSession_id())
                .setShowParentQuestion(mIsShowParent)
                .setQuestionCardInfo(mQuestionCardInfo)
                .setAnswerListener(parentListener)
                                .setQuizStartForResultIntf(this)
                .setExamStatus(mExamStatus)
                .setShowIndexBeforeQuizType(!mIsShowParent && mQuestionCardInfo.isSingleQuestionNumRule)
                .setIsWrongCenter(mIsWrongCenter)
                .create();
    }

    private String getQuizEventName(String name, int virtualPosition) {
        // Returns an empty name before initView has run or when there is no question bean.
        // Otherwise virtualPosition must be a valid index into sub_items, because the sub-item's
        // type becomes part of the name.
        if (mQuizData == null || mQuizData.getQuestionBean() == null) {
            return "";

        }
        return EventNameConstant.getQuizEventName(name
                , mQuizData.getQuestionBean().getId(), virtualPosition,
                mQuizData.getQuestionBean().getSub_items().get(virtualPosition).getQuestion_type());
    }

    /**
     * @description 复合题预览页，答题页and查看解析页共用
     */
    private View getSubQuizBarView(LayoutInflater layoutInflater, ViewGroup parent, ExamQuestionBarMode questionBarMode) {
        ViewDataBinding binding = null;
        // mExamStatus is non-null here, because initView returns early when it is null.
        switch (mExamStatus) {
            case "Marked":
                //查看解析
                binding = DataBindingUtil.inflate(layoutInflater, R.layout.slp_layout_analyse_quiz_bar, parent, false);
                break;
            case "Submit":
                //查看答案
                binding = DataBindingUtil.inflate(layoutInflater, R.layout.slp_layout_review_response_quiz_bar, parent, false);
                break;
            case "Ready":
                //答题
                binding = DataBindingUtil.inflate(layoutInflater, R.layout.slp_layout_response_quiz_bar, parent, false);
                break;
            default:
                break;
        }
        if (binding == null) {
            return null;
        }
        binding.setVariable(BR.questionMode, questionBarMode);
        return binding.getRoot();
    }

    @Override
    public void onAnswerChange(QuizDataConfig data) {
        //完型填空选项变化，切换到下一小题
        int subQuestionPosition = data.getQuestionCardInfo().subQuestionPosition;
        // For question type 10 or 30, an answered sub-question moves the pager to the next page
        // unless it is the last one. For example, with 5 sub-items, answering position 3 moves to
        // 4, while answering position 4 stays.
        if (((data.getQuestionType() == 10) ||
                (data.getQuestionType() == 30))
                && data.getAnswerBean().isAnswered(subQuestionPosition)
                && (subQuestionPosition != -1)
                && (subQuestionPosition < data.getQuestionBean().getSub_items().size() - 1)) {
            mVpSubQuiz.setCurrentItem(subQuestionPosition + 1);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only successful results whose code falls in 1000 to 1099 are relayed, as a
            // "select_photo" event for that sub-position with the result Intent as payload. For
            // example, code 1002 targets sub-question 2.
            if (requestCode >= QUIZ_SUB_INDEX_START && requestCode < (QUIZ_SUB_INDEX_START + QUIZ_SUB_INDEX_LIMIT)) {
                EventBus.postEvent(getQuizEventName("select_photo",
                        requestCode - QUIZ_SUB_INDEX_START), data);
            }
        }


    }


    /**
     * 跳起图片选择界面
     */
    @Override
    public void selectPhoto(int maxCount, ArrayList<String> chooseImages) {
        // A nested page starts the picker from its parent fragment, so the result arrives in the
        // parent's onActivityResult. The request code still carries this page's sub-position.
        Fragment fragment = getParentFragment();
        if (fragment == null) {
            fragment = this;
        }
        PickerConfig pickerConfig = new PickerConfig.Builder()
                .setMaxCount(maxCount)
                .setChooseImages(chooseImages)
                .setNeedOriginal(false)
                .setSelectImagesOriginal(false)
                .setShowCamera(true)
                .setVideo(false)
                .setDoneTextRes(R.string.sdk_common_option_confirm)
                .build();
        PhotoPickerManger.startPhotoPicker(fragment, mQuizData.getQuestionCardInfo().subQuestionPosition + QUIZ_SUB_INDEX_START, pickerConfig);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "<====>onDestroyView id=" + mExamAnswerBean.getId());
        //通知小题注销EventBus注册
        if (mQuizData != null) {
            EventBus.postEvent(getQuizEventName("unregister",
                    mQuizData.getQuestionCardInfo().subQuestionPosition), null);
        }
        if (mFactoryManager != null) {
            mFactoryManager.destroy();
        }
        // Matches the registration made in onCreateView.
        EventBus.unregisterReceiver(mUnansweredReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "<====>onDestroy id=" + mExamAnswerBean.getId());
        // The factory was already destroyed in onDestroyView. Only the reference is dropped here.
        mFactoryManager = null;
    }

    /**
     * @description 科目为数学或者物理 && 测验类型为期末、单元或课堂测验需要显示特殊符号栏
     */
    private boolean isNeedShowSpecialSymbol() {
        // Both course and test type are checked for emptiness before comparing with the fixed
        // codes.
        return mExamListItemBean != null &&
                !TextUtils.isEmpty(mExamListItemBean.getCourse()) &&
                ("MA".equals(mExamListItemBean.getCourse()) ||
                        "PH".equals(mExamListItemBean.getCourse())) &&
                !TextUtils.isEmpty(mExamListItemBean.getTest_type()) &&
                (mExamListItemBean.getTest_type().equals("TERMTEST") ||
                        mExamListItemBean.getTest_type().equals("UNITTEST") ||
                        mExamListItemBean.getTest_type().equals("DAILYTEST"));
    }

    private void switchKeyboardBar(boolean isShow) {
        if (isShow != isShowKeyboardBar) {
            isShowKeyboardBar = isShow;
            if (!isInflatedKeyboardBar) {
                isInflatedKeyboardBar = true;
                // The inflated bar is kept in mVKeyboard, and later toggles only change its
                // visibility.
                mVKeyboard = mBinding.vsKeyboard.getViewStub().inflate();
                mVKeyboard.findViewById(R.id.tv_special_symbol).setOnClickListener(view -> {
                    showSpecialCharacterDialog();
                });
            }
            if (mVKeyboard != null) {
                mVKeyboard.setVisibility(isShowKeyboardBar ? View.VISIBLE : View.GONE);
            }
        }
    }

    private PopupWindow mSoftKeyboardPopWindow;
    private View mVKeyboard;

    private void showKeyboardPopWindow(int x, int y) {
        if (mSoftKeyboardPopWindow == null) {
            View popView = mActivity.getLayoutInflater().inflate(R.layout.slp_exam_pop_window_keyboard, null);
            ((TextView) popView.findViewById(R.id.tv_special_symbol)).setOnClickListener(v -> {
                showSpecialCharacterDialog();
            });
            // The popup is created once and reused until dismissPopWindow clears it.
            mSoftKeyboardPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            mSoftKeyboardPopWindow.setTouchable(true);
            mSoftKeyboardPopWindow.setOutsideTouchable(false);
            // Not focusable, so input focus stays in the edit text underneath while the popup is
            // shown.
            mSoftKeyboardPopWindow.setFocusable(false);
            mSoftKeyboardPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        }
        if (!mSoftKeyboardPopWindow.isShowing()) {
            mSoftKeyboardPopWindow.showAtLocation(mBinding.spokenQuiz, Gravity.BOTTOM, x, y);
        }
    }


    private void showSpecialCharacterDialog() {
        // The dialog is created lazily once, and each character clicked in it is passed to
        // updateEdittext.
        if (mSpecialCharacterDialog == null) {
            mSpecialCharacterDialog = new SpecialCharacterDialog(mActivity);
            mSpecialCharacterDialog.setmOnCharacterClickListener(new SpecialCharacterDialog.OnCharacterClickListener() {
                @Override
                public void onCharacterClick(String character) {
                    updateEdittext(character);
                }
            });
        }
        mSpecialCharacterDialog.show();
    }

    private void updateEdittext(String character) {
        // Only completion and subject answer views expose a focused field. For other answer views
        // nothing is inserted.
        IViewCreator iViewCreator = getCurIViewCreator();
        EditText editText = null;
        if (iViewCreator instanceof CompletionAnswerView) {
            editText = ((CompletionAnswerView) iViewCreator).getmFocusEdittext();
        } else if (iViewCreator instanceof SubjectAnswerView) {
            editText = ((SubjectAnswerView) iViewCreator).getmFocusEdittext();
        }

        if (editText != null) {
            // The character is appended at the end whatever the cursor position, and the cursor
            // then moves to the end.
            String value = editText.getText().toString() + character;
            editText.setText(value);
            editText.setSelection(value.length());
        }
    }

    private IViewCreator getCurIViewCreator() {
        // Starts from the activity's current top-level fragment, which may differ from this one,
        // and descends into its current child page for complex questions. mActivity must be an
        // ExamQuizActivity.
        ExamQuizActivity examQuizActivity = ((ExamQuizActivity) mActivity);
        QuizFragment currentFragment = examQuizActivity.getCurrentFragment();
        if (ExamUtil.isComplexQuestion(currentFragment.mQuizData.getQuestionType())) {
            currentFragment = (QuizFragment) currentFragment.getCurComplexFragment();
        }
        FactoryManager fm = currentFragment.mFactoryManager;
        return fm.getFactory().getAnswerViewCreator();
    }

    private KeyboardOnGlobalChangeListener keyboardOnGlobalChangeListener;
    private SpecialCharacterDialog mSpecialCharacterDialog;


    /**
     * @description 监听输入法键盘弹出状态
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        // 获取屏幕的高度
        private int getScreenHeight() {
            WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            return display.getHeight();
        }

        // 获取屏幕的宽度
        private int getScreenWidth() {
            WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            return display.getWidth();
        }


        @Override
        public void onGlobalLayout() {
            //获取当前界面可视部分
            Rect r = new Rect();
            // Visible frame of the window. When the keyboard is open, its bottom sits above the
            // screen's bottom edge.
            mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            //获取屏幕的高度
            int screenHeight = getScreenHeight();
            // The keyboard counts as open when the gap exceeds a fifth of the screen height. For
            // example, on a 2000 px screen a bottom of 1200 gives 800 > 400, so the bar shows,
            // while a bottom of 1900 gives 100, so it hides.
            if (Math.abs(screenHeight - r.bottom) > (screenHeight / 5) && isNeedShowSpecialSymbol()) {
                //键盘打开，显示键盘工具栏
                switchKeyboardBar(true);
            } else {
                //键盘关闭，隐藏键盘工具栏
                switchKeyboardBar(false);
            }
        }
    }

    /**
     * Last page index for which setPrimaryItem triggered autoPlay.
     */
    private int curPosition = 0;


    private ViewPager.OnPageChangeListener subQuizPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Switching pages closes the keyboard left open by the previous sub-question.
            SoftInputUtil.hideSoftInput(mActivity);

            // Shared media playback is finished only when the helper's static resource_index has
            // reached parentResourceNum. Otherwise it keeps playing across the page change.
            if (NewPlayTimesPluginHelper.isPlaying) {
                if (NewPlayTimesPluginHelper.resource_index >= NewPlayTimesPluginHelper.parentResourceNum) {
                    //结束播放资源
                    MediaPlayHelper.getInstance().finish();
                    NewPlayTimesPluginHelper.isPlaying = false;
                }
            }
            ExamQuestionSubBean subBean = mQuizData.getQuestionBean().getSub_items().get(position);
            // Keeps the sub-question bar in step with the selected page and its type.
            mExamSubQuestionBarMode.setCurPostion(position);
            mExamSubQuestionBarMode.setComplex(ExamUtil.isComplexQuestion(subBean.getQuestion_type()));
            mExamSubQuestionBarMode.setVirtualQuizPosition(mQuestionCardInfo.virtualPosition);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public Fragment getCurComplexFragment() {
        return curComplexFragment;
    }

    public void switchSubQuestion(int position) {
        // Positions at or beyond the page count, or calls made before the pager exists, are
        // ignored.
        if (mVpSubQuiz != null && mVpSubQuiz.getAdapter() != null && position < mVpSubQuiz.getAdapter().getCount()) {
            mVpSubQuiz.setCurrentItem(position);
        }
    }


    public QuestionCardInfo getCurrentSubQuestionCardInfo() {
        // Only top-level cards under the single-number rule report a sub-card, built from the
        // pager's current page. Other cards get null. mVpSubQuiz is set only for complex
        // questions.
        if (mQuestionCardInfo != null && (mQuestionCardInfo.isSingleQuestionNumRule) && !mQuestionCardInfo.isSubQuestion) {
            return QuestionCardInfo.generateSubQuestionCardInfo(mQuestionCardInfo, mVpSubQuiz.getCurrentItem());
        }

        return null;
    }

    public void autoPlay() {
        // Waits 200 ms and then runs on the main thread. By then the views may have been
        // destroyed, so every link in the chain is checked before playing.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (mFactoryManager != null && mFactoryManager.getFactory() != null
                                && mFactoryManager.getFactory().getQuestionViewCreator() != null
                                && mFactoryManager.getFactory().getQuestionViewCreator() instanceof QuestionView) {
                            ((QuestionView) mFactoryManager.getFactory().getQuestionViewCreator()).autoPlay();
                        }
                    }
                });
    }


    private void dismissPopWindow() {
        // Clears the reference after dismissing, so the next showKeyboardPopWindow call builds a
        // new popup.
        if (mSoftKeyboardPopWindow != null && mSoftKeyboardPopWindow.isShowing()) {
            mSoftKeyboardPopWindow.dismiss();
            mSoftKeyboardPopWindow = null;
        }
    }
}
