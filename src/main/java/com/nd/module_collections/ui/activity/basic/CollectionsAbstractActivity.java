/*
 * Base screen for the collections module that, when created, builds a CollectionsOwner from the
 * launching intent and exposes it to subclasses through getCollectionsOwner. It also offers
 * initStatusBar, which either turns the window full screen or tints the status bar with the
 * module's theme colour on API 23 and later.
 */
package com.nd.module_collections.ui.activity.basic;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.model.owner.CollectionsOwner;
import com.nd.module_collections.ui.utils.ImUtil;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

public abstract class CollectionsAbstractActivity extends CommonBaseCompatActivity implements CollectionsAbstractActivityConstants {
    /**
     * Set once in onCreate, before any subclass code that runs after super.onCreate, so subclasses
     * can read it from then on.
     */
    private CollectionsOwner mCollectionsOwner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadOwnerInfo();
    }

    private void loadOwnerInfo() {
        Intent intent = getIntent();
        String ownerExtra = "";
        String uidExtra = "";
        if (intent != null) {
            // Missing extras stay as the empty string, so an intent with neither key reaches the
            // next steps with "" for both values.
            ownerExtra = intent.hasExtra("key_from") ? intent.getStringExtra("key_from") : "";
            uidExtra = intent.hasExtra("key_uid") ? intent.getStringExtra("key_uid") : "";
        }

        // Whatever is found, including "", is passed through CollectionsOwner.getMatchedOwnerStr
        // before it is stored as the owner.
        ownerExtra = CollectionsOwner.getMatchedOwnerStr(ownerExtra);

        // With no uid in the intent, the current user's uid from ImUtil is used instead.
        if(TextUtils.isEmpty(uidExtra)) {
            uidExtra = ImUtil.getCurrentUidStr();
        }

        mCollectionsOwner = new CollectionsOwner();
        mCollectionsOwner.setOwner(ownerExtra);
        mCollectionsOwner.setUid(uidExtra);
    }

    /**
     * The full-screen branch calls requestFeature, which Android only accepts before content is
     * added, so that path must run before setContentView; the other branch can run afterwards.
     */
    protected void initStatusBar(boolean isFullScreen) {
        Window window = getWindow();
        if(isFullScreen) {//全屏
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {//非全屏
            // 6.0及以上
            if (Build.VERSION.SDK_INT >= 23) {
                // The translucent flag is added and then cleared a few lines below, while the
                // layout-fullscreen system UI flag set in between stays in place.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take
                // effect; below API 23 the non-full-screen path changes nothing.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getColor(R.color.collections_dict_theme_primary_color));
            }
        }
    }

    public CollectionsOwner getCollectionsOwner() {
        return mCollectionsOwner;
    }
}
