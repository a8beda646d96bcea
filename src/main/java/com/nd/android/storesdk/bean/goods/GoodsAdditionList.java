/*
 * Serializable bean that declares no fields or accessors apart from its serialization version.
 */
package com.nd.android.storesdk.bean.goods;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class GoodsAdditionList implements Serializable {
    private static final long serialVersionUID = 1L;

}
