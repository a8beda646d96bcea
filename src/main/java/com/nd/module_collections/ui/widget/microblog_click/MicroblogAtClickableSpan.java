/*
 * A clickable text span that keeps the raw @ markup it is given and returns it unchanged from
 * getUrl, while a click does nothing.
 */
package com.nd.module_collections.ui.widget.microblog_click;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 文本中的 @用户（&lt;M uid&gt;@name&lt;/M&gt;）：显示为名字，保留原始标记 getUrl() 以便复制时还原。
 * 本应用没有用户主页，点击不跳转。
 */
public class MicroblogAtClickableSpan extends ClickableSpan {

    private final Context mContext;
    /**
     * Stored as passed in; it is not parsed or checked here.
     */
    private final String mUrl;

    public MicroblogAtClickableSpan(Context context, String url) {
        mContext = context;
        mUrl = url;
    }

    /** 原始的 @ 标记 */
    public String getUrl() {
        return mUrl;
    }

    @Override
    public void onClick(View widget) {
    }
}
