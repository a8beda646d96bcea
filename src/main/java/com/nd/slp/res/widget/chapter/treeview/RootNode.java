/*
 * Uses the slp_res_chapter_item_root layout, so root rows form their own view type in
 * TreeViewAdapter and need a binder with that layout id, or else binderOf throws
 * IllegalStateException. Its toggle, check and click ids match those of the other node kinds.
 */
package com.nd.slp.res.widget.chapter.treeview;

import com.nd.slp.res.R;

/**
 * A root row of the chapter tree: the chapter's name and its code.
 */
public class RootNode implements LayoutItem {

    private String name;
    private String code;

    public RootNode(String name, String code) {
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
        return R.layout.slp_res_chapter_item_root;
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
