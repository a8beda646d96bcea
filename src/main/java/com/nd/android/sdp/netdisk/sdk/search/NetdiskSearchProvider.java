/*
 * Adapts netdisk file search to a generic search widget. getSearchObservable stores the keyword
 * and a paging cursor in fields, and the returned Observable, when subscribed, runs a local DAO
 * search with them, emits one list and completes. The cursor mUpdateTimeStamp is cleared when the
 * widget asks for offset 0 and moved to the last result's update timestamp after each non-empty
 * page, so later calls with a non-zero offset carry on from it. The stored keyword is also handed
 * to each result row in onBindViewHolder.
 */
package com.nd.android.sdp.netdisk.sdk.search;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.sdk.common.util.NetDiskDaoManager;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.netdisklist.impl.NetDiskList;
import com.nd.android.sdp.netdisk.ui.widget.NetdiskSearchResultItem;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class NetdiskSearchProvider implements ISearchProvider<NetDiskDentry>
{
    private static final String TAG = "NetdiskSearchProvider";
    public static final String NETDISK_SEARCH_PROVIDER_SOURCE_CODE = "im-netdisk";
    /**
     * Paging cursor shared between calls; it is read and written inside the Observable at
     * subscription time, not when getSearchObservable returns.
     */
    private String mUpdateTimeStamp;
    private String mKeyword;

    @Override
    public SearchMode getSearchMode()
    {
        return SearchMode.NET;
    }

    @Override
    public Observable<List<NetDiskDentry>> getSearchObservable(final ISearchCondition searchCondition)
    {
        this.mKeyword = searchCondition.getKeyword();
        // Offset 0 starts a new search, so a cursor left by an earlier keyword is dropped. For
        // example, a first page ending at timestamp T leaves T here, and the next call with offset
        // 20 passes T to searchFile.
        if (searchCondition.getOffset() == 0)
        {
            mUpdateTimeStamp = "";
        }

        return Observable.create(new Observable.OnSubscribe<List<NetDiskDentry>>()
        {
            @Override
            public void call(Subscriber<? super List<NetDiskDentry>> subscriber)
            {
                try
                {
                    // The return value is discarded; a ResourceException thrown here ends the
                    // stream through the catch below before any search runs.
                    NetDiskList.getInstance().getRoot(1);
                    List<NetDiskDentry> result = NetDiskDaoManager.getInstance().searchFile(mKeyword, mUpdateTimeStamp, 1);
                    if (result != null && !result.isEmpty())
                    {
                        Log.i(TAG, "getSearchObservable :: searchFile :: result size-->" + result.size());
                        // The last element's timestamp becomes the cursor for the next page; a
                        // null or empty page leaves the cursor unchanged and is still emitted by
                        // onNext.
                        mUpdateTimeStamp = result.get(result.size() - 1).getUpdateTimeStamp();
                    }

                    subscriber.onNext(result);

                }
                catch (ResourceException e)
                {
                    Log.w(TAG, "searchFileRecursion Exception", e);
                    // Returning here keeps onCompleted from following onError, which the Rx
                    // contract forbids for one subscriber.
                    subscriber.onError(e);
                    return;
                }

                subscriber.onCompleted();
            }
        });

    }

    @Override
    public String getSearchSourceCode()
    {
        return NETDISK_SEARCH_PROVIDER_SOURCE_CODE;
    }

    @Override
    public int getSectionHeaderStringResId()
    {
        return R.string.netdisk_netdisk_files;
    }

    @Override
    public int getSectionFooterStringResId()
    {
        return R.string.netdisk_see_more_netdisk_files;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself.
        NetdiskSearchResultItem item = new NetdiskSearchResultItem(context, LayoutInflater.from(context).inflate(R.layout.netdisk_item_searchresult, parent, false));
        return item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, NetDiskDentry item)
    {
        NetdiskSearchResultItem item1 = (NetdiskSearchResultItem) holder;
        // The cast holds because onCreateViewHolder only makes NetdiskSearchResultItem; mKeyword
        // is the keyword of the latest getSearchObservable call.
        item1.setData(item, mKeyword);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder)
    {

    }

    @Override
    public void onDestroy()
    {

    }

    @Override
    public int getItemViewType(NetDiskDentry item)
    {
        return 0;
    }

    @Override
    public View getSearchNoneView(ViewGroup parent, String defaultText)
    {
        return null;
    }
}
