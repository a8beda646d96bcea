/*
 * Shows the front side of a memorial tablet order before it is confirmed. Order data arrives
 * through intent extras and fills an image, a title and the name, kin and address labels. onCreate
 * runs initView, initData and refreshView in that order, because refreshView needs both the bound
 * views and the intent data. The "next" menu action sends the same extras on to TabletBackActivity
 * for a result. A RESULT_OK from that screen is passed back, and this screen closes.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.store.R;
import com.nd.android.store.util.DensityUtils;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.goods.FoShiDetailInfo;
import com.nd.android.storesdk.bean.order.OrderFormField;
import com.nd.android.storesdk.bean.order.OrderFormInfo;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.HashMap;
import java.util.List;

public class TabletPositveActivity extends NewStoreBaseActivity {

	/**
	 * Request code given to startActivityForResult for TabletBackActivity; onActivityResult reacts
	 * only to results that carry this same value.
	 */
	private final int RequestCode = 10;

	private ImageView tabletPositiveIV;
	private TextView tabletYangShang1, tabletYangShang2, tabletDeadth1, tabletDeadth2, tabletAddress1, tabletAddress2;

	private FoShiDetailInfo mProductInfo;

	private SkuInfo mSelectedSkuInfo;
	private OrderFormInfo mOrderFormInfo;
	private ReceiptAddressInfo packedAddress;

	private String mAddressId;
	private boolean mIsVip;
	private String mCurrencyType;
	private String tagId;

	/**
	 * Used only for the remote image; every callback except completion does nothing.
	 */
	private ImageLoadingListener mImageLoadingListener = new ImageLoadingListener() {
		
		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}
		
		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		}
		
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// After a successful load the view is set to fill its parent, the same size
			// refreshView uses for the local fallback drawable.
			if (view != null) {
				LayoutParams params = view.getLayoutParams();
				params.width = LayoutParams.MATCH_PARENT;
				params.height = LayoutParams.MATCH_PARENT;
			}
		}
		
		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}

        @Override
        public void onLoadingProgress(long current, long total) {
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foshi_activity_tablet_positive);
		
		initView();
		initData();
		refreshView();
	}
	
	private void initView(){
		tabletPositiveIV = (ImageView) findViewById(R.id.iv_foshi_tablet_positive);
		tabletYangShang1 = (TextView) findViewById(R.id.tv_foshi_tablet_yangshang1);
		tabletYangShang2 = (TextView) findViewById(R.id.tv_foshi_tablet_yangshang2);
		tabletDeadth1 = (TextView) findViewById(R.id.tv_foshi_tablet_name1);
		tabletDeadth2 = (TextView) findViewById(R.id.tv_foshi_tablet_name2);
		tabletAddress1 = (TextView) findViewById(R.id.tv_foshi_tablet_address1);
		tabletAddress2 = (TextView) findViewById(R.id.tv_foshi_tablet_address2);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Applies only when the screen density is exactly 3.5, since an absolute difference is at
		// most zero only when it is zero. Both kin labels then get a fixed 20dp width and set
		// margins, with the second placed 9dp below the first.
		if(Math.abs(3.5 - getResources().getDisplayMetrics().density) <= 0.0){
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(this, 20), RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = DensityUtils.dip2px(this, 83);
			params.topMargin = DensityUtils.dip2px(this, 290);
			tabletYangShang1.setLayoutParams(params);
			
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DensityUtils.dip2px(this, 20), RelativeLayout.LayoutParams.WRAP_CONTENT);
			params2.leftMargin = DensityUtils.dip2px(this, 83);
			params2.topMargin = DensityUtils.dip2px(this, 9);
			params2.addRule(RelativeLayout.BELOW, R.id.tv_foshi_tablet_yangshang1);
			tabletYangShang2.setLayoutParams(params2);
		}
		
	}
	@SuppressWarnings("unchecked")
	private void initData(){
		// These keys match the ones onOptionsItemSelected writes. A missing object or string extra
		// leaves its field null, and a missing VIP flag defaults to false.
		Intent intent = getIntent();
		mProductInfo = (FoShiDetailInfo) intent.getSerializableExtra("goods_detail_info");
		mSelectedSkuInfo = (SkuInfo) intent.getSerializableExtra("order_price");
		mOrderFormInfo = (OrderFormInfo) intent.getSerializableExtra("order_form_info");
		
		packedAddress = (ReceiptAddressInfo)intent.getSerializableExtra("order_confirm_packed_address");
		mAddressId = intent.getStringExtra("KEY_CUR_CHOOSE_ADDRESS_ID");
		mIsVip = intent.getBooleanExtra("order_confirm_is_vip", false);
		mCurrencyType = intent.getStringExtra("order_confirm_currencytype");
		tagId = intent.getStringExtra("current_selected_tag");
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds one always-visible action with id Menu.FIRST and order 100; onOptionsItemSelected
		// matches this id to open the back-side screen.
		MenuItem item = menu.add(Menu.NONE, Menu.FIRST + 0, 100, null);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setTitle(R.string.store_foshi_tablet_next);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if(id == Menu.FIRST+0){
			Intent intent = new Intent(TabletPositveActivity.this,TabletBackActivity.class);
			intent.putExtra("goods_detail_info", mProductInfo);
			intent.putExtra("order_price", mSelectedSkuInfo);
			intent.putExtra("order_form_info", mOrderFormInfo);
			intent.putExtra("KEY_CUR_CHOOSE_ADDRESS_ID", mAddressId);
			intent.putExtra("order_confirm_is_vip", mIsVip);
			intent.putExtra("order_confirm_currencytype", mCurrencyType);
			
			intent.putExtra("order_confirm_packed_address",packedAddress);
			intent.putExtra("current_selected_tag", tagId);
			startActivityForResult(intent, RequestCode);
			
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result from the back screen ends this one, and RESULT_OK is passed
		// upward; any other result leaves this screen open.
		if(requestCode == RequestCode && resultCode == Activity.RESULT_OK){
			setResult(Activity.RESULT_OK);
			finish();
		}
		
	}
	
	@SuppressWarnings("unchecked")
	private void refreshView(){
		// Only the first id in the comma-separated image list is used. When there is none, imgId
		// stays empty and a built-in front drawable is shown.
		String[] imgIds = OrderDisplayUtils.splitString(mOrderFormInfo.getImg_ids(), ",");
		String imgId = "";
		if(imgIds != null && imgIds.length > 0){
			imgId = imgIds[0];
		}

		//图片
		if(TextUtils.isEmpty(imgId)){
			LayoutParams params = tabletPositiveIV.getLayoutParams();
			params.width = LayoutParams.MATCH_PARENT;
			params.height = LayoutParams.MATCH_PARENT;
			// Type 1 and type 2 each have their own front drawable; any other type sets no
			// background.
			switch (mOrderFormInfo.getType()) {
			case 1:
				tabletPositiveIV.setBackgroundResource(R.drawable.fszx_lwp_front);
				break;
				
			case 2:
				tabletPositiveIV.setBackgroundResource(R.drawable.fszx_wsp_front);
				break;

			default:
				break;
			}
		}else{
			OrderDisplayUtils.displayImageWithListener(this, imgId, CsManager.CS_FILE_SIZE.SIZE_960, tabletPositiveIV,mImageLoadingListener);
		}
		
		// The toolbar title and the image's content description follow the same type switch; other
		// types set neither.
		switch (mOrderFormInfo.getType()) {
		case 1:
			getSupportActionBar().setTitle(getString(R.string.store_foshi_tablet_luwei_positive_title));
			tabletPositiveIV.setContentDescription(getString(R.string.store_foshi_tablet_luwei_positive_title));
			break;
			
		case 2:
			getSupportActionBar().setTitle(getString(R.string.store_foshi_tablet_wangsheng_positive_title));
			tabletPositiveIV.setContentDescription(getString(R.string.store_foshi_tablet_wangsheng_positive_title));
			break;

		default:
			break;
		}
		
		// Fields are put into a map by field name, so a duplicate name keeps its last value.
		// name1/name2 fill the name labels and customer1/customer2 fill the kin labels.
		List<OrderFormField> fields = mOrderFormInfo.getFields();
		HashMap<String, String> map = new HashMap<String, String>();
		for (OrderFormField temp : fields) {
			map.put(temp.getField(), temp.getValue());
		}
		String deceased = map.get("name1");
		String deceased2 = map.get("name2");
		String kin = map.get("customer1");
		String kin2 = map.get("customer2");
		
		//名称
		tabletDeadth1.setText(deceased);
		// The second name and kin labels are shown only when their values are non-empty; otherwise
		// they keep the visibility set in the layout.
		if(!TextUtils.isEmpty(deceased2)){
			tabletDeadth2.setVisibility(View.VISIBLE);
			tabletDeadth2.setText(deceased2);
		}
		
		//称谓
		tabletYangShang1.setText(kin);
		if(!TextUtils.isEmpty(kin2)){
			tabletYangShang2.setVisibility(View.VISIBLE);
			tabletYangShang2.setText(kin2);
		}
		
		//地址
		if(packedAddress != null){
			// Province, city and county are joined with no separator, and empty parts are skipped:
			// "P", "" and "C" give "PC". Nothing is set when packedAddress is null.
			StringBuilder addressSB = new StringBuilder();
			if (!TextUtils.isEmpty(packedAddress.getProvinceName())) {
				addressSB.append(packedAddress.getProvinceName());
			}
			if (!TextUtils.isEmpty(packedAddress.getCityName())) {
				addressSB.append(packedAddress.getCityName());
			}
			if (!TextUtils.isEmpty(packedAddress.getCountyName())) {
				addressSB.append(packedAddress.getCountyName());
			}
			tabletAddress1.setText(addressSB.toString());
			
			String address2 = packedAddress.getAddress();
			tabletAddress2.setText(address2);
		}
		
	}
	
}
