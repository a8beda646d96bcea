// Stand-in for the maker's wheel picker (com.nd.social.wheelview): a wheel of given texts.
package com.nd.social.wheelview.wheel.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TextWheelAdapter extends AbstractWheelTextAdapter {
    private final List<String> items = new ArrayList<>();

    public TextWheelAdapter(Context context) {
        super(context);
    }

    public void setData(List<String> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
