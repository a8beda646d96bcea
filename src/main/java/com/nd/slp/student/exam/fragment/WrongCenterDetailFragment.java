/*
 * Shows a paged list of a student's wrong questions for one course, filtered by question type,
 * wrong-text tag, knowledge and quota codes and a date range, all held in the view model. When a
 * course code was passed in, afterCreate first loads the user's tags through loadWrongTextData,
 * which then calls loadData(0). loadData asks for ten rows from an offset, and setViewModel
 * replaces the list when the offset is 0 or appends to it otherwise. Pull-to-refresh, taps on the
 * error and empty states, and reaching the last item start further loads. The knowledge picker,
 * the date picker and the tag manager are started for a result, which onActivityResult tells apart
 * by request code.
 */
package com.nd.slp.student.exam.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.binding.base.SlpBaseDatabindingFragment;
import com.nd.sdp.slp.sdk.binding.view.MultiDatePickerActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.UserEventBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.slp.exam.base.bean.FilterConditions;
import com.nd.slp.exam.teacher.activity.WrongCenterKnowledgeActivity;
import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.ExamErrorAnalyseActivity;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.activity.SlpExamManagerWrongTextActivity;
import com.nd.slp.student.exam.adapter.WrongCenterItemAdapter;
import com.nd.slp.student.exam.databinding.SlpFragmentWrongCenterDetailBinding;
import com.nd.slp.student.exam.network.ExamRequestService;
import com.nd.slp.student.exam.network.SlpWrongQuestionService;
import com.nd.slp.student.exam.network.bean.CommonCodeItemWrapBean;
import com.nd.slp.student.exam.network.bean.ExamWrongAnswerItemBean;
import com.nd.slp.student.exam.network.bean.ExamWrongAnswersBean;
import com.nd.slp.student.exam.network.data.UserTagData;
import com.nd.slp.student.exam.vm.WrongCenterDetailVM;
import com.nd.slp.student.exam.vm.WrongItemVM;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.util.AppContextUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WrongCenterDetailFragment extends SlpBaseDatabindingFragment<WrongCenterDetailVM> {
    /**
     * Page size sent as the row count of each list request; later offsets come from how many items
     * are already loaded.
     */
    private static final int ROWS_PER_LOADING = 10;
    private static final String TAG = WrongCenterDetailFragment.class.getName();
    private WrongCenterItemAdapter mAdapter;
    /**
     * The same list object is handed to the adapter, so setViewModel changes it in place and then
     * notifies the adapter of the change.
     */
    private final List<WrongItemVM> mData = new ArrayList<>();
    private static final String ARG_FILTER_CONDITIONS = "filter_conditions";
    private static final String ARG_COURSE_CODE = "course_code";
    private String mCourseCode;
    private SlpFragmentWrongCenterDetailBinding fragmentBinding;
    private PopupWindow mFilterPopuWindow;

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to know which
     * screen returned.
     */
    private int REQUEST_CODE_KNOWLEDGE = 0;
    private int REQUEST_CODE_DATE_PICKER = 1;
    private int REQUEST_CODE_WRONG_TEXT = 2;

    private ExamRequestService mRequestService;

    private SlpWrongQuestionService mSlpWrongQuestionService;

    /**
     * Holds the list requests (RxJava 1). After unsubscribe() a composite cancels anything added
     * later at once, so onCreateView makes a new one for each new view.
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * Holds the tag request (RxJava 2). onDestroyView uses clear(), which cancels what it holds
     * but leaves the composite usable for the next view.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public WrongCenterDetailFragment() {
    }

    /**
     * Stores the conditions as a serializable argument; with this factory no course code is
     * stored, so afterCreate starts no load.
     */
    public static WrongCenterDetailFragment newInstance(FilterConditions filterConditions) {
        WrongCenterDetailFragment fragment = new WrongCenterDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FILTER_CONDITIONS, filterConditions);
        fragment.setArguments(args);
        return fragment;
    }

    public static WrongCenterDetailFragment newInstance(String courseCode) {
        WrongCenterDetailFragment fragment = new WrongCenterDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COURSE_CODE, courseCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Service for the wrong-question list used by loadData, built with the application context
        // rather than the activity.
        mRequestService = com.nd.sdp.slp.sdk.network.RequestClient.buildService(getActivity().getApplicationContext(), ExamRequestService.class);
        // Service for the user's tags; its base address is the "wrong_question_api" property of
        // the exam component's configuration, with null as the default.
        mSlpWrongQuestionService = com.nd.slp.sdk.networkx.RequestClient
                .buildService(AppFactory.instance().getConfigManager().getServiceBean(SlpComponent.EXAM.getComponentId()).getProperty("wrong_question_api", null)
                        , SlpWrongQuestionService.class);
        // Only the course code is read back from the arguments.
        if (getArguments() != null && getArguments().containsKey(ARG_COURSE_CODE)) {
            mCourseCode = getArguments().getString(ARG_COURSE_CODE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Create a new composite when there is none or the previous view's one was unsubscribed.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void afterCreate(View view, Bundle savedInstanceState) {
        // Copy the course into the view model, where the knowledge picker launcher reads it.
        mViewModel.currentCourse = mCourseCode;
        fragmentBinding = (SlpFragmentWrongCenterDetailBinding) mBinding;
        fragmentBinding.setLoadingState(mCommonLoadingState);
        fragmentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new WrongCenterItemAdapter(getActivity(), mCourseCode, mData);
        // Item taps open the analysis of that question within its exam, which needs an exam id;
        // the "WATCH_WRONG_QUESTION" event is posted only when the screen was started.
        mAdapter.setOnItemClickListener((itemView1, item) -> {
            ExamWrongAnswerItemBean questionBean = item.getItemBean();
            if (TextUtils.isEmpty(questionBean.getExam_id())) {
                showToast(R.string.slp_exam_the_paper_id_is_empty_and_the_topic_details_cannot_be_obtained);
            } else {
                Intent intent = ExamErrorAnalyseActivity.getIntent(getActivity(), mCourseCode,
                        questionBean.getExam_id(), questionBean.getExam_session_id(),
                        questionBean.getQuestion_id(), false, true);
                startActivity(intent);
                UserEventBiz.userEventPost(AppContextUtils.getContext(), questionBean.getQuestion_id(), null, "WATCH_WRONG_QUESTION");
            }
        });
        fragmentBinding.recyclerView.setAdapter(mAdapter);

        fragmentBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
        //刷新监听
        fragmentBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // Offset 0 makes setViewModel clear the list before adding the fresh first page.
            loadData(0);
        });
        //滚动监听
        fragmentBinding.recyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                // Scrolling back up puts the adapter's default footer back, which the load paths
                // later remove.
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int lastItemPosition) {
                // More pages remain while fewer items are held than the server total. Example:
                // total 25 gives loads at offsets 0, 10 and 20 (5 rows); after that 25 is not less
                // than 25, so the last-page branch runs.
                if (mData.size() < mViewModel.total.get()) {
                    loadData(mAdapter.getRealItemCount());
                } else {
                    //最后一页
                    new Thread() {
                        public void run() {
                            //停留半秒
                            try {
                                sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The fragment may have been detached during the sleep; with no
                            // activity there is nothing to update.
                            android.app.Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(() -> {
                                mAdapter.removeFooterView();
                                showToast(R.string.sdk_common_no_more_data);
                            });
                        }
                    }.start();
                }
            }
        });

        //开始加载数据
        if (!TextUtils.isEmpty(mCourseCode)) {
            // The tag load runs first and then calls loadData(0); without a course code no request
            // is made.
            mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
            loadWrongTextData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_fragment_wrong_center_detail;
    }

    @Override
    public int getVariableId() {
        return BR.fragment;
    }

    /**
     * Reuse the existing view model if there is one, so its filter state is kept.
     */
    @Override
    protected WrongCenterDetailVM createViewModel() {
        if (mViewModel == null) {
            return new WrongCenterDetailVM();
        }
        return mViewModel;
    }

    /**
     * @param offset 请求的数据起始点
     */
    public void loadData(int offset) {
        // Question type defaults to 0 when none is set or its text is not a number; the parse
        // error is only logged.
        int customQuestionType = 0;
        if (mViewModel.getCurrentQuestionType() != null) {
            try {
                customQuestionType = Integer.parseInt(mViewModel.getCurrentQuestionType());
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
        // The wrong-text tag id chosen in the view model, which loadWrongTextData sets after
        // loading the tags.
        String userTagId = mViewModel.getCurrentWrongText();
        FilterConditions conditions = mViewModel.conditions.get();
        String idenCode = null;
        String quotaCode = null;
        // Knowledge and quota codes stay null when there are no conditions or no knowledge
        // condition.
        if (conditions != null) {
            FilterConditions.KnowledgeCondition knowledgeCondition = conditions.getKnowledge();
            if (knowledgeCondition != null) {
                idenCode = knowledgeCondition.getKnowledgeCode();
                quotaCode = knowledgeCondition.getQuotaCode();
            }
        }
        // The request runs on the io scheduler and its result arrives on the main thread, because
        // onNext changes views; the offset is captured so setViewModel knows whether to replace or
        // append.
        Subscription subscription = mRequestService.getWrongQuestions(mCourseCode, customQuestionType,
                idenCode,
                quotaCode, userTagId, mViewModel.startDate.get(), mViewModel.endDate.get(), ROWS_PER_LOADING, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamWrongAnswersBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure shows the error state; tapping it restarts from offset 0.
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                    }

                    @Override
                    public void onNext(ExamWrongAnswersBean bean) {
                        // A null response is treated the same as a failure.
                        if (bean == null) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                            setViewModel(offset, bean);
                        }
                    }
                });
        // Added so that onDestroyView can cancel a request still in flight.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Each response refreshes the total that the scroll listener compares against. Offset 0
     * empties the list first; otherwise rows are appended at the offset, so offset 10 with 10
     * items inserts positions 10 to 19, which assumes the list already holds exactly offset items.
     */
    private void setViewModel(int offset, ExamWrongAnswersBean bean) {
        mViewModel.total.set(bean.getTotal());
        if (offset == 0) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        List<ExamWrongAnswerItemBean> items = bean.getItems();
        for (ExamWrongAnswerItemBean item : items) {
            mData.add(new WrongItemVM(item));
        }
        mAdapter.notifyItemRangeInserted(offset, items.size());
        mAdapter.removeFooterView();
        // An empty page means no data at all when it is the first page, and only no more data when
        // it is a later one.
        if (items.size() == 0) {
            if (offset == 0) {
                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            } else {
                showToast(R.string.sdk_common_no_more_data);

            }
        }
    }

    /**
     * The popup is built once, bound to this fragment's view model, and reused. It fills the
     * screen, takes focus and closes on an outside touch.
     */
    public void onFilterClick(View view) {
        if (mFilterPopuWindow == null) {
            View filterVIew = LayoutInflater.from(getActivity())
                    .inflate(R.layout.slp_popuwin_wrong_center_filter, null, false);
            ViewDataBinding filterBinding = DataBindingUtil.bind(filterVIew);
            filterBinding.setVariable(BR.viewModel, mViewModel);
            mFilterPopuWindow = new PopupWindow(filterBinding.getRoot(), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // A transparent background drawable, set together with focusable and
            // outside-touchable.
            mFilterPopuWindow.setBackgroundDrawable(new ColorDrawable(0));
            mFilterPopuWindow.setFocusable(true);
            mFilterPopuWindow.setOutsideTouchable(true);
        }
        // On API 24 and up the popup is placed at the top of the window's decor view. Below that
        // it drops down from the anchor, moved up by the anchor's screen y plus its height so it
        // starts at the top of the screen: an anchor at y=300 with height 100 gives an offset of
        // -400.
        if (Build.VERSION.SDK_INT >= 24) {
            View rootview = getActivity().getWindow().getDecorView();
            mFilterPopuWindow.showAtLocation(rootview, Gravity.TOP, 0, 0);
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            mFilterPopuWindow.showAsDropDown(view, 0, -(location[1] + view.getHeight()));
        }
    }

    /**
     * Does nothing if the popup was never built.
     */
    public void onClickFilterCancel() {
        if (mFilterPopuWindow != null) {
            mFilterPopuWindow.dismiss();
        }
    }


    /**
     * 点击知识点
     */
    public void onClickFilterKnowledgeRightArrow(View view) {
        // Sends the course, the education period and the current quota and knowledge codes, so the
        // picker opens with the current choice.
        Intent intent = new Intent(getActivity(), WrongCenterKnowledgeActivity.class);
        intent.putExtra("INTENT_KEY_COURSE_CODE", mViewModel.currentCourse);
        String eduPeriod = null;
        UserInfo userInfo = UserInfoBiz.getInstance().getUserInfo();
        if (userInfo != null) {
            // The education period stays null when no user info is cached.
            eduPeriod = userInfo.getStudent_info().getEdu_period();
        }
        intent.putExtra("INTENT_KEY_EDU_PERIOD", eduPeriod);
        intent.putExtra("INTENT_KEY_QUOTAS_CODE",
                mViewModel.conditions.get().getKnowledge().getQuotaCode());
        intent.putExtra("INTENT_KEY_KNOWLEDGE_CODE",
                mViewModel.conditions.get().getKnowledge().getKnowledgeCode());
        intent.putExtra("INTENT_KEY_IS_SELECT_QUOTAS", true);
        startActivityForResult(intent, REQUEST_CODE_KNOWLEDGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1101 closes the filter popup; 1102 with data replaces the knowledge
        // condition in the view model.
        if (requestCode == REQUEST_CODE_KNOWLEDGE) {
            if (resultCode == 1101) {
                onClickFilterCancel();
            } else if (resultCode == 1102) {
                if (data == null) {
                    return;
                }
                FilterConditions.KnowledgeCondition knowledgeCondition =
                        (FilterConditions.KnowledgeCondition)data.getSerializableExtra("INTENT_KEY_RESPONSE_KNOWLEDGE");
                if (knowledgeCondition != null) {
                    mViewModel.setKnowledge(knowledgeCondition);
                }
            }
        }  else if (requestCode == REQUEST_CODE_DATE_PICKER) {
            // With no data nothing changes, for example when the picker closes without returning
            // dates.
            if (data == null) {
                return;
            }
            String startDateStr = data.getStringExtra("INTENT_KEY_START_DATE");
            String endDateStr = data.getStringExtra("INTENT_KEY_END_DATE");
            mViewModel.startDate.set(startDateStr);
            mViewModel.endDate.set(endDateStr);
            //当前选中的是自定义，修改自定义的提示文字
            if (mViewModel.timeTypes.size() > 4) {
                CommonCodeItemWrapBean customItem = mViewModel.timeTypes.get(4);
                mViewModel.currentItemMap.put(customItem.getType(), customItem);
                mViewModel.updateCustomDateStr();
            }
        } else if (requestCode == REQUEST_CODE_WRONG_TEXT) {
            // Tags may have changed in the manager, so they are reloaded, which also reloads the
            // list from offset 0.
            loadWrongTextData();
        }
    }

    /**
     * 自定义时间点击
     */
    public void onCustomDateClick() {
        // The current range is passed so the picker starts from it; the result comes back under
        // REQUEST_CODE_DATE_PICKER.
        Intent intent = new Intent(getActivity(), MultiDatePickerActivity.class);
        intent.putExtra("INTENT_KEY_START_DATE", mViewModel.startDate.get());
        intent.putExtra("INTENT_KEY_END_DATE", mViewModel.endDate.get());
        startActivityForResult(intent, REQUEST_CODE_DATE_PICKER);
    }

    @Override
    public void onClickErrorState(View v) {
        // Both the error and the empty state restart from the first page.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }

    @Override
    public void onClickEmptyState(View view) {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }

    @Override
    public void onDestroyView() {
        // Only the request subscriptions and disposables are cancelled here. onCreateView replaces
        // the composite for the next view.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        mCompositeDisposable.clear();
        super.onDestroyView();
    }

    /**
     * 管理错题本
     */
    public void onManagerWrongTextClick(View view) {
        // On return, REQUEST_CODE_WRONG_TEXT triggers a reload of the tags.
        Intent intent = new Intent(getContext(), SlpExamManagerWrongTextActivity.class);
        startActivityForResult(intent, REQUEST_CODE_WRONG_TEXT);
    }

    private void loadWrongTextData() {
        // Loads the user's wrong-text tags before the first page, so the current tag is set when
        // loadData reads it. The list load runs even when no tags come back. On error it is
        // logged and the error state is shown, so no list request is made.
        Disposable disposable = mSlpWrongQuestionService
                .searchUserTags(UCManager.getInstance().getCurrentUserId(), "custom", "fep")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(userTagDatas -> {
                    // Each tag becomes a type-3 item whose code is the tag id and whose name is
                    // the tag value; a tag whose sys flag is true is stored as the current type-3
                    // choice.
                    if (userTagDatas != null && !userTagDatas.isEmpty()) {
                        mViewModel.wrongTexts.clear();
                        for (UserTagData wrongTextData : userTagDatas) {
                            CommonCodeItemWrapBean wrongBean = new CommonCodeItemWrapBean();
                            wrongBean.setCode(wrongTextData.getUserTagId());
                            wrongBean.setType(3);
                            if (wrongTextData.getSys() != null && wrongTextData.getSys()) {
                                mViewModel.currentItemMap.put(3, wrongBean);
                            }
                            wrongBean.setName(wrongTextData.getTagValue());
                            mViewModel.wrongTexts.add(wrongBean);
                        }
                        // When nothing is stored under key 3 yet, the first tag becomes the
                        // current choice; the list is not empty in this branch, so get(0) is in
                        // range.
                        if (mViewModel.currentItemMap.get(3) == null) {
                            mViewModel.currentItemMap.put(3, mViewModel.wrongTexts.get(0));
                        }
                    }
                    loadData(0);
                }, e-> {
                    // The error is logged and the error state is shown; a tap on it calls
                    // loadData(0) without loading the tags.
                    Log.e(TAG, e.getMessage());
                    mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                });
        mCompositeDisposable.add(disposable);
    }


}
