/*
 * Wraps a cart entry for the cart list with a row type, two selection flags and voucher and
 * activity counts.
 */
package com.nd.android.store.view.bean;

import com.nd.android.storesdk.bean.cart.CartInfo;

/**
 * @description 购物车列表列表项信息
 */
public class ShopCartItemInfo
{
    /**
     * 有效购物车
     */
    public final static int TYPE_ABLE = 2;
    /**
     * 无效购物车
     */
    public final static int TYPE_DISABLE = 1;
    /**
     * 无效购物车分割栏
     */
    public final static int TYPE_DISABLE_TITLE = 3;
    /**
     * 无效购物车清空按钮
     */
    public final static int TYPE_DISABLE_CLEAR_BTN = 4;

    private CartInfo cartInfo;
    /**
     * Holds one of the TYPE_ constants. ShoppingCartAdapter gives 3 and 4 their own row layouts
     * and shows 1 and 2 as item views. It enables long press only for 2 outside edit mode. The
     * default 0 matches no constant.
     */
    private int type;
    private boolean isSelect;
    /**
     * Kept separate from isSelect; setting one never changes the other.
     */
    private boolean isCanSelect;
    // 购物车优惠券数量
    private int voucherNum;
    // 活动数量
    private int strategyNum;

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public CartInfo getCartInfo()
    {
        return cartInfo;
    }

    public void setCartInfo(CartInfo cartInfo)
    {
        this.cartInfo = cartInfo;
    }

    public boolean isSelect()
    {
        return isSelect;
    }

    public void setSelect(boolean isSelect)
    {
        this.isSelect = isSelect;
    }

    public boolean isCanSelect()
    {
        return isCanSelect;
    }

    public void setCanSelect(boolean isCanSelect)
    {
        this.isCanSelect = isCanSelect;
    }

    public int getVoucherNum() {
        return voucherNum;
    }

    public void setVoucherNum(int voucherNum) {
        this.voucherNum = voucherNum;
    }

    public int getStrategyNum() {
        return strategyNum;
    }

    public void setStrategyNum(int strategyNum) {
        this.strategyNum = strategyNum;
    }
}
