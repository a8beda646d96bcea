/*
 * Answers the SDK's remaining calls by handing them on: the device id comes from DeviceInfoUtil,
 * the base URL from the configuration parameters, and the server time from the authentication
 * manager reached through NdUcDagger.instance. It also stores one avatar extra-parameter function,
 * which addAvatarExtParamsFunction sets and getAvatarExtParamsProviderFunction returns. Every
 * other interface method throws an UnsupportedOperationException that carries the method's name.
 */
package com.nd.uc.account.internal;

import com.nd.smartcan.accountclient.utils.DeviceInfoUtil;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Agreement;
import com.nd.uc.account.bean.AppInfoWithDefaultOrg;
import com.nd.uc.account.bean.Area;
import com.nd.uc.account.bean.CsToken;
import com.nd.uc.account.interfaces.IConverter;
import com.nd.uc.account.interfaces.IOtherManager;
import com.nd.uc.account.internal.di.NdUcDagger;

import java.util.List;
import java.util.Map;

import rx.functions.Func0;
import rx.functions.Func1;

/**
 * The SDK's other calls. The app calls none of its avatar-upload, agreement, area, CS-token and converter calls,
 * which are not available here.
 */
public class OtherManager implements IOtherManager {

    /**
     * Volatile so that a function set on one thread is seen by readers on other threads; there is
     * no lock, and each set replaces the previous function.
     */
    private volatile Func0<String> mAvatarExtParamsProviderFunction;

    @Override
    public void addAvatarExtParamsFunction(Func0<String> func) {
        // A null argument is stored as well, which clears the function so that the getter returns
        // null.
        mAvatarExtParamsProviderFunction = func;
    }

    /** The function that gives the extra parameters of an avatar's address; null when none is set. */
    public Func0<String> getAvatarExtParamsProviderFunction() {
        return mAvatarExtParamsProviderFunction;
    }

    @Override
    public String getUcDeviceId() {
        // The id is whatever DeviceInfoUtil reports; nothing is cached here, so each call asks it
        // again.
        return DeviceInfoUtil.getUcDeviceId();
    }

    @Override
    public String getBaseUrl() {
        // The configuration's setter drops one closing "/", so a base URL given as "host/api/"
        // comes back as "host/api".
        return NdUcDagger.instance.getCommonCmp().getConfigurationParams().getBaseUrl();
    }

    /** The server's time, as the signed-in user's token keeps it; the device's clock while nobody is signed in. */
    @Override
    public long getServerTime() throws NdUcSdkException {
        // Any NdUcSdkException from the authentication manager passes through unchanged.
        return NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().getServiceTime();
    }

    @Override
    public String uploadAvatarWithUrl(String path) throws NdUcSdkException {
        // UnsupportedOperationException is unchecked, so it escapes callers that catch only
        // NdUcSdkException; the same holds for every throwing method below.
        throw new UnsupportedOperationException("uploadAvatarWithUrl");
    }

    @Override
    public void addUploadAvatarFunction(Func1<String, String> func) {
        throw new UnsupportedOperationException("addUploadAvatarFunction");
    }

    @Override
    public void addCurrentUserUpdatedHandler(Func0<String> func) {
        throw new UnsupportedOperationException("addCurrentUserUpdatedHandler");
    }

    @Override
    public CsToken getCsToken(String token, String name, String identityNo, String orgId, String certType) throws NdUcSdkException {
        throw new UnsupportedOperationException("getCsToken");
    }

    @Override
    public IConverter getConverter() {
        throw new UnsupportedOperationException("getConverter");
    }

    @Override
    public AppInfoWithDefaultOrg getAppInfoWithDefaultOrg(String orgId, Map<String, Object> params) throws NdUcSdkException {
        throw new UnsupportedOperationException("getAppInfoWithDefaultOrg");
    }

    @Override
    public List<? extends Area> getAreaList(List<String> countryCodes, Map<String, Object> params) throws NdUcSdkException {
        throw new UnsupportedOperationException("getAreaList");
    }

    @Override
    public int checkPsw(String psw, Map<String, Object> extra) {
        // checkPsw declares no NdUcSdkException and returns an int, yet it too only throws.
        throw new UnsupportedOperationException("checkPsw");
    }

    @Override
    public Agreement getAgreement(String maxVersionId, Map<String, Object> extra, int... type) throws NdUcSdkException {
        throw new UnsupportedOperationException("getAgreement");
    }

    @Override
    public void setAgreementDetailListHaveRead(List<Agreement.AgreementDetail> agreementDetailList) throws NdUcSdkException {
        throw new UnsupportedOperationException("setAgreementDetailListHaveRead");
    }

    @Override
    public List<? extends Agreement.AgreementDetail> getHaveReadAgreementDetailList(String userId, int... type) throws NdUcSdkException {
        throw new UnsupportedOperationException("getHaveReadAgreementDetailList");
    }

    @Override
    public List<Area> getChildAreas(String areaCode, int type, int limit, Map<String, Object> extra) throws NdUcSdkException {
        throw new UnsupportedOperationException("getChildAreas");
    }

    @Override
    public String getDefaultAvatarUrl() {
        throw new UnsupportedOperationException("getDefaultAvatarUrl");
    }
}
