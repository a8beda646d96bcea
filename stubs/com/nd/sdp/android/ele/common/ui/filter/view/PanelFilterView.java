package com.nd.sdp.android.ele.common.ui.filter.view;

public class PanelFilterView {
}
