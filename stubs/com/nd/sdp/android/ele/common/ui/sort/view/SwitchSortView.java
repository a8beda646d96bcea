package com.nd.sdp.android.ele.common.ui.sort.view;

public class SwitchSortView {
}
