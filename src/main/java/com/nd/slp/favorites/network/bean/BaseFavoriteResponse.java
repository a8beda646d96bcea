/*
 * Shared fields for favorite list entries: the favorite id, a pinned flag and a validity flag. The
 * validity flag starts true, so an entry counts as valid when its JSON has no is_valid key.
 */
package com.nd.slp.favorites.network.bean;

import java.io.Serializable;

/**
 * 收藏返回的基类
 *
 */
public class BaseFavoriteResponse implements Serializable{

    //收藏Id
    private String favorite_id;
    //是否置顶
    private boolean top;
    // 收藏对象的状态 是否有效
    private boolean is_valid = true;

    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isIs_valid() {
        return is_valid;
    }

    public void setIs_valid(boolean is_valid) {
        this.is_valid = is_valid;
    }
}
