/*
 * Settings screen that lists the app's supported languages and saves the one the user picks. init
 * reads a key-to-description JSON object from AppFactory, turns each pair into a LanguageItem, and
 * moves a localized "default" entry to the top. It then hands the list to LanguageAdapter, which
 * tracks the checked row. The confirm icon in the toolbar writes the adapter's selected type
 * through AppFactory and closes the screen.
 */
package com.nd.ui.activity;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.social.setting.res.main.R;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.ui.adapter.LanguageAdapter;
import com.nd.ui.bean.LanguageItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class LanguageActivity extends SocialBaseCompatActivity {

    private ListView mListView;
    private LanguageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.setting_language_activity);
        init();
    }

    private void init() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.setting_select_language);

        mListView = (ListView) findViewById(R.id.lv_language);
        mAdapter = new LanguageAdapter(this);
        List<LanguageItem> list = new ArrayList<>();
        // Each key becomes the item's type and its string value the shown description; a null
        // object leaves only the "default" row that adjustData adds.
        JSONObject jsonObject = AppFactory.instance().getAppSupportedLanguages();
        if (jsonObject != null) {
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String)iterator.next();
                String value = jsonObject.optString(key);
                LanguageItem languageItem = new LanguageItem(key, value);
                list.add(languageItem);
            }
        }
        // Must run before addDataToFooter so the adapter sees the final order and can match
        // "default" when no language type is saved.
        adjustData(list);
        mAdapter.addDataToFooter(list);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Removes the first configured item of type "default" and inserts a localized one at index 0.
     * For example, [zh-CN, default, en] becomes [default(auto text), zh-CN, en].
     */
    private void adjustData(List<LanguageItem> list) {
        LanguageItem temp = null;
        for (LanguageItem item : list) {
            if ("default".equals(item.getType())) {
                temp = item;
                break;
            }
        }

        if (temp != null) {
            list.remove(temp);
        }

        list.add(0, new LanguageItem("default", getString(R.string.setting_language_auto)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu.FIRST is the id onOptionsItemSelected checks; the item has an empty title and shows
        // only the skinned confirm icon.
        MenuItem menuItem = menu.add(Menu.NONE, Menu.FIRST, 100, "");
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        setMenuIconFromSkin(menuItem, R.drawable.general_top_icon_confirm);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        int id = item.getItemId();
        if (id == Menu.FIRST) {
            LanguageItem languageItem = mAdapter.getCurrentLanguageItem();
            // With nothing selected the screen simply closes, and the saved language is left
            // unchanged.
            if (languageItem == null) {
                finish();
            } else {
                AppFactory.instance().setAppLanguageType(this, languageItem.getType());
                finish();
            }
            result = true;
        }
        return result;
    }
}
