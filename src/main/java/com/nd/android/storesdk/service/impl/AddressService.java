/*
 * Serves receipt addresses and districts. Every call but one is forwarded, with its arguments
 * unchanged, to a single AddressDao, and any DaoException passes to the caller. The exception is
 * getAddressCacheDao, which builds a fresh AddressCacheDao from the query and flag instead of
 * using the shared DAO.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.address.DistrictList;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfoList;
import com.nd.android.storesdk.dao.AddressCacheDao;
import com.nd.android.storesdk.dao.AddressDao;
import com.nd.android.storesdk.service.IAddressService;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 地址服务
 */
public class AddressService implements IAddressService{
    /**
     * Created with the service and shared by all forwarding methods; the service holds no other
     * state.
     */
    private AddressDao mAddressDao = new AddressDao();

    @Override
    public ReceiptAddressInfo addAddress(ReceiptAddressInfo addressInfo) throws DaoException {
        return mAddressDao.addAddress(addressInfo);
    }



    @Override
    public ReceiptAddressInfo modifyAddressByPut(ReceiptAddressInfo addressInfo) throws DaoException {
        return mAddressDao.modifyAddressByPut(addressInfo);
    }

    @Override
    public ReceiptAddressInfo modifyAddressByPatch(ReceiptAddressInfo addressInfo) throws DaoException {
        return mAddressDao.modifyAddressByPatch(addressInfo);
    }

    @Override
    public ReceiptAddressInfo getAddressDetail(String addressId) throws DaoException {
        return mAddressDao.getAddressDetail(addressId);
    }

    @Override
    public ReceiptAddressInfo getDefaultAddress() throws DaoException {
        return mAddressDao.getDefaultAddress();
    }

    @Override
    public ReceiptAddressInfo deleteAddress(String addressId) throws DaoException {
        return mAddressDao.deleteAddress(addressId);
    }

    /**
     * pageIndex and pageSize are passed through without checks.
     */
    @Override
    public ReceiptAddressInfoList getAddressList(long pageIndex, int pageSize) throws DaoException {
        return mAddressDao.getAddressList(pageIndex, pageSize);
    }

    @Override
    public DistrictList getDistrictList(String parentId) throws DaoException {
        return mAddressDao.getDistrictList(parentId);
    }



    /**
     * Returns a new AddressCacheDao on every call, so no request is made here and nothing is
     * shared between callers.
     */
    @Override
    public AddressCacheDao getAddressCacheDao(String query, boolean isShowSelf) {
        return new AddressCacheDao(query, isShowSelf);
    }
}
