package com.nd.slp.favorites.base;

/**
 * 作为数据绑定基类的公用绑定接口。
 */
public interface IFavBaseView {

    /**
     * 获取布局Id。该布局会被加入到公用布局层次中。
     */
    int getLayoutId();

}
