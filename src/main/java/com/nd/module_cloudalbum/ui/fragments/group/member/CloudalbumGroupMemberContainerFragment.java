/*
 * Hosts two child fragments, member albums and the member list, behind a two-tab TabLayout.
 * initFragments builds each child once, copying this fragment's owner URI, owner type and
 * photo-task settings into it, then places only the current child with replace. Tab selections
 * then go through replaceFragment, which hides the current child and either shows the chosen one
 * or adds it. mCurrentPos is the shared index into mFragmentMap, FRAGMENT_TAG and the tab list,
 * and is kept across state saving. onCreateView runs initFragments before setupViews, so the map
 * is filled before any tab listener can use it.
 */
package com.nd.module_cloudalbum.ui.fragments.group.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.ui.fragments.abs.CloudalbumAbsFragment;
import com.nd.module_cloudalbum.ui.widget.tab.TabData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 班级共享相册主页，由两个子fragment组成。
 * 主要是班级相册列表、班级成员列表。
 */
public class CloudalbumGroupMemberContainerFragment extends CloudalbumAbsFragment {

    /**
     * Stored inside each tab's TabData tag; the tab listener maps these ids back to POS_ values.
     */
    private static final String TAB_ID_ALBUM = "tab_id_album";
    private static final String TAB_ID_MEMBER = "tab_id_member";

    /* 各模块TAB的位置
     * 按下面的位置排列
     * */
    private static final int POS_ALBUM = 0;
    /**
     * Also the order in which setupViews adds the tabs, so a position selects the matching tab.
     */
    private static final int POS_MEMBER = 1;

    // 各模块的标签，必须与POS_的值对应
    private static final String FRAGMENT_TAG[] = { "albumFrag", "memberFrag"};
    // 保存当前的位置
    protected static final String BUNDLEKEY_POSITION = "bundlekey_position";

    // =========================== 数据 BEGIN ==========================================
    // 所有的班级fragment
    private CloudalbumGroupMemberAlbumFragment mGroupAlbumFragment;
    private CloudalbumGroupMemberListFragment mGroupMemberFragment;

    /**
     * Starts on the album tab unless a saved position restores another.
     */
    private int mCurrentPos = 0;

    // tab页对应的fragment
    private ArrayMap<Integer, Fragment> mFragmentMap = new ArrayMap<>();
    /**
     * Filled in POS_ order: albums first, then members.
     */
    private List<TabData> mTabData = new ArrayList<>();
    // 所有tab页的总控件
    private TabLayout mLayoutTab;
    // =========================== 数据 END ============================================

    public static CloudalbumGroupMemberContainerFragment newInstance(String bizContextId) {

        Bundle bundle = new Bundle();
        bundle.putString("bizContextId", bizContextId);

        CloudalbumGroupMemberContainerFragment fragment = new CloudalbumGroupMemberContainerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.cloudalbum_fragment_group_member_container, null);

        // 先初始化fragment
        initFragments(savedInstanceState);

        // 设置界面内容
        setupViews(rootView);

        return rootView;
    }

    /**
     * Lets initFragments reopen the same tab after re-creation.
     */
    public void onSaveInstanceState(Bundle outState) {
        // 保存当前页
        outState.putInt(BUNDLEKEY_POSITION, mCurrentPos);

        super.onSaveInstanceState(outState);
    }
    /**
     * 私有方法区
     **/
    // 初始化要显示的fragment
    private void initFragments(Bundle savedInstanceState) {
        // Without a saved value, mCurrentPos keeps its current value, 0 on a new fragment.
        if (null != savedInstanceState && savedInstanceState.containsKey(BUNDLEKEY_POSITION)) {
            // 使用新的位置
            mCurrentPos = savedInstanceState.getInt(BUNDLEKEY_POSITION);
        }

        // The null checks reuse the existing child instances if onCreateView runs again on this
        // same fragment.
        if (null == mGroupAlbumFragment) {
            mGroupAlbumFragment = CloudalbumGroupMemberAlbumFragment.newInstance(mBizContextId);
            mGroupAlbumFragment.setOwnerUri(mOwnerUri);
            mGroupAlbumFragment.setOwnerType(mOwnerType);
            mGroupAlbumFragment.setPhotoTaskId(mPhotoTaskId);
            mGroupAlbumFragment.setPhotoTaskName(mPhotoTaskName);
            mGroupAlbumFragment.setPhotoTaskNameMulti(mPhotoTaskNameMulti);
        }
        mFragmentMap.put(POS_ALBUM, mGroupAlbumFragment);


        if (null == mGroupMemberFragment) {
            mGroupMemberFragment = CloudalbumGroupMemberListFragment.newInstance(mBizContextId);
            mGroupMemberFragment.setOwnerUri(mOwnerUri);
            mGroupMemberFragment.setOwnerType(mOwnerType);
            mGroupMemberFragment.setPhotoTaskId(mPhotoTaskId);
            mGroupMemberFragment.setPhotoTaskName(mPhotoTaskName);
            mGroupMemberFragment.setPhotoTaskNameMulti(mPhotoTaskNameMulti);
        }
        mFragmentMap.put(POS_MEMBER, mGroupMemberFragment);

        // 显示指定的页面
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        Fragment fragment = mFragmentMap.get(mCurrentPos);
        // replace leaves only the current child in the container; the other child is added later
        // by replaceFragment. For example, a saved position of 1 places the member list tagged
        // "memberFrag", and switching to the album tab later adds "albumFrag".
        transaction.replace(R.id.container, fragment, FRAGMENT_TAG[mCurrentPos])
                   .commit();
    }

    // 切换到参数指定的页面
    private void replaceFragment(int index) {
        // Selecting the tab that is already showing changes nothing.
        if ( index == mCurrentPos) {
            return ;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // 隐藏旧页面
        transaction.hide(mFragmentMap.get(mCurrentPos));
        // 转换到新页面
        Fragment fragment = mFragmentMap.get(index);
        // The first visit adds the child; later visits only show it again, so its views and state
        // are kept.
        if ( fragment.isAdded() ) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.container, fragment, FRAGMENT_TAG[index]);
        }

        transaction.commit();

        // Updated after commit so the next switch hides the child that is now showing.
        mCurrentPos = index;
    }

    private void setupViews(View view) {
        // Clearing prevents duplicate tabs when the view is built again.
        mTabData.clear();
        TabData tabData =  new TabData(TAB_ID_ALBUM, getString(R.string.cloudalbum_member_all_album));
        mTabData.add(tabData);
        tabData =  new TabData(TAB_ID_MEMBER, getString(R.string.cloudalbum_members));
        mTabData.add(tabData);
        mLayoutTab = (TabLayout) view.findViewById(R.id.tabs);

        Iterator<TabData> iter = mTabData.iterator();
        mLayoutTab.removeAllTabs();
        while (iter.hasNext()) {
            TabData data = iter.next();
            TabLayout.Tab tab = mLayoutTab.newTab().setText(data.title);
            tab.setTag(data);
            mLayoutTab.addTab(tab);
        }
        // Selected before the listener is attached, so this initial selection does not call
        // replaceFragment; initFragments has already shown that page.
        mLayoutTab.getTabAt(mCurrentPos).select();

        mLayoutTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without a TabData tag, or with an unknown id, are ignored.
                if ( null != tab
                        && tab.getTag() instanceof TabData ) {
                    String tabId = ((TabData)tab.getTag()).id;
                    // 根据 tabId 切换到对应的页面
                    if ( TAB_ID_ALBUM.equals(tabId) ) {
                        replaceFragment(POS_ALBUM);
                    } else if ( TAB_ID_MEMBER.equals(tabId) ) {
                        replaceFragment(POS_MEMBER);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
