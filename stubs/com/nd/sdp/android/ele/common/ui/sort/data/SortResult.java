package com.nd.sdp.android.ele.common.ui.sort.data;

public class SortResult {
}
