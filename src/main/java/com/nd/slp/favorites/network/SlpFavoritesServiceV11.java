package com.nd.slp.favorites.network;

import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.favorites.network.bean.ListEntity;
import com.nd.slp.favorites.network.bean.ReportFavorites;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 收藏Service
 * v1.1
 */
@Service
@RequestMapping("v1.1/")
public interface SlpFavoritesServiceV11 {

    /**
     * 获取用户收藏报告列表
     *
     * @param report_type 报告类型(normal:一般评测, quality:实验班)
     * @param course 报告科目
     * @param keyword 搜索关键词
     * @param pageIndex 分页滚动参数
     * @param pageSize 每页返回条数
     * @return 用户收藏报告列表
     */
    @GET("favorites/reports")
    Observable<ListEntity<ReportFavorites>> queryReports(
            @Query("report_type") String report_type,
            @Query("course") String course,
            @Query("keyword") String keyword,
            @Query("offset") int pageIndex,
            @Query("limit") int pageSize
    );


}
