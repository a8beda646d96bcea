/*
 * Lists hot forum sections. The first load reads the copy saved locally for the current user, and
 * later loads fetch pages from the section service. Each non-null list that loads is passed to a
 * ForumSectionSaver, keyed by the current user id. The saver is created the first time a list
 * loads and is released in onDestroy.
 */
package com.nd.forum.fragment.forum.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.forum.bean.section.ForumSectionList;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.forum.fragment.forum.BaseForumListFragment;
import com.nd.forum.section.ForumSectionSaver;
import com.nd.forum.task.ForumBaseTask;
import com.nd.schoollife.SchoolLifeUtil;
import com.nd.smartcan.frame.exception.DaoException;

public class HotForumListFragment extends BaseForumListFragment {
    private ForumSectionSaver sectionCache;

    public static HotForumListFragment newInstance() {
        return new HotForumListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void loadInitial() {
        // Starting in LOAD_CACHE mode makes loadList return the locally saved list for the current
        // user instead of requesting the first page from the network.
        loadData(ForumBaseTask.LoadMode.LOAD_CACHE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sectionCache != null) {
            sectionCache.release();
        }
    }

    @Override
    public ForumSectionList loadList(ForumBaseTask.LoadMode loadMode) throws DaoException {
        // Only LOAD_CACHE reads the local copy. Every other mode requests 20 sections at
        // pageIndex.
        if (loadMode == ForumBaseTask.LoadMode.LOAD_CACHE) {
            return ForumServiceFactory.INSTANCE.getForumSectionService().getCacheHotSectionList(SchoolLifeUtil.getCurrentUid());
        } else {
            return ForumServiceFactory.INSTANCE.getForumSectionService().getHotSectionList(pageIndex, 20, true);
        }
    }

    @Override
    protected void onListLoaded(ForumSectionList sectionList) {
        // A null list is skipped, so nothing is saved for it.
        if (sectionList == null) {
            return;
        }
        // The saver exists only after the first non-null list, which is why onDestroy checks it
        // for null before releasing it.
        if (sectionCache == null) {
            sectionCache = new ForumSectionSaver();
        }
        sectionCache.save(sectionList, SchoolLifeUtil.getCurrentUid());
    }

    @Override
    protected String getLogTag() {
        return "热门版块列表  ";
    }
}
