/*
 * An option object for interaction requests. buildDefaultOption makes a new instance, and
 * checkOptionIsValid throws IllegalArgumentException only when the option is null.
 */
package com.nd.sdp.android.commentui.business;

/**
 * 评论对象的扩展选项
 */
public class ObjectExtOption {

    public static ObjectExtOption buildDefaultOption() {
        return new ObjectExtOption();
    }

    public static void checkOptionIsValid(ObjectExtOption option) {
        if (option == null) {
            throw new IllegalArgumentException("option is null!");
        }
    }
}
