/*
 * Serves the backpack pages from a list of single-entry maps, one per position, and returns each
 * map's fragment; updateFragment swaps the fragment stored under a key. FragmentPagerAdapter asks
 * getItem only for positions it has no fragment for yet.
 */
package com.nd.android.backpacksystem.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;
import java.util.Map;

class BackpackFragmentAdapter extends FragmentPagerAdapter {
    private List<Map<String, Fragment>> fragments;

    public BackpackFragmentAdapter(FragmentManager fm, List<Map<String, Fragment>> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        if (fragments == null || fragments.isEmpty()) {
            return null;
        }

        Map<String, Fragment> map = fragments.get(i);
        if (map == null || map.isEmpty()) {
            return null;
        }
        // With one entry per map, the iterator's first value is the page; with more entries,
        // HashMap order would pick one.
        Fragment fragment = map.entrySet().iterator().next().getValue();
        return fragment;
    }

    public void updateFragment(String fragmentKey, Fragment fragment) {
        if (this.fragments == null) {
            return;
        }
        // Only the first map holding the key changes; an unknown key leaves the list as it is.
        for (Map<String, Fragment> it : this.fragments) {
            if (it != null && it.containsKey(fragmentKey)) {
                it.put(fragmentKey, fragment);
                break;
            }
        }
    }
}
