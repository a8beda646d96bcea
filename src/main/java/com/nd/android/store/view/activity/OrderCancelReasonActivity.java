/*
 * Shows a list of order cancel reasons and hands the tapped one back to the calling screen.
 * onCreate builds the list and then calls loadReason, which asks the after-sale reason cache DAO
 * for the shop2 business type through a posted command. Cached and server results both pass
 * through addReasons, which splits one reason string into rows. Callbacks are delivered on
 * mHandler, and the load lock taken before the request is released in done(). A tap puts the row
 * text in the "cancel_order_reason" extra, sets RESULT_OK and finishes.
 */
package com.nd.android.store.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.aftersalesdk.AfterSaleConstants;
import com.nd.android.aftersalesdk.AfterSaleServiceFactory;
import com.nd.android.aftersalesdk.bean.config.AfterSaleReasonInfo;
import com.nd.android.store.R;
import com.nd.android.store.communication.callback.ExceptionHandlingCallback;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.adapter.SelectAddressAdapter;
import com.nd.smartcan.frame.command.RetrieveDataCommand;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;

import java.util.Arrays;
import java.util.Map;

public class OrderCancelReasonActivity extends NewStoreBaseActivity {

    private Toolbar mToolbar;
    private ListView mListView;
    private SelectAddressAdapter mAdapter;

    /**
     * Created with the activity, so it is bound to the looper of the thread that constructs the
     * activity. getCallBackLooperHandler returns it, so results reach the list views on that
     * thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_select_address_activity);

        EventTracker.getInstance().trackEvent(this, "social_shop_afterSaleChooseReason_view");

        initView();

        loadReason();
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.store_cancel_reason);

        mListView = (ListView) findViewById(R.id.list_view);
        mListView.setBackgroundColor(this.getResources().getColor(R.color.store_layout_item_bg));
        mAdapter = new SelectAddressAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventTracker.getInstance().trackEvent(OrderCancelReasonActivity.this, "social_shop_afterSaleChooseReason_select");
                // The text comes straight from the adapter at the tapped position, so it is
                // exactly one of the pieces produced by addReasons; the caller reads it from
                // "cancel_order_reason" after RESULT_OK.
                Intent result = new Intent();
                result.putExtra("cancel_order_reason", mAdapter.getItem(position));
                setResult(RESULT_OK, result);
                finish();
            }
        });

    }

    protected void loadReason() {
        // The lock is released only in done() of the callback below, so a request has to reach
        // done before loading is allowed again.
        lockLoadData();

        ExceptionHandlingCallback callback = new ExceptionHandlingCallback(this) {
            @Override
            public void onServerDataRetrieve(Object data) {
                addReasonsFromServer((AfterSaleReasonInfo) data);
            }

            @Override
            public void onCacheDataRetrieve(Object data, boolean isUptoDate) {
                addReasonsFromCache((AfterSaleReasonInfo) data, isUptoDate);
            }

            // Cache and server results take the same path and the up-to-date flag is not used, so
            // a later server result simply replaces the cached rows.
            public void addReasonsFromCache(AfterSaleReasonInfo result, boolean isUpToDate) {
                addReasons(result);
            }

            public void addReasonsFromServer(AfterSaleReasonInfo result) {
                addReasons(result);
            }

            @Override
            public void done() {
                unLockLoadData();
            }

            @Override
            public void onFailure(Exception e) {
                // A failure that arrives after the screen started closing is dropped without
                // showing a toast.
                if (isFinishing()){
                    return;
                }
                ToastUtil2.showErrorOrRes(e, R.string.store_network_unavailable);
            }

            @Override
            public Handler getCallBackLooperHandler() {
                return mHandler;
            }
        };

        postCommand(new RetrieveDataCommand() {

            @Override
            public void retrieveData(Object retrieveListener, Map paras,
                                     boolean forceToUpdate) {
                queryReasonCache((IDataRetrieveListener) retrieveListener, paras, forceToUpdate);
            }

            public void queryReasonCache(IDataRetrieveListener listener, Map<String, Object> paramsMap, boolean forceToUpdate) {
                AfterSaleServiceFactory.INSTANCE.getAfterSaleReasonService().getAfterSaleReasonCacheDao(AfterSaleConstants.BIZ_TYPE.shop2).get(listener, paramsMap, forceToUpdate);
            }
        }, callback, null, true);
    }


    public void addReasons(AfterSaleReasonInfo data) {
        // Results can arrive after finish(); returning here leaves the adapter of a closing screen
        // untouched.
        if (isFinishing()){
            return;
        }
        // Clearing first makes each delivery replace the rows instead of appending, so cache data
        // followed by server data does not list reasons twice. An empty or null reasons string
        // leaves the list empty.
        mAdapter.clearItems();
        if (TextUtils.isEmpty(data.getReasons())) {
            return;
        }
        // split treats the separator resource as a regular expression and drops trailing empty
        // pieces. A string made only of separators therefore gives a zero-length array, which the
        // next check turns into an empty list.
        String[] reasons = data.getReasons().split(getString(R.string.store_cancel_order_reason_separator));
        if (reasons.length == 0) {
            return;
        }
        mAdapter.setItems(Arrays.asList(reasons));
        // Moves the list back to the first reason after the rows change.
        mListView.setSelection(0);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closing here sets no result, so the caller receives the default canceled result.
        finish();
        return super.onSupportNavigateUp();
    }
}
