/*
 * Wraps the wallet server's HTTP endpoints as static calls that report back through a
 * WalletPaymentHttpCallback. Each method first checks connectivity; when offline, it fails the
 * callback at once with a localized network error and builds no request. Otherwise it builds an
 * anonymous WalletPaymentCommonRequest whose execute() does the GET or POST through getDao(). It
 * passes the request and the certificate update URL to the callback through initParams, then
 * dispatches it with StarCommandHelper.doHttpCommand. URL templates carry ${...} placeholders
 * whose names match the keys each method puts into the BaseParam from BaseParam.getUrlParam().
 * Only payPoint encrypts its body, through encryptParam.
 */
package com.nd.sdp.android.ndpayment.api;

import com.nd.sdp.android.ndpayment.R;
import com.nd.sdp.android.ndpayment.common.BaseParam;
import com.nd.sdp.android.ndpayment.common.WalletUrls;
import com.nd.sdp.android.ndpayment.entity.CashPayParam;
import com.nd.sdp.android.ndpayment.entity.CommonRsaData;
import com.nd.sdp.android.ndpayment.entity.GetDynamicKeyResultInfo;
import com.nd.sdp.android.ndpayment.entity.PaymentFriendPayMsg;
import com.nd.sdp.android.ndpayment.entity.PaymentGetAlipayVoucherParam;
import com.nd.sdp.android.ndpayment.entity.PaymentOrderDetail;
import com.nd.sdp.android.ndpayment.entity.PaymentSendFriendPayResult;
import com.nd.sdp.android.ndpayment.entity.PointPayResultInfo;
import com.nd.sdp.android.ndpayment.entity.PointRequestParam;
import com.nd.sdp.android.ndpayment.entity.QueryOrderStatusResultInfoV2;
import com.nd.sdp.android.ndpayment.entity.QueryPointBalanceResult;
import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.android.ndpayment.util.JsonUtil2;
import com.nd.sdp.android.ndpayment.util.NetworkUtils;
import com.nd.sdp.android.ndpayment.util.PaymentConfigFlags;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentCommonRequest;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.sdp.walletpaycommon.sdk.Currencies;
import com.nd.sdp.walletpaycommon.sdk.CurrenciesBalanceInfo;
import com.nd.sdp.walletpaycommon.sdk.PaymentExchangeResultInfo;
import com.nd.sdp.walletpaycommon.service.Base64Utils;
import com.nd.sdp.walletpaycommon.service.WalletPaymentCommonService;

import java.util.HashMap;

public class PaymentApi {

    /**
     * Posts the voucher parameters as the request body and returns the server's CashPayParam. That
     * is the type PaymentCenterHelper.doPay takes to start an SDK payment.
     */
    public static void payVoucher(final PaymentGetAlipayVoucherParam voucherParam, WalletPaymentHttpCallback<CashPayParam> callback) {

        // The connectivity check runs on the caller's thread, so onHttpFail can be called before
        // this method returns. In that case the callback never gets initParams.
        if (!NetworkUtils.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
            return;
        }

        WalletPaymentCommonRequest<CashPayParam> command = new WalletPaymentCommonRequest<CashPayParam>(PaymentConfigFlags.isSnifferPacketAllowed()) {

            @Override
            public CashPayParam execute() throws Exception {
                return fetchPayVoucher();
            }

            CashPayParam fetchPayVoucher() throws Exception {
                return getDao().doPost("${_wallet_host}/v0.1/appname/wallet/payvoucher", voucherParam, BaseParam.getUrlParam(), CashPayParam.class);
            }
        };

        // initParams is called before dispatch, so the callback already holds the request and the
        // certificate update URL by the time any result can reach it.
        callback.initParams(command, BaseParam.getCertUpdateUrl());
        StarCommandHelper.doHttpCommand(command, callback);

    }

    /**
     * Fetches the dynamic key and replaces the encrypted key in the response with its decrypted
     * form before the callback sees it.
     */
    public static void getDynamicKey(WalletPaymentHttpCallback<GetDynamicKeyResultInfo> callback) {

        if (!NetworkUtils.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
            return;
        }

        WalletPaymentCommonRequest<GetDynamicKeyResultInfo> command = new WalletPaymentCommonRequest<GetDynamicKeyResultInfo>(PaymentConfigFlags.isSnifferPacketAllowed()) {

            @Override
            public GetDynamicKeyResultInfo execute() throws Exception {
                return fetchDynamicKey();
            }

            private GetDynamicKeyResultInfo fetchDynamicKey() throws Exception {
                GetDynamicKeyResultInfo resultInfo = getDao().doGet("${_wallet_host}/v0.2/dynamickey", BaseParam.getUrlParam(), GetDynamicKeyResultInfo.class);
                String dynamicKey = null;
                // If decryptData1 throws, the stack trace is printed and the key is set to null,
                // so the callback still gets a success result, but with a null key. A null
                // response makes resultInfo.getKey() throw inside this try, which is caught the
                // same way; setKey then throws, so the request ends with an exception.
                try {
                    dynamicKey = WalletPaymentCommonService.decryptData1(resultInfo.getKey());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                resultInfo.setKey(dynamicKey);
                return resultInfo;
            }
        };
        callback.initParams(command, BaseParam.getCertUpdateUrl());
        StarCommandHelper.doHttpCommand(command, callback);
    }

    /**
     * The server receives the encrypted CommonRsaData wrapper, not the PointRequestParam itself.
     * pointParam is read only when execute() runs, not when this method is called.
     */
    public static void payPoint(PointRequestParam pointParam, WalletPaymentHttpCallback<PointPayResultInfo> callback) {

        if (!NetworkUtils.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
            return;
        }

        WalletPaymentCommonRequest<PointPayResultInfo> command = new WalletPaymentCommonRequest<PointPayResultInfo>(PaymentConfigFlags.isSnifferPacketAllowed()) {

            @Override
            public PointPayResultInfo execute() throws Exception {
                return fetchPointPay();
            }

            PointPayResultInfo fetchPointPay() throws Exception {
                // The point payment body is encrypted, unlike the voucher and friend-pay bodies,
                // which are posted as they are. If encryptParam fails, its exception ends the
                // request and nothing is posted.
                CommonRsaData encrypt = encryptParam(pointParam);
                return getDao().doPost("${_wallet_host}/v0.2/orders/point/pay", encrypt, BaseParam.getUrlParam(), PointPayResultInfo.class);
            }
        };
        callback.initParams(command, BaseParam.getCertUpdateUrl());
        StarCommandHelper.doHttpCommand(command, callback);
    }


    /**
     * Reads the point balance for one payment channel. The channel goes into the URL path, not the
     * query string.
     */
    public static void queryPointBalance(final String channel, WalletPaymentHttpCallback<QueryPointBalanceResult> callback) {

        if (!NetworkUtils.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
            return;
        }

        WalletPaymentCommonRequest<QueryPointBalanceResult> command = new WalletPaymentCommonRequest<QueryPointBalanceResult>(PaymentConfigFlags.isSnifferPacketAllowed()) {

            @Override
            public QueryPointBalanceResult execute() throws Exception {
                return fetchPointBalance();
            }

            QueryPointBalanceResult fetchPointBalance() throws Exception {
                BaseParam baseParam = BaseParam.getUrlParam();
                // The key _paymentchannel matches the ${_paymentchannel} placeholder, so channel
                // "x" gives the path .../point/x/num. A null channel is put into the map as it is.
                baseParam.put("_paymentchannel", channel);
                return getDao().doGet("${_wallet_host}/v0.1/appname/point/${_paymentchannel}/num", baseParam, QueryPointBalanceResult.class);
            }
        };
        callback.initParams(command, BaseParam.getCertUpdateUrl());
        StarCommandHelper.doHttpCommand(command, callback);
    }

    /**
     * Returns the pay channels as an untyped HashMap parsed from the response body, so the caller
     * has to interpret the keys itself.
     */
    public static void queryPayChannel(final String componentId, final String orderId, final String productServiceId, WalletPaymentHttpCallback<HashMap> callback) {

        if (!NetworkUtils.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
            return;
        }

        WalletPaymentCommonRequest<HashMap> command = new WalletPaymentCommonRequest<HashMap>(PaymentConfigFlags.isSnifferPacketAllowed()) {

            @Override
            public HashMap execute() throws Exception {
                return fetchPayChannel();
            }

            HashMap fetchPayChannel() throws Exception {
                BaseParam baseParam = BaseParam.getUrlParam();
                // These three keys match the three placeholders in the query string. The server
                // sees the query names written in the template (componetId, orderId,
                // appProductServiceId), not these keys.
                baseParam.put("_componentId", componentId);
                baseParam.put("_orderId", orderId);
                baseParam.put("_appProductServiceId", productServiceId);
                return getDao().doGet("${_wallet_host}/v0.3/appname/wallet/queryPayChannel?componetId=${_componentId}&orderId=${_orderId}&appProductServiceId=${_appProductServiceId}", baseParam, HashMap.class);
            }
        };
        callback.initParams(command, BaseParam.getCertUpdateUrl());
        StarCommandHelper.doHttpCommand(command, callback);
    }

    /**
     * Fetches the status of one order for a given receiver. All three arguments are placed into
     * the URL rather than sent in a body.
     */
    public static void queryOrderStatus(final String orderId, final String receiveUid, final boolean checkEnough,
                                        WalletPaymentHttpCallback<QueryOrderStatusResultInfoV2> callback) {

        if (!NetworkUtils.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
            return;
        }

        WalletPaymentCommonRequest<QueryOrderStatusResultInfoV2> command = new WalletPaymentCommonRequest<QueryOrderStatusResultInfoV2>(PaymentConfigFlags.isSnifferPacketAllowed()) {

            @Override
            public QueryOrderStatusResultInfoV2 execute() throws Exception {
                return fetchOrderStatus();
            }

            QueryOrderStatusResultInfoV2 fetchOrderStatus() throws Exception {
                BaseParam baseParam = BaseParam.getUrlParam();
                baseParam.put("_orderId", orderId);
                baseParam.put("_recieve_uid", receiveUid);
                // The boolean is sent as a number, so checkEnough true gives check_enough=1 and
                // false gives check_enough=0.
                baseParam.put("_check_enough", checkEnough ? 1 : 0);
                // orderId fills the path segment, while receiver and check flag fill the query
                // string. Each placeholder name matches a key put above.
                return getDao().doGet("${_wallet_host}/v0.2/appname/wallet/orders/${_orderId}?recieve_uid=${_recieve_uid}&check_enough=${_check_enough}", baseParam, QueryOrderStatusResultInfoV2.class);
            }
        };
        callback.initParams(command, BaseParam.getCertUpdateUrl());
        StarCommandHelper.doHttpCommand(command, callback);
    }


    /**
     * Loads the full order detail from the shared WalletUrls.orderUrl constant. Because the URL is
     * a constant, orderId reaches it only through the _orderId key.
     */
    public static void getOrderDetail(final String orderId, WalletPaymentHttpCallback<PaymentOrderDetail> callback) {
        if (!NetworkUtils.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
            return;
        }

        WalletPaymentCommonRequest<PaymentOrderDetail> command = new WalletPaymentCommonRequest<PaymentOrderDetail>(PaymentConfigFlags.isSnifferPacketAllowed()) {

            @Override
            public PaymentOrderDetail execute() throws Exception {
                return fetchOrderDetail();
            }

            PaymentOrderDetail fetchOrderDetail() throws Exception {
                BaseParam baseParam = BaseParam.getUrlParam();
                baseParam.put("_orderId", orderId);
                return getDao().doGet(WalletUrls.orderUrl, baseParam, PaymentOrderDetail.class);
            }
        };
        callback.initParams(command, BaseParam.getCertUpdateUrl());
        StarCommandHelper.doHttpCommand(command, callback);
    }


    /**
     * Posts the friend-pay message to WalletUrls.payFriendUrl, adding only the default URL
     * parameters. No key is put for this call.
     */
    public static void sendFriendPay(final PaymentFriendPayMsg msg, WalletPaymentHttpCallback<PaymentSendFriendPayResult> callback) {

        if (!NetworkUtils.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
            return;
        }

        WalletPaymentCommonRequest<PaymentSendFriendPayResult> command = new WalletPaymentCommonRequest<PaymentSendFriendPayResult>(PaymentConfigFlags.isSnifferPacketAllowed()) {

            @Override
            public PaymentSendFriendPayResult execute() throws Exception {
                return fetchFriendPay();
            }

            PaymentSendFriendPayResult fetchFriendPay() throws Exception {
                return getDao().doPost(WalletUrls.payFriendUrl, msg, BaseParam.getUrlParam(), PaymentSendFriendPayResult.class);
            }
        };

        callback.initParams(command, BaseParam.getCertUpdateUrl());
        StarCommandHelper.doHttpCommand(command, callback);
    }

    /**
     * Converts a price between two currencies on the server. price is a string, so it goes into
     * the path unchanged: price "9.90" with fromCurrency "A" and targetCurrency "B" gives
     * priceReal/9.90?from=A&target=B.
     */
    public static void exchangePrice(final String price, final String fromCurrency, final String targetCurrency,  WalletPaymentHttpCallback<PaymentExchangeResultInfo> callback) {

        if (!NetworkUtils.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
            return;
        }

        WalletPaymentCommonRequest<PaymentExchangeResultInfo> command = new WalletPaymentCommonRequest<PaymentExchangeResultInfo>(PaymentConfigFlags.isSnifferPacketAllowed()) {

            @Override
            public PaymentExchangeResultInfo execute() throws Exception {
                return fetchExchangePrice();
            }

            PaymentExchangeResultInfo fetchExchangePrice() throws Exception {
                BaseParam baseParam = BaseParam.getUrlParam();
                baseParam.put("_price", price);
                baseParam.put("from_currency", fromCurrency);
                baseParam.put("target_currency", targetCurrency);
                return getDao().doGet("${_wallet_host}/v0.1/appname/wallet/priceReal/${_price}?from=${from_currency}&target=${target_currency}", baseParam, PaymentExchangeResultInfo.class);
            }
        };
        callback.initParams(command, BaseParam.getCertUpdateUrl());
        StarCommandHelper.doHttpCommand(command, callback);
    }

    /**
     * Uses the same endpoint and parameters as queryCurrencyList, but hands back the response body
     * as a raw String instead of parsing it into Currencies. Keep both methods in step if the URL
     * or keys change.
     */
    public static void queryCurrencies(final String componentId, final String productServiceId,  WalletPaymentHttpCallback<String> callback) {

        if (!NetworkUtils.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
            return;
        }

        WalletPaymentCommonRequest<String> command = new WalletPaymentCommonRequest<String>(PaymentConfigFlags.isSnifferPacketAllowed()) {

            @Override
            public String execute() throws Exception {
                return fetchCurrencies();
            }

            String fetchCurrencies() throws Exception {
                BaseParam baseParam = BaseParam.getUrlParam();
                baseParam.put("component_id", componentId);
                baseParam.put("app_product_service_id", productServiceId);
                return getDao().doGet("${_wallet_host}/v0.2/appname/wallet/c/queryCurrencies?appProductServiceId=${app_product_service_id}&componentId=${component_id}", baseParam, String.class);
            }
        };
        callback.initParams(command, BaseParam.getCertUpdateUrl());
        StarCommandHelper.doHttpCommand(command, callback);
    }

    /**
     * Parsed counterpart of queryCurrencies, returning the same endpoint's response as a
     * Currencies object.
     */
    public static void queryCurrencyList(final String componentId, final String productServiceId,  WalletPaymentHttpCallback<Currencies> callback) {

        if (!NetworkUtils.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
            return;
        }

        WalletPaymentCommonRequest<Currencies> command = new WalletPaymentCommonRequest<Currencies>(PaymentConfigFlags.isSnifferPacketAllowed()) {
            @Override
            public Currencies execute() throws Exception {
                return fetchCurrencyList();
            }

            Currencies fetchCurrencyList() throws Exception {
                BaseParam baseParam = BaseParam.getUrlParam();
                baseParam.put("component_id", componentId);
                baseParam.put("app_product_service_id", productServiceId);
                return getDao().doGet("${_wallet_host}/v0.2/appname/wallet/c/queryCurrencies?appProductServiceId=${app_product_service_id}&componentId=${component_id}", baseParam, Currencies.class);
            }
        };

        callback.initParams(command, BaseParam.getCertUpdateUrl());
        StarCommandHelper.doHttpCommand(command, callback);
    }

    /**
     * Reads the balance for one currency code from WalletUrls.balanceUrl.
     */
    public static void queryBalance(final String moneyCode,  WalletPaymentHttpCallback<CurrenciesBalanceInfo> callback) {

        if (!NetworkUtils.isNetworkAvailable(NdPaymentSDK.getInstance().getApplicationContext())) {
            callback.onHttpFail(new Exception(NdPaymentSDK.getInstance().getApplicationContext().getString(R.string.module_ndpayment_net_work_err)));
            return;
        }

        WalletPaymentCommonRequest<CurrenciesBalanceInfo> command = new WalletPaymentCommonRequest<CurrenciesBalanceInfo>(PaymentConfigFlags.isSnifferPacketAllowed()) {
            @Override
            public CurrenciesBalanceInfo execute() throws Exception {
                return fetchBalance();
            }

            CurrenciesBalanceInfo fetchBalance() throws Exception {
                BaseParam baseParam = BaseParam.getUrlParam();
                // A null moneyCode is sent as an empty string, so the moneyCode key is always
                // present in the parameters.
                baseParam.put("moneyCode", moneyCode == null ? "" : moneyCode);
                return getDao().doGet(WalletUrls.balanceUrl, baseParam, CurrenciesBalanceInfo.class);
            }
        };

        callback.initParams(command, BaseParam.getCertUpdateUrl());
        StarCommandHelper.doHttpCommand(command, callback);
    }

    // Serializes the parameter to JSON, encrypts it and wraps it Base64-encoded; throws if that fails
    private static CommonRsaData encryptParam(Object param) throws Exception {
        // A failure in toJson, encryptData2 or Base64Utils.encode is printed and then rethrown,
        // so callers get an exception rather than an incomplete value.
        CommonRsaData rsaData = null;
        try {
            String paramData = JsonUtil2.toJson(param);
            rsaData = new CommonRsaData();
            // getBytes() with no charset uses the platform default, which is UTF-8 on Android, so
            // the JSON is encrypted as UTF-8 bytes. The ciphertext is then Base64-encoded so it
            // can be stored as a string in CommonRsaData.
            byte[] data = WalletPaymentCommonService.encryptData2(paramData.getBytes());
            rsaData.setData(Base64Utils.encode(data));
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return rsaData;
    }

}
