/*
 * Holds the code from one blacklist check, which stays "no interaction" until it is set.
 */
package com.nd.sdp.android.blacklistlibrary.bean;

import com.nd.sdp.android.blacklistlibrary.PullBlackConst;

public class PullBlackResult
{
    /*
   结果代码
    * */
    private int mResultCode = PullBlackConst.NO_ANY_PULL_BLACK_INTERACTION;

    public int getResultCode() {
        return mResultCode;
    }

    /**
     * Expects one of the PullBlackConst codes 0, 1 or 2, though no value is rejected.
     */
    public void setResultCode(int resultCode) {
        mResultCode = resultCode;
    }
}
