/*
 * Shows one quiz, chosen by its position, inside a host activity that supplies the problem
 * context, both configs and the event channel. On init it builds the view factory and the tip
 * presenter, registers its listener, then posts a ready or a prepare event for its position. When
 * a ready event for that position arrives, it clears the tip and fills the top, bottom, body and
 * two cover slots from the factory. Errors raised while preparing this position go to the tip
 * area. While the quiz is shown, the time spent on it is added to the user's answer on each
 * visibility change.
 */
package com.nd.hy.android.problem.patterns.view.home;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.LogUtil;
import com.nd.hy.android.problem.core.event.ProblemEvent;
import com.nd.hy.android.problem.core.model.ProblemErrorEntry;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.NotifyListener;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.core.theatre.ProblemEventListener;
import com.nd.hy.android.problem.patterns.R2;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;
import com.nd.hy.android.problem.patterns.config.ProblemFactoryConfig;
import com.nd.hy.android.problem.patterns.factory.ExtraFactories;
import com.nd.hy.android.problem.patterns.factory.quizview.AbsQuizListViewFactory;
import com.nd.hy.android.problem.patterns.factory.quizview.AbsQuizViewFactory;
import com.nd.hy.android.problem.patterns.view.tip.QuizTipPresenter;
import com.nd.hy.android.problem.patterns.view.base.BaseProblemFragment;
import com.nd.hy.android.problem.patterns.view.base.FragmentArgsBuilder;

/**
 * 做答题页
 */
public class QuizBodyFragment extends BaseProblemFragment implements HomeView {

    /**
     * The key string matches the one newInstance puts into the arguments.
     */
    @Restore("QuizBodyFragment.KEY_QUIZ_POSITION")
    private int mQuizPosition;      //做答题在题组中的位置

    /**
     * Set only when the attached activity implements HomeView, and cleared on detach; the three
     * getters dereference it, so they must run only while such a host is attached.
     */
    private HomeView parentHost;
    private AbsQuizViewFactory quizViewFactory;
    private QuizOptionAdapter listAdapter;

    private QuizTipPresenter quizTipPresenter;      //提示视图的Presenter
    private NotifyListener notifyListener;          //发送事件通知
    /**
     * Wall-clock millis when the current viewing began; 0 means no interval is open, so a hide
     * does not add any time.
     */
    private long userStartTime;                     //开始做答的时间
    /**
     * Stays false until the quiz has been shown with recording allowed, so visibility changes
     * before the quiz appears are not timed.
     */
    private boolean costStarted;                    //是否开启过时间计算

    public static QuizBodyFragment newInstance(int mQuizPosition) {
        return (QuizBodyFragment) FragmentArgsBuilder.with(new QuizBodyFragment())
                .put("QuizBodyFragment.KEY_QUIZ_POSITION", mQuizPosition).build();
    }

    @Override
    protected int getLayoutId() {
        return R2.layout.hy_pbm_fragment_quiz_body;
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        LogUtil.debug("start mQuizPosition\uff1a" + mQuizPosition);

        // Order matters: initFactories sets notifyListener, which initTipView and
        // registerEventListener both use.
        initFactories();
        initTipView();
        registerEventListener();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof HomeView) {
            this.parentHost = (HomeView) activity;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.parentHost = null;
    }

    private void initFactories() {
        // The host activity must also implement NotifyListener, or this cast throws.
        notifyListener = (NotifyListener) getActivity();
        quizViewFactory = ExtraFactories.createQuizViewFactory(getProblemFactoryConfig());
    }

    private void initTipView() {
        FrameLayout flTip = (FrameLayout) mRootView.findViewById(R2.id.fl_tip);
        quizTipPresenter = new QuizTipPresenter(getActivity(), notifyListener, getProblemContext(), flTip,
                ExtraFactories.createTipFactory(getProblemFactoryConfig()));
        quizTipPresenter.init();
    }

    private void registerEventListener() {
        notifyListener.registerViewer(problemEventListener);

        // If the context already holds this quiz, the ready event is posted at once; otherwise a
        // prepare request is sent, and the ready event is expected later.
        notifyListener.postEvent(getProblemContext().isQuizReady(mQuizPosition)
                        ? "problem.core.ON_PREPARE_QUIZ_READY"
                        : "problem.core.ON_PREPARE_QUIZ",
                mQuizPosition);
    }

    private ProblemEventListener problemEventListener = new ProblemEventListener() {

        @Override
        protected void onEvent(ProblemContext problemContext, ProblemEvent event) {
            // Returns only when there is no activity and the fragment is also not added.
            if (getActivity() == null && !isAdded()) {
                return;
            }

            switch (event.getName()) {
                case "problem.core.ON_PREPARE_QUIZ_READY":
                    // Ready events for other positions are ignored; a missing position reads as
                    // -1.
                    if(mQuizPosition == event.getData().getInt("problem.core.QUIZ_POSITION", -1))
                        onQuizPrepared(problemContext);
                    break;
                case "problem.ON_SHOW_QUIZ_RESULT":
                    if(mQuizPosition == event.getData().getInt("problem.core.QUIZ_POSITION", -1))
                        if (listAdapter!=null)
                            listAdapter.notifyDataSetChanged();
                    break;
                case "problem.ON_SHOW_ERROR_VIEW":
                    ProblemErrorEntry errorEntry =
                            (ProblemErrorEntry) event.getData().getSerializable("problem.core.PROBLEM_ERROR_ENTRY");
                    // Only errors whose failed event was the prepare request for this same
                    // position are shown.
                    if (errorEntry != null
                            && "problem.core.ON_PREPARE_QUIZ".equals(errorEntry.getErrorEventName())
                            && mQuizPosition == errorEntry.getErrorQuizPosition()) {
                        quizTipPresenter.showError(errorEntry);
                    }
                default:
                    break;
            }

        }
    };

    private void onQuizPrepared(ProblemContext problemContext) {
        // Clears any earlier tip before the quiz views are added.
        quizTipPresenter.reset();
        showQuiz(problemContext);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Three outcomes: a missing quiz or an unsupported type each show a tip; otherwise every slot
     * is filled and timing may start.
     */
    private void showQuiz(ProblemContext problemContext) {
        Quiz quiz = problemContext.getQuiz(mQuizPosition);
        if (quiz == null) {
            LogUtil.error("mQuestion is null. in mQuizPosition\uff1a" + mQuizPosition);
            quizTipPresenter.showTip(getString(R2.string.hy_pbm_get_quiz_fail));
        } else if (!getProblemDataConfig().isSupportQuizTypeKey(quiz.getQuizType().getTypeKey())) {
            quizTipPresenter.showTip(getString(R2.string.hy_pbm_no_support_quiz_type));
        } else {
            addTopView(problemContext, mQuizPosition);
            addBottomView(problemContext, mQuizPosition);
            addBodyView(problemContext, mQuizPosition);
            addTopCoverView(problemContext, mQuizPosition);
            addBottomCoverView(problemContext, mQuizPosition);

            // Starts timing with the current visibility: if the page is visible, the start time is
            // taken now; if hidden, and no interval is open, nothing is added.
            if(isCostRecordable()) {
                costStarted = true;
                recordQuizCost(mQuizPosition, getUserVisibleHint());
            }
        }
    }

    private void addTopView(ProblemContext problemContext, int mQuizPosition) {
        View quizTopView = quizViewFactory.getQuizTopView(
                getActivity(), problemContext, getProblemDataConfig(), mQuizPosition);

        if(quizTopView != null){
            FrameLayout flTop = (FrameLayout) mRootView.findViewById(R2.id.fl_top);
            flTop.addView(quizTopView);
        }
    }

    private void addBottomView(ProblemContext problemContext, int mQuizPosition) {
        View quizBottomView = quizViewFactory.getQuizBottomView(
                getActivity(), problemContext, getProblemDataConfig(), mQuizPosition);

        if(quizBottomView != null){
            FrameLayout flBottom = (FrameLayout) mRootView.findViewById(R2.id.fl_bottom);
            flBottom.addView(quizBottomView);
        }
    }

    private void addBodyView(ProblemContext problemContext, int mQuizPosition) {
        ListView listView = (ListView) mRootView.findViewById(R2.id.lv_body);

        // List factories fill the ListView through header, footer and an adapter of options; other
        // factories supply a single body view in a FrameLayout.
        if(quizViewFactory instanceof AbsQuizListViewFactory){
            AbsQuizListViewFactory quizListViewFactory = (AbsQuizListViewFactory) quizViewFactory;

            View quizHeaderView = quizListViewFactory.getQuizHeaderView(
                    getActivity(), problemContext, getProblemDataConfig(), mQuizPosition);

            if(quizHeaderView != null){
                // Header and footer are added before setAdapter, as ListView on older platform
                // versions rejects them afterwards.
                listView.addHeaderView(quizHeaderView);
            }

            View quizFooterView = quizListViewFactory.getQuizFooterView(
                    getActivity(), problemContext, getProblemDataConfig(), mQuizPosition);

            if(quizFooterView != null){
                listView.addFooterView(quizFooterView);
            }

            listAdapter = new QuizOptionAdapter(getActivity(),problemContext,getProblemDataConfig(),quizListViewFactory,mQuizPosition);

            listView.setAdapter(listAdapter);

        } else {
            View quizBodyView = quizViewFactory.getQuizBodyView(getActivity(), problemContext, getProblemDataConfig(), mQuizPosition);

            if(quizBodyView != null){
                FrameLayout flBody = (FrameLayout) mRootView.findViewById(R2.id.fl_body);
                // The list is swapped for the frame only when a body view exists; with none, the
                // list stays visible and empty.
                listView.setVisibility(View.GONE);
                flBody.setVisibility(View.VISIBLE);

                flBody.addView(quizBodyView);
            }
        }
    }

    private void addTopCoverView(ProblemContext problemContext, int mQuizPosition) {
        View quizTopCoverView = quizViewFactory.getQuizTopCoverView(
                getActivity(), problemContext, getProblemDataConfig(), mQuizPosition);

        if(quizTopCoverView != null){
            FrameLayout flTopCover = (FrameLayout) mRootView.findViewById(R2.id.fl_cover_top);
            flTopCover.addView(quizTopCoverView);
        }
    }

    private void addBottomCoverView(ProblemContext problemContext, int mQuizPosition) {
        View quizBottomCoverView = quizViewFactory.getQuizBottomCoverView(
                getActivity(), problemContext, getProblemDataConfig(), mQuizPosition);

        if(quizBottomCoverView != null){
            FrameLayout flBottomCover = (FrameLayout) mRootView.findViewById(R2.id.fl_cover_bottom);
            flBottomCover.addView(quizBottomCoverView);
        }
    }
    /**
     * 以下为做答时间统计代码
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Page show and hide call this; it does nothing until showQuiz has started timing.
        super.setUserVisibleHint(isVisibleToUser);
        // 对应页面显示和隐藏时会调用
        if(costStarted && isCostRecordable()) {
            recordQuizCost(mQuizPosition, isVisibleToUser);
        }
    }

    private boolean isCostRecordable() {
        // Timing needs the config flag and a response-type quiz, and is off for review-response
        // contexts.
        return getProblemDataConfig() != null
                && getProblemDataConfig().isRecordSingleQuizCost()
                // 排除互评类题目
                && getProblemContext().isResponseType(mQuizPosition)
                && !getProblemContext().isReviewResponseType();
    }

    private void recordQuizCost(int quizPosition, boolean isVisibleToUser) {
        // Showing opens an interval; hiding adds the whole seconds since then to the stored total.
        // Example: start at 10000 ms, hide at 25500 ms gives 15500 / 1000 = 15 s, so a stored 20
        // becomes 35.
        Answer userAnswer = getProblemContext().getUserAnswerIfNullCreate(quizPosition);

        if (userAnswer!=null) {
            if (isVisibleToUser) {
                // 进入题目，记录进入的时间
                userStartTime = System.currentTimeMillis();
                LogUtil.debug("position: %1$d, mUserStartQuizSecond:%2$d", quizPosition, userStartTime);
            } else if (userStartTime > 0) {
                // 离开题目，对当前用户答案里对应的部分进行时间的累加
                long beforeCostSecond = userAnswer.getCostSecond();
                long costSecond = (System.currentTimeMillis() - userStartTime) / 1000;
                long totalCostSecond = beforeCostSecond + costSecond;
                userAnswer.setCostSecond(totalCostSecond);
                // Resetting to 0 stops a second hide from adding the same interval again.
                userStartTime = 0;
                userAnswer.updateDataChange();
                LogUtil.debug("position: %1$d, beforeCostSecond:%2$d, totalCostTime:%3$d", quizPosition, beforeCostSecond, totalCostSecond);
            }
        }
    }


    @Override
    public ProblemContext getProblemContext() {
        // Throws a NullPointerException if called when no HomeView host is attached.
        return this.parentHost.getProblemContext();
    }

    @Override
    public ProblemDataConfig getProblemDataConfig() {
        return this.parentHost.getProblemDataConfig();
    }

    @Override
    public ProblemFactoryConfig getProblemFactoryConfig() {
        return this.parentHost.getProblemFactoryConfig();
    }


}
