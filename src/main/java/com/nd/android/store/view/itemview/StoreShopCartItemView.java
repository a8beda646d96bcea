/*
 * Binds one shopping-cart row (ShopCartItemInfo) to an inflated list-item layout and handles the
 * user's input on that row. setData is the single entry point: it finds the cart's SKU in the
 * goods' SKU list, then fills the checkbox, stock/status label, name, attribute text, quantity
 * stepper, rebate/VIP line, price and voucher row. It keeps the item, the SKU, the edit flag, the
 * stepper maximum and the max-limit tip in fields that the click and stepper callbacks read later.
 * A quantity change writes the new value into the cart info, reports it to the listener and calls
 * setData again, so every label follows the new count. setData must run before any callback fires,
 * because the callbacks dereference shopCartItemInfo.
 */
package com.nd.android.store.view.itemview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.android.store.R;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.util.NumberFormatUtil;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.ToastThrottle;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.adapter.ShoppingCartAdapter;
import com.nd.android.store.view.bean.ShopCartItemInfo;
import com.nd.android.storesdk.bean.common.AttributeInfo;
import com.nd.android.storesdk.bean.common.PriceInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;
import com.nd.sdp.android.common.stepper.listener.OnStepperValueChangeListener;
import com.nd.sdp.android.common.stepper.view.NdStepperView;
import com.nd.smartcan.content.CsManager;

import java.util.HashMap;
import java.util.List;

/**
 * One instance wraps one inflated row and can be rebound by calling setData again. The branches in
 * setData reset the visibility, listeners and decorations they touch, so an earlier item's state
 * does not carry over to the next one.
 */
public class StoreShopCartItemView implements View.OnClickListener, OnStepperValueChangeListener {

    private Context mContext;
    private ViewGroup mRootView;

    private CheckBox mCbSelect;
    private ImageView mIvStoreGoodsIcon;
    private TextView mTvStoreGoodsStockNum;
    private TextView mTvStoreGoodsName;
    private TextView mTvStoreGoodsParam;
    private TextView mTvStoreGoodsPrice;
    private TextView mTvStoreGoodsIntegral;
    private NdStepperView mBncBuyNum;
    private TextView mTvStoreVoucherTag;
    private TextView mTvStoreVoucherName;
    private View mLlStoreOrderVoucher;

    /**
     * Decides how the attribute text is prefixed and whether it can be clicked. It is replaced on
     * each setData call.
     */
    private boolean isEdit;//是否是"编辑"模式。默认为false。
    private ShoppingCartAdapter.ShopCartListener mListener;
    private ShopCartItemInfo shopCartItemInfo;
    private SkuInfo skuInfo;
    /**
     * Highest quantity that onValueChage accepts. setData sets it from getBuyNumLimit, or to the
     * current quantity when no SKU matches.
     */
    private int shopCartMax;
    /**
     * String resource shown by onLimitMax. It is only overwritten when a limit map carries a
     * resId, so it can keep the value from an earlier bind.
     */
    private int numMaxTipsRes;

    /**
     * Throttles the max-limit toast raised from onLimitMax, so repeated presses at the upper bound
     * do not stack toasts.
     */
    private ToastThrottle throttleToastHelper;

    public StoreShopCartItemView(Context context) {
        mContext = context;
        // The row is inflated without a parent, so the root's layout_ attributes are not applied
        // here. The caller places getRootView() into its list.
        mRootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.store_shopcart_list_item_view,
                null);

        mCbSelect = (CheckBox) mRootView.findViewById(R.id.cb_select);

        mIvStoreGoodsIcon = (ImageView) mRootView.findViewById(R.id.iv_store_goods_icon);
        mTvStoreGoodsStockNum = (TextView) mRootView.findViewById(R.id.tv_store_goods_stock_num);
        mTvStoreGoodsName = (TextView) mRootView.findViewById(R.id.tv_store_goods_name);
        mTvStoreGoodsParam = (TextView) mRootView.findViewById(R.id.tv_store_goods_param);
        mTvStoreGoodsPrice = (TextView) mRootView.findViewById(R.id.tv_store_goods_price);
        mTvStoreGoodsIntegral = (TextView) mRootView.findViewById(R.id.tv_store_goods_integral);

        mBncBuyNum = (NdStepperView) mRootView.findViewById(R.id.bnc_buy_num);
        // The stepper's number-entry dialog gets its title once here. setData later changes only
        // the limits and the value.
        mBncBuyNum.getStepperArribute().setDialogTitle(
                mContext.getResources().getString(R.string.store_number_dialog_title));

        mTvStoreVoucherTag = (TextView) mRootView.findViewById(R.id.tv_store_voucher_tag);
        mTvStoreVoucherName = (TextView) mRootView.findViewById(R.id.tv_store_voucher_name);
        mLlStoreOrderVoucher = mRootView.findViewById(R.id.ll_store_order_voucher);

        throttleToastHelper = new ToastThrottle();

        // Only the checkbox is wired here. The attribute text gets its click listener on each
        // bind, because it is clickable only in edit mode.
        mCbSelect.setOnClickListener(this);
    }

    public View getRootView() {
        return mRootView;
    }

    public void setListener(ShoppingCartAdapter.ShopCartListener listener) {
        mListener = listener;
    }

    public ShopCartItemInfo getData() {
        return shopCartItemInfo;
    }

    /**
     * Rebinds the whole row. onValueChage also calls it after a quantity edit, so it must be safe
     * to run many times on the same instance. data, its cart info and its goods info are
     * dereferenced without checks.
     */
    public void setData(ShopCartItemInfo data, boolean isEdit) {
        this.isEdit = isEdit;
        shopCartItemInfo = data;
        GoodsSummaryInfo goodsInfo = data.getCartInfo().getGoodsInfo();
        // skuInfo is null when the cart's SKU id is no longer in the goods' SKU list. The steps
        // below then show the off-shelf text, hide the attributes, blank the price and lock the
        // stepper.
        skuInfo = getSkuInfo(data);

        //选中状态
        boolean canSelect = data.isCanSelect();
        // An unselectable row is always shown unchecked and disabled, whatever its stored select
        // flag says.
        if (canSelect) {
            //可选
            mCbSelect.setEnabled(true);
            mCbSelect.setChecked(data.isSelect());
        }
        else {
            //不可选
            mCbSelect.setEnabled(false);
            mCbSelect.setChecked(false);
        }

        // Screen readers announce the goods name for the checkbox.
        mCbSelect.setContentDescription(goodsInfo.getName());

        OrderDisplayUtils.displayImage2(mContext, goodsInfo.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_320,
                mIvStoreGoodsIcon);

        mTvStoreGoodsStockNum.setVisibility(View.VISIBLE);
        // A status other than 1, or no matching SKU, shows the off-shelf text and takes precedence
        // over the inventory checks.
        if (goodsInfo.getStatus() != 1 || skuInfo == null) {
            mTvStoreGoodsStockNum.setText(mContext.getResources().getString(R.string.store_shopcart_undercarriage));
        }
        else if (skuInfo.getInventory() <= 0) {
            mTvStoreGoodsStockNum.setText(R.string.store_shopcart_inventory_not);
        }
        else {
            //根据库存策略计算购物车可购买数量。
            int saleStrategyNum = OrderDisplayUtils.getStrategyQuantity(
                    shopCartItemInfo.getCartInfo().getGoodsInfo().getSaleStrategy());
            int handleSingleLimitNum = shopCartItemInfo.getCartInfo().getGoodsInfo().getHandleSingleLimitNum();

            int maxStrategyRes = R.string.store_order_fail_not_enough;
            HashMap<String, Integer> shopCartLimitMap =
                    OrderDisplayUtils.getShopCartLimit(skuInfo, saleStrategyNum, handleSingleLimitNum);
            // This local maximum only picks the stock label. The field of the same name, used by
            // the stepper, is set later from getBuyNumLimit, which can give a different limit.
            int shopCartMax = shopCartLimitMap.get("max");
            Integer numMaxTipsRes = shopCartLimitMap.get("resId");
            // Without a resId from the limit map, the label falls back to the not-enough text.
            if (numMaxTipsRes != null) {
                maxStrategyRes = numMaxTipsRes;
            }

            // A quantity above the allowed maximum shows the limit reason and skips the strategy
            // and low-stock checks.
            if (shopCartItemInfo.getCartInfo().getQuantity() > shopCartMax) {
                mTvStoreGoodsStockNum.setText(maxStrategyRes);
            } else {
                //商品在购物车中累加的数量大于策略可购买数量
                int strategyNum = shopCartItemInfo.getStrategyNum();
                // A negative strategy number means the accumulated cart amount exceeds the sale
                // strategy. Otherwise, an inventory of 1 to 5 is shown, for example 3 fills
                // store_shopcart_inventory with 3, and 6 or more hides the label.
                if (strategyNum < 0) {
                    mTvStoreGoodsStockNum.setText(R.string.store_shopcart_reach_strategy);
                } else //库存不多于5
                    if (skuInfo.getInventory() <= 5) {
                        mTvStoreGoodsStockNum
                                .setText(mContext.getResources().getString(R.string.store_shopcart_inventory,
                                        skuInfo.getInventory()));
                    } else {
                        mTvStoreGoodsStockNum.setVisibility(View.GONE);
                    }
            }
        }

        // Type 1 greys out the name. The same type also disables the stepper further down.
        if (data.getType() == 1) {
            //失效
            mTvStoreGoodsName.setTextColor(mContext.getResources().getColor(
                    R.color.store_shopcart_list_item_goods_name_disable_text_color));
        }
        else {
            mTvStoreGoodsName.setTextColor(mContext.getResources().getColor(
                    R.color.store_shopcart_list_item_goods_name_text_color));
        }
        mTvStoreGoodsName.setText(goodsInfo.getName());

        //商品参数
        String goodsParam = getGoodsParam(skuInfo).toString();
        // The text is empty when no SKU matched or the SKU has no attributes, and then the view is
        // hidden.
        if (TextUtils.isEmpty(goodsParam)) {
            mTvStoreGoodsParam.setVisibility(View.GONE);
        }
        else {
            mTvStoreGoodsParam.setVisibility(View.VISIBLE);

            //编辑模式下的可以点击
            if (isEdit) {
                mTvStoreGoodsParam.setBackgroundResource(R.drawable.store_shopcart_list_item_param_bg);

                Drawable drawable = mContext.getResources().getDrawable(R.drawable.general_top_icon_down_normal); // 加载图片
                // 通过图片资源id来加载图片
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示

                // 设置mTvStoreGoodsParam的右侧图片
                mTvStoreGoodsParam.setCompoundDrawables(null, null, drawable, null);
                mTvStoreGoodsParam.setOnClickListener(this);
            }
            else {
                // Clears the background, arrow and listener that an earlier edit-mode bind may
                // have set on this reused row.
                mTvStoreGoodsParam.setBackgroundDrawable(null);
                mTvStoreGoodsParam.setCompoundDrawables(null, null, null, null);
                mTvStoreGoodsParam.setOnClickListener(null);
            }

            mTvStoreGoodsParam.setText(goodsParam);
        }

        //根据库存策略计算当期可购买数量。
        int saleStrategyNum = OrderDisplayUtils.getStrategyQuantity(
                shopCartItemInfo.getCartInfo().getGoodsInfo().getSaleStrategy());
        // Without a SKU an empty map is used, so resId is null and numMaxTipsRes keeps its
        // previous value.
        HashMap<String, Integer> buyNumMap = skuInfo == null ? new HashMap<String, Integer>() :
                OrderDisplayUtils.getBuyNumLimit(skuInfo, saleStrategyNum, shopCartItemInfo.getCartInfo().getGoodsInfo()
                        .getHandleSingleLimitNum());
        // Without a SKU the maximum equals the current quantity, so the stepper offers no
        // increase.
        shopCartMax = skuInfo == null ? shopCartItemInfo.getCartInfo().getQuantity() : buyNumMap.get("max");
        Integer num = buyNumMap.get("resId");
        if (num != null) {
            numMaxTipsRes = num;
        }

        // The listener is detached while the limits and initial value are applied, so setting the
        // value from code is not reported to onValueChage, which would call setData again.
        mBncBuyNum.setStepperValueChangeListener(null);
        // The maximum is at least the current quantity, so an over-limit cart is still shown as it
        // is. For example, quantity 8 with a limit of 5 gives a max step of 8, and onValueChage
        // pulls any value above 5 back down to 5.
        mBncBuyNum.getStepperArribute().setMaxStep(Math.max(shopCartMax, shopCartItemInfo.getCartInfo().getQuantity()));
        mBncBuyNum.getStepperArribute().setMinStep(1);
        mBncBuyNum.getStepperArribute().setInitStep(shopCartItemInfo.getCartInfo().getQuantity());
        mBncBuyNum.apply();
        // Rows of type 1 are invalid, and rows without a matching SKU have no limits, so their
        // quantity cannot be changed.
        mBncBuyNum.setStepperViewEnable(shopCartItemInfo.getType() != 1 && skuInfo != null);
        mBncBuyNum.setStepperValueChangeListener(this);

        //商品积分
        updateIntegral();

        //商品价格
        mTvStoreGoodsPrice.setText(getPrice());

        //优惠券
        updateVoucher();
    }

    /**
     * Reads the current cart quantity, so the rebate total follows quantity edits. The view is
     * hidden when neither a rebate nor a VIP discount applies.
     */
    private void updateIntegral() {
        SpannableString goodsIntegral = getGoodsIntegralVip(shopCartItemInfo.getCartInfo().getGoodsInfo(),
                shopCartItemInfo.getCartInfo().getQuantity());

        if (goodsIntegral == null) {
            mTvStoreGoodsIntegral.setVisibility(View.GONE);
        }
        else {
            mTvStoreGoodsIntegral.setVisibility(View.VISIBLE);
            mTvStoreGoodsIntegral.setText(goodsIntegral);
        }
    }

    /**
     * The voucher row is hidden first and shown only when the goods has a positive ticket pack id
     * and the backpack data holds an item type with a non-empty title for it. A positive count
     * shows the obtained tag with title*count. A negative count shows the not-enough tag with the
     * prefix string and title*|count|, so -2 gives *2. A count of zero shows the obtained style
     * with the title alone.
     */
    private void updateVoucher() {
        GoodsSummaryInfo goodsInfo = shopCartItemInfo.getCartInfo().getGoodsInfo();

        mLlStoreOrderVoucher.setVisibility(View.GONE);

        if (goodsInfo.getTicketPackId() > 0) {
            ItemType voucherType = BackpackSystemData.INSTANCE.getItemType(goodsInfo.getTicketPackId());
            if (voucherType != null && !TextUtils.isEmpty(voucherType.getTitle())) {
                mLlStoreOrderVoucher.setVisibility(View.VISIBLE);
                if (shopCartItemInfo.getVoucherNum() != 0) {
                    if (shopCartItemInfo.getVoucherNum() > 0) {
                        //获取
                        mTvStoreVoucherTag.setText(R.string.store_shopcart_voucher_tag);
                        mTvStoreVoucherTag.setBackgroundResource(R.drawable.store_shopcart_voucher_tag_bg);
                        mTvStoreVoucherTag.setTextColor(mContext.getResources().getColor(
                                R.color.store_voucher_tag_text_color));

                        mTvStoreVoucherName.setText(voucherType.getTitle() + "*" + shopCartItemInfo.getVoucherNum());
                        mTvStoreVoucherName.setTextColor(mContext.getResources().getColor(
                                R.color.store_voucher_name_text_color));

                    }
                    else {
                        //不足
                        mTvStoreVoucherTag.setText(R.string.store_shopcart_voucher_tag_not);
                        mTvStoreVoucherTag.setBackgroundResource(R.drawable.store_shopcart_voucher_tag_bg_not);
                        mTvStoreVoucherTag.setTextColor(mContext.getResources().getColor(
                                R.color.store_voucher_tag_not_text_color));

                        String name =
                                mContext.getResources().getString(R.string.store_shopcart_voucher_name_have);
                        mTvStoreVoucherName.setText(name + voucherType.getTitle() + "*"
                                + Math.abs(shopCartItemInfo.getVoucherNum()));
                        mTvStoreVoucherName.setTextColor(mContext.getResources().getColor(
                                R.color.store_voucher_name_not_text_color));
                    }
                }
                else {
                    mTvStoreVoucherTag.setText(R.string.store_shopcart_voucher_tag);
                    mTvStoreVoucherTag.setBackgroundResource(R.drawable.store_shopcart_voucher_tag_bg);
                    mTvStoreVoucherTag.setTextColor(mContext.getResources().getColor(
                            R.color.store_voucher_tag_text_color));

                    mTvStoreVoucherName.setText(voucherType.getTitle());
                    mTvStoreVoucherName.setTextColor(mContext.getResources().getColor(
                            R.color.store_voucher_name_text_color));
                }
            }
        }
    }

    /**
     * Linear search by SKU id. The first match wins, and null is returned when nothing matches.
     * The SKU list is iterated without a null check.
     */
    private SkuInfo getSkuInfo(ShopCartItemInfo data) {
        long skuId = data.getCartInfo().getSkuId();
        GoodsSummaryInfo goodsInfo = data.getCartInfo().getGoodsInfo();
        List<SkuInfo> skuInfoList = goodsInfo.getSku();
        for (SkuInfo skuInfo : skuInfoList) {
            if (skuInfo.getId() == skuId) {
                return skuInfo;
            }
        }

        return null;
    }

    private SpannableString getGoodsParam(SkuInfo skuInfo) {
        if (skuInfo == null || OrderDisplayUtils.isListEmpty(skuInfo.getAttributes())) {
            return new SpannableString("");
        }

        // Outside edit mode the prefix is the selected-hint string plus a space; in edit mode it
        // is a single space. For example, attributes Red and XL become the prefix followed by
        // "Red" "XL", each value in double quotes, with the trailing space removed.
        String param = !isEdit ? mContext.getString(R.string.store_arg_selected_hint) + " " : " ";
        StringBuilder sb = new StringBuilder(param);
        List<AttributeInfo> attrs = skuInfo.getAttributes();
        for (AttributeInfo attribute : attrs) {
            sb.append("\"");
            sb.append(attribute.getValue());
            sb.append("\" ");
        }

        String allStr = sb.toString();
        if (allStr.endsWith(" "))
            allStr = allStr.substring(0, allStr.length() - 1);

        int color = isEdit ?
                mContext.getResources().getColor(R.color.store_shopcart_list_item_goods_param_text_color)
                : mContext.getResources().getColor(R.color.store_shopcart_list_item_goods_param_text_color);

        SpannableString spannable = new SpannableString(allStr);

        // Only the prefix is coloured. The span ends at param.length(), which never exceeds the
        // final string, because at least one quoted value follows the prefix.
        spannable.setSpan(new ForegroundColorSpan(color), 0, param.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Returns null when neither part applies. The rebate part is the rebate amount times the
     * quantity, for example 10 per item with 3 items formats 30. It uses the experience unit for
     * type exp and the CHANNEL_GOLD wallet unit for any other type. The VIP part follows after a
     * comma when rebate text exists. The whole text is wrapped in parentheses, and the rebate
     * number and VIP text are coloured blue.
     */
    private SpannableString getGoodsIntegralVip(GoodsSummaryInfo goodsInfo, int num) {
        StringBuilder sb = new StringBuilder();
        String inteStr = "";

        if (!TextUtils.isEmpty(goodsInfo.getRebateType()) && goodsInfo.getRebateAmount() != 0) {
            inteStr = NumberFormatUtil.formatInteger(goodsInfo.getRebateAmount() * num);
            String unit;
            if ("exp".equals(goodsInfo.getRebateType())) {
                unit = mContext.getString(R.string.store_experience);
            } else {
                unit = WalletConfigManager.getInstance().getUnit("CHANNEL_GOLD");
            }

            sb.append(mContext.getResources().getString(
                    R.string.store_shopcart_integral, inteStr, unit));
        }

        String vipStr = "";
        if (goodsInfo.getVipDiscount() > 0) {
            if (!TextUtils.isEmpty(inteStr)) {
                sb.append(",");
            }

            // For example, a VIP discount of 20 gives (100 - 20) / 10 = 8, which is then formatted
            // to one decimal.
            double vip = (100 - goodsInfo.getVipDiscount()) / 10;
            vipStr = mContext.getString(R.string.store_goods_item_vip, NumberFormatUtil.formatOneDecimal(vip));

            sb.append(mContext.getString(R.string.store_order_vip)).append(vipStr);
        }

        String string = sb.toString();
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        else {
            string = "(" + string + ")";
        }

        SpannableString spannable = new SpannableString(string);

        int color = mContext.getResources().getColor(
                R.color.store_shopcart_list_item_goods_integral_blue_text_color);

        if (!TextUtils.isEmpty(inteStr)) {
            // Both highlights are placed at the first occurrence of their text, found with indexOf
            // in the finished string.
            int inteStart = string.indexOf(inteStr);
            spannable.setSpan(new ForegroundColorSpan(color), inteStart,
                    inteStart + inteStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(vipStr)) {
            int vipStart = string.indexOf(vipStr);
            spannable.setSpan(new ForegroundColorSpan(color), vipStart,
                    vipStart + vipStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    /**
     * 价格
     * 
     */
    private String getPrice() {
        // Returns an empty price when no SKU matched. Otherwise only the first price entry is
        // read. CHANNEL_CASH and CASH_HKD get the wallet prefix and two decimals; any other
        // currency is shown as an integer followed by its wallet unit.
        if (skuInfo == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        double price = ((PriceInfo) skuInfo.getPrice().get(0)).getNewPrice();
        String currencyType = ((PriceInfo) skuInfo.getPrice().get(0)).getCurrency();
        if ("CHANNEL_CASH".equals(currencyType)
                || "CASH_HKD".equals(currencyType)) {
            sb.append(WalletConfigManager.getInstance().getPrefix(currencyType)
                    + NumberFormatUtil.formatTwoDecimal(price));
        } else {
            sb.append(NumberFormatUtil.formatInteger(price));
            sb.append(WalletConfigManager.getInstance().getUnit(currencyType));
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        if (v == mCbSelect) {
            // Guards the toggle even when the checkbox is clicked on a row that cannot be
            // selected.
            if (!shopCartItemInfo.isCanSelect()) {
                return;
            }

            // The model flag is flipped first, and the checkbox is then set from it, so the view
            // and the data cannot disagree.
            shopCartItemInfo.setSelect(!shopCartItemInfo.isSelect());
            mCbSelect.setChecked(shopCartItemInfo.isSelect());
            if (mListener != null) {
                // Lets the owner react to the changed selection.
                mListener.onDataChange();
            }
        }
        else if (v == mTvStoreGoodsParam) {
            //打开商品参数选择界面
            if (mListener != null) {
                // This branch is reached only after an edit-mode bind, because only that bind
                // registers the attribute text's listener.
                mListener.onParamClick(shopCartItemInfo);
            }
        }
    }

    /**
     * Clamps the value to the stored maximum and shows a toast, for example 7 with a maximum of 5
     * becomes 5. It then writes the quantity, reports the cart id and the value, and rebinds the
     * row so the stock label, rebate total and stepper follow the new quantity.
     */
    @Override
    public void onValueChage(int value) {
        int shopCartMax = this.shopCartMax;
        if (value > shopCartMax) {
            ToastUtil2.showResId(R.string.store_modify_max_num);
            value = shopCartMax;
        }

        //修改数量
        shopCartItemInfo.getCartInfo().setQuantity(value);
        if (mListener != null) {
            mListener.onItemNumChange(shopCartItemInfo.getCartInfo().getId(), value);
        }

        setData(shopCartItemInfo, isEdit);
    }

    /**
     * Shows the tip resource last chosen in setData, through the throttle.
     */
    @Override
    public void onLimitMax(int value) {
        throttleToastHelper.showIfIntervalPassed(numMaxTipsRes);
    }

    /**
     * Nothing is shown at the lower bound of 1 that setData sets.
     */
    @Override
    public void onLimiMin(int value) {

    }
}
