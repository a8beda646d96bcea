/*
 * Shows a paged, filterable list of live classrooms and keeps each row in step with its detail
 * screen. loadData requests one page for the current search text, course, status and grade at a
 * given offset, and setViewModel either replaces the list (offset 0) or appends to it while
 * updating the shared loading state. Offset 0 is used on start, on retry, on search edits and on
 * filter changes. Reaching the last visible row asks for the next page at the adapter's real item
 * count. Tapping a row remembers its model and opens the detail screen for a result, whose
 * returned bean is copied back into that row.
 */
package com.nd.slp.student.study;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.DividerGridItemDecoration;
import com.nd.slp.student.study.adapter.LiveClassroomAdapter;
import com.nd.slp.student.study.databinding.SlpActivityLiveClassroomBinding;
import com.nd.slp.student.study.network.StudyRequestService;
import com.nd.slp.student.study.network.bean.LiveClassroomItemBean;
import com.nd.slp.student.study.network.bean.LiveClassroomsBean;
import com.nd.slp.student.study.util.ErrorMsgUtil;
import com.nd.slp.student.study.vm.LiveApplyStatusModel;
import com.nd.slp.student.study.vm.LiveClassroomItemModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*  直播课堂 */
public class LiveClassroomActivity extends BaseBindingActivity {

    /**
     * Page size sent with every request; after one full page of 10 rows, the next request starts
     * at offset 10.
     */
    private static final int ROWS_PER_LOADING = 10; // 每次请求课堂数

    private SlpActivityLiveClassroomBinding mBinding;

    /**
     * Bound to both the layout and the state view, so each setState here switches what the screen
     * shows; loads set LOADING first and the callbacks end in ERROR, EMPTY or FINISHED.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState(); // 拉取数据状态
    private final List<LiveClassroomItemModel> mData = new ArrayList<>(); // 直播课堂列表数据源

    private LiveClassroomAdapter mAdapter;

    private CommonSearchModel mSearchModel;

    private CommonCodeModel mCommonCodeModel;
    private LiveApplyStatusModel mLiveApplyStatusModel;

    private StudyRequestService mRequestService;

    private String mSelectedCourse;
    private String mSelectedStatus;
    private String mSelectedGrade;

    /**
     * Kept so the detail screen's result can be written into the right row; each new click
     * overwrites it.
     */
    private LiveClassroomItemModel mSelectedItemModel; // 当前被点击的课堂

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_activity_live_classroom);
        mBinding.setActivity(this);
        mBinding.setLoadingState(mCommonLoadingState);

        mCommonCodeModel = new CommonCodeModel(getResources());
        mBinding.setCommonCodeModel(mCommonCodeModel);

        setTitleBar(mBinding.titleViewStub, R.string.slp_live_classroom_title);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        mSearchModel = new CommonSearchModel();
        setSearchBar(mBinding.searchViewStub, mSearchModel);

        mLiveApplyStatusModel = new LiveApplyStatusModel(getResources());
        mBinding.setLiveApplyStatusModel(mLiveApplyStatusModel);

        mRequestService = RequestClient.buildService(getApplicationContext(), StudyRequestService.class);

        mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.myRecyclerView.addItemDecoration(
                new DividerGridItemDecoration(this, com.nd.slp.student.baselibrary.R.drawable.slp_divider_item));
        mAdapter = new LiveClassroomAdapter(mData);
        // Records the tapped row before launching so onActivityResult knows which row to update;
        // request code 0 is not checked on return.
        mAdapter.setOnItemClickListener((v, item) -> {
            mSelectedItemModel = item;
            startActivityForResult(LiveClassroomDetailActivity
                    .getIntent(LiveClassroomActivity.this, item.getItemBean()), 0);
        });
        mBinding.myRecyclerView.setAdapter(mAdapter);
        mBinding.myRecyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int lastItemPosition) {
                Log.i(TAG, "onLastItemVisible..");
                // The next page begins after the rows already loaded, e.g. 20 loaded rows give
                // offset 20.
                loadData(mAdapter.getRealItemCount());
            }
        });
        // The grade filter starts at the first grade for the user's stage. Course and status stay
        // null until their selectors call back.
        mSelectedGrade = mCommonCodeModel.getAllGradesByUserStage().get(0).getCode();
        // 加载数据
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        // Offset 0 makes setViewModel clear the list before filling it.
        loadData(0);
    }

    /* 从详情页面返回时，手动更新当前条目的状态 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is examined; RESULT_OK means the detail screen put its refreshed
        // bean into data.
        switch (resultCode) {
            case RESULT_OK:
                if (mSelectedItemModel != null) {
                    LiveClassroomItemBean newItemBean =
                            (LiveClassroomItemBean) data.getSerializableExtra(LiveClassroomDetailActivity.KEY_CLASSROOM_ITEM_BEAN);
                    // Copies the same eight fields the detail screen refreshes into the row's
                    // existing bean, then notifyChange makes the bound row re-read them.
                    mSelectedItemModel.getItemBean().setApply_count(newItemBean.getApply_count());
                    mSelectedItemModel.getItemBean().setApply_state(newItemBean.getApply_state());
                    mSelectedItemModel.getItemBean().setLesson_state(newItemBean.getLesson_state());

                    mSelectedItemModel.getItemBean().setDuration(newItemBean.getDuration());
                    mSelectedItemModel.getItemBean().setEnd_date(newItemBean.getEnd_date());
                    mSelectedItemModel.getItemBean().setStart_date(newItemBean.getStart_date());
                    mSelectedItemModel.getItemBean().setSynopsis(newItemBean.getSynopsis());
                    mSelectedItemModel.getItemBean().setTitle(newItemBean.getTitle());

                    mSelectedItemModel.notifyChange();
                }
                break;
            case RESULT_CANCELED:
                // nothing changed!
                break;
            default:break;
        }
    }

    /**
     * The request runs on the io scheduler and its outcome is handled on the main thread, where
     * the list, adapter and loading state are touched. The search text is trimmed, so "a " and "a"
     * send the same query.
     */
    private void loadData(int offset) {
        Observable<LiveClassroomsBean> observable = mRequestService.getClassrooms(
                mSearchModel.getSearchText().trim(), mSelectedCourse, mSelectedStatus, mSelectedGrade, offset, ROWS_PER_LOADING);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveClassroomsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including one for a later page, empties the whole list and
                        // shows the error state. The toast reports lost connectivity when the
                        // network is off, and otherwise shows a message mapped from the server's
                        // native error code.
                        mData.clear();
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        if (!SlpNetworkManager.isNetwrokEnable(LiveClassroomActivity.this)) {
                            showToast(R.string.network_invalid);
                        } else {
                            showToast(
                                    ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                        }

                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(LiveClassroomsBean classroomsBean) {
                        setViewModel(offset, classroomsBean);
                    }
                });
    }

    /**
     * Example: offset 0 with 3 items clears the list, adds 3 rows and notifies insertion at 0..2.
     * Offset 10 with no items keeps the 10 rows, shows the no-more-data toast and notifies an
     * empty range.
     */
    private void setViewModel(int offset, LiveClassroomsBean classroomsBean) {
        if (offset == 0) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }

        if (offset == 0 && classroomsBean.getItems().isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        } else if (offset > 0 && classroomsBean.getItems().isEmpty()) {
            Toast.makeText(this, R.string.slp_no_more_data, Toast.LENGTH_SHORT).show();
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        } else {
            for (LiveClassroomItemBean itemBean : classroomsBean.getItems()) {
                LiveClassroomItemModel itemModel = new LiveClassroomItemModel(itemBean,
                        mCommonCodeModel.getAvailableCourses(),
                        mCommonCodeModel.getGrades4Period(),
                        mCommonCodeModel.getAllSubscribeStatus());
                mData.add(itemModel);
            }
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        }
        // Insertion starts at offset. This matches the list size for page loads, and for fresh
        // loads after the clear above.
        mAdapter.notifyItemRangeInserted(offset, classroomsBean.getItems().size());
        mAdapter.removeFooterView();
    }

    /**
     * Retrying from the error view restarts at the first page with the loading state shown.
     */
    @Override
    public void onClickErrorState(View view) {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }

    @Override
    public void onSearchTextChanged(Editable s) {
        // Reloads only when the box is empty or holds a non-space character. For example, "  "
        // does nothing, while "" or "a " reloads.
        if (TextUtils.isEmpty(s.toString()) || !TextUtils.isEmpty(s.toString().trim())) { // 空字符串或者 非空格字符串
            loadData(0);
        }
    }

    /**
     * The first call for a selector only tags it as initialised and records the code, without
     * reloading; every later selection reloads from offset 0. The grade and status selectors below
     * follow the same pattern.
     */
    public void onCourseSelected(AdapterView<?> parent, View view, int position) {
        mSelectedCourse = mCommonCodeModel.getAvailableCourses().get(position).getCode();
        if (parent.getTag(com.nd.slp.student.baselibrary.R.id.tag_view_init) == null) {
            parent.setTag(com.nd.slp.student.baselibrary.R.id.tag_view_init, new Object());
        } else {
            loadData(0);
        }
    }

    public void onGradeSelected(AdapterView<?> parent, View view, int position) {

        mSelectedGrade = mCommonCodeModel.getAllGradesByUserStage().get(position).getCode();
        if (parent.getTag(com.nd.slp.student.baselibrary.R.id.tag_view_init) == null) {
            parent.setTag(com.nd.slp.student.baselibrary.R.id.tag_view_init, new Object());
        } else {
            loadData(0);
        }
    }

    public void onStatusSelected(AdapterView<?> parent, View view, int position) {
        // Status codes come from the apply-status model, not the common code model.
        mSelectedStatus = mLiveApplyStatusModel.getCodes().get(position);
        if (parent.getTag(com.nd.slp.student.baselibrary.R.id.tag_view_init) == null) {
            parent.setTag(com.nd.slp.student.baselibrary.R.id.tag_view_init, new Object());
        } else {
            loadData(0);
        }
    }

}
