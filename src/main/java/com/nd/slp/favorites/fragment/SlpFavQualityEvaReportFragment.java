/*
 * Shows a paged list of favorited quality-evaluation report items that can be filtered by exam
 * module and searched by keyword. Loading starts with a request for the exam modules. Its success
 * builds the filter buttons and only then asks qomReports for the first page of ten. Each page is
 * turned into item view models and appended to the adapter. Long-press offers delete and pin or
 * unpin, and edit mode adds multi-select with batch delete. Every request runs on the io
 * scheduler, delivers on the main thread, and is held in one CompositeSubscription that onDestroy
 * unsubscribes.
 */
package com.nd.slp.favorites.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.hy.android.ele.exam.media.utils.ToastUtil;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.adapter.FavQualityEvaReportListAdapter;
import com.nd.slp.favorites.base.FavBaseDatabindingFragment;
import com.nd.slp.favorites.databinding.SlpFavoriteFragmentSlpFavQualityEvaReportBinding;
import com.nd.slp.favorites.network.SlpFavoritesService;
import com.nd.slp.favorites.network.bean.ExamModuleBean;
import com.nd.slp.favorites.network.bean.FavQualityEvaReportItemBean;
import com.nd.slp.favorites.network.bean.FavoriteTopBean;
import com.nd.slp.favorites.network.bean.FavoritesListBean;
import com.nd.slp.favorites.util.CmpJumpUtil;
import com.nd.slp.favorites.vm.FavQualityEvaReportItemViewModel;
import com.nd.slp.favorites.vm.FavQualityEvaReportViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 收藏Fragment -- 质量评估报告
 */
public class SlpFavQualityEvaReportFragment extends FavBaseDatabindingFragment<FavQualityEvaReportViewModel> {
    private final static String TAG = SlpFavQualityEvaReportFragment.class.getSimpleName();

    /**
     * Collects every network subscription the fragment starts, so that onDestroy can cancel them
     * all in one call and no late callback touches the adapter or views.
     */
    private CompositeSubscription mCompositeSubscription;
    private FavQualityEvaReportListAdapter mAdapter;
    /**
     * Page size sent with every qomReports call; the offset of a later page comes from the
     * adapter's real item count, not from a page number.
     */
    private static final int LIMIT = 10;
    private SlpFavoriteFragmentSlpFavQualityEvaReportBinding mFragmentSlpFavQualityEvaReportBinding;
    /**
     * Trimmed search text last applied; it starts as null, is sent with each page request and is
     * compared against new input to skip repeated searches.
     */
    private String mSearchKeywords;
    private String stuRoleExt;

    public static SlpFavQualityEvaReportFragment newInstance() {
        return new SlpFavQualityEvaReportFragment();
    }

    @Override
    protected FavQualityEvaReportViewModel createViewModel() {
        return new FavQualityEvaReportViewModel(getResources());
    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_favorite_fragment_slp_fav_quality_eva_report;
    }

    @Override
    protected void afterCreate(View view, Bundle savedInstanceState) {
        initData();
        bindClickListener();
        getFilterCategorysFromService();
    }

    private void initData() {
        // A new CompositeSubscription is made when none exists or the old one was unsubscribed,
        // since an unsubscribed composite in RxJava 1 immediately unsubscribes anything later
        // added to it.
        if ((null == mCompositeSubscription) || (mCompositeSubscription.isUnsubscribed())) {
            mCompositeSubscription = new CompositeSubscription();
        }

        if (null == mFragmentSlpFavQualityEvaReportBinding) {
            // mBinding comes from the base class and is cast once to the generated binding type so
            // its views can be reached by name.
            mFragmentSlpFavQualityEvaReportBinding = (SlpFavoriteFragmentSlpFavQualityEvaReportBinding) mBinding;
        }
        // These variables feed the layout expressions: the loading state drives the state views,
        // the fragment receives the onClick handlers below, and the view model holds edit, filter
        // and selection flags.
        mFragmentSlpFavQualityEvaReportBinding.setVariable(BR.loadingState, mCommonLoadingState);
        mFragmentSlpFavQualityEvaReportBinding.setVariable(BR.fragment, this);
        mFragmentSlpFavQualityEvaReportBinding.setVariable(BR.viewModel, mViewModel);
        mSearchModel.setHintString(R.string.slp_res_favorite_search_hint);

        mAdapter = new FavQualityEvaReportListAdapter();
        mFragmentSlpFavQualityEvaReportBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mFragmentSlpFavQualityEvaReportBinding.myRecyclerViewExt.setAdapter(mAdapter);
    }

    private void bindClickListener() {
        mAdapter.setOnItemClickListener(new FavQualityEvaReportListAdapter.OnItemClickListener() {
            @Override
            public void onClickItem(View view, FavQualityEvaReportItemViewModel model) {
                // In edit mode a row tap does nothing, because selection goes through
                // onClickSelect instead.
                if (mViewModel.isEditMode()) {
                    return;
                }

                FavQualityEvaReportItemBean itemBean = model.getItemBean();
                if (null != itemBean) {
                    // Opens the exam using the ids and status carried by the item's bean; items
                    // without a bean are ignored.
                    CmpJumpUtil.goQomExam(getActivity(), itemBean.getExam_id(), itemBean.getExam_status(),
                            itemBean.getPaper_id(), itemBean.getSession_id(), itemBean.getFavorite_id());
                }
            }

            @Override
            public boolean onLongClickItem(View view, final FavQualityEvaReportItemViewModel model) {
                // Returning false in edit mode leaves the long press unconsumed, so no menu
                // appears.
                if (mViewModel.isEditMode()) {
                    return false;
                }

                // Delete is always entry 0; entry 1 is "cancel top" for a pinned item, "set top"
                // for an unpinned valid item, and missing otherwise, so an invalid unpinned item
                // gets a one-entry menu.
                List<String> choiceArray = new ArrayList<>(2);
                choiceArray.add(getString(R.string.slp_fav_edit_delete_btn));
                if (model.isTop()) {
                    choiceArray.add(getString(R.string.slp_favorite_cancel_top));
                } else if (model.isValid()) {
                    choiceArray.add(getString(R.string.slp_favorite_set_top));
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setItems(choiceArray.toArray(new String[choiceArray.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            deleteFavorite(model);
                        } else if (which == 1) {
                            // Entry 1 exists only when one of the two labels was added, and isTop
                            // is checked again here so the action matches the label that was
                            // shown.
                            if (model.isTop()) {
                                favoriteCancelTop(model);
                            } else {
                                favoriteTop(model);
                            }
                        }
                    }
                });
                builder.setCancelable(true).create().show();

                return true;
            }

            @Override
            public void onClickSelect(View view, FavQualityEvaReportItemViewModel model) {
                // Toggles the item and keeps the view model's count and select-all flag in step.
                // Example: with 3 items and 2 selected, selecting the third raises the count to 3,
                // the scan finds no unselected item, and selectedAll becomes true. Any unselected
                // item ends the scan early and leaves the flag unchanged, and every deselect
                // clears the flag.
                model.setSelected(!model.isSelected());
                if (model.isSelected()) {
                    mViewModel.setSelectedCount(mViewModel.getSelectedCount() + 1);

                    //判断是否所有都选上
                    List<FavQualityEvaReportItemViewModel> items = mAdapter.getData();
                    for (FavQualityEvaReportItemViewModel itemModel : items) {
                        if (!itemModel.isSelected()) {
                            return;
                        }
                    }
                    mViewModel.setSelectedAll(true);
                } else {
                    mViewModel.setSelectedCount(mViewModel.getSelectedCount() - 1);
                    mViewModel.setSelectedAll(false);
                }
            }
        });

        mFragmentSlpFavQualityEvaReportBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
        // Pull-to-refresh drops the loaded list and reloads from offset 0.
        mFragmentSlpFavQualityEvaReportBinding.swipeRefreshLayout.setOnRefreshListener(() -> refreshData());


        mFragmentSlpFavQualityEvaReportBinding.myRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int columns) {
                Log.d(TAG, "onLastItemVisible..");
                // Requests the next page starting after the items already loaded; for example,
                // with 10 real items the request uses offset 10.
                loadData(mAdapter.getRealItemCount());
            }
        });

    }

    /**
     * Clears the list, shows the loading state and fetches offset 0; the offset-0 branch of
     * upDateViewModel then resets the total and, in edit mode, the selection.
     */
    private void refreshData() {
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        mCommonLoadingState.setState(State.LOADING);
        remoteDataFromService(0);
    }

    /**
     * 获取筛选分类信息
     */
    private void getFilterCategorysFromService() {
        // On success the filter buttons are built before the first page is requested. On failure
        // only the error state is shown and no page is fetched, and tapping the error state later
        // goes through refreshData.
        SlpFavoritesService favoritesService = RequestClient.buildService(getActivity().getApplicationContext(), SlpFavoritesService.class);
        Subscription subscription = favoritesService.getExamModules()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ExamModuleBean>>() {
                    @Override
                    public void call(List<ExamModuleBean> items) {
                        createFilterLayoutBtns(items);
                        remoteDataFromService(0);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, throwable.toString());
                        mCommonLoadingState.setState(State.ERROR);
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    private void remoteDataFromService(final int offset) {
        SlpFavoritesService favoritesService = RequestClient.buildService(getActivity().getApplicationContext(), SlpFavoritesService.class);
        // The query reads the category stored in the view model, not the pending mFilterCategory,
        // so a tapped filter button has no effect until onClickFilterConfirm copies it over.
        Subscription subscription = favoritesService.qomReports(stuRoleExt, mViewModel.getFilterCategory(), mSearchKeywords, offset, LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FavoritesListBean<FavQualityEvaReportItemBean>>() {
                    @Override
                    public void call(FavoritesListBean<FavQualityEvaReportItemBean> itemBeanList) {
                        mCommonLoadingState.setState(State.FINISHED);
                        upDateViewModel(offset, itemBeanList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, throwable.toString());
                        // A failed first page switches the whole screen to the error state; a
                        // failed later page only shows a toast and keeps the loaded items. The
                        // footer is removed in both cases.
                        if (offset == 0) {
                            mCommonLoadingState.setState(State.ERROR);
                        } else {
                            ToastUtil.toast(getActivity(), R.string.slp_sdk_view_network_invalid);
                        }
                        mAdapter.removeFooterView();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Offset 0 replaces the list and the server total, while any other offset appends. startIndex
     * is used as the insert position, so the offset is expected to equal the count already shown.
     * Example: offset 10 with 5 new items notifies inserts at positions 10 to 14.
     */
    private void upDateViewModel(int offset, FavoritesListBean<FavQualityEvaReportItemBean> itemBeanList) {
        int startIndex = offset;
        List<FavQualityEvaReportItemViewModel> items = null;
        if (offset == 0) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
            mViewModel.setTotal(itemBeanList.getTotal());
            if (mViewModel.isEditMode()) {
                mViewModel.setSelectedAll(false);
                mViewModel.setSelectedCount(0);
            }
        }

        items = convertDataToAdapterData(itemBeanList.getItems());
        mAdapter.add(items);
        mAdapter.notifyItemRangeInserted(startIndex, items.size());
        mAdapter.removeFooterView();

        // New items are created already selected while select-all is on (see
        // convertDataToAdapterData), so the count is raised to cover the whole list, including the
        // appended page.
        if (mViewModel.isEditMode() && mViewModel.isSelectedAll()) {
            mViewModel.setSelectedCount(mAdapter.getRealItemCount());
        }

        // An empty first page shows the empty state, and an empty later page only shows a "no more
        // data" toast.
        if (items.size() == 0) {
            if (offset == 0) {
                mCommonLoadingState.setState(State.EMPTY);
            } else {
                ToastUtil.toast(getActivity(), R.string.slp_favorites_no_more_data);
            }
        }

    }

    /**
     * Each new item copies the current edit-mode and select-all flags so that it matches the rows
     * already shown. Null or empty input gives an empty list, never null, so callers can use
     * size().
     */
    private List<FavQualityEvaReportItemViewModel> convertDataToAdapterData(List<FavQualityEvaReportItemBean> items) {
        List<FavQualityEvaReportItemViewModel> viewModels = new ArrayList<>();
        if (null == items || items.size() == 0) {
            return viewModels;
        }

        FavQualityEvaReportItemViewModel itemViewModel;
        for (FavQualityEvaReportItemBean itemBean : items) {
            itemViewModel = new FavQualityEvaReportItemViewModel(itemBean);
            itemViewModel.setEditMode(mViewModel.isEditMode());
            itemViewModel.setSelected(mViewModel.isSelectedAll());
            viewModels.add(itemViewModel);
        }

        return viewModels;
    }

    /**
     * On success the item is looked up again by indexOf, because the list may have changed while
     * the request ran. Only if it is still present is the total decremented and the row removed,
     * after which isAutoLoadData may fetch more rows or refresh. On failure the toast depends on
     * whether the network is reachable.
     */
    private void deleteFavorite(final FavQualityEvaReportItemViewModel itemModel) {
        SlpFavoritesService favoritesService = RequestClient.buildService(getActivity().getApplicationContext(), SlpFavoritesService.class);
        Subscription subscription = favoritesService.deleteFavorite(itemModel.getItemBean().getFavorite_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aDouble) {
                        int index = mAdapter.getData().indexOf(itemModel);
                        if (index > -1) {
                            mViewModel.setTotal(mViewModel.getTotal() - 1);
                            mAdapter.getData().remove(index);
                            mAdapter.notifyItemRemoved(index);
                            showToast(R.string.slp_favorite_delete_successful);
                            isAutoLoadData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(R.string.slp_favorite_delete_failed);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * After a successful unpin the whole list is reloaded from offset 0 instead of moving the item
     * locally, so its new position comes from the server order.
     */
    private void favoriteCancelTop(final FavQualityEvaReportItemViewModel model) {
        FavoriteTopBean favoriteTopBean = new FavoriteTopBean();
        favoriteTopBean.setFavorite_id(model.getItemBean().getFavorite_id());

        SlpFavoritesService favoritesService = RequestClient.buildService(getActivity().getApplicationContext(), SlpFavoritesService.class);
        Subscription subscription = favoritesService.putFavoriteCancelTop(favoriteTopBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showToast(R.string.slp_favorite_cancel_top_successful);
                        refreshData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(R.string.slp_favorite_cancel_top_failed);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * After a successful pin the item is marked top and moved locally from its current index to
     * position 0, with notifyItemMoved, rather than reloading the list.
     */
    private void favoriteTop(final FavQualityEvaReportItemViewModel itemModel) {
        FavoriteTopBean favoriteTopBean = new FavoriteTopBean();
        favoriteTopBean.setFavorite_id(itemModel.getItemBean().getFavorite_id());

        SlpFavoritesService favoritesService = RequestClient.buildService(getActivity().getApplicationContext(), SlpFavoritesService.class);
        Subscription subscription = favoritesService.putFavoriteTop(favoriteTopBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aDouble) {
                        int index = mAdapter.getData().indexOf(itemModel);
                        if (index > -1) {
                            itemModel.setTop(true);
                            mAdapter.getData().remove(index);
                            mAdapter.getData().add(0, itemModel);
                            mAdapter.notifyItemMoved(index, 0);
                            showToast(R.string.slp_favorite_set_top_successful);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(R.string.slp_favorite_set_top_failed);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Runs after deletions to keep the visible list filled, comparing loaded items with the server
     * total. Example: with a total of 25 and 10 loaded, one delete leaves 24 and 9, so the next
     * page is fetched from offset 9. An emptied list triggers a full refresh, an equal count
     * removes the footer, and more loaded than the total does nothing.
     */
    private void isAutoLoadData() {
        int currentTotal = mAdapter.getData().size();
        int total = mViewModel.getTotal();
        if (currentTotal == 0) {
            refreshData();
        } else if (currentTotal < total) {
            loadData(mAdapter.getRealItemCount());
        } else if (currentTotal == total) {
            mAdapter.removeFooterView();
        }
    }

    private void loadData(int offset) {
        remoteDataFromService(offset);
    }

    /**
     * click event
     */
    public void onClickEditMode(View view) {
        List<FavQualityEvaReportItemViewModel> items = mAdapter.getData();
        if (!items.isEmpty()) {
            mViewModel.setSelectedAll(false);
            mViewModel.setSelectedCount(0);
            mViewModel.setEditMode(true);
            for (FavQualityEvaReportItemViewModel itemViewModel : items) {
                itemViewModel.setEditMode(true);
            }
        }
    }

    /**
     * Leaving edit mode switches every loaded row back and unselects it.
     */
    public void onClickEditComplete(View view) {
        mViewModel.setEditMode(false);
        for (FavQualityEvaReportItemViewModel itemViewModel : mAdapter.getData()) {
            itemViewModel.setEditMode(false);
            itemViewModel.setSelected(false);
        }
    }

    public void onClickFilter(View view) {
        mViewModel.setShowFilter(true);
    }

    /**
     * Toggles select-all; the count becomes the number of loaded items or 0, and every row follows
     * the new flag.
     */
    public void onClickSelectAll(View view) {
        mViewModel.setSelectedAll(!mViewModel.isSelectedAll());
        List<FavQualityEvaReportItemViewModel> items = mAdapter.getData();
        if (mViewModel.isSelectedAll()) {
            mViewModel.setSelectedCount(items.size());
        } else {
            mViewModel.setSelectedCount(0);
        }
        for (FavQualityEvaReportItemViewModel itemViewModel : items) {
            itemViewModel.setSelected(mViewModel.isSelectedAll());
        }
    }

    /**
     * Collects the selected rows and their favorite ids in list order. With nothing selected it
     * returns without a dialog. Otherwise a confirm dialog runs executeDeleteFavorites on the
     * positive button, and the negative button only closes the dialog, since auto-dismiss is on.
     */
    public void onClickDelete(View view) {
        final List<FavQualityEvaReportItemViewModel> selectedModels = new ArrayList<>();
        final List<String> selectedFavoriteIds = new ArrayList<>();
        List<FavQualityEvaReportItemViewModel> items = mAdapter.getData();
        for (FavQualityEvaReportItemViewModel itemViewModel : items) {
            if (itemViewModel.isSelected()) {
                selectedModels.add(itemViewModel);
                selectedFavoriteIds.add(itemViewModel.getItemBean().getFavorite_id());
            }
        }

        if (selectedFavoriteIds.isEmpty()) {
            return;
        }

        SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(getActivity());
        builder.setTitle(R.string.slp_favorite_batch_delete_dialog_title);
        builder.setMessage(R.string.slp_favorite_batch_delete_dialog_msg);
        builder.setPositiveButton(R.string.slp_favorite_batch_delete_dialog_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                executeDeleteFavorites(selectedModels, selectedFavoriteIds);
            }
        });

        builder.setNegativeButton(R.string.slp_favorite_batch_delete_dialog_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setAutoDismiss(true).create().show();

    }

    //filter page
    public void onClickFilterReset(View view) {
        // Reset only changes the pending choice to the empty code and highlights the "All" button,
        // whose tag is that empty code; the list is not reloaded until confirm.
        mFilterCategory = "";
        for (TextView view1 : mFilterCategoryViews) {
            if ("".equals(view1.getTag())) {
                view1.setBackgroundResource(R.drawable.slp_favorite_filter_item_checked);
            } else {
                view1.setBackgroundResource(R.drawable.slp_favorite_filter_item_normal);
            }
        }
    }

    /**
     * Copies the pending category into the view model, which is where remoteDataFromService reads
     * it, then hides the panel and reloads from offset 0.
     */
    public void onClickFilterConfirm(View view) {
        mViewModel.setFilterCategory(mFilterCategory);
        mViewModel.setShowFilter(false);
        refreshData();
    }

    /**
     * Hides the filter panel without copying the pending choice into the view model, so the list
     * query stays as it was.
     */
    public void onClickFilterCancel(View view) {
        mViewModel.setShowFilter(false);
    }

    @Override
    public void onSearchTextChanged(Editable text) {
        // Input that is non-empty but only whitespace is ignored, and so is trimmed text equal to
        // the current keywords ignoring case. For example, "abc " is ignored when the keywords are
        // "ABC". Any other change clears the selection and reloads from offset 0.
        if ((!TextUtils.isEmpty(text.toString())) && (TextUtils.isEmpty(text.toString().trim()))) {
            return;
        }
        if (text.toString().trim().equalsIgnoreCase(mSearchKeywords)) {
            return;
        }
        mViewModel.setSelectedAll(false);
        mViewModel.setSelectedCount(0);
        mSearchKeywords = text.toString().trim();
        refreshData();
    }

    @Override
    public void onClickErrorState(View view) {
        refreshData();
    }

    @Override
    public void onClickEmptyState(View view) {
        refreshData();
    }

    /**
     * Shows the loading state during the request. If every loaded row was deleted, the list is
     * cleared and the empty state is shown; otherwise each row is removed by its current index and
     * the state returns to finished. Either way the total drops by the number deleted, and
     * isAutoLoadData then refreshes an emptied list or fetches more rows. On failure the error
     * state is shown together with a toast chosen by network availability.
     */
    private void executeDeleteFavorites(final List<FavQualityEvaReportItemViewModel> selectedModels, List<String> selectedFavoriteIds) {
        mCommonLoadingState.setState(State.LOADING);
        SlpFavoritesService favoritesService = RequestClient.buildService(getActivity().getApplicationContext(), SlpFavoritesService.class);
        Subscription subscription = favoritesService.deleteFavorites(selectedFavoriteIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (selectedModels.size() == mAdapter.getData().size()) {
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                            mCommonLoadingState.setState(State.EMPTY);
                        } else {
                            for (FavQualityEvaReportItemViewModel viewModel : selectedModels) {
                                int index = mAdapter.getData().indexOf(viewModel);
                                if (index >= 0) {
                                    mAdapter.getData().remove(index);
                                    mAdapter.notifyItemRemoved(index);
                                }
                            }
                            mCommonLoadingState.setState(State.FINISHED);
                        }

                        mViewModel.setTotal(mViewModel.getTotal() - selectedModels.size());
                        mViewModel.setSelectedCount(0);
                        showToast(R.string.slp_favorite_delete_successful);
                        isAutoLoadData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mCommonLoadingState.setState(State.ERROR);
                        if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(R.string.slp_favorite_undo_error);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    /**
     * Filter buttons in creation order, one per exam module plus the leading "All"; it is used to
     * move the highlight when a button is tapped or reset.
     */
    private final List<TextView> mFilterCategoryViews = new ArrayList<>();
    /**
     * Pending category code chosen in the filter panel; the empty string stands for the "All"
     * button, and the value reaches the query only on confirm.
     */
    private String mFilterCategory = "";
    /**
     * Puts an "All" entry with an empty code in front of the modules, then lays the buttons out
     * four per TableRow. Each button has zero width and weight 1, so each takes a quarter of its
     * row.
     */
    private void createFilterLayoutBtns(List<ExamModuleBean> examModules) {
        if (null == examModules) {
            examModules = new ArrayList<>();
        }
        examModules.add(0, new ExamModuleBean("", getString(R.string.slp_fav_filter_label_all)));

        int size = examModules.size();
        TableRow row = null;
        TableLayout.LayoutParams tableLayoutParams = null;
        for (int i = 0; i < size; i++) {
            ExamModuleBean moduleBean = examModules.get(i);

            // Column within the current row; a new row and new row params are created whenever the
            // column returns to 0.
            int index = i % 4;
            if (index == 0) {
                row = new TableRow(getActivity());
                row.setWeightSum(4);
                tableLayoutParams = new TableLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                tableLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_favorites_filter_center_course_row_margin_bottom);
            }

            TextView tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.slp_favorite_filter_category_item, null);
            tv.setOnClickListener(onClickFilterCategoryListener);
            tv.setText(moduleBean.getName());
            tv.setTag(moduleBean.getCode());
            // The button whose code equals the pending category starts highlighted, and on the
            // first build that is "All".
            if (moduleBean.getCode().equals(mFilterCategory)) {
                tv.setBackgroundResource(R.drawable.slp_favorite_filter_item_checked);
            } else {
                tv.setBackgroundResource(R.drawable.slp_favorite_filter_item_normal);
            }

            // Names longer than four characters get the smaller text size.
            if (moduleBean.getName().length() > 4) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.slp_text_size_small));
            }

            TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(
                    0,
                    getResources().getDimensionPixelSize(R.dimen.slp_favorites_filter_center_item_height), 1.0f);
            rowLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.slp_favorites_filter_center_course_item_margin_left);
            rowLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_favorites_filter_center_course_item_margin_bottom);

            row.addView(tv, rowLayoutParams);
            mFilterCategoryViews.add(tv);

            //补位
            index = 4 - index;
            // index now counts the cells left in the row including this one, so 1 means the row
            // just filled. A partial last row is padded with index minus 1 empty views so that its
            // cells keep quarter width. Example: six buttons put the last one at column 1, giving
            // index 3, so two blank cells are added.
            if ((index == 1) || ((i == (examModules.size() - 1)))) {
                if ((index != 1) && (i == (examModules.size() - 1))) {
                    for (int j = 0; j < index - 1; j++) {
                        TextView tv1 = new TextView(getActivity());
                        row.addView(tv1, rowLayoutParams);
                    }
                }
                // A row is attached to the filter layout only once it is full or holds the last
                // button.
                mFragmentSlpFavQualityEvaReportBinding.favoriteFilterLayout.addView(row, tableLayoutParams);
            }
        }

    }

    /**
     * A tapped button's tag is its module code. The matching button is highlighted and its code
     * becomes the pending category, and views with no tag are ignored.
     */
    private View.OnClickListener onClickFilterCategoryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
            if (tag == null) {
                return;
            }
            for (TextView view : mFilterCategoryViews) {
                if (tag.equals(view.getTag())) {
                    view.setBackgroundResource(R.drawable.slp_favorite_filter_item_checked);
                    mFilterCategory = tag;
                } else {
                    view.setBackgroundResource(R.drawable.slp_favorite_filter_item_normal);
                }
            }
        }
    };




    /**
     * Cancels every outstanding request and drops the composite, so a later initData would create
     * a fresh one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mCompositeSubscription) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }
}
