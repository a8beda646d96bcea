/*
 * Holds one tag's kind (AT, SMILEY or URL), its start and end offsets and an atContent string,
 * ordered by start so a list of them sorts front to back.
 */
package com.nd.schoollife.common.bean.structure;

public class TagPosition implements Comparable<TagPosition> {
    
    public static enum TAG_TYPE {
        AT,
        SMILEY, 
        URL
        ;
    }

    private String atContent;

    private int end;

    private Integer start;
    private TAG_TYPE type;

    public  String getAtContent () {

        return atContent;
    }

    public void setAtContent (String atContent) {

        this.atContent = atContent;
    }

    public Integer getStart() {

        return start;
    }

    public void setStart(int start) {

        this.start = start;
    }

    public int getEnd() {

        return end;
    }

    public void setEnd(int end) {

        this.end = end;
    }

    public TAG_TYPE getType() {
        return type;
    }

    public void setType(TAG_TYPE type) {
        this.type = type;
    }

    @Override
    public int compareTo(TagPosition another) {

        // Needs start set on both objects, because an unset start is a null Integer and unboxing
        // it throws NullPointerException; end is ignored, so equal starts rank equal.
        return this.getStart().compareTo(another.getStart());
    }
}
