/*
 * Calls the flower endpoints of the server to send flowers, read received and valid counts, store
 * and read ask and thank messages, and fetch recommendations. Each method builds a URL from
 * BackpackSdkConfig.serverUrl, puts the values for its ${...} placeholders in a map, and passes
 * the body, map and result class to the inherited get, post or put. Methods that parse the reply
 * with org.json log a JSONException and return a fallback, while a DaoException from the request
 * reaches the caller. The two cached reads hand off to ReceiveFlowerCacheDao and
 * AskMessageCacheDao.
 */
package com.nd.android.backpacksystem.sdk.dao;

import android.text.TextUtils;

import com.nd.android.backpacksystem.sdk.bean.FlowerValidCountInfo;
import com.nd.android.backpacksystem.sdk.bean.FlowerValidCountInfoList;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.flower.FlowerSendRequest;
import com.nd.android.backpacksystem.sdk.bean.flower.FlowerSendResult;
import com.nd.android.backpacksystem.sdk.bean.flower.ReceiveFlowerAmount;
import com.nd.android.backpacksystem.sdk.bean.flower.SendTargetUsers;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FlowerDao extends LoggableRestDao<Item> {

	private static final String TAG="FlowerDao";
	@Override
	protected String getResourceUri() {
		// Base for the send and recommendation paths; the count and message methods build their
		// URLs from serverUrl directly.
		return BackpackSdkConfig.serverUrl +"/c/flower";
	}

	@Deprecated
	public int send(int itemTypeId, long uid, int amount) throws DaoException {
		int type = -1;
		String url = getResourceUri() + "/send";
		JSONObject jsonObj = new JSONObject();

		try {
			jsonObj.put("dest_uid", uid);
			jsonObj.put("item_type_id", itemTypeId);
			jsonObj.put("amount", amount);
			String str = post(url, jsonObj.toString(), null, String.class);
			JSONObject jsonType = new JSONObject(str);
			type = jsonType.getInt("type");
		} catch (JSONException e) {
			Logger.e(TAG, e.getMessage());
		}
		
		return type;
	}
	
	/**
	 * 赠送鲜花
	 * @param itemTypeId itemtypeid
	 * @param destUid uid
	 * @param amount 数量
	 * @return
	 * @throws DaoException
	 */
	public String send2(int itemTypeId, long destUid, int amount) throws DaoException {
		// All three values go into the path through the map, so the post has no body.
		String url = getResourceUri() + "/send/${item_type_id}/to/${dest_uid}/${amount}";
		
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("dest_uid", destUid);
		map.put("item_type_id", itemTypeId);
		map.put("amount", amount);
		return post(url, null, map, String.class);
	}
	
	
	/**
	 * Uses the send2 path under /nogami, but also posts a JSON body carrying language, platform
	 * and optional extras.
	 */
	public FlowerSendResult send2NoGami(int itemTypeId, long destUid, int amount, String addition, String award) throws DaoException {
		String url = getResourceUri() +"/send/nogami/${item_type_id}/to/${dest_uid}/${amount}";
		
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("dest_uid", destUid);
		map.put("item_type_id", itemTypeId);
		map.put("amount", amount);
		
		JSONObject jsonObj = new JSONObject();
		try {
			String lang = AppFactory.instance().getAppLanguageType();
			String language = "";
			// A null, empty or "default" app language falls back to the device locale's language;
			// for example, "default" on an English locale gives "en".
			if ((lang == null)||(lang.length()==0)||lang.equals("default")) {
				language = AppFactory.instance().getApplicationContext().getResources().getConfiguration().locale.getLanguage();
			} else {
				language = lang;
			}
			jsonObj.put("accept_language", language);
			jsonObj.put("platform", "android");
			// addition and award are only sent when non-empty, so null and "" both leave the key
			// out.
			if (!TextUtils.isEmpty(addition)) {
				jsonObj.put("addition", addition);
			}
			
			if (!TextUtils.isEmpty(award)) {
				jsonObj.put("award", award);
			}
		} catch (JSONException e) {
			// After a JSONException the body is still posted with whatever keys were added before
			// it.
			Logger.e(TAG, e.getMessage());
		}
		
		return post(url, jsonObj.toString(), map, FlowerSendResult.class);
	}
	
	public FlowerSendResult send2NoGami(FlowerSendRequest request) throws DaoException {
       // Rejects a null request at once; a missing language is written into the caller's request
       // object before that object is posted as the body.
       if (request == null) {
            throw new NullPointerException("request can't null");
        }
		String url = getResourceUri() +"/send/nogami/${item_type_id}/to/${dest_uid}/${amount}";
		
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("dest_uid", request.getUid());
		map.put("item_type_id", request.getItemTypeId());
		map.put("amount", request.getAmount());

        if (TextUtils.isEmpty(request.getLanguage())) {
            request.setLanguage(ClientResourceUtils.getAppMafAcceptLanguage());
        }
        return post(url, request, map, FlowerSendResult.class);
	}
	
	/**
	 * 从接口获取用户已收到的鲜花数量，解析失败时返回-1
	 * @param itemTypeId
	 * @param uid
	 * @return
	 * @throws DaoException
	 */
	public int getAmount(int itemTypeId, long uid) throws DaoException {
		// Stays -1 when the reply cannot be parsed or lacks an integer "amount".
		int amount = -1;
		String url = BackpackSdkConfig.serverUrl + "/c/flower/${item_type_id}/receivedCount?target_uid=${uid}";
		Map<String,Object> map = new HashMap<String, Object>(4);
		// The "uid" key fills the ${uid} placeholder inside the target_uid query parameter.
		map.put("uid", uid);
		map.put("item_type_id", itemTypeId);
		
		String str = get(url,map, String.class);
		try {
			JSONObject jsObj = new JSONObject(str);
			amount = jsObj.getInt("amount");
		} catch (JSONException e) {
			Logger.e(TAG, e.getMessage());
		}
		
		return amount;
	}
	
	/**
	 * Reads through ReceiveFlowerCacheDao, passing isTryCache on, and returns 0 rather than -1
	 * when no amount object comes back.
	 */
	public int getCacheAmount(int itemTypeId, long uid, boolean isTryCache) throws DaoException {
		ReceiveFlowerAmount amount = new ReceiveFlowerCacheDao().getReceiveFlowerAmount(itemTypeId, uid, isTryCache);
		return amount != null ? amount.getReAmount() : 0;
	}

	public FlowerValidCountInfo getFlowerValidCount(int itemTypeId, long uid) throws DaoException {
		String url = BackpackSdkConfig.serverUrl + "/c/flower/${item_type_id}/validCount?target_uid=${target_uid}";

		Map<String,Object> map = new ConcurrentHashMap<String, Object>();
		map.put("item_type_id", itemTypeId);
		map.put("target_uid", uid);

		return get(url, map, FlowerValidCountInfo.class);
	}

	public FlowerValidCountInfoList getBatchFlowerValidCount(int itemTypeId, String uidStr) throws DaoException {
		String url = BackpackSdkConfig.serverUrl + "/c/flower/batch/${item_type_id}/validCount?target_uid=${target_uid}";

		// ConcurrentHashMap refuses nulls, so a null uidStr throws NullPointerException before any
		// request is made; otherwise the string goes into target_uid unchanged.
		Map<String,Object> map = new ConcurrentHashMap<String, Object>();
		map.put("item_type_id", itemTypeId);
		map.put("target_uid", uidStr);

		return get(url, map, FlowerValidCountInfoList.class);
	}

	public String setAskMessage(int itemTypeId, String str, String voiceMessage) throws DaoException {
		// Puts message and voice_message as JSON and returns the reply body; on a JSONException it
		// returns the exception message instead, so the result is not always server text.
		String msg = "";
		String url = BackpackSdkConfig.serverUrl + "/c/user_setting/receive_message";
		
		try {
			JSONObject jsObj = new JSONObject();
			jsObj.put("item_type_id", itemTypeId);
			jsObj.put("message", str);
			jsObj.put("voice_message", voiceMessage);
			
			msg = put(url, jsObj.toString(), null, String.class);
		} catch (JSONException e) {
			Logger.e(TAG, e.getMessage());
			msg = e.getMessage();
		}
		return msg;
	}
	
	public String getAskMessage(int itemTypeId, long uid) throws DaoException {
		// Values are joined straight into the query rather than through placeholders, and this
		// read skips the cache that getCacheAskMessage uses.
		String url = BackpackSdkConfig.serverUrl + "/c/user_setting/receive_message?item_type_id="+ itemTypeId + "&uid=" + uid;
		
		return get(url, null, String.class);
	}

	public String getCacheAskMessage(int itemTypeId, long uid, boolean isTryCache) throws DaoException {
		// Creates a new AskMessageCacheDao on each call and leaves the caching to that class.
		return new AskMessageCacheDao().getAskMessage(itemTypeId, uid, isTryCache);
	}
	
	public String setThanksMessage(int itemTypeId, String str, String voiceMessage) throws DaoException {
		// Follows setAskMessage for the thank_message setting, with the same exception-message
		// fallback.
		String msg="";
		String url = BackpackSdkConfig.serverUrl + "/c/user_setting/thank_message";
		try {
			JSONObject jsObj = new JSONObject();
			jsObj.put("item_type_id", itemTypeId);
			jsObj.put("message", str);
			jsObj.put("voice_message", voiceMessage);
			
			msg = put(url, jsObj.toString(), null, String.class);
		} catch (JSONException e) {
			Logger.e(TAG, e.getMessage());
			msg = e.getMessage();
		}
		return msg;
	}
	
	public String getThanksMessage(int itemTypeId) throws DaoException {
		String url = BackpackSdkConfig.serverUrl + "/c/user_setting/thank_message?item_type_id="+ itemTypeId;
		
		return get(url, null, String.class);
	}

	public SendTargetUsers getRecommendationList(int itemTypeId, int remainCount) throws DaoException {
		// Sends the limit as a $limit query parameter; for example, itemTypeId 2 and remainCount 5
		// give .../c/flower/recommendation/2?$limit=5.
		String url = getResourceUri() + "/recommendation/" + itemTypeId +"?$limit=" + remainCount;
		return get(url, null, SendTargetUsers.class);
	}
}
