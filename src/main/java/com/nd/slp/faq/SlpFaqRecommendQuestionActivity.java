/*
 * Shows a recommended question list and a two-column grid of recommended resources for the chapter
 * passed in the intent, then reports whether the user's problem was solved. On creation it
 * requests one page of six resources and falls back to the resource list from the intent if the
 * request fails or returns nothing; setViewModel then fills both lists, picks the visible tab and
 * sets the top tip. A batch tap asks for further pages, either by stepping through nine ability
 * codes or by moving the offset forward. Tapping solved sends a log update with result 1, while
 * tapping not solved first posts the question and then sends the update with the new question id
 * and result 0. A timer counts whole seconds while the activity is stopped, and that count is sent
 * with the update.
 */
package com.nd.slp.faq;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nd.sdp.component.slp.student.util.GaojjHostUtil;
import com.nd.sdp.ele.android.video.common.util.ToastUtil;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.faq.adapter.FaqCenterQuestionAdapter;
import com.nd.slp.faq.adapter.FaqCenterResAdapter;
import com.nd.slp.faq.databinding.SlpFaqActivityRecommendQuestionBinding;
import com.nd.slp.faq.network.FaqRequestService;
import com.nd.slp.student.faq.network.bean.QuestionIdInfo;
import com.nd.slp.faq.network.bean.QuestionItemBean;
import com.nd.slp.faq.network.bean.QuestionPostInfo;
import com.nd.slp.faq.network.bean.ResourceListBean;
import com.nd.slp.faq.network.bean.RoleMaterialBean;
import com.nd.slp.faq.network.bean.SlpFaqRecommendQuestionsBean;
import com.nd.slp.faq.vm.QuestionItemModel;
import com.nd.slp.faq.vm.ResItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SlpFaqRecommendQuestionActivity extends BaseBindingActivity {
    private SlpFaqActivityRecommendQuestionBinding mBinding;
    /**
     * Backing list for the question adapter, rebuilt in place by setViewModel, so the adapter
     * keeps the same list instance.
     */
    private final List<QuestionItemModel> mData = new ArrayList<>();
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private CommonCodeModel mCommonCodeModel;
    private SlpFaqRecommendQuestionsBean mFaqRecommendQuestionsBean;
    private ResourceListBean mFaqRecommendResBean;
    private RoleMaterialBean.ClassBookChapter mClassBookChapter;
    private long mLogId;
    /**
     * Nine ability codes, used only when the chapter has no textbook id; mAbilityPosition indexes
     * it and getRecommendRes wraps it from 8 back to 0.
     */
    private String[] mAbility = new String[]{"A1", "A2", "A3", "B1", "B2", "B3", "C1", "C2", "C3"};
    private int mAbilityPosition = 0;
    private String mResIds;
    /**
     * Seconds counted on the main thread by handler while the activity is stopped; nothing in this
     * class resets it, so the time from each stop-resume cycle adds up.
     */
    private int mResSeconds;
    private TextView mTvTopTips;
    private final List<ResItemModel> mDataRes = new ArrayList<>();
    /**
     * Paging offset for resource requests; it starts at 0 and grows by 6 per batch request when a
     * textbook id exists.
     */
    private int offset = 0;
    /**
     * Runs on the Timer's background thread, so it only posts a message and leaves the counting to
     * handler.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    /**
     * 接收消息后进行操作
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message with what == 1 adds one second to mResSeconds.
            if (msg.what == 1) {
                mResSeconds++;
            }
        }
    };
    /**
     * 计时器，每秒触发一次计时任务
     */
    private Timer mTimer;
    private FaqCenterQuestionAdapter mAdapter;
    private FaqCenterResAdapter mAdapterRes;
    private QuestionPostInfo mQuestionPostInfo;
    private String mSelectResIds;
    /**
     * Set once the user taps solved or not solved; it then keeps empty batch results from enabling
     * the buttons again and makes the back key also close the ask screen.
     */
    private boolean isClickSove = false;
    /**
     * Ability index at the moment of the batch tap; an automatic retry stops once the advanced
     * index comes back to this value.
     */
    private int mBatchStartPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_faq_activity_recommend_question);
        mBinding.setActivity(this);
        mBinding.setLoadingState(mCommonLoadingState);
        mCommonCodeModel = new CommonCodeModel(getResources());
        mBinding.setCommonCodeModel(mCommonCodeModel);

        // The chapter extra must be present, because loadData, setViewModel and the request
        // methods read it without a null check.
        mFaqRecommendQuestionsBean = (SlpFaqRecommendQuestionsBean) getIntent().getSerializableExtra("recommed_question_list");
        mFaqRecommendResBean = (ResourceListBean) getIntent().getSerializableExtra("recommed_res_list");
        mClassBookChapter = (RoleMaterialBean.ClassBookChapter) getIntent().getSerializableExtra("chapter");
        // The cast unboxes the Long stored under "logid", so that extra is required.
        mLogId = (long) getIntent().getSerializableExtra("logid");
        mTvTopTips = ((TextView) mBinding.includeNoadoptLayout.findViewById(R.id.slp_faq_top_tips));
        mQuestionPostInfo = (QuestionPostInfo) getIntent().getSerializableExtra("post_question");

        CommonTitleBar commonTitleBar = new CommonTitleBar(getResources(), R.string.slp_faq_center_title);
        setTitleBar(mBinding.titleViewStub, commonTitleBar);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new FaqCenterQuestionAdapter(this, mData);
        mBinding.myRecyclerView.setAdapter(mAdapter);

        // Resources are shown two per row, and each request asks for a page of six.
        mBinding.myRecyclerViewRes.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapterRes = new FaqCenterResAdapter(this, mDataRes);
        mBinding.myRecyclerViewRes.setAdapter(mAdapterRes);

        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        // 根据选中的标签切换问题列表和资源列表
        mBinding.slpFaqRecommendRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only one of the two lists is visible at a time; the in-data view follows
                // whatever visibility the resource list has.
                mBinding.myRecyclerView.setVisibility(checkedId == R.id.slp_faq_recommend_res ? View.GONE : View.VISIBLE);
                mBinding.myRecyclerViewRes.setVisibility(checkedId == R.id.slp_faq_recommend_res ? View.VISIBLE : View.GONE);
                mBinding.slpFaqRecommendInData.setVisibility(mBinding.myRecyclerViewRes.getVisibility());
            }
        });
        loadData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //开启计时器
        try {
            // A daemon timer that first fires one second after the stop and then every second, so
            // a visit shorter than a second adds nothing.
            mTimer = new Timer(true);
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timerTask.run();
                }
            }, 1000, 1000);//延时1000ms后执行，1000ms执行一次
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops counting when the user returns; the count itself is kept.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void loadData() {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        FaqRequestService mServerService = RequestClient.buildService(this, FaqRequestService.class);
        String ability = "";
        // With a textbook id the request is keyed by textbook and the ability stays empty; without
        // one, the current ability code is sent, which is "A1" on the first load.
        if (TextUtils.isEmpty(mClassBookChapter.getTextbook_id())) {
            ability = mAbility[mAbilityPosition];
        }
        // Asks for six items starting at the current offset; loadData leaves both the offset and
        // the ability index unchanged.
        Observable<ResourceListBean> observable = mServerService.recommedRes(mClassBookChapter.getCourse(), mClassBookChapter.getEdu_period(),
                false, 6, offset, ability, mClassBookChapter.getTextbook_id(), mClassBookChapter.getChapterId(), mClassBookChapter.getKnowledgeId());
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResourceListBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure the lists are still filled from the intent's beans, so the screen
                // shows that data rather than an error state.
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                setViewModel(mFaqRecommendQuestionsBean, mFaqRecommendResBean);
            }

            @Override
            public void onNext(ResourceListBean resourceListBean) {
                // An empty or null response keeps the previous resource bean, which is the one
                // from the intent on the first load.
                if (resourceListBean != null && resourceListBean.getItems() != null && resourceListBean.getItems().size() > 0) {
                    mFaqRecommendResBean = resourceListBean;
                }
                setViewModel(mFaqRecommendQuestionsBean, mFaqRecommendResBean);
            }
        });
    }

    /**
     * Ends the loading state, copies both beans into their adapters' lists, and uses the same
     * non-empty checks to decide which tabs and lists are shown.
     */
    private void setViewModel(SlpFaqRecommendQuestionsBean bean, ResourceListBean resourceListBean) {
        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        if (bean != null) {
            mData.clear();
            for (QuestionItemBean questionItemBean : bean.questions) {
                // Each model gets type 2 when the bean's sameExist flag is set, otherwise type 1,
                // and every model carries the current log id.
                int type = bean.sameExist ? 2 : 1;
                QuestionItemModel model = new QuestionItemModel(getResources(), questionItemBean, type);
                model.setLogId(mLogId);
                mData.add(model);
            }
            mAdapter.notifyDataSetChanged();
        }
        // An empty resource result leaves the grid's earlier items in place, and only the
        // visibility below changes.
        if (resourceListBean != null && resourceListBean.getItems() != null && resourceListBean.getItems().size() > 0) {
            mDataRes.clear();
            for (ResourceListBean.ResourceItemBean questionItemBean : resourceListBean.getItems()) {
                ResItemModel model = new ResItemModel(getResources(), questionItemBean);
                mDataRes.add(model);
            }
            mAdapterRes.notifyDataSetChanged();
        }
        // A null or empty question list hides both the question tab and its list.
        boolean questionShow = (bean != null && bean.getQuestions() != null && bean.getQuestions().size() > 0);
        boolean resShow = (resourceListBean != null && resourceListBean.getItems() != null && resourceListBean.getItems().size() > 0);
        mBinding.myRecyclerView.setVisibility(questionShow ? View.VISIBLE : View.GONE);
        mBinding.slpFaqRecommendQuestion.setChecked(questionShow);
        mBinding.slpFaqRecommendQuestion.setVisibility(questionShow ? View.VISIBLE : View.GONE);

        mBinding.myRecyclerViewRes.setVisibility(resShow ? View.VISIBLE : View.GONE);
        // The resource button is checked after the question button, so when both lists have data
        // the RadioGroup ends with the resource tab selected and its listener hides the question
        // list.
        mBinding.slpFaqRecommendRes.setChecked(resShow);
        mBinding.slpFaqRecommendRes.setVisibility(resShow ? View.VISIBLE : View.GONE);
        mBinding.slpFaqRecommendInData.setVisibility(resShow ? View.VISIBLE : View.GONE);

        // Without a knowledge name the generic tip is kept; otherwise the text depends on which
        // lists are shown, and the last format is also used when neither list has data.
        String top_tips = getString(R.string.slp_faq_res_top_no_know_tips);
        if (!TextUtils.isEmpty(mClassBookChapter.getKnowledgeName())) {
            if (questionShow && resShow) {
                top_tips = String.format(getString(R.string.slp_faq_res_question_top_tips), mClassBookChapter.getKnowledgeName());
            } else if (questionShow) {
                top_tips = String.format(getString(R.string.slp_faq_question_top_tips), mClassBookChapter.getKnowledgeName());
            } else {
                top_tips = String.format(getString(R.string.slp_faq_res_top_tips), mClassBookChapter.getKnowledgeName());
            }
        }
        mTvTopTips.setText(top_tips);
    }

    private void postQuestion(QuestionPostInfo questionPostInfo) {
        // The post carries the same log id as the later update and marks the terminal as "App".
        questionPostInfo.setOperationLogId(mLogId);
        FaqRequestService mServerService = RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class);
        questionPostInfo.setTerminal("App");
        Observable<QuestionIdInfo> observable = mServerService.postQuestion(questionPostInfo);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<QuestionIdInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showToast(R.string.slp_faq_post_question_err);
            }

            @Override
            public void onNext(QuestionIdInfo questionIdInfo) {
                showToast(R.string.slp_faq_post_question_post);
                // The id returned by the server goes into the log update with result 0, which
                // marks the not-solved path.
                updateQuestion(mLogId, questionIdInfo.getQuestion_id(), 0);
            }
        });
    }

    /**
     * Sends the operation log with the given result and question id, the chapter id, the current
     * ability code when there is no textbook id, and the seconds counted while the activity was
     * stopped.
     */
    private void updateQuestion(long operationLogId, String questionId, int result) {
        String ability = "";
        if (TextUtils.isEmpty(mClassBookChapter.getTextbook_id())) {
            ability = mAbility[mAbilityPosition];
        }
        FaqRequestService mServerService = RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class);
        // The ability is read after any batch taps, so it is the code at the already advanced
        // index, not necessarily the one last requested.
        Observable<Void> obResult = mServerService.updateLogQuestion(operationLogId, result, questionId, mClassBookChapter.getChapterId(), "",
                1, ability, mResIds, mSelectResIds, mResSeconds);
        obResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Void resp) {
                // Result 1 closes the ask screen directly; result 0 lets that screen run its own
                // finishing step. Both paths then close this activity.
                if (result == 1) {//没有提交问题
                    ToastUtil.showShort(R.string.slp_faq_question_ok);
                    FaqAskModifyQuestionActivity.mInstance.finish();
                } else {//提交了问题，通知问答中心更新
                    FaqAskModifyQuestionActivity.mInstance.questionFinish();
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the user has tapped solved or not solved, leaving this screen also closes the ask
        // screen behind it.
        if (isClickSove) {
            FaqAskModifyQuestionActivity.mInstance.finish();
            finish();
        } else {
            finish();
        }
    }

    public void onClickSolve(View view) {
        // Both buttons are disabled at once so only one answer is sent while the request is
        // running.
        isClickSove = true;
        solve(false);
        updateQuestion(mLogId, "", 1);
    }

    public void onClickNoSolve(View view) {
        isClickSove = true;
        solve(false);
        // The log update is sent only after the post succeeds; if the post fails only an error
        // toast is shown.
        postQuestion(mQuestionPostInfo);
    }

    @Override
    public void onClickErrorState(View v) {
        // Error and empty states retry the first-page load, keeping the current offset and ability
        // index.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData();
    }

    @Override
    public void onClickEmptyState(View v) {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData();
    }

    public void onClickBatch(View v) {
        // Records where this batch started; for example, a start at index 3 lets empty results
        // retry indexes 4 through 8 and 0 through 2 before giving up.
        mBatchStartPosition = mAbilityPosition;
        getRecommendRes();
    }

    private void getRecommendRes() {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        FaqRequestService mServerService = RequestClient.buildService(SlpFaqRecommendQuestionActivity.this, FaqRequestService.class);
        String ability = "";
        if (TextUtils.isEmpty(mClassBookChapter.getTextbook_id())) {
            ability = mAbility[mAbilityPosition];
        } else {
            // With a textbook id every batch moves to the next page of six, so the first batch
            // asks for offset 6.
            offset += 6;
        }
        Observable<ResourceListBean> obResult = mServerService.recommedRes(mClassBookChapter.getCourse(), mClassBookChapter.getEdu_period(),
                false, 6, offset, ability, mClassBookChapter.getTextbook_id(), mClassBookChapter.getChapterId(), mClassBookChapter.getKnowledgeId());
        obResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResourceListBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                // Without a textbook id, a failure immediately retries with the next ability
                // level until every level has been tried since the batch tap. The ability index
                // has already advanced below, because that code runs right after the subscribe.
                if (TextUtils.isEmpty(mClassBookChapter.getTextbook_id()) && mAbilityPosition != mBatchStartPosition) {
                    getRecommendRes();
                } else {
                    ToastUtil.showShort(R.string.slp_faq_recommend_empty_res);
                }
                // A failed request enables the answer buttons again, even if the user has already
                // tapped one.
                solve(true);
            }

            @Override
            public void onNext(ResourceListBean resourceListBean) {
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                if (resourceListBean != null && resourceListBean.getItems() != null && resourceListBean.getItems().size() > 0) {
                    mFaqRecommendResBean = resourceListBean;
                    setViewModel(mFaqRecommendQuestionsBean, mFaqRecommendResBean);
                } else {
                    // Without a textbook id, an empty page triggers another request at the next
                    // ability level until every level has been tried. Otherwise, the user is told
                    // that no more resources were found.
                    solve(!isClickSove);
                    if (TextUtils.isEmpty(mClassBookChapter.getTextbook_id()) && mAbilityPosition != mBatchStartPosition) {
                        getRecommendRes();
                    } else {
                        ToastUtil.showShort(R.string.slp_faq_recommend_empty_res);
                    }
                }
            }
        });

        // The index moves forward right after the request is made, whichever branch was used; for
        // example, 8 becomes 0 and 2 becomes 3.
        if (mAbilityPosition >= 8) {
            mAbilityPosition = 0;
        } else {
            mAbilityPosition++;
        }
    }

    /**
     * Turns both answer buttons on or off together; passing false keeps a second answer from being
     * sent.
     */
    public void solve(boolean isEnable) {
        mBinding.slpFaqTvSolve.setEnabled(isEnable);
        mBinding.slpFaqTvNoSolve.setEnabled(isEnable);
    }

}
