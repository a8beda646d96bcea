/*
 * Declares the delivery-address calls, which create, change, read, list and delete addresses, mark
 * one as the default and fetch an award-information template for a type id. Every call takes a
 * ParamObj with its other arguments and reports failure by throwing DaoException.
 */
package com.nd.social.trade.sdk.address.service;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.bean.Address;
import com.nd.social.trade.sdk.address.bean.AddressList;
import com.nd.social.trade.sdk.address.bean.AwardInformation;
import com.nd.social.trade.sdk.address.bean.ParamObj;

/**
 * 收货地址服务
 */
public interface IAddressService {
    Address addAddress(Address bean, ParamObj obj) throws DaoException;
    Address modifyAddress(Address bean,ParamObj obj) throws DaoException;
    Address getAddressDetail(String id,ParamObj obj) throws DaoException;
    Address getDefaultAddressDetail(ParamObj obj) throws DaoException;
    Address modifyAddressDefault(String id,ParamObj obj) throws DaoException;
    Address deleteAddress(String id,ParamObj obj) throws DaoException;
    AddressList getAddressList(ParamObj obj) throws DaoException;
    AwardInformation getTemplateForFillingAwardInformation(long typeId,ParamObj obj) throws DaoException;
}
