/*
 * PUT request that pins one favorite entry to the top. It sends favorite_id as a FIELD value, and
 * FavoritesTopCancelRequest reverses it.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

/**
 * 置顶
 */
@ApiProvider(type = HttpType.PUT)
@UrlProvider(url = "v1/favorites/actions/top")
public class FavoritesTopRequest extends CommonRequest {

    //  错题id
    @RestfulFieldProvider(type = FieldType.FIELD)
    private String favorite_id;

    /**
     * The id names the entry to pin; the field name is the name sent to the server.
     */
    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
    }
}
