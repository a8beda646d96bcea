/*
 * Hosts the favorites list in a CollectionsListFragment placed in rl_content. launch may add a tag
 * list as the "tag" extra. onCreate stores that list in CollectionsDataManager's shared instance
 * and also gives it to the fragment. Home and back first leave the adapter's checkbox mode, and
 * only a second press closes the screen. showEmptyView switches between the empty placeholder and
 * the fragment container, and activity results go on to the fragment.
 */
package com.nd.module_collections.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.nd.module_collections.R;
import com.nd.module_collections.ui.activity.basic.CollectionsAbstractActivity;
import com.nd.module_collections.ui.fragment.CollectionsListFragment;
import com.nd.module_collections.ui.utils.AccessibilityDelegateDialogImpl;
import com.nd.module_collections.ui.utils.AccessibilityUtil;
import com.nd.module_collections.ui.utils.CollectionsDataManager;
import com.nd.module_collections.ui.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹列表界面
 */
public class CollectionsListActivity extends CollectionsAbstractActivity {

    private LinearLayout mEmptyView;
    private CollectionsListFragment mCollectionsListFragment;

    private List<String> mExtraTag;

    /**
     * A non-null tag is cast to ArrayList before it is put in the intent, so it must be an
     * ArrayList at runtime. A null tag adds no extra, and the receiver then reads null.
     */
    public static void launch(Context context,List<String> tag) {
        Intent intent = new Intent(context, CollectionsListActivity.class);
        if (tag != null){
            intent.putStringArrayListExtra("tag",(ArrayList) tag);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collections_activity_collectionslist);

        if(getIntent()!=null){
            // Reads null when launch was given no tag. The same value goes to the shared data
            // manager and to the fragment.
            mExtraTag = getIntent().getStringArrayListExtra("tag");
            CollectionsDataManager.getInstance().setExtraTag(mExtraTag);
        }

        mCollectionsListFragment = new CollectionsListFragment();
        mCollectionsListFragment.setExtraTag(mExtraTag);
        // replace keeps only this fragment in rl_content. onCreate runs again when the activity is
        // recreated and puts a new fragment in place of any restored one.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_content, mCollectionsListFragment).commit();
        initToolBar();

        // showEmptyView uses this view, so it must not be called before onCreate reaches this
        // line.
        mEmptyView = (LinearLayout) findViewById(R.id.ll_collections_none);
        mEmptyView.setAccessibilityDelegate(new AccessibilityDelegateDialogImpl(mEmptyView));
    }

    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar's own title is turned off. The toolbar's title is set and then copied
        // into the activity title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(R.string.collections_list);
        setTitle(toolbar.getTitle());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns true for every item, including ids not handled here.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // In checkbox mode, home leaves that mode and refreshes the fragment's more menu
                // instead of finishing. Back does the same.
                if (mCollectionsListFragment.adapter != null && mCollectionsListFragment.adapter.isShowCheckBox) {
                    mCollectionsListFragment.adapter.hideCheckBox();
                    mCollectionsListFragment.refreMoreMenu();
                } else {
                    finish();
                }
                break;
            case R.id.action_search:
                CollectionsSearchActivity.start(this);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (mCollectionsListFragment.adapter != null && mCollectionsListFragment.adapter.isShowCheckBox) {
            mCollectionsListFragment.adapter.hideCheckBox();
            mCollectionsListFragment.refreMoreMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.collections_list_activity_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        ThemeUtils.setMenuIconFromSkin(menuItem, R.drawable.general_top_icon_search_android);
        // The search icon is swapped for the skin's drawable before the superclass result is
        // returned.
        return super.onCreateOptionsMenu(menu);
    }

    public void showEmptyView(boolean isShow) {
        if (isShow) {
            mEmptyView.setVisibility(View.VISIBLE);
            // INVISIBLE hides the list but keeps its layout space, while the empty view takes its
            // place.
            findViewById(R.id.rl_content).setVisibility(View.INVISIBLE);
            // Sends an accessibility event from the empty view when it appears.
            AccessibilityUtil.sendAccessibilityEvent(mEmptyView);
        } else {
            mEmptyView.setVisibility(View.GONE);
            findViewById(R.id.rl_content).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCollectionsListFragment != null){
            // The fragment gets the result before the superclass handling runs. Nothing is
            // forwarded if onCreate has not created it.
            mCollectionsListFragment.onActivityResult(requestCode,resultCode,data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
