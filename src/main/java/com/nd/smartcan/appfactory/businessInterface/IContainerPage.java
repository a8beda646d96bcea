package com.nd.smartcan.appfactory.businessInterface;

/**
 * A page that holds other pages (such as the main tab page): where it shows one of them.
 */
public interface IContainerPage {
    /** Where the page of this address sits in the container, or null when it holds no such page. */
    IItemInfo getItemPosition(String pageUrl);
}
