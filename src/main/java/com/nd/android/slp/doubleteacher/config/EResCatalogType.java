package com.nd.android.slp.doubleteacher.config;

/**
 * 资源目录类型
 */
public enum EResCatalogType {

    /** 目录 */
    catalog,
    /** 视频 */
    video,
    /** 音频 */
    audio,
    /** 文档 */
    document,
    /** H5 */
    h5,
}
