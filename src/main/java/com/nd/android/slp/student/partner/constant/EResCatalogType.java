package com.nd.android.slp.student.partner.constant;

public enum EResCatalogType {
	/**
	 * catalog marks a directory entry, while the other three mark content kinds.
	 */
	catalog, //目录
	video,   //视频
	audio,   //音频
	document  //文档
}
