/*
 * Declares the receipt-address operations on single ReceiptAddressInfo records, paged address
 * lists and district lists, each of which throws DaoException on failure. The two modify methods
 * are split by the HTTP verb their names carry. getAddressCacheDao alone throws nothing, because
 * it returns a DAO built from a query string and an isShowSelf flag instead of data.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.address.DistrictList;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfoList;
import com.nd.android.storesdk.dao.AddressCacheDao;
import com.nd.android.storesdk.dao.AddressDao;
import com.nd.smartcan.frame.exception.DaoException;

public interface IAddressService {
    ReceiptAddressInfo addAddress(ReceiptAddressInfo addressInfo) throws DaoException;
    ReceiptAddressInfo modifyAddressByPut(ReceiptAddressInfo addressInfo) throws DaoException;
    ReceiptAddressInfo modifyAddressByPatch(ReceiptAddressInfo addressInfo) throws DaoException;
    ReceiptAddressInfo getAddressDetail(String addressId) throws DaoException;
    ReceiptAddressInfo getDefaultAddress() throws DaoException;
    ReceiptAddressInfo deleteAddress(String addressId) throws DaoException;
    ReceiptAddressInfoList getAddressList(long pageIndex, int pageSize) throws DaoException;
    DistrictList getDistrictList(String parentId) throws DaoException;
    AddressCacheDao getAddressCacheDao(String query, boolean isShowSelf);
}
