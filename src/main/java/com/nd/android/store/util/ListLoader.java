/*
 * Drives paged loading for a RecyclerViewExt list backed by a StoreBaseAdapter, wired to both
 * pull-to-refresh and last-item-visible events. Both events go through loadData, which posts a
 * command asking the callback for 10 items. The offset is the adapter's current count, or 0 on a
 * refresh. The success and failure handlers then update the adapter, its footer, the refresh
 * spinner and the callback. The loading flag keeps requests from overlapping, and lastPageReached
 * stops further paging once the adapter holds as many items as the server's total count.
 * Subclasses can rewrite each loaded bean in onDataLoaded before its items reach the adapter.
 */
package com.nd.android.store.util;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.ContextCommand;
import com.nd.android.store.view.activity.StoreSearchResultActivity;
import com.nd.android.store.view.base.StoreBaseAdapter;
import com.nd.android.storesdk.bean.common.StoreListBean;
import com.nd.smartcan.commons.util.logger.Logger;

import widgets.RecyclerView.RecyclerViewExt;

public class ListLoader implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewExt.OnLastItemVisibleListener
{
    /**
     * fetchPage is called from the command's executeRequest with an item offset and a page size of
     * 10. The other methods report the outcome afterwards.
     */
    public interface ListCallback<T extends StoreListBean>
    {
        void onLoading();

        void onLoaded(T bean, boolean isRefresh);

        void onError(Exception e);

        void onEmpty();

        T fetchPage(int requestedIndex, int limit) throws Exception;
    }

    /**
     * Set at the start of loadData and cleared by the success handler, the failure handler, or
     * reset.
     */
    private boolean loading;
    /**
     * Set only by updateLastPageFlag after a successful load, and cleared only by reset.
     */
    private boolean lastPageReached;
    private Activity activity;
    private RecyclerViewExt recyclerView;
    private StoreBaseAdapter adapter;
    private ListCallback callback;
    protected SwipeRefreshLayout refreshLayout;

    public ListLoader(Activity activity, RecyclerViewExt recyclerView, StoreBaseAdapter adapter, SwipeRefreshLayout refreshLayout,
                      ListCallback callback)
    {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.callback = callback;
        this.refreshLayout = refreshLayout;

        this.recyclerView.setOnLastItemVisibleListener(this);
        this.refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLastItemVisible()
    {
        if (loading) {
            return;
        }
        // Once the last page is known, scrolling to the end shows the finish footer instead of
        // sending another request.
        if (lastPageReached) {
            adapter.setFinishFooterView();
            return;
        }

        loadData(false);
    }

    public void loadData(final boolean reload)
    {
        if (loading) {
            // A pull-to-refresh that arrives while a request is in flight is dropped, but its
            // spinner is stopped so it does not keep spinning.
            if (reload) {
                setRefreshing(false);
            }
            return;
        }
        loading = true;

        // A refresh skips onLoading and the loading footer because the swipe layout already shows
        // its own indicator.
        if (!reload) {
            callback.onLoading();
            adapter.addDefaultFooterView();
        }

        OrderDisplayUtils.postCommandIfNetworkAvailable(new ContextCommand<StoreListBean>(activity)
        {
            @Override
            public StoreListBean executeRequest() throws Exception
            {
                return requestPage();
            }

            public StoreListBean requestPage() throws Exception
            {
                // For example, with 23 items shown the next page is fetchPage(23, 10). A refresh
                // asks for fetchPage(0, 10) to replace the list.
                final int offset = reload ? 0 : adapter.getCount();
                StoreListBean listBean = callback.fetchPage(offset, 10);
                return listBean;
            }

        }, new ActivityCallback2<StoreListBean>(activity)
        {

            @Override
            public void handleSuccess(StoreListBean bean)
            {
                // loading is cleared before the callbacks run, so a callback can start another
                // load.
                loading = false;
                if (reload) {
                    setRefreshing(false);
                }
                adapter.removeDefaultFooterView();

                // A null bean changes no items, and updateLastPageFlag ignores it as well.
                if (bean != null) {
                    if (reload) {
                        // The old items are cleared before onDataLoaded and before the new items
                        // are added, so a refresh replaces the list instead of appending to it.
                        adapter.clear();
                    }

                    onDataLoaded(bean);

                    // An empty page with a total count of 0 shows the empty state. An empty page
                    // with a nonzero count leaves the adapter as it is and calls neither onEmpty
                    // nor onLoaded.
                    if (bean.getItems() == null || bean.getItems().size() == 0) {
                        if (bean.getCount() == 0) {
                            adapter.notifyDataSetChanged();
                            callback.onEmpty();
                        }
                    } else {
                        adapter.addDataToFooter(bean.getItems());
                        callback.onLoaded(bean, reload);
                    }
                }
                updateLastPageFlag(bean);
            }

            @Override
            public void handleFailure(Exception e)
            {
                loading = false;
                if (reload) {
                    setRefreshing(false);
                }

                adapter.removeDefaultFooterView();
                // A failure while the list is still empty also shows the empty state. After that,
                // the error is toasted (with a network-unavailable string as the fallback), logged
                // and passed to onError.
                if (adapter.getCount() == 0) {
                    adapter.notifyDataSetChanged();
                    callback.onEmpty();
                }

                ToastUtil2.showErrorOrRes(e, R.string.store_network_unavailable);
                Logger.e(StoreSearchResultActivity.class, e.getMessage());
                callback.onError(e);
            }
        });
    }

    /**
     * Hook called with each non-null bean after a refresh clears the adapter but before its items
     * are added. A subclass may replace the items and count, and the rest of the success handler
     * uses the changed bean. The default does nothing.
     */
    public void onDataLoaded(StoreListBean bean)
    {

    }

    @Override
    public void onRefresh()
    {
        loadData(true);
    }

    /**
     * Clears both flags, so the next loadData runs and paging past the old last page is allowed
     * again.
     */
    public void reset()
    {
        loading = false;
        lastPageReached = false;
    }

    private void updateLastPageFlag(StoreListBean bean)
    {
        if (bean != null) {
            // For example, a total count of 25 with 25 items in the adapter marks the last page.
            // With 20 items in the adapter, paging continues.
            lastPageReached = (bean.getCount() == adapter.getCount());
        }
    }

    private void setRefreshing(boolean value)
    {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(value);
        }
    }
}
