/*
 * Shows one FoShi goods item's detail through a presenter. onCreate attaches this activity to the
 * presenter and asks it to load the goods id taken from the intent, and the presenter answers
 * through the view callbacks below. showFoshiDetailDesc stores the detail and shows it in a
 * fragment, and refreshWithData sets up the buy button from the summed SKU stock. The consult
 * click goes to the presenter, whose answer either dials a number or shows a message. The buy
 * click feeds the stored detail, the stock and the intent's tag to a reused arguments dialog.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.activity.contract.FoShiGoodsDetailContract;
import com.nd.android.store.view.activity.presenter.FoShiGoodsDetailPresenter;
import com.nd.android.store.view.dialog.ArgumentsDialog2;
import com.nd.android.store.view.fragment.FoShiGoodsDetailFragment;
import com.nd.android.storesdk.bean.goods.FoShiDetailInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;

/**
 * The detail page of a held goods item: its presenter loads the detail, which its fragment shows;
 * its buttons call the customer service and open the arguments dialog, which leads to the order.
 */
public class FoShiGoodsDetailActivity extends NewStoreBaseActivity implements FoShiGoodsDetailContract.View {
    /**
     * Keys that start() writes and that onCreate and onClick read.
     */
    private static final String KEY_GOODS_ID = "KEY_COMMODITY_ID";
    private static final String KEY_TAG = "KEY_SELECT_TAG";
    /**
     * One presenter per activity; it is attached in onCreate and detached in onDestroy.
     */
    private final FoShiGoodsDetailPresenter mPresenter = new FoShiGoodsDetailPresenter();
    private String mGoodsId;
    /**
     * Set by showFoshiDetailDesc. getInventory and the buy click read it, so both depend on the
     * detail having arrived first.
     */
    private FoShiDetailInfo mDetailInfo;
    private TextView mTvBuy;
    /**
     * Created on the first buy click and reused for later ones.
     */
    private ArgumentsDialog2 mArgumentsDialog;

    public static void start(Context context, String goodsId) {
        start(context, goodsId, null);
    }

    public static void start(Context context, String goodsId, String selectTag) {
        Intent intent = new Intent(context, FoShiGoodsDetailActivity.class);
        intent.putExtra(KEY_GOODS_ID, goodsId);
        intent.putExtra(KEY_TAG, selectTag);
        // A context that is not an activity has no task to start into, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for such a start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foshi_activity_goods_detail);
        mTvBuy = (TextView) findViewById(R.id.tv_goods_detail_buy);
        mTvBuy.setOnClickListener(this);
        findViewById(R.id.tv_foshi_goods_detail_consult).setOnClickListener(this);
        mGoodsId = getIntent().getStringExtra(KEY_GOODS_ID);
        mPresenter.onViewAttach(this);
        // Loading starts right after attaching, so the presenter already has a view to report to.
        mPresenter.loadFoshiDetail(mGoodsId);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy pairs with the attach in onCreate.
        mPresenter.onViewDetach();
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showFoshiDetailDesc(FoShiDetailInfo foshiDetailInfo) {
        mDetailInfo = foshiDetailInfo;
        // Replace rather than add, so loading the detail again, as after a login, still leaves a
        // single detail fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_foshi_goods_detail_container, FoShiGoodsDetailFragment.getInstance(foshiDetailInfo))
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
        // The button is enabled with the buy text only when the stock is above zero; otherwise it
        // shows sold out and is disabled. For example, SKU stocks of 0 and 3 sum to 3, so buying
        // is allowed. The button is made visible only here, once data has arrived.
        mTvBuy.setText(getInventory() > 0 ? R.string.store_mall_buy_at_once : R.string.store_detail_sold_out);
        mTvBuy.setEnabled(getInventory() > 0);
        mTvBuy.setVisibility(View.VISIBLE);
    }

    /** The stock of all the goods' SKUs. */
    private int getInventory() {
        int inventory = 0;
        // Adds up every SKU's stock: stocks of 2, 0 and 5 give 7. An empty SKU list gives 0, which
        // shows as sold out.
        for (SkuInfo skuInfo : mDetailInfo.getSku()) {
            inventory += skuInfo.getInventory();
        }
        return inventory;
    }

    @Override
    public void onLogin() {
        // A login reloads the same goods id.
        mPresenter.loadFoshiDetail(mGoodsId);
    }

    /**
     * Cancelling the login leaves the page as it is.
     */
    @Override
    public void onLoginCancel() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_foshi_goods_detail_consult) {
            mPresenter.consultHelp();
        } else if (v == mTvBuy) {
            if (mArgumentsDialog == null) {
                mArgumentsDialog = new ArgumentsDialog2(this);
            }
            // The dialog gets the stock as summed at click time and the tag the page was opened
            // with. The tag is null when the page was started through start(context, goodsId).
            mArgumentsDialog.bindDetailWithSource(mDetailInfo, getInventory(), getIntent().getStringExtra(KEY_TAG));
        }
    }
}
