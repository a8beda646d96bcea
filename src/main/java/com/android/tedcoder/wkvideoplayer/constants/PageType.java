/*
 * Holds only an enum with two values and no fields or behaviour.
 */
package com.android.tedcoder.wkvideoplayer.constants;

// 页面状态：扩大/缩小
public enum PageType {
	EXPAND, SHRINK
}
