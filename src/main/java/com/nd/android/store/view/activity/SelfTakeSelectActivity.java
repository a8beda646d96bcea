/*
 * Lets the user pick one self-pickup point from a list and returns it to the caller as an activity
 * result. A caller launches it through startForResult with candidate ids, the currently chosen id
 * and a goods group id. onCreate reads those extras, builds the views, then attaches a presenter
 * that fetches the notice text and the list. The presenter answers through the view interface:
 * showProgress and stopProgress add and remove an adapter footer, onAddListData appends rows, and
 * onGotNotice stores the notice and shows or hides its bar. Confirming returns the adapter's
 * selected item together with the unchanged group id.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nd.android.store.R;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.activity.presenter.SelectSelfTakePresenter;
import com.nd.android.store.view.activity.view.ISelectSelfTakeView;
import com.nd.android.store.view.adapter.SelfTakeAdapter;
import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;

import java.util.ArrayList;
import java.util.List;

import widgets.RecyclerView.RecyclerViewExt;

/**
 * 修改自提点列表页
 */
public class SelfTakeSelectActivity extends NewStoreBaseActivity implements ISelectSelfTakeView {

    private RecyclerViewExt mSelfTakeListRv;
    private SelfTakeAdapter mAdapter;
    private View mConfirmView;
    private TextView        mStDetailHintLinkTv;
    private SelectSelfTakePresenter mSelfTakePresenter;
    /**
     * Candidate ids from the "self_ids" extra, passed unchanged to the presenter; null when the
     * caller supplied none.
     */
    private List<String> mSelfIds;
    private View mNoticeContainerView;
    /**
     * Current pickup point id from "self_take_id", handed to the adapter when it is built.
     */
    private String mStId;
    /**
     * Read from the intent and echoed back unchanged in the result intent under the same key.
     */
    private String groupId;
    /**
     * Null until onGotNotice runs; passed as-is to the notice screen.
     */
    private String mNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_self_take_select);
        EventTracker.getInstance().trackEvent(this, "social_shop_selfTakeList_view");
        // Must run before initViews, because the adapter is constructed with mStId.
        getIntentData();
        initViews();
        // The presenter is attached only after initViews, since its callbacks touch mAdapter and
        // mNoticeContainerView.
        mSelfTakePresenter = new SelectSelfTakePresenter();
        mSelfTakePresenter.onViewAttach(this);
        mSelfTakePresenter.getSelfTakeNotice();
        mSelfTakePresenter.initSelfTakeList(mSelfIds);
    }

    private void getIntentData() {
        mSelfIds = getIntent().getStringArrayListExtra("self_ids");
        mStId = getIntent().getStringExtra("self_take_id");
        groupId = getIntent().getStringExtra("self_take_good_group_id");
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.store_st_select);

        mNoticeContainerView = findViewById(R.id.ll_notice_container);
        mStDetailHintLinkTv = (TextView) findViewById(R.id.tv_st_detail_hint_link);
        mStDetailHintLinkTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        mStDetailHintLinkTv.setText(R.string.store_st_notice);
        mSelfTakeListRv = (RecyclerViewExt) findViewById(R.id.rv_self_take_list);
        mConfirmView = findViewById(R.id.tv_select_self_take);

        mSelfTakeListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mAdapter = new SelfTakeAdapter(this, mStId);
        mSelfTakeListRv.setAdapter(mAdapter);

        mConfirmView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SelfTakesInfo selectedItem = mAdapter.getSelectedItem();
                // With nothing selected a hint toast is shown and the screen stays open; otherwise
                // the item and group id go back with RESULT_OK.
                if (selectedItem == null) {
                    ToastUtil2.showResId(R.string.store_st_select_hint);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("self_take", selectedItem);
                intent.putExtra("self_take_good_group_id", groupId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mStDetailHintLinkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever notice has arrived so far, which is null if onGotNotice has not
                // run yet.
                SelfTakeNoticeActivity.start(SelfTakeSelectActivity.this, mNotice);
            }
        });
    }

    @Override
    public void showProgress() {
        mAdapter.addDefaultFooterView();
    }

    @Override
    public void stopProgress() {
        mAdapter.removeDefaultFooterView();
    }

    @Override
    public void onAddListData(List<SelfTakesInfo> listByPage) {
        // Null or empty pages are ignored, so nothing is appended for them.
        if (listByPage != null && !listByPage.isEmpty()) {
            mAdapter.addDataToFooter(listByPage);
        }
    }

    @Override
    public void onGotNotice(String notice) {
        mNotice = notice;
        // A null or empty notice hides the whole notice bar instead of showing a blank one.
        mNoticeContainerView.setVisibility(TextUtils.isEmpty(notice) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Pairs with onViewAttach in onCreate and runs before the activity is torn down.
        mSelfTakePresenter.onViewDetach();
        super.onDestroy();
    }

    /**
     * The extra keys here must match those read in getIntentData and returned in the confirm
     * handler.
     */
    public static void startForResult(Activity act, int requestCode, ArrayList<String> mSelfIds,
                                      String mStId, String groupId) {
        Intent intent = new Intent(act,SelfTakeSelectActivity.class);
        intent.putStringArrayListExtra("self_ids", mSelfIds);
        intent.putExtra("self_take_id", mStId);
        intent.putExtra("self_take_good_group_id", groupId);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
