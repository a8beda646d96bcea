/*
 * Typed page of GoodsTagInfo items that reuses StoreListBean's count and items fields.
 */
package com.nd.android.storesdk.bean.goods;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.bean.common.StoreListBean;
import java.io.Serializable;

public class TagsInfoList extends StoreListBean<GoodsTagInfo> {
    private static final long serialVersionUID = 1L;

}
