/*
 * Shows a teacher's saved FAQ questions as a paged list, five items per request, and lets the user
 * search it, filter it by course, open an item, delete, pin or unpin it, and select items in edit
 * mode for batch deletion. Every page request goes through loadData, whose result setViewModel
 * merges into the adapter, with offset 0 meaning a fresh first page that replaces the list.
 * refreshData starts that offset-0 path and is reused by resume, search, filter confirm, unpin and
 * the error and empty screens. After a delete, isAutoLoadData compares the list size with the
 * server total to decide whether to reload, fetch more or just drop the footer. All requests are
 * held in one CompositeSubscription that onDestroyView unsubscribes.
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
import com.nd.slp.favorites.adapter.FaqTeacherFavoriteListAdapter;
import com.nd.slp.favorites.databinding.SlpFavoriteFragmentTeacherFaqFavoriteBinding;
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
 *  教师Faq 收藏页面
 */
public class TeacherFaqFavoriteFragment extends BaseBindingFragment {

    private static final String TAG = TeacherFaqFavoriteFragment.class.getSimpleName();
    private SlpFavoriteFragmentTeacherFaqFavoriteBinding mBinding;
    private FaqFavoriteModel mFavoriteModel;
    private CommonSearchModel mSearchModel;
    /**
     * Drives the loading, error, empty and finished screens through the state view stub bound in
     * onCreateView.
     */
    private CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /**
     * Holds every in-flight request so that all of them can be unsubscribed together when the view
     * is destroyed.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Page size sent with each request, so one page adds at most this many rows.
     */
    private static final int ROWS_LIMIT = 5;
    private FaqTeacherFavoriteListAdapter mAdapter;
    /**
     * Every course button built by createFilterLayoutBtns, kept so that a tap or a reset can
     * recolour the whole group.
     */
    private List<TextView> mFilterCourseViews = new ArrayList<>();
    /**
     * Course code picked in the filter panel but not yet applied; it only reaches the model and
     * the request in onClickFilterConfirm, and "" stands for the all-courses button.
     */
    private String mCourseCode = "";
    /**
     * Format for the detail page link: the first argument is the question id and the second the
     * education period, which the click handler fills with "".
     */
    String URI_FAQ = SlpComponent.FAQ.getComponentUri() + "/question_detail?id=%1$s&edu_period=%2$s";
    /**
     * Gate for infinite scroll: it is cleared when a load-more starts and set again on any result,
     * error or completion, so repeated last-item callbacks start one page request at a time.
     */
    Boolean canLoadMore =  true;

    public static TeacherFaqFavoriteFragment newInstance() {
        TeacherFaqFavoriteFragment fragment = new TeacherFaqFavoriteFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onDestroyView unsubscribes the composite, and in RxJava 1 an unsubscribed composite at
        // once unsubscribes anything added to it, so a fresh one is needed each time the view is
        // built again.
        if(mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // 使用databinding
        if (mBinding == null) {
            // The binding is kept across view recreation, so the layout, listeners, filter buttons
            // and adapter are set up once and a later onCreateView only returns the same root.
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_favorite_fragment_teacher_faq_favorite, container, false);
            // 设置数据绑定
            mBinding.setFragment(this);
            mBinding.setLoadingState(mCommonLoadingState);
            // Connects the shared loading state to the state stub so that later setState calls
            // swap between the list and the loading, error or empty screens.
            setState(mBinding.stateViewStub, mCommonLoadingState);

            // 搜索框初始化
            mSearchModel = new CommonSearchModel();
            mSearchModel.setHintString(R.string.slp_faq_favorite_search_hint);
            setSearchBar(mBinding.searchViewStub, mSearchModel);

            // model
            mFavoriteModel = new FaqFavoriteModel(getResources());
            mBinding.setModel(mFavoriteModel);

            // 科目筛选按钮
            initFilterData();

            // 设置Adapter
            mAdapter = new FaqTeacherFavoriteListAdapter();
            // Clicks open the question's detail page, long clicks offer delete and pin actions,
            // and select clicks keep the model's selected count and select-all flag in step with
            // the items.
            mAdapter.setOnItemClickListener(new FaqTeacherFavoriteListAdapter.OnItemClickListener() {
                @Override
                public void onClickItem(View v, FaqFavoriteItemModel model) {
                    // In edit mode a tap is meant for selection, so navigation happens only
                    // outside it.
                    if (!mFavoriteModel.isEditMode()) {
                        String url = String.format(URI_FAQ, model.getQuestion_id() ,"");
                        AppFactory.instance().goPage(getContext(),url);
                    }
                }

                @Override
                public boolean onLongClickItem(View v, final FaqFavoriteItemModel model) {
                    if (!mFavoriteModel.isEditMode()) {
                        // Delete is always option 0; a second option is added only to unpin a
                        // pinned item or to pin a valid unpinned one, so an invalid unpinned item
                        // offers delete alone.
                        List<String> options = new ArrayList<>(2);
                        // 第一项:删除
                        options.add(getString(R.string.slp_faq_favorite_single_option_delete));
                        // 第二项
                        if (model.isTop()) {
                            options.add(getString(R.string.slp_faq_favorite_single_option_cancel_top));
                        } else {
                            if(model.isValid())
                            options.add(getString(R.string.slp_faq_favorite_single_option_set_top));
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setItems(options.toArray(new String[options.size()]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The index maps onto the options list built above; for index 1
                                // the item's current pin state decides whether to unpin or pin.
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

                        // Returning true consumes the long press; in edit mode false is returned
                        // and no menu appears.
                        return true;
                    }
                    return false;
                }

                @Override
                public void onClickSelect(View v, FaqFavoriteItemModel model) {
                    // The toggle comes first, so the checks below see the new state.
                    model.setSelected(!model.isSelected());

                    // 更新选中状态
                    if (model.isSelected()) {
                        // Counting up, then scanning the adapter: the first unselected item
                        // returns early, and only when every loaded item is selected does
                        // select-all become true.
                        mFavoriteModel.setSelectedCount(mFavoriteModel.getSelectedCount() + 1);
                        // 判断是否全部选中
                        for (FaqFavoriteItemModel m : mAdapter.getData()) {
                            if (!m.isSelected()) {
                                return;
                            }
                        }
                        mFavoriteModel.setSelectedAll(true);
                    } else {
                        // Deselecting any single item always clears select-all.
                        mFavoriteModel.setSelectedCount(mFavoriteModel.getSelectedCount() - 1);
                        mFavoriteModel.setSelectedAll(false);
                    }
                }
            });
            mBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mBinding.myRecyclerViewExt.setAdapter(mAdapter);

            // 上拉加载监听
            mBinding.myRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
                @Override
                public void onScrollUp() {
                    // Scrolling up puts the adapter's default footer back, which the load paths
                    // later remove with removeFooterView.
                    mAdapter.setDefaultFooterView();
                }

                @Override
                public void onLastItemVisible(int lastVisiblePosition) {
                    // The next page starts at the current real item count; for example, after a
                    // first page of 5 rows it requests offset 5.
                    if (canLoadMore) {
                        canLoadMore = false;
                        Log.d(TAG, "onLastItemVisible..");
                        // 加载更多
                        loadData(mAdapter.getRealItemCount());
                    }
                }
            });

            // 下拉刷新
            mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
            // Pull-to-refresh drops the loaded rows and reloads from offset 0.
            mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
                refreshData();
            });
        }

        return mBinding.getRoot();
    }

    /**
     * Clears the adapter and shows the loading screen before the request, so old rows are not
     * shown while the first page is fetched.
     */
    private void refreshData() {
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so deletions or pins made elsewhere appear when the user
        // returns.
        super.onResume();

        // 刷新数据
        refreshData();
    }

    private String mSearchKeywords;
    /**
     * Requests one page of favorites for the teacher role, using the current keywords, the given
     * offset, ROWS_LIMIT and the applied course. The work runs on the IO scheduler and the
     * callbacks on the main thread. Offset 0 is treated as a refresh throughout the callbacks.
     */
    private void loadData(final int offset) {
        // 请求数据
        Subscription subscription = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .getTeacherFaqFavorites("TEACHER",mSearchKeywords, offset, ROWS_LIMIT, mFavoriteModel.getCourse())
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
                        // A failed first page has nothing to show, so it switches to the error
                        // screen, which retries through onClickErrorState; a failed later page
                        // keeps the rows and only shows a toast.
                        if (offset == 0) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            Toast.makeText(getActivity(), com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
                        }
                        mAdapter.removeFooterView();
                    }

                    @Override
                    public void onNext(FaqFavoriteBean faqFavoriteBean) {
                        // The gate is reopened before merging the data, so a callback fired while
                        // the new rows are inserted can already start the next page.
                        canLoadMore = true;
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        setViewModel(offset, faqFavoriteBean);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Wraps each bean in an item model that takes the list's current edit mode and select-all
     * flag, so rows loaded while all are selected come in selected. An empty beans list gives an
     * empty result.
     */
    public static List<FaqFavoriteItemModel> transfer(List<FaqFavoriteItemBean> beans, FaqFavoriteModel model) {
        List<FaqFavoriteItemModel> models = new ArrayList<>();
        FaqFavoriteItemModel itemModel = null;
        for (FaqFavoriteItemBean bean : beans) {
            itemModel = new FaqFavoriteItemModel(bean);
            itemModel.setEditMode(model.isEditMode());
            itemModel.setSelected(model.isSelectedAll());
            models.add(itemModel);
        }
        return models;
    }

    /**
     * Merges a page into the adapter: offset 0 replaces the rows and resets the total and
     * selection, a later offset appends. It also keeps the selected count right and picks the
     * empty screen or a no-more-data toast when the page holds no items.
     */
    private synchronized void setViewModel(final int offset, FaqFavoriteBean bean) {
        // The list is cleared again here so a first page always starts from an empty adapter, even
        // if rows were added after refreshData cleared it.
        if (offset == 0) { //标识,此刻返回的数据,是在[刷新]
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
            // The total comes only from the first page's response; deletes afterwards lower it
            // locally.
            mFavoriteModel.setTotal(bean.getTotal());
            if (mFavoriteModel.isEditMode()) {
                // 更新选中状态
                mFavoriteModel.setSelectedAll(false);
                mFavoriteModel.setSelectedCount(0);
            }
        }

        //add
        List<FaqFavoriteItemModel> models = transfer(bean.getItems(), mFavoriteModel);
        // New rows are appended, and the inserted range starts at the request offset and covers as
        // many positions as the page returned.
        mAdapter.add(models);
        //通知新增的行
        //第一个参数 positionStart 是adapter中[新数据的起始位置]
        mAdapter.notifyItemRangeInserted(offset, bean.getItems().size());
        mAdapter.removeFooterView();

        // 加载需要维护 选中状态
        if (mFavoriteModel.isEditMode()) {
            // With select-all on, the rows just added came in selected, so the count is set to the
            // full real item count instead of being raised by the page size.
            if (mFavoriteModel.isSelectedAll()) {
                mFavoriteModel.setSelectedCount(mAdapter.getRealItemCount());
            }
        }

        // 如果models.size == 0 表示没数据了
        if (models.size() == 0) {
            // An empty first page means there are no favorites at all; an empty later page means
            // the end of the list was reached.
            if (offset == 0) { // 如果是刷新,显示空界面
                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            } else { // 非刷新,显示toast
                Toast.makeText(getActivity().getApplicationContext(), R.string.slp_faq_no_more_data, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Deletes one favorite on the server and removes its row only after success. Its index is
     * looked up again at that point because the list may have changed while the request ran.
     */
    private void undoFavorite(final FaqFavoriteItemModel model) {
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
                        // Checks connectivity after the failure to choose between a network
                        // message and a delete-failed message.
                        if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(R.string.slp_faq_favorite_single_option_delete_failed);
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        int index = mAdapter.getData().indexOf(model);
                        if (index > -1) {
                            // Lowered before isAutoLoadData runs, because that method compares the
                            // list size with this total.
                            mFavoriteModel.setTotal(mFavoriteModel.getTotal() - 1);

                            mAdapter.getData().remove(index);
                            mAdapter.notifyItemRemoved(index);

                            showToast(R.string.slp_faq_favorite_single_option_delete_successful);

                            // 自动加载数据
                            isAutoLoadData();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Fills the list back after removals. With no rows left it reloads from offset 0; with fewer
     * rows than the total it fetches from the current real count; when they are equal everything
     * is loaded and the footer goes. For example, 5 rows of a total of 8, one deleted: size 4 and
     * total 7, so it loads from the real item count.
     */
    private void isAutoLoadData() {
        // 自动刷新处理
        int size = mAdapter.getData().size();
        int total = mFavoriteModel.getTotal();
        if (size == 0) {
            refreshData();
        } else if (size < total) {
            loadData(mAdapter.getRealItemCount());
        } else if (size == total) {
            // remove footView
            mAdapter.removeFooterView();
        }
    }

    /**
     * Pins a favorite on the server and, on success, marks it pinned and moves its row to the top
     * locally instead of reloading.
     */
    private void favoriteTop(final FaqFavoriteItemModel model) {
        FavoriteTopBean requestBean = new FavoriteTopBean();
        requestBean.setFavorite_id(model.getItemBean().getFavorite_id());
        Subscription subscription = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .putFavoriteTop(requestBean)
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
                        // 置顶成功
                        int index = mAdapter.getData().indexOf(model);
                        if (index > -1) {
                            // set top status
                            model.setTop(true);
                            // Removing and inserting at 0 shifts every row above the old index
                            // down by one, which is exactly the single move notifyItemMoved(index,
                            // 0) reports.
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
     * Unpins a favorite on the server; unlike pinning, success does not move the row locally but
     * reloads the list from offset 0.
     */
    private void favoriteCancelTop(final FaqFavoriteItemModel model) {
        FavoriteTopBean requestBean = new FavoriteTopBean();
        requestBean.setFavorite_id(model.getItemBean().getFavorite_id());
        Subscription subscription = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .putFavoriteCancelTop(requestBean)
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
                            showToast(R.string.slp_faq_favorite_single_option_cancel_top_failed);
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // 取消置顶成功
                        showToast(R.string.slp_faq_favorite_single_option_cancel_top_successful);
                        refreshData();
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    @Override
    public void onSearchTextChanged(Editable s) {
        // Reacts when the box is emptied or holds at least one non-blank character, so typing only
        // spaces never starts a search.
        if (TextUtils.isEmpty(s.toString()) || !TextUtils.isEmpty(s.toString().trim())) { //清空搜索框,或者含有非空白字符
            // Compares case-insensitively with the current keywords, so "Java" after "java" or an
            // added trailing space starts no new request. mSearchKeywords starts as null, which
            // equalsIgnoreCase never matches, so the first qualifying change always reloads.
            if (!s.toString().trim().equalsIgnoreCase(mSearchKeywords)) {
                mFavoriteModel.setSelectedAll(false);
                mFavoriteModel.setSelectedCount(0);
                // The trimmed text is stored before refreshData, which reads it in loadData.
                mSearchKeywords = s.toString().trim();
                refreshData();
            }
        }
    }

    // 编辑模式切换
    public void onClickEditMode(View view) {
        // Enters edit mode only when rows exist, resetting the selection counters and switching
        // every loaded item into edit mode.
        hideSoftInput();
        List<FaqFavoriteItemModel> data = mAdapter.getData();
        if (!data.isEmpty()) {
            mFavoriteModel.setSelectedAll(false);
            mFavoriteModel.setSelectedCount(0);
            mFavoriteModel.setEditMode(true);
            for (FaqFavoriteItemModel model : data) {
                model.setEditMode(true);
            }
        }
    }

    public void onClickEditComplete(View view) {
        hideSoftInput();
        // Leaves edit mode and clears each item's selection; the model's counters are reset the
        // next time edit mode is entered.
        mFavoriteModel.setEditMode(false);
        for (FaqFavoriteItemModel model : mAdapter.getData()) {
            model.setEditMode(false);
            model.setSelected(false);
        }
    }

    public void onClickSelectAll(View view) {
        hideSoftInput();
        // Toggles select-all and applies the new value to every loaded row, setting the count to
        // the number of rows or to zero.
        mFavoriteModel.setSelectedAll(!mFavoriteModel.isSelectedAll());
        List<FaqFavoriteItemModel> data = mAdapter.getData();
        if (mFavoriteModel.isSelectedAll()) {
            mFavoriteModel.setSelectedCount(data.size());
        } else {
            mFavoriteModel.setSelectedCount(0);
        }
        for (FaqFavoriteItemModel model : data) {
            model.setSelected(mFavoriteModel.isSelectedAll());
        }
    }

    // 点击一键删除
    public void onClickBatchDelete(View view) {
        // Collects the selected rows and their favorite ids in one pass, in list order.
        final List<FaqFavoriteItemModel> models = new ArrayList<>();
        final List<String> favoriteIds = new ArrayList<>();
        for (FaqFavoriteItemModel model : mAdapter.getData()) {
            if (model.isSelected()) {
                models.add(model);
                favoriteIds.add(model.getItemBean().getFavorite_id());
            }
        }

        // With nothing selected no dialog is shown.
        if (favoriteIds.isEmpty()) {
            return;
        }

        SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(getActivity());
        builder.setTitle(R.string.slp_faq_favorite_batch_delete_dialog_title)
                .setMessage(R.string.slp_faq_favorite_batch_delete_dialog_msg)
                .setPositiveButton(R.string.slp_faq_favorite_batch_delete_dialog_btn_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The lists captured here are used after confirmation, so rows
                                // that change between the tap and the confirm are not picked up.
                                executeBatchDelete(models, favoriteIds);
                            }
                        })
                .setNegativeButton(R.string.slp_faq_favorite_batch_delete_dialog_btn_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {}
                        })
                .setAutoDismiss(true)
                .create()
                .show();
    }

    private void executeBatchDelete(final List<FaqFavoriteItemModel> models, List<String> favoriteIds) {
        // Shows the loading screen while the batch request runs; a failure then leaves the error
        // screen in place.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        Subscription subscription = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .deleteFavorites(favoriteIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        if(!SlpNetworkManager.isNetwrokEnable(getActivity())){
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(R.string.slp_faq_favorite_undo_error);
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // 如果删除的是列表中的全部数据
                        if (models.size() == mAdapter.getData().size()) {
                            // 清除数据
                            mAdapter.getData().clear();
                            // When every loaded row was deleted the adapter is emptied at once and
                            // the empty screen set; isAutoLoadData below then sees size 0 and
                            // starts a refresh.
                            mAdapter.notifyDataSetChanged();
                            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                        } else {
                            // Otherwise each deleted row is found again by identity and removed
                            // one at a time, so later indexes reflect earlier removals.
                            for (FaqFavoriteItemModel model : models) {
                                int index = mAdapter.getData().indexOf(model);
                                if (index >= 0) {
                                    mAdapter.getData().remove(index);
                                    mAdapter.notifyItemRemoved(index);
                                }
                            }

                            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        }

                        // 更新收藏总数
                        mFavoriteModel.setTotal(mFavoriteModel.getTotal() - models.size());
                        // 更新选中状态
                        mFavoriteModel.setSelectedCount(0);

                        // The total has already been lowered by the number of deleted rows and the
                        // selection count zeroed, so isAutoLoadData works on the new numbers.
                        showToast(R.string.slp_faq_favorite_single_option_delete_successful);

                        // 自动加载数据
                        isAutoLoadData();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onClickSearchClear(View view) {
        hideSoftInput();
        // Hides the keyboard first, then lets the base class clear the box.
        super.onClickSearchClear(view);
    }

    @Override
    public void onClickErrorState(View view) {
        // Both the error and empty screens retry by reloading from offset 0.
        hideSoftInput();
        refreshData();
    }

    @Override
    public void onClickEmptyState(View view) {
        hideSoftInput();
        refreshData();
    }

    // 点击过滤信息
    public void onClickFilter(View view) {
        // Only opens the filter panel; the course choice is applied later on confirm.
        mFavoriteModel.setShowFilter(true);
        hideSoftInput();
    }

    public void onClickFilterReset(View view) {
        // Choosing "" matches the all-courses button that initFilterData puts first, so only that
        // button is highlighted.
        mCourseCode = ""; // 重置

        for (TextView textView : mFilterCourseViews) {
            // Compares against each button's tag, which holds its course code.
            textView.setBackgroundResource("".equals(textView.getTag()) ? R.drawable.slp_favorite_filter_item_checked : R.drawable.slp_favorite_filter_item_normal);
        }
    }

    public void onClickFilterConfirm(View view) {
        // Copies the pending choice into the model, which loadData reads as the course parameter,
        // then reloads from offset 0.
        mFavoriteModel.setCourse(mCourseCode);
        mFavoriteModel.setShowFilter(false);

        // 重新刷新数据
        refreshData();
    }

    public void onClickFilterCancel(View view) {
        // Hides the panel without applying anything; mCourseCode keeps the last tapped code.
        mFavoriteModel.setShowFilter(false);
    }

    // 科目筛选监听器
    private View.OnClickListener onClickFilterCourseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tags are set to course codes in createFilterLayoutBtns; a view with no tag is
            // ignored.
            String code = (String)v.getTag();
            if (code == null) return;
            for (TextView textView : mFilterCourseViews) {
                String code2 = (String)textView.getTag();
                if (code.equals(code2)) {
                    textView.setBackgroundResource(R.drawable.slp_favorite_filter_item_checked);
                    mCourseCode = code;
                } else {
                    textView.setBackgroundResource(R.drawable.slp_favorite_filter_item_normal);
                }
            }
        }
    };

    private void initFilterData() {
        // Builds the course buttons from the courses that UserInfoBiz returns, with an extra
        // all-courses entry in front.
        List<CommonCodeItemBean> allCourses = UserInfoBiz.getInstance().getAllCourses();

        // 在最前面添加代表全部的选项
        CommonCodeItemBean allBean = new CommonCodeItemBean();
        // An empty code marks the all-courses option, which matches the initial mCourseCode and
        // the reset value.
        allBean.setCode("");
        allBean.setName(getString(R.string.slp_favorite_filter_type_all));
        // Inserts into the list UserInfoBiz returned, at index 0, so the all option is the first
        // button.
        allCourses.add(0, allBean);

        // 创建按钮
        createFilterLayoutBtns(allCourses);
    }

    private void createFilterLayoutBtns(List<CommonCodeItemBean> beans) {
        // A null list is treated as empty, which builds no rows.
        if (beans == null) beans = new ArrayList<>();

        TableRow row = null;
        TableLayout.LayoutParams rowParam = null;
        // Each row has four equal columns: the weight sum below is 4 and each cell has width 0 and
        // weight 1.
        int rowCount = 4; // 一行4个按钮
        int leavingCount = 0;
        TableRow.LayoutParams itemParams = null;
        int size = beans.size();

        for (int i = 0; i < size; i++) {
            final CommonCodeItemBean bean = beans.get(i);
            // This is the item's column index within its row, 0 to 3; column 0 starts a new row.
            leavingCount = i % rowCount;
            if (leavingCount == 0) {
                row = new TableRow(getActivity());
                row.setWeightSum(4); //权重和为4
                rowParam = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                rowParam.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_favorites_filter_center_course_row_margin_bottom);
            }

            // The highlight is restored from mCourseCode, so a rebuilt layout shows the pending
            // choice.
            TextView textView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.slp_favorite_filter_category_item, null);
            textView.setOnClickListener(onClickFilterCourseListener);
            textView.setText(bean.getName());
            textView.setTag(bean.getCode());
            // 如果筛选器已经有选择,要进行状态恢复
            if (bean.getCode().equals(mCourseCode)) {
                textView.setBackgroundResource(R.drawable.slp_favorite_filter_item_checked);
            } else {
                textView.setBackgroundResource(R.drawable.slp_favorite_filter_item_normal);
            }

            // 超过4个文字,设置textSize
            if (bean.getName().length() > 4) {
                // Names longer than four characters use the small text size so they fit the narrow
                // column.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.slp_text_size_small));
            }
            itemParams = new TableRow.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.slp_favorites_filter_center_item_height), 1);
            itemParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.slp_favorites_filter_center_course_item_margin_left);
            itemParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.slp_favorites_filter_center_course_item_margin_bottom);
            row.addView(textView, itemParams);
            mFilterCourseViews.add(textView);

            // Counts the columns left in the row, the current one included; 1 means this item
            // fills the last column.
            int lastColumnCount = rowCount - leavingCount;
            //当前行已满或者现在是最后一个TEXTVIEW,就把这一行加入布局
            if (lastColumnCount == 1 || i == beans.size() - 1) {
                // A row is added to the layout when it is full or the item is the last one. A
                // short final row is padded with empty cells so its buttons keep a quarter width
                // each and stay left-aligned. For example, 6 entries: the second row holds columns
                // 0 and 1, lastColumnCount is 3, so 2 padding cells are added. A full final row
                // needs none.
                if (!(lastColumnCount == 1 && i == beans.size() - 1)) {
                    //需要填充列的数目(添加填充列为了让一行4个textview能从左边开始)
                    int needPaddingCount = lastColumnCount - 1;
                    int j = 0;
                    while (j < needPaddingCount) {//添加TEXTVIEW填充列
                        row.addView(new TextView(getActivity()), itemParams);
                        j++;
                    }
                    mBinding.favoriteFilterLayout.addView(row, rowParam);
                } else {
                    mBinding.favoriteFilterLayout.addView(row, rowParam);
                }
            }
        }
    }

    private void hideSoftInput() {
        // Hides the keyboard using the decor view's window token, so it works whichever view holds
        // focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests so their callbacks do not touch the adapter or views after the
        // view is gone.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
