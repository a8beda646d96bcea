package com.nd.component.mvc.data;

/**
 * One tab of the main tab page.
 */
public interface ITabInfo {
    String getText();

    String getPageUrl();

    String getImage();

    String getImageSelected();
}
