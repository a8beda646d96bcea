/*
 * Builds a vertical list of order item rows for one goods group. When the group holds physical
 * goods, it also adds a delivery-method row whose text shows the chosen method, the shipping fee
 * or the pickup point. setData must run first: it fills the rows, sets the pickup state and
 * decides whether the delivery row exists, and the later update methods read that state. The
 * PickupDialog created in init holds the receiver and pickup-point selection and calls back
 * through onPickupChange, which refreshes the row and posts a bus event. Callers then read
 * amounts, fees, vouchers and the pickup selection to build the OrderPostBean objects for
 * submission.
 */
package com.nd.android.store.view.itemview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.R;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.PreciseMath;
import com.nd.android.store.view.bean.GoodForOrderGroupInfo;
import com.nd.android.store.view.bean.GoodForOrderInfo;
import com.nd.android.store.view.dialog.PickupDialog;
import com.nd.android.storesdk.bean.recharge.RechargeItemAdditionInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesLastInfo;
import com.nd.android.storesdk.dao.bean.OrderPostBean;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单商品列表视图，包含配送方式的选择
 */
public class GoodsOrderListView extends LinearLayout implements PickupDialog.PickupChangeListener {
    private static final String TAG = "GoodsOrderListView";
    private GoodsOrderListViewListener goodsOrderListViewListener;
    private boolean isShowPickUpLayout; //是否显示配送类型
    private PickupDialog storeOrderConfirmPickupDialog; // 配送选择弹出框
    /**
     * Holds the group's supported type as given by GoodForOrderGroupInfo: 0 express, 1 self
     * pickup, 2 either. The click handler passes it to the dialog.
     */
    private int mPickupType; //商品组支持的配送类型,逻辑判断用
    private int mCurPickupType; //当前配送类型,0快递，1自提,用于显示作用
    private double mShipFee = -1; //运费，小于0表示未获取，等于0表示免邮
    private SelfTakesInfo mSelfTakesInfo; //当前自提点信息
    private List<GoodForOrderInfo> data = new ArrayList<>();
    private List<GoodsOrderItemView> itemViews = new ArrayList<>();
    private GoodForOrderGroupInfo mGoodForOrderGroupInfo;
    private Activity mActivity;

    private TextView mStorePickup;

    public GoodsOrderListView(Context context) {
        super(context);
        init();
    }

    public GoodsOrderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GoodsOrderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * mActivity is resolved before the dialog is created, because the dialog is built from it and
     * this view registers itself as the dialog's change listener.
     */
    private void init() {
        mActivity = StyleUtils.contextWrapperToActivity(getContext());
        setOrientation(LinearLayout.VERTICAL);
        storeOrderConfirmPickupDialog = new PickupDialog(mActivity, this);
    }

    public void setGoodsOrderListViewListener(
            final GoodsOrderListViewListener goodsOrderListViewListener) {
        this.goodsOrderListViewListener = goodsOrderListViewListener;
    }

    public GoodForOrderGroupInfo getGoodForOrderGroupInfo() {
        return mGoodForOrderGroupInfo;
    }

    public void setData(final GoodForOrderGroupInfo groupInfo, int pageFrom,
            boolean isShowDeleteButton, String giftSponsorId) {
        this.mGoodForOrderGroupInfo = groupInfo;
        mPickupType = mGoodForOrderGroupInfo.getPickupType();
        // Example: a group with pickup type 2 gets mCurPickupType 0, while a type of 1 stays 1.
        mCurPickupType = mPickupType;
        //0 快递 1自提 2都可以，CurPickupType：0快递，1自提
        if (mPickupType == 2) { //默认显示快递
            mCurPickupType = 0;
        }

        boolean isAllVirtual = true; //是否全为虚拟商品
        boolean hasRecharge = false; //是否有充值商品



        // The row list is replaced by the group's list, which later also supplies the currency for
        // the fee label.
        data = this.mGoodForOrderGroupInfo.getGoodForOrderInfoList();

        // Each entry gets its own GoodsOrderItemView, added to this layout and kept in itemViews;
        // the amount, voucher and order-bean methods iterate that list.
        for (GoodForOrderInfo info : data) {

            GoodsOrderItemView itemView = new GoodsOrderItemView(mActivity, pageFrom,
                    isShowDeleteButton);
            itemView.setGoodForOrderInfo(info);
            addView(itemView);
            itemViews.add(itemView);

            if (!info.getGoodsDetailInfo().isVirtual()) {
                isAllVirtual = false;
            }

            if (info.getGoodsDetailInfo().isRecharge()) {
                hasRecharge = true;
            }

        }

        //订单提交-商品列表下显示配送方式
        isShowPickUpLayout = !(isAllVirtual || hasRecharge);

        //显示配送方式
        if (isShowPickUpLayout) {
            // The delivery row is inflated only here, so mStorePickup stays null when the row is
            // hidden, and the update methods check isShowPickUpLayout first. An empty list leaves
            // isAllVirtual true, so no row is added.
            LayoutInflater.from(getContext()).inflate(R.layout.store_activity_order_confirm_pickup_type, this, true);
            View storePickup = findViewById(R.id.rl_store_pickup);
            mStorePickup = (TextView) findViewById(R.id.store_pickup);

            // Until a fee or pickup point arrives, the row shows only the plain method label.
            mStorePickup.setText(mCurPickupType == 1 ? R.string.store_ship_way_self : R.string.store_ship_way_express);

            storePickup.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTracker.getInstance().trackEvent(getContext(), "market-app001004004");
                    // Both branches pass the same arguments to the dialog: the supported type, the
                    // current type, the group id and its pickup ids. Any other type value does
                    // nothing.
                    if (mPickupType == 1 || mPickupType == 2) { //自提/都可以
                        storeOrderConfirmPickupDialog.setData(mPickupType,
                                mCurPickupType, groupInfo.getGroupId(), groupInfo.getSelfIds());

                    } else if (mPickupType == 0) { //快递
                        storeOrderConfirmPickupDialog.setData(mPickupType,
                                mCurPickupType, groupInfo.getGroupId(), groupInfo.getSelfIds());
                    }

                }
            });
        }

    }

    /**
     * @return 用户所选择的配送方式
     */
    public int getCurPickupType() {
        return mCurPickupType;
    }

    /**
     * Requires setData to have run. A remembered pickup point that belongs to another group is
     * ignored. Otherwise the receiver name and phone go to the dialog and the point updates the
     * row.
     */
    public void setSelfTakesLastInfo(SelfTakesLastInfo lastInfo) {

        //该自提点属于当前GoodForOrderGroupInfo时才更新
        if (mGoodForOrderGroupInfo.getSelfIds().contains(lastInfo.getSelfTake().getId())) {
            updateSelfUser(lastInfo.getUserName(), lastInfo.getPhoneNo());
            updateSelfTakesInfo(lastInfo.getSelfTake());
        }
    }

    /**
     * Builds one bean per item row. The gift receiver and remark are set only when isGift is true.
     * additionList must be non-null. When it has entries, the same JSON is attached to every bean;
     * if serialization throws, the error is logged and the bean is still added without it.
     */
    public List<OrderPostBean> createOrderPostBeanList(boolean isGift, String giftReceiver, String giftRemark,
            List<RechargeItemAdditionInfo> additionList) {
        List<OrderPostBean> list = new ArrayList<>();

        for (GoodsOrderItemView goodsOrderItemView : itemViews) {
            OrderPostBean orderPostBean = goodsOrderItemView.createOrderPostBean();

            if (isGift) {
                orderPostBean.setGiftReceiver(giftReceiver);
                orderPostBean.setGiftRemark(giftRemark);
            }

            if (!additionList.isEmpty()) {
                try {
                    String additionJson = ClientResourceUtils
                            .turnObjectToJsonParams(additionList);
                    orderPostBean.setAddition(additionJson);
                } catch (ResourceException e) {
                    Logger.e(TAG, e.getMessage());
                }
            }
            list.add(orderPostBean);
        }
        return list;
    }

    /**
     * Only the e-money currency gets a token amount: the goods total rounded to the nearest
     * integer, e.g. 12.5 gives 13 and 12.4 gives 12. Any other currency gives 0.
     */
    public int getTokenMoney(String currencyValue) {
        if ("CHANNEL_EMONEY".equals(currencyValue)) {
            //四舍五入取整
            return (int) (Math.round(getGoodsAmount()));
        } else {
            return 0;
        }
    }

    /**
     * @return 商品总金额
     */
    public double getGoodsAmount() {
        // Sums the row amounts through PreciseMath.add; with no rows the total is 0.
        double goodsAmount = 0;
        for (GoodsOrderItemView goodsOrderItemView : itemViews) {
            goodsAmount = PreciseMath.add(goodsAmount, goodsOrderItemView.getMoney());
        }
        return goodsAmount;
    }

    /**
     * 自提或运费未获取时为0，否则为运费
     */
    public double getShipFee() {
        // Example: self pickup returns 0 whatever the fee. Express with a fee of -1 (not yet
        // fetched) also returns 0, and a fee of 10 returns 10.
        if (mCurPickupType == 1) {
            return 0;
        } else {
            return mShipFee >= 0 ? mShipFee : 0;
        }
    }

    /**
     * Adds up each row's voucher count; the result is 0 when there are no rows.
     */
    public int getVoucherNum() {
        int voucherNumber = 0;
        for (GoodsOrderItemView goodsOrderItemView : itemViews) {
            voucherNumber += goodsOrderItemView.getVoucherNum();
        }
        return voucherNumber;
    }

    /**
     * 更新指定的自提点用户信息
     *
     * @param name
     * @param phoneNo
     */
    public void updateSelfUser(String name, String phoneNo) {
        storeOrderConfirmPickupDialog.setReceiver(name, phoneNo);
    }

    /**
     * Ignored while the delivery row is hidden. Otherwise it stores the point, refreshes the row
     * and passes the point to the dialog.
     */
    public void updateSelfTakesInfo(SelfTakesInfo selfTakesInfo) {
        if (!isShowPickUpLayout) {
            return;
        }
        mSelfTakesInfo = selfTakesInfo;
        updatePickupLayout();
        storeOrderConfirmPickupDialog.setSelfTake(mSelfTakesInfo);
    }

    public void updateShipFee(double shipFee) {
        if (!isShowPickUpLayout) {
            return;
        }
        // The fee is stored even while self pickup is current, so switching back to express shows
        // it.
        this.mShipFee = shipFee;
        updatePickupLayout();
        storeOrderConfirmPickupDialog.setExpressText(createShipFeeStr(mShipFee));
    }

    /**
     * Express shows the fee label. Self pickup shows the plain label until a point is known, then
     * the label followed by the point's address in parentheses. Any other type value leaves the
     * text unchanged.
     */
    private void updatePickupLayout() {
        if (!isShowPickUpLayout) {
            return;
        }
        if (mCurPickupType == 0) {
            mStorePickup.setText(createShipFeeStr(mShipFee));

        } else if (mCurPickupType == 1) {
            if (mSelfTakesInfo == null) {
                mStorePickup.setText(R.string.store_ship_way_self);
            } else {
                StringBuffer shipStr = new StringBuffer(mActivity.getString(R.string.store_ship_way_self)).append("(")
                        .append(mSelfTakesInfo.getAddress()).append(")");
                mStorePickup.setText(shipStr.toString());
            }
        }
    }

    /**
     * 运费展示为快递方式
     * 范例：快递(￥10.00)
     * 免邮使用 快递(免邮)
     *
     * @param shipFee
     * @return
     */
    private String createShipFeeStr(double shipFee) {
        // A negative fee (not fetched), a NaN, or any type other than express gives just the plain
        // express label.
        if (!(shipFee >= 0) || mCurPickupType != 0) {
            return mActivity.getString(R.string.store_ship_way_express);
        }
        StringBuffer shipStr = new StringBuffer(mActivity.getString(R.string.store_ship_way_express));
        shipStr.append("(");
        if (shipFee == 0) {
            shipStr.append(mActivity.getString(R.string.store_free_shipping));
        } else {
            // The currency prefix comes from the first item's first price entry, with CHANNEL_CASH
            // when there are no items. Example: a fee of 10 gives the express label, then "(", the
            // prefix, a space, the fee formatted with store_price_format, and ")".
            String currency = "CHANNEL_CASH";
            if (data != null && !data.isEmpty()) {
                currency = data.get(0).getSkuInfo().getPrice().get(0).getCurrency();
            }
            shipStr.append(WalletConfigManager.getInstance().getPrefix(currency)).append(" ").append(String.format(mActivity.getString(R.string.store_price_format), shipFee));
        }
        shipStr.append(")");
        return shipStr.toString();
    }

    /**
     * This getter and the next two read the pickup selection held by the dialog, not fields of
     * this view.
     */
    public String getSelfTakeInfoId() {
        return storeOrderConfirmPickupDialog.getSelfTakeId();
    }

    public String getSelfTakeUserName() {
        return storeOrderConfirmPickupDialog.getReceiverName();
    }

    public String getSelfTakePhoneNo() {
        return storeOrderConfirmPickupDialog.getReceiverPhone();
    }


    /**
     * Called by the dialog after the user picks a type. The row text follows the new type, and
     * other listeners receive the type through the store_order_pickup_change event.
     */
    @Override
    public void onPickupChange(int pickupType) {
        this.mCurPickupType = pickupType;
        updatePickupLayout();

        //通知配送方式改变
        EventBus.postEvent("store_order_pickup_change", pickupType);
    }

    public interface GoodsOrderListViewListener {
        void doLockLoadDataByBlock();

        void doUnLockLoadDataByBlock();
    }

}
