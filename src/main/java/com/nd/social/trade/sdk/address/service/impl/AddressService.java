/*
 * Implements IAddressService by passing each call straight to a new AddressDao, with no logic of
 * its own. Arguments, return values and DaoException all pass through unchanged. A null result,
 * such as when no default address exists, reaches the caller as it is.
 */
package com.nd.social.trade.sdk.address.service.impl;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.bean.Address;
import com.nd.social.trade.sdk.address.bean.AddressList;
import com.nd.social.trade.sdk.address.bean.AwardInformation;
import com.nd.social.trade.sdk.address.bean.ParamObj;
import com.nd.social.trade.sdk.address.dao.AddressDao;
import com.nd.social.trade.sdk.address.service.IAddressService;

public class AddressService implements IAddressService {

	@Override
	public Address addAddress(Address bean, ParamObj obj) throws DaoException {

		// A fresh DAO per call means no DAO state is shared between calls. The host is read from
		// AddressSdkManager each time a URL is built, so a changed host takes effect on the next
		// call.
		return new AddressDao().addAddress(bean,obj);
	}

	@Override
	public Address modifyAddress(Address bean,ParamObj obj) throws DaoException {

		return new AddressDao().modifyAddress(bean,obj);
	}

	@Override
	public Address getAddressDetail(String id,ParamObj obj) throws DaoException {

		return new AddressDao().getAddressDetail(id,obj);
	}

	@Override
	public Address getDefaultAddressDetail(ParamObj obj) throws DaoException {

		// Returns null when the server lists no default address.
		return new AddressDao().getDefaultAddressDetail(obj);
	}

	/**
	 * 根据某个地址id修改地址默认值Josn数据
	 */

	@Override
	public Address modifyAddressDefault(String id,ParamObj obj) throws DaoException {

		return new AddressDao().modifyAddressDefault(id,obj);
	}

	@Override
	public Address deleteAddress(String id,ParamObj obj) throws DaoException {

		return new AddressDao().deleteAddress(id,obj);

	}

	@Override
	public AddressList getAddressList(ParamObj obj) throws DaoException {

		return new AddressDao().getAddressList(obj);
	}

	/**
	 * 获取领取奖励模板
	 */
	@Override
	public AwardInformation getTemplateForFillingAwardInformation(long typeId,ParamObj obj) throws DaoException {
		// The typeId is placed in the path as a number, for example .../address_types/7.
		return new AddressDao().getTemplateForFillingAwardInformation(typeId,obj);
	}
}
