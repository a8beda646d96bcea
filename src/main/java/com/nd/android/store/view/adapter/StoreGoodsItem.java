/*
 * Renders one goods card in the store list from a GoodsSummaryInfo: thumbnail, name, price, status
 * badge and several optional tags, with most of them explicitly shown or hidden on every bind so a
 * reused view carries nothing from the previous goods. setData chooses between a seckill layout,
 * with an original price and a sales progress bar that may be fetched asynchronously, and a normal
 * layout with an optional VIP discount. The bound goods is kept in goodsInfo, which both the click
 * handler and the late progress callback read. Clicks report the goods id and name to the listener
 * set through setListener.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.util.NumberFormatUtil;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.SeckillHelper;
import com.nd.android.store.view.commonView.PriceView;
import com.nd.android.store.view.widget.SeckillProgressBar;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;
import com.nd.android.storesdk.bean.secondkill.SeckillGoodsLeft;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.content.CsManager;

import java.util.List;

public class StoreGoodsItem extends RelativeLayout {
    private Context context;
    private ImageView thumbnailView;
    private TextView stateView;
    private TextView nameView;
    private PriceView priceView;
    private PriceView originPriceView;
    private TextView favourableView;
    private TextView expView;
    private TextView voucherView;
    private TextView offShelfView;
    private TextView buyFlagView;
    private TextView remindSaleView;
    private ImageView iv_second_kill_tip;
    private SeckillProgressBar iv_second_kill_progress_bar;

    /**
     * The goods currently bound to this view; null until the first setData with non-null data.
     */
    private GoodsSummaryInfo goodsInfo;
    private OnGoodsClickListener clickListener;

    public StoreGoodsItem(Context context) {
        this(context,null);
    }

    public StoreGoodsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.store_new_list_commodity_item, this, true);
        thumbnailView = (ImageView) findViewById(R.id.iv_new_store_commodity_image);
        stateView = (TextView) findViewById(R.id.tv_new_store_commodity_state);
        remindSaleView = (TextView) findViewById(R.id.tv_remind_sale_tip);
        nameView = (TextView) findViewById(R.id.tv_new_store_commodity_name);
        priceView = (PriceView) findViewById(R.id.store_goods_list_price);
        originPriceView = (PriceView) findViewById(R.id.store_goods_list_origin_price);
        favourableView = (TextView) findViewById(R.id.tv_goods_detail_favourable);
        expView = (TextView) findViewById(R.id.tv_store_exp);
        voucherView = (TextView) findViewById(R.id.tv_store_voucher_tag);
        offShelfView = (TextView) findViewById(R.id.tv_new_store_offShelfTime);
        buyFlagView = (TextView) findViewById(R.id.tv_goods_buy_flag);
        iv_second_kill_tip = (ImageView) findViewById(R.id.iv_second_kill_tip);
        iv_second_kill_progress_bar = (SeckillProgressBar) findViewById(R.id.iv_second_kill_progress_bar);
        bindClickListener();
    }

    private void bindClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens without a listener or before goods are bound; the listener is
                // read at click time, so it may be set after binding.
                if (StoreGoodsItem.this.clickListener != null) {
                    if(goodsInfo != null) {
                        StoreGoodsItem.this.clickListener.onGoodsClick(goodsInfo.getId(), goodsInfo.getName());
                    }
                }
            }
        });
    }

    public void setListener(OnGoodsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(final GoodsSummaryInfo data) {
    // Null data leaves the previous display untouched.
    if (data == null) {
        return;
    }
    // The remind tip and the seckill badges are hidden first, so later branches only need to turn
    // them on.
    resetOptionalViews();
        // The remind-sale tip needs both the flag value 1 and a shelf time still ahead of the
        // server clock.
        if(data.getIsRemindSale() == 1
                && data.getShelfTime() > OrderDisplayUtils.getServerTime()){
            remindSaleView.setVisibility(View.VISIBLE);
        }

        // While a seckill is active the card shows the seckill badge, the progress bar and the
        // seckill price over the original price, and it hides the VIP discount.
        if(SeckillHelper.isActive(data.getSeckillStartTime(), data.getSeckillEndTime(), data.getIsSeckill())) {
            iv_second_kill_tip.setVisibility(View.VISIBLE);
            bindSeckillProgress(data);
            updateOriginPrice(data);
            favourableView.setVisibility(View.GONE);
        } else {
            // Only a positive VIP discount is shown, formatted as an integer into the discount
            // string resource.
            if (data.getVipDiscount()>0) {
                favourableView.setVisibility(View.VISIBLE);
                favourableView.setText(String.format(getContext().getString(R.string.store_vip_discount_formater), NumberFormatUtil.formatInteger(data.getVipDiscount())));
            }else{
                favourableView.setVisibility(View.GONE);
            }
            originPriceView.setVisibility(View.GONE);
            priceView.setPrice(data.getSku());
        }


    // Assigned before the asynchronous progress callback can run, so that callback's identity
    // check compares against this binding.
    goodsInfo = data;
    OrderDisplayUtils.displayImage2(context, data.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_320, thumbnailView);

        // Only one status badge is shown, in priority order: sold out, then VIP-only, then
        // purchase limit.
        if(isSoldOut(data.getSku())) {
            stateView.setText(R.string.store_detail_sold_out);
            stateView.setBackgroundResource(R.drawable.social_mall_icon_background02);
            stateView.setVisibility(View.VISIBLE);
        } else if(isVipOnly(data.getIsVipOnly())) {
            stateView.setText(R.string.store_status_vip_only_in_list);
            stateView.setBackgroundResource(R.drawable.social_mall_icon_background01);
            stateView.setVisibility(View.VISIBLE);
        } else if(hasPurchaseLimit(data.getSaleStrategy().getPattern())) {
            stateView.setText(R.string.store_buy_limit);
            stateView.setBackgroundResource(R.drawable.social_mall_icon_background01);
            stateView.setVisibility(View.VISIBLE);
        } else {
            stateView.setVisibility(View.GONE);
        }
        if(isOffShelfSoon(data)) {
            offShelfView.setText(R.string.store_goods_item_offShelf);
            offShelfView.setBackgroundResource(R.drawable.social_mall_icon_background03);
            offShelfView.setVisibility(View.VISIBLE);
        } else {
            offShelfView.setVisibility(View.GONE);
        }
        if (data.getName() != null && data.getName().length() > 0) {
            nameView.setText(data.getName());
        } else {
            nameView.setText("");
        }
        // A rebate tag needs a non-empty type and a non-zero amount; type "exp" is formatted as
        // experience, and any other type is formatted as gold.
        if(!TextUtils.isEmpty(data.getRebateType()) && data.getRebateAmount()!=0) {
            expView.setVisibility(View.VISIBLE);
            if("exp".equals(data.getRebateType())) {
                expView.setText(getContext().getString(R.string.store_plus) + OrderDisplayUtils.formatExperiencePrice(getContext(), data.getRebateAmount()));
            }else{
                expView.setText(getContext().getString(R.string.store_plus) + OrderDisplayUtils.formatGoldPrice(getContext(), data.getRebateAmount()));
            }
        } else {
            expView.setVisibility(View.GONE);
        }
        // The voucher tag appears only for a positive ticket pack id whose item type, looked up in
        // BackpackSystemData, exists and has a non-empty title.
        if (data.getTicketPackId() > 0) {
            ItemType item = BackpackSystemData.INSTANCE.getItemType(data.getTicketPackId());
            if (item != null && !TextUtils.isEmpty(item.getTitle())) {
                voucherView.setVisibility(View.VISIBLE);
                voucherView.setText(getResources().getString(R.string.store_voucher_name, item.getTitle()));
            } else {
                voucherView.setVisibility(View.GONE);
            }
        } else {
            voucherView.setVisibility(View.GONE);
        }

        // Status value 1 marks goods the user has already bought.
        if(data.getUserBoughtStatus() == 1) {
            buyFlagView.setVisibility(View.VISIBLE);
        } else {
            buyFlagView.setVisibility(View.GONE);
        }
    }

    private void resetOptionalViews() {
        remindSaleView.setVisibility(View.GONE);
        iv_second_kill_tip.setVisibility(View.GONE);
        iv_second_kill_progress_bar.setVisibility(View.GONE);
    }

    private void updateOriginPrice(GoodsSummaryInfo data) {
        // The original price view takes the SKU list in its original-price form, while the main
        // price view switches to the seckill price.
        originPriceView.setPriceOrg(data.getSku());
        originPriceView.setVisibility(View.VISIBLE);
        priceView.setPriceSec(data.getSku(), SeckillHelper.seckillMode);
        originPriceView.setTextSize(R.dimen.fontsize6);
        originPriceView.setTextColorAll(R.color.store_arg_dialog_can_buy);
        originPriceView.setTvFlag();
    }

    private void bindSeckillProgress(final GoodsSummaryInfo data) {
        // The bar appears only when the goods has the progress flag value 1; otherwise it stays
        // hidden from resetOptionalViews.
        if( data.getIsSeckillProgress() == 1){
            iv_second_kill_progress_bar.setVisibility(View.VISIBLE);
            SeckillGoodsLeft seckillGoodsLeft = data.getSeckillGoodsLeft();
            if(seckillGoodsLeft!= null){
                float progress = calculateProgress(seckillGoodsLeft);
                iv_second_kill_progress_bar.setProgress(progress,seckillGoodsLeft);
            }else{
                // With no cached remaining count, it is loaded asynchronously with the hosting
                // activity as the callback context.
                SeckillHelper.loadSeckillGoodsLeft(data.getId(), new ActivityCallback2<SeckillGoodsLeft>(StyleUtils.contextWrapperToActivity(context)) {
                    @Override
                    public void handleSuccess(SeckillGoodsLeft seckillGoodsLeft) {
                        // Compared by reference: if this view was rebound to other goods before
                        // the response arrived, the bar is left alone so it does not show another
                        // item's progress.
                        if (goodsInfo == data) {
                            float progress = calculateProgress(seckillGoodsLeft);
                            iv_second_kill_progress_bar.setProgress(progress, seckillGoodsLeft);
                        }
                        // The result is cached on the goods even when the view has moved on, so
                        // the next bind of this goods uses it without another request.
                        data.setSeckillGoodsLeft(seckillGoodsLeft);
                    }

                    @Override
                    public void handleFailure(Exception e) {
                        // On failure the error is only logged; the bar stays visible without a new
                        // progress value.
                        Log.e("StoreGoodsItem", String.valueOf(e.getMessage()));
                    }
                });
            }

        }
    }

    /**
     * Percent sold, computed as sold / (inventory + sold) * 100; for example inventory 30 and sold
     * 10 give 10 / 40 * 100 = 25. A total of zero or less returns 100.
     */
    private float calculateProgress(SeckillGoodsLeft seckillGoodsLeft) {
        float totalNum = seckillGoodsLeft.getInventory() + seckillGoodsLeft.getSalevolume();
        float salevolume = seckillGoodsLeft.getSalevolume();
        float calc;
        if(totalNum <= 0){
            calc = 100;
        }else{
            calc =(salevolume / totalNum) * 100;
        }
        return calc;
    }

    /**
     * 判定商品是否卖光：sku 列表为空，或全部 sku 都没有库存
     */
    private boolean isSoldOut(List<SkuInfo> skus) {
        if(skus == null || skus.size() == 0) {
            return true;
        }

        for(SkuInfo sk : skus) {
            if(sk.getInventory() > 0) {
                return false;
            }
        }
        return true;
    }

    private boolean isOffShelfSoon(GoodsSummaryInfo goods) {
        // Goods with status 0 never get the off-shelf tag.
        if(goods.getStatus() == 0) {
            return false;
        }
        long now = OrderDisplayUtils.getServerTime();
        // 三天（毫秒）
        return goods.getOffShelfTime() - now < 259200000L;
    }

    private boolean isVipOnly(int isVipOnly) {
        return isVipOnly == 1;
    }

    private boolean hasPurchaseLimit(int buyWay) {
        // Any non-zero sale pattern counts as a purchase limit.
        return buyWay != 0;
    }

    public interface OnGoodsClickListener {
        void onGoodsClick(String id, String goodsTypeName);
    }
}
