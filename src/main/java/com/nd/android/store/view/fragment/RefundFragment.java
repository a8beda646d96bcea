/*
 * Builds a refund request for one ordered goods item. The order id and the goods come in through
 * the argument bundle, and the view fields take the reason, amount, order number and explanation.
 * getRequestInfo checks these fields and turns them into an AfterSaleRequsetInfo. The reason field
 * takes no typing: tapping it starts OrderCancelReasonActivity with request code 1, and
 * onActivityResult writes the chosen reason back. The refund ceiling is the first unit price times
 * the quantity; it is shown as the amount hint and checked again on submit. getRequestInfo reads
 * the views, so onCreateView must have run first.
 */
package com.nd.android.store.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.nd.android.store.R;
import com.nd.android.store.util.NumberFormatUtil;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.activity.OrderCancelReasonActivity;
import com.nd.android.store.view.base.StoreBaseFragment;
import com.nd.android.storesdk.bean.aftersale.AfterSaleRequsetInfo;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;
import com.nd.android.storesdk.bean.order.OrderPriceInfo;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

/**
 * Description: 退款
 */
public class RefundFragment extends StoreBaseFragment {

    private OrderGoodsInfo goodsInfo;
    private String orderId;
    private EditText mEtReason;
    private EditText mEtAmount;
    private EditText mEtOrderNum;
    private EditText mEtExplain;

    /**
     * Stores the goods and order id under the same keys onCreate reads back, so onCreate finds a
     * filled bundle only when the fragment is built here.
     */
    public static RefundFragment getInstance(String orderId, OrderGoodsInfo info) {
        RefundFragment fragment = new RefundFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_good", info);
        bundle.putString("ORDER_ID", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        Bundle bundle = getArguments();
        goodsInfo = (OrderGoodsInfo) bundle.getSerializable("order_good");
        orderId = bundle.getString("ORDER_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.store_fragment_refunding, null);
        mEtReason = (EditText) v.findViewById(R.id.et_reason);
        mEtAmount = (EditText) v.findViewById(R.id.et_amount);
        mEtOrderNum = (EditText) v.findViewById(R.id.et_ordernum);
        mEtExplain = (EditText) v.findViewById(R.id.et_explain);

        // Removing the key listener blocks typing but keeps the field clickable, so the reason can
        // only come from the picker activity.
        mEtReason.setKeyListener(null);
        mEtReason.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v1) {
                Intent cancelIntent = new Intent(getActivity(), OrderCancelReasonActivity.class);
                startActivityForResult(cancelIntent, 1);
            }
        });

        // The hint shows the largest refundable amount, already formatted in the item's currency.
        mEtAmount.setHint(getString(R.string.store_format_refunding_atmost, getMostPriceText()));
        return v;

    }

    /**
     * Formats the value with the currency of the first price entry, so the price list must hold at
     * least one entry or get(0) throws.
     */
    private String formatDouble(double v) {
        List<OrderPriceInfo> priceList = goodsInfo.getPrice();
        OrderPriceInfo orderPriceInfo = priceList.get(0);
        String format = OrderDisplayUtils.formatPriceByCurrency(getActivity(), orderPriceInfo.getCurrency(), v);
        return format;
    }

    private String getMostPriceText() {
        double unitPrice = goodsInfo.getPrice().get(0).getPrice(); //得到商品单价
        double mostPrice = unitPrice * goodsInfo.getQuantity(); //得到可退最大金额
        return formatDouble(mostPrice);
    }

    /**
     * Gives the same product as getMostPriceText, left unformatted for numeric comparison; for
     * example, a unit price of 12.5 and a quantity of 3 give 37.5.
     */
    private double getMostPrice() {
        double unitPrice = goodsInfo.getPrice().get(0).getPrice(); //得到商品单价
        return unitPrice * goodsInfo.getQuantity(); //得到可退最大金额
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 matches the one used when the reason field is tapped. A cancelled
            // result or one without data leaves the field unchanged.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String reason = data.getStringExtra("cancel_order_reason");
                        mEtReason.setText(reason);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Checks the fields in order and stops at the first failure, showing a toast and returning
     * null. Callers must treat null as nothing to submit; a filled request is returned only when
     * every check passes.
     */
    public AfterSaleRequsetInfo getRequestInfo() {
        String reason = mEtReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil2.showResId(R.string.store_tip_change_choose_reason);
            return null;
        }
        double mostPrice = getMostPrice(); //得到可退最大金额
        String strAmount = mEtAmount.getText().toString();
        if (TextUtils.isEmpty(strAmount)) {
            ToastUtil2.showMessage(getString(R.string.store_format_tip_change_wrong_amout, getMostPriceText()));
            return null;
        }
        double refundAmount;
        try {
            refundAmount = Double.valueOf(strAmount);
        } catch (NumberFormatException e) {
            ToastUtil2.showMessage(getString(R.string.store_format_tip_change_wrong_amout, getMostPriceText()));
            return null;
        }
        // With a ceiling of 37.5, the inputs 0, -1 and 40 are rejected and 37.5 itself is
        // accepted. Text that cannot be parsed gets the same toast through the catch above.
        if (refundAmount <= 0 || refundAmount > mostPrice) {
            ToastUtil2.showMessage(getString(R.string.store_format_tip_change_wrong_amout, getMostPriceText()));
            return null;
        }

        if (TextUtils.isEmpty(mEtOrderNum.getText().toString())) {
            ToastUtil2.showResId(R.string.store_tip_enter_right_ordernum);
            return null;
        }

        String explain = mEtExplain.getText().toString();
        // The explanation may count at most 250 by countWords; a count of 260.0 gives overLimit
        // 10, and the toast reports 10.
        if (NumberFormatUtil.countWords(explain) > 250.0f) {
            float overLimit = NumberFormatUtil.countWords(explain) - 250.0f;
            ToastUtil2.showMessage(getString(R.string.store_format_tip_refundgood_explain_limit_over, (int) (overLimit)));
            return null;
        }
        AfterSaleRequsetInfo info = new AfterSaleRequsetInfo();
        // The express company is sent empty, and the goods' SKU id fills both the new and the old
        // SKU fields.
        info.setType(1);
        info.setOrder_id(orderId);
        info.setReason(reason);
        info.setExpress_number(mEtOrderNum.getText().toString());
        info.setExplanation(mEtExplain.getText().toString());
        info.setAmount(refundAmount);
        info.setExpress("");
        info.setGoods_id(goodsInfo.getGoodsId());
        // A non-numeric SKU id is only logged; the request is still returned without these SKU
        // fields being set here.
        try {
            info.setSku_id(Long.valueOf(goodsInfo.getSkuId()));
        } catch (NumberFormatException e) {
            Logger.e(ChangeFragment.class, e.getMessage());
        }
        try {
            info.setOld_sku_id(Long.valueOf(goodsInfo.getSkuId()));
        } catch (NumberFormatException e) {
            Logger.e(ChangeFragment.class, e.getMessage());
        }
        // The full ordered quantity is sent, whatever amount was entered.
        info.setNum(goodsInfo.getQuantity());

        return info;
    }
}
