/*
 * Declares the operations on the current user's cart: list it, add goods, change quantity, state
 * or SKU, remove entries by cart ids, count the goods, and list or delete disabled entries.
 */
package com.nd.android.storesdk.service;

import com.nd.android.storesdk.bean.cart.CartIdListInfo;
import com.nd.android.storesdk.bean.cart.CartInfo;
import com.nd.android.storesdk.bean.cart.CartList;
import com.nd.android.storesdk.dao.ShoppingCartDao;
import com.nd.smartcan.frame.exception.DaoException;
import java.util.List;

public interface IShoppingCartService {
    CartList getMyCartList() throws DaoException;
    CartInfo modifyCartQuantity(String cartId, int quantity) throws DaoException;
    CartInfo modifyCart(String cartId, int quantity, int cartState) throws DaoException;
    CartInfo modifyCartSku(String cartId, int skuId) throws DaoException;
    CartList removeCartGoods(List<String> cartId) throws DaoException;
    CartInfo addCartGoods(String goodsId, int quantity, int objSku) throws DaoException;
    /**
     * Returns a primitive int, so a failure can surface only as a DaoException, never as null.
     */
    int getCartGoodsSize() throws DaoException;
    CartList deleteMyDisableCarts() throws DaoException;
    CartList getMyDisableCarts() throws DaoException;
    CartIdListInfo getCartIdListInfo(CartIdListInfo cartIdList) throws DaoException;
}
