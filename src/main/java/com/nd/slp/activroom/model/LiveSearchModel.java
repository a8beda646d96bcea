/*
 * A search bar model that holds the query text and hint resource and calls notifyChange on each
 * set. It supplies defaults for both and shows the clear button only when there is text.
 */
package com.nd.slp.activroom.model;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Bindable;

import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.slp.activroom.R;

/**
 * 搜索栏对象 model
 */
public class LiveSearchModel extends CommonSearchModel {
    private String searchText;

    @Override
    @Bindable
    public String getSearchText() {
        // A null query is exposed as "" so bound text fields never receive null.
        return this.searchText == null ? "" : this.searchText;
    }

    @Override
    public void setSearchText(String searchText) {
        this.searchText = searchText;
        notifyChange();
    }

    private int hintString;

    @Override
    @Bindable
    public int getHintString() {
        // Zero means no hint has been set, so the live search tip is used instead.
        return hintString == 0 ? R.string.slp_live_search_tip : hintString;
    }

    @Override
    public void setHintString(int hintString) {
        this.hintString = hintString;
        notifyChange();
    }

    @Override
    @Bindable
    public int getClearBtnVisibility() {
        // The button is kept INVISIBLE rather than GONE, so the layout does not shift when text is
        // cleared.
        return TextUtils.isEmpty(searchText) ? View.INVISIBLE : View.VISIBLE;
    }
}
