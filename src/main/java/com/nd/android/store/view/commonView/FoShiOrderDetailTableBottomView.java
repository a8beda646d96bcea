/*
 * Renders a list of order form fields as stacked rows inside an inflated table layout. Every
 * constructor funnels into initView, which inflates the layout, caches the row container and gives
 * the top section a transparent background. setData then builds one FoShiFormListItem per field,
 * fills it from the shared value map and appends it to that container.
 */
package com.nd.android.store.view.commonView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.nd.android.store.R;
import com.nd.android.store.view.itemview.FoShiFormListItem;
import com.nd.android.storesdk.bean.order.OrderFormField;

import java.util.ArrayList;
import java.util.Map;

public class FoShiOrderDetailTableBottomView extends RelativeLayout {
    private Context mContext;
    private LinearLayout mTableItemContainer;
    public FoShiOrderDetailTableBottomView(Context context) {
        this(context, null);

    }

    public FoShiOrderDetailTableBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoShiOrderDetailTableBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    private void initView(){
        LayoutInflater.from(mContext).inflate(R.layout.foshi_detail_table_view, this, true);
        mTableItemContainer = ((LinearLayout) findViewById(R.id.ll_foshi_detail_order_info_container));
        ((LinearLayout) findViewById(R.id.ll_foshi_detail_table_top_view)).setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
    }
    
    /**
     * Rows are appended to whatever the container already holds, so a second call adds to the
     * earlier rows. For a list of three fields, items 0 and 1 keep their divider and item 2, the
     * last one, has it set to GONE.
     */
    public void setData(ArrayList<OrderFormField> mFormList,  Map<String, Object> valueMap){
        for (int i = 0; i < mFormList.size(); i++) {
            FoShiFormListItem mFormListItem = new FoShiFormListItem(mContext);
            mFormListItem.setDataWithValue(mFormList.get(i), valueMap);
            if (i == mFormList.size() -1 ){
                mFormListItem.setItemDividerShow(View.GONE);
            }
            mTableItemContainer.addView(mFormListItem);
        }
    }
}
