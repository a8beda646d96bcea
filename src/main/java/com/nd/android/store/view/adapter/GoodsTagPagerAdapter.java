/*
 * Pages one FoShiGoodsListFragment per GoodsTagInfo, building each fragment from the tag's id and
 * giving it the shared refresh listener. FragmentPagerAdapter can return a fragment already held
 * by the FragmentManager instead of calling getItem. For that reason, instantiateItem rewires the
 * listener and records the fragment by position, so getFragment finds it either way. destroyItem
 * is overridden to do nothing, so this adapter never detaches a page's fragment. The class also
 * collects the fragment tags of pages and builds the TextViews used as tab labels.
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
import com.nd.android.store.view.fragment.FoShiGoodsListFragment;
import com.nd.android.storesdk.bean.goods.GoodsTagInfo;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品Tag列表页Adapter.
 */
public class GoodsTagPagerAdapter extends FragmentPagerAdapter {
    private List<GoodsTagInfo> tags;
    private FoShiGoodsListFragment.OnRefreshListener refreshListener;
    /**
     * Maps a position to its most recently created or returned fragment. A later put for the same
     * position overwrites the earlier entry.
     */
    private Map<Integer, FoShiGoodsListFragment> fragmentMap = new HashMap<Integer, FoShiGoodsListFragment>();
    private List<String> switcherTags = new ArrayList<String>();

    public GoodsTagPagerAdapter(FragmentManager fm, List<GoodsTagInfo> tags,
                                FoShiGoodsListFragment.OnRefreshListener refreshListener) {
        super(fm);
        this.tags = tags;
        this.refreshListener = refreshListener;
    }

    @Override
    public Fragment getItem(int position) {
        GoodsTagInfo tag = tags.get(position);
        FoShiGoodsListFragment fragment = FoShiGoodsListFragment.getInstance(tag.getId());
        fragment.setOnRefreshListener(refreshListener);

        fragmentMap.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return tags != null ? tags.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);

        // The tag follows the "android:switcher:<container id>:<item id>" pattern that
        // FragmentPagerAdapter uses when naming its fragments. A tag is added on every
        // instantiateItem call, so repeated calls for a position add the same string again.
        switcherTags.add(buildSwitcherTag(container.getId(), getItemId(position)));

        if (obj instanceof FoShiGoodsListFragment) {
            FoShiGoodsListFragment fragment = (FoShiGoodsListFragment) obj;
            // A fragment restored by the FragmentManager never passes through getItem, so it only
            // gets the listener and its map entry here.
            fragment.setOnRefreshListener(refreshListener);
            fragmentMap.put(position, fragment);
        }

        return obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    private String buildSwitcherTag(int viewId, long itemId) {
        return "android:switcher:" + viewId + ":" + itemId;
    }

    public FoShiGoodsListFragment getFragment(int position) {
        // Returns null for a position that has not been instantiated yet.
        if (fragmentMap.containsKey(position)) {
            return fragmentMap.get(position);
        }
        return null;
    }

    public List<String> getSwitcherTags() {
        return switcherTags;
    }

    public View createTabView(Context context) {
        TextView view = new TextView(context);
        // 设置控件的属性，如大小、文本等;
        view.setMaxEms(4);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setSingleLine(true);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(CommonSkinUtils.getColor(context, R.color.navigation_title_second_color));
        // The dimension is read in pixels, and COMPLEX_UNIT_PX applies it as-is without scaling it
        // again. With maxEms 4 and single-line END ellipsizing, longer tag names are cut off with
        // an ellipsis.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelSize(R.dimen.store_fontsize14));
        // 返回自定义控件;
        return view;
    }
}
