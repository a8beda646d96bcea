/*
 * Serializable bean for the counts of all, like and dislike reactions on an object, mapped from
 * JSON by Jackson.
 */
package com.nd.android.store.businiss.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class ObjectLevelCounter implements Serializable {
    /**
     * Fixed so that serialized copies stay compatible while the class keeps the same fields.
     */
    private static final long serialVersionUID = 1L;

    @JsonProperty("all_num")
    private int allNum;

    /**
     * The JSON key comes from the annotation, so renaming the field or its accessors does not
     * change the wire format.
     */
    @JsonProperty("dislike_num")
    private int dislikeNUm;

    @JsonProperty("like_num")
    private int likeNum;

    public int getAllNum() {
        return allNum;
    }

    public int getDislikeNUm() {
        return dislikeNUm;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setDislikeNUm(int dislikeNUm) {
        this.dislikeNUm = dislikeNUm;
    }
}
