/*
 * Shows the user's resource play history as a paged list, filtered by a grid of course categories,
 * and lets the user delete selected records or all of them. onCreate builds the category grid and
 * wires up the list, then calls refreshData. refreshData clears the adapter and calls loadData at
 * offset 0, and reaching the last visible item calls loadData again with the adapter's record size
 * as the offset. Each page is merged with the records already shown and regrouped through
 * ResPlayHistoryHelper before the adapter is refilled. The title button switches the adapter
 * between two modes, and confirmed deletes send either a by-id or a delete-all request. Every
 * request joins one CompositeSubscription, which onDestroy unsubscribes.
 */
package com.nd.slp.res;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.slp.res.adapter.ResourceHistoryAdapter;
import com.nd.slp.res.databinding.SlpActivityResCenterHistoryBinding;
import com.nd.slp.res.helper.ResPlayHistoryHelper;
import com.nd.slp.res.listener.ResPlayHistoryItemListener;
import com.nd.slp.res.network.ResRequestService;
import com.nd.slp.res.network.bean.ResourcePlayBean;
import com.nd.slp.res.network.bean.ResourcePlayListBean;
import com.nd.slp.res.vm.ResPlayHistoryItemModel;
import com.nd.slp.res.vm.ResPlayHistoryModel;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Description :  资源播放历史页面Activity
 */
public class SlpResourceHistoryActivity extends BaseBindingActivity {
    private static final String TAG = SlpResourceHistoryActivity.class.getSimpleName();
    /**
     * Intent extra key. loadData reads it only when the NONE or SPECIS category is selected.
     */
    private static final String ARG_TEACH_COURSE_CODE = "teach_course_code";
    /**
     * Shared by the binding and the state view stub. loadData and the delete callbacks move it
     * between LOADING, FINISHED, ERROR and EMPTY.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /** DataBinding对象 */
    private SlpActivityResCenterHistoryBinding mBinding;
    /** ViewModel */
    private ResPlayHistoryModel mHistoryModel;
    /** 栏目列表 */
    private List<CommonCodeItemBean> mCourseItems;
    /** 列表适配器 */
    private ResourceHistoryAdapter mAdapter;
    /** Rx订阅对象 */
    private CompositeSubscription mCompositeSubscription;
    /** 删除时的加载Dialog */
    private Dialog mDeleteDialog;
    /**
     * Kept as a field so onClickTitleRight can swap the right-button text when the mode changes.
     */
    private CommonTitleBar mCommonTitleBar;
    /** 栏目View控件列表 */
    private final List<TextView> mCourseViews = new ArrayList<>();

    /**
     * A null or empty course code leaves the extra out, so getIntent().hasExtra in loadData is
     * false and the teach course code sent stays empty.
     */
    public static Intent getIntent(Context context, String courseCode) {
        Intent intent = new Intent(context, SlpResourceHistoryActivity.class);
        if (!TextUtils.isEmpty(courseCode)) {
            intent.putExtra(ARG_TEACH_COURSE_CODE, courseCode);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_activity_res_center_history);
        mBinding.setActivity(this);
        // Created before any request is made, because loadData and the delete methods add their
        // subscriptions to it.
        mCompositeSubscription = new CompositeSubscription();
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        mCommonTitleBar = new CommonTitleBar(getResources(), R.string.slp_res_history_to_record);
        mCommonTitleBar.setRightText(getResources(), R.string.slp_res_center_my_footprint_management_button);
        setTitleBar(mBinding.titleViewStub, mCommonTitleBar);
        mBinding.setLoadingState(mCommonLoadingState);
        setState(mBinding.stateViewStub, mCommonLoadingState);
        mHistoryModel = new ResPlayHistoryModel(getResources());
        UserInfoBiz userInfo = UserInfoBiz.getInstance();
        // The teacher role is set on the model here, and createCoursesLayout checks the same role
        // to choose which categories to add.
        if (userInfo.isMatchingRole("TEACHER")) {
            mHistoryModel.setRole("TEACHER");
        }
        mBinding.setModel(mHistoryModel);
        // The order matters. createCoursesLayout reads mHistoryModel's selected course code, so
        // the model must exist first. refreshData calls mAdapter.clear, so
        // initResourcePlayListView must run before it.
        createCoursesLayout();
        initResourcePlayListView();
        refreshData();
    }

    /**
     * 初始化列表组件
     */
    private void initResourcePlayListView() {
        mAdapter = new ResourceHistoryAdapter(mHistoryModel);
        mBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // Item taps go through mOnResPlayItemClickListener, which checks the adapter mode before
        // opening a detail page.
        mAdapter.setOnItemClickListener(mOnResPlayItemClickListener);
        mBinding.myRecyclerViewExt.setAdapter(mAdapter);
        mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d(TAG, "onRefresh..");
                // Pull-to-refresh drops all loaded pages and reloads from offset 0.
                refreshData();
            }
        });
        mBinding.myRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                // Scrolling up puts back the adapter's default footer, which each request callback
                // removes again.
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int lastVisibleItemPosition) {
                Log.d(TAG, "onLastItemVisible..");
                // The offset is the adapter's record size, so paging continues from what is
                // already held. For example, a record size of 10 requests 10 more records starting
                // at offset 10.
                loadData(mAdapter.getRecordSize());
            }
        });
    }

    /**
     * 刷新列表
     */
    private void refreshData() {
        // The clear is required because onNext appends the new page to whatever the adapter still
        // holds. Without it, a refresh would show the old records twice.
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        // Only a full refresh shows the LOADING state. Later pages keep the current list on
        // screen.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }

    /**
     * 加载资源列表的方法
     *  @param offset 偏移
     */
    private void loadData(final int offset) {
        // The pull-to-refresh spinner stops as soon as a request starts, so the state view and
        // footer are the only progress shown.
        mBinding.swipeRefreshLayout.setRefreshing(false);
        // Falls back to an empty string when the model, its selected item or that item's code is
        // missing.
        final String courseCode =
                (mHistoryModel == null || mHistoryModel.getSelectedCourseItem() == null || TextUtils.isEmpty(mHistoryModel.getSelectedCourseCode())) ? ""
                        : mHistoryModel.getSelectedCourseCode();
        String teachCourseCode = "";
        // A teach course code is sent only for the NONE and SPECIS categories, and only when the
        // activity was started with that extra.
        if ((courseCode.equals("NONE") || courseCode.equals("SPECIS")) && getIntent().hasExtra(ARG_TEACH_COURSE_CODE)) {
            teachCourseCode = getIntent().getStringExtra(ARG_TEACH_COURSE_CODE);
        }
        // Requests a page of 10 records from the given offset. The call runs on the IO scheduler
        // and results arrive on the main thread.
        Subscription sub = RequestClient.buildService(getApplicationContext(), ResRequestService.class)
                .getResourcePlayRecord(teachCourseCode, courseCode, offset, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResourcePlayListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error on the first page shows the full error state, whose click
                        // handler calls refreshData. An error on a later page only shows a toast
                        // and keeps the loaded list.
                        mAdapter.removeFooterView();
                        if (offset == 0) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            Toast.makeText(SlpResourceHistoryActivity.this, com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(ResourcePlayListBean playList) {
                        // A result of any size, including an empty one, ends the loading state
                        // before it is merged.
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        ArrayList<ResourcePlayBean> sourceBeans = new ArrayList<>();
                        // A null result or a null item list counts as an empty page.
                        List<ResourcePlayBean> resList = playList == null || playList.getItems() == null ? sourceBeans : playList.getItems();
                        // The current adapter rows are turned back into beans and the new page is
                        // appended after them, so transfer regroups the whole combined list. For
                        // example, 10 held and 10 new gives 20 beans.
                        List<ResourcePlayBean> resultList = ResPlayHistoryHelper.transferBack(mAdapter.getData());
                        resultList.addAll(resList);
                        int oldCount = mAdapter.getItemCount();
                        // transfer receives the current item models along with the combined beans,
                        // and its result replaces the adapter contents.
                        List<ResPlayHistoryItemModel> itemModels = ResPlayHistoryHelper.transfer(getApplicationContext(), mAdapter.getData(), resultList);
                        mAdapter.refreshData(itemModels);
                        int newCount = mAdapter.getItemCount();
                        // Rows before oldCount are rebuilt too, so the whole list is signalled.
                        // For example, 12 items before and 20 after redraws all 20 positions.
                        mAdapter.notifyDataSetChanged();
                        mAdapter.removeFooterView();
                        // The check is on the merged model list. An empty result at offset 0 shows
                        // EMPTY; at a later offset it shows a no-more-data toast.
                        if (itemModels.size() == 0) {
                            if (offset == 0) {
                                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.slp_sdk_common_loading_no_more_data, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
        // Added so onDestroy can cancel the request if it is still pending.
        mCompositeSubscription.add(sub);
    }

    /**
     * Tapping the empty state retries from the first page.
     */
    @Override
    public void onClickEmptyState(View v) {
        refreshData();
    }

    @Override
    public void onClickErrorState(View v) {
        // Tapping the error state retries from the first page, the same as the empty state.
        refreshData();
    }

    /**
     * 创建课程栏目列表
     */
    private void createCoursesLayout() {
        // The list always starts with three base entries (all, course and special), followed by
        // entries that depend on the role.
        mCourseItems = new ArrayList<>();
        // 添加基础栏目
        mCourseItems.add(new CommonCodeItemBean(getString(R.string.slp_rec_history_all), getString(R.string.slp_all_course_code)));
        mCourseItems.add(new CommonCodeItemBean(getString(R.string.slp_res_center_filter_category_course_text), "NONE"));
        mCourseItems.add(new CommonCodeItemBean(getString(R.string.slp_res_center_filter_special), "SPECIS"));
        // 添加非学科课程
        UserInfoBiz userInfo = UserInfoBiz.getInstance();
        // 教师资源分类
        if (userInfo.isMatchingRole("TEACHER")) {
            // Teachers get one extra category. Other users get three.
            mHistoryModel.setRole("TEACHER");
            mCourseItems.add(new CommonCodeItemBean(getString(R.string.slp_res_center_filter_category_no_course_tea_text), "TCHS"));
            // 非教师资源分类
        } else {

            mCourseItems.add(new CommonCodeItemBean(getString(R.string.slp_res_center_filter_category_no_course_stu_text), "STUS"));
            mCourseItems.add(new CommonCodeItemBean(getString(R.string.slp_res_center_filter_category_no_course_health_text), "PHYSICAL"));
            mCourseItems.add(new CommonCodeItemBean(getString(R.string.slp_res_center_filter_category_no_course_mental_text), "PSYCHOLOGY"));
        }

        // Lays the categories out in rows of 4. A teacher has 4 items, which makes one full row.
        // Other users have 6 items, which make one row of 4 and a second row of 2 plus 2 blank
        // fillers.
        final int spanCount = 4;
        TableRow row = null;
        TableLayout.LayoutParams rowLayoutParams = null;
        for (int i = 0; i < mCourseItems.size(); i++) {
            CommonCodeItemBean item = mCourseItems.get(i);
            // The column within the current row, from 0 to 3.
            int rowPos = i % spanCount;
            // A new row and new row params are created at every multiple of 4. Both are reused
            // until the row is added to the layout.
            if (rowPos == 0) {
                row = new TableRow(this);
                row.setWeightSum(spanCount);
                rowLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                rowLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_course_row_margin_bottom);
            }
            TextView itemView = (TextView) getLayoutInflater().inflate(R.layout.slp_res_center_filter_course_item, null);
            // Every cell gets its own listener instance, and each one reads the category code from
            // the clicked view's tag.
            itemView.setOnClickListener(new OnClickCourseListener());
            itemView.setText(item.getName());
            // The tag holds the category code, which OnClickCourseListener and the highlight loop
            // compare against.
            itemView.setTag(item.getCode());
            itemView.setGravity(Gravity.CENTER);

            // Highlights the cell whose code matches the model's selected course code, and leaves
            // the others normal.
            if (item.getCode().equals(mHistoryModel.getSelectedCourseCode())) {
                itemView.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
            } else {
                itemView.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
            }
            // The size is given in pixels because getDimensionPixelSize has already converted the
            // dimension.
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.slp_text_size_small));
            // Each cell has weight 1 against the row's weight sum of 4, so each one takes a
            // quarter of the width.
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen
                    .slp_res_center_filter_center_item_height), 1);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_course_item_margin_left);
            row.addView(itemView, params);
            // Only real category cells are tracked here. Filler cells are not, so the highlight
            // loop skips them.
            mCourseViews.add(itemView);
            // 如果是最后一格，并且不足一行时，使用空的文本控件填补空白格
            int blankCount = spanCount - rowPos;
            // A row is attached when its fourth cell is placed (blankCount is 1) or when the last
            // item is reached.
            if (blankCount == 1 || i == mCourseItems.size() - 1) {
                // Fills the rest of a short last row. For example, a last item at column 1 gives
                // blankCount 3, so 2 fillers are added.
                if (blankCount != 1 && i == mCourseItems.size() - 1) {
                    for (int j = 0; j < blankCount - 1; j++) {
                        // The fillers share the cell params, so every column keeps an equal width.
                        row.addView(new TextView(SlpResourceHistoryActivity.this), params);
                    }
                }
                mBinding.resHistoryCourseLayout.addView(row, rowLayoutParams);
            }
        }
    }

    /**
     * 点击,切换课程栏目窗口的显示
     * @param v View
     */
    public void onClickSelectedCourse(View v) {
        // Flips the model flag that controls whether the category panel is visible.
        mHistoryModel.setShowCoursesLayout(!mHistoryModel.isShowCoursesLayout());
    }

    /**
     * 切换记录管理（删除）模式
     * @param v
     */
    @Override
    public void onClickTitleRight(View v) {
        // 管理记录
        int mode = mAdapter.getMode();
        // Mode 65537 hides the delete controls, clears every selection, restores the management
        // label and hides the delete bar. Mode 65538 shows the delete controls and the confirm
        // label. Any other mode changes nothing except the notify.
        if (mode == 65537) {// 设置正常模式
            mAdapter.hideDelete();
            mAdapter.selectUnAll();
            mCommonTitleBar.setRightText(getResources(), R.string.slp_res_center_my_footprint_management_button);
            mHistoryModel.setShowDeleteLayout(false);
        } else if (mode == 65538) {// 设置删除编辑模式
            mAdapter.showDelete();
            mCommonTitleBar.setRightText(getResources(), R.string.slp_res_center_my_footprint_ok_button);
            mHistoryModel.setShowDeleteLayout(true);
        }
        // Rebinds every row so each one picks up the new mode.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 通过code查询栏目的项
     * @param code code
     * @return 栏目项
     */
    private CommonCodeItemBean findCourseBean(String code) {
        // A linear search that returns the first matching category, or null if none matches. The
        // code must not be null.
        for (CommonCodeItemBean item : mCourseItems) {
            if (code.equals(item.getCode())) {
                return item;
            }
        }
        return null;
    }

    /**
     * 删除选中的记录
     * @param v View
     */
    public void delete(View v) {
        // Returns without feedback when the adapter reports no selection.
        if (!mAdapter.hasSelected()) {
            return;
        }

        List<ResPlayHistoryItemModel> selectedList = mAdapter.getSelectModel();
        // A second guard, on the actual selected models, that tells the user to pick a record.
        if (selectedList == null || selectedList.size() == 0) {
            Toast.makeText(getApplicationContext(), R.string.slp_res_select_the_record_to_delete, Toast.LENGTH_SHORT).show();
            return;
        }

        confirmDelete();
    }

    /**
     * 弹框确认删除记录
     */
    private void confirmDelete() {
        // In this dialog the negative button carries the OK label and runs the deletion. The
        // positive button carries the cancel label and has no listener.
        new SlpAlertDialog.Builder(this)
                .setTitle(R.string.slp_res_center_history_dialog_delete_title)
                .setMessage(R.string.slp_res_center_history_dialog_delete_message)
                .setPositiveButton(R.string.slp_res_center_cancel, null)
                .setNegativeButton(R.string.slp_res_center_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The loading dialog is created on first use and reused for later deletes.
                        if (mDeleteDialog == null) {
                            mDeleteDialog = DialogUtils.createLoadingDialog(SlpResourceHistoryActivity.this);
                        }
                        mDeleteDialog.show();
                        List<ResPlayHistoryItemModel> models = mAdapter.getSelectModel();
                        // When the model's select-all flag is set, the delete-all request is used
                        // and the individual selections are ignored.
                        if (mHistoryModel.isSelectAll()) {
                            doDeleteAll();
                        } else {
                            List<String> deletePlayResIds = new ArrayList<>();
                            List<String> deletePlayRecordIds = new ArrayList<>();
                            for (ResPlayHistoryItemModel model : models) {
                                // Only models for which isRecord is true are sent. For each one,
                                // its play record id goes into the request and its resource id is
                                // kept for removing the row locally.
                                if (model.isRecord()) {
                                    deletePlayRecordIds.add(model.getPlayRecordId());
                                    deletePlayResIds.add(model.getId());
                                }
                            }
                            List<String> finalList = new ArrayList<>();
                            finalList.addAll(deletePlayResIds);
                            // The record ids go to the server. The copied resource ids are handed
                            // to DeleteSubscriber, which uses them on success.
                            doDeleteByIds(deletePlayRecordIds, finalList);
                        }
                    }
                })
                .create().show();
    }

    /**
     * 批量删除记录
     */
    private void doDeleteByIds(final List<String> deletePlayRecordIds, final List<String> deletePlayResIds) {
        Subscription sub = RequestClient.buildService(getApplicationContext(), ResRequestService.class)
                .deleteResourcePlayRecord(deletePlayRecordIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteSubscriber(deletePlayResIds));
        mCompositeSubscription.add(sub);
    }

    /**
     * 删除全部记录
     */
    private void doDeleteAll() {
        // Sends a request without ids; its callbacks treat success as the whole list being gone.
        Subscription sub = RequestClient.buildService(getApplicationContext(), ResRequestService.class)
                .deleteAllResourcePlayRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the loading dialog closes and the list is left unchanged.
                        mDeleteDialog.dismiss();
                        Toast.makeText(getApplicationContext(), R.string.slp_res_center_history_delete_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // On success, the adapter is emptied, the EMPTY state is shown and both
                        // selection flags on the model are reset.
                        mDeleteDialog.dismiss();
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                        mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                        mHistoryModel.setHasSelect(false);
                        mHistoryModel.setSelectAll(false);
                    }
                });
        mCompositeSubscription.add(sub);
    }

    /**
     * 切换全选
     * @param v View
     */
    public void toggleSelectAll(View v) {
        // The model flag is toggled first, and the adapter then follows its new value.
        mHistoryModel.toggleSelectAll();
        if (mHistoryModel.isSelectAll()) {
            mAdapter.selectAll();
        } else {
            mAdapter.selectUnAll();
        }
    }

    /**
     * 关闭窗口
     * @param v
     */
    public void onCloseCourseWindow(View v) {
        // Hides the category panel without changing the selected category.
        mHistoryModel.setShowCoursesLayout(false);
    }

    /**
     * item的点击事件监听
     */
    private ResPlayHistoryItemListener mOnResPlayItemClickListener = new ResPlayHistoryItemListener() {
        @Override
        public void onItemClick(View v, ResPlayHistoryItemModel model) {
            // Taps are ignored while the adapter is in mode 65537, the mode in which the title
            // button would hide the delete controls.
            if (mAdapter.getMode() == 65537) {
                return;
            }

            // Only valid records open the detail page. The call passes the record's id, its origin
            // and the fixed label "resource_center".
            if (model.isValid()) {
                startActivity(ResourceDetailActivity.getIntent(SlpResourceHistoryActivity.this
                        , model.getId(), model.getOrigin(), "resource_center"));
            }
        }
    };

    /**
     * 筛选栏目的点击监听事件
     */
    private class OnClickCourseListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // 判断tag是否为空
            String code = (String) v.getTag();
            // The tag holds the category code set in createCoursesLayout. A view without a tag is
            // ignored.
            if (code == null) {
                return;
            }

            // Re-highlights every category cell so that only the clicked code shows the checked
            // background.
            for (TextView view : mCourseViews) {
                if (code.equals(view.getTag())) {
                    view.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
                } else {
                    view.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
                }
            }

            // If no category matches the code, the panel stays open and the previous selection is
            // kept. The list is still reloaded.
            CommonCodeItemBean item = findCourseBean(code);
            if (item != null) {
                mHistoryModel.setShowCoursesLayout(false);
                mHistoryModel.setSelectedCourseItem(item);
            }
            // Every valid category tap reloads from offset 0 for the newly selected category.
            refreshData();
        }
    }

    /**
     * 删除后操作方法
     */
    private class DeleteSubscriber extends Subscriber<Void> {

        /**
         * Resource ids of the deleted records, used to remove the matching rows only after the
         * server call succeeds.
         */
        private List<String> deleteResIds;

        public DeleteSubscriber(List<String> deleteResIds) {
            this.deleteResIds = deleteResIds;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // On failure, the loading dialog closes, an error toast is shown and the rows stay in
            // place.
            mDeleteDialog.dismiss();
            Toast.makeText(getApplicationContext(), R.string.slp_res_center_history_delete_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(Void aVoid) {
            mDeleteDialog.dismiss();
            // After the rows are removed, hasSelect is set to match whether any selection remains
            // in the adapter.
            mAdapter.removeById(deleteResIds);
            if (mAdapter.hasSelected()) {
                mHistoryModel.setHasSelect(true);
            } else {
                mHistoryModel.setHasSelect(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops any pending request from delivering callbacks that touch this
        // activity's views.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }

        // Dismisses the loading dialog if it is showing, and drops the reference.
        if (mDeleteDialog != null) {
            mDeleteDialog.dismiss();
            mDeleteDialog = null;
        }

        super.onDestroy();
    }

    /**
     * Builds a fixed list in the adapter's grouped shape: a header row, its two records, then a
     * second header and its one record. Each record is linked to its header through
     * setParentModel, and each header lists its records through setChildRecord. In the flat
     * result, each header comes before its records.
     */
    public List<ResPlayHistoryItemModel> createData() {
        List<ResPlayHistoryItemModel> results = new ArrayList<>();
        ResPlayHistoryItemModel groupModel = new ResPlayHistoryItemModel(getApplicationContext(), "2017/9/22");
        results.add(groupModel);
        List<ResPlayHistoryItemModel> groupModels = new ArrayList<>();
        ResourcePlayBean bean = new ResourcePlayBean();
        bean.setTitle("121212");
        bean.setOrigin("master");
        bean.setIs_valid(false);
        bean.setProgress((float) 0.433);
        bean.setWeighted_point((float) 0.4);
        bean.setPlay_date("");
        // This model is built from a bean marked invalid, so item clicks would not open a detail
        // page for it.
        ResPlayHistoryItemModel model = new ResPlayHistoryItemModel(getApplicationContext(), bean);
        model.setParentModel(groupModel);
        results.add(model);
        groupModels.add(model);

        bean = new ResourcePlayBean();
        bean.setTitle("121212");
        bean.setOrigin("local");
        bean.setIs_excellent(true);
        bean.setIs_valid(true);
        bean.setProgress(0.2f);
        bean.setWeighted_point((float) 0.2);
        bean.setPlay_date("");
        ResPlayHistoryItemModel model2 = new ResPlayHistoryItemModel(getApplicationContext(), bean);
        model2.setParentModel(groupModel);
        groupModels.add(model2);
        groupModel.setChildRecord(groupModels);
        results.add(model2);


        // The second group follows the same pattern: its header is added first, then its single
        // record.
        ResPlayHistoryItemModel groupModel1 = new ResPlayHistoryItemModel(getApplicationContext(), "2017/9/21");
        List<ResPlayHistoryItemModel> groupModels1 = new ArrayList<>();
        results.add(groupModel1);
        bean = new ResourcePlayBean();
        bean.setTitle("121212");
        bean.setOrigin("local");
        bean.setIs_excellent(true);
        bean.setIs_valid(true);
        bean.setProgress(0.2f);
        bean.setWeighted_point((float) 0.2);
        bean.setPlay_date("");
        ResPlayHistoryItemModel model3 = new ResPlayHistoryItemModel(getApplicationContext(), bean);
        model3.setParentModel(groupModel1);
        groupModels1.add(model3);
        groupModel1.setChildRecord(groupModels1);
        results.add(model3);


        return results;
    }
}
