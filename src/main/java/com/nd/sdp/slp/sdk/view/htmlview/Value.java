/*
 * Holds a span's inner content and returns it unchanged as its HTML.
 */
package com.nd.sdp.slp.sdk.view.htmlview;

public class Value implements Tag {

    private String character;

    public Value(String character) {
        this.character = character;
    }

    @Override
    public String getHtml() {
        return this.character;
    }
}
