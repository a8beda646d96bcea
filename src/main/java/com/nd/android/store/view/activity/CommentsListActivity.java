/*
 * Shows all comments for one item by hosting a CommentsListFragment built from the goods id passed
 * to start(). onCreate sets the toolbar, reads the id and places the fragment, then logs a view
 * event with that id. The tracking call must follow initDatas because it reads mGoodsId.
 */
package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.android.store.R;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.view.fragment.CommentsListFragment;

import java.util.HashMap;
import java.util.Map;

public class CommentsListActivity extends NewStoreBaseActivity {

    private String mGoodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_comments_list);
        initViews();
        initDatas();

        sendEventWithGoodsid("social_shop_commentList_view");
    }

    private void initDatas() {
        mGoodsId = getIntent().getStringExtra("KEY_COMMODITY_ID");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace rather than add means any fragment already in the container, such as one
        // restored after recreation, is swapped out, so only one list is shown.
        fragmentTransaction.replace(R.id.ll_comments_list_container, CommentsListFragment.getInstance(mGoodsId));
        fragmentTransaction.commit();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.store_all_comments);
        setSupportActionBar(toolbar);
    }

    /**
     * The same key is used by CommentSucActivity, so either screen can open this list.
     */
    public static void start(Context context, String goodsId) {
        Intent intent = new Intent(context, CommentsListActivity.class);
        intent.putExtra("KEY_COMMODITY_ID", goodsId);
        context.startActivity(intent);
    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    private void sendEventWithGoodsid(String eventName) {
        Map<String, Object> params = new HashMap<String, Object>();
        // mGoodsId is null here unless initDatas has already run.
        params.put("goodsId", mGoodsId);
        EventTracker.getInstance().trackEventWithParams(this, eventName, params);
    }
}
