/*
 * Mutable code-and-description pair for gateway errors. The factories build 422 and 1000 statuses
 * with a caller description, while SERVER_ERROR is one shared 500 instance with no description.
 */
package com.nd.sdp.android.mixgateway.exeception;

public class Status {

    public static final int STATUS_UNKNOWN_ERROR = 1000;
    private static final int CLIENT_ERROR_UNPROCESSABLE_ENTITY_CODE = 422;

    /**
     * Shared by every exception that refers to it, so its setters would change it for all of them.
     */
    public static final Status SERVER_ERROR = new Status(500);

    public static final Status CLIENT_ERROR_UNPROCESSABLE_ENTITY(String desc) {
        return new Status(CLIENT_ERROR_UNPROCESSABLE_ENTITY_CODE, desc);
    }

    public static final Status UNKNOWN_ERROR(String desc) {
        return new Status(STATUS_UNKNOWN_ERROR, desc);
    }

    int mCode;
    String mDescription;

    public Status(int code) {
        mCode = code;
    }

    public Status(int code, String desc) {
        mCode = code;
        mDescription = desc;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }


}
