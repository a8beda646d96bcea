/*
 * Process-wide singleton that keeps values passed between screens; at present this is the test
 * type clicked on the home page. getInstance creates it lazily with double-checked locking on a
 * volatile field. Only the first caller's Context is used, reduced to its application context, and
 * contexts passed in later calls are ignored.
 */
package com.nd.sdp.slp.common;

import android.content.Context;

/**
 * 空间自有应用数据中心，存储各种传递的数据
 */
public class SlpApplicationDataCenter {

    private volatile static SlpApplicationDataCenter mInstance;
    @SuppressWarnings("all")
    private Context mContext;

    private String clickedTestTypeOfHomePage;

    private SlpApplicationDataCenter(Context context) {
        mContext = context.getApplicationContext();
    }

    public static SlpApplicationDataCenter getInstance(Context context) {
        if (mInstance == null) {
            synchronized (SlpApplicationDataCenter.class) {
                if (mInstance == null) {
                    mInstance = new SlpApplicationDataCenter(context);
                }
            }
        }

        return mInstance;
    }

    /**
     * 首页常见考试点击后，保存考试类型
     * @param clickedTestTypeOfHomePage
     */
    public void setClickedTestTypeOfHomePage(String clickedTestTypeOfHomePage) {
        this.clickedTestTypeOfHomePage = clickedTestTypeOfHomePage;
    }

    public String getClickedTestTypeOfHomePage() {
        return clickedTestTypeOfHomePage;
    }
}
