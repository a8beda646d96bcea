/*
 * Preview formats in which a document resource can be shown.
 */
package com.nd.android.slp.doubleteacher.config;

/**
 *
 * 文档类资源文件预览类型
 */
public enum EDocumentFileType {

    pdf,
    html,

    image, //图片
    thumbnail //缩略图

}
