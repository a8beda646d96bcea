package com.nd.smartcan.appfactory.component;

/**
 * A page that gives the colour of the status bar above it.
 */
public interface IStatusBarInterface {

    int getStatusBarColor();
}
