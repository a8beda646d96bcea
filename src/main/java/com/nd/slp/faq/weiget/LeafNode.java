package com.nd.slp.faq.weiget;

import com.nd.slp.faq.R;

/**
 * A section row of the chapter tree, the lowest level.
 */
public class LeafNode extends ChapterNode {

    public LeafNode(String name, String code) {
        super(name, code);
    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_res_chapter_item_leaf;
    }
}
