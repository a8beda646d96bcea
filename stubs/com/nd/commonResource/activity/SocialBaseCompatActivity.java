// Stand-in for the maker's common-resource SDK: the base activity of the social screens; initTheme runs before the activity is created, mContext is the activity;
// with no skins, a menu icon is the app's own drawable.
package com.nd.commonResource.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

public class SocialBaseCompatActivity extends AppCompatActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        initTheme();
        super.onCreate(savedInstanceState);
    }

    protected void initTheme() {
    }

    public static void setMenuIconFromSkin(MenuItem menuItem, int resId) {
        if (menuItem != null) {
            menuItem.setIcon(resId);
        }
    }
}
