package com.nd.paysdk.model;

/**
 * Ordinals follow declaration order, so reordering changes ordinal() and compareTo results.
 */
public enum PayState {
    Success,//成功
    Cancel,//取消
    Fail,//失败
    Paying,//处理中
    Unpay,//未支付
    Unknown//未知
}
