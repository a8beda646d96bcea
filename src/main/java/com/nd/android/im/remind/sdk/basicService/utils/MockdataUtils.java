package com.nd.android.im.remind.sdk.basicService.utils;

/**
 * 模拟数据Utils
 */
public class MockdataUtils {

}
