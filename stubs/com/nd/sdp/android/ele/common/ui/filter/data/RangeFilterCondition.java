package com.nd.sdp.android.ele.common.ui.filter.data;

public class RangeFilterCondition {
}
