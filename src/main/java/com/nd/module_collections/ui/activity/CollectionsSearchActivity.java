/*
 * Hosts a search screen for collections, in which a custom search view in the toolbar drives a
 * CollectionsSearchFragment placed in the content area. Each query change or submit either runs a
 * keyword search in the fragment or shows its search mask content. Which one happens depends on
 * the text and on whether tag or type filtering is enabled in CollectionsComponent. Type tags flow
 * both ways: tags picked in the fragment are added to the search view, and tags removed from the
 * search view are passed back to the fragment. The typed query is saved in the instance state and
 * submitted again after the activity is recreated.
 */
package com.nd.module_collections.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.nd.module_collections.CollectionsComponent;
import com.nd.module_collections.R;
import com.nd.module_collections.ui.activity.basic.CollectionsAbstractActivity;
import com.nd.module_collections.ui.fragment.CollectionsSearchFragment;
import com.nd.module_collections.ui.widget.searchView.CollectionsSearchView;
import com.nd.module_collections.ui.widget.searchView.SearchMaskContent;
import com.nd.module_collections.ui.widget.searchView.TagWrap;

/**
 * 收藏搜索activity
 */

public class CollectionsSearchActivity extends CollectionsAbstractActivity {

    private CollectionsSearchView mSearchView;
    private CollectionsSearchFragment mCollectionsSearchFragment;
    private static final String SAVE_KEYWORD = "keyword";
    private static final String TAG_SEARCH = "search";
    private Toolbar mToolbar;

    /**
     * Launches the screen with a bare intent; the activity reads no extras from it.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CollectionsSearchActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collections_activity_collectionssearch);
        // setupToolbar has to run before initViews, because the restore path in initViews posts
        // its runnable on mToolbar.
        setupToolbar();
        initViews(savedInstanceState);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    private void initData() {

    }

    private void initViews(Bundle savedInstanceState) {
        mSearchView = (CollectionsSearchView) findViewById(R.id.search_view);
        // The field is null on every new instance, so a new fragment is always created here, and
        // replace swaps out whatever fragment sits in rl_content.
        if (mCollectionsSearchFragment == null) {
            mCollectionsSearchFragment = new CollectionsSearchFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.rl_content, mCollectionsSearchFragment).commit();
        }
        if (savedInstanceState != null) {
            final String query = savedInstanceState.getString(SAVE_KEYWORD);
            // Posting defers the call until after onCreate returns, so the query listener
            // registered further down is already set when the second argument, true, submits the
            // restored query and triggers a search.
            mToolbar.post(new Runnable() {
                @Override
                public void run() {
                    mSearchView.setQuery(query, true);
                }
            });
        }


        // The fragment listeners are attached 100 ms after the fragment commit above rather than
        // at once, so type changes made in the fragment before then are not mirrored into the
        // search view.
        mSearchView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCollectionsSearchFragment.setOnTypeChangedListener(new SearchMaskContent.OnTypeChangedListener() {
                    @Override
                    public void onTypeAdd(TagWrap tagWrap) {
                        mSearchView.addType(tagWrap);

                    }

                    @Override
                    public void onTypeRemoved(TagWrap tagWrap) {
                        mSearchView.removeType(tagWrap, false);
                    }
                });
                mCollectionsSearchFragment.setOnSearchListener(new SearchMaskContent.OnSearchListener() {
                    @Override
                    public void onSearch() {

                    }
                });
            }
        }, 100);

        // Removing a tag in the search view hands that tag to the fragment's changeTag, which
        // keeps the fragment's selection in step with the view.
        mSearchView.addOnTagChangedListener(new CollectionsSearchView.OnTypeChangedListener() {
            @Override
            public void onTypeTagRemove(TagWrap tagWrap) {
                mCollectionsSearchFragment.changeTag(tagWrap);
            }
        });

        mSearchView.getSearchEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch shows the mask content only when tag or type filtering is enabled;
                // returning false leaves the touch to the edit text, so focus and cursor still
                // work.
                if (CollectionsComponent.getTagEnable() || CollectionsComponent.getTypeEnable()) {
                    mCollectionsSearchFragment.setSearchContentVisiable(true);
                }
                return false;
            }
        });

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // The search uses getKeyWord from the view rather than the raw submitted string s;
                // returning false keeps SearchView's default submit handling.
                mCollectionsSearchFragment.setSearchContentVisiable(false);
                mCollectionsSearchFragment.doSearch(mSearchView.getKeyWord());

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Empty text clears the list when both filters are off, and otherwise shows the
                // mask again. Non-empty text searches on every change: typing "ab" runs a search
                // for "a" and then one for "ab".
                if (TextUtils.isEmpty(s)) {
                    if (!CollectionsComponent.getTagEnable() && !CollectionsComponent.getTypeEnable()) {
                        mCollectionsSearchFragment.clearList();
                    } else {
                        mCollectionsSearchFragment.setSearchContentVisiable(true);
                    }
                } else {
                    mCollectionsSearchFragment.setSearchContentVisiable(false);
                    mCollectionsSearchFragment.doSearch(mSearchView.getKeyWord());
                }
                return false;
            }
        });

        mSearchView.getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With text present, the button resets the mask, the view and the text, and
                // setText("") then fires onQueryTextChange with empty text. With the field already
                // empty, it closes the screen.
                if (!TextUtils.isEmpty(mSearchView.getSearchEditText().getText().toString())) {
                    mCollectionsSearchFragment.resetSearchMaskContent();
                    mSearchView.reset();
                    mSearchView.getSearchEditText().setText("");
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initTheme() {
        setTheme(R.style.CollectionsModuleTheme_Transparent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current query under SAVE_KEYWORD; initViews reads it back and submits it
        // again on recreation.
        outState.putString(SAVE_KEYWORD,mSearchView.getQuery().toString());
    }
}
