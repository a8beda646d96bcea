/*
 * Lists the sections the user follows (type 1) or manages (type 2), chosen by the int given to
 * newInstance. A local broadcast receiver is registered in onCreateView and unregistered in
 * onDestroy. It reports follow changes, and onForumListChange then adds or removes the section in
 * the adapter. Rows for sections where the user's role is creator or admin show the shield icon.
 */
package com.nd.forum.fragment.forum.impl;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.bean.section.ForumSectionList;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.forum.fragment.forum.BaseForumListFragment;
import com.nd.forum.task.ForumBaseTask;
import com.nd.schoollife.common.enums.RoleAuthority;
import com.nd.schoollife.ui.community.broadcast.ForumListChangeListener;
import com.nd.schoollife.ui.community.broadcast.ForumListChangeReciver;
import com.nd.smartcan.frame.exception.DaoException;

import lib.dependency.nd.com.forumui.R;

public class MyForumListFragment extends BaseForumListFragment implements ForumListChangeListener {

    private ForumListChangeReciver changeReceiver;

    /**
     * 此字段有两个值；<br>
     * 1:我订阅的版块 <br>
     * 2：我管理的版块 <br>
     * 默认值是1
     */
    private int listType = 1;

    /**
     * The type travels under "arg". onCreateView copies it into listType and falls back to 1 if
     * the key is absent.
     */
    public static MyForumListFragment newInstance(int type) {
        MyForumListFragment fragment = new MyForumListFragment();
        Bundle args = new Bundle();
        args.putInt("arg", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // listType is set before super.onCreateView runs, so anything the base class does
            // while creating the view already sees the chosen type.
            listType = args.getInt("arg", 1);
        }
        // The null check keeps a single receiver per fragment when the view is recreated, so the
        // listener is never added or registered twice.
        if (changeReceiver == null) {
            changeReceiver = new ForumListChangeReciver();
            changeReceiver.addListener(this);
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(changeReceiver, new IntentFilter("com.nd.schoollife.broadcast.forumlistchange"));
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public ForumSectionList loadList(ForumBaseTask.LoadMode loadMode) throws DaoException {
        // Any value other than 1 falls through to the managed list.
        if (listType == 1) {
            return ForumServiceFactory.INSTANCE.getForumSectionService().getMyFollowSectionList(pageIndex, 20, true);
        } else {
            return ForumServiceFactory.INSTANCE.getForumSectionService().getMyManageSectionList(pageIndex, 20, true);
        }
    }

    @Override
    protected int getEmptyTextRes() {
        return R.string.forum_str_square_subscribe_nodata_tip1;
    }

    @Override
    public void onDestroy() {
        // The receiver unregistered here is the same instance registered in onCreateView.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(changeReceiver);
        super.onDestroy();
    }

    @Override
    public void bindItem(BaseForumListFragment.GroupItemHolder ibHolder, ForumSectionInfo section) {
        super.bindItem(ibHolder, section);
        // Both branches set the visibility, so a holder last bound to a managed section does not
        // keep showing the icon. INVISIBLE keeps the icon's space in the row.
        if (RoleAuthority.CommunityRole.CREATOR.val() == section.getRole() || RoleAuthority.CommunityRole.ADMIN.val() == section.getRole()) {
            ibHolder.shieldIcon.setVisibility(View.VISIBLE);
        } else {
            ibHolder.shieldIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onForumListChange(boolean isFollowed, boolean isManaged, ForumSectionInfo forumSection) {
        // An unfollow removes the section from either list. A follow puts it on top of the
        // followed list, but on the managed list only when isManaged is also true. For example,
        // listType 2 with isFollowed true and isManaged false leaves the adapter unchanged.
        if (!isFollowed) {
            adapter.removeItem(forumSection);
        } else {
            if (listType == 1 || (listType == 2 && isManaged)) {
                adapter.addItemToTop(forumSection);
            }
        }
    }

    @Override
    protected String getLogTag() {
        // Any type other than 1 is labelled as the managed list, matching loadList.
        if (listType == 1) {
            return "我订阅的版块列表";
        }
        return "我管理的版块列表";
    }
}
