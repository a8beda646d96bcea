/*
 * Builds a detail screen in code. start() puts a list item into the intent under KEY_ITEM, and
 * onCreate reads it back and adds one text line per field to a vertical layout. If the extra or
 * its sale info is missing, the screen is an empty layout.
 */
package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.aftersalesdk.bean.aftersale.AfterSaleInfo;
import com.nd.android.store.util.DateTimeUtil;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.view.bean.AfterSaleListItem;

/**
 * One after-sale request: its kind, order, amount and date.
 */
public class AfterSaleDetailActivity extends NewStoreBaseActivity {
    /**
     * Extra key that start() writes and onCreate reads; both must use it or the item never
     * arrives.
     */
    private static final String KEY_ITEM = "after_sale_item";

    public static void start(Context context, AfterSaleListItem item) {
        Intent intent = new Intent(context, AfterSaleDetailActivity.class);
        intent.putExtra(KEY_ITEM, item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        AfterSaleListItem item = (AfterSaleListItem) getIntent().getSerializableExtra(KEY_ITEM);
        // A null item or a null sale info gives null here, so none of the four lines below is
        // added.
        AfterSaleInfo info = item == null ? null : item.getSaleInfo();
        if (info != null) {
            addLine(content, OrderDisplayUtils.getRefundTypeText(this, info.getType()));
            addLine(content, info.getOrderId());
            // The amount is shown as String.valueOf prints it, without currency formatting.
            addLine(content, String.valueOf(info.getAmount()));
            addLine(content, DateTimeUtil.formatDefaultTime(info.getCreateTime()));
        }
        setContentView(content);
    }

    private void addLine(LinearLayout content, String text) {
        TextView line = new TextView(this);
        line.setText(text);
        content.addView(line);
    }
}
