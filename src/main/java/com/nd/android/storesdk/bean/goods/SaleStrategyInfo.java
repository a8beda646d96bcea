/*
 * Two read-only ints from the sale_strategy JSON, pattern and my_quantity, both 0 when absent.
 * GoodsDetailInfo and GoodsSummaryInfo each hold one.
 */
package com.nd.android.storesdk.bean.goods;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class SaleStrategyInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("my_quantity")
    private int myQuantity;

    @JsonProperty("pattern")
    private int pattern;

    public int getMyQuantity() {
        return myQuantity;
    }

    public int getPattern() {
        return pattern;
    }
}
