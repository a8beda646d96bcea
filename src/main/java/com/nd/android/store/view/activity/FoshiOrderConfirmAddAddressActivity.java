/*
 * Lets the user enter a delivery address while confirming an order, and returns it to the calling
 * screen. The area comes from SelectAddressActivity, and the detail text is typed into an edit
 * field. Both are kept in one shared ReceiptAddressInfo. The confirm menu item checks the input
 * and sends that object back as the result. The calling screen reads it together with the list
 * position and address type that it passed in when it started this screen. The extra keys
 * "KEY_ADDRESS_INFO", "order_form_field_position" and ADDRESS_TYPE are shared by startForResult,
 * iniData and successAndFinish.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.nd.android.store.R;
import com.nd.android.store.util.StoreActivityHelper;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.storesdk.bean.address.DistrictInfo;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;

/**
 * 功能：订单确认 添加地址
 */

public class FoshiOrderConfirmAddAddressActivity extends NewStoreBaseActivity {

	public static final String ADDRESS_TYPE = "address_type";
	/**
	 * Request code used to start the area picker; onActivityResult only reacts to results that
	 * carry it.
	 */
	private static final int SELECT_ADDRESS_CODE = 10;

	// 获取当前列表Item的位置
	private int itemPosition = -1;
	private EditText mEtAddress;
	private ReceiptAddressInfo mAddressInfo;
	private TextView mTvArea;
	private String mAddressType;

	/**
	 * The position and type passed here come back unchanged in the result, so the caller can tell
	 * which form field the address belongs to. A non-null receiptAddressInfo fills in the screen
	 * before the user edits it.
	 */
	public static void startForResult(Activity activity, int requestCode, int itemPosition, String
			type, ReceiptAddressInfo receiptAddressInfo) {
		Intent intent = new Intent(activity, FoshiOrderConfirmAddAddressActivity.class);
		intent.putExtra("order_form_field_position", itemPosition);
		intent.putExtra("KEY_ADDRESS_INFO", receiptAddressInfo);
		intent.putExtra(ADDRESS_TYPE, type);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foshi_activity_order_confirm_add_address);
		// iniView must run first, because iniData writes into mTvArea and mEtAddress, which only
		// exist once the views are bound.
		iniView();
		iniData();
	}

	private void iniView() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(R.string.store_deliver_address_title_add);

		mEtAddress = (EditText) findViewById(R.id.et_receier_detail_address);
		mTvArea = (TextView) findViewById(R.id.tv_add_address_choose);
		findViewById(R.id.ll_add_address_choose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTracker.getInstance().trackEvent(FoshiOrderConfirmAddAddressActivity.this,
						"social_shop_areaSelect_view");
				showSelectAreaDlg();
			}
		});
	}

	private void iniData() {
		// A missing extra gives a fresh, empty ReceiptAddressInfo, so the later getters and
		// setters never run on null.
		mAddressInfo = (ReceiptAddressInfo) getIntent().getSerializableExtra("KEY_ADDRESS_INFO");
		if (mAddressInfo == null) {
			mAddressInfo = new ReceiptAddressInfo();
		}
		setAreaEditText(mAddressInfo.getCountryName(), mAddressInfo.getProvinceName(), mAddressInfo
				.getCityName(), mAddressInfo.getCountyName());
		if (!TextUtils.isEmpty(mAddressInfo.getAddress())) {
			mEtAddress.setText(mAddressInfo.getAddress());
			// Puts the cursor at the end of the filled-in detail address.
			mEtAddress.setSelection(mAddressInfo.getAddress().length());
		}
		// Defaults to -1 when the caller sent no position. mAddressType stays null without the
		// extra, and the result then carries null for the type.
		itemPosition = getIntent().getIntExtra("order_form_field_position", -1);
		if (getIntent().hasExtra(ADDRESS_TYPE)) {
			mAddressType = getIntent().getStringExtra(ADDRESS_TYPE);
		}
	}

	/**
	 * Fails on the area only when all four names are empty, so any one selected level is enough.
	 * The detail address must still have at least 5 characters after trimming: "  abcd " trims to
	 * "abcd", length 4, and is rejected with the input hint.
	 */
	private boolean checkAvailable() {
		if (TextUtils.isEmpty(mAddressInfo.getCountryName())
				&& TextUtils.isEmpty(mAddressInfo.getProvinceName())
				&& TextUtils.isEmpty(mAddressInfo.getCityName())
				&& TextUtils.isEmpty(mAddressInfo.getCountyName())) {
			ToastUtil2.showResId(R.string.store_mall_please_set_address);
			return false;
		}
		if (TextUtils.isEmpty(mEtAddress.getText().toString().trim())
				|| mEtAddress.getText().toString().trim().length() < 5) {
			ToastUtil2.showResId(R.string.store_deliver_address_input_hint);
			return false;
		}
		return true;
	}

	private void showSelectAreaDlg() {
		SelectAddressActivity.startForResult(this, SELECT_ADDRESS_CODE);
	}

	/**
	 * Empty or null names become "" and the four parts are always joined with single spaces. For
	 * example, country "A", no province, city "C" and county "D" show as "A  C D", and an empty
	 * address shows as three spaces.
	 */
	private void setAreaEditText(String country, String province, String city, String county) {
		if (TextUtils.isEmpty(country)) {
			country = "";
		}
		if (TextUtils.isEmpty(province)) {
			province = "";
		}
		if (TextUtils.isEmpty(city)) {
			city = "";
		}
		if (TextUtils.isEmpty(county)) {
			county = "";
		}
		mTvArea.setText(country + " " + province + " " + city + " " + county);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores a cancelled picker or a result with no data, so the address selected earlier is
		// kept.
		if (requestCode == SELECT_ADDRESS_CODE && resultCode == RESULT_OK && data != null) {
			DistrictInfo country = (DistrictInfo) data.getSerializableExtra("SELECT_COUNTRY");
			DistrictInfo province = (DistrictInfo) data.getSerializableExtra("SELECT_PROVINCE");
			DistrictInfo city = (DistrictInfo) data.getSerializableExtra("SELECT_CITY");
			DistrictInfo county = (DistrictInfo) data.getSerializableExtra("SELECT_COUNTY");
			// 每次选择后重置
			mAddressInfo.setCountryName("");
			mAddressInfo.setProvinceName("");
			mAddressInfo.setCityName("");
			mAddressInfo.setCountyName("");
			// Codes are reset to the values a new ReceiptAddressInfo holds, not to "". Together
			// with the cleared names, this stops a level that is missing from the new selection
			// from keeping the old value. For example, a new selection without a county drops the
			// county picked before.
			ReceiptAddressInfo emptyInfo = new ReceiptAddressInfo();
			mAddressInfo.setCountryCode(emptyInfo.getCountryCode());
			mAddressInfo.setProvinceCode(emptyInfo.getProvinceCode());
			mAddressInfo.setCityCode(emptyInfo.getCityCode());
			mAddressInfo.setCountyCode(emptyInfo.getCountyCode());
			if (country != null) {
				mAddressInfo.setCountryCode(country.getId());
				mAddressInfo.setCountryName(country.getName());
			}
			if (province != null) {
				mAddressInfo.setProvinceCode(province.getId());
				mAddressInfo.setProvinceName(province.getName());
			}
			if (city != null) {
				mAddressInfo.setCityCode(city.getId());
				mAddressInfo.setCityName(city.getName());
			}
			if (county != null) {
				mAddressInfo.setCountyCode(county.getId());
				mAddressInfo.setCountyName(county.getName());
			}
			// Shows the labels from the updated info, so the text always matches what will be
			// returned.
			setAreaEditText(mAddressInfo.getCountryName(), mAddressInfo.getProvinceName(),
					mAddressInfo.getCityName(), mAddressInfo.getCountyName());
		}
	}

	private void addAddress() {
		if (!checkAvailable()) {
			return;
		}
		ReceiptAddressInfo addressInfo = mAddressInfo;
		if (addressInfo == null) {
			addressInfo = new ReceiptAddressInfo();
		}
		// Stores the untrimmed text, even though checkAvailable measured the trimmed length.
		addressInfo.setAddress(mEtAddress.getText().toString());
		successAndFinish(addressInfo);
	}

	/**
	 * Uses the same extra keys as startForResult, so the caller reads the result with the keys it
	 * used to send.
	 */
	private void successAndFinish(ReceiptAddressInfo addressInfo) {
		Intent intent = new Intent();
		intent.putExtra("KEY_ADDRESS_INFO", addressInfo);
		intent.putExtra("order_form_field_position", itemPosition);
		intent.putExtra(ADDRESS_TYPE, mAddressType);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Finishes without calling setResult, so the caller gets RESULT_CANCELED and no address.
		finish();
		return super.onSupportNavigateUp();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate menu to add items to action bar if it is present.
		getMenuInflater().inflate(R.menu.foshi_confirm_add_address, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.foshi_menu_add_address) {
			// The keyboard is hidden even when validation fails and the screen stays open.
			addAddress();
			StoreActivityHelper.hideKeyboard(this, mEtAddress);
			return true;
		}
		// Returns false for other items, so the toolbar's up button is handled by
		// onSupportNavigateUp.
		return false;
	}

	@Override
	protected void onDestroy() {
		// Drops the reference after the screen ends; no handler uses the address after this point.
		mAddressInfo = null;
		super.onDestroy();
	}
}
