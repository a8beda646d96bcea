// Stand-in for the maker's wheel picker (com.nd.social.wheelview): a wheel's items as texts.
package com.nd.social.wheelview.wheel.adapter;

import android.content.Context;

public abstract class AbstractWheelTextAdapter {
    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);
}
