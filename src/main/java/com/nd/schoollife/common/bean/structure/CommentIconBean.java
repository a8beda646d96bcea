package com.nd.schoollife.common.bean.structure;

/** One action of the comment box's icon grid: its name and its icon. */
public class CommentIconBean {
    private final int nameId;
    private final int iconId;

    public CommentIconBean(int nameId, int iconId) {
        this.nameId = nameId;
        this.iconId = iconId;
    }

    public int getNameId() {
        return nameId;
    }

    public int getIconId() {
        return iconId;
    }
}
