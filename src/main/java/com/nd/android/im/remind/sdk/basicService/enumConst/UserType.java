/*
 * Three user kinds, each carrying the string getValue returns; All is mixed case, the others
 * uppercase.
 */
package com.nd.android.im.remind.sdk.basicService.enumConst;

public enum UserType {

    All("All"),
    White("WHITE"),
    Black("BLACK");

    private String mValue = "";

    private UserType(String value){
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
