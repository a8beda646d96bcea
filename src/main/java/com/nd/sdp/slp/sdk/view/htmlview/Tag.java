package com.nd.sdp.slp.sdk.view.htmlview;

/**
 * A piece of an HTML text: its markup.
 */
public interface Tag {
    String getHtml();
}
