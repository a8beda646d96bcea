/*
 * Pairs a matched span's original text with its parsed style and inner content, and renders it as
 * a span, or as the bare content when no style is left; selector and value must be set before
 * getHtml.
 */
package com.nd.sdp.slp.sdk.view.htmlview;

public class Span implements Tag {
    private String character;
    private Selector selector;
    private Value value;

    public Span(String character) {
        this.character = character;
    }

    public String getCharacter() {
        return this.character;
    }

    public Selector getSelector() {
        return selector;
    }

    public void setSelector(Selector selector) {
        this.selector = selector;
    }

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    @Override
    public String getHtml() {
        return assemble();
    }

    private String assemble() {
        String selectorStr = selector.getHtml();
        // With an empty style, content x renders as plain x.
        if (isEmpty(selectorStr)) {
            return value.getHtml();
        } else {
            return "<span style=\"" + selectorStr + "\">" + value.getHtml() + "</span>";
        }
    }

    private boolean isEmpty(String str) {
        return str == null || "".equals(str.trim());
    }
}
