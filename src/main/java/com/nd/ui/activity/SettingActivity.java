/*
 * Builds the settings screen once in onCreate: a toolbar with an up arrow, then one
 * SettingItemView per ConfigItem in a fixed array, added to a vertical container in array order;
 * the up arrow just finishes the Activity.
 */
package com.nd.ui.activity;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.widget.LinearLayout;

import com.social.setting.res.main.R;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.setting.guide.SettingComponent;
import com.nd.ui.bean.ConfigItem;
import com.nd.ui.view.SettingItemView;

/**
 * The settings page (cmp://com.nd.social.appsetting/appsetting): one row a setting, each opening its page;
 * the cache row shows the size of the app's caches.
 */
public class SettingActivity extends SocialBaseCompatActivity {

    /**
     * Pages of this component are addressed as this prefix plus a SettingComponent page name.
     */
    private static final String PAGE_PREFIX = "cmp://com.nd.social.appsetting/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Relies on setSupportActionBar having run just before, which gives the Activity its
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.setting_title);

        // Rows appear in this order; each has a page address to open, except the cache row, which
        // has only an event name and no address.
        ConfigItem[] items = {
                new ConfigItem(getString(R.string.setting_account_safe), "cmp://com.nd.sdp.component.slp-sdk/slp_account_safe", null),
                new ConfigItem(getString(R.string.setting_notification), "cmp://com.nd.sdp.component.slp-sdk/slp_push_setting", null),
                new ConfigItem(getString(R.string.setting_select_language), PAGE_PREFIX + SettingComponent.PAGE_LANGUAGE, null),
                new ConfigItem(getString(R.string.setting_version_resume), PAGE_PREFIX + SettingComponent.PAGE_HISTORY_VERSION, null),
                new ConfigItem(getString(R.string.setting_cache), null, SettingComponent.EVENT_GET_CACHE_SIZE),
                new ConfigItem(getString(R.string.setting_logout), "cmp://com.nd.sdp.uc_component/logout", null)};
        LinearLayout rows = (LinearLayout) findViewById(R.id.setting_ll_items);
        for (ConfigItem item : items) {
            SettingItemView row = new SettingItemView(this);
            row.setData(item);
            // Called for every row as it is built, so a row with an event, such as the cache row,
            // can show its status at once.
            row.triggerEvent();
            rows.addView(row);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
