// Stand-in for the maker's REST SDK status (com.nd.smartcan.core): an HTTP status code, or a connector code for failures before an answer.
package com.nd.smartcan.core.restful;

public class Status {
    public static final Status SUCCESS_OK = new Status(200, "OK");
    public static final Status CONNECTOR_ERROR_UNKNOWN = new Status(1000, "Unknown connector error");
    public static final Status CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED = new Status(1001, "Network connection failed");
    public static final Status CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT = new Status(1002, "Network connection timeout");
    public static final Status CUSTOMIZE_CANCLE_BY_INTERCEPTOR = new Status(1101, "Cancelled by an interceptor");

    private final int mCode;
    private final String mDescription;

    public Status(int code) {
        this(code, null);
    }

    public Status(int code, String description) {
        mCode = code;
        mDescription = description;
    }

    public int getCode() {
        return mCode;
    }

    public String getDescription() {
        return mDescription;
    }

    public boolean isSuccess() {
        return mCode >= 200 && mCode < 300;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Status && ((Status) o).mCode == mCode;
    }

    @Override
    public int hashCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return mDescription == null ? String.valueOf(mCode) : mCode + " " + mDescription;
    }
}
