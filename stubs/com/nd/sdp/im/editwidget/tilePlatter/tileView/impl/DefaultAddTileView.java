// Stand-in for the maker's IM edit widget: the add tile's view, a plus sign.
package com.nd.sdp.im.editwidget.tilePlatter.tileView.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultAddTileView extends BaseTileView {
    public DefaultAddTileView(Context context) {
        super(context);
        TextView plus = new TextView(context);
        plus.setText("+");
        plus.setTextSize(32);
        plus.setTextColor(Color.DKGRAY);
        plus.setGravity(Gravity.CENTER);
        plus.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
        addView(plus, new LayoutParams(LayoutParams.MATCH_PARENT, 200));
    }

    @Override
    public void initData() {
        setEditable(false);
    }
}
