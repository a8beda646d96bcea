/*
 * Acts as a pass-through screen: it opens the component page URI passed under KEY_CMP when that
 * URI is non-empty, and finishes right away either way.
 */
package com.nd.sdp.slp.sdk.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.smartcan.appfactory.AppFactory;

public class PushSwitchActivity extends AppCompatActivity {
	
	public static final String KEY_CMP = "key_cmp";
	
	public String mCmp;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCmp = getIntent().getStringExtra(KEY_CMP);
		if(!TextUtils.isEmpty(mCmp)){
			AppFactory.instance().getIApfPage().goPage(this, mCmp);
		}
		finish();
	}
}
