package com.nd.sdp.android.ele.common.ui.sortFilter;

public class NDSortFilterGroup {
}
