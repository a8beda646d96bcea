/*
 * Maps each scene entity type (personal, group, microblog, class) to the integer code 1 to 4 that
 * getType returns.
 */
package com.nd.sdp.android.ndvotesdk.config.enums;

/**
 * 应用场景实体类型枚举
 */
public enum ScopeType {

    NORMAL(1),       //个人

    GROUP(2),         //群组

    WEIBO(3),        //微博

    CLASS(4);      //班级

    private int type;

    ScopeType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }


}
