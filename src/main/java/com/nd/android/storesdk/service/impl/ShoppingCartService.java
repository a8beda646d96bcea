/*
 * Cart service that forwards each operation to one ShoppingCartDao built in the constructor and
 * returns its result unchanged: listing, adding, changing quantity, state or SKU, removing,
 * counting, clearing disabled items and fetching checkout info. No state lives in the service
 * beyond that DAO, and any DaoException propagates to the caller.
 */
package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.cart.CartIdListInfo;
import com.nd.android.storesdk.bean.cart.CartInfo;
import com.nd.android.storesdk.bean.cart.CartList;
import com.nd.android.storesdk.dao.ShoppingCartDao;
import com.nd.android.storesdk.service.IShoppingCartService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class ShoppingCartService implements IShoppingCartService {

	/**
	 * Assigned once in the constructor and shared by every cart operation below.
	 */
	private ShoppingCartDao mShoppingCartDao;

	public ShoppingCartService() {
		mShoppingCartDao = new ShoppingCartDao();
	}

	/**
	 * 用户购物车清单
	 * 
	 * @return
	 * @throws DaoException
	 */
	@Override
	public CartList getMyCartList() throws DaoException {
		return mShoppingCartDao.getMyCartList();
	}

	/**
	 * 修改购物车商品
	 * 
	 * @param cartId
	 * @param quantity 
	 * @return
	 * @throws DaoException
	 */
	@Override
	public CartInfo modifyCartQuantity(String cartId, int quantity) throws DaoException {
		// Only the quantity is sent; use modifyCart to change quantity and state together.
		return mShoppingCartDao.modifyCartQuantity(cartId, quantity);

	}
	@Override
	public CartInfo modifyCart(String cartId, int quantity, int cartState) throws DaoException {
		// Sends quantity and cart state in one call. Neither value is range-checked here, so
		// whatever ints the caller passes reach the DAO as given.
		return mShoppingCartDao.modifyCart(cartId, quantity, cartState);
		
	}
	@Override
	public CartInfo modifyCartSku(String cartId, int skuId) throws DaoException {
		// The SKU is passed as an int id; no check is made that it belongs to the cart line's
		// goods.
		return mShoppingCartDao.modifyCartSku(cartId, skuId);
		
	}

	@Override
	public CartList removeCartGoods(List<String> cartId) throws DaoException {
		// Removes several cart lines in one call and returns a whole CartList rather than a single
		// CartInfo. The list is not checked for null or emptiness before it reaches the DAO.
		return mShoppingCartDao.removeCartGoods(cartId);
	}

	/**
	 * 添加商品到购物车
	 * 
	 * @param goodsId
	 * @param quantity
	 * @param objSku
	 * @return
	 * @throws DaoException
	 */
	@Override
	public CartInfo addCartGoods(String goodsId, int quantity, int objSku) throws DaoException {
		return mShoppingCartDao.addCartGoods(goodsId, quantity, objSku);
	}

	/**
	 * 获取购物车商品数量
	 * 
	 * @return
	 * @throws DaoException
	 */
	@Override
	public int getCartGoodsSize() throws DaoException {
		// Returns a plain int, so a caller cannot tell an empty cart from any other zero count
		// except by the DAO's own meaning.
		return mShoppingCartDao.getCartGoodsSize();
	}

	/**
	 * 删除用户失效的购物车商品
	 *
	 * @return
	 * @throws DaoException
	 */
	@Override
	public CartList deleteMyDisableCarts() throws DaoException {
		return mShoppingCartDao.deleteMyDisableCarts();
	}

	/**
	 * 获取是失效的购物车
	 *
	 * @return
	 * @throws DaoException
	 */
	@Override
	public CartList getMyDisableCarts() throws DaoException {
		return mShoppingCartDao.getMyDisableCarts();
	}

	/**
	 * 获取商品结算页面信息
	 *
	 * @param cartIdList
	 * @return
	 * @throws DaoException
	 */
	@Override
	public CartIdListInfo getCartIdListInfo(CartIdListInfo cartIdList) throws DaoException {
		// The same CartIdListInfo type serves as both the request and the response for the
		// checkout lookup.
		return mShoppingCartDao.getCartIdListInfo(cartIdList);
	}
}
