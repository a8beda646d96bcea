/*
 * Reads one form's details with a GET on forms/{formId}, parsing the reply as OrderFormInfo.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.order.OrderFormInfo;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 表单相关接口调用数据访问对象
 * 表单详情
 * GET forms/{form_id}
 *
 */
public class OrderFormDao extends RestDao<OrderFormInfo> {

    @Override
    protected String getResourceUri() {
        return "${baseURL}forms";
    }

    /**
     * 获取表单详情
     *
     * @param formId 表单ID
     *
     * @return 表单详情信息
     * @throws DaoException dao异常
     */
    public OrderFormInfo getOrderFormInfoById(String formId) throws DaoException
    {
        // The form id is appended as given, without encoding, as the last path segment.
        String urlPath = new StringBuilder(this.getResourceUri()).append("/").append(formId).toString();
        return super.get(urlPath, null, OrderFormInfo.class);
    }
}
