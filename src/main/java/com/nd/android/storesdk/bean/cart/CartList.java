/*
 * Typed page of cart lines that reuses StoreListBean's count and items, with CartInfo as the
 * element type.
 */
package com.nd.android.storesdk.bean.cart;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.bean.common.StoreListBean;
import java.io.Serializable;

public class CartList extends StoreListBean<CartInfo> {
    private static final long serialVersionUID = 1L;

}
