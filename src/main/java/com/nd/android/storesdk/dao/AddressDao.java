/*
 * Makes create, read, update and delete calls against the address resource through the RestDao
 * helpers, and also looks up child areas. Each method builds a URL from getResourceUri plus an
 * optional id, path segment or $-prefixed query. It then calls get, post, put, patch or delete
 * with the class the response should be parsed into. Every method declares DaoException for errors
 * from those calls.
 */
package com.nd.android.storesdk.dao;

import android.text.TextUtils;

import com.nd.android.storesdk.bean.address.DistrictList;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfoList;
import com.nd.android.storesdk.common.RequireUrl;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

public class AddressDao extends RestDao<ReceiptAddressInfo> {
    public ReceiptAddressInfo addAddress(ReceiptAddressInfo info)
            throws DaoException {
        // Posts the whole object to the base address URL and returns the response parsed as
        // ReceiptAddressInfo.
        return this.post(info, null, ReceiptAddressInfo.class);
    }

    public ReceiptAddressInfo modifyAddressByPut(ReceiptAddressInfo info)
            throws DaoException {
        // A null info returns null without making any request.
        if (info == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/");
        builder.append(info.getId());
        // PUT sends the complete object to address/{id}, in contrast with the partial body that
        // modifyAddressByPatch builds.
        return this.put(builder.toString(), info, null,
                ReceiptAddressInfo.class);
    }

    public ReceiptAddressInfo modifyAddressByPatch(ReceiptAddressInfo info)
            throws DaoException {
        if (info == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/");
        builder.append(info.getId());
        // The PATCH body is built field by field, and a text field is added only when it is
        // non-empty, so empty consignee, mobile, names and address are left out of the body.
        Map<String, Object> params = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(info.getConsignee())) {
            params.put("consignee", info.getConsignee());
        }

        if (!TextUtils.isEmpty(info.getMobile())) {
            params.put("mobile", info.getMobile());
        }

        // The four area codes are always included whatever their values, unlike the area names
        // that follow.
        params.put("area_code0", info.getCountryCode());
        params.put("area_code1", info.getProvinceCode());
        params.put("area_code2", info.getCityCode());
        params.put("area_code3", info.getCountyCode());
        if (!TextUtils.isEmpty(info.getCountryName())) {
            params.put("area_name0", info.getCountryName());
        }
        if (!TextUtils.isEmpty(info.getProvinceName())) {
            params.put("area_name1", info.getProvinceName());
        }
        if (!TextUtils.isEmpty(info.getCityName())) {
            params.put("area_name2", info.getCityName());
        }
        if (!TextUtils.isEmpty(info.getCountyName())) {
            params.put("area_name3", info.getCountyName());
        }
        if (!TextUtils.isEmpty(info.getAddress())) {
            params.put("address", info.getAddress());
        }
        // is_default is always sent as well.
        params.put("is_default", info.getIsDefault());
        return this.patch(builder.toString(), params, null,
                ReceiptAddressInfo.class);
    }

    public ReceiptAddressInfo getAddressDetail(String id) throws DaoException {
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/");
        // The id is put into the path as given, without encoding.
        builder.append(id);
        return this.get(builder.toString(), null, ReceiptAddressInfo.class);
    }

    /**
     * Requests address/default as a list and returns its first item, or null when the items list
     * is null or empty.
     */
    public ReceiptAddressInfo getDefaultAddress() throws DaoException {
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/").append("default");
        ReceiptAddressInfoList addressInfos = this.get(builder.toString(),
                null, ReceiptAddressInfoList.class);
        ReceiptAddressInfo customerAddressInfo = null;
        if (addressInfos.getItems() != null
                && addressInfos.getItems().size() != 0) {
            customerAddressInfo = addressInfos.getItems().get(0);
        }
        return customerAddressInfo;
    }

    public ReceiptAddressInfo deleteAddress(String id) throws DaoException {
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/").append(id);
        return this.delete(builder.toString(), null, ReceiptAddressInfo.class);
    }

    public ReceiptAddressInfoList getAddressList(long offset, int limit)
            throws DaoException {
        StringBuilder builder = new StringBuilder(getResourceUri());
        Map<String, String> params = new HashMap<String, String>();
        // For example, offset 0 and limit 20 give address?$offset=0&$limit=20&$count=true, with
        // entries in HashMap order.
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("count", "true");
        builder.append("?");
        builder.append(ToolUtils.getParamString(params));
        return this.get(builder.toString(), null, ReceiptAddressInfoList.class);
    }

    public DistrictList getDistrictList(String id) throws DaoException {
        // Builds the URL from BASE_URL plus "areas" instead of getResourceUri, which gives the
        // same path as RequireUrl.AREAS_URL.
        StringBuilder builder = new StringBuilder(RequireUrl.BASE_URL);
        // A null or empty id falls back to 100000, the same default as AddressCacheDao.
        id = TextUtils.isEmpty(id) ? "100000" : id;
        Map<String, String> params = new HashMap<String, String>();
        params.put("filter", "parent_id eq " + id);
        params.put("limit", "100");
        builder.append("areas?");
        builder.append(ToolUtils.getParamString(params));
        return this.get(builder.toString(), null, DistrictList.class);
    }

    @Override
    protected String getResourceUri() {
        return RequireUrl.ADDRESS_URL;
    }

}
