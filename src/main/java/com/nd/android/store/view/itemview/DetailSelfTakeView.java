/*
 * Shows the self-pickup block of an order detail with its title, address, contact name and phone.
 * Both constructors inflate the same layout. setData hides the block first, then shows and fills
 * it only when the info is non-null.
 */
package com.nd.android.store.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.storesdk.bean.order.OrderSelfTakeInfo;

public class DetailSelfTakeView extends LinearLayout {

    public DetailSelfTakeView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.store_detail_self_take, this, true);
    }

    public DetailSelfTakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.store_detail_self_take, this, true);
    }

    public void setData(OrderSelfTakeInfo selfTakeInfo) {

        final View v = findViewById(R.id.self_take_layout);
        // Hidden first, so a null call clears a block shown by an earlier bind.
        v.setVisibility(View.GONE);
        if (null != selfTakeInfo) {
            v.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_take_title)).setText(selfTakeInfo.getTitle());
            ((TextView) findViewById(R.id.txt_take_address)).setText(selfTakeInfo.getAddress());
            ((TextView) findViewById(R.id.txt_take_name)).setText(selfTakeInfo.getUserName());
            ((TextView) findViewById(R.id.txt_take_phone)).setText(String.valueOf(selfTakeInfo.getPhoneNo()));
        }
    }

}
