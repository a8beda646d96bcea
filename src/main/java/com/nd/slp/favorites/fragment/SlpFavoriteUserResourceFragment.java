/*
 * Shows one user's favorited resources in a swipe-refreshable list and loads more pages of thirty
 * when the last item becomes visible. onCreateView builds the binding, adapter and listeners only
 * once, then always calls refreshData. refreshData cancels pending requests, clears the adapter
 * and loads from offset 0. Each request is tracked in mCompositeSubscription so that refreshes and
 * onDestroyView can cancel it, and results reach setViewModel on the main thread. Tapping an item
 * opens a resource preview page through a component URI.
 */
package com.nd.slp.favorites.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.adapter.FavoriteAdapter;
import com.nd.slp.favorites.databinding.SlpFavoriteFragmentUserResourceBinding;
import com.nd.slp.favorites.helper.FavoritesResourceHelper;
import com.nd.slp.favorites.network.ResRequestService;
import com.nd.slp.res.network.bean.ResourceFavoriteBean;
import com.nd.slp.favorites.vm.ResourceFavoriteItemModel;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 收藏夹中显示的收藏的资源
 */
public class SlpFavoriteUserResourceFragment extends BaseBindingFragment {

    private static final String TAG = SlpFavoriteUserResourceFragment.class.getSimpleName();

    private static final String USER_ID = "user_id";

    private SlpFavoriteFragmentUserResourceBinding mBinding;
    private FavoriteAdapter mAdapter;
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private long mUserId;

    private CompositeSubscription mCompositeSubscription;
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    /**
     * Cleared when a scroll starts a page load and set back on any result, so only one
     * scroll-triggered load runs at a time.
     */
    Boolean canLoadMore = true;

    /**
     * The user id travels in the arguments Bundle, so it is restored with the fragment and read
     * back in onCreate.
     */
    public static SlpFavoriteUserResourceFragment newInstance(long userId) {
        SlpFavoriteUserResourceFragment fragment = new SlpFavoriteUserResourceFragment();
        Bundle args = new Bundle();
        args.putLong(USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    public SlpFavoriteUserResourceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserId = getArguments().getLong(USER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onDestroyView unsubscribes the composite, and an unsubscribed CompositeSubscription
        // immediately cancels anything added to it later. A recreated view therefore needs a fresh
        // one.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }

        // The binding is kept across view recreation, so this setup runs once and later calls only
        // refresh.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_favorite_fragment_user_resource, container, false);
            mBinding.setLoadingState(mCommonLoadingState);
            setState(mBinding.stateViewStub, mCommonLoadingState);

            mAdapter = new FavoriteAdapter();
            mAdapter.setOnItemClickListener(new FavoriteAdapter.OnItemClickListener() {
                @Override
                public void onClickItem(View v, ResourceFavoriteItemModel model) {
                    // The two placeholders take the item's id and origin as query parameters of
                    // the preview page.
                    String target = String.format(SlpComponent.RES_CENTER.getComponentUri() + "/res_preview?res_id=%1$s&res_origin=%2$s", model.getItemBean().getId(), model.getItemBean().getOrigin());
                    AppFactory.instance().getIApfPage().goPage(SlpFavoriteUserResourceFragment.this.getContext(), target);
                }

                @Override
                public void onClickSelect(View v, ResourceFavoriteItemModel model) {

                }

                @Override
                public boolean onLongClickItem(View v, ResourceFavoriteItemModel model) {
                    return false;
                }
            });

            mBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mBinding.myRecyclerViewExt.setAdapter(mAdapter);

            mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
            mBinding.swipeRefreshLayout.setOnRefreshListener(() -> refreshData());

            mBinding.myRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
                @Override
                public void onScrollUp() {
                    mAdapter.setDefaultFooterView();
                }

                @Override
                public void onLastItemVisible(int firstVisibleItemPosition) {
                    // Skips the trigger while a page is in flight, so repeated last-item callbacks
                    // do not start duplicate requests.
                    if (canLoadMore) {
                        canLoadMore = false;
                        Log.d(TAG, "onLastItemVisible..");
                        // The adapter's real item count serves as the offset of the next page.
                        loadData(mAdapter.getRealItemCount());
                    }
                }
            });
        }

        refreshData();
        return mBinding.getRoot();
    }

    private void refreshData() {
        // clear() cancels in-flight requests but, unlike unsubscribe(), leaves the composite
        // usable for the new load.
        mCompositeSubscription.clear();
        canLoadMore = true;
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();

        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        loadData(0);
    }

    private void loadData(final int offset) {
        // Requests 30 items starting at offset, with the user id sent as a string.
        Subscription subscription = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class)
                .getFavorites(String.valueOf(mUserId), offset, 30)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResourceFavoriteBean>() {
                    @Override
                    public void onCompleted() {
                        canLoadMore = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        canLoadMore = true;
                        // The first page failing shows the error state, while a later page failing
                        // shows a toast. The footer is removed in both cases.
                        if (offset == 0) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            Toast.makeText(getActivity(), R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
                        }
                        mAdapter.removeFooterView();
                    }

                    @Override
                    public void onNext(ResourceFavoriteBean resourceFavoriteBean) {
                        // Resetting the flag lets the next last-item event load another page.
                        canLoadMore = true;

                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        setViewModel(offset, resourceFavoriteBean);
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * Offset 0 replaces the adapter contents. The insert notification starts at offset, so offset
     * 30 with 30 items reports positions 30 to 59.
     */
    private synchronized void setViewModel(int offset, ResourceFavoriteBean resourceFavoriteBean) {
        if (offset == 0) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }
        List<ResourceFavoriteItemModel> favoriteItemModelList = FavoritesResourceHelper.transfer(resourceFavoriteBean.getItems(), null);
        mAdapter.add(favoriteItemModelList);
        mAdapter.notifyItemRangeInserted(offset, resourceFavoriteBean.getItems().size());
        mAdapter.removeFooterView();

        // An empty page on the first load shows EMPTY, and on a later load shows a no-more-data
        // toast. canLoadMore is already true again, so further scrolling retries.
        if (favoriteItemModelList.size() == 0) {
            if (offset == 0) {
                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            } else {
                Toast.makeText(getActivity().getApplicationContext(), R.string.slp_favorites_no_more_data, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClickErrorState(View view) {
        // The error and empty states both hide the keyboard and restart from the first page.
        hideSoftInput();
        refreshData();
    }

    @Override
    public void onClickEmptyState(View view) {
        hideSoftInput();
        refreshData();
    }

    private void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and then the keyboard is left as it is.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests so their callbacks no longer update the adapter or state after
        // the view is gone.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
