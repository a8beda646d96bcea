/*
 * Shows an order's progress page: a header built from a serialized FoShiOrderDetail passed in the
 * Intent, and a list of feedback entries. The header uses the first goods item's name, thumbnail,
 * start date and address. A FoShiProgressPresenter is attached to this activity as its
 * FoShiProgressView and asked for progress by order ID. Entries handed to refreshProgress go to a
 * FeedbackProgressAdapter backing the ListView. If no order detail was passed, the header stays
 * blank and no request is made.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.store.R;
import com.nd.android.store.util.DateTimeUtil;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.view.activity.presenter.FoShiProgressPresenter;
import com.nd.android.store.view.activity.view.FoShiProgressView;
import com.nd.android.store.view.adapter.FeedbackProgressAdapter;
import com.nd.android.storesdk.bean.order.FoShiOrderDetail;
import com.nd.android.storesdk.bean.order.FoShiOrderGoodsInfo;
import com.nd.android.storesdk.bean.order.OrderFeedback;
import com.nd.smartcan.content.CsManager;

import java.util.List;

/**
 * 佛事进展页面
 */
public class FoShiProgressActivity extends NewStoreBaseActivity implements FoShiProgressView {

    private ImageView mIvPicture;//佛事图片
    private TextView mTvTitle;//佛事名称
    private TextView mTvTime;//举办时间
    private TextView mTvAddress;//佛事地址
    private ListView mLvProgress;//进展列表
    private FoShiProgressPresenter mFoShiProgressPresenter;
    private FeedbackProgressAdapter mFoShiProgressAdapter;
    private FoShiOrderDetail mOrderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foshi_activity_progress);
        initView();
        initData();
        // The presenter is attached, and the adapter set on the list, before the fetch below, so
        // refreshProgress always has an adapter to fill.
        mFoShiProgressPresenter = new FoShiProgressPresenter();
        mFoShiProgressPresenter.onViewAttach(this);
        mFoShiProgressAdapter = new FeedbackProgressAdapter(this);
        mLvProgress.setAdapter(mFoShiProgressAdapter);
        // Without an order_detail extra no progress request is sent and the list stays empty.
        if (mOrderDetail != null) {
            mFoShiProgressPresenter.getFoShiOrderProgressInfo(mOrderDetail.getOrderId());
        }
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.store_foshi_progress);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvPicture = findViewById(R.id.iv_foshi_progress_image);
        mTvTitle = findViewById(R.id.tv_foshi_progress_title);
        mTvTime = findViewById(R.id.tv_foshi_progress_time);
        mTvAddress = findViewById(R.id.tv_foshi_progress_address);
        mLvProgress = findViewById(R.id.lv_foshi_progress_des);
    }

    private void initData() {
        mOrderDetail = (FoShiOrderDetail) getIntent().getSerializableExtra("order_detail");
        if (mOrderDetail != null) {
            // Only the first goods item of the order feeds the header.
            FoShiOrderGoodsInfo foShiOrderGoodsInfo = (FoShiOrderGoodsInfo) mOrderDetail.getFoShiGoodList().get(0);
            mTvTitle.setText(foShiOrderGoodsInfo.getGoodsName());
            OrderDisplayUtils.displayImage2(this, foShiOrderGoodsInfo.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_160, mIvPicture);
            // The start time is formatted with a year-month-day pattern and inserted into the
            // hold-time template string.
            mTvTime.setText(String.format(getString(R.string.store_foshi_hold_time), DateTimeUtil.formatTime(foShiOrderGoodsInfo.getStartTime(), "yyyy-MM-dd")));
            mTvAddress.setText(String.format(getString(R.string.store_foshi_address), foShiOrderGoodsInfo.getAddress()));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation closes the page, then defers to the default handling.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * @param orderFeedbackList
     * @Description 刷新展示进展数据
     */
    @Override
    public void refreshProgress(List<OrderFeedback> orderFeedbackList) {
        // Null or empty results return early, leaving whatever the adapter already shows.
        if (orderFeedbackList == null || orderFeedbackList.isEmpty())
            return;
        mFoShiProgressAdapter.setFeedbacks(orderFeedbackList);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
