/*
 * Lets the user pick one saved favorite and returns it to the caller as an activity result. On
 * creation it shows a progress bar and asks a CollectionsListPresenter for the list. The presenter
 * answers through the View callbacks: addFavoriteList fills the adapter or shows the empty view,
 * and errorToast shows the error along with the empty view. Tapping an item turns that favorite
 * into a forwarding map through FavoriteForwardOperator, puts the map in the result intent under
 * "selected_collection" and finishes. Both pull gestures are disabled, so the list is loaded only
 * once.
 */
package com.nd.module_collections.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.operator.FavoriteForwardOperator;
import com.nd.module_collections.ui.activity.basic.CollectionsAbstractActivity;
import com.nd.module_collections.ui.adapter.CollectionsSelectListAdapter;
import com.nd.module_collections.ui.presenter.CollectionsListPresenter;
import com.nd.module_collections.ui.presenter.impl.CollectionsListPresenterImpl;
import com.nd.module_collections.ui.utils.ToastExceptionUtils;
import com.nd.module_collections.ui.widget.PullToRefreshSwipeMenuListView;
import com.nd.module_popup.widget.toast.NDToastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionsSelectActivity extends CollectionsAbstractActivity implements CollectionsListPresenter.View {

    /**
     * resultCode is passed as the request code of startActivityForResult, so the caller matches on
     * it in onActivityResult.
     */
    public static void start(Activity activity, int resultCode) {
        Intent intent = new Intent(activity, CollectionsSelectActivity.class);
        activity.startActivityForResult(intent, resultCode);
    }

    private PullToRefreshSwipeMenuListView mListView;
    /**
     * Starts empty and is replaced by the list the presenter delivers; onSelect indexes into it by
     * adapter position.
     */
    private List<Favorite> mData;
    private CollectionsSelectListAdapter mAdapter;
    private CollectionsListPresenter mPresenter;
    private ProgressBar mPb;
    private LinearLayout mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collections_activity_collectionsselect);
        initToolBar();
        initViews();
    }

    private void initViews() {
        mPb = (ProgressBar) findViewById(R.id.pb_collectionsselect);
        mEmptyView = (LinearLayout) findViewById(R.id.ll_collections_none);
        mData = new ArrayList<>();
        mListView = (PullToRefreshSwipeMenuListView) findViewById(R.id.lv_collectionsselect);
        // With pull refresh and load-more both off, the getFavoriteList call below is the only
        // load this screen makes.
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
        mAdapter = new CollectionsSelectListAdapter(this, mData);
        mListView.setAdapter(mAdapter);
        mPresenter = new CollectionsListPresenterImpl(this);
        // The progress bar stays visible until addFavoriteList or errorToast hides it.
        mPb.setVisibility(View.VISIBLE);
        mPresenter.getFavoriteList(null);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is shifted down by one before indexing mData: position 0
                // becomes -1, which onSelect ignores, and position 3 selects mData.get(2).
                onSelect(position - 1);
            }
        });
    }

    private void initToolBar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setTitle(R.string.collections_select);
        setTitle(mToolbar.getTitle());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing from the home arrow sets no result, so the caller receives RESULT_CANCELED;
        // returning true consumes every menu item, not just home.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void toast(int id) {
        NDToastManager.showToast(this, getString(id));
    }

    @Override
    public void errorToast(Throwable e) {
        ToastExceptionUtils.toastException(this, e);
        if (mPb != null) {
            mPb.setVisibility(View.INVISIBLE);
        }
        // On a load error the list is hidden and the empty view is shown in its place.
        mListView.setVisibility(View.INVISIBLE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loading(boolean mWorking) {
    }

    @Override
    public void addFavoriteList(List<Favorite> data) {
        if (mPb != null) {
            mPb.setVisibility(View.INVISIBLE);
        }
        // Null or empty data leaves the adapter untouched and shows the empty view instead of the
        // list.
        if (data != null && data.size() > 0) {
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            // mData is replaced as well as the adapter's data, so the positions used in onSelect
            // match the rows on screen.
            mData = data;
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();

        } else {
            mListView.setVisibility(View.INVISIBLE);
            mEmptyView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void getFavoriteListError() {

    }

    @Override
    public void pending(int pendingCount) {

    }

    @Override
    public void cleanPending() {

    }

    @Override
    public void deleteFavorite(Favorite favorite) {

    }

    @Override
    public void batchDeleteFavorite(HashMap<Integer, Favorite> favorites) {

    }

    private void onSelect(int position) {
        if (position < 0) {
            return;
        }
        Intent intent = new Intent();
        Favorite mfavorite = mData.get(position);
        HashMap<String, Object> rec = null;

        if (mfavorite != null) {
            // VIDEO and RICHTEXT favorites go through the JSON builder, which can throw
            // IllegalArgumentException; the error is only logged and rec stays null. Every other
            // content type uses buildForwardingInfo.
            if ("VIDEO".equals(mfavorite.content_type) || "RICHTEXT".equals(mfavorite.content_type)) {
                try {
                    rec = FavoriteForwardOperator.buildForwardingInfoInJson(this, mfavorite);
                } catch (IllegalArgumentException ex) {
                    Log.e(CollectionsSelectActivity.class.getName(), "Build the forwarding info error:" + ex.getMessage());
                }
            } else {
                rec = FavoriteForwardOperator.buildForwardingInfo(this, mfavorite);
            }
        }
        // A null favorite or a failed build still returns RESULT_OK, carrying an empty map, so the
        // caller has to cope with an empty selection.
        if (rec == null) {
            rec = new HashMap<String, Object>();
        }
        intent.putExtra("selected_collection", rec);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter when the screen is destroyed.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
