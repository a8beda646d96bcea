/*
 * Searches forum sections either by section name or by tag, depending on the int type given to
 * newInstance. Each load fetches 20 results for the inherited pageIndex. The type and the key
 * travel in the fragment arguments under "arg" and "search_key", and they are reread on every load
 * and for the log tag.
 */
package com.nd.forum.fragment.forum.impl;

import android.os.Bundle;

import com.nd.android.forum.bean.section.ForumSectionList;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.forum.fragment.forum.BaseForumListFragment;
import com.nd.forum.task.ForumBaseTask;
import com.nd.smartcan.frame.exception.DaoException;

public class SearchForumListFragment extends BaseForumListFragment {
    public static SearchForumListFragment newInstance(int searchType, String key) {
        SearchForumListFragment fragment = new SearchForumListFragment();
        Bundle args = new Bundle();
        args.putInt("arg", searchType);
        args.putString("search_key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ForumSectionList loadList(ForumBaseTask.LoadMode loadMode) throws DaoException {
        // These defaults, type 2 and an empty key, apply only when there are no arguments. If the
        // arguments exist but lack "search_key", the key is null.
        int searchType = 2;
        String key = "";
        Bundle args = getArguments();
        if (args != null) {
            key = args.getString("search_key");
            searchType = args.getInt("arg", 2);
        }
        // Type 2 sends the key as the second search argument and any other type sends it as the
        // first, with the unused slot null. getLogTag labels these as search by section name and
        // search by tag.
        if (searchType == 2) {
            return ForumServiceFactory.INSTANCE.getForumSectionService().searchSectionList(null, key, pageIndex, 20, true);
        } else {
            return ForumServiceFactory.INSTANCE.getForumSectionService().searchSectionList(key, null, pageIndex, 20, true);
        }
    }

    @Override
    protected String getLogTag() {
        Bundle args = getArguments();
        int type = 2;
        if (args != null) {
            type = args.getInt("arg", 2);
        }
        if (type == 2) {
            return "按版块名搜索列表  ";
        } else {
            return "按标签名搜索列表  ";
        }
    }
}
