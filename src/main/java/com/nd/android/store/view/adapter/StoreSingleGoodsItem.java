/*
 * Displays one goods item in a single-column card: thumbnail, name, price, a rebate tag and one
 * status badge. Every constructor inflates the same layout through initViews, and clicks report
 * the bound goods' id and name through the row listener interface defined by StoreGoodsItemView.
 * Compared with the two-column card it has no remind, voucher, off-shelf, bought or seckill
 * progress parts, and it uses the "_s" badge backgrounds.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.SeckillHelper;
import com.nd.android.store.view.commonView.PriceView;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;
import com.nd.smartcan.content.CsManager;

import java.util.List;

public class StoreSingleGoodsItem extends RelativeLayout {
    private ImageView thumbnailView;
    private TextView nameView;
    private PriceView priceView;
    private TextView favourableView;
    private TextView expView;
    private TextView stateView;

    private GoodsSummaryInfo goodsInfo;
    private StoreGoodsItemView.OnGoodsItemClickListener clickListener;

    public StoreSingleGoodsItem(Context context) {
        super(context);
        initViews();
    }

    public StoreSingleGoodsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StoreSingleGoodsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates into this view and caches the child views. It is public and is called by each
     * constructor, so calling it again would inflate a second copy of the layout.
     */
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.store_single_new_list_commodity_item, this, true);
        thumbnailView = (ImageView) findViewById(R.id.iv_new_store_commodity_image);
        nameView = (TextView) findViewById(R.id.tv_new_store_commodity_name);
        priceView = (PriceView) findViewById(R.id.store_goods_list_price);
        // The price font size is set once here and not changed per bind.
        priceView.setTextSize(R.dimen.fontsize14);
        favourableView = (TextView) findViewById(R.id.tv_goods_detail_favourable);
        expView = (TextView) findViewById(R.id.tv_store_exp);
        stateView = (TextView) findViewById(R.id.tv_new_store_commodity_state);
        bindClickListener();
    }

    private void bindClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing until both a listener and bound goods exist.
                if (StoreSingleGoodsItem.this.clickListener != null && goodsInfo != null) {
                    StoreSingleGoodsItem.this.clickListener.onItemClick(goodsInfo.getId(), goodsInfo.getName());
                }
            }
        });
    }

    public void setListener(StoreGoodsItemView.OnGoodsItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(final GoodsSummaryInfo data) {
        // Null data keeps the previous binding.
        if (data == null) {
            return;
        }
        goodsInfo = data;
        OrderDisplayUtils.displayImage2(getContext(), data.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_320, thumbnailView);

        // During an active seckill, the SKU prices are shown in the seckill mode held by
        // SeckillHelper; otherwise the normal price is shown.
        if(SeckillHelper.isActive(data.getSeckillStartTime(), data.getSeckillEndTime(), data.getIsSeckill())) {
            //活动在进行中
            priceView.setPriceSec(data.getSku(),SeckillHelper.seckillMode);
        } else {
            priceView.setPrice(data.getSku());
        }

        // A null or empty name clears the previous text.
        if (data.getName() != null && data.getName().length() > 0) {
            nameView.setText(data.getName());
        } else {
            nameView.setText("");
        }
        // The discount view is always hidden in this card.
        favourableView.setVisibility(GONE);
        // A rebate tag needs a non-empty type and a non-zero amount; "exp" is formatted as
        // experience, and every other type is formatted as gold.
        if(!TextUtils.isEmpty(data.getRebateType()) && data.getRebateAmount()!=0) {
            expView.setVisibility(VISIBLE);
            if("exp".equals(data.getRebateType())) {
                expView.setText(getContext().getString(R.string.store_plus) + OrderDisplayUtils.formatExperiencePrice(getContext(), data.getRebateAmount()));
            } else {
                expView.setText(getContext().getString(R.string.store_plus) + OrderDisplayUtils.formatGoldPrice(getContext(), data.getRebateAmount()));
            }
        } else {
            expView.setVisibility(GONE);
        }

        // Only one badge is shown, with sold out taking priority over VIP-only and VIP-only over a
        // purchase limit.
        if(isSoldOut(data.getSku())) {
            stateView.setText(R.string.store_detail_sold_out);
            stateView.setBackgroundResource(R.drawable.social_mall_icon_background02_s);
            stateView.setVisibility(View.VISIBLE);
        } else if(isVipOnly(data.getIsVipOnly())) {
            stateView.setText(R.string.store_status_vip_only_in_list);
            stateView.setBackgroundResource(R.drawable.social_mall_icon_background01_s);
            stateView.setVisibility(View.VISIBLE);
        } else if(hasPurchaseLimit(data.getSaleStrategy().getPattern())) {
            stateView.setText(R.string.store_buy_limit);
            stateView.setBackgroundResource(R.drawable.social_mall_icon_background01_s);
            stateView.setVisibility(View.VISIBLE);
        } else {
            stateView.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty SKU list counts as sold out, and so does a list whose inventories are all 0
     * or less; one SKU with inventory 1 makes it available.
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

    private boolean isVipOnly(int isVipOnly) {
        return isVipOnly == 1;
    }

    private boolean hasPurchaseLimit(int buyWay) {
        // Every non-zero pattern counts as a limit.
        return buyWay != 0;
    }
}
