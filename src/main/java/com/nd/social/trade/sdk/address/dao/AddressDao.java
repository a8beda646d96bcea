/*
 * Wraps the REST endpoints for a user's addresses and for the award-information template. Each
 * method builds its URL through getHost. getHost joins the host from AddressSdkManager, the
 * segment v0.1/ and the business type from ParamObj, falling back to auction. The inherited
 * RestDao verbs then send the request and map the JSON reply into Address, AddressList or
 * AwardInformation. Failures reach the caller as DaoException, and no state is kept between calls.
 */
package com.nd.social.trade.sdk.address.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.AddressSdkManager;
import com.nd.social.trade.sdk.address.bean.Address;
import com.nd.social.trade.sdk.address.bean.AddressList;
import com.nd.social.trade.sdk.address.bean.AwardInformation;
import com.nd.social.trade.sdk.address.bean.ParamObj;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 地址信息接口操作 Dao
 */
public class AddressDao extends RestDao<Address> {

    @Override
    protected String getResourceUri() {
        return AddressSdkManager.getInstance().getHost_url();
    }

    /**
     * 新增地址
     */
    public Address addAddress(Address bean,ParamObj obj) throws DaoException {

        // POSTs the whole bean to the collection path and reads the created address back from the
        // reply.
        String uri = getHost(obj) + "/address";
        return this.post(uri, bean, null , new TypeReference<Address>() {
        });
    }

    /**
     * 修改地址
     */
    public Address modifyAddress(Address bean,ParamObj obj) throws DaoException {

        // The target id is taken from the bean itself, so the bean must carry the id of an
        // existing address.
        String url = getHost(obj) + "/address/" + bean.getId();
        return this.put(url, bean, null, new TypeReference<Address>() {
        });
    }

    /**
     * 修改地址默认值
     */
    public Address modifyAddressDefault(String id,ParamObj obj) throws DaoException {

        String url = getHost(obj) + "/address/" + id;
        Map<String, Object> map = new HashMap<String, Object>();
        // The PATCH body holds only is_default=true, so no other field of the address is sent.
        map.put("is_default", true);
        return this.patch(url, map, null, new TypeReference<Address>() {
        });
    }

    /**
     * 根据某个地址id获取地址Josn数据
     */
    public Address getAddressDetail(String id,ParamObj obj) throws DaoException {

        String url = getHost(obj) + "/address/" + id;
        return this.get(url, null, new TypeReference<Address>() {
        });
    }


    /**
     * 获取默认地址，列表为空时返回 null
     */
    public Address getDefaultAddressDetail(ParamObj obj) throws DaoException {

        // The default endpoint answers with a list rather than a single address.
        String url = getHost(obj) + "/address/default";
        AddressList ali = this.get(url, null, new TypeReference<AddressList>() {
        });
        // The first item is taken. A null reply, a missing list or an empty list all give null
        // instead of an exception.
        if(ali!=null && ali.getList()!=null && ali.getList().size()>0){
            return ali.getList().get(0);
        }
        return null;
    }

    /**
     * 删除一条地址
     */

    public Address deleteAddress(String id,ParamObj obj) throws DaoException {
        String url = getHost(obj) + "/address/" + id;
        // Unlike the other reads, the reply is mapped by class rather than by TypeReference.
        return this.delete(url, null, Address.class);
    }

    /**
     * 获取所有地址
     */
    public AddressList getAddressList(ParamObj obj) throws DaoException {

        String url = getHost(obj) + "/address";
        AddressList addressList = this.get(url, null, new TypeReference<AddressList>() {
            @Override
            public Type getType() {
                return super.getType();
            }
        });
        return addressList;
    }
    /**
     * 获取领取奖励模板
     */
    public AwardInformation getTemplateForFillingAwardInformation(long typeId, ParamObj obj) throws DaoException {
        // For example, typeId 7 with no business type gives host + v0.1/auction/address_types/7.
        StringBuilder operationBuilder = new StringBuilder(getHost(obj));
        operationBuilder.append("/address_types").append("/").append(typeId);
        String operation = operationBuilder.toString();
        AwardInformation result = this.get(operation, null, AwardInformation.class);
        return result;
    }

    /**
     * 获取host路径
     */
    private String getHost(ParamObj obj) {
        // When obj is null or its type is empty, auction is used. With type mall the result is
        // host + v0.1/mall, so the host needs its own trailing slash.
        String type = (obj!=null && !StringUtils.isEmpty(obj.getBizTypeVaule()))?obj.getBizTypeVaule():"auction";
        return this.getResourceUri() + "v0.1/" + type;
    }

}
