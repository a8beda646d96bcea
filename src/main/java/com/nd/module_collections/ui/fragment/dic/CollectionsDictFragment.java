/*
 * Shows a list of Favorite items in a RecyclerView, asks a CollectionsDictPresenter for the data,
 * and draws whatever the presenter sends back through the View callbacks. Source, tags and catalog
 * id come from the arguments bundle; onCreate builds the presenter, and onCreateView wires the
 * views and starts the first load through onRefresh. The shared field currentSort picks the order
 * sent to the presenter, the sort type given to the adapter and item decoration, and whether the
 * index bar shows, which happens only for sort 101 outside search mode. Edit mode and search mode
 * switch the bottom action bar, pull-to-refresh and swipe mode on and off. When hosted by
 * CollectionsCatalogFavoritesActivity, that activity supplies the first sort, the search flag, the
 * move dialog and the toolbar state.
 */
package com.nd.module_collections.ui.fragment.dic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.commons.bus.EventBus;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.extend.dictionary.DictionaryHelper;
import com.nd.module_collections.sdk.model.request.GetFavoritesOrder;
import com.nd.module_collections.ui.activity.catalog.CollectionsCatalogFavoritesActivity;
import com.nd.module_collections.ui.adapter.CollectionsDictAdapter;
import com.nd.module_collections.ui.adapter.CollectionsDictWrapper;
import com.nd.module_collections.ui.expose.DictCollectionsPage;
import com.nd.module_collections.ui.presenter.dict.CollectionsDictPresenter;
import com.nd.module_collections.ui.presenter.dict.CollectionsDictPresenterImp;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.utils.ToastExceptionUtils;
import com.nd.module_collections.ui.widget.CatalogDeleteDialog;
import com.nd.module_collections.ui.widget.dict.IndexBar;
import com.nd.module_collections.ui.widget.dict.TitleItemDecoration;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.sdp.android.common.res.CommonBaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 实现对字典类的公用逻辑
 */
public class CollectionsDictFragment extends CommonBaseFragment
        implements IndexBar.OnIndexChangedListener, SwipeRefreshLayout.OnRefreshListener, CollectionsDictPresenter.View, DictCollectionsPage, View.OnClickListener {
    /**
     * Takes one of 101, 102 or 103, which map to SCORE_ASC_AND_CREATE_TIME_DESC, CREATE_TIME_DESC
     * and CREATE_TIME_ASC. The default 102 holds unless the host activity gives another value in
     * onCreate. For any other value no list request is made.
     */
    private int currentSort = 102;// 保存当前的排序规则

    private RecyclerView mRecyclerView;
    private IndexBar mIndexBar;
    private TextView mTvIndicator;
    private LinearLayoutManager mLayoutManager;
    private TitleItemDecoration itemDecoration;
    private SwipeRefreshLayout mRefreshLayout;
    private LinearLayout mLlEmpty;
    protected static final String KEY_CATALOG_ID = "key_catalog_id";
    private static final String KEY_TAGS = "key_tags";
    private static final String KEY_SOURCE = "key_source";
    /**
     * Stays null when the argument is missing or empty. showDeleteDialog then deletes a single
     * item without a catalog id.
     */
    String mCatalogId = null;
    String mSource = null;

    /**
     * Holds the list, the selection, the loading state and the edit and swipe modes that the rest
     * of the fragment reads back.
     */
    private CollectionsDictWrapper mChineseAdapter;

    private ImageView mIvEmpty;

    private TextView mTvEmptyNote;

    private CollectionsDictPresenter mPresenter;

    /**
     * Set by pending and dismissed and cleared by cleanPending.
     */
    private MaterialDialog mPendingDialog;
    // 底部操作栏
    private LinearLayout mBottomAction;
    // 移动->底部
    private View mFlMove;
    // 删除->底部
    private View mFlDelte;
    private static final String TAG_DELETE_DIALOG = "DELETE_DIALOG";
    public CollectionsDictFragment() {
    }

    /**
     * Passes a null catalog id, so no catalog key is written and mCatalogId stays null.
     */
    public static CollectionsDictFragment newInstance(String source, String[] tags) {
        return newInstance(source, tags, null);
    }

    /**
     * An empty source or catalog id and a null tags array are left out of the bundle. The
     * containsKey checks in onCreate then keep the matching fields null and the tag list empty.
     */
    public static CollectionsDictFragment newInstance(String source, String[] tags, String catalogId) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(source)) {
            bundle.putString(KEY_SOURCE, source);
        }
        if (tags != null) {
            bundle.putStringArray(KEY_TAGS, tags);
        }
        if (!TextUtils.isEmpty(catalogId)) {
            bundle.putString(KEY_CATALOG_ID, catalogId);
        }
        CollectionsDictFragment fragment = new CollectionsDictFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts as an empty array, so a missing tags argument gives an empty list below.
        String[] tagArray = new String[0];
        if (getArguments() != null) {
            if (getArguments().containsKey(KEY_SOURCE)) {
                mSource = getArguments().getString(KEY_SOURCE);
            }
            if (getArguments().containsKey(KEY_CATALOG_ID)) {
                mCatalogId = getArguments().getString(KEY_CATALOG_ID);
            }
            if (getArguments().containsKey(KEY_TAGS)) {
                tagArray = getArguments().getStringArray(KEY_TAGS);
            }
        }
        List<String> tags = new ArrayList<>();
        if (tagArray != null && tagArray.length > 0) {
            // Arrays.asList returns a fixed-size list backed by the array, and this list is what
            // the presenter receives.
            tags = Arrays.asList(tagArray);
        }
        mPresenter = new CollectionsDictPresenterImp(this, mSource, mCatalogId, tags);
        // Has to run before onCreateView, because the adapter and the item decoration read
        // currentSort there.
        if (getActivity() instanceof CollectionsCatalogFavoritesActivity) {
            int type = ((CollectionsCatalogFavoritesActivity) getActivity()).getInitSortType();
            currentSort = type;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collections_fragment_dict, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.collections_dict_theme_primary_color));
        // The first argument scales the spinner in, and it travels from offset 0 down to the
        // dimension offset.
        mRefreshLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.collections_srlayout_offset));
        mRefreshLayout.setOnRefreshListener(this);

        mIndexBar = view.findViewById(R.id.ib_indicator);

        mTvIndicator = view.findViewById(R.id.tv_indicator);

        mLlEmpty = view.findViewById(R.id.ll_dict_empty);
        mIvEmpty = view.findViewById(R.id.iv_collections_dict_img);
        mTvEmptyNote = view.findViewById(R.id.tv_collections_dict_note);

        mChineseAdapter = new CollectionsDictWrapper();
        mChineseAdapter.setSortType(currentSort);
        mChineseAdapter.setSource(mSource);


        mLayoutManager = new LinearLayoutManager(getActivity());
        // The decoration takes the sort type at construction. setFavorites updates it later
        // through setSortType.
        itemDecoration = new TitleItemDecoration(getActivity(), currentSort);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mChineseAdapter);

        // Runs the first load for currentSort and shows the refresh spinner before the click
        // listeners are attached.
        onRefresh();

        mIndexBar.setOnIndexChangedListener(this);
        mChineseAdapter.setLongClickListener(new CollectionsDictAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int pos, View view) {
            }
        });
        mChineseAdapter.setItemClickListener(new CollectionsDictAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int pos, View viewClick, Favorite data) {

                Context context = viewClick.getContext();
                // Navigation is left to the presenter, using the context of the view that was
                // clicked.
                mPresenter.goPage(context, data);
            }

            @Override
            public void onItemCheck(boolean checked) {
                // The checked flag turns the move and delete buttons on or off.
                setBottomActionState(checked);
            }

            @Override
            public void onCommonDeleteClick(final int position, final View view,final Favorite favorite) {
                // Passes the tapped item, so the dialog deletes only that one and not the
                // edit-mode selection.
                showDeleteDialog(favorite);
            }

            @Override
            public void onCustomClick(int position, View view) {
                int i = view.getId();
                // Only the pinyin view plays audio. Other custom click ids do nothing.
                if (i == R.id.tv_pinyin) {
                    Favorite data = mChineseAdapter.getFavoriteItem(position);
                    DictionaryHelper.playSpellAudio(getActivity(), data);
                }
            }
        });
        mBottomAction = view.findViewById(R.id.ll_bottom_action);
        mFlMove = mBottomAction.findViewById(R.id.fl_move);
        mFlMove.setOnClickListener(this);
        mFlDelte = mBottomAction.findViewById(R.id.fl_del);
        mFlDelte.setOnClickListener(this);

        addUpRefresh();
        return view;
    }

    /**
     * Asks for more items when scrolling stops with the last adapter position visible. For
     * example, with 20 items and last visible position 19, 19 + 1 equals 20, so
     * loadMoreFavoriteList is called.
     */
    private void addUpRefresh() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int itemCount = mChineseAdapter.getItemCount();

                // findLastVisibleItemPosition returns -1 when nothing is laid out, and the check
                // skips that case. The check runs only when the scroll state becomes idle, not on
                // every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= 0) {
                    int position = lastVisibleItemPosition + 1;
                    if (position == itemCount) {
                        //滑动到最底部，加载更多数据
                        mPresenter.loadMoreFavoriteList();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Saved on every scroll so that the idle check has the latest position.
                lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * A null favorite means a batch delete of the adapter's selection under mCatalogId. A non-null
     * favorite is deleted alone: through delete(favorite) when there is no catalog id, or as a
     * one-item list under the catalog otherwise.
     */
    private void showDeleteDialog(final Favorite favorite) {
        final CatalogDeleteDialog catalogDeleteDialog = new CatalogDeleteDialog();
        catalogDeleteDialog.setCancelable(true);
        catalogDeleteDialog.setMessage(R.string.collections_dict_favorites_delete_dialog_title);
        catalogDeleteDialog.setOnDeleteClickListener(new CatalogDeleteDialog.OnDeleteClickListener() {
            @Override
            public void onDelete() {
                if (favorite == null) {
                    if (null != mChineseAdapter) {
                        List<Favorite> selectedList = mChineseAdapter.getSelectedList();
                        mPresenter.delete(mCatalogId, selectedList);
                    }
                } else {
                    if (TextUtils.isEmpty(mCatalogId)) {
                        mPresenter.delete(favorite);
                    } else {
                        mPresenter.delete(mCatalogId, Collections.singletonList(favorite));
                    }
                }
            }
        });
        // The fixed tag identifies the dialog in the fragment manager.
        catalogDeleteDialog.show(getFragmentManager(), TAG_DELETE_DIALOG);
    }

    /**
     * The delete button opens the batch-delete dialog. The move button hands the selected ids to
     * the host's move dialog, but only when the host is CollectionsCatalogFavoritesActivity;
     * otherwise nothing happens.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.fl_del) {
            showDeleteDialog(null);

        } else if (viewId == R.id.fl_move) {
            FragmentActivity activity = getActivity();
            if ((activity != null) && (activity instanceof CollectionsCatalogFavoritesActivity)) {
                if (null != mChineseAdapter) {
                    List<String> selectedIdList = mChineseAdapter.getSelectedIdList();
                    ((CollectionsCatalogFavoritesActivity) activity).launchMoveDialog(selectedIdList);
                }
            }

        }
    }

    /**
     * Returns early for the current sort, so picking the same sort again does not reload. It
     * scrolls to the top before requesting the new order. Unlike onRefresh it does not turn on the
     * spinner, and the adapter and decoration get the new sort type only when setFavorites
     * arrives.
     */
    @Override
    public void changeBySort(int sortType) {
        if (currentSort == sortType) {
            return;
        }
        currentSort = sortType;
        mRecyclerView.scrollToPosition(0);
        if (101 == currentSort) {

            mPresenter.getFavoriteList(GetFavoritesOrder.SCORE_ASC_AND_CREATE_TIME_DESC);

        } else if (102 == currentSort) {

            mPresenter.getFavoriteList(GetFavoritesOrder.CREATE_TIME_DESC);

        } else if (103 == currentSort) {

            mPresenter.getFavoriteList(GetFavoritesOrder.CREATE_TIME_ASC);
        }

    }

    @Override
    public int getCurrentSortType() {
        return currentSort;
    }

    @Override
    public void reload() {
        onRefresh();
    }

    /**
     * While the index bar is being dragged, the presenter maps the letter to an adapter position.
     * -1 means no match and no scroll. A match is scrolled to the top with offset 0.
     */
    @Override
    public void onIndexChanged(String index, boolean isTouched) {
        if (isTouched) {
            // 拖动
            int position = mPresenter.getIndexPosition(index);
            if (position != -1) {
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }

        }
        mTvIndicator.setText(index);
        // Removing any pending hide first stops an earlier release from hiding the indicator
        // during a new drag. On release, the indicator is hidden 500 ms later.
        mTvIndicator.removeCallbacks(mHideRunnable);
        if (isTouched) {
            mTvIndicator.setVisibility(View.VISIBLE);
        } else {
            mTvIndicator.postDelayed(mHideRunnable, 500);
        }


    }

    private Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            mTvIndicator.setVisibility(View.GONE);
        }
    };

    /**
     * mTvIndicator is null if the view was never created, so the delayed hide is removed only when
     * it exists. The presenter is told to release its resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mTvIndicator) {
            mTvIndicator.removeCallbacks(mHideRunnable);
        }
        mPresenter.onDestroy();
    }

    /**
     * Also used by the swipe gesture, by reload and by the first onCreateView.
     */
    @Override
    public void onRefresh() {
        loading(true);
        getFavoriteList();
    }

    /**
     * 拉取接口，获取收藏列表
     */
    private void getFavoriteList() {
        // Uses the same sort-to-order mapping as changeBySort. Values outside 101 to 103 send no
        // request.
        switch (currentSort) {
            case 101:
                mPresenter.getFavoriteList(GetFavoritesOrder.SCORE_ASC_AND_CREATE_TIME_DESC);
                break;
            case 102:
                mPresenter.getFavoriteList(GetFavoritesOrder.CREATE_TIME_DESC);
                break;
            case 103:
                mPresenter.getFavoriteList(GetFavoritesOrder.CREATE_TIME_ASC);
                break;
            default:

                break;
        }
    }

    @Override
    public void loading(boolean isLoading) {
        // Both branches pass isLoading to setRefreshing, so the spinner always follows the
        // argument.
        if (!isLoading && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(isLoading);
        } else {
            mRefreshLayout.setRefreshing(isLoading);
        }
    }

    @Override
    public void pending(int msgId) {

        // progress(true, 0) builds an indeterminate spinner dialog that shows the given message.
        mPendingDialog = new MaterialDialog.Builder(getActivity())
                .content(msgId)
                .progress(true, 0)
                .build();

        mPendingDialog.show();
    }

    @Override
    public void loadMore(boolean isLoadingMore) {
        // The adapter shows or hides its own loading state during paging.
        mChineseAdapter.changeLoadingState(isLoadingMore);

    }

    @Override
    public void cleanPending() {
        if (mPendingDialog != null) {
            mPendingDialog.dismiss();
            mPendingDialog = null;
        }
    }

    @Override
    public void toast(int msg) {

        NDToastManager.showToast(getActivity(), getString(msg));


    }

    /**
     * Unlike showErrorToast, this also replaces the list with the network-error page.
     */
    @Override
    public void errorToast(Throwable ex) {
        ToastExceptionUtils.toastException(getActivity(), ex);

        showErrorPage();
    }

    @Override
    public void showErrorToast(Throwable ex) {
        ToastExceptionUtils.toastException(getActivity(),ex);
    }

    /**
     * Receives the remaining list. The index bar is rebuilt only for sort 101, the only sort where
     * it is shown. The event string is posted on EventBus so that other subscribers can refresh
     * catalog contents.
     */
    @Override
    public void deleteFavorite(List<Favorite> favoriteList) {
        mChineseAdapter.setList(favoriteList);
        mChineseAdapter.notifyDataSetChanged();
        if (currentSort == 101) {
            mIndexBar.setIndexData(favoriteList);
        }
        itemDecoration.setList(favoriteList);
        showFavorites(favoriteList);

        EventBus.postEvent("EVENT_CATALOG_CONTENT_DATA_CHANGED");
    }

    @Override
    public void onDeleteSuccess(List<Favorite> favoriteList) {
        // Redraws the list first, then calls the adapter's clear and disables the move and delete
        // buttons through onMoveDeleteSuccess.
        deleteFavorite(favoriteList);
        onMoveDeleteSuccess();

    }

    /**
     * Search results update only the adapter. The decoration, index bar and empty page are left as
     * they are, and the decoration is removed while search mode is on.
     */
    @Override
    public void setSearchFavorites(List<Favorite> list) {

        mChineseAdapter.setList(list);
        mChineseAdapter.setSortType(currentSort);
        mChineseAdapter.notifyDataSetChanged();


    }

    @Override
    public void setFavorites(List<Favorite> list) {

        // A full update: this is where the adapter and decoration take on a sort type changed by
        // changeBySort, and where the index bar gets its letters again.
        mChineseAdapter.setList(list);
        mChineseAdapter.setSortType(currentSort);
        itemDecoration.setSortType(currentSort);
        itemDecoration.setList(list);
        mIndexBar.setIndexData(list);
        showFavorites(list);

        mChineseAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleToolbarState(boolean data) {
        FragmentActivity activity = getActivity();
        if ((activity != null) && (activity instanceof CollectionsCatalogFavoritesActivity)) {
            ((CollectionsCatalogFavoritesActivity) activity).handleTSLayoutEditMenuState(data);
        }
    }

    /**
     * An empty list shows the empty image and note and hides the list and the index bar. A
     * non-empty list hides the index bar in search mode or for sorts 102 and 103, and shows it for
     * 101. Any other sort leaves the bar's visibility unchanged.
     */
    private void showFavorites(List<Favorite> list) {
        if (list.isEmpty()) {
            mIvEmpty.setImageResource(R.drawable.collections_dict_empty);
            mTvEmptyNote.setText(R.string.collections_dict_empty_note);
            mLlEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mIndexBar.setVisibility(View.GONE);
        } else {
            mLlEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            if (getSearchMode() || (currentSort == 102)
                    || (currentSort == 103)) {
                mIndexBar.setVisibility(View.GONE);
            } else if (currentSort == 101) {
                mIndexBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 宿主页面是否处于本地搜索模式
     */
    private boolean getSearchMode() {
        // Returns false when the fragment is detached or the host is another activity.
        FragmentActivity activity = getActivity();
        boolean searchMode = (activity != null) && (activity instanceof CollectionsCatalogFavoritesActivity)
                && (((CollectionsCatalogFavoritesActivity) activity).getSearchMode());
        return searchMode;
    }

    /**
     * Reuses the empty-state views with the no-network image and text.
     */
    private void showErrorPage() {
        mIvEmpty.setImageResource(R.drawable.collections_dict_nonetwork);
        mTvEmptyNote.setText(R.string.collections_dict_network_unavailable);
        mLlEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mIndexBar.setVisibility(View.GONE);
    }

    /**
     * Entering edit mode turns off swiping on items and pull-to-refresh, and shows the bottom bar.
     * The bar's buttons start enabled only if the adapter reports that delete is possible after
     * the switch. Leaving edit mode reverses all of this.
     */
    @Override
    public void toggleEditMode(boolean mIsEditMode) {
        boolean deleteForwardEable = false;
        if (mChineseAdapter != null) {
            mChineseAdapter.toggleEditMode(mIsEditMode);
            deleteForwardEable = mChineseAdapter.isDeleteForwardEnable();
            mChineseAdapter.toggleSwipeMode(!mIsEditMode);
        }
        if (mBottomAction != null) {
            mBottomAction.setVisibility(mIsEditMode ? View.VISIBLE : View.GONE);
            setBottomActionState(deleteForwardEable);
        }
        if (null != mRefreshLayout) {
            mRefreshLayout.setEnabled(!mIsEditMode);
        }
    }

    /**
     * Public, so it can be called after a move as well as after a delete.
     */
    public void onMoveDeleteSuccess() {
        if (mChineseAdapter != null) {
            mChineseAdapter.clear();
            setBottomActionState(false);
        }
    }

    @Override
    public boolean isAdapterEmpty() {
        // A null adapter, before onCreateView, counts as empty.
        return mChineseAdapter == null || mChineseAdapter.isEmpty();
    }

    /**
     * Null checks let edit-mode changes and item checks arrive before the bottom bar views are
     * bound.
     */
    private void setBottomActionState(boolean state) {

        if (mFlMove != null) {
            mFlMove.setEnabled(state);
        }
        if (mFlDelte != null) {
            mFlDelte.setEnabled(state);
        }
    }

    /**
     * In search mode the title decoration is removed from the list and the index bar is hidden.
     * Leaving search adds the decoration back and shows the bar again only for sort 101. The list
     * scrolls to the top only when it has items.
     */
    @Override
    public void toggleSearchMode(boolean mSearch, EditText searchEdt) {
        if ((null !=mRecyclerView) &&(null != itemDecoration)){
            if (mSearch) {
                mRecyclerView.removeItemDecoration(itemDecoration);
            } else {
                mRecyclerView.addItemDecoration(itemDecoration);
            }
            if (mChineseAdapter.getItemCount() > 0) {
                mRecyclerView.scrollToPosition(0);
            }
        }

        if (mIndexBar != null) {
            mIndexBar.setVisibility(mSearch || (currentSort != 101) ? View.GONE : View.VISIBLE);
        }
        // Entering search binds the presenter to the text field and opens the keyboard. Leaving it
        // frees the search subscription, asks the presenter to restore the data, clears the field
        // and hides the keyboard.
        if (mSearch) {
            mPresenter.bindSearch(searchEdt);

            CommonUtils.showSoftInput(getActivity(), searchEdt);

        } else {
            mPresenter.freeSearchSubscriber();
            mPresenter.disableSearchModeRestoreData();

            searchEdt.setText("");
            CommonUtils.hideSoftInput(getActivity(), searchEdt);
        }

        // Pull-to-refresh and item swiping are turned off for as long as search mode lasts.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(!mSearch);
        }
        if (mChineseAdapter != null) {
            mChineseAdapter.toggleSwipeMode(!mSearch);
        }
    }
}
