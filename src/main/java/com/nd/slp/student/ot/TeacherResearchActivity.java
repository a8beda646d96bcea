/*
 * Drives a teacher search screen: it builds the title bar, search bar, filter spinners and a paged
 * list, then fetches matching teachers from the online teacher service. Typing in the search box,
 * changing a spinner, pulling to refresh and retrying from the error view all go through
 * refreshData, which asks for the first page. Scrolling to the last row asks loadData for the next
 * page, using the adapter's real item count as the offset. Results come back on the main thread
 * into bindingData, which fills the adapter and sets the shared loading state. The district list
 * feeding the area spinner is loaded separately and reloaded on each refresh until the filter
 * reports it as loaded.
 */
package com.nd.slp.student.ot;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.slp.student.ot.adapter.TeacherInfoAdapter;
import com.nd.slp.student.ot.databinding.SlpStudentActivitySearchTeacherBinding;
import com.nd.slp.student.ot.network.OnlineTeacherService;
import com.nd.slp.student.ot.network.bean.DistrictBean;
import com.nd.slp.student.ot.network.bean.IteacherInfo;
import com.nd.slp.student.ot.network.bean.OnlineTeacherInfo;
import com.nd.slp.student.ot.network.bean.OnlineTeacherInfoBean;
import com.nd.slp.student.ot.newly.helper.TeacherHelper;
import com.nd.slp.student.ot.view.TeacherSearchFilter;
import com.nd.slp.student.study.util.ErrorMsgUtil;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * @描述：教师搜索
 */

public class TeacherResearchActivity extends BaseBindingActivity{

    private static final String TAG = TeacherResearchActivity.class.getSimpleName();

    /**
     * Holds the application context, not the activity. The request callbacks use it to check the
     * network and show toasts.
     */
    private Context mContext;
    private SlpStudentActivitySearchTeacherBinding mBinding;
    private TeacherInfoAdapter mAdapter;
    private TeacherSearchFilter mFilter;
    private CommonSearchModel mSearchModel;
    /**
     * Holds the search subscriber in flight so a new first-page request can cancel it and
     * onDestroy can drop it. Once unsubscribed, RxJava unsubscribes any subscriber added later
     * straight away.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * 防止重复请求
     */
    private boolean mIsRefreshData = false;

    /**
     * One state object is shared by the binding, the state view stub, refreshData, the request
     * callbacks and bindingData. Whichever of them writes last decides which view is shown.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();

        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_student_activity_search_teacher);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        // The state must be bound before the stub is set up, so the loading, error and empty views
        // track mCommonLoadingState.
        mBinding.setLoadingState(mCommonLoadingState);
        setState(mBinding.stateViewStub, mCommonLoadingState);


        CommonTitleBar commonTitleBar = new CommonTitleBar(this.getResources(), R.string.online_teacher_research_teacher);
        setTitleBar(mBinding.titleViewStub, commonTitleBar);

        mSearchModel = new CommonSearchModel();
        setSearchBar(mBinding.searchViewStub, mSearchModel);

        mFilter = new TeacherSearchFilter(this);
        // Any spinner selection restarts the search from offset 0 with the new filter codes.
        mFilter.setOnSpinnerSelectListener(() -> refreshData());

        initRecyclerView();

        // The district request and the first search run in parallel. The area spinner may stay
        // empty until loadAreaNew's onNext fills it.
        loadAreaNew();
        refreshData();
    }

    /**
     * Each text change starts a fresh first-page search. Any request still pending is cancelled
     * inside loadData.
     */
    @Override
    public void onSearchTextChanged(Editable s) {
        refreshData();
    }

    /**
     * 地市
     */
    private void loadAreaNew(){
        // The district code passed here is fixed, so the area choices do not depend on anything
        // the user picks.
        final Observable<List<DistrictBean>> typeObservable =
                RequestClient.buildService(getApplicationContext(),OnlineTeacherService.class).getDistrictNew("110100")
                ;

        // The area spinner is made clickable whether the load succeeds or fails. On failure its
        // data stays unset, so the next refreshData tries again.
        RequestClient.ioToMainThread(typeObservable,new Subscriber<List<DistrictBean>>(){

            @Override
            public void onCompleted() {
                mFilter.setSpinnerClickArea(true);
            }

            @Override
            public void onError(Throwable e) {
                mFilter.setSpinnerClickArea(true);
            }

            @Override
            public void onNext(List<DistrictBean> districtBeen) {
                // TeacherHelper converts district beans into the common code items the filter
                // spinner displays.
                List<CommonCodeItemBean> list = TeacherHelper.tranfer4Area(districtBeen);
                mFilter.setDataArea(list);
            }
        });
    }

    private void initRecyclerView(){
        mAdapter = new TeacherInfoAdapter(getApplicationContext());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        mAdapter.setOnItemClickListener(teacher ->  {
            Intent intent = TeacherDetailActivity.getIntent(TeacherResearchActivity.this,
                    teacher.getId());
            startActivity(intent);
        });
        mBinding.recyclerView.setAdapter(mAdapter);

        // Pull-to-refresh uses the same path as a new search, replacing the list from offset 0.
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
            Log.i(TAG, "onRefresh..");
            refreshData();
        });

        // 上拉加载
        mBinding.recyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                // Scrolling up puts back the default footer, which removeFooterView takes away
                // after each load or error.
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int lastItemPosition) {
                Log.i(TAG, "onLastItemVisible..");
                // The offset is the number of loaded teachers, so 20 rows loaded asks for results
                // starting at 20. If a request is still running, loadData ignores this call.
                loadData(mAdapter.getRealItemCount());
            }
        });

    }

    /**
     * 刷新重新加载数据
     */
    private void refreshData(){
        if (!mFilter.isAreaDataLoaded()){
            loadAreaNew();
        }
        // This fetches the first page for the current filters and search text. A request that is
        // still pending is cancelled first.
        loadData(0);
        // The adapter is refreshed and LOADING is shown before any result arrives. bindingData
        // clears the old rows only when the first page comes back.
        mAdapter.notifyDataSetChanged();
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
    }

    /**
     * Only one search request runs at a time; a first-page call made while one is pending cancels
     * it, while a later-page call is dropped. The flag is cleared only in onCompleted or
     * onError, and the filter spinners stay disabled until then.
     */
    private void loadData(final int offset){
        if (mIsRefreshData){
            if (offset != 0){
                return;
            }
            // Unsubscribing the old subscriber stops its callbacks, so its late results cannot be
            // merged into the new search.
            mCompositeSubscription.clear();
        }
        mIsRefreshData = true;
        mFilter.setSpinnerEnable(false);

        // Every filter code is read at request time, so the request uses whatever the spinners
        // show now.
        String subject = mFilter.getSelectedCourseCode();
        String stage = mFilter.getSelectedGradeCode();
        String area  = mFilter.getSelectedAreaCode();
        String title  = mFilter.getSelectedTitleCode();
        String gender = mFilter.getSelectedGenderCode();
        String honorary =  mFilter.getSelectedHonoraryCode();

        OnlineTeacherService service = RequestClient.buildService(getApplicationContext(),OnlineTeacherService.class);
        String searchWord = mSearchModel.getSearchText();
        final Observable<OnlineTeacherInfo> typeObservable = service.teacherSearch(searchWord, subject,stage,area,title,gender,honorary,offset);

        final Subscriber<OnlineTeacherInfo> subscriber = new Subscriber<OnlineTeacherInfo>() {
            @Override
            public void onCompleted() {
                // The flag is cleared and the spinners re-enabled only here or in onError, so the
                // next page can be requested after this point.
                mIsRefreshData = false;
                mFilter.setSpinnerEnable(true);
            }

            @Override
            public void onError(Throwable e) {
                mIsRefreshData = false;
                mFilter.setSpinnerEnable(true);

                // A failed first page switches the whole screen to the error view, whose retry
                // goes through onClickErrorState. A failed later page keeps the rows already shown
                // and only shows a toast, picking a no-network message when the network is off.
                if (offset == 0) {
                    mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                }else {
                    if (!SlpNetworkManager.isNetwrokEnable(mContext)) {
                        //无网络提示
                        Toast.makeText(mContext, com.nd.sdp.slp.sdk.view.R.string.network_invalid, Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(mContext, ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)), Toast.LENGTH_SHORT).show();
                    }

                }
                mAdapter.removeFooterView();
            }

            @Override
            public void onNext(OnlineTeacherInfo onlineTeacherInfo) {
                // FINISHED is set before binding, so bindingData can still override it with EMPTY
                // when the first page has no items.
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                bindingData(offset, onlineTeacherInfo);
            }
        };
        // The subscriber is registered before subscribing, so a clear from the next first-page
        // call reaches it even if no result has arrived yet.
        mCompositeSubscription.add(subscriber);

        // The request runs on the IO scheduler, and all callbacks, including the adapter and UI
        // updates, run on the main thread.
        typeObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Merges one page into the adapter. A first page replaces the list; later pages are appended
     * at their offset.
     */
    private void bindingData(int offset, OnlineTeacherInfo data){
        if (offset == 0){
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }
        List<IteacherInfo> teacherList = new ArrayList<>();
        // A null response or null item list counts as an empty page.
        if (data != null && data.getItems() != null){
            for (OnlineTeacherInfoBean teacherBean : (data.getItems())){
                teacherList.add(teacherBean);
            }
        }
        mAdapter.add(teacherList);
        // The inserted range starts at the request offset. With 20 rows and 10 new ones, rows 20
        // to 29 are reported as inserted.
        mAdapter.notifyItemRangeInserted(offset, teacherList.size());
        mAdapter.removeFooterView();

        int size = teacherList.size();

        // An empty first page shows the empty view. An empty later page leaves the list as it is
        // and shows a no-more-data toast.
        if (offset == 0) {
            if (size == 0) {
                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            }

        } else {
            if (size == 0) {
                Toast.makeText(this, R.string.slp_student_no_more_data, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClickErrorState(View view) {
        // refreshData also sets LOADING, after starting the request, so this earlier call only
        // makes the switch from the error view happen sooner.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is unsubscribed only if it is not already, ending any pending search
        // when the activity goes away.
        if (!mCompositeSubscription.isUnsubscribed()){
            mCompositeSubscription.unsubscribe();
        }

    }

}
