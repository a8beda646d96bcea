package com.nd.hy.android.ele.exam.data.common;

/**
 * The exam platform whose services the exam data layer talks to.
 */
public enum PlatformType {
    HIGH_TECH
}
