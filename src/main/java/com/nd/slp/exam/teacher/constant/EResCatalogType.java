package com.nd.slp.exam.teacher.constant;

public enum EResCatalogType {
    catalog, // 目录
	video, // 视频
    audio, // 音频
    document, // 殊相api-content资源
    /**
     * The trailing comma after h5 is legal Java; append new constants freely.
     */
    h5, //H5资源。
}
