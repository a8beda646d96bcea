/*
 * Two layouts for a photo list: thumbnail grid or waterfall.
 */
package com.nd.module_cloudalbum.ui.constants;

/**
 * 照片列表的展示方式：缩略图网格、瀑布流
 */
public enum ViewTypePortfolios {
    Thumbnail, WaterFall
}
