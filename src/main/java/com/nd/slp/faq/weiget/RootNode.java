package com.nd.slp.faq.weiget;

import com.nd.slp.faq.R;

/**
 * A top-level row of the chapter tree (a book).
 */
public class RootNode extends ChapterNode {

    public RootNode(String name, String code) {
        super(name, code);
    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_res_chapter_item_root;
    }
}
