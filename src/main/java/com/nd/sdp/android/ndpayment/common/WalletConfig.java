/*
 * Holds the wallet service endpoints for the process as a lazily created singleton. On first
 * access the hosts and the payment H5 base come from the app-factory service config, with a
 * built-in default for each missing property. applyEnvironment can later overwrite the three hosts
 * from a fixed environment table. Getters return whatever was last set, so a field that loadConfig
 * never set, because it found no config bean, stays null.
 */
package com.nd.sdp.android.ndpayment.common;

import com.nd.sdp.android.ndpayment.NdPointPayComponent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public class WalletConfig {
    /**
     * volatile makes the fully loaded object visible to other threads once getInstance assigns it.
     */
    private static volatile WalletConfig instance;
    private int paymentEnv;
    private String walletCert;
    private String walletProtocolHost;
    private String walletHost;
    private String payBase;

    /**
     * Fallback for the payment_env property when the config bean lacks it.
     */
    private int defaultEnv = 8;
    /**
     * Fallback wallet host, used by loadConfig and as the starting value in applyEnvironment.
     */
    private String defaultHost = "https://pay.vendor.example";

    private WalletConfig() {
    }

    public String getWalletProtocolHost() {
        return walletProtocolHost;
    }

    public void setWalletProtocolHost(String walletProtocolHost) {
        this.walletProtocolHost = walletProtocolHost;
    }

    public String getWalletCert() {
        return walletCert;
    }

    public void setWalletCert(String walletCert) {
        this.walletCert = walletCert;
    }

    public void setPaymentEnv(int paymentEnv) {
        this.paymentEnv = paymentEnv;
    }

    public String getWalletHost() {
        return walletHost;
    }

    public void setWalletHost(String walletHost) {
        this.walletHost = walletHost;
    }


    public void setPayBase(String payBase) {
        this.payBase = payBase;
    }

    /**
     * Appends a path segment to payBase. With the default base ending in "#/", the result ends in
     * "#/pay". getRechargeUrl does the same with "recharge".
     */
    public String getPayUrl() {
        return payBase + "pay";
    }

    public String getRechargeUrl() {
        return payBase + "recharge";
    }

    /**
     * Double-checked locking. The object is built and loaded into a local first and only then
     * published, so no thread sees an instance whose loadConfig has not finished.
     */
    public static WalletConfig getInstance() {
        if (null == instance) {
            synchronized (WalletConfig.class) {
                if (null == instance) {
                    WalletConfig obj = new WalletConfig();
                    obj.loadConfig();
                    instance = obj;
                }
            }

        }
        return instance;
    }

    /**
     * Returns early, leaving every field at its Java default, when there is no config manager or
     * no matching service bean.
     */
    private void loadConfig() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager == null) {
            return;
        }
        IConfigBean bean = configManager.getServiceBean("com.nd.sdp.component.payment");
        // When the payment component is reported absent, the point-pay component's bean replaces
        // the one just read.
        if (NdPointPayComponent.isPaymentComponentNotExit()) {
            bean = configManager.getServiceBean("com.nd.sdp.component.pointpay");
        }
        if (bean == null) {
            return;
        }
        // Each property falls back to a built-in value when absent. For example, payment_env
        // becomes defaultEnv, which is 8.
        setPaymentEnv(bean.getPropertyInt("payment_env", defaultEnv));
        setWalletHost(bean.getProperty("wallet_host", defaultHost));
        setWalletCert(bean.getProperty("wallet_cert", "https://res.vendor.example"));
        setWalletProtocolHost(bean.getProperty("wallet_protocol_host", "https://h5.vendor.example"));
        setPayBase(bean.getProperty("wallet_h5_channel_url", "https://wallet.vendor.example/?_maf_menu_ids=none&_maf_left_button=back&lang=${language}&source=${source}&orderId=${order_id}&mode=self&uckey=${uckey}&sdp-app-id=${sdp-app-id}&payment_channel=${channel}&theme=${theme}#/"));
    }


    /**
     * Maps an environment code to a wallet host, a certificate/resource host and a protocol (H5)
     * host, and sets all three; payBase is left alone. Cases 0, 2, 3 and 7 never assign walletRes,
     * so they keep the base resource host. Any code outside 0–9 keeps defaultHost and the base
     * hosts. Its protocol host also lacks the trailing slash that the numbered cases use.
     */
    public void applyEnvironment(int env) {
        /**
         * 针对wallet_host，wallet_cert， wallet_protocol_host 三剑客
         */
        String walletHost = defaultHost;
        String walletProject = "https://h5.vendor.example";
        String walletRes = "https://res.vendor.example";
        switch (env) {
            case 0://生产环境
                walletHost = "https://pay.vendor.example";
                walletProject = "https://h5.vendor.example/";
                break;
            case 1://仿真环境
                walletHost = "https://api.beta.vendor.example";
                walletProject = "https://h5.beta.vendor.example/";
                walletRes = "https://res.beta.vendor.example";
                break;
            case 2:
                walletHost = "http://api.debug.vendor.example";
                walletProject = "http://h5.debug.vendor.example/";
                break;
            case 3:
                walletHost = "http://api.dev.vendor.example";
                walletProject = "http://h5.debug.vendor.example/";
                break;
            case 4://香港环境
                walletHost = "https://pay.hk.vendor.example";
                walletProject = "https://h5.hk.vendor.example/";
                walletRes = "https://res.hk.vendor.example";
                break;
            case 5:
                walletHost = "https://pay.ca.vendor.example";
                walletProject = "https://h5.ca.vendor.example/";
                walletRes = "https://res.ca.vendor.example";
                break;
            case 6:
                walletHost = "http://api.sg.vendor.example";
                walletProject = "https://h5.sg.vendor.example/";
                walletRes = "https://res.sg.vendor.example";
                break;
            case 7://预上线
                walletHost = "http://api.pre.vendor.example";
                walletProject = "https://h5.pre.vendor.example/";
                break;
            case 8:
                walletHost = "https://pay.env8.vendor.example";
                walletProject = "https://h5.env8.vendor.example/";
                walletRes = "https://res.env8.vendor.example";
                break;
            case 9:
                walletHost = "https://pay.env9.vendor.example";
                walletProject = "https://h5.env9.vendor.example/";
                walletRes = "https://res.env9.vendor.example";
                break;
            default:
                walletProject = "https://h5.vendor.example";
                break;
        }
        setWalletHost(walletHost);
        setWalletCert(walletRes);
        setWalletProtocolHost(walletProject);
    }
}
