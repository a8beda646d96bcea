package com.nd.slp.faq.weiget;

import com.nd.slp.faq.R;

/**
 * A chapter row of the chapter tree.
 */
public class BranchNode extends ChapterNode {

    public BranchNode(String name, String code) {
        super(name, code);
    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_res_chapter_item_branch;
    }
}
