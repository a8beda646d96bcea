/*
 * Shows the forum sections that belong to one category, fetched page by page from the section
 * service using the category id passed in through the fragment arguments.
 */
package com.nd.forum.fragment.forum.impl;

import android.os.Bundle;

import com.nd.android.forum.bean.section.ForumSectionList;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.forum.fragment.forum.BaseForumListFragment;
import com.nd.forum.task.ForumBaseTask;
import com.nd.smartcan.frame.exception.DaoException;

import lib.dependency.nd.com.forumui.R;

public class CategoryForumListFragment extends BaseForumListFragment {
    /**
     * The id is stored under the "arg" key, which loadList reads back on every load.
     */
    public static CategoryForumListFragment newInstance(String categoryId) {
        CategoryForumListFragment fragment = new CategoryForumListFragment();
        Bundle args = new Bundle();
        args.putString("arg", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getEmptyTextRes() {
        return R.string.forum_str_square_search_nodata;
    }

    @Override
    public ForumSectionList loadList(ForumBaseTask.LoadMode loadMode) throws DaoException {
        Bundle args = getArguments();
        // Without arguments an empty id is sent instead of null. Each request asks for 20 sections
        // at the inherited pageIndex.
        String categoryId = args != null ? args.getString("arg") : "";
        return ForumServiceFactory.INSTANCE.getForumSectionService().getSectionListByCategoryId(categoryId, pageIndex, 20, true);
    }

    @Override
    protected String getLogTag() {
        return "按分类搜索版块列表  ";
    }
}
