/*
 * Opens the dialer with the number filled in, without placing the call, by building a tel: URI
 * from the stored number.
 */
package com.nd.module_collections.ui.widget.num_click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 点击电话号码：打开拨号界面
 */
public class MsgNumClick_Phone implements View.OnClickListener {

    private final Context mContext;
    private final String mNumber;

    public MsgNumClick_Phone(Context context, String number) {
        mContext = context;
        mNumber = number;
    }

    @Override
    public void onClick(View v) {
        // The number is joined as is, so 10086 becomes tel:10086.
        mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mNumber)));
    }
}
