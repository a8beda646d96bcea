/*
 * Shows the favorited Q&A questions as a paged, searchable and filterable list, and lets the user
 * open, delete, pin or unpin them one at a time or delete them in batch. Every reload goes through
 * refreshData, which empties the adapter, cancels the pending page request and calls loadData(0);
 * each page is fetched on the io scheduler and handed to setViewModel on the main thread, which
 * appends rows and sets the loading state. mFavoriteModel holds the shared list state (total, edit
 * mode, select-all flag, selected count, applied course and tag), and the fragment keeps each item
 * model's own edit and selected flags in step with it. All requests join mCompositeSubscription,
 * which onDestroyView unsubscribes and onCreateView recreates. The filter panel edits the pending
 * mCourseCode and mTag, which reach the model and the request only on confirm.
 */
package com.nd.slp.favorites.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.adapter.FaqFavoriteListAdapter;
import com.nd.slp.favorites.databinding.SlpFavoriteFragmentFaqFavoriteBinding;
import com.nd.slp.favorites.network.ResRequestService;
import com.nd.slp.favorites.network.bean.FaqFavoriteBean;
import com.nd.slp.favorites.network.bean.FaqFavoriteItemBean;
import com.nd.slp.favorites.network.bean.FavoriteTopBean;
import com.nd.slp.favorites.vm.FaqFavoriteItemModel;
import com.nd.slp.favorites.vm.FaqFavoriteModel;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 答疑收藏夹
 */
public class FAQFavoriteFragment extends BaseBindingFragment {

    private static final String TAG = FAQFavoriteFragment.class.getSimpleName();
    /**
     * Page size passed to every list request; loadData asks for at most this many rows starting at
     * the given offset.
     */
    private static final int ROWS_LIMIT = 5;
    private SlpFavoriteFragmentFaqFavoriteBinding mBinding;
    private FaqFavoriteListAdapter mAdapter;

    /**
     * Single loading-state object shared by the layout binding and the base fragment's state view;
     * LOADING, ERROR, EMPTY and FINISHED are set from the request callbacks below.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    /**
     * Created once with the binding and kept across view recreation; its course and tag are the
     * filter values actually sent with each request.
     */
    private FaqFavoriteModel mFavoriteModel;

    private CommonSearchModel mSearchModel;
    /**
     * Starts as null and becomes the trimmed search text after the first onSearchTextChanged that
     * passes its checks; sent as the keyword argument of getFaqFavorites.
     */
    private String mSearchKeywords;

    // 上下文的订阅总管理，用于处理销毁
    private CompositeSubscription mCompositeSubscription;

    // The latest page request, cancelled when the list is reloaded from the first page.
    private Subscription mPageSubscription;

    //过滤相关
    private final List<TextView> mFilterCourseViews = new ArrayList<>();
    private final List<TextView> mFilterTagViews = new ArrayList<>();

    /**
     * Pending filter choices from the panel, not yet applied; they match the tags of the
     * highlighted filter views, and an empty string means no course or tag is selected.
     */
    private String mCourseCode = "";
    private String mTag = "";

    /**
     * Gate against repeated load-more calls: cleared before a page request starts and set again in
     * every callback, so scrolling to the end while a request is in flight does nothing.
     */
    Boolean canLoadMore = true;

    /**
     * Format string for the question detail page; the first argument is the question id and the
     * second the student's education period, filled in by the item click handler.
     */
    String URI_FAQ = SlpComponent.FAQ.getComponentUri()
            + "/question_detail?id=%1$s&edu_period=%2$s";

    public static FAQFavoriteFragment newInstance() {
        return new FAQFavoriteFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // onDestroyView unsubscribes this composite, and an unsubscribed CompositeSubscription
        // unsubscribes anything added to it at once, so a fresh one is needed before any request
        // of the new view can run.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }

        // The binding, adapter, listeners and filter grids are built only on the first call; later
        // calls reuse them, which keeps the filter views from being added to their layouts twice.
        if (mBinding == null) {

            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_favorite_fragment_faq_favorite, container, false);
            mBinding.setFragment(this);

            // 状态管理
            mBinding.setLoadingState(mCommonLoadingState);
            setState(mBinding.stateViewStub, mCommonLoadingState);

            // 搜索管理
            mSearchModel = new CommonSearchModel();
            mSearchModel.setHintString(R.string.slp_faq_favorite_search_hint);
            setSearchBar(mBinding.searchViewStub, mSearchModel);

            // 数据实体绑定
            mFavoriteModel = new FaqFavoriteModel(getResources());
            // The layout reads edit mode, counts and filter visibility from this model, so the
            // handlers below change the model rather than the views.
            mBinding.setModel(mFavoriteModel);

            // RecyclerView适配
            mAdapter = new FaqFavoriteListAdapter(getActivity());
            // Item clicks open the question, long clicks offer single-item actions, select clicks
            // update the batch selection, and adding a tag reloads the list.
            mAdapter.setOnItemClickListener(new FaqFavoriteListAdapter.OnItemClickListener() {
                @Override
                public void onClickItem(View v, FaqFavoriteItemModel itemModel) {
                    // 如果处于编辑模式，不需要处理
                    if (!mFavoriteModel.isEditMode()) {
                        // Opening is skipped in edit mode, where a tap is meant for selection; the
                        // uri is built from the item's question id and the current user's
                        // education period.
                        String uri = String.format(URI_FAQ, itemModel.getQuestion_id(), UserInfoBiz.getInstance().getUserInfo().getStudent_info().getEdu_period());
                        AppFactory.instance().goPage(getContext(), uri);
                    }
                }

                @Override
                public boolean onLongClickItem(View v, final FaqFavoriteItemModel model) {
                    // 如果处于编辑模式，不需要处理
                    if (!mFavoriteModel.isEditMode()) {

                        // The option order fixes what the dialog index means: 0 is always delete,
                        // and 1 is cancel-top for a pinned item or set-top for an unpinned valid
                        // one; an unpinned item that is not valid gets only the delete option.
                        final List<String> titles = new ArrayList<String>(2);
                        titles.add(getString(R.string.slp_faq_favorite_single_option_delete));

                        if (model.isTop()) {
                            titles.add(getString(R.string.slp_faq_favorite_single_option_cancel_top));
                        } else if (model.isValid()) {
                            titles.add(getString(R.string.slp_faq_favorite_single_option_set_top));
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setItems(titles.toArray(new String[titles.size()]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Index 1 re-checks isTop so it runs the same action as the title
                                // shown; with a single option, index 1 never occurs.
                                if (which == 0) {
                                    undoFavorite(model);
                                } else if (which == 1) {
                                    if (model.isTop()) {
                                        favoriteCancelTop(model);
                                    } else {
                                        favoriteTop(model);
                                    }
                                }
                            }
                        });
                        builder.setCancelable(true).create().show();

                        // Returning true consumes the long click so it is not also handled as a
                        // normal click; in edit mode false is returned and nothing is shown.
                        return true;
                    }

                    return false;
                }

                @Override
                public void onClickSelect(View v, FaqFavoriteItemModel itemModel) {

                    // The item's selection is toggled first, then the model's count is adjusted by
                    // one so it matches the number of selected rows.
                    boolean isSelected = !itemModel.isSelected();
                    itemModel.setSelected(isSelected);

                    if (isSelected) {
                        mFavoriteModel.setSelectedCount(mFavoriteModel.getSelectedCount() + 1);

                        // Select-all is set only when every loaded row is selected; for example
                        // with 3 rows of which 2 are selected, selecting the third makes the count
                        // 3 and sets the flag.
                        boolean isSelectedAll = true;
                        for (FaqFavoriteItemModel item : mAdapter.getData()) {
                            if (!item.isSelected()) {
                                isSelectedAll = false;
                                break;
                            }
                        }
                        if (isSelectedAll) {
                            mFavoriteModel.setSelectedAll(true);
                        }
                    } else {
                        // Any deselection drops the count by one and clears the select-all flag,
                        // since at least one row is now unselected.
                        mFavoriteModel.setSelectedCount(mFavoriteModel.getSelectedCount() - 1);
                        mFavoriteModel.setSelectedAll(false);
                    }
                }

                @Override
                public void onClickAddTag(View v, FaqFavoriteItemModel itemModel) {
                    refreshData();
                }
            });
            mBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            mBinding.myRecyclerViewExt.setAdapter(mAdapter);

            // 监听加载更多
            mBinding.myRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
                @Override
                public void onScrollUp() {
                    // Scrolling up puts back the adapter's default footer, which the load
                    // callbacks remove once a page arrives or fails.
                    mAdapter.setDefaultFooterView();
                }

                @Override
                public void onLastItemVisible(int itemCount) {
                    // The offset passed to loadData is the adapter's current real item count, so
                    // with 10 rows loaded the next request starts at row 10 and asks for up to 5
                    // rows.
                    if (canLoadMore) {
                        canLoadMore = false;
                        Log.d(TAG, "onLastItemVisible..");
                        loadData(mAdapter.getRealItemCount());
                    }
                }
            });

            //下拉刷新布局
            mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
            // Pull-to-refresh reloads from the first page with the current search and applied
            // filters.
            mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
                refreshData();
            });
            // Both filter grids are built once here from the course list and the fixed tag list,
            // after the binding exists because rows go into its layouts.
            initFilterData();
            initFilterTagData();
        }

        // Runs on every view creation, including when the binding is reused; onResume also calls
        // refreshData, and each call cancels the previous first-page request.
        refreshData();
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * 刷新列表
     */
    private void refreshData() {
        // The adapter is emptied at once so old rows are not shown while the first page loads;
        // setViewModel clears it again when that page arrives.
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        // Cancelling and removing the previous page request stops a late response from an earlier
        // search or filter from appending its rows to the fresh list.
        if (mPageSubscription != null) {
            mPageSubscription.unsubscribe();
            mCompositeSubscription.remove(mPageSubscription);
        }
        // Offset 0 marks a first-page load, which setViewModel and onError treat differently from
        // load-more pages.
        loadData(0);
    }

    private void loadData(int offset) {
        // Builds the request with the STUDENT role string, the current keywords, the offset and
        // page size, and the applied course and tag from the model, not the pending panel values.
        Subscription subscription = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .getFaqFavorites("STUDENT", mSearchKeywords, offset, ROWS_LIMIT, mFavoriteModel.getCourse(),mFavoriteModel.getTag())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FaqFavoriteBean>() {
                    @Override
                    public void onCompleted() {
                        canLoadMore = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        canLoadMore = true;
                        // A failed first page switches the whole screen to the error state, whose
                        // click handler retries; a failed later page keeps the loaded rows and
                        // only shows a toast.
                        if (offset == 0) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            Toast.makeText(getActivity(), R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
                        }
                        // The footer is removed on failure so it does not stay visible below the
                        // last loaded row.
                        mAdapter.removeFooterView();
                    }

                    @Override
                    public void onNext(FaqFavoriteBean faqFavoriteBean) {
                        canLoadMore = true;
                        // The state becomes FINISHED before the rows are bound; setViewModel may
                        // then change it to EMPTY when a first page has no items.
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);

                        setViewModel(offset, faqFavoriteBean);
                    }
                });
        // Only the latest request is kept here for refreshData to cancel; every request also joins
        // the composite so onDestroyView stops it.
        mPageSubscription = subscription;
        mCompositeSubscription.add(subscription);
    }

    /**
     * Converts response items into row models that start in the list's current edit mode and
     * select-all state, so rows paged in while everything is selected also show as selected.
     */
    public static List<FaqFavoriteItemModel> transfer(List<FaqFavoriteItemBean> items, FaqFavoriteModel mainViewModel) {
        List<FaqFavoriteItemModel> models = new ArrayList<FaqFavoriteItemModel>();
        for (FaqFavoriteItemBean item : items) {
            FaqFavoriteItemModel itemModel = new FaqFavoriteItemModel(item);
            itemModel.setEditMode(mainViewModel.isEditMode());
            itemModel.setSelected(mainViewModel.isSelectedAll());
            models.add(itemModel);
        }
        return models;
    }

    /**
     * 绑定ViewModel
     */
    private synchronized void setViewModel(int offset, FaqFavoriteBean faqFavoriteBean) {
        // A first page replaces whatever the adapter holds and takes the total from the response;
        // in edit mode the selection is reset because the old selected rows are gone.
        if (offset == 0) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
            mFavoriteModel.setTotal(faqFavoriteBean.getTotal());

            if (mFavoriteModel.isEditMode()) {
                mFavoriteModel.setSelectedAll(false);
                mFavoriteModel.setSelectedCount(0);
            }
        }

        List<FaqFavoriteItemModel> itemModels = this.transfer(faqFavoriteBean.getItems(), mFavoriteModel);
        mAdapter.add(itemModels);
        // Insert notifications start at the offset the page was requested with, so with 10 rows
        // loaded a page of 5 is reported as positions 10 to 14.
        mAdapter.notifyItemRangeInserted(offset, faqFavoriteBean.getItems().size());
        mAdapter.removeFooterView();
        // While select-all is on, the count follows the number of loaded rows; for example 10
        // selected rows plus a new page of 2 give a count of 12.
        if (mFavoriteModel.isEditMode() && mFavoriteModel.isSelectedAll()) {
            mFavoriteModel.setSelectedCount(mAdapter.getRealItemCount());
        }

        // An empty first page means nothing matches, so the empty state is shown; an empty later
        // page means the list has reached its end, and only a toast is shown.
        if (itemModels.size() == 0) {
            if (offset == 0) {
                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            } else {
                Toast.makeText(getActivity().getApplicationContext(), R.string.slp_faq_no_more_data, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 撤销收藏
     */
    private void undoFavorite(final FaqFavoriteItemModel model) {
        // Deletes one favorite by its favorite id; the row is removed locally only when the server
        // call succeeds.
        Subscription subscription = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .deleteFavorite(model.getItemBean().getFavorite_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure toast depends on whether the network is available: a network
                        // message without it, a delete-failed message otherwise.
                        if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(R.string.slp_faq_favorite_single_option_delete_failed);
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The row is looked up again because the list may have been reloaded while
                        // the request ran; if the model is no longer in the adapter, nothing
                        // changes.
                        int index = mAdapter.getData().indexOf(model);
                        if (index > -1) {
                            // Total is decremented together with the row removal so that
                            // isAutoLoadData compares the shown count against the new server
                            // total.
                            mFavoriteModel.setTotal(mFavoriteModel.getTotal() - 1);
                            mAdapter.getData().remove(index);
                            mAdapter.notifyItemRemoved(index);
                            showToast(R.string.slp_faq_favorite_single_option_delete_successful);
                            // Tops up the list after the removal: a full reload when no rows
                            // remain, or the next page when the server still holds more.
                            isAutoLoadData();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);

    }

    /**
     * Public hook that reloads the list from the first page through refreshData.
     */
    public void adapterLoadData() {

        refreshData();
    }

    /**
     * For example with total 7 and 5 rows shown, deleting one leaves 4 rows and total 6, so 4 < 6
     * loads from offset 4; with 0 rows left it reloads from the first page; with equal counts it
     * only drops the footer.
     */
    private void isAutoLoadData() {  // 如果数据被删光后自动从网络加载数据
        int currentShowNum = mAdapter.getData().size();
        int totalNum = mFavoriteModel.getTotal();
        if (currentShowNum == 0) {
            refreshData();
        } else if (currentShowNum < totalNum) {
            // The next page starts after the rows still shown, so rows that shifted up on the
            // server after a delete are not skipped.
            loadData(mAdapter.getRealItemCount());
        } else if (currentShowNum == totalNum) {
            mAdapter.removeFooterView();
        }
    }

    /**
     * 收藏项置顶
     */
    private void favoriteTop(final FaqFavoriteItemModel model) {
        // The request body carries only the favorite id of the row being pinned.
        final FavoriteTopBean topBean = new FavoriteTopBean();
        topBean.setFavorite_id(model.getItemBean().getFavorite_id());

        Subscription subscription = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .putFavoriteTop(topBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(R.string.slp_faq_favorite_single_option_set_top_failed);
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {

                        // On success the row is marked pinned and moved to position 0 locally, and
                        // the move is reported with notifyItemMoved, so no reload is needed; if
                        // the row is gone from the adapter nothing happens.
                        int index = mAdapter.getData().indexOf(model);
                        if (index > -1) {
                            model.setTop(true);
                            mAdapter.getData().remove(index);
                            mAdapter.getData().add(0, model);
                            mAdapter.notifyItemMoved(index, 0);
                            showToast(R.string.slp_faq_favorite_single_option_set_top_successful);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);

    }

    /**
     * 置顶取消
     */
    private void favoriteCancelTop(final FaqFavoriteItemModel model) {
        final FavoriteTopBean topBean = new FavoriteTopBean();
        topBean.setFavorite_id(model.getItemBean().getFavorite_id());
        // Unpinning sends the same id-only body to the cancel-top endpoint.
        Subscription subscription = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .putFavoriteCancelTop(topBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {

                        if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(R.string.slp_faq_favorite_single_option_cancel_top_failed);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        showToast(R.string.slp_faq_favorite_single_option_cancel_top_successful);
                        // After unpinning, the list is reloaded from the first page instead of
                        // moving the row locally, so the server's order decides where the row
                        // lands.
                        refreshData();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onSearchTextChanged(Editable editable) {

        // Non-empty text made only of spaces is ignored, so typing a space neither starts a search
        // nor clears the current one.
        if (!TextUtils.isEmpty(editable.toString()) && TextUtils.isEmpty(editable.toString().trim())) {
            return;
        }

        // Text that trims to the current keywords, ignoring case, does not reload; while
        // mSearchKeywords is still null even empty text passes this check and triggers a reload.
        if (editable.toString().trim().equalsIgnoreCase(mSearchKeywords)) {
            return;
        }

        // A new search replaces the rows, so any batch selection count is reset before the reload.
        mFavoriteModel.setSelectedAll(false);
        mFavoriteModel.setSelectedCount(0);

        mSearchKeywords = editable.toString().trim();
        refreshData();
    }

    public void onClickEditMode(View v) {
        hideSoftInput();
        List<FaqFavoriteItemModel> models = mAdapter.getData();
        // Edit mode is entered only when there are rows to edit; with an empty list the click only
        // hides the keyboard.
        if (!models.isEmpty()) {
            mFavoriteModel.setSelectedAll(false);
            mFavoriteModel.setSelectedCount(0);
            mFavoriteModel.setEditMode(true);

            for (FaqFavoriteItemModel model : models) {
                model.setEditMode(true);
            }
        }
    }

    public void onClickEditComplete(View v) {
        hideSoftInput();
        // Leaving edit mode clears every loaded row's edit flag and selection.
        mFavoriteModel.setEditMode(false);

        for (FaqFavoriteItemModel model : mAdapter.getData()) {
            model.setEditMode(false);
            model.setSelected(false);
        }
    }

    public void onClickSelectAll(View v) {
        hideSoftInput();
        // Select-all toggles, and the count becomes the number of loaded rows or zero; rows not
        // yet paged in are selected through transfer when they arrive.
        mFavoriteModel.setSelectedAll(!mFavoriteModel.isSelectedAll());

        List<FaqFavoriteItemModel> models = mAdapter.getData();

        if (mFavoriteModel.isSelectedAll()) {
            mFavoriteModel.setSelectedCount(models.size());
        } else {
            mFavoriteModel.setSelectedCount(0);
        }

        for (FaqFavoriteItemModel model : models) {
            model.setSelected(mFavoriteModel.isSelectedAll());
        }

    }

    public void onClickBatchDelete(View v) {

        // Models and ids are collected together from the loaded rows so that after the server call
        // the same rows can be removed locally.
        final List<FaqFavoriteItemModel> selectedModels = new ArrayList<>();
        final List<String> selectedFavoriteIds = new ArrayList<>();

        for (FaqFavoriteItemModel model : mAdapter.getData()) {
            if (model.isSelected()) {
                selectedModels.add(model);
                selectedFavoriteIds.add(model.getItemBean().getFavorite_id());
            }
        }

        // With nothing selected no dialog is shown; the delete runs only from the dialog's
        // positive button.
        if (!selectedFavoriteIds.isEmpty()) {

            SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(getActivity());
            builder.setTitle(R.string.slp_faq_favorite_batch_delete_dialog_title);
            builder.setMessage(R.string.slp_faq_favorite_batch_delete_dialog_msg);
            builder.setPositiveButton(R.string.slp_faq_favorite_batch_delete_dialog_btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    executeBatchDelete(selectedModels, selectedFavoriteIds);
                }
            });
            builder.setNegativeButton(R.string.slp_faq_favorite_batch_delete_dialog_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.setAutoDismiss(true).create().show();

        }
    }

    private void executeBatchDelete(final List<FaqFavoriteItemModel> selectedModels, List<String> selectedFavoriteIds) {

        // The whole screen shows loading while the batch delete runs; the callbacks set it to
        // ERROR, EMPTY or FINISHED.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        Subscription subscription = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .deleteFavorites(selectedFavoriteIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {

                        // On failure the loaded rows stay as they were and the error state is
                        // shown, with a toast that depends on network availability.
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);

                        if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(R.string.slp_faq_favorite_undo_error);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Void aVoid) {

                        // When every loaded row was selected the adapter is cleared in one step;
                        // otherwise each selected row is found by index and removed with its own
                        // notification.
                        if (selectedModels.size() == mAdapter.getData().size()) {
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                        } else {
                            for (FaqFavoriteItemModel model : selectedModels) {
                                int index = mAdapter.getData().indexOf(model);
                                if (index >= 0) {
                                    mAdapter.getData().remove(index);
                                    mAdapter.notifyItemRemoved(index);
                                }
                            }
                            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        }

                        // Total drops by the number deleted; for example total 12 with all 10
                        // loaded rows deleted gives total 2, and isAutoLoadData then sees 0 rows
                        // and reloads from the first page to fetch the remaining 2.
                        mFavoriteModel.setTotal(mFavoriteModel.getTotal() - selectedModels.size());
                        mFavoriteModel.setSelectedCount(0);

                        showToast(R.string.slp_faq_favorite_single_option_delete_successful);
                        isAutoLoadData();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onClickSearchClear(View v) {
        // The keyboard is hidden before the base class handles the clear.
        hideSoftInput();
        super.onClickSearchClear(v);
    }

    @Override
    public void onClickErrorState(View v) {
        hideSoftInput();

        // Retrying from the error state reloads from the first page with the current search and
        // filters.
        refreshData();
    }

    @Override
    public void onClickEmptyState(View v) {
        hideSoftInput();

        // Tapping the empty state also reloads from the first page.
        refreshData();
    }

    public void onClickFilter(View v) {
        // Only shows the filter panel; the list is not reloaded until the panel is confirmed.
        mFavoriteModel.setShowFilter(true);
        hideSoftInput();
    }
    public void onClickFilterReset(View v) {
        // Reset clears the pending course and tag only; confirm applies them and reloads.
        // Only views tagged "" are marked checked, which is the course "all"
        // entry. The tag list has no such entry, so all tags show unchecked.
        mCourseCode = "";
        mTag = "";
        for (TextView courseView : mFilterCourseViews) {
            courseView.setBackgroundResource("".equals(courseView.getTag()) ? R.drawable.slp_favorite_filter_item_checked : R.drawable.slp_favorite_filter_item_normal);
        }
        for (TextView tagView : mFilterTagViews) {
            tagView.setBackgroundResource("".equals(tagView.getTag()) ? R.drawable.slp_favorite_filter_item_checked : R.drawable.slp_favorite_filter_item_normal);
        }
    }

    public void onClickFilterConfirm(View v) {
        // The pending course and tag become the applied filter, and the reload that follows sends
        // them with the request.
        mFavoriteModel.setCourse(mCourseCode);
        mFavoriteModel.setTag(mTag);
        mFavoriteModel.setShowFilter(false);
        refreshData();
    }

    public void onClickFilterCancel(View v) {
        // Hides the panel without copying the pending values into the model; the pending choices
        // and their highlights stay, so a later confirm applies them.
        mFavoriteModel.setShowFilter(false);
    }

    //过滤相关
    private void initFilterData() {
        // Courses come from the user info, and an "all" entry with an empty code is put first, so
        // that the initial empty mCourseCode highlights it.
        List<CommonCodeItemBean> mCourseList = UserInfoBiz.getInstance().getAllCourses();

        CommonCodeItemBean intance = new CommonCodeItemBean();
        intance.setCode("");
        intance.setName(getString(R.string.slp_favorite_filter_type_all));
        mCourseList.add(0, intance);
        createFilterLayoutBtns(mCourseList);

    }

    private void initFilterTagData() {
        // The tag filter offers seven fixed strings; the displayed text itself is the tag value
        // stored in mTag and sent with the request.
        List<String> listTag = new ArrayList<>();
        listTag.add(getActivity().getString(R.string.slp_favorites_tag_yicuo));
        listTag.add(getActivity().getString(R.string.slp_favorites_tag_jingdian));
        listTag.add(getActivity().getString(R.string.slp_favorites_tag_tuozhan));
        listTag.add(getActivity().getString(R.string.slp_favorites_tag_jichu));
        listTag.add(getActivity().getString(R.string.slp_favorites_tag_zhongdeng));
        listTag.add(getActivity().getString(R.string.slp_favorites_tag_jiaonan));
        listTag.add(getActivity().getString(R.string.slp_favorites_tag_other));

        createFilterLayoutTagBtns(listTag);

    }
    private void createFilterLayoutTagBtns(List<String> names) {
        // A null list is treated as empty, so no rows are added.
        if (names == null) {
            names = new ArrayList<>();
        }

        // Lays views out four per row: each view has weight 1 of a row weight sum of 4, giving
        // equal widths.
        int rowItemCount = 4;
        int nameCount = names.size();
        TableRow row = null;
        TableLayout.LayoutParams rowLayoutParams = null;
        for (int i = 0; i < nameCount; i++) {

            final String name = names.get(i);
            int modCount = i % rowItemCount;
            // A new row and its layout params are created at every fourth index, starting at 0.
            if (modCount == 0) {
                row = new TableRow(getActivity());
                row.setWeightSum(rowItemCount);
                rowLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                rowLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_favorites_filter_center_course_row_margin_bottom);
            }

            TextView courseView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.slp_favorite_filter_category_item, null);
            courseView.setOnClickListener(onClickFilterTagListener);
            courseView.setText(name);
            // The view tag holds the value that the click listener compares and stores into mTag.
            courseView.setTag(name);
            // A tag is drawn checked only if it equals the pending mTag; with mTag empty none of
            // the seven tags starts checked.
            if (name.equals(mTag)) {
                courseView.setBackgroundResource(R.drawable.slp_favorite_filter_item_checked);
            } else {
                courseView.setBackgroundResource(R.drawable.slp_favorite_filter_item_normal);
            }
            // Names longer than four characters use the smaller text size from resources.
            if (name.length() > 4) {
                courseView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.slp_text_size_small));
            }
            TableRow.LayoutParams itemLayoutParams = new TableRow.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.slp_favorites_filter_center_item_height), 1);
            itemLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.slp_favorites_filter_center_course_item_margin_left);
            itemLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_favorites_filter_center_course_item_margin_bottom);
            row.addView(courseView, itemLayoutParams);

            mFilterTagViews.add(courseView);

            // A row is added to the layout when it is full (modCount 3) or when this is the last
            // name; for 7 tags the first row is added at index 3 and the second at index 6.
            if ((rowItemCount - modCount) == 1 || i == names.size() - 1) {

                if ((rowItemCount - modCount) != 1 && i == names.size() - 1) {
                    // The last row is padded with blank views so its items keep the same width as
                    // in full rows; at index 6 modCount is 2, so 4 - 2 - 1 = 1 blank is added.
                    for (int k = 0; k < (rowItemCount - modCount - 1); k++) {
                        View view = new TextView(getActivity());
                        row.addView(view, itemLayoutParams);
                    }
                }
                mBinding.favoriteFilterTagLayout.addView(row, rowLayoutParams);
            }
        }
    }

    private void createFilterLayoutBtns(List<CommonCodeItemBean> names) {

        if (names == null) {
            names = new ArrayList<>();
        }

        // Builds the course grid by the same four-per-row rules as the tag grid, but shows each
        // course's name and tags the view with its code.
        int rowItemCount = 4;
        int nameCount = names.size();
        TableRow row = null;
        TableLayout.LayoutParams rowLayoutParams = null;
        for (int i = 0; i < nameCount; i++) {

            final CommonCodeItemBean name = names.get(i);
            int modCount = i % rowItemCount;
            if (modCount == 0) {
                row = new TableRow(getActivity());
                row.setWeightSum(rowItemCount);
                rowLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                rowLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_favorites_filter_center_course_row_margin_bottom);
            }

            TextView courseView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.slp_favorite_filter_category_item, null);
            courseView.setOnClickListener(onClickFilterCourseListener);
            courseView.setText(name.getName());
            // The tag is the course code, which is what the click listener stores into
            // mCourseCode; the "all" entry's tag is the empty string.
            courseView.setTag(name.getCode());
            // Only the view whose code equals the pending mCourseCode starts checked, which on
            // first build is the "all" entry.
            if (name.getCode().equals(mCourseCode)) {
                courseView.setBackgroundResource(R.drawable.slp_favorite_filter_item_checked);
            } else {
                courseView.setBackgroundResource(R.drawable.slp_favorite_filter_item_normal);
            }

            if (name.getName().length() > 4) {
                courseView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.slp_text_size_small));
            }

            TableRow.LayoutParams itemLayoutParams = new TableRow.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.slp_favorites_filter_center_item_height), 1);
            itemLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.slp_favorites_filter_center_course_item_margin_left);
            itemLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_favorites_filter_center_course_item_margin_bottom);
            row.addView(courseView, itemLayoutParams);

            mFilterCourseViews.add(courseView);

            if ((rowItemCount - modCount) == 1 || i == names.size() - 1) {

                if ((rowItemCount - modCount) != 1 && i == names.size() - 1) {
                    for (int k = 0; k < (rowItemCount - modCount - 1); k++) {
                        View view = new TextView(getActivity());
                        row.addView(view, itemLayoutParams);
                    }
                }
                // Course rows go into the course filter layout, separate from the tag layout.
                mBinding.favoriteFilterLayout.addView(row, rowLayoutParams);
            }
        }
    }

    private View.OnClickListener onClickFilterTagListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view without a tag is ignored; otherwise every tag view with an equal tag is
            // checked and all others reset, so only one value stays highlighted.
            String tag = (String) v.getTag();
            if (tag == null) {
                return;
            }
            for (TextView tagView : mFilterTagViews) {
                if (tag.equals(tagView.getTag())) {
                    tagView.setBackgroundResource(R.drawable.slp_favorite_filter_item_checked);
                    // Only the pending value changes here; the model's tag is set on confirm.
                    mTag = tag;
                } else {
                    tagView.setBackgroundResource(R.drawable.slp_favorite_filter_item_normal);
                }
            }
        }
    };

    private View.OnClickListener onClickFilterCourseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Works like the tag listener but stores the course code into mCourseCode; choosing
            // the "all" entry sets it back to the empty string.
            String courseCode = (String) v.getTag();
            if (courseCode == null) {
                return;
            }
            for (TextView courseView : mFilterCourseViews) {
                if (courseCode.equals(courseView.getTag())) {
                    courseView.setBackgroundResource(R.drawable.slp_favorite_filter_item_checked);
                    mCourseCode = courseCode;
                } else {
                    courseView.setBackgroundResource(R.drawable.slp_favorite_filter_item_normal);
                }
            }
        }
    };

    private void hideSoftInput() {
        // Uses the activity's decor view token so the keyboard is hidden whatever view holds
        // focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops every pending list, delete and pin request so none delivers to a
        // destroyed view; onCreateView creates a new composite before loading again.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
