package com.nd.android.storesdk.bean.goods;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.bean.common.SkuInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FoShiDetailInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("detail")
    private String detail;

    @JsonProperty("end_time")
    private long endTime;

    @JsonProperty("id")
    private String id;

    @JsonProperty("image_list")
    private List<String> imageList;

    @JsonProperty("name")
    private String name;

    @JsonProperty("sale_strategy")
    private SaleStrategyInfo saleStrategy;

    @JsonProperty("show_volume")
    private int showVolume;

    @JsonProperty("sku")
    private ArrayList<SkuInfo> sku;

    @JsonProperty("start_time")
    private long startTime;

    @JsonProperty("thumbnail")
    private String thumbnail;

    public String getDetail() {
        return detail;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getName() {
        return name;
    }

    public SaleStrategyInfo getSaleStrategy() {
        return saleStrategy;
    }

    public int getShowVolume() {
        return showVolume;
    }

    public ArrayList<SkuInfo> getSku() {
        return sku;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
