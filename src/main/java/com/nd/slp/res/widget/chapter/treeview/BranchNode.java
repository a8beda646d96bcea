/*
 * Ties a tree row to the slp_res_chapter_item_branch layout, which TreeViewAdapter uses as the
 * view type to pick a binder and inflate the row. The toggle, check and click ids point at ivNode,
 * ivCheck and tvName in that layout, where the adapter attaches its tap handlers.
 */
package com.nd.slp.res.widget.chapter.treeview;

import com.nd.slp.res.R;

/**
 * A branch row of the chapter tree: the chapter's name and its code.
 */
public class BranchNode implements LayoutItem {

    private String name;
    private String code;

    public BranchNode(String name, String code) {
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
    public int getLayoutId() {
        return R.layout.slp_res_chapter_item_branch;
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
