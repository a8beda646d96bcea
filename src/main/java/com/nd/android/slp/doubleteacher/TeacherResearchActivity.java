/*
 * Shows a searchable, filterable and paged list of teachers. The area list is loaded first; after
 * that, every change to a filter, the search text, the subscribe dates or the knowledge point, and
 * every pull-to-refresh, goes through refreshData or loadData(0). Scrolling to the end calls
 * loadData with the adapter's item count as the offset. loadData reads the current selections from
 * mFilter, mSearchModel, mSubscribeViewModel and mSimpleKnowledgeBean, and the mIsRefreshData flag
 * lets only one request run at a time. A background timer shares the volatile displayTip flag with
 * loadData, and onActivityResult takes results from the knowledge picker and from the REQUEST_CODE
 * launch.
 */
package com.nd.android.slp.doubleteacher;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.android.slp.doubleteacher.adapter.TeacherInfoAdapter;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherActivitySearchTeacherBinding;
import com.nd.android.slp.doubleteacher.helper.TeacherHelper;
import com.nd.android.slp.doubleteacher.model.SeachTeacherSubscribeViewModel;
import com.nd.android.slp.doubleteacher.model.SubscribeDateBean;
import com.nd.android.slp.doubleteacher.network.OnlineTeacherService;
import com.nd.android.slp.doubleteacher.network.bean.DistrictBean;
import com.nd.android.slp.doubleteacher.network.bean.IteacherInfo;
import com.nd.android.slp.doubleteacher.network.bean.OnlineTeacherInfo;
import com.nd.android.slp.doubleteacher.network.bean.OnlineTeacherInfoBean;
import com.nd.android.slp.doubleteacher.presenter.OnlineGuidePresenter;
import com.nd.android.slp.doubleteacher.util.ErrorMsgUtil;
import com.nd.android.slp.doubleteacher.view.IOnlineGuideView;
import com.nd.android.slp.doubleteacher.view.TeacherSearchFilter;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 搜索老师
 */

public class TeacherResearchActivity extends BaseBindingActivity implements IOnlineGuideView {

    private static final String TAG = TeacherResearchActivity.class.getSimpleName();
    /**
     * Request code passed to SearchKnowledgeActivity.launchForResult and matched in
     * onActivityResult to take the chosen knowledge point.
     */
    public static final int REQUEST_CODE_GET_KNOWLEDGE = 1;
    private Context mContext;
    /**
     * Holds every teacher-search subscriber so onDestroy can cancel all pending requests at once.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private SlpDoubleTeacherActivitySearchTeacherBinding mBinding;
    /**
     * Created on the first onFilterExpand and reused afterwards; stays null until then, which is
     * why onDismissFilter checks for null.
     */
    private PopupWindow mFilterPopuWindow;

    /**
     * Busy flag. loadData sets it and onCompleted or onError clears it. While it is true, any
     * further loadData call returns at once, so a change made during a request does not start a
     * second request.
     */
    private boolean mIsRefreshData = false;

    private TeacherInfoAdapter mAdapter;

    //数据参数
    private TeacherSearchFilter mFilter;
    /**
     * Only written and read through setTeacherID and getTeacherID from IOnlineGuideView.
     */
    private String mTId;
    /**
     * Course code from the last showKnowledgeFilter run. A different current code means the
     * knowledge selection must be reset. It is also passed to the knowledge picker.
     */
    private String mLastSelectedCourse;
    private String mKnowledgeSearchKeyword;
    /**
     * Together with mKnowledgeSearchKeyword, holds the picker's last returned state so the next
     * launch can pass it back. Both are cleared when the course changes or is cleared.
     */
    private final List<SearchKnowledgeActivity.SimpleKnowledgeCollection> mSimpleKnowledgeCollection = new ArrayList<>();
    /**
     * Created once in onCreate and changed in place, never replaced, so loadData always reads the
     * current selection. Its code is sent as the kp request parameter.
     */
    private SearchKnowledgeActivity.SimpleKnowledgeBean mSimpleKnowledgeBean;

    private SeachTeacherSubscribeViewModel mSubscribeViewModel;
    private CommonSearchModel mSearchModel;
    private OnlineGuidePresenter onlineGuidePresenter;

    private FrameLayout mProgressLayout;
    /**
     * Request code whose result, handled in onActivityResult, decides whether the download dialog
     * is shown.
     */
    public static final int REQUEST_CODE = 99;
    /**
     * Set from the REQUEST_CODE result extras and parsed when the download dialog's positive
     * button is pressed.
     */
    private String mDownloadUrl;

    /**
     * Created on the activity's thread, so the background loops can show toasts through it. A
     * message produces a toast only when what is 1; the text travels in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            if (what == 1) {
                String str = (String) message.obj;
                Toast.makeText(TeacherResearchActivity.this, str, Toast.LENGTH_LONG).show();
            }
        }
    };
    // 超过180s且没有刷新数据则提示
    private volatile boolean displayTip = true;

    /**
     * Reminder timer. A new one is started in each onStart and interrupted in onStop.
     */
    private Thread mThread;

    /**
     * Second background loop, started in onCreate and interrupted in onDestroy. Every 10 seconds
     * it sends a handler message if displayTip is still true.
     */
    private Thread mCreateThread;

    /**
     * Toggles the subscribe-date filter. Turning it off drops the selected dates, so turning it
     * back on starts with none selected. The list then reloads from offset 0, and loadData builds
     * the time parameter only while the switch is on.
     */
    public void onFilterSwitchClick() {
        mSubscribeViewModel.isSubscribeFilterChecked.set(!mSubscribeViewModel.isSubscribeFilterChecked.get());
        if (!mSubscribeViewModel.isSubscribeFilterChecked.get()) {
            mSubscribeViewModel.selectedSubscribeDates.clear();
            mSubscribeViewModel.selText.set(mSubscribeViewModel.getDisplaySubscribeTime());
        }
        loadData(0);
    }

    public void onDismissFilter() {
        if (mFilterPopuWindow != null)
            mFilterPopuWindow.dismiss();
    }

    /**
     * The popup binds the same mSubscribeViewModel as the activity, so date clicks inside it
     * change the one selection set that loadData reads.
     */
    public void onFilterExpand(View v) {
        mSubscribeViewModel.isExpandTime.set(true);
        if (mFilterPopuWindow == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View rootView = inflater.inflate(R.layout.slp_double_teacher_popuwin_filter_subscribe, null, false);
            ViewDataBinding filterBinding = DataBindingUtil.bind(rootView);
            filterBinding.setVariable(BR.viewModel, mSubscribeViewModel);
            filterBinding.executePendingBindings();
            mFilterPopuWindow = new PopupWindow(filterBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A non-null background together with outside-touchable lets a tap outside the popup
            // dismiss it, which then runs the listener below.
            mFilterPopuWindow.setBackgroundDrawable(new ColorDrawable(0));
            mFilterPopuWindow.setFocusable(true);
            mFilterPopuWindow.setOutsideTouchable(true);
            mFilterPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Collapses the time section and refreshes its label whenever the popup
                    // closes, however it was closed.
                    mSubscribeViewModel.isExpandTime.set(false);
                    mSubscribeViewModel.selText.set(mSubscribeViewModel.getDisplaySubscribeTime());
                }
            });
        }
        mFilterPopuWindow.showAsDropDown(findViewById(R.id.ll_subscribe));
        mSubscribeViewModel.selText.set(mSubscribeViewModel.getDisplaySubscribeTime());
    }

    /**
     * Toggles the date in the selected set; contains and remove depend on SubscribeDateBean
     * equality. Each click reloads from offset 0.
     */
    public void onSubscribeItemClick(SubscribeDateBean item) {
        if (mSubscribeViewModel.selectedSubscribeDates.contains(item)) {
            mSubscribeViewModel.selectedSubscribeDates.remove(item);
        } else {
            mSubscribeViewModel.selectedSubscribeDates.add(item);
        }
        mSubscribeViewModel.selText.set(mSubscribeViewModel.getDisplaySubscribeTime());
        loadData(0);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The outer loop restarts a 180-second count after each tip until the thread is
        // interrupted. The inner loop sleeps in one-second steps and stops early once loadData
        // sets displayTip false. For example, a load at second 50 ends the count at about second
        // 51 with no message, and the next pass starts again from 0 with displayTip reset to true.
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.interrupted()) {
                    displayTip = true;
                    int second = 0;
                    while (second < 180 && displayTip) {
                        try {
                            Thread.sleep(1000);
                            second += 1;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    if (displayTip) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = "请及时刷新后再连线老师哦~";
                        handler.sendMessage(message);
                    }
                }
            }
        });
        mThread.start();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // onStart creates a fresh thread each time, so each start and stop pair owns exactly one
        // timer thread.
        mThread.interrupt();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept for toasts in network callbacks, which may run after the
        // activity has changed state.
        mContext = this.getApplicationContext();
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_double_teacher_activity_search_teacher);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        // Must exist before the binding variables are set below, since the layout binds to it.
        mSubscribeViewModel = new SeachTeacherSubscribeViewModel(this);

        mBinding.setActivity(this);
        mBinding.setSubscribeViewModel(mSubscribeViewModel);
        // mCommonLoadingState is a field initializer, so it already exists here even though it is
        // declared further down.
        mBinding.setLoadingState(mCommonLoadingState);

        setState(mBinding.stateViewStub, mCommonLoadingState);
        CommonTitleBar titleModel = new CommonTitleBar(getResources(), R.string.online_teacher_research_teacher);
        setTitleBar(mBinding.titleViewStub, titleModel);
        mSearchModel = new CommonSearchModel();
        mSearchModel.setHintString(R.string.slp_teacher_search_hint);
        setSearchBar(mBinding.searchViewStub, mSearchModel);

        // Hidden until a course is selected; showKnowledgeFilter shows or hides it on each
        // refresh.
        mBinding.knowledgeLayout.setVisibility(View.GONE);
        mSimpleKnowledgeBean = new SearchKnowledgeActivity.SimpleKnowledgeBean();
        mSimpleKnowledgeBean.setCode("");
        mSimpleKnowledgeBean.setName(getString(R.string.slp_ot_search_knowledge_default_text));
        initRecyclerView();
        // mFilter must exist before loadAreaNew, because its callbacks fill the filter and its
        // success path runs the first refreshData.
        mFilter = new TeacherSearchFilter(this);
        loadAreaNew();

        onlineGuidePresenter = new OnlineGuidePresenter(this);

        mProgressLayout = (FrameLayout)findViewById(R.id.progress_layout);
        mProgressLayout.setVisibility(View.GONE);

        // Runs in rounds of ten one-second sleeps. Like mThread, it returns when an interrupt hits
        // a sleep.
        mCreateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.interrupted()) {
                    int second = 0;
                    while (second < 10) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                        second += 1;
                    }
                    if (displayTip) {
                        Message message = new Message();
                        message.obj = "请及时刷新后再连线老师哦~";
                        handler.sendMessage(message);
                    }
                }
            }
        });
        mCreateThread.start();
    }

    @Override
    public void setTeacherID(String id) {
        mTId = id;
    }

    @Override
    public String getTeacherID() {
        return mTId;
    }

    @Override
    public void updateProgressBar(boolean isShow) {
        // Called by the guide flow to show or hide the full-screen progress overlay.
        if (isShow) {
            mProgressLayout.setVisibility(View.VISIBLE);
        } else {
            mProgressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void toast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void startGuide() {
        onlineGuidePresenter.OnlineGuide();
    }

    @Override
    public void showRegionRestrictDialog() {
        // Information-only dialog; its single button just closes it.
        new SlpAlertDialog.Builder(this)
                .setTitle(R.string.slp_sdk_view_dialog_prompt_title)
                .setMessage(R.string.slp_dt_region_restrict_tip)
                .setPositiveButton(R.string.slp_dt_region_restrict_tip_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }

    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    @Override
    public void onSearchTextChanged(Editable s) {
        refreshData();
    }

    /**
     * Fetches the district list, converts it to filter entries and then triggers the first list
     * load.
     */
    private void loadAreaNew() {
        OnlineTeacherService slpService = RequestClient.buildService(getApplicationContext(), OnlineTeacherService.class);
        Observable<List<DistrictBean>> districtListObservable = slpService.getDistrictNew("110100");
        RequestClient.ioToMainThread(districtListObservable, new Subscriber<List<DistrictBean>>() {
            @Override
            public void onCompleted() {
                // The area spinner becomes clickable whether the request succeeds or fails.
                mFilter.setSpinnerClickArea(true);
            }

            @Override
            public void onError(Throwable e) {
                mFilter.setSpinnerClickArea(true);
                // The error state lets onClickErrorState retry; it retries this method while the
                // area data is not loaded.
                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
            }

            @Override
            public void onNext(List<DistrictBean> districtList) {
                List<CommonCodeItemBean> list = TeacherHelper.tranfer4Area(districtList);
                // The listener is removed while the spinner is filled so that loading the entries
                // does not fire refreshData. It is then put back, and refreshData runs once
                // explicitly.
                mFilter.setOnSpinnerSelectListener(null);
                mFilter.setDataArea(list);
                mFilter.setOnSpinnerSelectListener(() -> refreshData());
                refreshData();
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new TeacherInfoAdapter(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        mAdapter.setOnItemClickListener(new TeacherInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(IteacherInfo item) {
                // Opens the detail screen for the tapped teacher by id.
                Intent intent = TeacherDetailActivity.getIntent(TeacherResearchActivity.this, item.getId());
                startActivity(intent);
            }
        });
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d(TAG, "onRefresh..");
                refreshData();
            }
        });
        mBinding.recyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                // Restores the adapter's default footer when the user scrolls up.
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int visibleTotalCount) {
                Log.d(TAG, "onLastItemVisible..");
                // Paging: the offset is the number of rows already loaded. For example, with 20
                // rows shown the next request asks for offset 20; it is skipped if a load is still
                // running.
                loadData(mAdapter.getRealItemCount());
            }
        });
    }

    private void refreshData() {
        // Runs before loadData so that a course change has already reset mSimpleKnowledgeBean when
        // loadData reads kp. LOADING is set after the request starts; the response arrives later
        // on the main thread and replaces that state with FINISHED or ERROR.
        showKnowledgeFilter();
        loadData(0);
        mAdapter.notifyDataSetChanged();
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
    }

    /**
     * Resets the knowledge selection, keyword and cache only when the course changes or is
     * cleared. Switching from course A to B resets them, while reselecting the current course
     * keeps them.
     */
    private void showKnowledgeFilter() {
        if (!TextUtils.isEmpty(mFilter.getSelectedCourseCode())) {
            mBinding.knowledgeLayout.setVisibility(View.VISIBLE);
            if (!mFilter.getSelectedCourseCode().equals(mLastSelectedCourse)) {
                mSimpleKnowledgeCollection.clear();
                mKnowledgeSearchKeyword = "";
                mLastSelectedCourse = mFilter.getSelectedCourseCode();
                mSimpleKnowledgeBean.setCode("");
                mSimpleKnowledgeBean.setName(getString(R.string.slp_ot_search_knowledge_default_text));
                mBinding.selectedKnowledge.setText(mSimpleKnowledgeBean.getName());
            }
        } else {
            mBinding.knowledgeLayout.setVisibility(View.GONE);
            mSimpleKnowledgeCollection.clear();
            mKnowledgeSearchKeyword = "";
            mLastSelectedCourse = "";
            mSimpleKnowledgeBean.setCode("");
            mSimpleKnowledgeBean.setName(getString(R.string.slp_ot_search_knowledge_default_text));
            mBinding.selectedKnowledge.setText(mSimpleKnowledgeBean.getName());
        }
    }

    private void loadData(final int offset) {
        if (mIsRefreshData) {
            return;
        }
        // Cancels the current 180-second reminder count, since the list is being refreshed.
        displayTip = false;

        mIsRefreshData = true;
        // Spinners stay disabled during the request so the filters cannot change mid-load;
        // onCompleted or onError enables them again.
        mFilter.setSpinnerEnable(false);
        String subject = mFilter.getSelectedCourseCode();
        String grade = mFilter.getSelectedGradeCode();
        String area = mFilter.getSelectedAreaCode();
        String title = mFilter.getSelectedTitleCode();
        String gender = mFilter.getSelectedGenderCode();
        String honorary_title = mFilter.getSelectedHonoraryCode();
        OnlineTeacherService slpService = RequestClient.buildService(getApplicationContext(), OnlineTeacherService.class);

        String key = mSearchModel.getSearchText();
        String time = null;
        // When the switch is on, the selected date values are joined with commas and the trailing
        // comma is cut off. For example, values 1 and 3 give "1,3," and then "1,3". With no date
        // selected, all available dates are joined the same way.
        if (mSubscribeViewModel.isSubscribeFilterChecked.get()) {
            if (mSubscribeViewModel.selectedSubscribeDates != null && mSubscribeViewModel.selectedSubscribeDates.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (SubscribeDateBean item : mSubscribeViewModel.selectedSubscribeDates) {
                    stringBuffer.append(item.getValue());
                    stringBuffer.append(",");
                }
                // An empty buffer, meaning there are no dates, leaves time null.
                if (!TextUtils.isEmpty(stringBuffer)) {
                    time = stringBuffer.toString().substring(0, stringBuffer.length() - 1);
                }
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                for (SubscribeDateBean item : mSubscribeViewModel.allSubscribeDates) {
                    stringBuffer.append(item.getValue());
                    stringBuffer.append(",");
                }
                if (!TextUtils.isEmpty(stringBuffer)) {
                    time = stringBuffer.toString().substring(0, stringBuffer.length() - 1);
                }
            }
        }
        String kp = mSimpleKnowledgeBean != null ? mSimpleKnowledgeBean.getCode() : "";
        // Sends every filter value plus the paging offset to the double-teacher service host.
        Observable<OnlineTeacherInfo> observable = RequestClient.buildDoubleTeacherService(AppFactoryUtils.getGaojjDoubleTeacherServerHost(), OnlineTeacherService.class)
                .teacherSearch(kp, time, key, subject, grade, area, title, gender, honorary_title, offset);
        Subscriber<OnlineTeacherInfo> onlineTeacherInfoSubscriber = new Subscriber<OnlineTeacherInfo>() {
            @Override
            public void onCompleted() {
                mIsRefreshData = false;
                mFilter.setSpinnerEnable(true);
            }

            @Override
            public void onError(Throwable e) {
                mIsRefreshData = false;
                mFilter.setSpinnerEnable(true);
                // A failed first page shows the full error state. A failed later page keeps the
                // rows and only shows a toast: the network-off text, or the message mapped from
                // the error code.
                if (offset == 0) {
                    mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                } else {
                    if (!SlpNetworkManager.isNetwrokEnable(mContext)) {
                        Toast.makeText(mContext, com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
                    } else {
                        String code = SdpErrorCodeUtil.getSdpNativeCode(e);
                        Toast.makeText(mContext, ErrorMsgUtil.getMessageResId(code), Toast.LENGTH_SHORT).show();
                    }
                }
                mAdapter.removeFooterView();
            }

            @Override
            public void onNext(OnlineTeacherInfo learningInfoBean) {
                // FINISHED is set before binding because bindingData may still switch it to EMPTY.
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                bindingData(offset, learningInfoBean);
            }
        };
        // Added to the composite so onDestroy can cancel it while it is pending.
        mCompositeSubscription.add(onlineTeacherInfoSubscriber);
        // The request runs on the io scheduler, and the callbacks run on the main thread because
        // they touch views.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onlineTeacherInfoSubscriber);
    }

    private void bindingData(int offset, OnlineTeacherInfo learningInfoBean) {
        // Offset 0 means a fresh first page, so the old rows are dropped.
        if (offset == 0) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }
        int prePosition = 0;
        List<IteacherInfo> rencentExploreBeanList = new ArrayList<>();
        if (learningInfoBean != null && learningInfoBean.getItems() != null) {
            for (OnlineTeacherInfoBean bean : learningInfoBean.getItems()) {
                rencentExploreBeanList.add(bean);
            }
        }

        mAdapter.add(rencentExploreBeanList);
        // The inserted range starts at the offset. For example, offset 20 with 10 new items
        // notifies positions 20 to 29.
        prePosition = offset;
        mAdapter.notifyItemRangeInserted(prePosition, rencentExploreBeanList.size());
        mAdapter.removeFooterView();
        int dataSize = rencentExploreBeanList.size();
        // An empty first page shows the empty state, and an empty later page shows a no-more-data
        // toast.
        if (offset == 0) {
            if (dataSize == 0) {
                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            }
        } else {
            if (dataSize == 0) {
                Toast.makeText(this, R.string.slp_student_no_more_data, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onClickKnowledge(View view) {
        // Passes the current course, keyword and cached collections so the picker can restore its
        // earlier state.
        SearchKnowledgeActivity.launchForResult(this, REQUEST_CODE_GET_KNOWLEDGE,
                mLastSelectedCourse, mKnowledgeSearchKeyword, mSimpleKnowledgeCollection);
    }

    /**
     * Keeps its previous value when a non-cancelled REQUEST_CODE result has null data.
     */
    private boolean hasAnotherApp;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_GET_KNOWLEDGE:
                    mKnowledgeSearchKeyword = data.getStringExtra("arg_key_search_keyword");
                    SearchKnowledgeActivity.SimpleKnowledgeBean bean = (SearchKnowledgeActivity.SimpleKnowledgeBean) data.getSerializableExtra("arg_key_selected_knowledge");
                    // The picked values are copied into the existing bean rather than replacing
                    // it, because showKnowledgeFilter and loadData share this instance.
                    mSimpleKnowledgeBean.setCode(bean.getCode());
                    mSimpleKnowledgeBean.setName(bean.getName());
                    mBinding.selectedKnowledge.setText(mSimpleKnowledgeBean.getName());
                    mSimpleKnowledgeCollection.clear();
                    mSimpleKnowledgeCollection.addAll((List<SearchKnowledgeActivity.SimpleKnowledgeCollection>) data.getSerializableExtra("arg_key_knowledge_cache"));
                    mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
                    // The course is unchanged at this point, so showKnowledgeFilter keeps the new
                    // selection, and the list reloads with the new kp.
                    refreshData();
                    break;
                default:
                    break;
            }
        }

        // Checked whatever the result code. A cancelled result counts as true; otherwise the
        // boolean extra is read, defaulting to false. When the flag is false, the download URL is
        // read, the progress overlay is hidden and the download dialog is shown. When it is true,
        // only the overlay is hidden.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_CANCELED) {
                hasAnotherApp = true;
            } else {
                if (data != null) {
                    hasAnotherApp = data.getBooleanExtra("key_start_apk_result", false);
                }
            }

            if (!hasAnotherApp) {
                if (data != null) {
                    mDownloadUrl = data.getStringExtra("KEY_START_APK_RESULT_DOWNLOAD");
                }

                mProgressLayout.setVisibility(View.GONE);
                showDownloadDialog();
            } else {
                if (mProgressLayout.getVisibility() == View.VISIBLE) {
                    mProgressLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClickErrorState(View view) {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        if (!mFilter.isAreaDataLoaded()) {
            loadAreaNew();
        } else {
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ten-second loop and cancels pending search requests so their callbacks no
        // longer touch this activity's views.
        mCreateThread.interrupt();
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * The positive button opens mDownloadUrl with a VIEW intent, and the negative button only
     * closes the dialog.
     */
    public void showDownloadDialog() {
        new SlpAlertDialog.Builder(this)
                .setTitle(R.string.slp_sdk_view_dialog_prompt_title)
                .setMessage(R.string.slp_dt_ot_app_not_installed)
                .setNegativeButton(R.string.slp_sdk_view_cancel, null)
                .setPositiveButton(R.string.slp_dt_ot_goto_download_app, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri url = Uri.parse(mDownloadUrl);
                        intent.setData(url);
                        startActivity(intent);
                    }
                })
                .create()
                .show();
    }

}
