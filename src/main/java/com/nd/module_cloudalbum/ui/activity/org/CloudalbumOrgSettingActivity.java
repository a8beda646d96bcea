/*
 * Shows two switches for the sync settings, read from and written straight to
 * SyncSettingPreferences. The auto-sync switch controls whether the mobile-data row is visible,
 * and turning auto-sync off also turns off and saves the mobile-data setting. launch starts the
 * page with the owner uri, owner type and bizContextId extras.
 */
package com.nd.module_cloudalbum.ui.activity.org;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.sync.setting.SyncSettingPreferences;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;

/**
 * 业务接口相册设置页面
 */
public class CloudalbumOrgSettingActivity extends CloudalbumAnalyzeActivity {

    private Toolbar mToolbar;
    private Switch mSwAutoSyc;
    private Switch mSwUseMobileNetwokSyc;
    private View mLlUseData;


    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setTitle(R.string.cloudalbum_business_setting);
        setTitle(mToolbar.getTitle());
    }

    private void initView(){
        mLlUseData = findViewById(R.id.ll_use_data);
        mSwAutoSyc = (Switch) findViewById(R.id.sw_syc);
        mSwUseMobileNetwokSyc = (Switch) findViewById(R.id.sw_use_data_syc);

        // Initial states are set before the listeners are attached, so restoring the saved values
        // does not write them back.
        mSwAutoSyc.setChecked(SyncSettingPreferences.getsInstance().isAutoSyncEnable());
        mSwUseMobileNetwokSyc.setChecked(SyncSettingPreferences.getsInstance().isAutoSyncAllowMobileNetworkEnable());
        mSwAutoSyc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SyncSettingPreferences.getsInstance().setAutoSyncEnable(isChecked);
                // Each toggle saves the value and then shows or hides the mobile-data row.
                showUseDataView(isChecked);
            }
        });

        mSwUseMobileNetwokSyc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SyncSettingPreferences.getsInstance().setAutoSyncAllowMobileNetworkEnable(isChecked);
            }
        });

        // Applies the saved auto-sync state on entry, so a disabled auto-sync also forces the
        // mobile-data setting to false at startup.
        showUseDataView(SyncSettingPreferences.getsInstance().isAutoSyncEnable());
    }

    public static void launch(Context context,String ownerUri, String ownerType, String bizContextId) {
        Intent intent = new Intent(context, CloudalbumOrgSettingActivity.class);
        intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
        intent.putExtra("cloudalbum_key_owner_type", ownerType);
        intent.putExtra("bizContextId", bizContextId);
        context.startActivity(intent);
    }

    private void showUseDataView(boolean isChecked) {
        if (isChecked) {
            mLlUseData.setVisibility(View.VISIBLE);
        } else {
            mLlUseData.setVisibility(View.GONE);
            // Saves false directly. The setChecked(false) below also fires the switch's listener,
            // which saves false again if the switch was on.
            SyncSettingPreferences.getsInstance().setAutoSyncAllowMobileNetworkEnable(isChecked);
            mSwUseMobileNetwokSyc.setChecked(false);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudalbum_activity_org_setting);
        initToolBar();

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Home is handled above and the item is still passed to the base class.
        return super.onOptionsItemSelected(item);
    }

}
