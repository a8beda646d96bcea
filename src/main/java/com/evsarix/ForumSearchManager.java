/*
 * Registers the forum section and post provider classes under their source ids and groups both ids
 * into one forum portal; these are the ids each provider returns from getSearchSourceCode.
 */
package com.evsarix;

import com.nd.sdp.android.common.search_widget.SearchManager;

import java.util.ArrayList;
import java.util.List;

public class ForumSearchManager {
    public static final String SOURCE_ID = "social_forum_section";
    public static final String SOURCE_POST_ID = "social_forum_post";
    public static final String FORUM_PORTAL_ID = "forum_portal";
    public static void registerSearchProvider(){
        SearchManager.INSTANCE.registerSearchProvider(SOURCE_ID, ForumSectionNetSearchProvider.class);
        SearchManager.INSTANCE.registerSearchProvider(SOURCE_POST_ID, ForumPostNetSearchProvider.class);
    }
    public static void registerSearchPortal(){
        List<String> searchSources = new ArrayList<>();
        searchSources.add(SOURCE_ID);
        searchSources.add(SOURCE_POST_ID);
        // The portal lists the section source first, then the post source.
        SearchManager.INSTANCE.registerSearchPortal(FORUM_PORTAL_ID, searchSources);
    }
}
