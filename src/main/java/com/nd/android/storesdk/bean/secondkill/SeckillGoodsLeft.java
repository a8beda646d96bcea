package com.nd.android.storesdk.bean.secondkill;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class SeckillGoodsLeft implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("inventory")
    private float inventory;

    @JsonProperty("salevolume")
    private float salevolume;

    public float getInventory() {
        return inventory;
    }

    public float getSalevolume() {
        return salevolume;
    }
}
