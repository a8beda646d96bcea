/*
 * Callback that retries a request once after a certificate failure. initParams stores the request
 * and the certificate-update URL and resets the retry flag, so it must run before the request is
 * sent. onFail searches the exception's cause chain for a CertificateException. On the first such
 * failure it fetches a new certificate, saves it and resends the same request with this same
 * callback. A second certificate failure, any other failure, or a failed or empty fetch ends in
 * onHttpFail, and a success goes straight to onHttpSuccess.
 */
package com.nd.sdp.walletpaycommon.cmd;

import android.text.TextUtils;

import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.sdp.walletpaycommon.certificate.WalletCertificateHelper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.security.cert.CertificateException;

/**
 * 证书异常时自动更新证书并重新请求的默认回调实现类
 * 业务需要自己创建子类，并实现抽象方法，其实这两个方法就分别是onSuccess和onFail
 */
public abstract class WalletPaymentHttpCallback<T> extends StarCallBack<T> {

    private static final String TAG = "WalletPaymentHttpCallback";

    private StarRequest<T> mRequest = null;
    private String mstrUpdateCertUrl = null;
    /**
     * Set once a fetch starts, so a certificate failure on the resent request is reported through
     * onHttpFail instead of fetching again in a loop.
     */
    private boolean mbEverUpdateCert = false;

    private StarCallBack<String> mCertUpdateCallBack = new StarCallBack<String>() {

        @Override
        public void onFail(Exception e) {
            Logger.e(TAG, "请求最新证书失败");
            onHttpFail(e);
        }

        @Override
        public void onSuccess(String cert) {
            Logger.i(TAG, "请求最新证书成功");

            // An empty or null certificate is not saved, and the request is not resent, so the
            // stored certificate stays unchanged.
            if (!TextUtils.isEmpty(cert)) {
                WalletCertificateHelper.saveCertificate(cert);

                Logger.i(TAG, "用新证书重新请求");
                StarCommandHelper.doHttpCommand(mRequest, WalletPaymentHttpCallback.this);
            } else {
                onHttpFail(new CertificateException("empty certificate"));
            }
        }

    };

    public void initParams(StarRequest<T> request, String strUrl) {
        mRequest = request;
        mbEverUpdateCert = false;
        mstrUpdateCertUrl = strUrl;
    }

    @Override
    public void onFail(Exception e) {
        // Only the causes of e are examined, starting at e.getCause(). If none is a
        // CertificateException, th keeps the first cause, which fails the instanceof test below.
        Throwable th = e.getCause();
        Throwable tmp = th;
        while (tmp != null) {
            if (tmp instanceof CertificateException) {
                Logger.w(TAG, "证书类异常");
                th = tmp;
                break;
            }
            tmp = tmp.getCause();
        }

        // 证书异常，且没有请求过最新证书，则请求一次最新证书并重新请求，否则走正常流程
        if (!mbEverUpdateCert && th instanceof CertificateException) {
            Logger.i(TAG, "开始请求最新证书");
            WalletCertificateHelper.fetchPublicKey(mstrUpdateCertUrl, mCertUpdateCallBack);
            mbEverUpdateCert = true;
        } else {
            // The original e, not the cause found above, is passed to the inherited parseException
            // before it reaches the subclass.
            onHttpFail(parseException(e));
        }
    }

    @Override
    public void onSuccess(T result) {
        onHttpSuccess(result);
    }

    public abstract void onHttpFail(Exception e);

    public abstract void onHttpSuccess(T items);
}
