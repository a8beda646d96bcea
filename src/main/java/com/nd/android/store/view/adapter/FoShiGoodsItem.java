/*
 * Displays one goods card with a rounded thumbnail, a price and a name, and reports clicks on the
 * whole card with the goods id and name. setData stores the goods so that the click handler, which
 * was installed once at construction, always reads the most recently bound item.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.view.commonView.PriceView;
import com.nd.android.storesdk.bean.goods.GoodsSummaryInfo;
import com.nd.smartcan.content.CsManager;

public class FoShiGoodsItem extends RelativeLayout {
    private Context context;
    private ImageView thumbnailView;
    private TextView stateView;
    private TextView nameView;
    private PriceView priceView;
    private TextView favourableView;
    private TextView expView;
    private GoodsSummaryInfo goodsInfo;
    private OnGoodsClickListener clickListener;

    public FoShiGoodsItem(Context context) {
        // All constructors chain down to the three-argument one, which does the inflation and view
        // lookup; the extra context assignments here repeat what it already set.
        this(context, null);
        this.context = context;
    }

    public FoShiGoodsItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public FoShiGoodsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attachToRoot is true, so the layout's views become children of this card and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.foshi_new_list_commodity_item, this, true);
        thumbnailView = (ImageView) findViewById(R.id.iv_new_store_commodity_image);
        stateView = (TextView) findViewById(R.id.tv_new_store_commodity_state);
        nameView = (TextView) findViewById(R.id.tv_new_store_commodity_name);
        priceView = (PriceView) findViewById(R.id.store_goods_list_price);
        favourableView = (TextView) findViewById(R.id.tv_goods_detail_favourable);
        expView = (TextView) findViewById(R.id.tv_store_exp);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before any setData, or with no listener set, do nothing.
                if (clickListener != null && goodsInfo != null) {
                    clickListener.onGoodsClick(goodsInfo.getId(), goodsInfo.getName());
                }
            }
        });
    }

    public void setData(GoodsSummaryInfo data) {
        // A null goods leaves the previous binding and display unchanged.
        if (data == null) {
            return;
        }
        goodsInfo = data;
        // The thumbnail is requested at the 320 size and drawn with rounded corners using a radius
        // value of 5.
        OrderDisplayUtils.displayRoundedImage(context, data.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_320, thumbnailView,5);
        priceView.setPrice(data.getSku());
        // A null or empty name clears the previous text.
        if (data.getName() != null && data.getName().length() > 0) {
            nameView.setText(data.getName());
        } else {
            nameView.setText("");
        }
    }

    public void setClickListener(OnGoodsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The second argument receives the goods name.
     */
    public interface OnGoodsClickListener {
        void onGoodsClick(String id, String goodsTypeName);
    }
}
