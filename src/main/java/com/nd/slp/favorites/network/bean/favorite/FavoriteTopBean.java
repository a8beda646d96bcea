/*
 * Serializable holder for the single favorite id sent when pinning a regular favorite to the top
 * or unpinning it.
 */
package com.nd.slp.favorites.network.bean.favorite;

import java.io.Serializable;

/**
 * Title: FavoriteTopBean
 * Description: 常规收藏夹设置和取消置顶参数
 */
public class FavoriteTopBean implements Serializable {
    private String favorite_id;

    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
    }
}
