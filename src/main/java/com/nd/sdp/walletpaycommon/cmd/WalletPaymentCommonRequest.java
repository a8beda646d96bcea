/*
 * Payment request base whose HTTP resources are built with a certificate string and TLSv1.2.
 * getDao takes the parent's DAO, casts it to StarHttpDaoImpl and installs resourceFactory, so
 * resources made through that factory call getCAStr when they are created. getCAStr returns an
 * empty string when the sniff-prevention flag is off. Otherwise it returns the certificate saved
 * through WalletCertificateHelper, or the embedded one when nothing is saved. Because the
 * certificate is read each time a resource is built, a certificate saved later, such as by
 * WalletPaymentHttpCallback after a refresh, is used by resources built afterwards.
 */
package com.nd.sdp.walletpaycommon.cmd;

import android.text.TextUtils;

import com.nd.sdp.star.starmodule.dao.StarHttpDao;
import com.nd.sdp.star.starmodule.dao.StarHttpDaoImpl;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.sdp.walletpaycommon.certificate.WalletCertificateHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;

/**
 * 支付请求基类(带SSL证书校验)
 */
public abstract class WalletPaymentCommonRequest<T> extends StarRequest<T> {

    private static final String TAG = "WalletPaymentCommonRequest";

    /**
     * The true initializer is always overwritten by the constructor, so the value passed in
     * decides whether a certificate is supplied.
     */
    private boolean mIsPreventSnifferPacket = true;

    public WalletPaymentCommonRequest(boolean isPreventSnifferPacket) {
        mIsPreventSnifferPacket = isPreventSnifferPacket;
    }

    /**
     * The flag is checked first, so with it off no saved certificate is read: a saved certificate
     * is ignored and the empty string is returned.
     */
    public String getCAStr() {
        if (!mIsPreventSnifferPacket) {
            Logger.i(TAG, "未开启防抓包，用空证书");
            return "";
        }
        // TextUtils.isEmpty treats both null and the empty string as nothing saved, so either case
        // falls through to the embedded certificate below.
        String certStr = WalletCertificateHelper.getCertificate();

        // 没有保存过证书时使用内置证书
        return TextUtils.isEmpty(certStr) ? "MIIFxDCCBKygAwIBAgIMTpB+6B24txhICIkHMA0GCSqGSIb3DQEBCwUAMGYxCzAJ\nBgNVBAYTAkJFMRkwFwYDVQQKExBHbG9iYWxTaWduIG52LXNhMTwwOgYDVQQDEzNH\nbG9iYWxTaWduIE9yZ2FuaXphdGlvbiBWYWxpZGF0aW9uIENBIC0gU0hBMjU2IC0g\nRzIwHhcNMTcwMTEyMDg1NjE4WhcNMjAwMTIzMDk1OTAzWjCBlDELMAkGA1UEBhMC\nQ04xDzANBgNVBAgMBuemj+W7ujEPMA0GA1UEBwwG56aP5beeMRIwEAYDVQQLDAlK\nU0Lpg6jpl6gxPDA6BgNVBAoMM+emj+W7uue9kem+meiuoeeul+acuue9kee7nOS/\noeaBr+aKgOacr+aciemZkOWFrOWPuDERMA8GA1UEAwwIKi45OS5jb20wggEiMA0G\nCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCdE5XtguGPVrXie3UfOtf3NPJIcFNj\nCn0BwkgA8Cc24w+R4oZ12DdSvLlLhluXFdA/X5BgaTFn8ZImLJf7C69IwQM9A+7v\nW25Qeiq85LyaAJI+gida3von9L+cy8G0FuObuRBPauFs42/lb9BUM4HKEXO5M+ml\noDjZAHcfi18WI9clMp5ApiLdST3BOT43YRvY+dkLpw8rtSY37wQHe4Idbx83V1Zs\nsfgouqftn/Z/tD0Cm+J+ZV6a/IxcW5RGislAKwEOpXqNr61AnbMFIAQLWC3h0NYy\nqe25Qy2voOz7C72nC6AX1ZChLwrnPLIkDsQKcV9i3TSl/RQL2zL/dHqvAgMBAAGj\nggJBMIICPTAOBgNVHQ8BAf8EBAMCBaAwgaAGCCsGAQUFBwEBBIGTMIGQME0GCCsG\nAQUFBzAChkFodHRwOi8vc2VjdXJlLmdsb2JhbHNpZ24uY29tL2NhY2VydC9nc29y\nZ2FuaXphdGlvbnZhbHNoYTJnMnIxLmNydDA/BggrBgEFBQcwAYYzaHR0cDovL29j\nc3AyLmdsb2JhbHNpZ24uY29tL2dzb3JnYW5pemF0aW9udmFsc2hhMmcyMFYGA1Ud\nIARPME0wQQYJKwYBBAGgMgEUMDQwMgYIKwYBBQUHAgEWJmh0dHBzOi8vd3d3Lmds\nb2JhbHNpZ24uY29tL3JlcG9zaXRvcnkvMAgGBmeBDAECAjAJBgNVHRMEAjAAMEkG\nA1UdHwRCMEAwPqA8oDqGOGh0dHA6Ly9jcmwuZ2xvYmFsc2lnbi5jb20vZ3MvZ3Nv\ncmdhbml6YXRpb252YWxzaGEyZzIuY3JsMHsGA1UdEQR0MHKCCCouOTkuY29tggp3\nd3cuOTkuY29tggt3d3cuMTAxLmNvbYIHMTAxLmNvbYIRd3d3Lm1ibGNyZWRpdC5j\nb22CDW1ibGNyZWRpdC5jb22CCSouMTAxLmNvbYIPKi5tYmxjcmVkaXQuY29tggY5\nOS5jb20wHQYDVR0lBBYwFAYIKwYBBQUHAwEGCCsGAQUFBwMCMB0GA1UdDgQWBBSP\nxEksCmJwoe02jWUMfQZDn3pGljAfBgNVHSMEGDAWgBSW3mHxvRwWKVMcwMx9O4MA\nQOYafDANBgkqhkiG9w0BAQsFAAOCAQEAve1iYbuXDuY6yppdtwDpANmNXIEJOwzZ\n74gOYzDZAzyWLXhKtGCio3O0+VoO5JhqTwdTrC6V6nVeC+ay+c0sjK2mCqS2YWgJ\neIWXh4zADPbl9lCydfqoLUpuxjoFF9jw/a6r0A1spldN4N7l1ZTAYp2s7ZBNq2hZ\n7/VZC71Raph8SIAEUcGWQZSyQIJ20ZE+lnF/SnWcNpEin7GBn01F3YDRfdAb2jl/\nRJwFX3f9x9ZoEm0+CsLV0zzEjTQFoK56ZdJN9SIyNPUQ98y6H8bbUP09lYf4wTWu\nMrZSU8QvPBBs4+Ii0za4TAhtDW+H7OISeNsIo2dR7RemQaIm2msgbQ==" : certStr;
    }

    /**
     * Each request instance has its own factory, and getClientResource calls getCAStr on every
     * call, so the certificate is not fixed when the request is constructed.
     */
    final StarHttpDaoImpl.ClientResourceFactory resourceFactory = new StarHttpDaoImpl.ClientResourceFactory() {
        @Override
        public ClientResource getClientResource(String url) {
            return new ClientResource(url,
                    getCAStr(), "TLSv1.2");
        }
    };

    @Override
    public StarHttpDao getDao() {
        // The cast requires the parent's getDao to return a StarHttpDaoImpl; any other DAO type
        // throws ClassCastException here before the factory is set.
        StarHttpDaoImpl httpDao = (StarHttpDaoImpl) super.getDao();
        httpDao.setResourceFactory(resourceFactory);
        return httpDao;
    }
}
