/*
 * Shorter goods record used in lists and cart lines; CartInfo holds one and GoodsSummaryList pages
 * them. It carries the id, name, thumbnail, shelf and seckill times, limits, rebate, VIP and
 * ticket settings, and SKUs. As in GoodsDetailInfo, Jackson fills the fields and callers read them
 * through getters. The exception is seckillGoodsLeft, which also has a setter, so that nested
 * object can be replaced after parsing. Yes/no values arrive as ints.
 */
package com.nd.android.storesdk.bean.goods;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.android.storesdk.bean.secondkill.SeckillGoodsLeft;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsSummaryInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A limit count kept as sent, and 0 when absent; nothing in this class checks quantities
     * against it.
     */
    @JsonProperty("handle_single_limit_num")
    private int handleSingleLimitNum;

    @JsonProperty("id")
    private String id;

    @JsonProperty("is_remind_sale")
    private int isRemindSale;

    @JsonProperty("is_seckill")
    private int isSeckill;

    @JsonProperty("is_seckill_progress")
    private int isSeckillProgress;

    @JsonProperty("is_vip_only")
    private int isVipOnly;

    @JsonProperty("name")
    private String name;

    @JsonProperty("off_shelf_time")
    private long offShelfTime;

    @JsonProperty("rebate_amount")
    private double rebateAmount;

    @JsonProperty("rebate_type")
    private String rebateType;

    @JsonProperty("sale_strategy")
    private SaleStrategyInfo saleStrategy;

    /**
     * Two l's here, whereas GoodsDetailInfo reads seckil_end_time, so the same time sits under
     * different keys in the two shapes.
     */
    @JsonProperty("seckill_end_time")
    private long seckillEndTime;

    /**
     * Can come from the JSON or be set later by the caller through setSeckillGoodsLeft. It stays
     * null until one of those fills it.
     */
    @JsonProperty("seckill_goods_left")
    private SeckillGoodsLeft seckillGoodsLeft;

    @JsonProperty("seckill_start_time")
    private long seckillStartTime;

    @JsonProperty("shelf_time")
    private long shelfTime;

    /** Read only through the goods detail that a cart line becomes (OrderDisplayUtils.toGoodsDetail): how it is taken and where. */
    @JsonProperty("pickup_type")
    private int pickupType;

    /**
     * Self-take point ids as strings, null when the key is absent, kept alongside pickupType
     * above.
     */
    @JsonProperty("selftakes_id_list")
    private List<String> selftakesIdList;

    /**
     * A concrete ArrayList that getSku returns without copying, so edits through the getter change
     * this object.
     */
    @JsonProperty("sku")
    private ArrayList<SkuInfo> sku;

    @JsonProperty("status")
    private int status;

    @JsonProperty("thumbnail")
    private String thumbnail;

    @JsonProperty("ticket_pack_id")
    private int ticketPackId;

    @JsonProperty("user_bought_status")
    private int userBoughtStatus;

    /**
     * A double kept alongside the per-SKU prices in SkuInfo; nothing here combines them.
     */
    @JsonProperty("vip_discount")
    private double vipDiscount;

    public int getHandleSingleLimitNum() {
        return handleSingleLimitNum;
    }

    public String getId() {
        return id;
    }

    public int getIsRemindSale() {
        return isRemindSale;
    }

    public int getIsSeckill() {
        return isSeckill;
    }

    public int getIsSeckillProgress() {
        return isSeckillProgress;
    }

    public int getIsVipOnly() {
        return isVipOnly;
    }

    public String getName() {
        return name;
    }

    public long getOffShelfTime() {
        return offShelfTime;
    }

    public double getRebateAmount() {
        return rebateAmount;
    }

    public String getRebateType() {
        return rebateType;
    }

    public SaleStrategyInfo getSaleStrategy() {
        return saleStrategy;
    }

    public long getSeckillEndTime() {
        return seckillEndTime;
    }

    public SeckillGoodsLeft getSeckillGoodsLeft() {
        return seckillGoodsLeft;
    }

    public void setSeckillGoodsLeft(SeckillGoodsLeft seckillGoodsLeft) {
        this.seckillGoodsLeft = seckillGoodsLeft;
    }

    public long getSeckillStartTime() {
        return seckillStartTime;
    }

    public long getShelfTime() {
        return shelfTime;
    }

    public ArrayList<SkuInfo> getSku() {
        return sku;
    }

    public int getStatus() {
        return status;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getTicketPackId() {
        return ticketPackId;
    }

    public int getUserBoughtStatus() {
        return userBoughtStatus;
    }

    public double getVipDiscount() {
        return vipDiscount;
    }

    /**
     * Declared after the getters, but Jackson binds it by annotation, so its place in the class
     * does not matter.
     */
    @JsonProperty("ticket_deduction")
    private int ticketDeduction;

    public int getTicketDeduction() {
        return ticketDeduction;
    }
}
