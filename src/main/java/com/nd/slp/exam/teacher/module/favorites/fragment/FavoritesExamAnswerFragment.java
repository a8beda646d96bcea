/*
 * Shows the teacher's favorited exams as a paged, searchable list with pull-to-refresh and
 * load-more on reaching the last row. loadData asks SlpTeacherNetBiz for ten items from a given
 * offset with the current search text, and bindingData converts the result with
 * FavoritesHelper.transfer and appends it to FavoritesExamAnswerAdapter. The fragment's view model
 * is shared with the adapter and holds the total count, the selected count and the select-all and
 * delete-layout flags. A "manage" mode allows selecting several items and deleting them after
 * confirmation, and a long press opens a menu to delete, pin or unpin a single item. Each of these
 * network actions shows mDeleteDialog and on success updates the adapter locally or reloads the
 * list.
 */
package com.nd.slp.exam.teacher.module.favorites.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.slp.exam.teacher.biz.IntentHelp;
import com.nd.slp.exam.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.exam.teacher.databinding.BaseDatabindingFragment;
import com.nd.slp.exam.teacher.entity.CollectionInfo;
import com.nd.slp.exam.teacher.entity.params.QuestionParams;
import com.nd.slp.exam.teacher.module.favorites.adapter.FavoritesExamAnswerAdapter;
import com.nd.slp.exam.teacher.module.favorites.helper.FavoritesHelper;
import com.nd.slp.exam.teacher.module.favorites.listener.OnItemClickListener;
import com.nd.slp.exam.teacher.module.favorites.presenter.FavoritesExamAnswerPresenter;
import com.nd.slp.exam.teacher.module.favorites.vm.FavoritesExamAnswerItemModel;
import com.nd.slp.exam.teacher.module.favorites.vm.FavoritesExamAnswerModel;
import com.nd.slp.exam.teacher.net.response.GetFavoritesExamAnswerResponse;
import com.nd.slp.faq.util.SoftInputUtil;
import com.nd.slp.teacher.exam.R;
import com.nd.slp.teacher.exam.databinding.SlpTeFragmentFavoritesExamAnswerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷收藏.
 */

public class FavoritesExamAnswerFragment extends
        BaseDatabindingFragment<FavoritesExamAnswerModel, FavoritesExamAnswerFragment, FavoritesExamAnswerPresenter> {

    private FavoritesExamAnswerAdapter mAdapter;
    /**
     * Loading dialog shown during delete, pin and unpin requests and dismissed in both the success
     * and the failure callbacks.
     */
    private Dialog mDeleteDialog;
    private CommonSearchModel mSearchModel;
    private SlpTeFragmentFavoritesExamAnswerBinding mBinding;

    private static final String TAG = FavoritesExamAnswerFragment.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.slp_te_fragment_favorites_exam_answer;
    }

    @Override
    protected FavoritesExamAnswerPresenter createPresenter() {
        return new FavoritesExamAnswerPresenter();
    }

    @Override
    protected void afterCreate(final View rootView, final Bundle savedInstanceState) {
        mContext = getContext();
        // 删除时加载框
        mDeleteDialog = DialogUtils.createLoadingDialog(getActivity());
        // Setup order matters: the binding and search model must exist before the search bar is
        // set up, and the adapter and list before the presenter's first load is started.
        mBinding = (SlpTeFragmentFavoritesExamAnswerBinding) getViewBinding();
        mBinding.setActivity(this);
        mSearchModel = new CommonSearchModel();
        mSearchModel.setHintString(R.string.slp_te_student_favorites_search_hint);
        setSearchBar(mBinding.searchViewStub, mSearchModel);
        initRecyclerView();
        mPresenter.firstInitData();
    }


    private void initRecyclerView() {
        mAdapter = new FavoritesExamAnswerAdapter(mContext, mViewModel);
        mBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mBinding.myRecyclerViewExt.setAdapter(mAdapter);
        mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
        // A pull-to-refresh discards every loaded page and reloads from offset 0.
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
            Log.d(TAG, "onRefresh..");
            refreshData();
        });
        mBinding.myRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                // 向上滑动时，显示默认脚部视图
                if (mBinding.myRecyclerViewExt.getAdapter() instanceof RecyclerViewExtAdapter) {
                    ((RecyclerViewExtAdapter) mBinding.myRecyclerViewExt.getAdapter()).setDefaultFooterView();
                }
            }

            @Override
            public void onLastItemVisible(int newState) {

                // Requests the next page a short moment later on the current thread's looper,
                // using the number of loaded items as the offset; for example, with 20 items
                // loaded it asks for items 20 to 29.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(mAdapter.getData().size());
                    }
                }, 100);

            }
        });
    }

    /**
     * 获取数据
     */
    public void refreshData() {
        // Resets the list and every selection counter on the shared view model before the first
        // page is requested, so the counters never describe items that are gone.
        mAdapter.clear();
        mAdapter.selectUnAll();
        mViewModel.setSelectedCount(0);
        mViewModel.setSelectAll(false);
        mAdapter.notifyDataSetChanged();
        loadData(0);
    }


    private void loadData(final int offset) {
        String keyword = mSearchModel.getSearchText();
        Log.d(TAG, "load data, keyword#" + keyword + ", offset#" + offset);
        // The page size is fixed at 10, and the keyword is read fresh on each call, so paging
        // continues the current search.
        SlpTeacherNetBiz.favoritesGetExamAnswerList(keyword, offset,
                10,
                new IBizCallback<GetFavoritesExamAnswerResponse, FavoritesExamAnswerFragment>(
                        mPresenter.getFragmentRef()) {
                    @Override
                    public void onSuccess(GetFavoritesExamAnswerResponse response) {
                        Log.d(TAG, "load data success, total#" + response.getTotal());
                        mBinding.swipeRefreshLayout.setRefreshing(false);
                        mPresenter.showSuccessView();
                        bindingData(offset, response);
                        if (mBinding.myRecyclerViewExt.getAdapter()
                                instanceof RecyclerViewExtAdapter) {
                            ((RecyclerViewExtAdapter) mBinding.myRecyclerViewExt.getAdapter()).removeFooterView();
                        }
                    }

                    @Override
                    public void onFailure(int errorStatus, String code, String msg) {
                        Log.d(TAG, "load data error, message#" + msg);
                        mBinding.swipeRefreshLayout.setRefreshing(false);
                        // The base failure handling runs for every failure except a first-page
                        // load that fails with status 1001; in that case the failure view below is
                        // the only feedback.
                        if (offset > 0 || 1001 != errorStatus) {
                            super.onFailure(errorStatus, code, msg);
                        }

                        // Only a failed first page replaces the list with the failure view; a
                        // failed load-more keeps the rows already shown.
                        if (offset == 0) {
                            mPresenter.showFailureView();
                        }

                        if (mBinding.myRecyclerViewExt.getAdapter()
                                instanceof RecyclerViewExtAdapter) {
                            ((RecyclerViewExtAdapter) mBinding.myRecyclerViewExt.getAdapter()).removeFooterView();
                        }

                    }
                });
    }

    private synchronized void bindingData(final int offset,
                                          final GetFavoritesExamAnswerResponse response) {
        // A first page clears again here, so the rows from an earlier search do not remain if
        // responses arrive after refreshData.
        if (offset == 0) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }

        // The view model's total comes from the server response, and the delete callback later
        // decides whether to load more by comparing it with the loaded size.
        List<FavoritesExamAnswerItemModel> items = FavoritesHelper.transfer(mContext, response.getItems());
        mViewModel.setTotal(response.getTotal());
        mAdapter.add(items);
        // Inserted positions start at the offset; for example, offset 10 with 10 response items
        // notifies positions 10 to 19.
        mAdapter.notifyItemRangeInserted(offset, response.getItems().size());

        int dataSize = items.size();
        // An empty first page shows the empty view, while an empty later page only shows a "no
        // more data" toast.
        if (offset == 0) {
            if (dataSize == 0) {
                mPresenter.showEmptyView();
            }
        } else {
            if (dataSize == 0) {
                Toast.makeText(mContext, R.string.slp_te_no_more_data, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * “管理”按钮点击后回调
     *
     * @param view “管理”
     */
    public void onManager(View view) {
        // Toggles between the two modes; leaving delete mode also clears every selection, whereas
        // entering it keeps the current selection.
        int mode = mAdapter.getMode();
        SoftInputUtil.hideSoftInput(getActivity());
        if (mode == FavoritesExamAnswerAdapter.MODE_DELETE) {
            mViewModel.setShowDeleteLayout(false);
            mAdapter.hideDelete();
            mAdapter.selectUnAll();
        } else if (mode == FavoritesExamAnswerAdapter.MODE_NORMAL) {
            mViewModel.setShowDeleteLayout(true);
            mAdapter.showDelete();
        }
    }

    /**
     * 全选按钮点击后回调
     *
     * @param view “全选”
     */
    public void toggleSelectAll(View view) {
        // The view model flag flips first, and its new value decides whether every loaded item is
        // selected or deselected.
        mViewModel.toggleSelectAll();
        if (mViewModel.isSelectAll()) {
            mAdapter.selectAll();
        } else {
            mAdapter.selectUnAll();
        }
    }

    /**
     * 搜索框文本发生变化后调用
     *
     * @param s 搜索文本
     */
    @Override
    public void onSearchTextChanged(Editable s) {
        // Every edit to the search text reloads from offset 0 with the new keyword.
        refreshData();
    }

    /**
     * 清空搜索框中的内容
     *
     * @param v 清空按钮
     */
    @Override
    public void onClickSearchClear(View v) {
        mSearchModel.setSearchText("");
    }


    /**
     * “删除”按钮点击后回调
     *
     * @param view “删除”
     */
    public void onActionDelete(View view) {
        // With nothing selected a toast is shown and no request is made; otherwise the user is
        // asked to confirm.
        List<FavoritesExamAnswerItemModel> selectItems = mAdapter.getSelectModel();
        if (selectItems == null || selectItems.size() == 0) {
            String prompt = getResources().getString(R.string.sdk_student_select_record_to_delete);
            Toast.makeText(mContext, prompt, Toast.LENGTH_SHORT).show();
        } else {
            confirmDelete();
        }
    }

    /**
     * 弹出删除确认对话框并处理删除响应
     */
    private void confirmDelete() {
        new SlpAlertDialog.Builder(getActivity())
                .setTitle(R.string.slp_te_res_center_history_dialog_delete_title)
                .setMessage(R.string.slp_te_student_favorites_dialog_delete_message)
                .setPositiveButton(R.string.slp_te_res_center_ok, (dialog, which) -> {
                    // The selection is read again when the user confirms, and items whose exam is
                    // null contribute no id.
                    mDeleteDialog.show();
                    List<FavoritesExamAnswerItemModel> selectItems = mAdapter.getSelectModel();
                    List<String> deleteIds = new ArrayList<>();
                    for (FavoritesExamAnswerItemModel item : selectItems) {
                        CollectionInfo collectionInfo = item.getExam();
                        if (collectionInfo != null) {
                            deleteIds.add(collectionInfo.getFavorite_id());
                        }
                    }
                    doDelete(deleteIds);
                }).setNegativeButton(R.string.slp_te_res_center_cancel, null).create().show();
    }

    /**
     * 删除指定的收藏
     *
     * @param deleteIds 要删除的收藏列表
     */
    private void doDelete(List<String> deleteIds) {
        // The subscriber keeps the ids so that on success the rows can be removed locally instead
        // of reloading the whole list.
        DeleteSubscriber subscriber = new DeleteSubscriber(deleteIds);
        subscriber.setToastView(mPresenter.getFragmentRef());
        SlpTeacherNetBiz.favoritesDelete(deleteIds, subscriber);
    }

    /**
     * 处理Item删除操作
     */
    private class DeleteSubscriber extends IBizCallback<String, FavoritesExamAnswerFragment> {
        private List<String> deleteIds;

        public DeleteSubscriber(List<String> deleteIds) {
            this.deleteIds = deleteIds;
        }

        @Override
        public void onSuccess(String s) {
            mDeleteDialog.dismiss();
            // 更新Model
            mViewModel.setTotal(mViewModel.getTotal() - deleteIds.size());
            mAdapter.removeById(deleteIds);
            int selectSize = mAdapter.getSelectModel().size();
            mViewModel.setSelectedCount(selectSize);

            // 如果当前界面滚动列表全部条目都已删除，则重新加载
            int loadedSize = mAdapter.getData().size();
            int total = mViewModel.getTotal();
            // Example: total 25 with 20 loaded and 3 deleted gives total 22 and 17 loaded, so
            // loadData(17) fetches more to refill the list; if nothing is left the list reloads
            // from the start, and if every item is shown the footer is removed.
            if (loadedSize == 0) {
                refreshData();
            } else if (loadedSize < total) {
                // 加载更多数据
                loadData(mAdapter.getRealItemCount());
            } else if (loadedSize == total) {
                // 滚动列表全部条目都已显示，则移除脚部视图
                mAdapter.removeFooterView();
            }
            Toast.makeText(mContext, R.string.slp_te_student_favorites_item_menu_delete_success, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailure(int errorStatus, String code, String msg) {
            // Runs the base failure handling, with the delete-specific prompt from
            // defaultErrorPrompt as the default, then closes the loading dialog.
            super.onFailure(errorStatus, code, msg);
            mDeleteDialog.dismiss();
        }

        @Override
        protected int defaultErrorPrompt(String errorCode) {
            return R.string.slp_te_student_favorites_delete_error;
        }
    }

    /**
     * Item点击事件处理监听
     */
    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, Object obj) {
            Log.d(TAG, "onItemClick.");
            // 如果当前正处于删除管理模式，则不执行跳转
            if (mAdapter.getMode() == FavoritesExamAnswerAdapter.MODE_DELETE) {
                return;
            }
            if (obj instanceof FavoritesExamAnswerItemModel) {
                FavoritesExamAnswerItemModel item = (FavoritesExamAnswerItemModel) obj;
                if (item.isValid()) {
                    // The exam id, paper id and name of the clicked item are passed to the
                    // external question screen.
                    QuestionParams params = new QuestionParams();
                    params.setExam_id(item.getExam().getExam_id());
                    params.setPaper_id(item.getExam().getPaper_id());
                    params.setTitle(item.getExam().getName());
                    IntentHelp.toExternalQuestionActivity(FavoritesExamAnswerFragment.this.getActivity(), params);
                }
            }
        }

        @Override
        public void onItemLongClick(View view, Object obj) {
            Log.d(TAG, "onItemLongClick.");
            if (obj instanceof FavoritesExamAnswerItemModel) {
                FavoritesExamAnswerItemModel model = (FavoritesExamAnswerItemModel) obj;
                showItemMenuWindow(model);
            }
        }
    };

    /**
     * 执行“置顶”操作
     *
     * @param model 操作收藏项
     */
    private void onActionTop(FavoritesExamAnswerItemModel model) {
        // Shows the loading dialog, then asks the server to pin this favorite, identified by its
        // favorite id.
        mDeleteDialog.show();
        SlpTeacherNetBiz.favoritesTop(model.getExam().getFavorite_id(),
                new ActionTopSubscriber(model));
    }

    /**
     * 置顶操作回调
     */
    private class ActionTopSubscriber implements IRestfulCallback<String> {
        public FavoritesExamAnswerItemModel model;

        public ActionTopSubscriber(FavoritesExamAnswerItemModel model) {
            this.model = model;
        }

        @Override
        public void onSuccess(String result) {
            mDeleteDialog.dismiss();
            // On success the item is marked as pinned, moved to the top of the list, and row 0 is
            // then bound again so it shows the changed model.
            model.getExam().setTop(true);
            // 移动到0索引
            mAdapter.removeItem(model, 0);
            // 重新绑定第一项
            mAdapter.notifyItemChanged(0);
            Toast.makeText(mContext, R.string.slp_te_student_favorites_top_success, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailure(int i, String code, String msg) {
            mDeleteDialog.dismiss();
            Toast.makeText(mContext, R.string.slp_te_student_favorites_top_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 执行“取消置顶”操作
     *
     * @param model 操作收藏项
     */
    private void onActionTopCancel(FavoritesExamAnswerItemModel model) {
        mDeleteDialog.show();
        // Shows the loading dialog, then asks the server to unpin this favorite, identified by its
        // favorite id.
        SlpTeacherNetBiz.favoritesTopCancel(model.getExam().getFavorite_id(),
                new ActionTopCancelSubscriber(model));
    }

    /**
     * 取消置顶回调
     */
    private class ActionTopCancelSubscriber implements IRestfulCallback<String> {
        public FavoritesExamAnswerItemModel model;

        public ActionTopCancelSubscriber(FavoritesExamAnswerItemModel model) {
            this.model = model;
        }

        @Override
        public void onSuccess(String result) {
            mDeleteDialog.dismiss();
            // 直接刷新列表
            refreshData();
            Toast.makeText(mContext, R.string.slp_te_student_favorites_top_cancel_success, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailure(int i, String code, String msg) {
            mDeleteDialog.dismiss();
            Toast.makeText(mContext, R.string.slp_te_student_favorites_top_cancel_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示“删除”和“置顶”浮窗列表.
     *
     * @param model 条目Item.
     */
    private void showItemMenuWindow(final FavoritesExamAnswerItemModel model) {
        if (model == null) {
            return;
        }
        // The pinned and valid flags are passed to FavoritesHelper when it builds the menu; each
        // menu action acts only on this one model.
        boolean isTop = model.isTop();
        boolean isNormal = model.isValid();
        FavoritesHelper.createItemMenuWindow(
                getActivity(),
                new FavoritesHelper.OnMenuClickListener() {
                    @Override
                    public void onDelete() {
                        Log.d(TAG, "onDelete, favoriteId#" + model.getExam().getFavorite_id());
                        // A delete from the menu sends this single favorite id straight to
                        // doDelete, with no confirmation dialog.
                        List<String> ids = new ArrayList<>();
                        ids.add(model.getExam().getFavorite_id());
                        doDelete(ids);
                    }

                    @Override
                    public void onTop() {
                        Log.d(TAG, "onTop, favoriteId#" + model.getExam().getFavorite_id());
                        onActionTop(model);
                    }

                    @Override
                    public void onTopCancel() {
                        Log.d(TAG, "onTopCancel, favoriteId#" + model.getExam().getFavorite_id());
                        onActionTopCancel(model);
                    }
                },
                isTop,
                isNormal).show();
    }
}
