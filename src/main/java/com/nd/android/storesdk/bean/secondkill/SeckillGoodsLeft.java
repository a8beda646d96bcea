/*
 * Reports the remaining "inventory" and the "salevolume" of a seckill item as ints, both 0 when
 * the JSON omits them.
 */
package com.nd.android.storesdk.bean.secondkill;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class SeckillGoodsLeft implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("inventory")
    private int inventory;

    @JsonProperty("salevolume")
    private int salevolume;

    public int getInventory() {
        return inventory;
    }

    public int getSalevolume() {
        return salevolume;
    }
}
