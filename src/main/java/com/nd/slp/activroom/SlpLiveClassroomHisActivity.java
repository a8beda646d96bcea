/*
 * Lists a student's past live lessons page by page, filtered by course, search text and date
 * range, and opens a lesson's details when a row is tapped. Create, pull-to-refresh, error retry,
 * course selection, search edits, a date-picker result and clearing the range all reload from
 * offset 0, while reaching the last visible item asks for the next page at the adapter's current
 * row count. loadData runs each request on an IO thread and hands the response to setViewModel on
 * the main thread. setViewModel fills mData, the list the adapter renders, and moves the shared
 * loading state between LOADING, EMPTY, FINISHED and ERROR. Pending requests are held in one
 * CompositeSubscription and dropped in onDestroy.
 */
package com.nd.slp.activroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.view.MultiDatePickerActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.slp.activroom.adapter.LiveClassroomHisAdapter;
import com.nd.slp.activroom.databinding.SlpArActivityClassroomHisBinding;
import com.nd.slp.activroom.fragment.RecycleViewDivider;
import com.nd.slp.activroom.model.LiveApplyStatusModel;
import com.nd.slp.activroom.model.LiveClassroomItemModel;
import com.nd.slp.activroom.network.ActivroomService;
import com.nd.slp.activroom.network.bean.LiveClassroomItemBean;
import com.nd.slp.activroom.network.bean.LiveClassroomsBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SlpLiveClassroomHisActivity extends BaseBindingActivity {
    private static final String TAG = SlpLiveClassroomHisActivity.class.getSimpleName();

    /**
     * Page size sent with each request; the next offset comes from the adapter, so when it reports
     * 20 real rows the next request starts at 20.
     */
    private static final int ROWS_PER_LOADING = 10;
    private static final int REQUEST_CODE_DATE_PICKER = 1;

    /**
     * Shared by the binding, the state view and every load; each load sets LOADING, and
     * setViewModel or onError replaces it.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    private SlpArActivityClassroomHisBinding mBinding;
    private LiveApplyStatusModel mLiveApplyStatusModel;
    private CommonCodeModel mCommonCodeModel;
    private LiveClassroomHisAdapter mAdapter;
    private CommonSearchModel mSearchModel = new CommonSearchModel();

    /**
     * Rows rendered by the adapter, which receives this list in initRcv; it is changed only in
     * main-thread callbacks, and each change is followed by an adapter notify call.
     */
    private final List<LiveClassroomItemModel> mData = new ArrayList<>();

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Course code sent with each request; null until onCourseSelected first runs.
     */
    private String mSelectedCourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_ar_activity_classroom_his);

        mLiveApplyStatusModel = new LiveApplyStatusModel(getResources());
        mBinding.setModel(mLiveApplyStatusModel);

        mBinding.setActivity(this);

        mBinding.setLoadingState(mCommonLoadingState);
        mCommonCodeModel = new CommonCodeModel(getResources());
        mBinding.setCommonCodeModel(mCommonCodeModel);

        setTitleBar(mBinding.titleViewStub, R.string.slp_his_record);

        mSearchModel.bizType.set(Constants.BIZ_TYPE_LIVE_CLASS);
        setState(mBinding.stateViewStub, mCommonLoadingState);
        mSearchModel.setHintString(R.string.slp_live_search_tip);
        setSearchBar(mBinding.searchViewStub, mSearchModel);

        initRcv();

        // LOADING is set before the first fetch so the state view shows progress until a response
        // or error arrives.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }


    // UI Events
    private void initRcv() {
        final RecyclerViewExt recyclerView = mBinding.recyclerView;

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 20, android.R.color.transparent);
        recyclerView.addItemDecoration(divider);

        mAdapter = new LiveClassroomHisAdapter(mData);
        mAdapter.setOnItemClickListener((view, model) -> {
            Intent intent = LiveCourseDetailsActivity.getIntent(SlpLiveClassroomHisActivity.this,
                    model.getItemBean().getLive_lesson_id(), true);
            startActivity(intent);
        });
        recyclerView.setAdapter(mAdapter);

        recyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                // Scrolling back up restores the default footer, which setViewModel removes after
                // every response.
                mAdapter.setDefaultFooterView();
            }
            @Override
            public void onLastItemVisible(int paramAnonymousInt) {
                Log.d(TAG, "onLastItemVisible..");
                mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
                // The offset is the adapter's real item count, so with 10 rows shown the next
                // request asks from offset 10 and setViewModel appends instead of clearing.
                loadData(mAdapter.getRealItemCount());
            }
        });

        SwipeRefreshLayout refreshLayout = mBinding.swipyrefreshlayout;
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
                loadData(0);
            }
        });
    }

    /**
     * The position indexes getAllCourses(); the course code is stored before the init check, so
     * even the skipped first callback sets the course that later requests send.
     */
    public void onCourseSelected(AdapterView<?> parent, View view, int position) {
        CommonCodeItemBean courseType = mCommonCodeModel.getAllCourses().get(position);
        mSelectedCourse = courseType.getCode();

        // The first selection callback comes from the spinner's initialisation and is skipped
        if (parent.getTag(R.id.tag_view_init) == null) {
            // Any non-null tag marks the spinner as initialised, so every later selection reloads
            // from offset 0.
            parent.setTag(R.id.tag_view_init, new Object());
            return;
        }
        loadData(0);
    }

    // Data Logic

    private void loadData(final int pos) {
        // Requests at most ROWS_PER_LOADING lessons starting at offset pos, filtered by the
        // selected course, the trimmed search text and the current date range; the call runs on an
        // IO thread and its callbacks on the main thread, where they may touch views and mData.
        Subscription subscription = RequestClient.buildDoubleTeacherService(AppFactoryUtils.getGaojjDoubleTeacherServerHost(), ActivroomService.class)
                .getLiveLessons("STUDENT", "", mSelectedCourse, mSearchModel.getSearchText().trim(),"", true,
                        mLiveApplyStatusModel.getStartDate(), mLiveApplyStatusModel.getEndDate(),
                        ROWS_PER_LOADING, pos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveClassroomsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure on any page empties the whole list and shows the error state;
                        // the toast is the generic network message when the device is offline,
                        // otherwise a message chosen from the error's native code.
                        mData.clear();
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        if (!SlpNetworkManager.isNetwrokEnable(SlpLiveClassroomHisActivity.this)) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                             showToast(ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                        }
                        // Redraws the list after the direct clear above.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(LiveClassroomsBean response) {
                        setViewModel(pos, response);
                    }
                });
        // Registering the subscription lets onDestroy unsubscribe it, so a response that arrives
        // after the activity is gone is not delivered to these callbacks.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Applies one page: pos 0 means a fresh first page, so old rows are dropped first; any later
     * offset appends to what is shown.
     */
    private void setViewModel(int pos, LiveClassroomsBean beans) {
        if (pos == 0) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }

        // An empty first page shows the empty state, while an empty later page only toasts that
        // nothing more exists and keeps the rows already shown.
        if (pos == 0 && beans.getItems().isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        } else if (pos > 0 && beans.getItems().isEmpty()) {
            Toast.makeText(this, R.string.slp_activroom_no_more_data, Toast.LENGTH_SHORT).show();
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        } else {
            for (LiveClassroomItemBean itemBean : beans.getItems()) {
                // Each bean is wrapped, together with three lookup lists from mCommonCodeModel,
                // into a row model for the adapter.
                LiveClassroomItemModel viewModel = new LiveClassroomItemModel(itemBean,
                        mCommonCodeModel.getAvailableCourses(),
                        mCommonCodeModel.getGrades4Period(),
                        mCommonCodeModel.getAllSubscribeStatus());
                mData.add(viewModel);
            }
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        }
        // Reports the rows inserted starting at pos; for pos 10 and a full page, rows 10 to 19. The
        // footer is removed after every response.
        mAdapter.notifyItemRangeInserted(pos, beans.getItems().size());
        mAdapter.removeFooterView();
    }

    @Override
    public void onClickErrorState(View v) {
        // Retrying from the error state restarts at offset 0, since onError cleared every row.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }

    @Override
    public void onSearchTextChanged(Editable editable) {
        // Reloads when the text is empty or has a non-space character; whitespace-only text such
        // as "  " sends no request, while " a" reloads with the trimmed query "a".
        if (TextUtils.isEmpty(editable.toString()) || !TextUtils.isEmpty(editable.toString().trim())) {
            loadData(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes every pending request before teardown; clear() also leaves the composite
        // usable.
        mCompositeSubscription.clear();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful date-picker result carrying data changes the range; cancels and other
        // request codes go straight to super.
        if (REQUEST_CODE_DATE_PICKER == requestCode) {
            if (RESULT_OK == resultCode) {
                if (data != null) {
                    // These are the same extra keys onClickDateLabel sends the picker.
                    String startDate = data.getStringExtra("INTENT_KEY_START_DATE");
                    String endDate = data.getStringExtra("INTENT_KEY_END_DATE");
                    mLiveApplyStatusModel.setDateRange(startDate, endDate);
                    loadData(0);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void onClickDateLabel(View v) {
        // Hands the current range to the picker; its reply arrives in onActivityResult under
        // REQUEST_CODE_DATE_PICKER.
        Intent intent = new Intent(this, MultiDatePickerActivity.class);
        intent.putExtra("INTENT_KEY_START_DATE", mLiveApplyStatusModel.getStartDate());
        intent.putExtra("INTENT_KEY_END_DATE", mLiveApplyStatusModel.getEndDate());
        startActivityForResult(intent, REQUEST_CODE_DATE_PICKER);
    }

    public void onClickClearDateRange(View v) {
        // The cleared range reaches the server through getStartDate and getEndDate in the next
        // loadData, which restarts at offset 0.
        mLiveApplyStatusModel.setDateRange(null, null);
        loadData(0);
    }
}
