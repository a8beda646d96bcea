/*
 * Holds static debug settings that other gateway code reads: a host, an enable status, the
 * batching period and size, an awake value, and flags for logging, statistics and business-error
 * retry.
 */
package com.nd.sdp.android.mixgateway.utils;

public class DebugUtils {

    private static final String HOST = "host";

    private static final String ENABLE = "enable";

    private static final String PERIOD = "period";

    private static final String MAX_SIZE = "maxSize";

    private static final String GATEWAY_AWAKE = "gateway-awake";

    private static final String LOGGABLE = "loggable";

    private static final String STATISTICS = "statistics";

    private static final String BIZ_ERROR_RETRY = "biz-error-retry";

    private static boolean sLoggable;
    private static boolean sStatistics;
    private static boolean sBizErrorRetry;

    private static String sHost;

    /**
     * Starts as UNDEFINED rather than DISABLED, which keeps a third state apart from an explicit
     * on or off.
     */
    private static Status sEnabled = Status.UNDEFINED;
    /**
     * DefaultOperatorStrategy reads zero here and in sMaxSize as no override and keeps its
     * constructor arguments.
     */
    private static int sPeriod;
    private static int sMaxSize;
    private static long sGatewayAwake;

    public static Status isEnabled() {
        return sEnabled;
    }

    public static String getHost() {
        return sHost;
    }

    public static int getPeriod() {
        return sPeriod;
    }

    public static int getMaxSize() {
        return sMaxSize;
    }

    public static long getGatewayAwake() {
        return sGatewayAwake;
    }

    public static boolean isLoggable() {
        return sLoggable;
    }

    /**
     * StatisticsEventCenter treats true here as enough to deliver events even when its own switch
     * is off.
     */
    public static boolean isStatistics() {
        return sStatistics;
    }

    public static boolean isBizErrorRetry() {
        return sBizErrorRetry;
    }

    public enum Status {
        ENABLED,
        DISABLED,
        UNDEFINED
    }

}
