/*
 * Marks whether a stored reminder belongs to the device alone or to the server, using the string
 * that is saved in the database.
 */
package com.nd.android.im.remind.sdk.domainModel.local;

public enum  RemindStickType {
    Local("Local"), Server("Server");

    private RemindStickType(String pValue) {
        mValue = pValue;
    }

    private String mValue = "";
    public String getValue() {
        return mValue;
    }

    /**
     * Matching ignores case; an unknown or null string returns null.
     */
    public static RemindStickType getType(String pValue) {
        RemindStickType[] allTypes = RemindStickType.values();
        for (RemindStickType t: allTypes) {
            if (t.mValue.equalsIgnoreCase(pValue)) {
                return t;
            }
        }

        return null;
    }
}
