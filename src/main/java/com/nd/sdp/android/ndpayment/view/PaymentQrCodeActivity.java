/*
 * Shows a QR code that lets someone else pay an order, with the payer's avatar, the price and the
 * item name. The order id and source component id are read from saved state or intent extras, and
 * saved again when the activity may be recreated. loadQrCode starts three separate jobs: loading
 * the avatar, encoding the QR bitmap through an app-factory event, and fetching the order detail.
 * When the detail arrives, it sets the amount and then triggers a currency lookup that adds a
 * prefix or unit to that amount text. The lookup has to run after the amount is set, which is why
 * it is chained from showOrderDetail.
 */
package com.nd.sdp.android.ndpayment.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.ndpayment.R;
import com.nd.sdp.android.ndpayment.api.PaymentApi;
import com.nd.sdp.android.ndpayment.entity.PaymentOrderDetail;
import com.nd.sdp.android.ndpayment.util.ToastUtil2;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 支付二维码执行页模块
 *
 */
public class PaymentQrCodeActivity extends BaseActivity {
	private TextView priceView;
	private TextView commodityNameView;
	private ImageView qrCodeView;
	private ImageView avatarView;

	private String orderId;
	private String srcCmpId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_qrcode_activity);

		//set title
		setHeaderTitle(R.string.module_ndpayment_qrcode_title);

		//setup back button
		setupBackButton();

		//find each view
		avatarView = (ImageView) findView(R.id.payment_qrcode_avatar);
		priceView = (TextView) findView(R.id.payment_qr_code_price);
		commodityNameView = (TextView) findView(R.id.payment_qr_code_commodity_name);
		qrCodeView = (ImageView) findView(R.id.qrcode);

		//get order_id from bundle
		if(savedInstanceState != null) {
			// Saved state is preferred over the intent, so the ids survive recreation. If both are
			// null, the fields stay null.
			restoreState(savedInstanceState);
		} else {
			Bundle bundle = getIntent().getExtras();
			restoreState(bundle);
		}

		loadQrCode();

		setTitle(null);
	}

	private void restoreState(Bundle bundle) {
		if(bundle == null) return;

		// A missing key or a null value gives "" instead of null.
		orderId = bundle.getString("order_id", "");
		srcCmpId = bundle.getString("src_cmp_id", "");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString("order_id", orderId);
		outState.putString("src_cmp_id", srcCmpId);
	}

	private void loadQrCode() {
		//load user's avatar
		NDAvatarLoader.with(this)
			.uid(UCManager.getInstance().getCurrentUserId())
			.noCircle()
			.into(avatarView);

		//generate qr bitmap
		StarCommandHelper.doCommand(new StarRequest() {
			@Override
			public Object execute() throws Exception {
				return generateQrBitmap();
			}
			
			public Bitmap generateQrBitmap() throws Exception {
				MapScriptable<String, Object> param = new MapScriptable<String, Object>();
				// Both ids are placed in the encoded payment URL as query parameters. An id that
				// was never restored is concatenated as the text "null".
				param.put("content", "http://im.payment.example/s/payment/?order_id=" + orderId + "&src_cmp_id=" + srcCmpId);
				// The encoder may answer several times. The first non-null answer whose "image"
				// entry is a Bitmap wins. For example, answers [null, {image:"x"}, {image:bmp}]
				// yield bmp.
				MapScriptable<String, Object>[] answer = AppFactory.instance().triggerEventSync(PaymentQrCodeActivity.this, "qrcode_encode", param);

				if(answer == null || answer.length <= 0) return null;

				for(MapScriptable<String, Object> item : answer) {
					if(item == null) continue;

					if(item.get("image") instanceof Bitmap) {
						return (Bitmap) item.get("image");
					}
				}

				return null;
			}
		}, new StarCallBack() {
			@Override
			public void onSuccess(Object result) {
				// The result is null when no answer carried a bitmap. In that case showQrBitmap
				// leaves the view unchanged.
				showQrBitmap((Bitmap)result);
			}

			public void showQrBitmap(Bitmap bmp) {
				if(bmp != null) {
					qrCodeView.setImageBitmap(bmp);
				}
			}
		});

		//get order detail from server
		PaymentApi.getOrderDetail(orderId, new WalletPaymentHttpCallback(){
			@Override
			public void onHttpSuccess(Object result) {
				showOrderDetail((PaymentOrderDetail)result);
			}

			public void showOrderDetail(PaymentOrderDetail result) {
				// Only the general section is displayed. Without it, the price and name stay blank
				// and no currency lookup happens.
				if(result.getGeneral() != null) {
					priceView.setText(result.getGeneral().getAmount());
					commodityNameView.setText(result.getGeneral().getSubject());

					applyCurrency(result.getGeneral().getCurrency());
				}	
			}

			@Override
			public void onHttpFail(Exception e) {
				// A failed detail request logs the error and shows a toast, and the page stays
				// without price or name.
				e.printStackTrace();
				ToastUtil2.showErrorToast(PaymentQrCodeActivity.this, e);
			}
		});
	}

	private void applyCurrency(String currency) {
		if(TextUtils.isEmpty(currency)) return;
		// The currency list is fetched on every call. An empty currency code skips the lookup and
		// leaves the plain amount.
		PaymentApi.queryCurrencies("", "", new WalletPaymentHttpCallback(){
			@Override
			public void onHttpSuccess(Object result) {
				parseCurrencies((String)result);
			}

			public void parseCurrencies(String jsonStr) {
				try {
					JSONObject jsonResult = new JSONObject(jsonStr);
					JSONArray currencies = jsonResult.getJSONArray("currencies");
					int length = currencies.length();
					for(int i = 0; i < length; i ++) {
						JSONObject item = currencies.getJSONObject(i);
						// Every entry whose code matches is applied to the current text. A prefix
						// "$" turns "10.00" into "$10.00". With an empty prefix and unit "USD",
						// the text becomes "10.00 USD".
						if(currency.equals(item.optString("code"))) {
							if(TextUtils.isEmpty(item.optString("prefix"))) {
								priceView.setText(priceView.getText().toString() + " " + item.optString("unit"));
							} else {
								priceView.setText(item.optString("prefix") + priceView.getText().toString());
							}
						}
					}
				} catch (JSONException e) {
					// Malformed JSON, or JSON without a "currencies" array, stops the decoration
					// partway and leaves the text as it is at that point.
					e.printStackTrace();
				}
			}

			@Override
			public void onHttpFail(Exception e) {
				e.printStackTrace();
			}
		});
	}
}
