/*
 * Lists reminder requests received for one business, given at construction. get fetches them
 * without paging parameters, while getByPage adds offset and limit.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindRequestListBean;
import com.nd.smartcan.frame.exception.DaoException;

public class RemindRequestListDao extends BaseRemindDao<RemindRequestListBean> {
    /**
     * Appended unencoded as the biz query value on every call.
     */
    private String mBiz = "";

    public RemindRequestListDao(String biz) {
        super();
        mBiz = biz;
    }

    public RemindRequestListBean get() throws DaoException {
        String uri = new StringBuilder(this.getResourceUri())
                .append("/tasks/received?")
                .append("biz=")
                .append(mBiz)
                .toString();

        return super.get(uri, null, RemindRequestListBean.class);
    }

    public RemindRequestListBean getByPage(int offset, int limit) throws DaoException {
        StringBuilder uri = new StringBuilder(this.getResourceUri())
                .append("/tasks/received?")
                .append("biz=").append(mBiz)
                .append("&offset=").append(offset)
                .append("&limit=").append(limit);

        return super.get(uri.toString(), null, RemindRequestListBean.class);
    }
}
