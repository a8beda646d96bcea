/*
 * Four constants, FIRST, MIDDLE, LAST and NONE, with no fields or methods.
 */
package com.nd.hy.android.ele.exam.media.common;

/**
 * @desc 多媒体内容类型
 */
public enum ContentType {

    FIRST, MIDDLE, LAST, NONE
}
