/*
 * A vertical-layout view that inflates the receiver layout into itself and shows a delivery's
 * consignee, mobile number and address. setData hides the whole section when given null.
 */
package com.nd.android.store.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.util.DensityUtils;
import com.nd.android.storesdk.bean.delivery.DeliveryDetail;

/**
 * 收件人信息view
 */
public class ReceiverView extends LinearLayout {

    public ReceiverView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.store_receiver_view, this, true);
    }

    public ReceiverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.store_receiver_view, this, true);
    }

    public void setData(DeliveryDetail deliveryDetail) {

        // The section is hidden first, so a null detail hides it even after an earlier call showed
        // it.
        findViewById(R.id.receiver_layout).setVisibility(View.GONE);

        if (deliveryDetail != null) {
            findViewById(R.id.receiver_layout).setVisibility(View.VISIBLE);
            TextView mTvReceiver = (TextView) findViewById(R.id.txt_receiver);
            // Caps the name width at half the screen minus 10 dp. On a 1080 px screen at density 3
            // that is 540 − 30 = 510 px, which leaves room for the phone number.
            mTvReceiver.setMaxWidth(DensityUtils.getScreenWidth(getContext()) / 2 - DensityUtils.dipToPx(getContext(), 10.0F));

            mTvReceiver.setText(deliveryDetail.getConsignee());
            ((TextView) findViewById(R.id.txt_tel)).setText(deliveryDetail.getMobile());
            ((TextView) findViewById(R.id.txt_address)).setText(deliveryDetail.getAddress());
        }
    }
}
