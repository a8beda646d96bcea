/*
 * Shows a paged list of FAQ questions fetched from the FAQ service and lets the user filter it,
 * search it and start asking a new question. Every filter (answer tab, quality toggle, course,
 * status, search text) ends in loadData(offset). An offset of 0 makes setViewModel clear mData
 * before appending, while larger offsets append the next page when the list is scrolled to its
 * end. A second, cancellable request fills a separate instant-search list with up to
 * INSTANT_SEARCH_LIMIT matches as the user types. Asking a question passes through a one-time
 * guide popup, a server-time window check and a waiting-count check, and then opens the ask
 * screen, a prompt to the user's own answers, or a launch of another app whose result comes back
 * through onActivityResult. On each resume, a non-empty static SELECTED_QUESTION_ID causes that
 * question's row to be refreshed or removed.
 */
package com.nd.slp.faq;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewStubProxy;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.google.gson.Gson;
import com.nd.sdp.component.slp.student.util.GaojjHostUtil;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.databinding.CommonStateStubBinding;
import com.nd.sdp.slp.sdk.binding.util.JurisdictionUtils;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.biz.ServerTimeUtils;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.sdp.slp.sdk.view.adapter.DividerItemDecoration;
import com.nd.slp.faq.adapter.FaqCenterQuestionAdapter;
import com.nd.slp.faq.adapter.FaqCenterSearchQuestionAdapter;
import com.nd.slp.faq.baselibrary.StartAftApkActivity;
import com.nd.slp.faq.biz.FaqIntentHelp;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqCenterBinding;
import com.nd.slp.faq.fragment.FaqMyAskQuestionFragment;
import com.nd.slp.faq.network.FaqRequestService;
import com.nd.slp.faq.network.bean.AnswerBean;
import com.nd.slp.faq.network.bean.QuestionItemBean;
import com.nd.slp.faq.network.bean.QuestionsBean;
import com.nd.slp.faq.network.bean.SearchQuestionsBean;
import com.nd.slp.faq.util.FaqDateUtil;
import com.nd.slp.faq.util.SPUtils;
import com.nd.slp.faq.vm.QuestionItemModel;
import com.nd.slp.faq.vm.QuestionStatusModel;
import com.nd.slp.faq.weiget.SlpFaqAlertDialog;
import com.nd.slp.faq.widget.dialog.ConfirmDialog;
import com.nd.slp.faq.widget.dialog.ConfirmNoCancerDialog;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaqCenterActivity extends BaseBindingActivity {

    private static final String TAG = FaqCenterActivity.class.getSimpleName();

    /**
     * SPUtils key for the first-use student tip; onCreate sets it to true just before showing the
     * tip, so the tip is offered once per stored flag.
     */
    private static final String SLPFAQSTUDENTFIRSTLOGIN = "slp_faq_student_first_login";
    /**
     * Read and cleared in onResume. A non-empty value makes onResume refetch that question and
     * update or drop its row, and clearing it first means each id is handled once.
     */
    public static  String SELECTED_QUESTION_ID = null;

    /**
     * 待回答数量达到上限
     */
    private static final int WAITINGCOUNT = 5;
    /**
     * Maximum number of matches requested for the instant-search list.
     */
    private static final int INSTANT_SEARCH_LIMIT = 5;
    /**
     * Page size for loadData. Offsets are counts of rows already loaded, so a full first page
     * makes the next request start at 10.
     */
    private static final int ROWS_PER_LOADING = 10;
    /**
     * The same list instance is handed to mAdapter, so every add, remove or clear here must be
     * followed by a notify call on the adapter.
     */
    private final List<QuestionItemModel> mData = new ArrayList<>();


    private SlpFaqActivityFaqCenterBinding mBinding;
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /**
     * Kept apart from mCommonLoadingState so that instant-search loading and errors show only in
     * the search panel and leave the main list as it is.
     */
    private final CommonLoadingState mSearchLoadingState = new CommonLoadingState();
    private FaqCenterQuestionAdapter mAdapter;
    private CommonSearchModel mSearchModel;
    private FaqCenterSearchQuestionAdapter mInstantSearchAdapter;
    private ViewStubProxy mSearchStateStubProxy;
    /**
     * Held so that a newer keystroke or onDestroy can cancel an instant search that is still
     * running.
     */
    private Subscription mSearchQuestionsSubscription;
    /**
     * Null means no course filter; loadData then sends a null course id.
     */
    private CommonCodeItemBean mSelectedCourse;
    private CommonCodeModel mCommonCodeModel;
    private QuestionStatusModel mQuestionStatusModel;
    /**
     * Flipped by the quality radio button and sent to the server as 1 or 0.
     */
    private boolean mIsQuality = false;

    private FragmentManager mFragmentManager;

    /**
     * Banner shown when the server reports questions waiting for an answer.
     */
    private RelativeLayout mRelativeLayoutInclude;
    /**
     * 跳转另外一个APK信息提示
     */
    private boolean hasAnotherApp;
    /**
     * Download link taken from the result of the app-launch screen and opened by
     * showDownloadDialog.
     */
    private String mDownloadUrl;
    /**
     * SPUtils key recording that the ask-question guide popup has been shown.
     */
    private static final String SLPFAQSTUDENTFIRSTLOGINIMG = "slp_faq_student_first_img_login";
    /**
     * 标识选择最新最佳答案类型
     */
    private static final String NEW_ANSWER = "new_answer";
    /**
     * 标识选择待回答类型
     */
    private static final String WAIT_ANSWER = "wait_answer";
    private PopupWindow mPopupWindow;

    private RadioButton mQuestionQuality;
    /**
     * Sent as the last query argument of getQuestions; each of the first two tabs sets it together
     * with the matching status code.
     */
    private String mQuestionType = NEW_ANSWER;
    /**
     * Guide page currently on screen; the popup's click handler moves it from 1 up to 5 and then
     * back to 0.
     */
    private int mTeacherDetailPosition = 0;

    public static Intent getIntent(Context context) {
        return new Intent(context, FaqCenterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared so that the onResume which follows creation does not refetch an id left over
        // from an earlier instance.
        SELECTED_QUESTION_ID = null;
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_faq_activity_faq_center);
        mBinding.setActivity(this);
        mBinding.setLoadingState(mCommonLoadingState);
        // The search state has no generated setter here, so it is bound through setVariable with
        // its BR id.
        mBinding.setVariable(BR.searchLoadingState, mSearchLoadingState);

        mCommonCodeModel = new CommonCodeModel(getResources());
        mBinding.setCommonCodeModel(mCommonCodeModel);
        mQuestionQuality = (RadioButton) findViewById(R.id.question_quality);
        CommonTitleBar titleBar = new CommonTitleBar(getResources(), com.nd.slp.faq.R.string.slp_faq_center_title);
        titleBar.setRightImage(getResources(), R.drawable.slp_faq_icon_favorites);
        titleBar.setRightImage2(getResources(), R.drawable.slp_faq_student_faq_submit);
        setTitleBar(mBinding.titleViewStub, titleBar);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        mSearchModel = new CommonSearchModel();
        mSearchModel.bizType.set("FAQ_CENTER");
        mSearchModel.setSupportInstantSearch(true);
        mSearchModel.setHintString(com.nd.slp.faq.R.string.slp_faq_center_search_hint);
        setSearchBar(mBinding.searchViewStub, mSearchModel);
        mBinding.setCommonSearchModel(mSearchModel);
        mRelativeLayoutInclude = (RelativeLayout) findViewById(R.id.include_noadopt_layout);

        mFragmentManager = getSupportFragmentManager();

        // The "my answers" fragment is placed in list_container at once, but that container only
        // becomes visible when the third tab is checked.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        FaqMyAskQuestionFragment fragment = FaqMyAskQuestionFragment.newInstance();
        transaction.replace(R.id.list_container, fragment, FaqMyAskQuestionFragment.class.getName());
        transaction.addToBackStack(FaqMyAskQuestionFragment.class.getName());
        // commitAllowingStateLoss lets the commit go through even if the state has already been
        // saved, at the cost of possibly losing this transaction on restore.
        transaction.commitAllowingStateLoss();

        findViewById(R.id.slp_stu_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRelativeLayoutInclude.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.slp_stu_go_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAnswerOk();
            }
        });

        // The default status "resolved" matches the default mQuestionType NEW_ANSWER, so the first
        // load shows the first tab's data.
        mQuestionStatusModel = new QuestionStatusModel(getApplicationContext(), "1");
        mQuestionStatusModel.setSelectStatus(mQuestionStatusModel.getQuestionStatusByCode("resolved"));
        mBinding.setVariable(BR.questionStatusModel, mQuestionStatusModel);

        mInstantSearchAdapter = new FaqCenterSearchQuestionAdapter(this);
        mBinding.rvInstantSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.rvInstantSearch.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.slp_divider)));
        mBinding.rvInstantSearch.setAdapter(mInstantSearchAdapter);
        // Registers the inflate listener and inflates the search state stub straight away, so
        // mSearchLoadingState is bound before any search runs.
        setSearchState(mBinding.searchStateView, mSearchLoadingState);

        mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new FaqCenterQuestionAdapter(this, mData);
        mBinding.myRecyclerView.setAdapter(mAdapter);

        mBinding.swipyrefreshlayout.setColorSchemeResources(R.color.slp_main_color);
        // Pull-to-refresh reloads from offset 0, which clears and refills the whole list.
        mBinding.swipyrefreshlayout.setOnRefreshListener(() -> {
            Log.d(TAG, "onRefresh..");
            loadData(0);
        });
        // onScrollUp restores the footer. onLastItemVisible asks for the next page with the
        // adapter's real item count (footer excluded) as offset, so 10 loaded rows request rows 10
        // to 19.
        mBinding.myRecyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int firstVisibleItem) {
                Log.d(TAG, "onLastItemVisible..");
                loadData(mAdapter.getRealItemCount());
            }
        });

        // The first two tabs set the question type and status pair and reload from offset 0. The
        // third only shows the fragment container over the list and sends no request.
        mBinding.slpFaqTopQuestionTaskRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.slp_faq_rb_question_new) {
                    mBinding.listContainer.setVisibility(View.GONE);
                    RadioButton radioButton = group.findViewById(R.id.slp_faq_rb_question_new);
                    radioButton.setChecked(true);
                    mQuestionType = NEW_ANSWER;
                    mQuestionStatusModel.setSelectStatus(mQuestionStatusModel.getQuestionStatusByCode("resolved"));
                    loadData(0);
                } else if (checkedId == R.id.slp_faq_rb_task) {
                    mBinding.listContainer.setVisibility(View.GONE);
                    RadioButton radioButton = group.findViewById(R.id.slp_faq_rb_task);
                    radioButton.setChecked(true);
                    mQuestionType = WAIT_ANSWER;
                    mQuestionStatusModel.setSelectStatus(mQuestionStatusModel.getQuestionStatusByCode("unresolved"));
                    loadData(0);
                } else if (checkedId == R.id.slp_faq_rb_my_answers) {
                    mBinding.listContainer.setVisibility(View.VISIBLE);
                    RadioButton radioButton = group.findViewById(R.id.slp_faq_rb_my_answers);
                    radioButton.setChecked(true);
                }
            }
        });

        // Each tap flips the flag, mirrors it on the button and reloads the first page with the
        // new filter.
        mQuestionQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsQuality = !mIsQuality;
                mQuestionQuality.setChecked(mIsQuality);
                loadData(0);
            }
        });

        // Shows the loading state now; the first request itself is sent by onResume, which runs
        // after onCreate.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);

        // The first-use tip is only considered when isDistrictList is false, and only while the
        // stored flag is still false.
        if (!JurisdictionUtils.isDistrictList(this)) {
            boolean b = (boolean) SPUtils.get(this, SLPFAQSTUDENTFIRSTLOGIN, false);
            if (!b) {
                SPUtils.put(this, SLPFAQSTUDENTFIRSTLOGIN, true);
                showStudentFirstDialog();
            }
        }
    }

    /**
     * 展示引导图的真实页面
     * @param view
     */
    private void showTeacherFirstDialog(final View view) {
        // On the first ask tap the flag is stored and a full-screen five-page guide is shown; once
        // the flag is set, taps go straight to goToPostQuestion.
        boolean state = (boolean) SPUtils.get(this, SLPFAQSTUDENTFIRSTLOGINIMG, false);
        if (state) {
            goToPostQuestion(view);
        } else {
            SPUtils.put(this, SLPFAQSTUDENTFIRSTLOGINIMG, true);
            // The popup is built once and reused. The position starts at 1 because page one is
            // already showing when the popup is created.
            if(mPopupWindow == null) {
                //获取自定义布局文件的视图
                View popupView =  LayoutInflater.from(this).inflate(R.layout.slp_faq_teacher_detail_info_popup, null);
                // 创建PopupWindow实例,宽度和高度均为MATCH_PARENT
                mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                ImageView detailImage = (ImageView) popupView.findViewById(R.id.slp_faq_teacher_detail_iv);
                detailImage.setBackgroundResource(R.drawable.slp_faq_student_img_one);
                mTeacherDetailPosition = 1;

                View popDetailTv = popupView.findViewById(R.id.slp_faq_teacher_detail_tv);
                popDetailTv.setOnClickListener(v1 -> {
                    // Each tap on the text moves forward: from 1 to page two, and so on up to page
                    // five at 4. A tap at 5 resets the position, closes the guide and continues to
                    // the real ask flow.
                    switch (mTeacherDetailPosition) {
                        case 0:
                            detailImage.setBackgroundResource(R.drawable.slp_faq_student_img_one);
                            mTeacherDetailPosition = 1;
                            break;
                        case 1:
                            detailImage.setBackgroundResource(R.drawable.slp_faq_student_img_two);
                            mTeacherDetailPosition = 2;
                            break;
                        case 2:
                            detailImage.setBackgroundResource(R.drawable.slp_faq_student_img_three);
                            mTeacherDetailPosition = 3;
                            break;
                        case 3:
                            detailImage.setBackgroundResource(R.drawable.slp_faq_student_img_four);
                            mTeacherDetailPosition = 4;
                            break;
                        case 4:
                            detailImage.setBackgroundResource(R.drawable.slp_faq_student_img_five);
                            mTeacherDetailPosition = 5;
                            break;
                        case 5:
                            mTeacherDetailPosition = 0;
                            //点击弹框跳转至真实页面
                            mPopupWindow.dismiss();
                            goToPostQuestion(view);
                            break;
                    }
                });
            }
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            } else {
                //加载弹出框的布局
               View examcard = LayoutInflater.from(this).inflate(R.layout.slp_faq_activity_faq_select_teacher, null);
                // The popup is MATCH_PARENT in both directions and placed at 0,0 with no gravity,
                // so it covers the screen.
                mPopupWindow.showAtLocation(examcard, Gravity.NO_GRAVITY, 0, 0);
            }
        }
    }

    /**
     * 学生端首次进入是熟悉提示dialog
     */
    public void showStudentFirstDialog() {
        ConfirmNoCancerDialog dialog = new ConfirmNoCancerDialog(this, new ConfirmNoCancerDialog.IConfirmListener() {
            @Override
            public void onOk(int value) {

            }
        });
        String personalTip = JurisdictionUtils.getStudentTip(this);
        // With no tip text no dialog is shown, but onCreate has already stored the flag, so the
        // tip is not tried again.
        if(personalTip == null ) {
            return;
        }
        // "<br/>" tags are removed rather than turned into line breaks.
        String stringText = "" + personalTip.replaceAll("<br/>", "");
        dialog.setMessage(stringText);
        // Showing a dialog on an activity that is finishing could fail for lack of a valid window,
        // so it is skipped then.
        if (! isFinishing()) {
            dialog.show();
        }
    }


    /**
     * 搜索提示
     * @param viewStubProxy
     * @param searchState
     */
    private void setSearchState(ViewStubProxy viewStubProxy, CommonLoadingState searchState) {
        // Only the first proxy is bound; later calls return at once.
        if (mSearchStateStubProxy != null) {
            return;
        }
        mSearchStateStubProxy = viewStubProxy;
        // The listener has to be registered before inflate below, otherwise the inflated view
        // would never get its binding and handler.
        viewStubProxy.setOnInflateListener((viewStub, view) -> {
            CommonStateStubBinding binding = DataBindingUtil.bind(view);
            binding.setHandler(new FaqCenterSearchStateHandler(FaqCenterActivity.this));
            // Fills in resources and a default error message when the state has none, so the stub
            // can render text right away.
            if (searchState.getResources() == null) {
                searchState.setResources(getResources());
            }
            if (TextUtils.isEmpty(searchState.getTipsMessage())) {
                searchState.setTipsMessage(R.string.slp_sdk_view_error_layout_error_msg);
            }
            binding.setLoadingState(searchState);
        });
        if (!viewStubProxy.isInflated()) {
            viewStubProxy.getViewStub().inflate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the first page, so rows reflect changes made on screens opened from
        // here.
        loadData(0);
        if (!TextUtils.isEmpty(SELECTED_QUESTION_ID)) {
            // Copied into a final local and cleared before the request, so the callbacks keep
            // using the id and a later resume does not repeat it.
            final String selectedQuestionId = SELECTED_QUESTION_ID;
            SELECTED_QUESTION_ID = null;
            RequestClient
                    .buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class)
                    .getQuestionDetail(selectedQuestionId, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<QuestionItemBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            String errorCode = SdpErrorCodeUtil.getSdpNativeCode(e);
                            // When the server reports that the question no longer exists, its row
                            // is removed. The loop breaks right after remove, so the iterator is
                            // not advanced over the changed list.
                            if ("FEP/QUESTION_NOT_EXIST".equals(errorCode)) {
                                // 问题已不存在,直接从列表中删除
                                for (QuestionItemModel model : mData) {
                                    if (model.getQuestionId().equals(selectedQuestionId)) {
                                        mData.remove(model);
                                        mAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNext(QuestionItemBean questionItemBean) {
                            // A deleted question with no reason gets the "deleted by the student"
                            // text as its reason.
                            if (questionItemBean != null && questionItemBean.getIs_del() == 1 && TextUtils.isEmpty(questionItemBean.getDelete_reason())) {
                                questionItemBean.setDelete_reason(getString(R.string.slp_faq_stu_self_delete));
                            }

                            for (QuestionItemModel model : mData) {
                                if (model.getQuestionId().equals(selectedQuestionId)) {
                                    model.setTitle(questionItemBean.getTitle());
                                    model.setContent(questionItemBean.getContent());
                                    // Counts distinct answerers: the accepted answer's user first,
                                    // then each answer's user not already listed. An accepted
                                    // answer by A with answers by A, B and A gives 2.
                                    List<String> answererList = new ArrayList<String>();
                                    if (questionItemBean.getAccepted_answer() != null) {
                                        answererList.add(questionItemBean.getAccepted_answer().getAnswer_user());
                                    }
                                    for (AnswerBean answer : questionItemBean.getAnswers()) {
                                        if (!answererList.contains(answer.getAnswer_user())) {
                                            answererList.add(answer.getAnswer_user());
                                        }
                                    }
                                    model.setAnswererCount(getResources(), answererList.size());
                                    model.notifyChange();
                                    break;
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        // Stops a running instant search so its callbacks do not update views after the activity
        // is destroyed.
        if (mSearchQuestionsSubscription != null && !mSearchQuestionsSubscription.isUnsubscribed()) {
            mSearchQuestionsSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Requests ROWS_PER_LOADING questions starting at offset, using the current tab type, status,
     * trimmed search text, course and quality flag; the results go through setViewModel.
     */
    private void loadData(final int offset) {
        // Build request
        String courseId = null;
        if (mSelectedCourse != null) {
            courseId = mSelectedCourse.getCode();
        }

        String questionState = mQuestionStatusModel.getSelectStatusCode();
        RequestClient
            .buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class)
            .getQuestions(questionState, mSearchModel.getSearchText().trim(), courseId, offset, ROWS_PER_LOADING, mIsQuality == true ? 1 : 0, mQuestionType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<QuestionsBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A failed first page switches to the error state, whose retry reloads. A
                    // failed later page only shows a toast and keeps the rows already loaded.
                    if (offset == 0) {
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                    } else {
                        Toast.makeText(FaqCenterActivity.this, R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();

                    }
                    // The loading footer is removed on both paths so it does not stay on screen.
                    if (mAdapter != null) {
                        mAdapter.removeFooterView();
                    }
                }

                @Override
                public void onNext(QuestionsBean questionsBean) {
                    setViewModel(offset, questionsBean);
                }
        });
    }

    private void setViewModel(final int offset, final QuestionsBean questionsBean) {
        // state to finished
        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);

        // clear data if the first loading
        if (offset == 0) {
            // Clearing before appending keeps the notifyItemRangeInserted positions below correct
            // for a fresh first page.
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }

        // Only shows the waiting banner; this method never hides it again, and the banner's close
        // button does that.
        if (questionsBean.getWaitingCount() > 0) {
            mRelativeLayoutInclude.setVisibility(View.VISIBLE);
        }

        // To check if has more data
        if (offset == 0 && questionsBean.getItems().isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        } else if (offset > 0 && questionsBean.getItems().isEmpty()) {
            Toast.makeText(this, R.string.sdk_common_no_more_data, Toast.LENGTH_SHORT).show();
        } else {
            for (final QuestionItemBean item : questionsBean.getItems()) {
                QuestionItemModel model = new QuestionItemModel(getResources(), item, 0);
                mData.add(model);
            }
            // The new rows are reported at positions starting at offset; offset 10 with 10 items
            // covers positions 10 to 19, which matches mData only when it already held offset
            // rows.
            mAdapter.notifyItemRangeInserted(offset, questionsBean.getItems().size());
        }
        mAdapter.removeFooterView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 99 is the launch started by gotoHSS. Request code 101 reloads the list and,
        // when question_operate is 0, checks the "my answers" tab, whose listener then shows the
        // fragment container.
        if (resultCode == Activity.RESULT_OK) {
            // 启动HSS后返回结果
            if (99 == requestCode) {
                if (resultCode == 0) {
                    hasAnotherApp = true;
                } else if (data != null) {
                    // A false launch result leads to the download dialog, using the URL returned
                    // in KEY_START_APK_RESULT_DOWNLOAD.
                    hasAnotherApp = data.getBooleanExtra("key_start_apk_result", false);
                }
                if (!hasAnotherApp) {
                    if (data != null) {
                        mDownloadUrl = data.getStringExtra("KEY_START_APK_RESULT_DOWNLOAD");
                    }
                    showDownloadDialog();
                }
            } else if (requestCode == 101) {
                mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
                loadData(0);
                int type = data.getIntExtra("question_operate", 1);
                if (type == 0) {
                    mBinding.listContainer.setVisibility(View.VISIBLE);
                    RadioButton radioButton = mBinding.slpFaqTopQuestionTaskRg.findViewById(R.id.slp_faq_rb_my_answers);
                    radioButton.setChecked(true);
                }
            }
        }
        // super is called last so fragments still receive their own results.
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void showDownloadDialog() {
        new SlpAlertDialog.Builder(this)
                .setTitle(R.string.slp_sdk_view_dialog_prompt_title)
                .setMessage(R.string.slp_faq_ot_app_not_installed)
                .setNegativeButton(R.string.slp_sdk_view_cancel, null)
                .setPositiveButton(R.string.slp_faq_ot_goto_download_app, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // Opens the stored download link with ACTION_VIEW, so any app that handles
                        // the URL can take it.
                        Uri content_url = Uri.parse(mDownloadUrl);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                })
                .create().show();
    }

    public void onCourseSelected(AdapterView<?> parent, View view, int position) {

        // hack: the spinner may set selection automatically when data was set,
        // so the first callback is skipped.
        mSelectedCourse = mCommonCodeModel.getAvailableCourses().get(position);
        if (parent.getTag(R.id.tag_view_init) == null) {
            parent.setTag(R.id.tag_view_init, new Object());
        } else {
            loadData(0);
        }
    }

    public void onQuestionStateSelected(AdapterView<?> parent, View view, int position) {
        // The status is recorded on every callback; the same first-callback tag rule decides
        // whether to reload.
        mQuestionStatusModel.setSelectQuestionStatus(position);
        // hack: the same
        if (parent.getTag(R.id.tag_view_init) == null) {
            parent.setTag(R.id.tag_view_init, new Object());
        } else {
            loadData(0);
        }
    }

    @Override
    public void onSearchTextChanged(Editable s) {
        // Reloads when the text is empty or has non-blank content. Whitespace-only text such as "
        // " is skipped, because its trimmed query is the same as an empty one.
        if(TextUtils.isEmpty(s.toString()) || !TextUtils.isEmpty(s.toString().trim())) {
            loadData(0);
        }
    }

    @Override
    public void onAfterSearchTextChanged(Editable s) {
        // call searchData()
        searchData();
    }

    /**
     * Package-private so FaqCenterSearchStateHandler can run it again from the search error view.
     */
    final void searchData() {
        // Cancels the previous search so only results for the latest text reach the panel.
        if (mSearchQuestionsSubscription != null && ! mSearchQuestionsSubscription.isUnsubscribed()) {
            mSearchQuestionsSubscription.unsubscribe();
        }
        mSearchQuestionsSubscription = null;

        // Blank text hides the empty view and clears the instant list without sending a request.
        if (TextUtils.isEmpty(mSearchModel.getSearchText()) || TextUtils.isEmpty(mSearchModel.getSearchText().trim())) {
            mBinding.searchEmptyView.setVisibility(View.GONE);
            mInstantSearchAdapter.clear();
            mInstantSearchAdapter.notifyDataSetChanged();
        } else {
            // state to loading
            mSearchLoadingState.setState(CommonLoadingState.State.LOADING);
            // Do search
            mSearchQuestionsSubscription = RequestClient
                    .buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class)
                    .getQuestionsSearch(mSearchModel.getSearchText().trim(), INSTANT_SEARCH_LIMIT)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SearchQuestionsBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mSearchLoadingState.setState(CommonLoadingState.State.ERROR);
                            mInstantSearchAdapter.clear();
                            mInstantSearchAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onNext(SearchQuestionsBean searchQuestionsBean) {
                            // state to finished
                            mSearchLoadingState.setState(CommonLoadingState.State.FINISHED);
                            // A null response counts as zero. The decision uses the server's
                            // total, not the size of the returned items.
                            final int count = searchQuestionsBean != null ? searchQuestionsBean.getTotal() : 0;
                            if (count == 0) {
                                mBinding.searchEmptyView.setVisibility(View.VISIBLE);
                                mInstantSearchAdapter.clear();
                                mInstantSearchAdapter.notifyDataSetChanged();
                            } else {
                                mBinding.searchEmptyView.setVisibility(View.GONE);
                                mInstantSearchAdapter.clear();
                                mInstantSearchAdapter.addAll(searchQuestionsBean.getItems());
                                mInstantSearchAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    @Override
    public void onClickTitleRight(View v) {
        // Opens the favorites page through its component URI, filtered to the FAQ type.
        String faquri = SlpComponent.FAVORITE.getComponentUri() + "/favorites_home" + "?favorites_type=FAQ";
        AppFactory.instance().getIApfPage().goPage(FaqCenterActivity.this, faquri);
    }

    @Override
    public void onClickTitleRight2(View v){
        //点击提问
        showTeacherFirstDialog(v);
    }

    private void goToPostQuestion(View v) {
        //提问
        final long serverTime = ServerTimeUtils.getCurrentServerTime(AppFactory.instance().getIApfApplication().getApplicationContext());
        // A non-empty list is read at indexes 0 and 1 as a start hour and an end hour.
        List<Double> times = JurisdictionUtils.getStudentTime(this);
        if (!JurisdictionUtils.isDistrictList(this)) {
            // Asking goes on only when the server time is outside the window. Inside it, a toast
            // shows the window, so 8.0 and 17.0 give "8:00-17:00". With no times, or when
            // isDistrictList is true, asking goes straight on.
            if (times != null
                    && times.size() > 0
                    && !FaqDateUtil.isCurrentInTimeScope(times.get(0).intValue(), 0, times.get(1).intValue(), 0, serverTime)) {
                onClickAskBtn(v);
            } else if (times != null && times.size() > 0) {
                Toast.makeText(this, getString(R.string.slp_faq_teacher_answer_toast)
                        + times.get(0).intValue() + ":00-" + times.get(1).intValue() + ":00", Toast.LENGTH_SHORT).show();
            } else {
                onClickAskBtn(v);
            }
        } else {
            onClickAskBtn(v);
        }
    }

    public void onClickAskBtn(final View v) {
        // Fetches today's question count and the waiting count before choosing where the ask
        // button leads.
        RequestClient.buildFaqService(GaojjHostUtil.getGaojjFaqServerHost(), FaqRequestService.class)
                .getWaitingCount()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuestionsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the count request fails, the user goes straight to the ask screen.
                        gotoPostQuestionDialog(true);
                    }

                    @Override
                    public void onNext(final QuestionsBean waitCount) {
                        // When isJurisdiction is false and at least 5 questions were asked today,
                        // a dialog offers the other app or the FAQ. Both the FAQ choice and the
                        // else branch allow asking only below WAITINGCOUNT: 4 waiting opens the
                        // ask screen, while 5 shows the prompt to answer first.
                        if (!JurisdictionUtils.isJurisdiction && waitCount.getTodayQuestionCount() >= 5) {
                                //教育局的数据不弹框
                                //非高教计划弹框提示
                                final SlpFaqAlertDialog.Builder builder = new SlpFaqAlertDialog.Builder(FaqCenterActivity.this);
                                builder.setMessage(R.string.slp_faq_stu_ask_question_count_hint)
                                        .setTitle(R.string.slp_faq_common_dialog_title)
                                        .setPositiveButton(R.string.slp_faq_stu_ask_question_count_go_one, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                gotoHSS();
                                            }
                                        })
                                        .setNegativeButton(R.string.slp_faq_stu_ask_question_count_go_faq, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // 去答疑
                                                gotoPostQuestionDialog(waitCount.getWaitingCount() < WAITINGCOUNT);
                                            }
                                        });
                                builder.create().show();
                        } else {
                            gotoPostQuestionDialog(waitCount.getWaitingCount() < WAITINGCOUNT);
                        }
                    }
                });
    }

    // 跳转至HSS
    private void gotoHSS() {
        // The config value is JSON whose app_switch entry names the key of an object holding
        // android_package, android_redirect and android_download. Nothing happens when the bean or
        // its value is missing. The launch uses request code 99, which onActivityResult handles.
        if (JurisdictionUtils.doubleTeacherDonwLoadBean != null
                && !TextUtils.isEmpty(JurisdictionUtils.doubleTeacherDonwLoadBean.getValue())){
            Gson gson = new Gson();
            String jStr = JurisdictionUtils.doubleTeacherDonwLoadBean.getValue();
            Map vvMap = gson.fromJson(jStr, Map.class);
            String keyOs = (String) vvMap.get("app_switch");
            Map<String, String> vMap = (Map<String, String>) vvMap.get(keyOs);


            String appId = "";
            String packageName = vMap.get("android_package");
            String startActivity = vMap.get("android_redirect");
            String downLoadUrl = vMap.get("android_download");
            String linkId = "home";
            Intent intent = StartAftApkActivity.getIntent(FaqCenterActivity.this, appId, packageName, startActivity, downLoadUrl, linkId);
            startActivityForResult(intent, 99);
        }
    }

    /**
     * 显示弹出dialog
     *
     * @param canAsk
     */
    private void gotoPostQuestionDialog(boolean canAsk) {
        // canAsk true opens the ask screen; otherwise a confirm dialog offers to go to the user's
        // own answer list through gotoAnswerOk.
        if (canAsk) {
            FaqIntentHelp.startAskQuestionActivity(FaqCenterActivity.this);
        } else {
            //跳转到我回答的答疑列表界面
            ConfirmDialog dialog = new ConfirmDialog(FaqCenterActivity.this, new ConfirmDialog.IConfirmListener() {
                @Override
                public void onOk(int value) {
                    gotoAnswerOk();
                }

                @Override
                public void onCancel(int value) {
                }
            });
            dialog.setMessage(R.string.slp_faq_student_question_dialog);
            dialog.show();
        }
    }

    private void gotoAnswerOk() {
        startActivity(FaqQuestionListMineActivity.getIntent(FaqCenterActivity.this, "0"));
    }


    @Override
    public void onClickErrorState(View view) {
        // Retrying from the error state shows loading again and reloads the first page.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }

    @Override
    public void onClickEmptyState(View view) {
        // Tapping the empty state reloads the first page in the same way as an error retry.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }
    @Override
    public void onBackPressed() {
        // Finishes at once instead of the default back handling, so the fragment entry added to
        // the back stack in onCreate is not popped first.
        finish();
    }


}
