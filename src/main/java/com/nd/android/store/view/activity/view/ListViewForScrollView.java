package com.nd.android.store.view.activity.view;

public class ListViewForScrollView {
}
