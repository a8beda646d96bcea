/*
 * Supplies the tab titles and per-position fragments BaseTabViewpagerAdapter pages through.
 */
package com.nd.sdp.component.slp.student.adapter;

import androidx.fragment.app.Fragment;

public interface ITabViewpagerAdapter {
    String[] getTitleArray();

    Fragment getItem(int pos);
}
