package com.nd.smartcan.appfactory.businessInterface;

import com.nd.smartcan.appfactory.businessInterface.page.ItemDirection;

/**
 * Where a container shows one of its pages: its tab's side, place and size.
 */
public interface IItemInfo {
    ItemDirection getDirection();

    int getX();

    int getY();

    int getWidth();

    int getHeight();
}
