/*
 * Wraps the shopping-cart REST endpoints that sit under the "${baseURL}carts" resource. Each
 * method builds a path from getResourceUri and hands it to one of the inherited RestDao calls:
 * get, patch, delete or post. That call returns the response mapped to the bean class passed in.
 * The class keeps no state between calls, so its methods can be called in any order, and each one
 * declares DaoException.
 */
package com.nd.android.storesdk.dao;

import com.nd.android.storesdk.bean.cart.CartIdListInfo;
import com.nd.android.storesdk.bean.cart.CartInfo;
import com.nd.android.storesdk.bean.cart.CartList;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartDao extends RestDao<CartInfo> {

    public CartList getMyCartList() throws DaoException {
        CartList cartList = get(getResourceUri() + "/my", null, CartList.class);
        return cartList;
    }

    /**
     * Sends a PATCH to carts/{cartId} whose body holds both sku_id and quantity. modifyCartSku and
     * modifyCartQuantity below use the same path but put only one key in the map, so the other
     * field is left out of the body.
     */
    public CartInfo modifyCart(String cartId, int sku_id, int quantity) throws DaoException {
        Map<String, Object> coll = new HashMap<>();
        coll.put("sku_id", sku_id);
        coll.put("quantity", quantity);
        return (CartInfo) patch(getResourceUri() + "/" + cartId, coll, null, CartInfo.class);
    }

    public CartInfo modifyCartSku(String cartId, int sku_id) throws DaoException {
        Map<String, Object> coll = new HashMap<>();
        coll.put("sku_id", sku_id);
        return (CartInfo) patch(getResourceUri() + "/" + cartId, coll, null, CartInfo.class);
    }

    public CartInfo modifyCartQuantity(String cartId, int quantity) throws DaoException {
        Map<String, Object> coll = new HashMap<>();
        coll.put("quantity", quantity);
        return (CartInfo) patch(getResourceUri() + "/" + cartId, coll, null, CartInfo.class);
    }

    /**
     * All ids go into one DELETE path, joined by commas: ["a","b"] builds carts/a,b. The reply is
     * mapped to a CartList.
     */
    public CartList removeCartGoods(List<String> cartIdList) throws DaoException {
        StringBuilder sb = new StringBuilder(getResourceUri());
        sb.append("/");
        for (String cartId : cartIdList) {
            sb.append(cartId);
            sb.append(",");
        }
        // Drops the trailing comma. With an empty list there is none, so the "/" is kept.
        if (!cartIdList.isEmpty()) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return delete(sb.toString(), null, CartList.class);
    }

    public CartInfo addCartGoods(String goodsId, int quantity, int sku_id) throws DaoException {
        // Unlike the PATCH methods, this body is turned into a JSON string before it is passed to
        // post.
        Map coll = new HashMap();
        coll.put("goods_id", goodsId);
        coll.put("quantity", quantity);
        coll.put("sku_id", sku_id);
        // Starts empty so that the POST still goes out if serialization fails.
        String json = "";
        try {
            json = JsonUtils.map2jsonStr(coll);
        } catch (IOException e) {
            // A failed serialization is only logged, so the request is then posted with the
            // empty-string body.
            Logger.e(ShoppingCartDao.class, e.getMessage());
        }
        return post(getResourceUri(), json, null, CartInfo.class);
    }

    /**
     * The response is read as a plain map, and its "quantity" entry is cast to int. That entry
     * must be present and hold an Integer for the cast to succeed.
     */
    public int getCartGoodsSize() throws DaoException {
        Map mapSize = get(getResourceUri() + "/goods_amount", null, HashMap.class);
        return (int) mapSize.get("quantity");
    }

    public CartList deleteMyDisableCarts() throws DaoException {
        CartList cartList = delete(getResourceUri() + "/my/disable", null, CartList.class);
        return cartList;
    }

    public CartList getMyDisableCarts() throws DaoException {
        CartList cartList = get(getResourceUri() + "/my/disable", null, CartList.class);
        return cartList;
    }

    /**
     * Posts the given id list to carts/check and returns the reply mapped to a fresh
     * CartIdListInfo.
     */
    public CartIdListInfo getCartIdListInfo(CartIdListInfo cartIdList) throws DaoException {
        return post(getResourceUri() + "/check", cartIdList, null, CartIdListInfo.class);
    }

    /**
     * Every path built in this class starts with this value.
     */
    @Override
    protected String getResourceUri() {
        return "${baseURL}carts";
    }

}
