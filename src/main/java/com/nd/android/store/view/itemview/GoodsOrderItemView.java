/*
 * A row for one goods item on the order confirmation screen. setGoodForOrderInfo caches the item's
 * detail and SKU, then fills in the image, name, price, quantity, SKU attributes, the quantity
 * stepper and a rebate/VIP note. When the stepper changes, the new quantity is written back into
 * the item, the note is refreshed and a "store_order_num_change" event is posted. getMoney,
 * getVoucherNum and createOrderPostBean compute from the current quantity, so they require
 * setGoodForOrderInfo first. The stepper is shown only when fromType is 1.
 */
package com.nd.android.store.view.itemview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.R;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.util.NumberFormatUtil;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.PreciseMath;
import com.nd.android.store.util.SeckillHelper;
import com.nd.android.store.util.ToastThrottle;
import com.nd.android.store.view.bean.GoodForOrderInfo;
import com.nd.android.store.view.commonView.StorePriceView;
import com.nd.android.storesdk.bean.common.AttributeInfo;
import com.nd.android.storesdk.bean.common.PriceInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.dao.bean.OrderPostBean;
import com.nd.sdp.android.common.stepper.listener.OnStepperValueChangeListener;
import com.nd.sdp.android.common.stepper.view.NdStepperView;
import com.nd.smartcan.content.CsManager;

import java.util.HashMap;
import java.util.List;

public class GoodsOrderItemView extends LinearLayout implements OnStepperValueChangeListener {

    private TextView mNameTv;
    private StorePriceView mPriceSpv;
    private TextView mSelectedArgsTv;
    private ImageView mProductImgIv;
    private TextView mCanBuyNumTv;
    private GoodForOrderInfo item;
    private TextView goodNum;
    private GoodsDetailInfo detailInfo;
    private SkuInfo skuInfo;
    private NdStepperView mBuyNumCounter;
    private View buyNumLayout;
    /**
     * String resource shown when the stepper hits its maximum. By default it is the inventory
     * message, and the buy-limit map can override it.
     */
    private int numMaxTipsRes;
    private ToastThrottle throttleToastHelper;
    private TextView goodsIntegral;
    /**
     * Selects the VIP price in getMoney and enables the VIP discount note.
     */
    private boolean mIsVip = false;
    private int fromType;

    public GoodsOrderItemView(Context context, int fromType, boolean isVip) {
        super(context);
        this.fromType = fromType;
        this.mIsVip = isVip;
        init();
    }

    private void init() {
        throttleToastHelper = new ToastThrottle();
        this.setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.store_activity_order_confirm_goods_item, this);
        mProductImgIv = (ImageView) this.findViewById(R.id.iv_order_product_img);
        mNameTv = (TextView) this.findViewById(R.id.tv_order_product_name);
        mPriceSpv = (StorePriceView) this.findViewById(R.id.spv_order_price);
        mSelectedArgsTv = (TextView) this.findViewById(R.id.tv_order_selected_args);
        mCanBuyNumTv = (TextView) this.findViewById(R.id.tv_order_can_buy_num);
        mBuyNumCounter = (NdStepperView) this.findViewById(R.id.bnc_buy_num);
        mBuyNumCounter.getStepperArribute().setDialogTitle(getContext().getResources().getString(R.string.store_number_dialog_title));
        goodNum = (TextView) this.findViewById(R.id.store_order_goods_num);
        buyNumLayout = this.findViewById(R.id.ll_store_buy_num);
        goodsIntegral = (TextView) this.findViewById(R.id.tv_order_goods_integral);
        int buyNumVisiblity = fromType == 1 ? VISIBLE : GONE;
        buyNumLayout.setVisibility(buyNumVisiblity);
    }


    /**
     * Uses the SKU's first price entry. An active seckill gives the seckill price; otherwise a VIP
     * gets the VIP price and everyone else the new price. That price is multiplied by the
     * quantity, so 12.5 × 3 gives 37.5.
     */
    public double getMoney() {
        PriceInfo price = skuInfo.getPrice().get(0);
        double realPrice = SeckillHelper.isActive(
                item.getGoodsDetailInfo().getSeckilStartTime(),
                item.getGoodsDetailInfo().getSeckilEndTime(),
                item.getGoodsDetailInfo().getIsSeckill())
                ? price.getSeckillPrice() : (mIsVip ? price.getVipPrice() : price.getNewPrice());
         return PreciseMath.multiply(realPrice, item.getToBuyNum());
    }


    public int getVoucherNum() {
        int result = 0;
        // Vouchers apply only when the goods has a ticket pack id above 0. For example, a
        // deduction of 2 with quantity 3 gives 6; otherwise the result is 0.
        if (item.getGoodsDetailInfo().getTicketPackId() > 0) {
            result = item.getGoodsDetailInfo().getTicketDeduction() * item.getToBuyNum();
        }
        return result;
    }

    public GoodForOrderInfo getGoodForOrderInfo() {
        return this.item;
    }


    public void setGoodForOrderInfo(GoodForOrderInfo item) {
        this.item = item;
        detailInfo = item.getGoodsDetailInfo();
        skuInfo = item.getSkuInfo();

        OrderDisplayUtils.displayImage2(getContext(), detailInfo.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_160, mProductImgIv);
        mNameTv.setText(detailInfo.getName());
        mPriceSpv.setPriceNumSize(R.dimen.fontsize5);
        if (SeckillHelper.isActive(
                item.getGoodsDetailInfo().getSeckilStartTime(),
                item.getGoodsDetailInfo().getSeckilEndTime(),
                item.getGoodsDetailInfo().getIsSeckill())) {
            // During a seckill the price view receives the full price list and the seckill mode.
            mPriceSpv.setPriceSec(skuInfo.getPrice(), SeckillHelper.seckillMode);
        } else {
            mPriceSpv.setPrice(skuInfo.getPrice());
        }
        // The "x" prefix and the quantity give, for example, "x2". onValueChage updates this text
        // the same way.
        goodNum.setText("x" + item.getToBuyNum());

        String selectArgs = createSelectedArgsText(skuInfo);
        mSelectedArgsTv.setText(selectArgs);
        mSelectedArgsTv.setVisibility(TextUtils.isEmpty(selectArgs) ? View.GONE : View.VISIBLE);

        refreshCanBuyPanel();
        refreshIntegralVipPanel();
    }

    private void refreshCanBuyPanel() {
        numMaxTipsRes = R.string.store_buy_num_reach_inventory;
        // A value of -1 means there is no strategy quantity, and the "can buy" text is left
        // unchanged.
        int canBuyNum = OrderDisplayUtils.getStrategyQuantity(detailInfo.getSaleStrategy());
        HashMap<String, Integer> buyNumMap = OrderDisplayUtils.getBuyNumLimit(skuInfo, canBuyNum, detailInfo.getHandleSingleLimitNum());
        // "max" becomes the stepper ceiling. A non-null "resId" replaces the default message for
        // reaching that ceiling.
        int maxBuyNum = buyNumMap.get("max");
        Integer maxTipsRes = buyNumMap.get("resId");
        if (maxTipsRes != null) {
            numMaxTipsRes = maxTipsRes;
        }
        if (canBuyNum > -1) {
            String desc = getResources().getString(R.string.store_arg_dialog_can_buy, canBuyNum);
            mCanBuyNumTv.setText(desc);
        }

        // The listener is detached while the attributes are reapplied, so setting the initial step
        // during binding cannot run onValueChage and post a change event.
        mBuyNumCounter.setStepperValueChangeListener(null);
        mBuyNumCounter.getStepperArribute().setMaxStep(maxBuyNum);
        mBuyNumCounter.getStepperArribute().setInitStep(item.getToBuyNum());
        mBuyNumCounter.apply();
        mBuyNumCounter.setStepperValueChangeListener(this);
    }

    private void refreshIntegralVipPanel() {
        SpannableString string = getGoodsIntegralVip();
        if (!TextUtils.isEmpty(string)) {
            goodsIntegral.setVisibility(VISIBLE);
            goodsIntegral.setText(string);
        } else {
            goodsIntegral.setVisibility(GONE);
        }
    }

    /**
     * Builds "(rebate,VIP note)" or returns null when both parts are empty, and null hides the
     * view. The rebate is the amount times the quantity, with the experience unit for "exp" and
     * otherwise the wallet unit for CHANNEL_GOLD. The VIP part appears only for a VIP, a positive
     * discount and no active seckill.
     */
    private SpannableString getGoodsIntegralVip() {
        StringBuilder builder = new StringBuilder();
        String rebateDescText = "";
        String vipString = "";
        if (!TextUtils.isEmpty(detailInfo.getRebateType()) && detailInfo.getRebateAmount() != 0) {
            rebateDescText = NumberFormatUtil.formatInteger(detailInfo.getRebateAmount() * item.getToBuyNum());
            String unit;
            if ("exp".equals(detailInfo.getRebateType())) {
                unit = getContext().getString(R.string.store_experience);
            } else {
                unit = WalletConfigManager.getInstance().getUnit("CHANNEL_GOLD");
            }
            builder.append(getContext().getResources().getString(R.string.store_shopcart_integral, rebateDescText, unit));
        }
        if (mIsVip && detailInfo.getVipDiscount() > 0
                && !SeckillHelper.isActive(detailInfo.getSeckilStartTime(), detailInfo.getSeckilEndTime(), detailInfo.getIsSeckill())) {
            if (!TextUtils.isEmpty(rebateDescText)) {
                builder.append(",");
            }
            vipString = getContext().getString(R.string.store_goods_item_vip,
                    NumberFormatUtil.formatOneDecimal((100.0 - detailInfo.getVipDiscount()) / 10.0));
            builder.append(getContext().getString(R.string.store_order_vip))
                    .append(vipString);
        }
        String result = builder.toString();
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        result = "(" + result + ")";
        SpannableString spannableString = new SpannableString(result);

        int color = getContext().getResources().getColor(R.color.store_order_item_vip_blue_text_color);
        ForegroundColorSpan span = null;
        if (!TextUtils.isEmpty(rebateDescText)) {
            // Each highlighted part is located with indexOf in the final string and coloured with
            // the VIP text colour.
            int startIndex = result.indexOf(rebateDescText);
            span = new ForegroundColorSpan(color);
            spannableString.setSpan(span, startIndex, startIndex + rebateDescText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(vipString)) {
            int startIndex = result.indexOf(vipString);
            span = new ForegroundColorSpan(color);
            spannableString.setSpan(span, startIndex, startIndex + vipString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        return spannableString;
    }


    /**
     * Joins the attribute values with ", " and trims the trailing separator, so Red and XL give
     * "Red, XL". No attributes gives "", which hides the view.
     */
    private String createSelectedArgsText(SkuInfo info) {
        if (OrderDisplayUtils.isListEmpty(info.getAttributes())) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        List<AttributeInfo> attributes = info.getAttributes();
        for (AttributeInfo atr : attributes) {
            sb.append(atr.getValue()).append(", ");
        }
        String argedsString = sb.toString();
        if (argedsString.endsWith(", ")) {
            argedsString = argedsString.substring(0, argedsString.length() - 2);
        }
        return argedsString;
    }

    public OrderPostBean createOrderPostBean() {
        // Uses the current quantity, so it reflects every stepper change made so far.
        return new OrderPostBean(detailInfo.getId(), skuInfo.getId(), item.getToBuyNum());
    }

    @Override
    public void onValueChage(int value) {
        // Writing the quantity back into the item makes later getMoney, getVoucherNum and
        // createOrderPostBean calls use it. The event lets other code react to the change.
        item.setToBuyNum(value);
        goodNum.setText("x" + value);
        // The accessibility description repeats the quantity after the hint text.
        goodNum.setContentDescription(getResources().getString(R.string.store_buy_num_hint) + value);
        refreshIntegralVipPanel();
        EventBus.postEvent("store_order_num_change");
    }

    @Override
    public void onLimiMin(int min) {

    }

    @Override
    public void onLimitMax(int max) {
        // Shows the limit message through ToastThrottle, which shows it only when its interval has
        // passed since the last one.
        throttleToastHelper.showIfIntervalPassed(numMaxTipsRes);
    }

}
