/*
 * Reads self-pickup points from the selftakes resource: one point by id, a paged list for a goods
 * item, the last used point, a notice, or a batch by ids. Each method builds its URL from
 * getResourceUri() and calls the inherited get or post.
 */
package com.nd.android.storesdk.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesInfoList;
import com.nd.android.storesdk.bean.selftakes.SelfTakesLastInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesNotice;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.List;

public class SelfTakesDao extends RestDao<SelfTakesInfo>{

    @Override
    protected String getResourceUri() {
        return "${baseURL}selftakes";
    }

    public SelfTakesInfo getSelfTakeInfo(String selfTakeID) throws DaoException {
        String url = new StringBuilder(this.getResourceUri()).append("/").append(selfTakeID).toString();
        return get(url, null, SelfTakesInfo.class);
    }
    
    public SelfTakesInfoList getSelfTakeInfoList(String goodsId, int minOffsetNum,
            int maxLimitNum, boolean count, String workTime) throws DaoException {

        // The query is written by hand, and StringBuilder renders count as true or false. For
        // example, goodsId g1, 0, 20, true and no workTime give
        // selftakes/goods/g1?$offset=0&$limit=20&$count=true.
        StringBuilder url = new StringBuilder(this.getResourceUri());

        url.append("/goods/");
        url.append(goodsId);
        url.append("?$offset=");
        url.append(minOffsetNum);
        url.append("&$limit=");
        url.append(maxLimitNum);
        url.append("&$count=");
        url.append(count);

        // workTime becomes the $filter value only when non-empty, percent-encoded by Uri.encode so
        // its spaces and symbols stay inside the query value.
        if (!TextUtils.isEmpty(workTime)) {
            url.append("&$filter=");
            url.append(Uri.encode(workTime));
        }
        return get(url.toString(), null, SelfTakesInfoList.class);
    }
    
    public SelfTakesLastInfo getSelfTakeLastInfo() throws DaoException {
        String url = new StringBuilder(this.getResourceUri()).append("/lastused").toString();
        return get(url, null, SelfTakesLastInfo.class);
    }
    
    public SelfTakesNotice getSelfTakeNotice() throws DaoException {
        String url = new StringBuilder(this.getResourceUri()).append("/notice").toString();
        return get(url, null, SelfTakesNotice.class);
    }
    
    public SelfTakesInfoList getSelfTakeListByIds(List<String> list) throws DaoException {
        // $limit is set to the number of ids so one page can hold every requested point; an empty
        // list sends $limit=0.
        StringBuilder url = new StringBuilder(this.getResourceUri()).append("/ids")
                .append("?$limit=" + list.size());

        String paramString = "";
        try {
            // The ids go in the body as a JSON array; if serialization fails, the post is sent
            // with an empty body.
            paramString = JsonUtils.list2jsonStr(list);
        } catch (IOException e) {
            Logger.e(SelfTakesDao.class, e.getMessage());
        }

        return post(url.toString(), paramString, null, SelfTakesInfoList.class);

    }
}
