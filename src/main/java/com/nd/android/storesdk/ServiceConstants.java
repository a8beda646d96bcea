/*
 * Maps raw server values to client-side constants for the store SDK: string currency channel
 * codes, plus enums for goods, payment, rebate, order status and after-sale state, each with a
 * static mapper that turns a raw value into an enum. Most mappers fall back to a default for
 * unknown input rather than failing; getRebateType instead returns null.
 */
package com.nd.android.storesdk;

import android.text.TextUtils;

public class ServiceConstants {

    /**
     * 货币类型
     */
    public static final String CURRENCY_TYPE_RMB = "CHANNEL_CASH";
    public static final String CURRENCY_TYPE_GOLD = "CHANNEL_GOLD";
    public static final String CURRENCY_TYPE_TOKENMONEY = "CHANNEL_EMONEY";
    public static final String CURRENCY_TYPE_HKD = "CASH_HKD";

    /**
     * 货币类型 ENUM
     */
    public static enum CURRENCY_TYPE{
        /**
         * Not tied to the string constants above; no enum constant here corresponds to
         * CURRENCY_TYPE_HKD.
         */
        RMB,
        GOLD,
        TOKENMONEY,
    }

    // 商品类型
    public enum GOODS_TYPE {
        /**
         * 虚拟商品
         */
        VIRTUAL,
        /**
         * 实物商品
         */
        REAL,
        /**
         * 话费充值
         */
        RECHARGE
    }

    /**
     * Codes 0, 1 and 6 map to REAL, VIRTUAL and RECHARGE; any other code, such as 2 or -1, is
     * treated as a real good.
     */
    public static GOODS_TYPE getGoodsType(int type){
        switch (type){
            case 0:
                return GOODS_TYPE.REAL;
            case 1:
                return GOODS_TYPE.VIRTUAL;
            case 6:
                return GOODS_TYPE.RECHARGE;
            default:
                return GOODS_TYPE.REAL;
        }
    }

    public static enum PAY_TYPE{
        VIRTUAL,
        REAL
    }

    /**
     * Only code 2 means VIRTUAL; 1 and every other value, e.g. 0, yield REAL.
     */
    public static PAY_TYPE getPayType(int type){
        switch (type){
            case 2:
                return PAY_TYPE.VIRTUAL;
            case 1:
            default:
                return PAY_TYPE.REAL;
        }
    }

    public static enum REBATE_TYPE{
        EXP,
        GOLD
    }

    /**
     * Null or empty input defaults to EXP, and the match is exact and case-sensitive: CHANNEL_GOLD
     * gives GOLD and exp gives EXP, while EXP or CHANNEL_CASH fall through and return null, so
     * callers must check the result.
     */
    public static REBATE_TYPE getRebateType(String type){

        if (TextUtils.isEmpty(type)) {
            return REBATE_TYPE.EXP;
        }

        switch (type){
            case ServiceConstants.CURRENCY_TYPE_GOLD:
                return REBATE_TYPE.GOLD;
            case "exp":
                return REBATE_TYPE.EXP;
            default:
                break;
        }
        return null;
    }

    // 订单状态类型
    // 0: 等待付款、1: 等待发货、2:等待收货、3: 完成、4：已经退货、5：已关闭
    public enum ORDER_STATUS {
        /**
         * 等待付款
         */
        WAIT_PAY,
        /**
         * 等待发货
         */
        WAIT_SEND,
        
        /**
         * 等待收货
         */
        WAIT_RECEIVE,
        
        /**
         * 已经完成(交易成功)
         */
        FINISH_RECEIVE,
        
        /**
         * 售后
         */
        RETURN,
        
        /**
         * 交易关闭
         */
        CLOSE
    }

    /**
     * Codes 0 to 5 follow the enum order; any other code, such as 9 or -1, is folded into CLOSE.
     */
    public static ORDER_STATUS getOrderStatus(int code) {
        switch (code) {
            case 0:
                return ORDER_STATUS.WAIT_PAY;
            case 1:
                return ORDER_STATUS.WAIT_SEND;
            case 2:
                return ORDER_STATUS.WAIT_RECEIVE;
            case 3:
                return ORDER_STATUS.FINISH_RECEIVE;
            case 4:
                return ORDER_STATUS.RETURN;
            case 5:
            default:
                return ORDER_STATUS.CLOSE;
        }
    }

    /**
     * Inverse of getOrderStatus for codes 0 to 5 only, so getOrderStatusValue(getOrderStatus(9))
     * gives 5, not 9; a null status throws NullPointerException at the switch.
     */
    public static int getOrderStatusValue(ORDER_STATUS status) {
        switch (status) {
        case WAIT_PAY:
            return 0;
        case WAIT_SEND:
            return 1;
        case WAIT_RECEIVE:
            return 2;
        case FINISH_RECEIVE:
            return 3;
        case RETURN:
            return 4;
        case CLOSE:
        default:
            return 5;
        }
    }

    public static enum AFTERSALE_FLAG{
        NOT_APPLY,
        APPLYING
    }

    /**
     * Only 1 marks an application in progress; 0 and any unknown flag read as NOT_APPLY.
     */
    public static AFTERSALE_FLAG getAftersaleFlag(int flag){
        switch (flag){
            case 1:
                return AFTERSALE_FLAG.APPLYING;
            case 0:
            default:
                return AFTERSALE_FLAG.NOT_APPLY;
        }
    }


}
