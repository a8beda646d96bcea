package com.nd.sdp.android.ele.common.ui.common;

public interface OnSortFilterChangedListener {
}
