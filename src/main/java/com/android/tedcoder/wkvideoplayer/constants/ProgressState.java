/*
 * Three-value enum whose constants are declared in the order playback advances.
 */
package com.android.tedcoder.wkvideoplayer.constants;

// 视频播放逻辑状态：开始/中间/终点
public enum ProgressState {
	START, DOING, STOP
}
