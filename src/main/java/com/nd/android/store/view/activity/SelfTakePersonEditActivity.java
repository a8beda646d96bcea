/*
 * Edits the self-take person's name and phone number and returns them to the caller.
 * startForResult passes a name, a phone number and a goods group id, and the fields are prefilled
 * from them. The save menu item validates both inputs, sends them back with the unchanged group id
 * as RESULT_OK and finishes. Every close goes through the overridden finish, which hides the
 * keyboard first.
 */
package com.nd.android.store.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.store.R;
import com.nd.android.store.util.StoreActivityHelper;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.NumberFormatUtil;
import com.nd.android.store.util.ToastUtil2;

public class SelfTakePersonEditActivity extends NewStoreBaseActivity {
	
	private EditText mNameEt;
	private EditText mTelEt;
	private String mName;
	private String mTel;
	/**
	 * Not editable on this screen; it is passed back untouched in the result.
	 */
	private String groupId;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_self_take_person_edit);
        // Records a view event with the tracker each time the screen is created.
        EventTracker.getInstance().trackEvent(this,"social_shop_selfTakePersonEdit_view");//统计自提人信息编辑
        getIntentData();
		initViews();
	}

	private void getIntentData() {
		mName = getIntent().getStringExtra("self_take_name");   
		mTel = getIntent().getStringExtra("self_take_tel");  
		groupId = getIntent().getStringExtra("self_take_good_group_id");
	}

	private void initViews() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.store_st_edit_title);
        
        mNameEt = (EditText) findViewById(R.id.et_st_name);
        mTelEt = (EditText) findViewById(R.id.et_st_tel);        
        
        mNameEt.setText(mName);
        mTelEt.setText(mTel);
	}
	
	private void saveEdit() {
		String nameStr = mNameEt.getText().toString();
		String telStr = mTelEt.getText().toString();
		// If either field is empty, a hint is shown and the screen stays open with no result.
		if(TextUtils.isEmpty(nameStr) || TextUtils.isEmpty(telStr)){
			ToastUtil2.showResId(R.string.store_st_edit_empty_hint);
			return;
		}
		// The phone format is checked with NumberFormatUtil.isPhoneNumber only after both fields
		// are non-empty.
		if(!NumberFormatUtil.isPhoneNumber(telStr)){
			ToastUtil2.showResId(R.string.store_mall_invalid_mobile);
			return;
		}
		Intent intent = new Intent();
		// The result uses the same extra keys as the launch Intent, so the caller reads back the
		// names it sent.
		intent.putExtra("self_take_name", nameStr);
		intent.putExtra("self_take_tel", telStr);
		intent.putExtra("self_take_good_group_id", groupId);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.store_st_edit_save, menu);
        return true;
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.store_st_edit_save) {
        	//统计自提人信息编辑
        	EventTracker.getInstance().trackEvent(this,"social_shop_selfTakePersonEdit_save");
        	saveEdit();
        	return true;
        }
        // Other items return false, leaving them to default handling.
        return false;
	}
	
	public static void startForResult(Activity activity,int requestCode,String name, String tel, String goodsGroupId) {
		Intent intent = new Intent(activity, SelfTakePersonEditActivity.class);
		intent.putExtra("self_take_name", name);
		intent.putExtra("self_take_tel", tel);
		intent.putExtra("self_take_good_group_id", goodsGroupId);
		activity.startActivityForResult(intent, requestCode);
	}
	
	@Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }
	
	@Override
	public void finish() {
		// The keyboard is hidden before every finish, whether from save, Up or any other caller.
		StoreActivityHelper.hideSoftInput(this);
		super.finish();
	}
}
