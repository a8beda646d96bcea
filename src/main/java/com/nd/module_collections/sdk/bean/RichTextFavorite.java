/*
 * Builds a rich-text favorite from one input string. The public constructor passes the string
 * through CommonUtils.decodeUtf8, stores that result as rich_text, and stores
 * RichTextMsgWrapper.wrap of it as text, both through the private constructor.
 */
package com.nd.module_collections.sdk.bean;

import com.nd.module_collections.sdk.util.RichTextMsgWrapper;
import com.nd.module_collections.ui.utils.CommonUtils;

import java.util.Map;

public class RichTextFavorite extends Favorite {

    public RichTextFavorite(String richtext, Map extra_data) {
        // decodeUtf8 runs twice on the same input because a this(...) call must be the first
        // statement and so cannot reuse a local variable.
        this(RichTextMsgWrapper.wrap(CommonUtils.decodeUtf8(richtext)), CommonUtils.decodeUtf8(richtext), extra_data);
    }


    /**
     * Private, so every instance goes through the public constructor above.
     */
    private RichTextFavorite(String text, String richtext, Map extra_data) {
        this.content_type = ContentType.RICHTEXT_TYPE;

        if (this.content == null) {
            this.content = new Content();
        }

        this.content.text = text;
        this.content.rich_text = richtext;
        this.content.extra_data = extra_data;
    }
}
