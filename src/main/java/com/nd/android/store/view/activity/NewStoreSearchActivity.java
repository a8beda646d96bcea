/*
 * Search entry screen that keeps a recent-keyword history per user and shop. onCreate builds the
 * views, then loads the history under a key made from the user id (or "0" for guests) and the shop
 * id from the intent. Submitting a query or tapping a history row moves that keyword to the front,
 * saves the list and opens the result screen for the same shop, while the footer button clears the
 * history. Each change writes the whole list back through saveRecord.
 */
package com.nd.android.store.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.nd.android.skin.compat.SkinSearchView;
import com.nd.android.store.R;
import com.nd.android.store.businiss.StoreConfigManager;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.SearchRecordStore;
import com.nd.android.store.view.adapter.SearchHistoryAdapter;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;

import java.util.ArrayList;

public class NewStoreSearchActivity extends NewStoreBaseActivity {
    /**
     * Prefix of the storage key; iniSearchRecord appends the user id and the shop id.
     */
    private static final String RECORD_KEY = "SEARCH_RECORD";
    private String mRecordKey; //最近搜索关键字的存储 key
    private Toolbar mToolbar;
    private Button mBtnClear;
    private SkinSearchView mSearchView;
    private ListView mLvKeywords;
    private SearchHistoryAdapter mKeywordsAdapter;
    private ArrayList<String> mSearchWordsList;
    private View mFootClearView;
    /**
     * Shop from the intent, 0 when absent; it scopes both the history key and the result search.
     */
    private int shopId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_goods_search_activity);
        EventTracker.getInstance().trackEvent(this, "social_shop_goodsSearch_view");
        // iniView must come first, because iniData uses mLvKeywords and mFootClearView.
        iniView();
        iniData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is cleared at once, then 200 ms later the soft input is toggled and the search
        // view takes focus again.
        mSearchView.clearFocus();
        getWindow().getDecorView().getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) NewStoreSearchActivity.this
                        .getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                mSearchView.setFocusable(true);
                mSearchView.requestFocus();
            }
        }, 200);
    }

    private void iniData() {
        // shopId must be set before iniSearchRecord, since the record key includes it.
        shopId = getIntent().getIntExtra("shop_id",0);
        iniSearchRecord();
        mKeywordsAdapter = new SearchHistoryAdapter(this, mDeleteListener);
        mKeywordsAdapter.setKeywords(mSearchWordsList);
        mLvKeywords.setAdapter(mKeywordsAdapter);

        // With no history the clear footer is hidden; onQueryTextSubmit shows it again on the next
        // submit.
        if (mSearchWordsList.size() == 0) {
            mFootClearView.setVisibility(View.GONE);
        }
        StoreConfigManager.getInstance().updateConfig(true);
    }

    /**
     * Initialised as a field, so it exists before iniData hands it to the adapter; both callbacks
     * persist the current list.
     */
    private SearchHistoryAdapter.OnHistoryListener mDeleteListener = new SearchHistoryAdapter.OnHistoryListener()
    {
        @Override
        public void onItemRemoved(int position)
        {
            saveRecord();
        }

        @Override
        public void onClearAll()
        {
            // Hides the footer and saves the cleared list.
            mFootClearView.setVisibility(View.GONE);
            saveRecord();
        }
    };

    private void iniSearchRecord() {
        if (!UserAdapterHelper.isGuestMode()) {
            // Example: user id 1001 in shop 5 gives "SEARCH_RECORD10015"; a guest in shop 5 gives
            // "SEARCH_RECORD05".
            mRecordKey = RECORD_KEY + UserAdapterHelper.getCurrentUserUid()+shopId;
        } else {
            mRecordKey = RECORD_KEY + "0"+shopId;
        }
        mSearchWordsList = SearchRecordStore.getInstance(this).loadRecords(mRecordKey);
        // When nothing is stored an empty list is used, so later code can work on the list without
        // null checks.
        if (mSearchWordsList == null) {
            mSearchWordsList = new ArrayList<String>();
        }
    }

    private void iniView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mLvKeywords = (ListView) findViewById(R.id.lv_store_keywords);
        setSupportActionBar(mToolbar);
        mSearchView = (SkinSearchView) findViewById(R.id.store_search);
        View closeBtn = mSearchView.findViewById(R.id.search_close_btn);
        // Zero width keeps the search view's close button from taking space.
        closeBtn.getLayoutParams().width = 0;
        // Not iconified, so the search field appears expanded from the start.
        mSearchView.setIconified(false);
        mSearchView.setQueryHint(getResources().getString(R.string.store_search_hint));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (mSearchWordsList != null) {
                    // The footer is shown when the list was empty before this submit.
                    if (mSearchWordsList.size() == 0) {
                        mFootClearView.setVisibility(View.VISIBLE);
                    }
                    String content = query.trim();
                    if (!TextUtils.isEmpty(content)) {
                        // Removing an existing copy keeps each keyword once, and the newest goes
                        // to index 0. Example: ["a","b"] with submit "b" gives ["b","a"].
                        if (mSearchWordsList.contains(content)) {
                            mSearchWordsList.remove(content);
                        }
                        mSearchWordsList.add(0, content);
                        mKeywordsAdapter.setKeywords(mSearchWordsList);
                        StoreSearchResultActivity.startActivityWithShopId(NewStoreSearchActivity.this, content,shopId);
                    }
                    // Saved even when the trimmed query was empty and nothing was added.
                    saveRecord();
                    // Returning true marks the submit as handled by this listener.
                    return true;
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        mFootClearView = View.inflate(this, R.layout.store_search_keyword_foot, null);
        mBtnClear = (Button) mFootClearView.findViewById(R.id.btn_clear);
        mLvKeywords.addFooterView(mFootClearView);
        mBtnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackEvent(NewStoreSearchActivity.this,
                        "social_shop_goodsSearch_clearAll_click");
                if (mSearchWordsList != null) {
                    mSearchWordsList.clear();
                }
                saveRecord();
                mFootClearView.setVisibility(View.GONE);
                mKeywordsAdapter.setKeywords(mSearchWordsList);
            }
        });

        mLvKeywords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the list size belong to the clear footer, which is the row
                // after the last keyword.
                if (position >= mSearchWordsList.size()) {
                    return;
                }
                String keyWord = mSearchWordsList.get(position);
                // The query is set without submitting, so onQueryTextSubmit does not run and this
                // handler does the reorder and launch itself.
                mSearchView.setQuery(mSearchWordsList.get(position), false);
                mSearchWordsList.remove(keyWord);
                mSearchWordsList.add(0, keyWord);
                mKeywordsAdapter.setKeywords(mSearchWordsList);
                saveRecord();
                StoreSearchResultActivity.startActivityWithShopId(NewStoreSearchActivity.this, keyWord,shopId);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Writes the whole current list under mRecordKey, replacing what was stored before.
     */
    private void saveRecord()
    {
        SearchRecordStore.getInstance(NewStoreSearchActivity.this).saveRecords(mRecordKey, mSearchWordsList);
    }
}
