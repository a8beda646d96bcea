/*
 * Wraps one goods row for the order-confirm failure list. The constructor inflates the row using
 * the parent's layout params without attaching it, and the caller adds getRootView itself.
 * setOrderFailItemInfo fills image, name, price, quantity and attribute text from the item's goods
 * detail and SKU. It then shows one failure hint chosen by the item's type code.
 */
package com.nd.android.store.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.view.bean.OrderFailItemInfo;
import com.nd.android.store.view.commonView.StorePriceView;
import com.nd.android.storesdk.bean.common.AttributeInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.smartcan.content.CsManager;

/**
 * 订单确认失败存在失败的数量的item
 */
public class StoreOrderConfirmFailItemView {


    private Context context;
    private StorePriceView mPriceSpv;//商品价格
    private ImageView mProductImgIv;//商品图片缩略图
    private TextView mNameTv,//商品名称
            mSelectedArgsTv,//商品属性文字描述
            goodNum,//商品数量
            goodsStockNum,//商品缺货数量
            limit,//商品超限制数量
            voucherName;//商品缺礼券类型
    private ViewGroup root;
    private GoodsDetailInfo detailInfo;
    private SkuInfo skuInfo;

    private View voucherView;


    /**
     * 商品的初始化
     *
     * @param context 上下文
     */
    public StoreOrderConfirmFailItemView(Context context, ViewGroup root) {
        this.context = context;
        init(root);
    }

    public View getRootView() {
        return root;
    }


    /**
     * 加载界面
     */
    private void init(ViewGroup root) {

        // attachToRoot is false, so the passed parent only supplies layout params and the row is
        // not yet in the hierarchy.
        this.root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.store_activity_order_confirm_fail_goods_item, root, false);

        mProductImgIv = (ImageView) this.root.findViewById(R.id.iv_order_product_img);
        mNameTv = (TextView) this.root.findViewById(R.id.tv_order_product_name);
        mPriceSpv = (StorePriceView) this.root.findViewById(R.id.spv_order_price);
        mSelectedArgsTv = (TextView) this.root.findViewById(R.id.tv_order_selected_args);
        goodNum = (TextView) this.root.findViewById(R.id.store_order_goods_num);
        goodsStockNum = (TextView) this.root.findViewById(R.id.tv_store_goods_stock_num);
        voucherView = this.root.findViewById(R.id.ll_store_order_voucher);
        voucherName = (TextView) this.root.findViewById(R.id.tv_store_voucher_name);
        limit = (TextView) this.root.findViewById(R.id.tv_store_order_limit);

    }

    /**
     * 判断失败类型
     * @param info 商品返回的相关详情
     * */
    public void setOrderFailItemInfo(OrderFailItemInfo info) {

        detailInfo = info.getGoodsDetailInfo();
        skuInfo = info.getSkuInfo();

        // 商品图片
        OrderDisplayUtils.displayImage2(context, detailInfo.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_160, mProductImgIv);
        mNameTv.setText(detailInfo.getName());
        // 商品价格
        mPriceSpv.setPriceNumSize(R.dimen.fontsize5);
        mPriceSpv.setPrice(skuInfo.getPrice());


        // 商品数量
        goodNum.setText("x" + info.getToBuyNum());
        // 商品属性文字描述
        String orderArgs = createSelectedArgsText(skuInfo);
        mSelectedArgsTv.setText(orderArgs);
        // SKUs without attributes produce an empty string, which hides the line.
        mSelectedArgsTv.setVisibility(TextUtils.isEmpty(orderArgs) ? View.GONE : View.VISIBLE);


        // 根据失败类型显示提示
        goodsStockNum.setVisibility(View.GONE);
        voucherView.setVisibility(View.GONE);
        voucherName.setVisibility(View.GONE);
        limit.setVisibility(View.GONE);
        if(info.getType() == 2){
            goodsStockNum.setVisibility(View.VISIBLE);
            goodsStockNum.setText(R.string.store_shopcart_undercarriage);
        }else if(info.getType() == 1) {
            goodsStockNum.setVisibility(View.VISIBLE);
            goodsStockNum.setText(R.string.store_shopcart_inventory_not);
        }else if(info.getType() == 3) {
            voucherView.setVisibility(View.VISIBLE);
            voucherName.setVisibility(View.VISIBLE);
        }else if(info.getType() == 4) {
            // Type 4 sets no text, so the limit line shows whatever it last held: the layout's
            // text on first use, or the VIP-only text if type 6 came earlier on this instance.
            limit.setVisibility(View.VISIBLE);
        }else if(info.getType() == 5){
            goodsStockNum.setVisibility(View.VISIBLE);
            goodsStockNum.setText(R.string.store_order_fail_not_enough);
        }else if(info.getType() == 6){
            limit.setVisibility(View.VISIBLE);
            limit.setText(R.string.store_order_fail_only_vip);
        }

    }

    /**
     * 创建属性文字描述
     */
    private String createSelectedArgsText(SkuInfo skuInfo) {
        // A null or empty attribute list returns "" through the shared list check.
        if (OrderDisplayUtils.isListEmpty(skuInfo.getAttributes()))
            return "";

        StringBuilder sb = new StringBuilder();
        // Joins attribute values with ", " and then strips the trailing separator, so ["Red",
        // "XL"] gives "Red, XL".
        for (AttributeInfo info : skuInfo.getAttributes()) {
            sb.append(info.getValue());
            sb.append(", ");
        }
        String attrStr = sb.toString();
        if (attrStr.endsWith(", ")) {
            attrStr = attrStr.substring(0, attrStr.length() - 2);
        }
        return attrStr;
    }

}
