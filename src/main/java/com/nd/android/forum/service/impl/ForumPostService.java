package com.nd.android.forum.service.impl;

import com.nd.android.forum.bean.counter.ForumPostCounterList;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumPostItemList;
import com.nd.android.forum.bean.post.ForumPostList;
import com.nd.android.forum.bean.report.ForumReportInfo;
import com.nd.android.forum.dao.post.ForumPostDao;
import com.nd.android.forum.dao.post.ForumPostTimeLineDao;
import com.nd.android.forum.dao.post.bean.ForumPostParam;
import com.nd.android.forum.dao.recommand.ForumRecommandDao;
import com.nd.android.forum.dao.report.ForumReportDao;
import com.nd.android.forum.dao.report.bean.ForumReportParam;
import com.nd.android.forum.dao.top.ForumTopDao;
import com.nd.android.forum.service.IForumPostService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 主题贴service实现
 */
public class ForumPostService implements IForumPostService {

    /**
     * 创建主题贴
     *
     * @param postParam 创建主题贴的参数
     * @return <code>ForumPostInfo</code>
     * @throws DaoException
     */
    public ForumPostInfo createPost(ForumPostParam postParam) throws DaoException {
        // Each call builds a new DAO, so the service keeps no state between calls, and any
        // DaoException reaches the caller unchanged.
        return new ForumPostDao().createPost(postParam);
    }

    /**
     * 获取主题贴详情
     *
     * @param postId 主题贴id
     * @return <code>ForumPostInfo</code>
     * @throws DaoException
     */
    public ForumPostInfo getPostDetail(String postId) throws DaoException {
        return new ForumPostDao().getPostDetail(postId);
    }

    /**
     * 删除主题贴
     *
     * @param postId 主题贴id
     * @return <code>ForumPostInfo</code>
     * @throws DaoException
     */
    public ForumPostInfo deletePost(String postId) throws DaoException {
        return new ForumPostDao().deletePost(postId);
    }

    /**
     * 批量获取主题贴详情
     *
     * @param postIds postId的列表
     * @return <code>ForumPostList</code>
     * @throws DaoException
     */
    public ForumPostList getPostDetailList(List<String> postIds) throws DaoException {
        // The whole postIds list goes to one DAO call, and the service neither splits nor checks
        // it.
        return new ForumPostDao().getPostDetailList(postIds);
    }

    /**
     * 批量获取主题贴计数器
     *
     * @param postIds postId的列表
     * @return <code>ForumPostCounterList</code>
     * @throws DaoException
     */
    public ForumPostCounterList getPostCounterList(List<String> postIds) throws DaoException {
        return new ForumPostDao().getPostCounterList(postIds);
    }

    /**
     * 举报帖子
     *
     * @param reportParam 举报帖子的参数
     * @return <code>ForumReportInfo</code>
     * @throws DaoException
     */
    public ForumReportInfo reportPost(ForumReportParam reportParam) throws DaoException {
        // Reports go through ForumReportDao and return a ForumReportInfo, not the post.
        return new ForumReportDao().reportPost(reportParam);
    }

    /**
     * 置顶贴子
     *
     * @param postId 主题贴id
     * @return <code>ForumPostInfo</code>
     * @throws DaoException
     */
    public ForumPostInfo topPost(String postId) throws DaoException {
        // Top and cancel top go through ForumTopDao, not ForumPostDao. Both use the path
        // top/posts/{postId}, so undoing needs the same postId.
        return new ForumTopDao().topPost(postId);
    }

    /**
     * 取消置顶
     *
     * @param postId 主题贴id
     * @return <code>ForumPostInfo</code>
     * @throws DaoException
     */
    public ForumPostInfo cancelTopPost(String postId) throws DaoException {
        return new ForumTopDao().cancelTopPost(postId);
    }

    /**
     * 推荐
     *
     * @param postId 主题贴id
     * @return <code>ForumPostInfo</code>
     * @throws DaoException
     */
    public ForumPostInfo recommandPost(String postId) throws DaoException {
        // Recommend and cancel recommend use their own DAO, as top does.
        return new ForumRecommandDao().recommandPost(postId);
    }

    /**
     * 取消推荐
     *
     * @param postId 主题贴id
     * @return <code>ForumPostInfo</code>
     * @throws DaoException
     */
    public ForumPostInfo cancelRecommandPost(String postId) throws DaoException {
        return new ForumRecommandDao().cancelRecommandPost(postId);
    }

    /**
     * 获取指定版块主题贴列表（基于时间游标）
     * @param sectionId 版块ID
     * @param timeCursor 时间游标
     * @param count 本次获取数量
     * @param isRefresh 是否刷新
     * @return <code>ForumPostList</code>
     * @throws DaoException
     */
    @Override
    public ForumPostList getSectionPostList(String sectionId, long timeCursor, int count, boolean isRefresh) throws DaoException {
        // This overload and the page based one differ only in long versus int for the second
        // argument, and Java picks by type. getSectionPostList(id, 0, 20, true) calls the page
        // form, while getSectionPostList(id, 0L, 20, true) calls this time cursor form.
        return new ForumPostTimeLineDao().getSectionPostList(sectionId, timeCursor, count, isRefresh);
    }

    /**
     * 获取指定版块主题贴列表
     *
     * @param sectionId 版块id
     * @param pageNo    页码
     * @param pageSize  分页大小
     * @param isRefresh 是否强制刷新缓存
     * @return <code>ForumPostList</code>
     * @throws DaoException
     */
    @Override
    public ForumPostList getSectionPostList(String sectionId, int pageNo, int pageSize, boolean isRefresh) throws DaoException {
        return new ForumPostTimeLineDao().getSectionPostList(sectionId, pageNo, pageSize, isRefresh);
    }

    /**
     * 获取指定版块主题贴列表
     *
     * @param sectionId 版块id
     * @param pageNo    页码
     * @param pageSize  分页大小
     * @param isRefresh 是否强制刷新缓存
     * @param categoryId 版块下面的分类id
     * @return <code>ForumPostList</code>
     * @throws DaoException
     */
    @Override
    public ForumPostList getSectionPostList(String sectionId, int pageNo, int pageSize, boolean isRefresh,Long categoryId) throws DaoException {
        // categoryId is a boxed Long, so it may be null, and it is passed on as given.
        return new ForumPostTimeLineDao().getSectionPostList(sectionId, pageNo, pageSize, isRefresh,categoryId);
    }

    /**
     * 获取我关注的版块不同时间段的主题贴列表
     *
     * @param timeCursor 时间游标
     * @param count      每页大小
     * @param isRefresh  是否强制刷新缓存
     * @return <code>ForumPostList</code>
     * @throws DaoException
     */
    @Override
    public ForumPostList getMyRssPostList(long timeCursor, int count, boolean isRefresh) throws DaoException {
        // This list pages by timeCursor and count, unlike the page number lists below.
        return new ForumPostTimeLineDao().getMyRssPostList(timeCursor, count, isRefresh);
    }

    /**
     * 获取我的发出去的贴子(基于页码)
     *
     * @param pageNo    页码
     * @param pageSize  分页大小
     * @param isRefresh 是否强制刷新缓存
     * @return <code>ForumPostList</code>
     * @throws DaoException
     */
    @Override
    public ForumPostList getMyPostList(int pageNo, int pageSize, boolean isRefresh) throws DaoException {
        return new ForumPostTimeLineDao().getMyPostList(pageNo, pageSize, isRefresh);
    }

    /**
     * 获取我参与互动的主题贴
     *
     * @param pageNo    页码
     * @param pageSize  分页大小
     * @param isRefresh 是否强制刷新缓存
     * @return <code>ForumPostList</code>
     * @throws DaoException
     */
    @Override
    public ForumPostList getMyThreadJoinPostList(int pageNo, int pageSize, boolean isRefresh) throws DaoException {
        return new ForumPostTimeLineDao().getMyThreadJoinPostList(pageNo, pageSize, isRefresh);
    }

    /**
     * 根据省市获取附近的主题贴
     * @param provinceCode 省
     * @param cityCode 市
     * @param timeCursor 时间游标
     * @param count      每页大小
     * @param isRefresh  是否强制刷新缓存
     * @return <code>ForumPostList</code>
     * @throws DaoException
     */
    @Override
    public ForumPostList getCityPostList(String provinceCode, String cityCode, long timeCursor, int count, boolean isRefresh) throws DaoException {
        // The province and city codes are passed on without checks, and the list is cursor based
        // like getMyRssPostList.
        return new ForumPostTimeLineDao().getCityPostList(provinceCode, cityCode, timeCursor, count, isRefresh);
    }

    /**
     * 关键字查询主题贴列表
     *
     * @param keyword 关键字
     * @param pageNo    页码
     * @param pageSize  分页大小
     * @param isRefresh 是否强制刷新缓存
     * @return <code>ForumPostItemList</code>
     * @throws DaoException
     */
    @Override
    public ForumPostItemList getPostListByKey(String keyword, int pageNo, int pageSize, boolean isRefresh) throws DaoException {
        // Search returns a ForumPostItemList, not a ForumPostList, and goes through ForumPostDao
        // rather than the timeline DAO.
        return new ForumPostDao().getPostListByKey(keyword, pageNo, pageSize, isRefresh);
    }
}
