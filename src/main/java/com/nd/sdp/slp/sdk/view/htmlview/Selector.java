/*
 * Parses an inline style string into a list of declarations and turns it back into text. The
 * constructor cuts the input at the first quote followed by a space, splits the rest on semicolons
 * and each part at its first colon. It skips parts with no colon, an empty property or an exact
 * duplicate. getHtml joins the current list back as property:value; pairs, so a list set with
 * setCss changes the output.
 */
package com.nd.sdp.slp.sdk.view.htmlview;

import java.util.ArrayList;
import java.util.List;

public class Selector implements Tag {

    private String character;
    private List<Css> css;

    public Selector(String character) {
        this.character = character;
        if (character.contains("\" ")) {
            this.character = this.character.substring(0, this.character.indexOf("\" "));
        }
        parseCss();
    }

    public String getCharacter() {
        return this.character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public List<Css> getCss() {
        return css;
    }

    public void setCss(List<Css> css) {
        this.css = css;
    }

    @Override
    public String getHtml() {
        return assemble();
    }

    private void parseCss() {
        css = new ArrayList<Css>();
        if (character == null) {
            return;
        }
        for (String li : character.split(";")) {
            if (isEmpty(li)) {
                continue;
            }
            // Limit 2 keeps later colons in the value, e.g. background:url(a:b) gives property
            // background and value url(a:b).
            String[] value = li.split(":", 2);
            if (value.length < 2) {
                continue;
            }
            String property = value[0];
            String valueStr = value[1];
            // Duplicates are compared after trimming, so color:red and " color : red" count as
            // one.
            boolean has = hasCss(property.trim(), valueStr.trim());
            if (isEmpty(property) || has) {
                continue;
            }
            css.add(new Css(property, valueStr));
        }
    }

    private boolean hasCss(String property, String value) {
        if (css != null) {
            for (Css li : css) {
                if (li.getProperty().equals(property) && li.getValue().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String assemble() {
        String result = "";
        for (Css li : css) {
            result += li.getProperty() + ":" + li.getValue() + ";";
        }
        return result;
    }

    private boolean isEmpty(String str) {
        return str == null || "".equals(str.trim());
    }
}
