/*
 * Shared list-screen behaviour for favorites screens: subclasses supply the view model and
 * requestData, and this class routes search, empty and error retries, pull-to-refresh and
 * scroll-to-end paging into that one method. The paging offset is the current list size.
 * Subclasses call loadover when a request ends so the refresh spinner and the load-more footer are
 * cleared. Deleting, pinning and unpinning call the favorites service directly, then either patch
 * the view model's list, selection and total or request the first page again. The two footer flags
 * are shared by the scroll listener, dismissLoadMore and a short-lived background thread.
 */
package com.nd.slp.favorites.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.base.FavBaseDatabindingFragment;
import com.nd.slp.favorites.network.SlpFavoritesService;
import com.nd.slp.favorites.network.bean.BaseFavoriteResponse;
import com.nd.slp.favorites.network.body.FavoritesParamBody;
import com.nd.slp.favorites.vm.FavoritesViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 列表收藏夹Fragment 适合用于收藏夹中列表显示
 */
public abstract class SlpFavoritesFragment<VM extends FavoritesViewModel> extends FavBaseDatabindingFragment<VM> {

    /**
     * Set when dismissLoadMore has removed the footer; the next upward scroll uses it to put the
     * default footer back, then clears it.
     */
    private boolean isCallDismissLoadMore;

    /**
     * Written by the last-item callback on the UI thread and read by the delayed background check
     * in onScrollUp, hence volatile; if it is still false there, no load-more fired during the 50
     * ms wait.
     */
    private volatile boolean isCallLastItemVisible;

    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerViewExt mRecyclerViewExt;

    @Override
    public int getLayoutId() {
        return R.layout.slp_favorite_fragment_slp_favorites_common;
    }

    @Override
    protected abstract VM createViewModel();

    @Override
    protected void afterCreate(View view, Bundle savedInstanceState) {
        // Exposes mCommonLoadingState to the layout, so its LOADING, FINISHED, EMPTY and ERROR
        // values drive what is shown.
        mBinding.setVariable(BR.loadingState, mCommonLoadingState);
        mSearchModel.setHintString(R.string.slp_fav_search_hint);
        initRefreshView();
    }

    /**
     * 搜索字符串改变时调用，子类重写决定请求数据的接口
     */
    @Override
    public void onSearchTextChanged(Editable editable) {
        // A new search asks for the first page as a fresh, non-load-more request.
        requestData(0, false);
    }

    /**
     * 点击空,子类重写决定是否要重新请求数据
     */
    @Override
    public void onClickEmptyState(View v) {
        super.onClickEmptyState(v);
        // Retries from the first page, as a fresh request, once the empty view is tapped.
        requestData(0, false);
    }

    /**
     * 点击错误状态,子类重写决定是否要重新请求
     */
    @Override
    public void onClickErrorState(View v) {
        super.onClickErrorState(v);
        // Same first-page retry after the error view is tapped.
        requestData(0, false);
    }

    /** 子类重写，请求列表数据。 */
    public abstract void requestData(int offset, boolean isLoadMore);

    /** 子类重写，决定点击列表时跳转动作 */
    public abstract void onItemClick(BaseFavoriteResponse model);

    /**
     * 批量删除
     */
    public void onClickBatchDelete() {
        // Works on the view model's live selection list; no dialog appears when it is null or
        // empty.
        List<BaseFavoriteResponse> selects = mViewModel.selectItems;
        if (selects == null || selects.size()<=0) {
            return;
        }

        final SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(getActivity());
        builder.setTitle(R.string.slp_fav_batch_delete_dialog_title);
        builder.setMessage(R.string.slp_fav_batch_delete_dialog_msg);
        builder.setPositiveButton(R.string.slp_fav_batch_delete_dialog_btn_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // selectItems is read again when the user confirms, so this same list
                        // object is handed to executeBatchDelete and is emptied by its success
                        // handler.
                        executeBatchDelete(mViewModel.selectItems);
                    }
                });

        builder.setNegativeButton(R.string.slp_fav_batch_delete_dialog_btn_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });

        // Auto-dismiss closes the dialog on either button; the cancel listener adds nothing else.
        builder.setAutoDismiss(true).create().show();
    }

    /**
     * 批量删除
     */
    private void executeBatchDelete(final List<BaseFavoriteResponse> items) {
        if (items == null||items.size()<=0) {
            return;
        }
        // The service takes favorite ids, one per item, in list order.
        final List<String> params = new ArrayList<String>();
        for (BaseFavoriteResponse itemV : items) {
            params.add(itemV.getFavorite_id());
        }
        // The loading state stays LOADING until the request either succeeds or fails.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        Observable<Void> obs = RequestClient.buildService(getActivity(), SlpFavoritesService.class)
                .deleteFavorites(params);
        RequestClient.ioToMainThread(obs, new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure nothing is removed; the toast depends on whether the network is
                // currently available.
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                    showToast(R.string.slp_sdk_view_network_invalid);
                } else {
                    showToast(R.string.slp_fav_undo_error);
                }
            }

            @Override
            public void onNext(Void aVoid) {
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                // The total drops by the number of deleted items before the list is drained, e.g.
                // a total of 12 with 3 deleted gives 9; the cast assumes total holds an Integer.
                int remainTotal = (Integer) mViewModel.total.get() - items.size();
                mViewModel.total.set(remainTotal);
                // Drains the passed list itself and removes each model from the displayed list and
                // from the selection if present; when items is selectItems itself, the selection
                // is already emptied by items.remove.
                while (items.size() > 0) {
                    BaseFavoriteResponse model = items.get(0);
                    items.remove(model);
                    if (mViewModel.list.contains(model)) {
                        mViewModel.list.remove(model);
                    }
                    if (mViewModel.selectItems.contains(model)) {
                        mViewModel.selectItems.remove(model);
                    }
                }
                // Only a remaining total of exactly zero switches to the empty view.
                if (remainTotal == 0) {
                    mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                }
            }
        });
    }

    /**
     * Subclasses call this after every request, success or failure, to stop the swipe spinner and
     * remove the load-more footer.
     */
    public void loadover() {
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
        dismissLoadMore();
    }

    private void initRefreshView() {
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mSwipeLayout.setColorSchemeResources(R.color.slp_main_color);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh requests the first page with isLoadMore true, so a subclass that
                // shows the full-screen loading state only for fresh requests leaves the list
                // visible under the spinner.
                requestData(0, true);
            }
        });

        mRecyclerViewExt = (RecyclerViewExt) findViewById(R.id.recycleViewExt);
        mRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onLastItemVisible(int annotationFooter) {
                // Records that paging fired, so a pending delayed check in onScrollUp will not
                // hide the footer again.
                isCallLastItemVisible = true;
                loadMore();

            }
            @Override
            public void onScrollUp() {
                if (mRecyclerViewExt.getAdapter() instanceof com.app2m.widget.recyclerview.RecyclerViewExtAdapter) {
                    // Acts only after a dismissLoadMore: scrolling up restores the default footer
                    // and resets both flags.
                    if (isCallDismissLoadMore) {
                        ((RecyclerViewExtAdapter) mRecyclerViewExt.getAdapter()).setDefaultFooterView();
                        isCallDismissLoadMore = false;
                        isCallLastItemVisible = false;
                        // 稍后若仍未触发加载更多，则再次隐藏底部加载视图
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    // The wait gives onLastItemVisible a chance to fire first; an
                                    // interrupt just ends the wait early.
                                    sleep(50);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                Activity activity = getActivity();
                                // getActivity returns null once the fragment is detached, and then
                                // nothing is posted.
                                if (!isCallLastItemVisible && activity != null) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoadMore();
                                        }
                                    });
                                }
                            }
                        }.start();
                    }
                }
            }

        });
    }

    private void dismissLoadMore() {
        // Does nothing until the adapter is a RecyclerViewExtAdapter; the flag set here lets the
        // next upward scroll restore the footer.
        if (mRecyclerViewExt != null && mRecyclerViewExt.getAdapter() instanceof RecyclerViewExtAdapter) {
            ((RecyclerViewExtAdapter) mRecyclerViewExt.getAdapter()).removeFooterView();
            isCallDismissLoadMore = true;
        }
    }

    /**
     * The next page offset equals the number of items already shown, e.g. 20 loaded items request
     * offset 20; with no items there is nothing to page, so the footer is hidden instead.
     */
    private void loadMore() {
        List<BaseFavoriteResponse> list = mViewModel.list;
        if (list != null) {
            int size = list.size();
            if (size > 0) {
                requestData(size, true);
            } else {
                dismissLoadMore();
            }
        }else {
            dismissLoadMore();
        }
    }

    /**
     * Default filter-button handler: when the view model reports a filter is shown, a subclass
     * must override this without calling super or it throws; with no filter it does nothing.
     */
    public void onFilterClick(){
        if (mViewModel.isShowFilter()) {
            throw new RuntimeException("you need to override this method and not call super");
        }

    }

    public void onItemLongClick(final BaseFavoriteResponse item) {
        // The option menu is suppressed in edit mode; the cast assumes isEditMode holds a Boolean.
        if (!(Boolean) mViewModel.isEditMode.get()) {
            if (item != null) {
                // Option 0 is always delete; option 1 is cancel-top for pinned items or set-top
                // for unpinned valid items, and is absent for unpinned invalid items, so which is
                // never 1 for those.
                List<String> data = new ArrayList<>(2);
                data.add(getString(R.string.slp_fav_single_option_delete));
                if (item.isTop()) {
                    data.add(getString(R.string.slp_fav_single_option_cancel_top));
                }else {
                    if (item.isIs_valid()) {
                        data.add(getString(R.string.slp_fav_single_option_set_top));
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                String [] items = new String[data.size()];
                data.toArray(items);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which==0) {
                            // A single delete reuses the batch path with a fresh one-item list,
                            // which that path empties on success.
                            List<BaseFavoriteResponse> models = new ArrayList<BaseFavoriteResponse>();
                            models.add(item);
                            executeBatchDelete(models);
                        }else if (which == 1) {
                            if (item.isTop()) {
                                favoriteCancelTop(item);
                            }else {
                                favoriteTop(item);
                            }
                        }
                     }
                });
                builder.setCancelable(true).create().show();
            }
        }
    }

    /**
     * Unpins on the server, and on success requests the first page again as a fresh request
     * instead of reordering the list locally.
     */
    private void favoriteCancelTop(BaseFavoriteResponse item) {
        FavoritesParamBody body = new FavoritesParamBody();
        body.setFavorite_id(item.getFavorite_id());
        RequestClient.buildService(getActivity().getApplicationContext(), SlpFavoritesService.class)
                .putFavoriteCancelTop(body)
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
                            showToast(R.string.slp_fav_single_option_cancel_top_failed);
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        showToast(R.string.slp_fav_single_option_cancel_top_successful);
                        requestData(0,false);
                    }
                });
    }

    /**
     * Pins on the server, and on success moves the item to index 0 of the local list without
     * reloading; if the item is no longer in the list, nothing changes and no success toast
     * appears.
     */
    private void favoriteTop(BaseFavoriteResponse item) {
        FavoritesParamBody body = new FavoritesParamBody();
        body.setFavorite_id(item.getFavorite_id());
        RequestClient.buildService(getActivity().getApplicationContext(), SlpFavoritesService.class)
                .putFavoriteTop(body)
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
                            showToast(R.string.slp_fav_single_option_set_top_failed);
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        int indexOf = mViewModel.list.indexOf(item);
                        if (indexOf > -1) {
                            item.setTop(true);
                            mViewModel.list.remove(indexOf);
                            mViewModel.list.add(0,item);
                            showToast(R.string.slp_fav_single_option_set_top_successful);
                        }
                    }
                });

    }
}
