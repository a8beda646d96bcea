/*
 * Loads evaluation keys and the current environment from the app framework configuration when the
 * class is first used. The env field initializer runs before the static block, so both need
 * AppFactory to be ready on first access.
 */
package com.nd.sdp.courseware.exercise.oral.util;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * 当前环境等环境信息
 */
public class EnvironmentUtils {

    /**
     * 当前环境
     */
    private static String CURRENT_ENV = AppFactory.instance().getEnvironment("env");
    /**
     * 线上环境
     */
    private static final String PRODUCT_ENV = "8";

    /**
     * 评测使用的APP_KEY
     */
    public static String EVALUATE_APP_KEY;

    /**
     * 评测使用的SECRET_KEY
     */
    public static String EVALUATE_SECRET_KEY;

    /**
     * 评测使用的PROVISION
     */
    public static String AIENGINE_PROVISION;



    static {
        // Fills the three public key fields once; if the component bean is missing they stay null,
        // and missing properties become empty strings.
        init();
    }

    private static void init() {
        getConfigBean();
        IConfigBean configBean = getComponentConfigBean();
        if (configBean != null) {
            EVALUATE_APP_KEY = configBean.getProperty("app_key", "");
            EVALUATE_SECRET_KEY = configBean.getProperty("secret_key", "");
            AIENGINE_PROVISION = configBean.getProperty("aiengine_provision", "");
        }
    }

    /**
     * 获取服务配置
     *
     * @return
     */
    private static IConfigBean getConfigBean() {
        return AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.courseware.exercise-oral");
    }

    /**
     * 获取部组件配置
     *
     * @return
     */
    private static IConfigBean getComponentConfigBean() {
        return AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.sdp.courseware.exercise-oral");
    }


    /**
     * 是否是产品发布状态
     *
     * @return true表示是产品发布状态
     */
    public static boolean isProduct() {
        // Comparing from the constant side means an absent env value gives false instead of
        // throwing.
        return PRODUCT_ENV.equals(CURRENT_ENV);
    }
}
