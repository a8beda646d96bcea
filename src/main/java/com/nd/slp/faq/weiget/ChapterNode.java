package com.nd.slp.faq.weiget;

import com.nd.slp.faq.R;

/**
 * The value of a chapter tree node: its name and chapter code, and the views of its row that
 * toggle, check and click it. Each level gives its own row layout.
 */
public abstract class ChapterNode implements LayoutItem {

    private final String name;
    private final String code;

    protected ChapterNode(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public int getToggleId() {
        return R.id.ivNode;
    }

    @Override
    public int getCheckedId() {
        return R.id.ivCheck;
    }

    @Override
    public int getClickId() {
        return R.id.tvName;
    }
}
