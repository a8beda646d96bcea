/*
 * Full read-only description of one goods item as sent in JSON: text and images, shelf and seckill
 * times, rebate, ticket, VIP and pickup settings, SKUs with their prices, and boolean capability
 * flags. Jackson fills every private field through its @JsonProperty key, and the class exposes
 * only getters, so an instance stays as parsed. Several yes/no values come as ints (isSeckill,
 * isVipOnly, isRemindSale), while others are booleans. Missing numeric keys read as 0, and missing
 * objects, strings or lists read as null.
 */
package com.nd.android.storesdk.bean.goods;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.bean.common.SkuInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("description")
    private String description;

    @JsonProperty("detail")
    private String detail;

    @JsonProperty("handle_single_limit_num")
    private int handleSingleLimitNum;

    /**
     * A String here, whereas SkuInfo's id is an int and CartInfo's id is a long.
     */
    @JsonProperty("id")
    private String id;

    /**
     * A list of image strings, while thumbnail is a single string.
     */
    @JsonProperty("image_list")
    private List<String> imageList;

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

    /**
     * Kept as the raw long from JSON, with no unit conversion in this class, and 0 when the key is
     * absent.
     */
    @JsonProperty("off_shelf_time")
    private long offShelfTime;

    @JsonProperty("outsite_app")
    private String outsiteApp;

    @JsonProperty("pickup_type")
    private int pickupType;

    @JsonProperty("push_remind_time")
    private long pushRemindTime;

    /**
     * A double paired with the rebate_type string; this class does not apply the rebate to any
     * price.
     */
    @JsonProperty("rebate_amount")
    private double rebateAmount;

    @JsonProperty("rebate_type")
    private String rebateType;

    @JsonProperty("recharge_id")
    private long rechargeId;

    /**
     * A nested object that is null when the JSON has no sale_strategy, so callers check for null
     * before reading its pattern or quantity.
     */
    @JsonProperty("sale_strategy")
    private SaleStrategyInfo saleStrategy;

    /**
     * The key is seckil_end_time with one l, while GoodsSummaryInfo binds seckill_end_time. Each
     * class binds only its own spelling, so these times do not carry over when JSON of one shape
     * is read into the other class.
     */
    @JsonProperty("seckil_end_time")
    private long seckilEndTime;

    @JsonProperty("seckil_start_time")
    private long seckilStartTime;

    @JsonProperty("seckill_id")
    private long seckillId;

    @JsonProperty("seckill_title")
    private String seckillTitle;

    /**
     * Ids of self-take points as strings, and null when the key is absent.
     */
    @JsonProperty("selftakes_id_list")
    private List<String> selftakesIdList;

    @JsonProperty("shelf_time")
    private long shelfTime;

    /**
     * A primitive double, so a missing fee reads as 0.0, whereas OrderDetail's ship_fee is a boxed
     * Double that can stay null.
     */
    @JsonProperty("ship_fee")
    private double shipFee;

    @JsonProperty("show_volume")
    private int showVolume;

    /**
     * Declared as an ArrayList, and getSku returns this list itself rather than a copy, so edits
     * through it change this object.
     */
    @JsonProperty("sku")
    private ArrayList<SkuInfo> sku;

    @JsonProperty("status")
    private int status;

    @JsonProperty("thumbnail")
    private String thumbnail;

    @JsonProperty("ticket_deduction")
    private int ticketDeduction;

    @JsonProperty("ticket_pack_id")
    private int ticketPackId;

    /**
     * Two ticket URL strings under separate keys, each read independently of the other.
     */
    @JsonProperty("ticket_url_cmp")
    private String ticketUrlCmp;

    @JsonProperty("ticket_url_web")
    private String ticketUrlWeb;

    @JsonProperty("user_bought_status")
    private int userBoughtStatus;

    /**
     * A double kept apart from the vip prices in SkuInfo's PriceInfo; nothing here combines the
     * two.
     */
    @JsonProperty("vip_discount")
    private double vipDiscount;

    /**
     * The capability flags are real booleans and read as false when their keys are absent.
     */
    @JsonProperty("cartable")
    private boolean cartable;

    @JsonProperty("giftable")
    private boolean giftable;

    @JsonProperty("recharge")
    private boolean recharge;

    @JsonProperty("virtual")
    private boolean virtual;

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public int getHandleSingleLimitNum() {
        return handleSingleLimitNum;
    }

    public String getId() {
        return id;
    }

    public List<String> getImageList() {
        return imageList;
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

    public String getOutsiteApp() {
        return outsiteApp;
    }

    public int getPickupType() {
        return pickupType;
    }

    public long getPushRemindTime() {
        return pushRemindTime;
    }

    public double getRebateAmount() {
        return rebateAmount;
    }

    public String getRebateType() {
        return rebateType;
    }

    public long getRechargeId() {
        return rechargeId;
    }

    public SaleStrategyInfo getSaleStrategy() {
        return saleStrategy;
    }

    public long getSeckilEndTime() {
        return seckilEndTime;
    }

    public long getSeckilStartTime() {
        return seckilStartTime;
    }

    public long getSeckillId() {
        return seckillId;
    }

    public String getSeckillTitle() {
        return seckillTitle;
    }

    public List<String> getSelftakesIdList() {
        return selftakesIdList;
    }

    public long getShelfTime() {
        return shelfTime;
    }

    public double getShipFee() {
        return shipFee;
    }

    public int getShowVolume() {
        return showVolume;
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

    public int getTicketDeduction() {
        return ticketDeduction;
    }

    public int getTicketPackId() {
        return ticketPackId;
    }

    public String getTicketUrlCmp() {
        return ticketUrlCmp;
    }

    public String getTicketUrlWeb() {
        return ticketUrlWeb;
    }

    public int getUserBoughtStatus() {
        return userBoughtStatus;
    }

    public double getVipDiscount() {
        return vipDiscount;
    }

    public boolean isCartable() {
        return cartable;
    }

    public boolean isGiftable() {
        return giftable;
    }

    public boolean isRecharge() {
        return recharge;
    }

    public boolean isVirtual() {
        return virtual;
    }
}
