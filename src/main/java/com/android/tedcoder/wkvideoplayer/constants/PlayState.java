/*
 * Two-value enum for the player's logical state, with nothing else attached.
 */
package com.android.tedcoder.wkvideoplayer.constants;

// 视频逻辑状态：播放/暂停
public enum PlayState {
	PLAY, PAUSE
}
