/*
 * Shows the signed-in user's favourite teachers as a paged, searchable list filtered by course. It
 * also supports batch or single deletion, pinning and unpinning. Every list reload goes through
 * refreshData, which resets the adapter and selection and then calls loadData at offset 0;
 * scrolling to the last row calls loadData with the adapter's current item count to append the
 * next page of 10. Results are merged by bindingData, which also drives the shared
 * CommonLoadingState for the empty and error views. Each request runs on the IO scheduler,
 * delivers on the main thread and is tracked in one CompositeSubscription that onDestroy
 * unsubscribes.
 */
package com.nd.sdp.component.slp.student.view.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.databinding.SlpFragmentFavoritesDoubleTeacherBinding;
import com.nd.sdp.component.slp.student.network.SLPClientService;
import com.nd.sdp.component.slp.student.network.entity.TeacherFavoriteBean;
import com.nd.sdp.component.slp.student.network.req.FavoritesTopCancelReq;
import com.nd.sdp.component.slp.student.network.req.FavoritesTopReq;
import com.nd.sdp.component.slp.student.network.resp.FavoritesTeacherResp;
import com.nd.sdp.component.slp.student.utils.FavoritesHelper;
import com.nd.sdp.component.slp.student.view.adapter.FavoritesTeacherAdapter;
import com.nd.sdp.component.slp.student.view.listener.OnItemClickListener;
import com.nd.sdp.component.slp.student.view.vm.FavoriteTeacherItemModel;
import com.nd.sdp.component.slp.student.view.vm.FavoriteTeacherModel;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.slp.student.faq.util.SoftInputUtil;
import com.nd.android.slp.doubleteacher.TeacherDetailActivity;
import com.nd.slp.student.study.util.ErrorMsgUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FavoritesDoubleTeacherFragment extends StudentFragment {
    private static final String TAG = FavoritesDoubleTeacherFragment.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.slp_fragment_favorites_double_teacher;
    }

    private SlpFragmentFavoritesDoubleTeacherBinding mBinding;
    private FavoriteTeacherModel mModel;
    private FavoritesTeacherAdapter mAdapter;
    /**
     * Holds every network subscription so that onDestroy can cancel them together and no callback
     * touches views after the fragment is gone.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * One loading dialog shared by batch delete, pin and unpin; each of their subscribers
     * dismisses it on both success and error.
     */
    private Dialog mDeleteDialog;
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private CommonSearchModel mSearchModel;
    /**
     * Course picked in the filter panel but not yet applied; it only reaches mModel when the user
     * confirms, so closing the panel discards it.
     */
    private CommonCodeItemBean mCourseTemp;
    /**
     * Courses for the filter grid with the "all" entry at index 0; it is only filled when the user
     * matches the STUDENT role in createCoursesLayout.
     */
    private List<CommonCodeItemBean> mCourseItems;
    /**
     * One TextView per entry of mCourseItems, in the same order, each tagged with its course code
     * so highlights can be matched by code.
     */
    private final List<TextView> mCourseViews = new ArrayList<>();

    @Override
    public View onCreateViewContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and attachToParent false; the fragment base class places the
        // returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);

        return mBinding.getRoot();
    }

    @Override
    public void onCreated(@Nullable Bundle savedInstanceState) {
        // The subscription container and dialog must exist before any request starts, and mModel
        // before the adapter and course grid use it, so refreshData runs last.
        mCompositeSubscription = new CompositeSubscription();
        mDeleteDialog = DialogUtils.createLoadingDialog(getActivity());
        mBinding.setActivity(this);

        mBinding.setLoadingState(mCommonLoadingState);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        mSearchModel = new CommonSearchModel();
        mSearchModel.setHintString(R.string.slp_student_favorites_search_hint);
        setSearchBar(mBinding.searchViewStub, mSearchModel);

        mModel = new FavoriteTeacherModel(getResources());
        mBinding.setModel(mModel);
        createCoursesLayout();

        initRecyclerView();
        refreshData();
    }

    private void initRecyclerView() {
        // LinearLayoutManager
        mAdapter = new FavoritesTeacherAdapter(mContext, mModel);
        mBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter.setOnItemClickListener(onItemClickListener);
        mBinding.myRecyclerViewExt.setAdapter(mAdapter);

        // SwipeRefreshLayout
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
            Log.i(TAG, "onRefresh..");
            refreshData();
        });

        // 拉到滚动到底部加载数据
        mBinding.myRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int lastItemPosition) {
                Log.i(TAG, "onLastItemVisible..");
                // The adapter's real item count is the next offset, e.g. 20 rows loaded requests
                // rows 20 to 29.
                loadData(mAdapter.getRealItemCount());
            }
        });
    }

    /**
     * Clearing rows and selection before the request means a new search, filter or retry never
     * mixes with rows from the previous query; LOADING is set here, and only an offset-0 request
     * can later switch it to ERROR.
     */
    private void refreshData() {
        // 初始化
        mAdapter.clear();
        mAdapter.selectUnAll();

        // 选择项的数量等清空, 再更新到控件中
        mModel.setSelectedCount(0);
        mModel.setSelectAll(false);

        // 重新拉取数据
        mAdapter.notifyDataSetChanged();
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }

    /**
     * Reads the current course code and search text on every call, so appended pages always use
     * the filter that is live when scrolling, not the one from the first page.
     */
    private void loadData(final int offset) {
        String courseCode = mModel.getSelectedCourseCode();
        String keyword = mSearchModel.getSearchText();
        Log.i(TAG, "load data, course#" + courseCode + ", keyword#" + keyword + ", offset#" + offset);

        // 每页10条
        Observable<FavoritesTeacherResp> observable = RequestClient.buildService(mContext, SLPClientService.class).favoritesDoubleTeacher(courseCode, keyword, offset, 10);
        // The network call runs on an IO thread while onError and onNext run on the main thread,
        // which is why they can touch views and the adapter directly.
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FavoritesTeacherResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "load data error, message#" + e.getMessage());
                        // A failed first page replaces the list with the error view whose retry
                        // calls refreshData; a failed later page keeps the loaded rows and only
                        // shows a toast, picking a no-network message when the connection is down.
                        if (offset == 0) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                                Toast.makeText(getActivity(), com.nd.sdp.slp.sdk.view.R.string.network_invalid, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), ErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)), Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The footer is removed on error so the loading indicator does not stay
                        // under the list.
                        mAdapter.removeFooterView();
                    }

                    @Override
                    public void onNext(FavoritesTeacherResp resp) {
                        Log.i(TAG, "load data success, total#" + resp.getTotal());
                        // FINISHED is set before binding; bindingData may override it with EMPTY
                        // when the first page has no items.
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        bindingData(offset, resp);
                    }
                });

        // Adding to the container ties the request to the fragment lifetime.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Merges one page into the adapter: offset 0 replaces the whole list, any other offset
     * appends, and the model total is overwritten with the server total each time.
     */
    private synchronized void bindingData(int offset, FavoritesTeacherResp resp) {
        // refreshData already clears the adapter, but a first page can also come through the
        // delete path, so it is cleared again before adding.
        if (offset == 0) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }

        // Data
        List<FavoriteTeacherItemModel> list = FavoritesHelper.transfer(mContext, resp.getItems());
        // The total is later compared with the loaded row count in DeleteSubscriber to decide
        // whether more pages must be fetched.
        mModel.setTotal(resp.getTotal());
        mAdapter.add(list);
        // New rows start at the request offset. A page fetched at offset 20 with 10 items inserts
        // positions 20 to 29.
        mAdapter.notifyItemRangeInserted(offset, resp.getItems().size());

        // Loading
        mAdapter.removeFooterView();

        // 如果查询的数据为空, 更新Loading状态
        int size = list.size();
        // An empty first page shows the empty view; an empty later page means the end was reached,
        // so only a toast is shown and the existing rows stay.
        if (size == 0) {
            if (offset == 0) {
                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            } else {
                Toast.makeText(mContext, com.nd.slp.res.R.string.slp_no_more_data, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 重新加载
     */
    @Override
    public void onClickEmptyState(View view) {
        refreshData();
    }

    @Override
    public void onClickErrorState(View view) {
        refreshData();
    }

    @Override
    public void onSearchTextChanged(Editable s) {
        // Each text change restarts the list at offset 0 with the new keyword.
        refreshData();
    }

    @Override
    public void onClickSearchClear(View view) {
        // Only clears the model text; any reload comes from the text-change callback.
        mSearchModel.setSearchText("");
    }

    /**
     * The model flag flips first and the adapter then follows it, so the button state and the row
     * checks stay in step.
     */
    public void toggleSelectAll(View v) {
        mModel.toggleSelectAll();

        // 遍历Adapter的数据, 如果多选按钮按下为全选, 否则全不选
        if (mModel.isSelectAll()) {
            mAdapter.selectAll();
        } else {
            mAdapter.selectUnAll();
        }
    }

    public void onActionDelete(View v) {
        // A null or empty selection stops here with a toast, before any dialog or request.
        List<FavoriteTeacherItemModel> list = mAdapter.getSelectModel();
        if (list == null || list.size() == 0) {
            Toast.makeText(mContext, "请选择要删除的记录", Toast.LENGTH_SHORT).show();
            return;
        }

        confirmDelete();
    }

    private void confirmDelete() {
        // [编辑] [删除]启动后, 弹出确认对话框
        new SlpAlertDialog.Builder(getActivity())
                .setTitle(com.nd.slp.res.R.string.slp_res_center_history_dialog_delete_title)
                .setMessage(R.string.slp_student_favorites_dialog_delete_message)
                .setPositiveButton(com.nd.slp.res.R.string.slp_res_center_ok, (dialogInterface, i) -> {
                    // The selection is read again inside the OK handler, so it reflects the rows
                    // checked at the moment of confirmation.
                    mDeleteDialog.show();

                    // 获取选中的数据, 并删除
                    List<FavoriteTeacherItemModel> list = mAdapter.getSelectModel();
                    List<String> deleteIds = new ArrayList<>();
                    // Rows without a teacher bean have no favourite id and are skipped; the total
                    // is later reduced by the number of ids actually sent.
                    for (FavoriteTeacherItemModel model : list) {
                        TeacherFavoriteBean bean = model.getTeacher();
                        if (bean == null) {
                            continue;
                        }

                        deleteIds.add(bean.getFavoriteId());
                    }
                    doDelete(deleteIds);
                })
                .setNegativeButton(com.nd.slp.res.R.string.slp_res_center_cancel, null)
                .create()
                .show();
    }

    /**
     * Applies a successful batch delete locally without reloading the whole list, keeping the ids
     * so the same rows can be removed from the adapter.
     */
    private class DeleteSubscriber extends Subscriber<Void> {
        private List<String> deleteIds;

        public DeleteSubscriber(List<String> ids) {
            this.deleteIds = ids;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mDeleteDialog.dismiss();
            Toast.makeText(mContext, R.string.slp_student_favorites_delete_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(Void listBean) {
            // The total drops by the number of ids sent, e.g. a total of 25 with 3 deleted becomes
            // 22.
            mDeleteDialog.dismiss();

            // 总数量
            mModel.setTotal(mModel.getTotal() - deleteIds.size());

            mAdapter.removeById(deleteIds);

            // 更新选中Item的数量
            int selectedCount = mAdapter.getSelectModel().size();
            mModel.setSelectedCount(selectedCount);

            // 判断删除后的数据, 如果数量为0, 重新加载数据
            int size = mAdapter.getData().size();
            int total = mModel.getTotal();
            // With 10 rows loaded out of 25 and 3 deleted, 7 rows remain against a total of 22, so
            // the next page is fetched from the adapter's count; 0 rows left triggers a full
            // reload, and when rows equal the total the footer is dropped because nothing more
            // exists.
            if (size == 0) {
                refreshData();
            } else if (size < total) {
                loadData(mAdapter.getRealItemCount());
            } else if (size == total) {
                // 数据已全部加载, 将底部的"加载数据View"去掉
                mAdapter.removeFooterView();
            }

            Toast.makeText(mContext, R.string.slp_student_favorites_item_menu_delete_success, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Used both by confirmed batch delete and by single delete from the long-press menu; the
     * single path does not ask for confirmation.
     */
    private void doDelete(List<String> deleteIds) {
        SLPClientService service = RequestClient.buildService(mContext, SLPClientService.class);
        Observable<Void> observable = service.favoritesDeleteBatch(deleteIds);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteSubscriber(deleteIds));
        mCompositeSubscription.add(subscription);
    }

    /**
     * On success, marks the teacher as pinned locally and passes the item and position 0 to the
     * adapter, then refreshes row 0, instead of reloading the list.
     */
    private class ActionTopSubscriber extends Subscriber<Void> {
        public FavoriteTeacherItemModel model;

        public ActionTopSubscriber(FavoriteTeacherItemModel model) {
            this.model = model;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mDeleteDialog.dismiss();
            Toast.makeText(mContext, R.string.slp_student_favorites_top_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(Void aVoid) {
            mDeleteDialog.dismiss();

            // The flag is set locally because the response body is Void and carries no updated
            // item.
            model.getTeacher().setTop(true);

            mAdapter.removeItem(model, 0);
            mAdapter.notifyItemChanged(0);
            Toast.makeText(mContext, R.string.slp_student_favorites_top_success, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unpinning does not move the row locally; the whole list is reloaded from offset 0 so the
     * server order is shown.
     */
    private class ActionTopCancelSubscriber extends Subscriber<Void> {
        public FavoriteTeacherItemModel model;

        public ActionTopCancelSubscriber(FavoriteTeacherItemModel model) {
            this.model = model;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mDeleteDialog.dismiss();
            Toast.makeText(mContext, R.string.slp_student_favorites_top_cancel_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(Void aVoid) {
            mDeleteDialog.dismiss();
            // refreshData also clears any selection and sets LOADING before the toast appears.
            refreshData();
            Toast.makeText(mContext, R.string.slp_student_favorites_top_cancel_success, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the shared loading dialog before the request; ActionTopSubscriber dismisses it in both
     * outcomes.
     */
    private void onActionTop(FavoriteTeacherItemModel model) {
        mDeleteDialog.show();

        // 将该收藏置顶
        SLPClientService service = RequestClient.buildService(mContext, SLPClientService.class);
        String favoriteId = model.getTeacher().getFavoriteId();
        FavoritesTopReq req = new FavoritesTopReq();
        req.setFavoriteId(favoriteId);
        Observable<Void> observable = service.favoritesTop(req);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionTopSubscriber(model));
        mCompositeSubscription.add(subscription);
    }

    /**
     * Mirrors onActionTop with the cancel request and ActionTopCancelSubscriber.
     */
    private void onActionTopCancel(FavoriteTeacherItemModel model) {
        mDeleteDialog.show();

        // 取消该收藏的置顶
        SLPClientService service = RequestClient.buildService(mContext, SLPClientService.class);
        String favoriteId = model.getTeacher().getFavoriteId();
        FavoritesTopCancelReq req = new FavoritesTopCancelReq();
        req.setFavoriteId(favoriteId);
        Observable<Void> observable = service.favoritesTopCancel(req);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionTopCancelSubscriber(model));
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before onCreated created the container.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }

        super.onDestroy();
    }

    /**
     * Toggles between delete mode and normal mode; the keyboard is hidden first so the delete bar
     * is not covered.
     */
    public void onManager(View view) {
        SoftInputUtil.hideSoftInput(getActivity());

        // 65537: 删除模式, 65538: 非删除模式
        int mode = mAdapter.getMode();
        if (mode == 65537) {
            // Leaving delete mode also clears all checks, so a later return to delete mode starts
            // with nothing selected.
            mModel.setShowDeleteLayout(false);
            mAdapter.hideDelete();
            mAdapter.selectUnAll();
        } else if (mode == 65538) {
            mModel.setShowDeleteLayout(true);
            mAdapter.showDelete();
        }
    }

    /**
     * 重置选择的搜索条件
     */
    public void onClickFilterReset(View view) {
        // 点击重置时, 选中默认课程
        String courseCode = mCourseItems.get(0).getCode();
        // Reset only highlights the first entry and records it in mCourseTemp; the filter changes
        // only when the user confirms.
        setCourseSelected(courseCode);
    }

    /**
     * 确定搜索条件
     */
    public void onClickFilterConfirm(View view) {
        // Applies the pending course and reloads from offset 0 before closing the panel.
        mModel.setSelectedCourseItem(mCourseTemp);
        refreshData();
        mModel.setShowCoursesLayout(false);
    }

    /**
     * 显示筛选窗口
     */
    public void showFilterWindow(View view) {
        SoftInputUtil.hideSoftInput(getActivity());

        // The panel visibility toggles, and the highlights are re-synced to the applied course
        // each time, so an unconfirmed pick from an earlier opening is discarded.
        boolean isShow = mModel.isShowCoursesLayout();
        mModel.setShowCoursesLayout(!isShow);

        // 更新数据
        String courseCode = mModel.getSelectedCourseCode();
        setCourseSelected(courseCode);
    }

    /**
     * 隐藏筛选窗口
     */
    public void hideFilterWindow(View view) {
        mModel.setShowCoursesLayout(false);
    }

    /**
     * 创建课程筛选选择
     */
    private void createCoursesLayout() {
        // The grid is built only for the STUDENT role; for other roles mCourseItems and
        // mCourseViews stay empty or unset.
        if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            int cols = 4;
            mCourseItems = UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance().getUserInfo());

            // 显示时, 加上"全部"选项
            CommonCodeItemBean allCourseItem = new CommonCodeItemBean(
                    getString(R.string.slp_student_favorites_course_all), "");
            // Inserting at index 0 makes the "all" entry the first cell and the entry chosen by
            // reset; it is also set as the initial applied course.
            mCourseItems.add(0, allCourseItem);

            // 更新选中的课程
            mModel.setSelectedCourseItem(allCourseItem);

            TableRow tableRow = null;
            TableLayout.LayoutParams tableLayoutParams = null;
            // Cells fill rows of 4: i % 4 == 0 starts a new TableRow, so with 6 entries indices 0
            // to 3 form the first row and 4 to 5 the second.
            for (int i = 0; i < mCourseItems.size(); i++) {
                final CommonCodeItemBean courseItem = mCourseItems.get(i);
                if (i % cols == 0) // 每行4列
                {
                    tableRow = new TableRow(mContext);
                    tableRow.setWeightSum(cols);

                    tableLayoutParams = new TableLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tableLayoutParams.bottomMargin =
                            getResources().getDimensionPixelSize(
                                    com.nd.slp.res.R.dimen.slp_res_center_filter_center_course_row_margin_bottom);

                }

                TextView courseView = (TextView) LayoutInflater.from(mContext).inflate(
                        com.nd.slp.res.R.layout.slp_res_center_filter_course_item, null);
                courseView.setOnClickListener(new OnClickCourseListener());
                courseView.setText(courseItem.getName());
                courseView.setTag(courseItem.getCode());
                courseView.setGravity(Gravity.CENTER);
                if (courseItem.getCode().equals(mModel.getSelectedCourseCode())) {
                    courseView.setBackgroundResource(com.nd.slp.res.R.drawable.slp_res_center_filter_item_checked);
                } else {
                    courseView.setBackgroundResource(com.nd.slp.res.R.drawable.slp_res_center_filter_item_normal);
                }
                courseView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(com.nd.slp.res.R.dimen.slp_text_size_small));

                // Every cell has weight 1 against a row weight sum of 4, so each cell takes a
                // quarter of the width.
                TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(
                                com.nd.slp.res.R.dimen.slp_res_center_filter_center_item_height), 1);
                rowLayoutParams.rightMargin = getResources().getDimensionPixelSize(
                        com.nd.slp.res.R.dimen.slp_res_center_filter_center_course_item_margin_left);
                if (tableRow != null) {
                    tableRow.addView(courseView, rowLayoutParams);
                }

                mCourseViews.add(courseView);
                // 处理右边空余的
                if ((cols - i % cols) == 1 || (i == (mCourseItems.size() - 1))) {
                    // A short last row is padded with blank views, e.g. with 6 entries the last
                    // index 5 gives 4 - 1 - 1 = 2 blanks, so the two real cells keep a quarter
                    // width each.
                    if ((cols - i % cols) != 1 && i == (mCourseItems.size() - 1)) {
                        // 留白
                        for (int j = 0; j < (cols - i % cols - 1); j++) {
                            TextView emptyView = new TextView(mContext);
                            tableRow.addView(emptyView, rowLayoutParams);
                        }
                    }
                    mBinding.resHistoryCourseLayout.addView(tableRow, tableLayoutParams);
                }
            }
        }
    }

    /**
     * Highlights only the cell whose tag equals the code and stores the matching bean as the
     * pending choice; an unknown code clears every highlight and leaves mCourseTemp null.
     */
    private void setCourseSelected(String courseCode) {
        for (TextView courseView : mCourseViews) {
            if (courseCode.equals(courseView.getTag())) {
                courseView.setBackgroundResource(com.nd.slp.res.R.drawable.slp_res_center_filter_item_checked);
            } else {
                courseView.setBackgroundResource(com.nd.slp.res.R.drawable.slp_res_center_filter_item_normal);
            }
        }

        // 记录值
        mCourseTemp = findCourseBean(courseCode);
    }

    /**
     * Linear search by exact code match; returns the first match or null when none matches.
     */
    private CommonCodeItemBean findCourseBean(String courseCode) {
        for (CommonCodeItemBean bean : mCourseItems) {
            if (courseCode.equals(bean.getCode())) {
                return bean;
            }
        }

        return null;
    }

    private class OnClickCourseListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag was set to the course code in createCoursesLayout, so a click selects that
            // course as pending.
            String courseCode = (String) v.getTag();
            if (courseCode != null) {
                setCourseSelected(courseCode);
            }
        }
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, Object model) {
            // In delete mode a tap does nothing here, leaving row taps to the selection handling.
            Log.i(TAG, "onItemClick.");

            // 删除模式下, 取消Item点击事件
            if (mAdapter.getMode() == 65537) {
                return;
            }

            // 判断是否被删除, 如果被删除点击时无响应
            if (model instanceof FavoriteTeacherItemModel) {
                final FavoriteTeacherItemModel m = (FavoriteTeacherItemModel) model;
                // Only items reported as valid open the teacher detail screen; other items ignore
                // taps.
                if (m.isValid()) {
                    Intent intent = TeacherDetailActivity.getIntent(mContext, m.getTeacher().getId());
                    startActivity(intent);
                }
            }
        }

        @Override
        public void onItemLongClick(View view, Object model) {
            Log.i(TAG, "onItemLongClick.");
            if (model instanceof FavoriteTeacherItemModel) {
                showItemMenuWindow((FavoriteTeacherItemModel) model);
            }
        }
    };

    private void showItemMenuWindow(final FavoriteTeacherItemModel model) {
        if (model == null) {
            return;
        }

        // The helper gets the item's pinned and valid flags along with callbacks that route to
        // single delete, pin or unpin for this one model.
        AlertDialog dialog = FavoritesHelper.createItemMenuWindow(getActivity(), new FavoritesHelper.OnMenuClickListener() {
            @Override
            public void onDelete() {
                Log.i(TAG, "onDelete, favoriteId#" + model.getTeacher().getFavoriteId());

                // 删除单个
                List<String> deleteIds = new ArrayList<>();
                deleteIds.add(model.getTeacher().getFavoriteId());
                doDelete(deleteIds);
            }

            @Override
            public void onTop() {
                Log.i(TAG, "onTop, favoriteId#" + model.getTeacher().getFavoriteId());
                onActionTop(model);
            }

            @Override
            public void onTopCancel() {
                Log.i(TAG, "onTopCancel, favoriteId#" + model.getTeacher().getFavoriteId());
                onActionTopCancel(model);
            }
        }, model.isTop(), model.isValid());

        dialog.show();
    }

    private FavoritesTeacherResp createResp() {
        List<TeacherFavoriteBean> list = FavoritesHelper.createData();
        FavoritesTeacherResp resp = new FavoritesTeacherResp();
        resp.setItems(list);
        resp.setTotal(list.size());

        return resp;
    }
}
