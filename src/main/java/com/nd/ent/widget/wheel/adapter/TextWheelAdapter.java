/*
 * Serves a wheel picker's rows from a list of strings passed to setData, and the base class turns
 * each string into a TextView row; a null list gives zero rows, and an index past the end yields
 * empty text.
 */
package com.nd.ent.widget.wheel.adapter;

import android.content.Context;

import java.util.List;

public class TextWheelAdapter extends AbstractWheelTextAdapter {

    private List<String> mData;

    public TextWheelAdapter(Context context) {
        super(context);
    }

    public void setData(List<String> data) {
        mData = data;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (mData == null) {
            return "";
        } else if (index < mData.size()){
            return mData.get(index);
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return null == mData ? 0 : mData.size();
    }
}
