/*
 * Hosts a quiz session: it reads the data config from saved state or the launch extras, applies
 * the theme, then builds a ProblemDrama around a shared ProblemContext and starts it. Bars and the
 * tip presenter reach the drama through postEvent and registerViewer; listeners and quiz-ready
 * events sent before the drama exists are queued and replayed right after start. The drama answers
 * through mDramaViewer, whose first quiz-ready event builds the ViewPager adapter, while later
 * events move pages, reset the pager, show load errors or finish the activity. Lifecycle callbacks
 * are forwarded to the title bar, bottom bar and tip presenter.
 */
package com.nd.hy.android.problem.patterns.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.LogUtil;
import com.nd.hy.android.hermes.frame.thread.ThreadExecutor;
import com.nd.hy.android.problem.core.args.ProblemArguments;
import com.nd.hy.android.problem.core.event.EventFactory;
import com.nd.hy.android.problem.core.event.ProblemEvent;
import com.nd.hy.android.problem.core.model.ProblemErrorEntry;
import com.nd.hy.android.problem.core.theatre.NotifyListener;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.core.theatre.ProblemDrama;
import com.nd.hy.android.problem.core.theatre.ProblemEventListener;
import com.nd.hy.android.problem.patterns.R;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;
import com.nd.hy.android.problem.patterns.config.ProblemFactoryConfig;
import com.nd.hy.android.problem.patterns.factory.DramaFactory;
import com.nd.hy.android.problem.patterns.factory.ExtraFactories;
import com.nd.hy.android.problem.patterns.factory.bar.ExtraBarFactory;
import com.nd.hy.android.problem.patterns.view.base.BaseProblemActivity;
import com.nd.hy.android.problem.patterns.view.tip.QuizTipPresenter;
import com.nd.hy.android.problem.patterns.view.util.PagerUtils;
import com.nd.hy.android.problem.patterns.view.util.ThemeHelper;
import com.nd.hy.android.problem.patterns.view.widget.ProblemExtra;

import java.util.ArrayList;
import java.util.List;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <pre>
 * Description: 题目的主页，显示题目预加载的各种状态，同时包装了题目的viewpager
 * </pre>
 */
public final class ProblemHomeActivity extends BaseProblemActivity implements NotifyListener, HomeView {

    /**
     * onActivityResult 传递RequestCode的key
     **/
    public static final String KEY_REQUEST_CODE = "ProblemHomeActivity.KEY_REQUEST_CODE";
    /**
     * onActivityResult 传递ResultCode的key
     **/
    public static final String KEY_RESULT_CODE = "ProblemHomeActivity.KEY_RESULT_CODE";
    /**
     * onActivityResult 传递Data的key
     **/
    public static final String KEY_RESULT_DATA = "ProblemHomeActivity.KEY_RESULT_DATA";
    /**
     * 题目当前题位置key
     **/
    public static final String KEY_QUIZ_CURRENT_POSITION = "ProblemHomeActivity.KEY_QUIZ_CURRENT_POSITION";
    /**
     * 题目使用的Context key
     **/
    public static final String KEY_PROBLEM_CONTEXT = "ProblemHomeActivity.KEY_PROBLEM_CONTEXT";

    /**
     * Each Restore tag names the bundle key for its field; mDataConfig is also read by hand in
     * receiveParams, where a missing value aborts creation.
     */
    @Restore("PatternProvider.KEY_FACTORY_CONFIG")
    private ProblemFactoryConfig mFactoryConfig;
    @Restore("PatternProvider.KEY_DATA_CONFIG")
    private ProblemDataConfig mDataConfig;
    @Restore(KEY_QUIZ_CURRENT_POSITION)
    private int mCurQuizPosition;
    /**
     * When no context is present under this key, initProblemDrama creates a fresh one from the
     * data config.
     */
    @Restore(KEY_PROBLEM_CONTEXT)
    private ProblemContext mProblemContext;

    @Override
    public ProblemContext getProblemContext() {
        return mProblemContext;
    }

    @Override
    public ProblemDataConfig getProblemDataConfig() {
        return mDataConfig;
    }

    @Override
    public ProblemFactoryConfig getProblemFactoryConfig() {
        return mFactoryConfig;
    }

    private FrameLayout mFlTitleBar;
    private FrameLayout mFlBottomBar;
    private ProblemExtra mTitleBarExtra;
    private ProblemExtra mBottomBarExtra;
    private ViewPager mVpQuizBody;
    private ProblemDrama mDrama;
    private List<ProblemEvent> mFailEvent;
    private List<ProblemEventListener> mFailDramaViewerList;
    private QuizPagerAdapter mQuizPagerAdapter;
    /**
     * Saved state on a re-creation, otherwise the launch extras; the bars and the drama restore
     * from it.
     */
    private Bundle mBundle;
    private QuizTipPresenter mTipExtraHelper;
    /**
     * Each activity instance has its own executor-backed scheduler, which initProblemDrama hands
     * to the drama for background work while main-thread work goes to AndroidSchedulers.
     */
    private Scheduler mBackgroundScheduler = Schedulers
            .from(new ThreadExecutor(2, "RxJava Thread"));

    @Override
    protected int getLayoutId() {
        return R.layout.hy_pbm_activity_home;
    }

    @Override
    protected void preCreate(Bundle savedInstanceState) {

        // Parameters are read first because the theme comes from the data config, and the theme is
        // set before the base preCreate continues.
        receiveParams(savedInstanceState);

        setProblemTheme(mDataConfig);
        ThemeHelper.applyTheme(this);
        super.preCreate(savedInstanceState);

        LogUtil.log("success");
    }

    private void receiveParams(Bundle savedInstanceState) {
        // On a fresh launch there is no saved state, so the intent extras are used instead.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }
        mBundle = savedInstanceState;

        mDataConfig = (ProblemDataConfig) savedInstanceState.getSerializable("PatternProvider.KEY_DATA_CONFIG");

        // Everything later depends on the data config, so creation stops here instead of failing
        // further on.
        if (mDataConfig == null) {
            throw new IllegalArgumentException("mDataConfig is null");
        }
    }

    /**
     * 提供习题皮肤设置
     *
     * @param problemDataConfig 主题配置设置
     */
    public void setProblemTheme(ProblemDataConfig problemDataConfig) {
        // A missing config or a non-positive id falls back to the default style; a null config
        // leaves theme at 0, which selects Hy_Pbm_Theme_Patterns.
        int theme = 0;
        if (problemDataConfig != null) {
            theme = problemDataConfig.getCurrentThemeId();
        }
        if (theme <= 0) {
            theme = R.style.Hy_Pbm_Theme_Patterns;
        }
        ThemeHelper.setCurrentTheme(theme);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The drama is built before initView, so bars and the tip presenter find it when they post
        // events or register viewers through this activity.
        initProblemDrama();
        initView();

        mDrama.start();

        // Queued events and viewers are flushed only after start, so they reach a running drama.
        ifHasFailEventPost();
        ifHasFailDramaViewer();

        LogUtil.log("success");

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // All components write into the same outState bundle, which receiveParams hands back as
        // mBundle on re-creation.
        super.onSaveInstanceState(outState);

        if (mTitleBarExtra != null) {
            mTitleBarExtra.saveState(outState);
        }
        if (mBottomBarExtra != null) {
            mBottomBarExtra.saveState(outState);
        }

        if (mTipExtraHelper != null) {
            mTipExtraHelper.saveState(outState);
        }

        if (mDrama != null) {
            mDrama.saveState(outState);
        }
    }

    private void initProblemDrama() {
        // A context restored from saved state keeps its own status; only a new one takes the
        // status from the config, while the problem type is refreshed from the config in both
        // cases.
        if (mProblemContext == null) {
            mProblemContext = new ProblemContext();
            mProblemContext.setProblemStatus(mDataConfig.getProblemStatus());
        }

        mProblemContext.setProblemType(mDataConfig.getProblemType());
        mDrama = DramaFactory.getProblemDrama(mProblemContext, mBundle, mDataConfig);
        mDrama.setBackgroundScheduler(mBackgroundScheduler);
        mDrama.setMainScheduler(AndroidSchedulers.mainThread());
        // mDramaViewer is the activity's own listener for drama events and is added before start.
        mDrama.addViewer(mDramaViewer);

    }

    private void initView() {
        mFlTitleBar = findView(R.id.fl_title_bar);
        mFlBottomBar = findView(R.id.fl_bottom_bar);
        mVpQuizBody = findView(R.id.vp_problem_body);
        FrameLayout flTip = findView(R.id.fl_tip);
        showTitleBar();
        showBottomBar();
        // The presenter draws empty, error and loading states into flTip, using the tip factory
        // chosen from the factory config.
        mTipExtraHelper = new QuizTipPresenter(this, this, mProblemContext, flTip, ExtraFactories.getTipFactory(mFactoryConfig));
        mTipExtraHelper.init();
    }

    /**
     * Only the first quiz-ready event builds the pager; later ones are ignored, and rebuilding
     * goes through ON_RESET_PROBLEM instead.
     */
    private boolean mIsFirstPrepareQuiz = true;

    private void setupAdapter() {
        // With no quizzes the empty tip shows and no adapter is made; an existing adapter is left
        // as is, so a rebuild needs the field nulled first, as the reset handler does.
        if (mProblemContext.getCurrentQuizCount() <= 0) {
            mTipExtraHelper.showEmpty();
        } else if (mQuizPagerAdapter == null) {

            mQuizPagerAdapter = new QuizPagerAdapter(getSupportFragmentManager(), mProblemContext.getCurrentQuizCount());
            mVpQuizBody.setAdapter(mQuizPagerAdapter);
            // Removing before adding keeps the page listener registered only once when the adapter
            // is rebuilt after a reset.
            mVpQuizBody.removeOnPageChangeListener(mOnPageChangeListener);
            mVpQuizBody.addOnPageChangeListener(mOnPageChangeListener);
            // If this differs from the pager's current item, onPageSelected fires with position
            // equal to mCurQuizPosition, so only ON_QUIZ_PAGER_CHANGE is posted and no quiz-done
            // event.
            mVpQuizBody.setCurrentItem(mCurQuizPosition, false);
            mTipExtraHelper.showContent();
        }
    }

    private void showTitleBar() {
        ExtraBarFactory extraBarFactory = ExtraFactories.getBarFactory(mFactoryConfig);

        // Both bars are optional: a null factory or a null bar leaves the field null, which is why
        // every lifecycle forwarder checks it.
        if (extraBarFactory == null) {
            return;
        }

        mTitleBarExtra = extraBarFactory.createTitleBar(mProblemContext);
        if (mTitleBarExtra == null) {
            return;
        }

        // Attaching comes before restore, so the bar has its container and context when it reads
        // its state back from mBundle.
        mTitleBarExtra.attach(this, mFlTitleBar, this, mProblemContext);

        mTitleBarExtra.restore(mBundle);

    }

    private void showBottomBar() {
        ExtraBarFactory extraBarFactory = ExtraFactories.getBarFactory(mFactoryConfig);

        if (extraBarFactory == null) {
            return;
        }

        // Same steps as the title bar, placed in the bottom container.
        mBottomBarExtra = extraBarFactory.createBottomBar(mProblemContext);
        if (mBottomBarExtra == null) {
            return;
        }

        mBottomBarExtra.attach(this, mFlBottomBar, this, mProblemContext);

        mBottomBarExtra.restore(mBundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.log("success");

        if (mTitleBarExtra != null) {
            mTitleBarExtra.resume();
        }
        if (mBottomBarExtra != null) {
            mBottomBarExtra.resume();
        }
        if (mTipExtraHelper != null) {
            mTipExtraHelper.resume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.log("success");

        // Pause, stop and destroy are forwarded to the same optional components as onResume, each
        // guarded against null.
        if (mTitleBarExtra != null) {
            mTitleBarExtra.pause();
        }
        if (mBottomBarExtra != null) {
            mBottomBarExtra.pause();
        }
        if (mTipExtraHelper != null) {
            mTipExtraHelper.pause();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.log("success");
        if (mTitleBarExtra != null) {
            mTitleBarExtra.stop();
        }
        if (mBottomBarExtra != null) {
            mBottomBarExtra.stop();
        }
        if (mTipExtraHelper != null) {
            mTipExtraHelper.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.log("success");

        if (mTitleBarExtra != null) {
            mTitleBarExtra.destroy();
        }
        if (mBottomBarExtra != null) {
            mBottomBarExtra.destroy();
        }
        if (mTipExtraHelper != null) {
            mTipExtraHelper.destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are not handled here; the codes and data are wrapped and forwarded to the drama,
        // and the event is dropped if no drama exists yet.
        ProblemArguments arguments = ProblemArguments.obtain();
        arguments.putInt(KEY_REQUEST_CODE, requestCode);
        arguments.putInt(KEY_RESULT_CODE, resultCode);
        arguments.put(KEY_RESULT_DATA, data);
        postEvent(EventFactory.create("problem.ON_ACTIVITY_RESULT", arguments.build()));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handule;
        switch (keyCode) {
            // With a drama, Back is consumed and only a try-exit signal is posted; the activity
            // finishes when ON_EXIT comes back. Without a drama, default Back handling runs.
            case KeyEvent.KEYCODE_BACK:
                if (mDrama != null) {
                    mDrama.postSignal("problem.ON_TRY_EXIT");
                    handule = true;
                    return handule;
                }
                handule = super.onKeyDown(keyCode, event);
                break;
            default:
                handule = super.onKeyDown(keyCode, event);
                break;
        }
        return handule;
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // The new position is posted first, then quiz done carries the old one, which is why
            // mCurQuizPosition is updated last; moving from 2 to 3 posts pager change 3, then quiz
            // done 2 for the normal response type.
            postEvent("problem.ON_QUIZ_PAGER_CHANGE", position);

            if (position != mCurQuizPosition&&mProblemContext.isNormalResponseType()) {
                postEvent("problem.core.ON_QUIZ_DONE", mCurQuizPosition);
            }
            mCurQuizPosition = position;

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Only the start of a user drag is reported to PagerUtils; settling and idle states
            // are ignored.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                PagerUtils.onDragStart(mVpQuizBody);
            }
        }
    };

    private ProblemEventListener mDramaViewer = new ProblemEventListener() {

        @Override
        protected void onEvent(ProblemContext problemContext, ProblemEvent problemEvent) {
            switch (problemEvent.getName()) {
                case "problem.core.ON_PREPARE_QUIZ_READY":
                    if (mIsFirstPrepareQuiz) {
                        mIsFirstPrepareQuiz = false;
                        // The position defaults to the current field and is clamped to the last
                        // quiz: with 5 quizzes, 7 becomes 4. With 0 quizzes it becomes -1, but
                        // setupAdapter then shows the empty tip without using it.
                        mCurQuizPosition = problemEvent.getArguments().getInt("problem.core.QUIZ_POSITION", mCurQuizPosition);
                        if (mCurQuizPosition >= problemContext.getCurrentQuizCount()) {
                            mCurQuizPosition = problemContext.getCurrentQuizCount() - 1;
                        }
                        setupAdapter();
                    }
                    break;
                case "problem.ON_QUIZ_POSITION_CHANGE":
                    int position = problemEvent.getArguments().getInt("problem.core.QUIZ_POSITION");
                    // Negative positions are ignored, and the pager is moved only once initView
                    // has found it.
                    if (position < 0) {
                        return;
                    }
                    if (mVpQuizBody != null) {
                        mVpQuizBody.setCurrentItem(position, false);
                    }
                    break;
                case "problem.ON_EXIT":
                    finish();
                    break;
                case "problem.ON_RESET_PROBLEM":
                    // A reset starts at the given position or 0; dropping the adapter lets
                    // setupAdapter build one with the current quiz count, since the adapter's page
                    // count is fixed.
                    mCurQuizPosition = problemEvent.getArguments().getInt("problem.core.QUIZ_POSITION", 0);
                    mQuizPagerAdapter = null;
                    setupAdapter();
                    break;
                case "problem.ON_SHOW_ERROR_VIEW":
                    ProblemErrorEntry problemErrorEntry = (ProblemErrorEntry) problemEvent.getArguments().getSerializable("problem.core.PROBLEM_ERROR_ENTRY");
                    if(problemErrorEntry!=null) {
                        String errorEventName = problemErrorEntry.getErrorEventName();
                        // Only failures while creating, starting or preparing quizzes bring up the
                        // error tip; other error events are ignored here.
                        switch (errorEventName) {
                            case "problem.core.ON_CREATE":
                            case "problem.core.ON_START":
                            case "problem.core.ON_PREPARE_QUIZ":
                                mTipExtraHelper.showError(problemErrorEntry);
                                break;

                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void postEvent(ProblemEvent signal) {

        // Without a drama, only the quiz-ready event is queued for replay in afterCreate; any
        // other event is dropped.
        if (mDrama != null) {
            mDrama.postEvent(signal);
        } else if ("problem.core.ON_PREPARE_QUIZ_READY".equals(signal.getName())) {
            addFailEvent(signal);
        }
    }

    @Override
    public void postEvent(String signal) {
        // Plain signals are dropped when no drama exists; they are not queued.
        if (mDrama != null) {
            mDrama.postSignal(signal);
        }
    }

    @Override
    public void postEvent(String signal, int currentQuiz) {
        // The position goes under problem.core.QUIZ_POSITION, the same key mDramaViewer reads
        // back.
        postEvent(EventFactory.create(signal, ProblemArguments.obtain().putInt("problem.core.QUIZ_POSITION", currentQuiz).build()));
    }

    @Override
    public int getCurrentQuizPosition() {
        return mCurQuizPosition;
    }

    @Override
    public void registerViewer(ProblemEventListener listener) {
        // Listeners registered before the drama exists are queued and added in afterCreate.
        if (mDrama != null) {
            mDrama.addViewer(listener);
        } else {
            addFailEvent(listener);
        }
    }

    /**
     * 如果还没有指定监听整个剧的监听，则先保存起来，等完成后，再重新注册到DramaViewer
     **/
    private void addFailEvent(ProblemEventListener listener) {
        if (mFailDramaViewerList == null) {
            mFailDramaViewerList = new ArrayList<>();
        }
        mFailDramaViewerList.add(listener);
    }

    private void ifHasFailDramaViewer() {
        if (mFailDramaViewerList == null || mFailDramaViewerList.isEmpty() || mDrama == null) {
            return;
        }

        // registerViewer now finds a drama, so each listener is added directly instead of being
        // queued again; clearing afterwards keeps a later flush from adding it twice.
        for (ProblemEventListener listener : mFailDramaViewerList) {
            registerViewer(listener);
        }

        mFailDramaViewerList.clear();
    }

    /**
     * 如果在ProblemDrama没有正确初始化状态下，请求的post操作，则先保存起来，等剧完成之后，再post failEvent
     **/
    private void addFailEvent(ProblemEvent signal) {
        if (mFailEvent == null) {
            mFailEvent = new ArrayList<>();
        }

        mFailEvent.add(signal);
    }

    private void ifHasFailEventPost() {
        if (mFailEvent == null || mFailEvent.isEmpty() || mDrama == null) {
            return;
        }

        // Each queued event goes straight to the drama now that it exists; clearing keeps a later
        // flush from posting it again.
        for (ProblemEvent signal : mFailEvent) {
            postEvent(signal);
        }

        mFailEvent.clear();
    }

    /**
     * The page count is fixed at construction, so a changed quiz count needs a new adapter; each
     * page is a QuizBodyFragment built for its position.
     */
    public class QuizPagerAdapter extends FragmentStatePagerAdapter {
        private int pageCount;

        public QuizPagerAdapter(FragmentManager fm, int itemCount) {
            super(fm);
            this.pageCount = itemCount;
        }

        @Override
        public Fragment getItem(int position) {
            return QuizBodyFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

}
