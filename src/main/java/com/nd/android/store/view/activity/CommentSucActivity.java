/*
 * Confirms a posted comment and offers a link to the item's full comment list. The goods id
 * arrives through start() under the same key the list screen uses. Tapping the link opens the list
 * and finishes this screen, so going back does not return here.
 */
package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.store.R;

public class CommentSucActivity extends NewStoreBaseActivity {

    private String mGoodsId;
    /** 查看评论  */
    private View mForCommentsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.store_activity_comment_suc);
        mGoodsId = getIntent().getStringExtra("KEY_COMMODITY_ID");
        initViews();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.store_comment_suc_title);
        setSupportActionBar(toolbar);

        TextView describe = (TextView) findViewById(R.id.txt_describe);
        // The hint string is rendered as HTML, so markup inside the resource is shown as styled
        // text.
        describe.setText(Html.fromHtml(getString(R.string.store_comment_result_hint)));

        mForCommentsView = findViewById(R.id.tv_pay_result_suc_action);

        mForCommentsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentsListActivity.start(CommentSucActivity.this, mGoodsId);
                // Finishing after starting the list keeps this screen out of the back stack.
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Uses the key onCreate reads; a missing id reaches the list screen as null.
     */
    public static void start(Context context, String goodsId) {
        Intent intent = new Intent(context, CommentSucActivity.class);
        intent.putExtra("KEY_COMMODITY_ID", goodsId);
        context.startActivity(intent);
    }
}
