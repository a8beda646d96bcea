/*
 * Shows the user's favorites in a RecyclerView, loaded ten at a time through
 * CollectionsListPresenter and optionally filtered by the tags in mExtraTag. A long click opens a
 * menu dialog for delete, forward, tags or "more"; "more" switches the adapter into checkbox mode
 * with a bottom menu that acts on several items. The selection is kept twice: in
 * mSelectedFavorites, keyed by list position, and in each Favorite's isChecked flag, and
 * resetSelectedState clears both. The presenter reports results back through the View callbacks
 * (addFavoriteList, deleteFavorite, batchDeleteFavorite, onRefreshList), which edit mData and push
 * it to the adapter. Deletions made on the search screen are stored in CollectionsDataManager and
 * removed from the list screen in onResume.
 */
package com.nd.module_collections.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_collections.CollectionsComponent;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.operator.FavoriteForwardOperator;
import com.nd.module_collections.ui.activity.CollectionsListActivity;
import com.nd.module_collections.ui.activity.CollectionsSearchActivity;
import com.nd.module_collections.ui.activity.CollectionsTagActivity;
import com.nd.module_collections.ui.adapter.CollectionsListAdapter;
import com.nd.module_collections.ui.fragment.baselistfragment.BaseListFragment;
import com.nd.module_collections.ui.presenter.CollectionsListPresenter;
import com.nd.module_collections.ui.presenter.impl.CollectionsListPresenterImpl;
import com.nd.module_collections.ui.utils.CollectionsDataManager;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.utils.ToastExceptionUtils;
import com.nd.module_collections.ui.utils.ToastUtils;
import com.nd.module_collections.ui.widget.ListItem.ListItemBase;
import com.nd.module_popup.widget.toast.NDToastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

import rx.Observable;
import rx.Subscriber;

/**
 * 收藏夹列表fragment
 */
public class CollectionsListFragment extends BaseListFragment implements View.OnClickListener, CollectionsListPresenter
        .View, CollectionsListPresenter.OnRefreshListListener {

    /**
     * Rows currently loaded; its size is the offset for the next page request.
     */
    private List<Favorite> mData = new ArrayList<>();
    /**
     * Built when the field is initialised, with this fragment as both the view and the refresh
     * listener the presenter reports to.
     */
    private CollectionsListPresenter mPresenter = new CollectionsListPresenterImpl(this, this);

    private Dialog mDlgDeleteConfirm;
    private AlertDialog mDlgLongClick;

    public CollectionsListAdapter adapter = null;

    /**
     * Selected favorites keyed by their position in mData when they were chosen. Both the
     * long-click menu and the checkbox bottom menu read their targets from here.
     */
    private HashMap<Integer, Favorite> mSelectedFavorites;
    private View mRlCollectionsMoreMenu;

    private List<String> mExtraTag;
    /**
     * Position of the item whose long-click menu is open, or -1 when none; resetSelectedState sets
     * it back to -1.
     */
    private int mLastLongClickPos = -1;

    /**
     * Request code passed to CollectionsTagActivity.startForResult from both tag paths.
     */
    private final int REQUEST_COLLECTIONS_TAG = 1001;

    public final static String EXTRA_REFRESH_LIST = "extra_refresh_list";

    @Override
    public void initView(View view) {
        // A fresh selection map is made every time the view is built.
        mSelectedFavorites = new HashMap<Integer, Favorite>();
        adapter = new CollectionsListAdapter(getActivity(), mData);
        adapter.setOnItemLongClickLintener(new CollectionsListAdapter.OnItemLongClickLintener() {

            @Override
            public void onItemLongClick(int position, View view) {
                // Positions at or past mData.size() have no Favorite behind them and are ignored.
                if (position >= mData.size()) {
                    return;
                }

                mLastLongClickPos = position;
                // In checkbox mode a long click only unchecks that row, and no menu opens.
                if (adapter.isShowCheckBox) {
                    mData.get(position).isChecked = false;
                    mSelectedFavorites.remove(position);
                    adapter.notifyItemChanged(position);
                } else {
                    // Outside checkbox mode any earlier selection is cleared first, so the menu
                    // acts on exactly one item; e.g. selected {2, 5}, then a long click on 7
                    // leaves only {7}.
                    if (mSelectedFavorites != null && !mSelectedFavorites.isEmpty()) {
                        for (Integer key : mSelectedFavorites.keySet()) {
                            Favorite fav = mSelectedFavorites.get(key);
                            if (fav != null) {
                                fav.isChecked = false;
                            }
                        }
                        mSelectedFavorites.clear();
                    }

                    mData.get(position).isChecked = true;
                    if (mSelectedFavorites == null) {
                        mSelectedFavorites = new HashMap<>();
                    }
                    // The menu's delete option goes through showDeleteConfirm, which deletes
                    // whatever this map holds, so this single entry is the delete target.
                    mSelectedFavorites.put(position, mData.get(position));
                    showLongClickMenu();
                }

            }
        });

        adapter.setOnItemClickLintener(new CollectionsListAdapter.OnItemClickLintener() {
            @Override
            public void onItemClick(int position, View view) {
                if (position >= mData.size()) {
                    return;
                }

                // In checkbox mode a tap toggles the row's flag and its map entry together, then
                // redraws every row.
                if (adapter.isShowCheckBox) {
                    if (mData.get(position).isChecked) {
                        mData.get(position).isChecked = false;
                        mSelectedFavorites.remove(position);
                    } else {
                        mData.get(position).isChecked = true;
                        mSelectedFavorites.put(position, mData.get(position));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Outside checkbox mode the click is passed on to the row view, together with
                    // this fragment and the position.
                    if (view instanceof ListItemBase) {
                        ((ListItemBase) view).setClickListener(CollectionsListFragment.this, position);
                    }
                }

            }

        });

        mRlCollectionsMoreMenu = view.findViewById(R.id.rl_collectionslist_menu);
        view.findViewById(R.id.iv_collectionslist_menu_tags).setOnClickListener(this);
        view.findViewById(R.id.iv_collectionslist_menu_delete).setOnClickListener(this);
        view.findViewById(R.id.iv_collectionslist_menu_transmit).setOnClickListener(this);
        // Forwarding is offered only when CommonUtils.isContainsIm() is true; the long-click menu
        // applies the same check.
        if (CommonUtils.isContainsIm()) {
            view.findViewById(R.id.iv_collectionslist_menu_transmit).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.iv_collectionslist_menu_transmit).setVisibility(View.GONE);
        }

        // INVISIBLE keeps the tag button's space in the bottom bar, whereas GONE is used for the
        // forward button.
        if (!CollectionsComponent.getTagEnable()) {
            view.findViewById(R.id.iv_collectionslist_menu_tags).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initData() {
        requestData();
    }

    @Override
    public RecyclerView.Adapter initAdapter() {
        return adapter;
    }

    @Override
    public int setLayoutResourceId() {
        return R.layout.collections_base_rv_fragment;
    }

    @Override
    public void onRefreshData() {
        // Guards against mData having been set to null before a pull-to-refresh.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        setSwipeRefreshing(true);
        // A refresh always asks for offset 0; whether the old rows are replaced is decided in
        // addFavoriteList by getLoadType().
        getFavoriteList(0);
    }

    @Override
    public void onLoadMore() {
        // The next page starts after the rows already loaded; e.g. with 20 rows it requests offset
        // 20 and a count of 10.
        getFavoriteList(mData.size());
    }

    /**
     * 设置底部更多功能的显示隐藏
     */
    private void setMoreMenuVisiable(boolean visiable) {
        if (visiable) {
            mRlCollectionsMoreMenu.setVisibility(View.VISIBLE);
        } else {
            mRlCollectionsMoreMenu.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新底部按钮
     */
    public void refreMoreMenu() {
        // Only acts while the bar is visible: it clears the selection map and hides the bar.
        // Checkboxes are hidden separately by callers through adapter.hideCheckBox().
        if (mRlCollectionsMoreMenu.getVisibility() == View.VISIBLE) {
            if (mSelectedFavorites != null) {
                mSelectedFavorites.clear();
            }
            setMoreMenuVisiable(false);
        }

    }

    /**
     * 设置额外展示的数据
     */
    public void setExtraTag(List<String> list) {
        // Read on every request, so it must be set before loading starts for the first page to be
        // filtered.
        mExtraTag = list;
    }

    public void requestData() {
        setSwipeRefreshing(true);
        // Starts from the current size, so the first call from initData on an empty list asks for
        // offset 0.
        getFavoriteList(mData.size());
    }

    /**
     * 获取收藏夹列表
     */
    private void getFavoriteList(int offset) {
        // A non-empty tag list switches to the tag query; otherwise the general query runs with a
        // null first argument. Both use a page size of 10.
        if (mExtraTag != null && !mExtraTag.isEmpty()) {
            mPresenter.getFavoriteListByTag(mExtraTag, offset, 10);
        } else {
            mPresenter.getFavoriteList(null, offset, 10);
        }
    }

    /**
     * 点击，转发，删除，标签
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (R.id.iv_collectionslist_menu_transmit == viewId) {
            if (mSelectedFavorites.size() <= 0) {
                ToastUtils.show(view.getContext(), R.string.collections_empty_selected_toast);
            } else {
                // Each selected favorite becomes one entry in a JSON array, and the whole array is
                // forwarded as a single string. The order follows HashMap iteration, not list
                // order.
                JSONArray array = new JSONArray();
                for (Map.Entry<Integer, Favorite> entry : mSelectedFavorites.entrySet()) {
                    Favorite fav = entry.getValue();
                    array.put(FavoriteForwardOperator.buildForwardInfoInJson(getActivity(), fav));
                }
                FavoriteForwardOperator.forwardImsMessage(getActivity(), array.toString());

                // After forwarding, the selection, checkboxes and bottom bar are all cleared,
                // which ends multi-select mode.
                resetSelectedState();
                adapter.hideCheckBox();
                refreMoreMenu();
            }

        } else if (R.id.iv_collectionslist_menu_delete == viewId) {
            if (mSelectedFavorites.size() <= 0) {
                ToastUtils.show(view.getContext(), R.string.collections_empty_selected_toast);
            } else {
                // Nothing is deleted here; deletion waits for the confirm dialog.
                showDeleteConfirm();
            }

        } else if (R.id.iv_collectionslist_menu_tags == viewId) {
            if (mSelectedFavorites.size() <= 0) {
                ToastUtils.show(view.getContext(), R.string.collections_empty_selected_toast);
            } else {
                // Gathers the favId of every selected item and opens the tag screen for all of
                // them at once.
                Set<Integer> positions = mSelectedFavorites.keySet();
                if (positions != null) {
                    Iterator<Integer> iterator = positions.iterator();
                    List<String> dataList = new ArrayList<>();
                    while (iterator.hasNext()) {
                        Integer next = iterator.next();
                        dataList.add(mSelectedFavorites.get(next).getFavId());
                    }
                    CollectionsTagActivity.startForResult(getActivity(), dataList, REQUEST_COLLECTIONS_TAG);
                    resetSelectedState();
                    adapter.hideCheckBox();
                    refreMoreMenu();
                }
            }

        }
    }

    public void showLongClickMenu() {
        // A new dialog is built on each long click. The custom layout is set on its window after
        // show(), and the views below are looked up in that window.
        mDlgLongClick = new AlertDialog.Builder(getActivity()).create();
        mDlgLongClick.show();
        Window window = mDlgLongClick.getWindow();
        window.setContentView(R.layout.collections_layout_longclick_menu);
        // 删除
        View delete = window.findViewById(R.id.tv_longlclick_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete target is the single entry put into mSelectedFavorites by the long
                // click.
                showDeleteConfirm();
                mDlgLongClick.dismiss();
            }
        });

        TextView forward = (TextView) window.findViewById(R.id.tv_longclick_forward);
        if (CommonUtils.isContainsIm()) {
            forward.setVisibility(View.VISIBLE);
            forward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Bounds are checked again because the list can change between the long click
                    // and this tap.
                    if (mLastLongClickPos >= 0 && mLastLongClickPos < mData.size()) {
                        mPresenter.forward(getActivity(), mData.get(mLastLongClickPos));
                    }
                    resetSelectedState();
                    mDlgLongClick.dismiss();

                }
            });
        } else {
            forward.setVisibility(View.GONE);
        }

        // 更多
        View more = window.findViewById(R.id.tv_longlclick_more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDlgLongClick.dismiss();
                // "More" keeps the long-clicked item checked and turns on checkbox mode with the
                // bottom menu, so more items can be added to the selection.
                setMoreMenuVisiable(true);
                adapter.showCheckBox();
            }
        });

        // 标签
        if (!CollectionsComponent.getTagEnable()) {
            // Only hidden; its listener below is still attached.
            window.findViewById(R.id.tv_longclick_tags).setVisibility(View.GONE);
        }
        window.findViewById(R.id.tv_longclick_tags).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs only when the stored position still points to a non-null item in mData.
                if (mLastLongClickPos != -1 && mData != null && mLastLongClickPos < mData.size() && mData.get
                        (mLastLongClickPos) != null) {
                    // The item's current tags go into CollectionsDataManager before the tag screen
                    // opens for that single favId.
                    CollectionsDataManager.getInstance().setItemTagData(mData.get(mLastLongClickPos).getTags());
                    CollectionsTagActivity.startForResult(getActivity(), mData.get(mLastLongClickPos).getFavId(),
                            REQUEST_COLLECTIONS_TAG);
                    resetSelectedState();
                    mDlgLongClick.dismiss();
                }
            }
        });

        // Back or an outside touch closes the menu; the empty dismiss listener leaves the
        // selection as it is.
        mDlgLongClick.setCancelable(true);
        mDlgLongClick.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

    }

    /**
     * 重置显示状态
     */
    private void resetSelectedState() {
        // Clears the remembered position, the map and every row's isChecked flag, then pushes the
        // list to the adapter so the checks disappear.
        mLastLongClickPos = -1;
        if (mSelectedFavorites != null) {
            mSelectedFavorites.clear();
        }

        if (adapter != null) {
            for (Favorite f : mData) {
                f.isChecked = false;
            }
            adapter.setData(mData);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示删除确认dialog
     */
    public void showDeleteConfirm() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout
                .collections_layout_deleteconfirm_dialog, null);
        view.findViewById(R.id.tv_deleteconfirm_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter gets a copy because dismissing the dialog on the next line runs
                // resetSelectedState, which clears mSelectedFavorites.
                HashMap<Integer, Favorite> deleteMap = new HashMap<>();
                deleteMap.putAll(mSelectedFavorites);
                mPresenter.batchDelete(deleteMap);
                mDlgDeleteConfirm.dismiss();
            }
        });

        view.findViewById(R.id.tv_deleteconfirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDlgDeleteConfirm.dismiss();
            }
        });
        // Assigned before the dialog is shown; the button listeners above read this field only
        // when clicked, so it is set by then.
        mDlgDeleteConfirm = new Dialog(getActivity(), R.style.CollectionsCustomDialog);
        mDlgDeleteConfirm.setCancelable(true);
        mDlgDeleteConfirm.show();
        Window window = mDlgDeleteConfirm.getWindow();
        window.setWindowAnimations(R.style.PopupAnimation);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mDlgDeleteConfirm.getWindow().getAttributes();
        // Widens the dialog to the full display width.
        lp.width = display.getWidth();
        mDlgDeleteConfirm.getWindow().setAttributes(lp);
        mDlgDeleteConfirm.setContentView(view);
        // Every way of closing the dialog (confirm, cancel or back) leaves selection mode and
        // hides the bottom bar.
        mDlgDeleteConfirm.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                resetSelectedState();
                adapter.hideCheckBox();
                refreMoreMenu();
            }
        });

    }

    @Override
    public void errorToast(Throwable e) {
        ToastExceptionUtils.toastException(getActivity(), e);
    }

    @Override
    public void toast(int strResId) {
        NDToastManager.showToast(getActivity(), getString(strResId));
    }

    @Override
    public void deleteFavorite(Favorite favorite) {
        if (favorite != null) {
            // The row is found with indexOf, so the match depends on Favorite.equals rather than
            // on a stored position.
            int position = mData.indexOf(favorite);
            // Recorded before removal so that, on the search screen, the list screen can drop the
            // same item later.
            saveNeedDeleteData(mData.get(position));
            mData.remove(position);
            adapter.setData(mData);
            adapter.notifyDataSetChanged();
            refreshActivity();
        }
    }

    @Override
    public void batchDeleteFavorite(HashMap<Integer, Favorite> map) {
        // Rows are found by value, not by the map key, because each removal shifts later
        // positions; e.g. deleting keys 2 and 5 makes old row 5 sit at index 4 after row 2 is
        // gone.
        for (Map.Entry<Integer, Favorite> entry : map.entrySet()) {
            Favorite favorite = entry.getValue();
            int position = mData.indexOf(favorite);
            saveNeedDeleteData(mData.get(position));
            mData.remove(position);
        }
        adapter.setData(mData);
        adapter.notifyDataSetChanged();
        refreshActivity();
    }

    @Override
    public void cleanPending() {

    }

    @Override
    public void addFavoriteList(List<Favorite> favoriteList) {
        // A load type of 0 replaces the list; other types append the page to the end.
        if (getLoadType() == 0) {
            mData.clear();
        }
        if (favoriteList != null && favoriteList.size() > 0) {
            mData.addAll(favoriteList);
            adapter.notifyDataSetChanged();
        }
        // The base list is told the request succeeded even for a null or empty page, and it
        // receives that page.
        notifyDataRequestSuccess(favoriteList);
        refreshActivity();
    }

    @Override
    public void loading(boolean finish) {

    }

    @Override
    public void getFavoriteListError() {
        notifyDataRequestFailure();
    }

    @Override
    public void pending(int msgResId) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request code 1000 with a "position" extra by removing that row, if the position
        // is within range.
        if (1000 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            int position = data.getIntExtra("position", -1);
            if (position >= 0 && mData != null && position < mData.size()) {
                mData.remove(position);
                adapter.setData(mData);
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops the work below when the fragment is not attached.
        if (!isAdded()) {
            return;
        }
        // On the list screen, a favorite deleted elsewhere has its status checked by the
        // presenter, which replies through onRefreshList(Favorite). Deletions stored by the search
        // screen are then removed in one pass.
        if (getActivity() instanceof CollectionsListActivity) {
            Favorite favorite = CollectionsDataManager.getInstance().getThirdDelFav();
            if (favorite != null) {
                mPresenter.getFavoriteStatus(favorite);
            }
            List<Favorite> delDalist = CollectionsDataManager.getInstance().getSearchDelData();
            if (delDalist != null && !delDalist.isEmpty()) {
                onRefreshList(delDalist);
            }

        } else if (getActivity() instanceof CollectionsSearchActivity) {
            Favorite sFavorite = CollectionsDataManager.getInstance().getSearchThirdDelFav();
            if (sFavorite != null) {
                mPresenter.getFavoriteStatus(sFavorite);
            }
        }

    }

    /**
     * 根据搜索结果的收藏状态处理结果
     */
    @Override
    public void onRefreshList(Favorite favorite) {
        if (!isAdded()) {
            return;
        }
        if (getActivity() instanceof CollectionsListActivity) {// 如果是从收藏夹进入的
            refreshAction(favorite);
            CollectionsDataManager.getInstance().clearThirdDelFav();

        } else if (getActivity() instanceof CollectionsSearchActivity) {// 从搜索页面进入的，处理后需要通知列表页作删除
            refreshAction(favorite);
            CollectionsDataManager.getInstance().clearSearchThirdDelFav();
            // Stores the deletion so the list screen removes it in its own onResume.
            CollectionsDataManager.getInstance().setSearchDelData(favorite);

        }

    }

    @Override
    public void onRefreshList() {
        // Reloads through the base class's refresh.
        onRefresh();
    }

    /**
     * 接收搜索页删除的内容，在列表中批量删除
     */
    public void onRefreshList(List<Favorite> favorites) {
        // Each emitted favorite removes its matches from mData. onCompleted refreshes the adapter
        // once and clears the stored list so it is not applied again on the next resume.
        Observable.from(favorites).subscribe(new Subscriber<Favorite>() {
            @Override
            public void onCompleted() {
                adapter.setData(mData);
                adapter.notifyDataSetChanged();
                CollectionsDataManager.getInstance().clearSearchDelList();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Favorite favorite) {
                Iterator<Favorite> iterator = mData.iterator();
                while (iterator.hasNext()) {
                    Favorite next = iterator.next();
                    // Every row with the same favId is removed, not only the first.
                    if (favorite.getFavId().equals(next.getFavId())) {//找到了，就在原list中删除
                        iterator.remove();
                    }
                }

            }
        });
    }

    public void saveNeedDeleteData(Favorite delData) {
        // Only the search screen records deletions; on the list screen this does nothing.
        if (isAdded() && getActivity() instanceof CollectionsSearchActivity) {
            CollectionsDataManager.getInstance().setSearchDelData(delData);
        }

    }

    /**
     * Removes every row whose favId matches and refreshes the adapter; a null argument changes
     * nothing.
     */
    public void refreshAction(Favorite delData) {
        if (delData != null) {
            Iterator<Favorite> iterator = mData.iterator();
            Favorite f;
            while (iterator.hasNext()) {
                f = iterator.next();
                if (delData.getFavId().equals(f.getFavId())) {
                    iterator.remove();
                }
            }

            adapter.setData(mData);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The presenter is released together with the fragment.
            mPresenter.onDestroy();
        }
    }

    public void refreshActivity() {
        if (adapter != null) {
            Activity host = getActivity();
            CollectionsListActivity activity = host instanceof CollectionsListActivity
                    ? (CollectionsListActivity) host : null;
            // The empty view changes only when the host is a CollectionsListActivity that is not
            // finishing. An empty list shows it, while a null or non-empty list hides it.
            if (adapter.getData() != null && adapter.getData().isEmpty()) {
                if (activity != null && !activity.isFinishing()) {
                    activity.showEmptyView(true);
                }

            } else {
                if (activity != null && !activity.isFinishing()) {
                    activity.showEmptyView(false);
                }

            }

        }
    }

    @Override
    public void eventRefreshCollectList(Object event) {
        // Any refresh event from the base class reloads the whole list.
        super.eventRefreshCollectList(event);
        onRefresh();
    }
}
