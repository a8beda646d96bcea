/*
 * DELETE request that removes wrong-question (错题) favorites in one call. The list of ids goes out
 * as a PARAMS value named favorite_id.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

import java.util.List;

/**
 * 删除错题
 */
@ApiProvider(type = HttpType.DELETE)
@UrlProvider(url = "v1/favorites/actions/batch_delete")
public class FavoritesDeleteRequest extends CommonRequest {

    //  ID
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private List<String> favorite_id;

    /**
     * The list is returned and stored as given, so changes a caller makes after setting it reach
     * the request.
     */
    public List<String> getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(List<String> favorite_id) {
        this.favorite_id = favorite_id;
    }
}
