package com.nd.smartcan.appfactory.businessInterface.page;

/**
 * The side of a container on which a page's tab sits.
 */
public enum ItemDirection {
    TOP, BOTTOM, LEFT, RIGHT
}
