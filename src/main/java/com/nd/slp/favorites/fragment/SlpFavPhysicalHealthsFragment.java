/*
 * Shows the user's favourited physical-health reports as a paged list with pull-to-refresh,
 * load-more, a category filter panel and keyword search. It also lets the user pin, unpin, delete
 * one item or batch-delete selected items. afterCreate wires the binding and adapter, builds the
 * filter grid from a stored code list and requests the first page. Each page request goes through
 * RequestClient on an io thread. Results come back on the main thread into upDateViewModel, which
 * fills the adapter and sets the shared loading state. The page and edit actions all end up back
 * on the first page through refreshData or load the next page through loadData. Every pending
 * request is held in one CompositeSubscription, which onDestroy cancels.
 */
package com.nd.slp.favorites.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.hy.android.ele.exam.media.utils.ToastUtil;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.adapter.FavPhysicalHealthsListAdapter;
import com.nd.slp.favorites.base.FavBaseDatabindingFragment;
import com.nd.slp.favorites.databinding.SlpFavoriteFragmentSlpFavPhysicalHealthsBinding;
import com.nd.slp.favorites.network.SlpFavoritesService;
import com.nd.slp.favorites.network.bean.FavPhysicalHeathsItemBean;
import com.nd.slp.favorites.network.bean.FavoriteTopBean;
import com.nd.slp.favorites.network.bean.FavoritesListBean;
import com.nd.slp.favorites.util.CmpJumpUtil;
import com.nd.slp.favorites.vm.FavPhysicalHealthsItemViewModel;
import com.nd.slp.favorites.vm.FavPhysicalHealthsViewModel;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the fetched list in the adapter and keeps total, edit mode, selection count, select-all
 * flag, filter visibility and applied filter in mViewModel; mCommonLoadingState decides which of
 * the loading, error, empty or finished views is shown.
 */
public class SlpFavPhysicalHealthsFragment extends FavBaseDatabindingFragment<FavPhysicalHealthsViewModel> {

    private static final String TAG = SlpFavPhysicalHealthsFragment.class.getSimpleName();
    /**
     * Page size sent with every list request; the next page starts at the adapter's real item
     * count, not at a page index.
     */
    private static final int LIMIT = 10;

    private SlpFavoriteFragmentSlpFavPhysicalHealthsBinding mFragmentSlpFavPhysicalHealthsBinding;
    private FavPhysicalHealthsListAdapter mAdapter;

    /**
     * Passed as the first argument of every list request and never assigned in this class, so it
     * stays null unless set elsewhere.
     */
    private String stuRoleExt;
    /**
     * Last search text accepted by onSearchTextChanged, trimmed; null until the first accepted
     * change, and sent as the keyword filter on every list request.
     */
    private String mSearchKeywords;

    /**
     * Holds every request subscription so that onDestroy can cancel the ones still pending;
     * initData recreates it when it is null or already unsubscribed.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Filter categories read from the data store under FILTER_CODE; createFilterLayoutBtns edits
     * this list in place and puts an "all" entry with an empty code at index 0.
     */
    private List<CommonCodeItemBean> mCommonCodeItemBeanList;

    /**
     * MessageFormat template appended to the web base URL; {0}, {1} and {2} receive the exam id,
     * the exam name and the favourite type of the clicked item.
     */
    String REPORT_PHYSICAL_HEALTH_MODULE = "#!/report/common/index?exam_id={0}&exam_name={1}&exam_type={2}&report_type=physicalhealth" +
            "&mode=debug&client=phone&from_where=android&client_version=3";

    private static final String FILTER_CODE = "ph_test_type";

    /**
     * Every category cell created by createFilterLayoutBtns, kept so that the click and reset
     * handlers can switch their backgrounds as a group.
     */
    private final List<TextView> mFilterCategoryViews = new ArrayList<>();
    /**
     * Category chosen in the open filter panel but not yet applied; the empty string matches the
     * "all" cell, and the value reaches the request only when onClickFilterConfirm copies it into
     * mViewModel.
     */
    private String mFilterCategory = "";

    public static SlpFavPhysicalHealthsFragment newInstance() {
        SlpFavPhysicalHealthsFragment collectionFragment = new SlpFavPhysicalHealthsFragment();
        return collectionFragment;
    }

    @Override
    protected FavPhysicalHealthsViewModel createViewModel() {
        return new FavPhysicalHealthsViewModel(getResources());
    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_favorite_fragment_slp_fav_physical_healths;
    }

    /**
     * initData must run first, because bindClickListener uses the adapter and the code list that
     * it creates; the first page is then requested at offset 0.
     */
    @Override
    protected void afterCreate(View view, Bundle savedInstanceState) {
        initData();
        bindClickListener();
        remoteDataFromService(0);
    }

    private void initData() {
        if (null == mCompositeSubscription || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }

        if (null == mFragmentSlpFavPhysicalHealthsBinding) {
            // mBinding comes from the base class and is cast to this layout's binding type once,
            // then reused on later calls.
            mFragmentSlpFavPhysicalHealthsBinding = (SlpFavoriteFragmentSlpFavPhysicalHealthsBinding) mBinding;
        }
        // The layout binds to these three variables, so the loading views, the fragment's click
        // methods and the view model state all come from here.
        mFragmentSlpFavPhysicalHealthsBinding.setVariable(BR.loadingState, mCommonLoadingState);
        mFragmentSlpFavPhysicalHealthsBinding.setVariable(BR.fragment, this);
        mFragmentSlpFavPhysicalHealthsBinding.setVariable(BR.viewModel, mViewModel);
        mSearchModel.setHintString(R.string.slp_res_favorite_search_hint);
        mAdapter = new FavPhysicalHealthsListAdapter();
        mFragmentSlpFavPhysicalHealthsBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mFragmentSlpFavPhysicalHealthsBinding.myRecyclerViewExt.setAdapter(mAdapter);
        // Read once here and used later by createFilterLayoutBtns; a null result is handled there
        // by starting with an empty list.
        mCommonCodeItemBeanList = SlpDataStoreFactory.getCodeList(FILTER_CODE);
    }

    private void bindClickListener() {
        mAdapter.setOnItemClickListener(new FavPhysicalHealthsListAdapter.OnItemClickListener() {
            @Override
            public void onClickItem(View itemView, FavPhysicalHealthsItemViewModel itemModel) {
                // In edit mode a tap on the row body does nothing here, because selection goes
                // through onClickSelect.
                if (!mViewModel.isEditMode()) {
                    final String url = UrlManager.getBaseWeb() + REPORT_PHYSICAL_HEALTH_MODULE;
                    final FavPhysicalHeathsItemBean itemBean = itemModel.getItemBean();
                    // Fills the template placeholders in order, so for example exam id E1, name
                    // Run and type T give exam_id=E1&exam_name=Run&exam_type=T; the whole URL is
                    // then encoded before navigation.
                    String targetUrl = MessageFormat.format(url, itemBean.getExam_id(),
                            itemBean.getExam_name(), itemBean.getFavorite_type());
                    String productUrl = ProtocolUtils.UriEncode(targetUrl);
                    // Navigation happens only when encoding gives a non-empty string; otherwise
                    // the tap is ignored.
                    if (!TextUtils.isEmpty(productUrl)) {
                        productUrl = SlpUrlTransferUtils.appendLanguageParam(productUrl);
                        CmpJumpUtil.goStuTzjkDispatch(getActivity(), itemBean.getExam_id(),
                                itemBean.getExam_name(), itemBean.getFavorite_id(), productUrl);
                    }
                }
            }

            @Override
            public boolean onLongClickItem(View itemView, final FavPhysicalHealthsItemViewModel itemModel) {
                if (!mViewModel.isEditMode()) {
                    List<String> items = new ArrayList<>(2);
                    items.add(getString(R.string.slp_fav_edit_delete_btn));
                    if (itemModel.isTop()) {
                        items.add(getString(R.string.slp_favorite_cancel_top));
                    } else {
                        items.add(getString(R.string.slp_favorite_set_top));
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Matches the order in which the items were added: index 0 is always
                            // delete, and index 1 is pin or unpin, chosen by the item's current
                            // pinned flag.
                            if (0 == which) {
                                deleteFavorite(itemModel);
                            } else if (1 == which) {
                                if (itemModel.isTop()) {
                                    favoriteCancelTop(itemModel);
                                } else {
                                    favoriteTop(itemModel);
                                }
                            }
                        }
                    });
                    builder.setCancelable(true).create().show();
                    return true;
                }
                return false;
            }

            @Override
            public void onClickSelect(View itemView, FavPhysicalHealthsItemViewModel itemModel) {
                itemModel.setSelected(!itemModel.isSelected());
                if (itemModel.isSelected()) {
                    mViewModel.setSelectedCount((mViewModel.getSelectedCount() + 1));
                    // Sets select-all only when this toggle made every loaded item selected; the
                    // early return leaves the flag as it was if any item is still unselected.
                    for (FavPhysicalHealthsItemViewModel fis : mAdapter.getData()) {
                        if (!fis.isSelected()) {
                            return;
                        }
                    }
                    mViewModel.setSelectedAll(true);
                } else {
                    mViewModel.setSelectedCount((mViewModel.getSelectedCount() - 1));
                    // Any deselection clears select-all, even if all other items stay selected.
                    mViewModel.setSelectedAll(false);
                }
            }
        });
        mFragmentSlpFavPhysicalHealthsBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
        // Pull-to-refresh discards the loaded items and reloads from offset 0.
        mFragmentSlpFavPhysicalHealthsBinding.swipeRefreshLayout.setOnRefreshListener(() -> refreshData());
        mFragmentSlpFavPhysicalHealthsBinding.myRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                // Restores the adapter's default footer when the user scrolls back up.
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int adapterItemCount) {
                Log.d(TAG, "onLastItemVisible..");
                // Loads the next page starting right after the items already in the adapter; with
                // 10 loaded, the request uses offset 10 and limit 10.
                loadData(mAdapter.getRealItemCount());
            }
        });
        // Built last, after the listeners, because it needs the code list loaded in initData.
        createFilterLayoutBtns();
    }

    /**
     * Lays the categories out in a TableLayout with four equal-weight cells per row and pads the
     * last row with blank cells, so every cell has the same width.
     */
    private void createFilterLayoutBtns() {
        if (null != mCommonCodeItemBeanList) {
            for (CommonCodeItemBean bean : mCommonCodeItemBeanList) {
                // Drops only the first entry with this code; the break leaves the loop right after
                // the removal, so the for-each iterator is not advanced again over the changed
                // list.
                if (bean.getCode().equals("PHYSICAL_HEALTH_BRACELET")) {
                    mCommonCodeItemBeanList.remove(bean);
                    break;
                }
            }
        } else {
            mCommonCodeItemBeanList = new ArrayList<>();
        }
        //add "all" category
        mCommonCodeItemBeanList.add(0, new CommonCodeItemBean(getString(R.string.sdk_common_all), ""));

        // tableRow and tableRowLayout stay set across loop passes; a new pair is created at each
        // multiple of four and reused for the next three cells.
        TableRow tableRow = null;
        TableLayout.LayoutParams tableRowLayout = null;
        TextView filterCategoryView;
        final int count = 4;
        CommonCodeItemBean codeItemBean;
        final int size = mCommonCodeItemBeanList.size();
        for (int index = 0; index < size; ++index) {
            codeItemBean = mCommonCodeItemBeanList.get(index);
            // Index 0, 4, 8 and so on begins a new row.
            if (index % count == 0) {
                tableRow = new TableRow(getActivity());
                tableRow.setWeightSum(count);
                tableRowLayout = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                tableRowLayout.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_favorites_filter_center_course_row_margin_bottom);
            }
            filterCategoryView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.slp_favorite_filter_category_item, null);
            filterCategoryView.setOnClickListener(onClickFilterCategoryListener);
            filterCategoryView.setText(codeItemBean.getName());
            filterCategoryView.setTag(codeItemBean.getCode());
            // On first build mFilterCategory is empty, so only the "all" cell starts checked.
            if (codeItemBean.getCode().equals(mFilterCategory)) {
                filterCategoryView.setBackgroundResource(R.drawable.slp_favorite_filter_item_checked);
            } else {
                filterCategoryView.setBackgroundResource(R.drawable.slp_favorite_filter_item_normal);
            }
            // Names longer than four characters get the smaller text size so they fit the
            // fixed-width cell.
            if (codeItemBean.getName().length() > 4) {
                filterCategoryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.slp_text_size_small));
            }
            // Width 0 with weight 1 inside a row whose weight sum is four gives each cell a
            // quarter of the row width.
            TableRow.LayoutParams params = new TableRow.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.slp_favorites_filter_center_item_height), 1);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.slp_favorites_filter_center_course_item_margin_left);
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_favorites_filter_center_course_item_margin_bottom);

            tableRow.addView(filterCategoryView, params);
            mFilterCategoryViews.add(filterCategoryView);
            // Counts the cells still free in the current row after this one; with six entries,
            // index 3 gives 0 (row full), and index 5 gives 4-1-1 = 2.
            int addCount = count - 1 - (index % count);
            // A row is attached to the layout only when it is full or when the last entry is
            // placed; in the six-entry case the second row gets two blank cells before it is
            // attached.
            if (addCount == 0 || index == mCommonCodeItemBeanList.size() - 1) {
                if (addCount != 0 && index == mCommonCodeItemBeanList.size() - 1) {
                    // fill the last row with empty cells
                    for (int a = 0; a < addCount; ++a) {
                        // The same params object is reused for the blank cells, so they take the
                        // same width and margins as the real ones.
                        tableRow.addView(new TextView(getActivity()), params);
                    }
                }
                mFragmentSlpFavPhysicalHealthsBinding.favoriteFilterLayout.addView(tableRow, tableRowLayout);
            }
        }
    }

    /**
     * Moves the checked background to the tapped cell and records its code as the pending
     * category; the list is not reloaded until the panel is confirmed.
     */
    private View.OnClickListener onClickFilterCategoryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String tag = (String) view.getTag();
            // Cells without a code tag, such as the blank fillers, have no listener, so in
            // practice every tap lands on a tagged cell.
            if (tag == null) {
                return;
            }
            for (TextView tvc : mFilterCategoryViews) {
                if (tag.equals(tvc.getTag())) {
                    tvc.setBackgroundResource(R.drawable.slp_favorite_filter_item_checked);
                    mFilterCategory = tag;
                } else {
                    tvc.setBackgroundResource(R.drawable.slp_favorite_filter_item_normal);
                }
            }

        }
    };

    /**
     * Clears the list and shows the loading state before requesting offset 0, so any old rows and
     * the error or empty view are replaced while the request runs.
     */
    private void refreshData() {
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        remoteDataFromService(0);
    }

    /**
     * Asks the server for up to LIMIT items starting at offset, using the applied filter category
     * and the current keywords; offset 0 means a full reload and anything else means load-more.
     */
    private void remoteDataFromService(final int offset) {
        Subscription subscription =
                RequestClient.buildService(getActivity().getApplicationContext(), SlpFavoritesService.class)
                        .physicalHealths(stuRoleExt, mViewModel.getFilterCategory(), mSearchKeywords, offset, LIMIT)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<FavoritesListBean<FavPhysicalHeathsItemBean>>() {
                            @Override
                            public void call(FavoritesListBean<FavPhysicalHeathsItemBean> favoritesListBean) {
                                // Any successful response, even an empty one, leaves the loading
                                // state FINISHED first; upDateViewModel may then switch it to
                                // EMPTY.
                                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                                upDateViewModel(offset, favoritesListBean);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.e(TAG, throwable.toString());
                                // A failed first page replaces the list with the error view, while
                                // a failed load-more keeps the loaded rows and only shows a toast.
                                if (offset == 0) {
                                    mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                                } else {
                                    ToastUtil.toast(getActivity(), R.string.slp_sdk_view_network_invalid);
                                }
                                mAdapter.removeFooterView();
                            }
                        });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Merges one page into the adapter; a page at offset 0 replaces everything and also updates
     * the total used by isAutoLoadData.
     */
    private void upDateViewModel(final int offset, FavoritesListBean<FavPhysicalHeathsItemBean> favoritesListBean) {
        if (offset == 0) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
            // The total is taken only from first-page responses and afterwards changed locally by
            // the delete handlers.
            mViewModel.setTotal(favoritesListBean.getTotal());
            if (mViewModel.isEditMode()) {
                // A fresh first page has no selected rows, so the edit-mode selection counters are
                // reset to match.
                mViewModel.setSelectedAll(false);
                mViewModel.setSelectedCount(0);
            }
        }
        List<FavPhysicalHealthsItemViewModel> data = convertDataToAdapterData(favoritesListBean.getItems());
        mAdapter.add(data);
        // Items are appended at the end, so the inserted range begins at offset; this matches the
        // adapter contents only when offset equals the count before the add.
        mAdapter.notifyItemRangeInserted(offset, data.size());
        mAdapter.removeFooterView();
        // New items were created already selected when select-all is on, so the count is reset to
        // all loaded items; for example 10 selected plus a page of 5 gives 15.
        if (mViewModel.isEditMode() && mViewModel.isSelectedAll()) {
            mViewModel.setSelectedCount(mAdapter.getRealItemCount());
        }
        // An empty page at offset 0 shows the empty view, while an empty page later means the end
        // of the list and only shows a toast.
        if (data.size() == 0) {
            if (offset == 0) {
                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            } else {
                ToastUtil.toast(getActivity(), R.string.slp_favorites_no_more_data);
            }
        }
    }

    /**
     * Wraps each bean in a row view model that copies the current edit mode and select-all state;
     * a null or empty list gives an empty result, never null.
     */
    private List<FavPhysicalHealthsItemViewModel> convertDataToAdapterData(List<FavPhysicalHeathsItemBean> items) {
        List<FavPhysicalHealthsItemViewModel> listBeans = new ArrayList<>();
        if (null != items && items.size() != 0) {
            FavPhysicalHealthsItemViewModel tempBean;
            for (FavPhysicalHeathsItemBean itemBean : items) {
                tempBean = new FavPhysicalHealthsItemViewModel(getResources(), itemBean);
                tempBean.setEditMode(mViewModel.isEditMode());
                tempBean.setSelected(mViewModel.isSelectedAll());
                listBeans.add(tempBean);
            }
        }
        return listBeans;
    }

    /**
     * Deletes one favourite on the server and, on success, removes the matching row locally
     * instead of reloading the page.
     */
    private void deleteFavorite(final FavPhysicalHealthsItemViewModel itemModel) {
        Subscription subscription =
                RequestClient.buildService(getActivity().getApplicationContext(), SlpFavoritesService.class)
                        .deleteFavorite(itemModel.getItemBean().getFavorite_id())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void v) {
                                // The row is found again by identity because the list may have
                                // changed while the request ran; if it is gone, no state is
                                // changed.
                                int index = mAdapter.getData().indexOf(itemModel);
                                if (index > -1) {
                                    // The local total drops by one so that isAutoLoadData can tell
                                    // whether more items remain on the server.
                                    mViewModel.setTotal(mViewModel.getTotal() - 1);
                                    mAdapter.getData().remove(index);
                                    mAdapter.notifyItemRemoved(index);
                                    showToast(R.string.slp_favorite_delete_successful);
                                    // 判断是否需要加载数据
                                    isAutoLoadData();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The failure toast depends on whether the device has a network,
                                // not on the kind of error thrown.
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
     * Unpins on the server and then reloads from the first page, so the server's order decides
     * where the item now goes.
     */
    private void favoriteCancelTop(final FavPhysicalHealthsItemViewModel itemModel) {
        FavoriteTopBean favoriteTopBean = new FavoriteTopBean();
        favoriteTopBean.setFavorite_id(itemModel.getItemBean().getFavorite_id());
        Subscription subscription =
                RequestClient.buildService(getActivity().getApplicationContext(), SlpFavoritesService.class)
                        .putFavoriteCancelTop(favoriteTopBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void v) {
                                showToast(R.string.slp_favorite_cancel_top_successful);
                                // 刷新数据
                                refreshData();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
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
     * Pins on the server and, on success, moves the row to the top locally without a reload.
     */
    private void favoriteTop(final FavPhysicalHealthsItemViewModel itemModel) {
        FavoriteTopBean favoriteTopBean = new FavoriteTopBean();
        favoriteTopBean.setFavorite_id(itemModel.getItemBean().getFavorite_id());
        Subscription subscription =
                RequestClient.buildService(getActivity().getApplicationContext(), SlpFavoritesService.class)
                        .putFavoriteTop(favoriteTopBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                int index = mAdapter.getData().indexOf(itemModel);
                                if (index > -1) {
                                    itemModel.setTop(true);
                                    mAdapter.getData().remove(index);
                                    mAdapter.getData().add(0, itemModel);
                                    // The list is reordered before the notify call, so the adapter
                                    // animates the move from index to 0.
                                    mAdapter.notifyItemMoved(index, 0);
                                    showToast(R.string.slp_favorite_set_top_successful);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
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
     * 判断是否需要加载数据
     */
    private void isAutoLoadData() {
        // After a delete, compares the loaded count with the local total; for example, total 12
        // with 10 loaded becomes 11 and 9 after a delete, so the next page is loaded from offset
        // 9.
        final int listSize = mAdapter.getData().size();
        final int total = mViewModel.getTotal();
        // An emptied list reloads from offset 0, which also shows the empty view if the server has
        // nothing left.
        if (listSize == 0) {
            refreshData();
        } else if (listSize < total) {
            loadData(mAdapter.getRealItemCount());
        } else if (listSize == total) {
            // 数据加载完毕后，需要移除 footerView
            mAdapter.removeFooterView();
        }
    }

    /**
     * Offset is the index of the first item to fetch.
     */
    private void loadData(int offerset) {
        remoteDataFromService(offerset);
    }

    /**
     * Enters edit mode only when rows are loaded, clearing any earlier selection and switching
     * each row into selectable mode.
     */
    public void onClickEditMode(View view) {
        List<FavPhysicalHealthsItemViewModel> list = mAdapter.getData();
        if (!list.isEmpty()) {
            mViewModel.setSelectedAll(false);
            mViewModel.setSelectedCount(0);
            mViewModel.setEditMode(true);
            for (FavPhysicalHealthsItemViewModel itemModel : list) {
                itemModel.setEditMode(true);
            }
        }
    }

    /**
     * Leaves edit mode and clears every row's selection; the view model's selected count and
     * select-all flag are left for the next onClickEditMode to reset.
     */
    public void onClickEditComplete(View view) {
        mViewModel.setEditMode(false);
        for (FavPhysicalHealthsItemViewModel itemModel : mAdapter.getData()) {
            itemModel.setEditMode(false);
            itemModel.setSelected(false);
        }
    }

    public void onClickFilter(View view) {
        mViewModel.setShowFilter(true);
    }

    /**
     * Toggles select-all and sets the selected count to all loaded rows or zero, then applies the
     * new flag to each row.
     */
    public void onClickSelectAll(View view) {
        mViewModel.setSelectedAll(!mViewModel.isSelectedAll());
        final List<FavPhysicalHealthsItemViewModel> list = mAdapter.getData();
        mViewModel.setSelectedCount(mViewModel.isSelectedAll() ? list.size() : 0);
        for (FavPhysicalHealthsItemViewModel itemModel : list) {
            itemModel.setSelected(mViewModel.isSelectedAll());
        }
    }

    /**
     * Collects the selected rows and their favourite ids and asks for confirmation; with nothing
     * selected no dialog is shown.
     */
    public void onClickDelete(View view) {
        final List<FavPhysicalHealthsItemViewModel> selectedModels = new ArrayList<>();
        final List<String> favoriteIds = new ArrayList<>();
        for (FavPhysicalHealthsItemViewModel itemModel : mAdapter.getData()) {
            if (itemModel.isSelected()) {
                selectedModels.add(itemModel);
                favoriteIds.add(itemModel.getItemBean().getFavorite_id());
            }
        }
        if (!favoriteIds.isEmpty()) {
            SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(getActivity());
            builder.setTitle(R.string.slp_favorite_batch_delete_dialog_title);
            builder.setMessage(R.string.slp_favorite_batch_delete_dialog_msg);
            builder.setPositiveButton(R.string.slp_favorite_batch_delete_dialog_btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The lists were built when the dialog opened, so later selection changes do
                    // not alter what is deleted.
                    executeDeleteFavorites(selectedModels, favoriteIds);
                }
            });
            builder.setNegativeButton(R.string.slp_favorite_batch_delete_dialog_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            // The negative button has an empty handler; auto-dismiss closes the dialog on either
            // button.
            builder.setAutoDismiss(true).create().show();
        }
    }

    /*
     * 筛选面板重置按钮
     */
    public void onClickFilterReset(View view) {
        // Reset applies at once to the view model, unlike a cell tap, but the list is reloaded
        // only when the panel is confirmed.
        mFilterCategory = "";
        mViewModel.setFilterCategory(mFilterCategory);
        for (TextView item : mFilterCategoryViews) {
            // The "all" cell is the one tagged with the empty code.
            if ("".equals(item.getTag())) {
                item.setBackgroundResource(R.drawable.slp_favorite_filter_item_checked);
            } else {
                item.setBackgroundResource(R.drawable.slp_favorite_filter_item_normal);
            }
        }

    }

    /*
     * 筛选面板确定按钮
     */
    public void onClickFilterConfirm(View view) {
        // Copies the pending category into the view model that remoteDataFromService reads, closes
        // the panel and reloads from offset 0.
        mViewModel.setFilterCategory(mFilterCategory);
        mViewModel.setShowFilter(false);
        refreshData();
    }

    /*
     * 筛选面板遮罩
     */
    public void onClickFilterCancel(View view) {
        // Closing through the overlay keeps the pending mFilterCategory but does not apply it to
        // the view model.
        mViewModel.setShowFilter(false);
    }

    @Override
    public void onSearchTextChanged(Editable editable) {
        // Accepts the text when it is empty or contains non-space characters, and when its trimmed
        // form differs from the current keywords, ignoring case. Whitespace-only input is skipped,
        // and changing only letter case does not reload.
        if ((TextUtils.isEmpty(editable.toString()) || !TextUtils.isEmpty(editable.toString().trim()))
                && !editable.toString().trim().equalsIgnoreCase(mSearchKeywords)) {
            mViewModel.setSelectedAll(false);
            mViewModel.setSelectedCount(0);
            // Stores the trimmed text, so an emptied box sends an empty keyword.
            mSearchKeywords = editable.toString().trim();
            refreshData();
        }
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
     * Deletes all chosen favourites with one request while the loading view is shown, then updates
     * the list locally.
     */
    private void executeDeleteFavorites(final List<FavPhysicalHealthsItemViewModel> selectedModels, final List<String> favoriteIds) {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        Subscription subscription =
                RequestClient.buildService(getActivity().getApplicationContext(), SlpFavoritesService.class)
                        .deleteFavorites(favoriteIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // If every loaded row was selected, the list is cleared in one
                                // step; isAutoLoadData then sees size 0 and reloads from offset 0,
                                // which shows the empty view again if the server has nothing left.
                                if (selectedModels.size() == mAdapter.getData().size()) {
                                    mAdapter.getData().clear();
                                    mAdapter.notifyDataSetChanged();
                                    mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                                } else {
                                    int index;
                                    for (FavPhysicalHealthsItemViewModel i : selectedModels) {
                                        // Each row is looked up again before removal because
                                        // earlier removals shift the indexes of the rows after
                                        // them.
                                        index = mAdapter.getData().indexOf(i);
                                        if (index >= 0) {
                                            mAdapter.getData().remove(index);
                                            mAdapter.notifyItemRemoved(index);
                                        }
                                    }
                                    mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                                }
                                // The total drops by the number of rows sent, whether or not each
                                // was still in the adapter.
                                mViewModel.setTotal(mViewModel.getTotal() - selectedModels.size());
                                mViewModel.setSelectedCount(0);
                                showToast(R.string.slp_favorite_delete_successful);
                                // 判断是否需要加载数据
                                isAutoLoadData();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed batch delete puts the whole list into the error state,
                                // which hides the still-loaded rows until the user retries through
                                // onClickErrorState.
                                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                                if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                                    showToast(R.string.slp_sdk_view_network_invalid);
                                } else {
                                    showToast(R.string.slp_favorite_undo_error);
                                }
                            }
                        });
        mCompositeSubscription.add(subscription);
    }

    private void hideSoftInput() {
        // Hides the keyboard for the activity's window; the null check covers the case where the
        // system service is not available.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mCompositeSubscription) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }
}
