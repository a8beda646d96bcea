/*
 * Shows a pay-channel picker in a BaseDialog popup, with the selector view above a cancel button.
 * show stores the order id and price, passes the channel and price to the selector and opens the
 * popup; a channel change from the selector is forwarded with the order id to PayChannelListener
 * and closes the popup.
 */
package com.nd.android.store.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.nd.android.store.R;
import com.nd.sdp.android.paychannelview.out.PayChannelChangeListener;
import com.nd.sdp.android.paychannelview.out.PayChannelHelper;
import com.nd.sdp.android.paychannelview.out.PayChannelSelector;

import java.util.HashMap;
import java.util.Map;

public class PayChannelDialog extends BaseDialog implements View.OnClickListener, PayChannelChangeListener {

	private PayChannelSelector selector;
	private Button cancelButton;

	private PayChannelListener listener;
	private String paymentChannel;

	private String orderId;
	private int priceNdCoin;

	public PayChannelDialog(Activity activity, PayChannelListener listener) {
		super(activity);
		this.listener = listener;
		initViews();
	}

	private void initViews() {
		cancelButton = (Button) container.findViewById(R.id.cancel_btn);
		cancelButton.setOnClickListener(this);
		selector = PayChannelHelper.createSelector(activity, 1);
		selector.setPayChannelChangeListener(this);
		// Inserted at index 0 so the selector sits ahead of the cancel button already in the
		// layout.
		container.addView(selector.getView(), 0);
	}

	public void setChannelParam(String paymentChannel) {
		this.paymentChannel = paymentChannel;
		Map<String, String> param = new HashMap<String, String>();
		// Parameters for the selector: a fixed source component id plus the current channel.
		param.put("source_component_id", "com.nd.social.socialshop");
		param.put("payment_channel", paymentChannel);
		selector.setPayChannelParam(param);
	}

	public void show(String orderId, String paymentChannel, int priceNdCoin) {
		this.orderId = orderId;
		this.paymentChannel = paymentChannel;
		this.priceNdCoin = priceNdCoin;

		setChannelParam(paymentChannel);
		selector.setPriceNdCoin(priceNdCoin);

		show();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.store_layout_paychannel_dialog;
	}

	@Override
	public void onPayChannelChange(String paymentChannel) {
		// The listener may be null; the popup closes either way.
		if (listener != null) {
			listener.onPayChannelChange(orderId, paymentChannel);
		}
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		if (v == cancelButton) {
			// Cancel only closes the popup; no listener call is made.
			popupWindow.dismiss();
		}
	}

	public interface PayChannelListener {
		public void onPayChannelChange(String orderId, String paymentChannel);
	}

}
