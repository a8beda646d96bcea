/*
 * Builds REST calls on the forum sections resource. Creating and editing send a ForumSectionParam
 * body by POST and PUT, and a single section is read by its id under the base path. Every list
 * call builds its URL with page(), which adds the offset, limit and count query parameters.
 * Optional filters go into the URL as ${name} placeholders, and their values go into an args map
 * passed to get along with that URL.
 */
package com.nd.android.forum.dao.section;

import com.nd.android.forum.bean.section.ForumCategoryList;
import com.nd.android.forum.bean.section.ForumSearchList;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.bean.section.ForumSectionList;
import com.nd.android.forum.bean.tag.ForumTagList;
import com.nd.android.forum.common.ForumConstDefine.ParamKeyConst;
import com.nd.android.forum.common.ForumRequireUrl;
import com.nd.android.forum.dao.section.bean.ForumSectionCreateInfo;
import com.nd.android.forum.dao.section.bean.ForumSectionParam;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

/**
 * REST access to the forum sections under the "forums" path. Pages are asked for by $offset (pageNo * pageSize)
 * and $limit, with $count.
 */
public class ForumSectionDao extends RestDao<ForumSectionParam> {
    /**
     * The base path of every URL this DAO builds, including the ones page() builds.
     */
    @Override
    protected String getResourceUri() {
        return ForumRequireUrl.SECTION_URL;
    }

    /**
     * POSTs the parameter object to the base path and reads the resulting section back as
     * ForumSectionInfo.
     */
    public ForumSectionInfo createSection(ForumSectionParam sectionParam) throws DaoException {
        return post(getResourceUri(), sectionParam, null, ForumSectionInfo.class);
    }

    /**
     * PUTs the new values to base/sectionId; sectionId is appended directly after the slash.
     */
    public ForumSectionInfo editSection(String sectionId, ForumSectionParam sectionParam) throws DaoException {
        return put(getResourceUri() + "/" + sectionId, sectionParam, null, ForumSectionInfo.class);
    }

    public ForumSectionInfo getSectionInfo(String sectionId) throws DaoException {
        return get(getResourceUri() + "/" + sectionId, null, ForumSectionInfo.class);
    }

    /**
     * POSTs to the detail subpath with a ForumSectionCreateInfo body, even though the call returns
     * section info rather than creating anything in this class.
     */
    public ForumSectionInfo getSectionCreateInfo(ForumSectionCreateInfo param) throws DaoException {
        return post(getResourceUri() + "/" + ParamKeyConst.DETAIL, param, null, ForumSectionInfo.class);
    }

    /**
     * No filter, so args is null and the URL is exactly what page() returns.
     */
    public ForumTagList getTagList(int pageNo, int pageSize, boolean isRefresh) throws DaoException {
        return get(page(ParamKeyConst.TAG_LIST, pageNo, pageSize), null, ForumTagList.class);
    }

    public ForumTagList getTagList(int pageNo, int pageSize, String keyword, boolean isRefresh) throws DaoException {
        // The keyword goes only into args; the URL carries the ${keyword} placeholder under the
        // tag-name key, so the raw text is never concatenated into the query here.
        Map<String, Object> args = new HashMap<>();
        args.put("keyword", keyword);
        return get(page(ParamKeyConst.TAG_LIST, pageNo, pageSize) + "&" + ParamKeyConst.TAG_NAME + "=${keyword}",
                args, ForumTagList.class);
    }

    public ForumSectionList getMyFollowSectionList(int pageNo, int pageSize, boolean isRefresh) throws DaoException {
        return get(page(ParamKeyConst.SUBSCRIBED, pageNo, pageSize), null, ForumSectionList.class);
    }

    public ForumSectionList getMyManageSectionList(int pageNo, int pageSize, boolean isRefresh) throws DaoException {
        return get(page(ParamKeyConst.MANAGED, pageNo, pageSize), null, ForumSectionList.class);
    }

    public ForumSectionList getHotSectionList(int pageNo, int pageSize, boolean isRefresh) throws DaoException {
        return get(page(ParamKeyConst.HOT, pageNo, pageSize), null, ForumSectionList.class);
    }

    public ForumSectionList getHotSectionList(int pageNo, int pageSize, boolean isRefresh, String categoryId,
                                              String tagId) throws DaoException {
        Map<String, Object> args = new HashMap<>();
        // Each filter is added only when non-null, both as a placeholder and as an args entry.
        // With both null, the map is empty and the URL equals page()'s. For example, categoryId
        // "c1" with tagId null gives page()'s URL followed by &category_id=${categoryId}, with
        // args {categoryId=c1}.
        StringBuilder url = new StringBuilder(page(ParamKeyConst.HOT, pageNo, pageSize));
        if (categoryId != null) {
            url.append("&category_id=${categoryId}");
            args.put("categoryId", categoryId);
        }
        if (tagId != null) {
            url.append("&tag_id=${tagId}");
            args.put("tagId", tagId);
        }
        return get(url.toString(), args, ForumSectionList.class);
    }

    /**
     * Sections by a tag's name (the first argument, where the tag search puts it) or by their name (the second,
     * where the name searches put it).
     */
    public ForumSectionList searchSectionList(String tagName, String name, int pageNo, int pageSize,
                                              boolean isRefresh) throws DaoException {
        // Unlike getHotSectionList, this also skips empty strings. name is always appended before
        // tagName, whatever the argument order. With both null or empty, the search sends paging
        // parameters only.
        Map<String, Object> args = new HashMap<>();
        StringBuilder url = new StringBuilder(page(ParamKeyConst.SEARCH, pageNo, pageSize));
        if (name != null && !name.isEmpty()) {
            url.append("&").append(ParamKeyConst.NAME).append("=${name}");
            args.put("name", name);
        }
        if (tagName != null && !tagName.isEmpty()) {
            url.append("&").append(ParamKeyConst.TAG_NAME).append("=${tagName}");
            args.put("tagName", tagName);
        }
        return get(url.toString(), args, ForumSectionList.class);
    }

    public ForumCategoryList getCategoryList(int pageNo, int pageSize, boolean isRefresh) throws DaoException {
        return get(page(ParamKeyConst.CATEGORY_LIST, pageNo, pageSize), null, ForumCategoryList.class);
    }

    public ForumSectionList getSectionListByCategoryId(String categoryId, int pageNo, int pageSize,
                                                       boolean isRefresh) throws DaoException {
        // categoryId becomes part of the path, before the query string that page() adds.
        return get(page(ParamKeyConst.CATEGORY + "/" + categoryId, pageNo, pageSize), null, ForumSectionList.class);
    }

    public ForumSearchList getSearchInfoList(int pageNo, int pageSize, boolean isRefresh) throws DaoException {
        return get(page(ParamKeyConst.SEARCH_LIST, pageNo, pageSize), null, ForumSearchList.class);
    }

    private String page(String path, int pageNo, int pageSize) {
        // The offset is the index of the page's first row, so pageNo counts from 0: pageNo 2 with
        // pageSize 20 gives offset 40, and pageNo 0 gives 0. The product is int arithmetic and can
        // overflow for very large values. The count parameter is always set to true.
        return getResourceUri() + "/" + path + "?" + ParamKeyConst.OFFSET + "=" + pageNo * pageSize + "&"
                + ParamKeyConst.$LIMIT + "=" + pageSize + "&" + ParamKeyConst.$COUNT + "=true";
    }
}
