/*
 * Same two-tab ViewPager layout as the general health wrapper, but with its own layout resource
 * and page set. The first page is chosen by the "use_measure_plugin_gauge" component flag: an H5
 * fragment for the measure plugin assessment URL when true, otherwise
 * SpTeacherQomPhysicalListFragment; the second page is ConstitutionSpFragment. The root view and
 * fragment list are built once and reused on later onCreateView calls. Tab titles and fragments
 * are appended in matching order so each position pairs a title with its page.
 */
package com.nd.sdp.component.slp.health.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.network.UrlManager;
import com.nd.sdp.component.slp.health.util.H5Util;
import com.nd.sdp.slp.common.utils.SdpUrlTransferUtils;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

public class PeHealthMainPageWrapperFragment extends Fragment {
    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated once and cached; returning the cached view keeps initView from running again
        // and duplicating entries in the fragment list.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.slp_pe_health_fragment_wrapper_sport_health, null);
            initView();
        }
        return mRootView;
    }

    private void initView() {
        List<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.slp_health_report_liangbiao));
        tabs.add(getString(R.string.slp_health_report_physical_fitness_test));
        TabLayout tabLayout = mRootView.findViewById(R.id.sport_health_wrapper_tab);
        ViewPager viewPager = mRootView.findViewById(R.id.sport_health_wrapper_viewpager);
        for (String tab : tabs) {
            // These tabs are replaced when setupWithViewPager reads titles from the adapter, which
            // uses the same tab list.
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }

        // Must stay first so it lines up with the first title; the second fragment lines up with
        // the second title.
        fragments.add(newQomPhysicalListFragment());
        fragments.add(new ConstitutionSpFragment());

        viewPager.setAdapter(new SportHealthWrapperPagerAdapter(getChildFragmentManager(), fragments, tabs));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * The adapter keeps a reference to this list, so anything added here shows up as a page.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private Fragment newQomPhysicalListFragment() {
        // Missing config values default to false, which selects the native list fragment.
        boolean usePlugin = AppFactory.instance().getConfigManager()
                .getComponentConfigBean("com.nd.sdp.component.slp.slp-biz-health")
                .getPropertyBool("use_measure_plugin_gauge", false);
        if (usePlugin) {
            // Placeholders in ${...} form are kept as written and passed through
            // SdpUrlTransferUtils.transfer before the H5 fragment is created.
            String url = UrlManager.getMeasurePluginGaugeHost() +
                    "/v1/router/execute_assessment?is_mobile=true&isMigrated=false&sdp-app-id=${sdp-app-id}&is_admin_url=false&__lang=${lang}&_maf_show_navigationbar=false&__mac=${__mac}";
            url = SdpUrlTransferUtils.transfer(url);
            return H5Util.getH5Fragment(getContext(), url);
        } else {
            return new SpTeacherQomPhysicalListFragment();
        }
    }

    /**
     * The {@link FragmentPagerAdapter} used to display the pages of the sliding tabs UI.
     * This provides the pages to display according to the tab which is clicked.
     */
    static class SportHealthWrapperPagerAdapter extends FragmentPagerAdapter {

        /**
         * Holds the caller's lists directly; page count comes from the fragment list and titles
         * are looked up by the same position.
         */
        private List<Fragment> mFragments;
        private List<String> mTitles;

        public SportHealthWrapperPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            mFragments = fragments;
            mTitles = titles;
        }

        // The view to be shown at the presented position
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        // The number of view in pager
        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
