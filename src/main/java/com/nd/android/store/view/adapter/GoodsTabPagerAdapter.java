/*
 * Supplies one GoodsListFragment per goods tag to a ViewPager, giving each fragment the current
 * filter settings and the shared refresh listener. Fragments made in getItem, or restored by the
 * FragmentManager in instantiateItem, are recorded in fragmentCache by position, so callers can
 * reach a page's fragment through getFragmentAt or getFragmentMap. instantiateItem also appends
 * the pager's fragment tag for the position to tagTitles. destroyItem is empty, so pages leaving
 * the screen are never detached. createTabView builds the styled TextView used for each tab.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nd.android.store.R;
import com.nd.android.store.view.bean.FilterConfig;
import com.nd.android.store.view.fragment.GoodsListFragment;
import com.nd.android.storesdk.bean.goods.GoodsTagInfo;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表的Tab页面适配器
 */
public class GoodsTabPagerAdapter extends FragmentPagerAdapter{

    private List<GoodsTagInfo> tagList;
    private Map<Integer, GoodsListFragment> fragmentCache = new HashMap<Integer, GoodsListFragment>();
    private List<String> tagTitles = new ArrayList<String>();
    private FilterConfig filterConfig = new FilterConfig();
    private GoodsListFragment.OnRefreshListener refreshListener;

    public GoodsTabPagerAdapter(FragmentManager fm, List<GoodsTagInfo> tagList, GoodsListFragment.OnRefreshListener refreshListener) {
        super(fm);
        this.tagList = tagList;
        this.refreshListener = refreshListener;
    }

    @Override
    public Fragment getItem(int position) {
        // Runs only when the FragmentManager holds no fragment under this page's tag; the new
        // fragment receives the filter config set at this moment.
        GoodsTagInfo tagInfo = tagList.get(position);
        GoodsListFragment goodsListFragment = GoodsListFragment.getInstance(tagInfo.getId());
        goodsListFragment.updateFilterConfig(filterConfig);
        goodsListFragment.setOnRefreshListener(refreshListener);
        fragmentCache.put(position, goodsListFragment);
        return goodsListFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super either finds the existing fragment by its tag or calls getItem; the refresh
        // listener is set again here because a restored fragment did not pass through getItem.
        Object item = super.instantiateItem(container, position);
        // Appends on every call, so a position instantiated more than once adds its tag again.
        tagTitles.add(makeFragmentTag(container.getId(), getItemId(position)));
        if (item instanceof GoodsListFragment) {
            GoodsListFragment fragment = (GoodsListFragment) item;
            fragment.setOnRefreshListener(refreshListener);
            fragmentCache.put(position, fragment);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    private String makeFragmentTag(int viewId, long position) {
        // Matches the tag form FragmentPagerAdapter gives its fragments; container id 7 and item
        // id 2 give android:switcher:7:2.
        StringBuilder string = new StringBuilder("android:switcher:");
        string.append(viewId).append(":").append(position);
        return string.toString();
    }

    @Override
    public int getCount() {
        return tagList != null ? tagList.size() : 0;
    }

    /**
     * 设置筛选条件
     */
    public void setFilterConfig(FilterConfig filterConfig) {
        if (filterConfig == null) {
            return;
        }
        // A null config is ignored; the new config reaches only fragments created afterwards in
        // getItem, not fragments already cached.
        this.filterConfig = filterConfig;
    }

    public GoodsListFragment getFragmentAt(int index) {
        GoodsListFragment fragment = null;
        if (fragmentCache.containsKey(index)) {
            fragment = fragmentCache.get(index);
        }
        return fragment;
    }

    public Map<Integer, GoodsListFragment> getFragmentMap() {
        return fragmentCache;
    }

    /**
     * 获取所有的Tab的tag数据集合
     */
    public List<String> getFragmentTags() {
        return tagTitles;
    }

    /**
     * 创建Tab对应的itemView
     */
    public View createTabView(Context context) {
        TextView tabTitle = new TextView(context);

        tabTitle.setMaxEms(4);
        tabTitle.setEllipsize(TextUtils.TruncateAt.END);
        tabTitle.setSingleLine(true);
        tabTitle.setGravity(Gravity.CENTER);
        int navStateTextColor;
            navStateTextColor = CommonSkinUtils.getColor(context, R.color.navigation_title_second_color);
        tabTitle.setTextColor(navStateTextColor);
        tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelSize(R.dimen.store_fontsize14));

        return tabTitle;
    }

}
