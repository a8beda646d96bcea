/*
 * Gift-bag operations for an int user id: opening a bag with a free-form parameter map returns the
 * items obtained, and a separate call lists the bag's contents.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface;

import com.nd.android.backpacksystem.sdk.bean.GiftDetail;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.smartcan.frame.exception.DaoException;
import java.util.HashMap;
import java.util.List;

/**
 * 礼包服务
 */
public interface IGiftBagService {
    List<Item> openGiftBag(int uid, HashMap<String, Object> param) throws DaoException;
    List<GiftDetail> getItemsInGiftBag(int uid) throws DaoException;
}
