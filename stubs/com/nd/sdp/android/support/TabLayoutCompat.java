// Stands in for the maker's support library (com.nd.sdp.android.support.TabLayoutCompat): adds a tab listener to a
// material TabLayout.
package com.nd.sdp.android.support;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutCompat {
    public static final TabLayoutCompat Companion = new TabLayoutCompat();

    private TabLayoutCompat() {
    }

    public void addOnTabSelectedListener(TabLayout tabLayout, TabLayout.OnTabSelectedListener listener) {
        tabLayout.addOnTabSelectedListener(listener);
    }
}
