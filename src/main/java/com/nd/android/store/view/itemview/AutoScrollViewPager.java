package com.nd.android.store.view.itemview;

public class AutoScrollViewPager {
}
