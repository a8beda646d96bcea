/*
 * Jackson maps the JSON "result" object of the user data response into a nested Result with gold,
 * vip, exp and emoney. The outer getters return those values, or zero when no result was read.
 */
package com.nd.android.pblsdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.pblsdk.common.ConstDefine.ParamFieldsKeyConst;

import java.io.Serializable;

/**
 * pbl用户信息
 */
public class PBLUserInfo implements Serializable {
    private static final long serialVersionUID = -215452964666584689L;

    /**
     * Stays null when the response carries no result object; each getter checks for this and falls
     * back to zero.
     */
    @JsonProperty("result")
    private Result mResult;

    public Result getResult() {
        return mResult;
    }

    /**
     * 获取用户虚拟货币
     *
     * @return 用户虚拟货币
     */
    public float getGold() {
        if (mResult != null) {
            return mResult.gold;
        }
        return 0.0f;
    }

    /**
     * 获取用户vip
     *
     * @return 用户vip
     */
    public int getVip() {
        if (mResult != null) {
            return mResult.vip;
        }
        return 0;
    }

    /**
     * 获取用户经验值
     *
     * @return 用户经验值
     */
    public int getExp() {
        if (mResult != null) {
            return mResult.exp;
        }
        return 0;
    }

    /**
     * 获取用户学币
     *
     * @return 用户学币
     */
    public float getEmoney() {
        if (mResult != null) {
            return mResult.emoney;
        }
        return 0.0f;
    }

    public class Result implements Serializable {
        private static final long serialVersionUID = -215452964666580689L;

        @JsonProperty(ParamFieldsKeyConst.GOLD)
        private float gold;

        @JsonProperty(ParamFieldsKeyConst.VIP)
        private int vip;

        @JsonProperty(ParamFieldsKeyConst.EXP)
        private int exp;

        @JsonProperty(ParamFieldsKeyConst.EMONEY)
        private float emoney;
    }
}
