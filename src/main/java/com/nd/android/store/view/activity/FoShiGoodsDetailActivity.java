package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.activity.contract.FoShiGoodsDetailContract;
import com.nd.android.store.view.activity.presenter.FoShiGoodsDetailPresenter;
import com.nd.android.store.view.fragment.FoShiGoodsDetailFragment;
import com.nd.android.storesdk.bean.goods.FoShiDetailInfo;

/**
 * The detail page of a held goods item: its presenter loads the detail, which its fragment shows.
 */
public class FoShiGoodsDetailActivity extends NewStoreBaseActivity implements FoShiGoodsDetailContract.View {
    private static final String KEY_GOODS_ID = "KEY_COMMODITY_ID";
    private static final String KEY_TAG = "KEY_SELECT_TAG";
    private final FoShiGoodsDetailPresenter mPresenter = new FoShiGoodsDetailPresenter();
    private FrameLayout mContainer;
    private String mGoodsId;

    public static void start(Context context, String goodsId) {
        start(context, goodsId, null);
    }

    public static void start(Context context, String goodsId, String selectTag) {
        Intent intent = new Intent(context, FoShiGoodsDetailActivity.class);
        intent.putExtra(KEY_GOODS_ID, goodsId);
        intent.putExtra(KEY_TAG, selectTag);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContainer = new FrameLayout(this);
        mContainer.setId(View.generateViewId());
        setContentView(mContainer);
        mGoodsId = getIntent().getStringExtra(KEY_GOODS_ID);
        mPresenter.onViewAttach(this);
        mPresenter.loadFoshiDetail(mGoodsId);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onViewDetach();
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showFoshiDetailDesc(FoShiDetailInfo foshiDetailInfo) {
        getSupportFragmentManager().beginTransaction()
                .replace(mContainer.getId(), FoShiGoodsDetailFragment.getInstance(foshiDetailInfo))
                .commitAllowingStateLoss();
    }

    @Override
    public void consultSuccess(String customerServce) {
        OrderDisplayUtils.dialPhone(this, customerServce);
    }

    @Override
    public void consultFail(String errMsg) {
        ToastUtil2.showMessage(errMsg);
    }

    @Override
    public void refreshWithData() {
        mPresenter.loadFoshiDetail(mGoodsId);
    }

    @Override
    public void onLogin() {
        refreshWithData();
    }

    @Override
    public void onLoginCancel() {
    }

    @Override
    public void onClick(View v) {
    }
}
