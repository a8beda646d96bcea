/*
 * Answers block questions by firing synchronous app events and reading the first reply, and reacts
 * to a positive answer with a toast or a page. Single checks send one numeric uid and read a
 * boolean under "result". Batch checks send the uids joined by commas and return the first reply
 * map itself, which callers read as uid to Boolean. When no reply comes back, single checks give
 * false and batch checks give an empty map.
 */
package com.nd.social3.im.blacklist.support;

import android.content.Context;
import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 工具类。
 */
public final class BlackListUtil {

	/**
	 * Event names sent through the app event interface: one pair per direction, a single variant
	 * and a batch variant.
	 */
	private static final String BLACK_LIST_EVENT_CHECK_BLACK_LIST = "blacklist_event_check_black_list";
	private static final String BLACK_LIST_EVENT_CHECK_BLACK_LIST_BATCH = "blacklist_event_check_black_list_batch";
	private static final String BLACK_LIST_EVENT_CHECK_BLACK_LIST_ME = "blacklist_event_check_black_list_me";
	private static final String BLACK_LIST_EVENT_CHECK_BLACK_LIST_ME_BATCH = "blacklist_event_check_black_list_me_batch";
	private static final String PAGE_PACKAGE = "cmp://com.nd.sdp.blacklist";
	private static final String KEY_UID = "uid";
	private static final String KEY_RESULT = "result";

    /**
     * 判断当前用户是否屏蔽了对方
     *
     * @param context 上下文
     * @param uid 指定用户uid
     * @return 返回校验结果 boolean
     */
    public static boolean isBlackHer(Context context, long uid) {
		// Builds a one-key request under "uid" and triggers the event synchronously.
		MapScriptable mapScriptable = new MapScriptable();
		mapScriptable.put(KEY_UID, uid);
		MapScriptable[] mapScriptables = AppFactory.instance().getIApfEvent()
				.triggerEventSync(context, BLACK_LIST_EVENT_CHECK_BLACK_LIST, mapScriptable);

		boolean isInBlackList = false;
		// 校验接口有可能返回空
		if (mapScriptables != null && mapScriptables.length > 0) {
			// Only the first reply is read, and its "result" value is cast and unboxed to boolean.
			isInBlackList = (boolean) mapScriptables[0].get(KEY_RESULT);
		}
		return isInBlackList;
    }

    /**
     * 批量判断当前用户是否屏蔽了对方
     *
     * @param context 上下文
     * @param uidList 指定用户uid
     * @return 返回校验结果 boolean
     */
    public static Map<String, Boolean> isBlackHerBatch(Context context, List<String> uidList) {
		// Null or empty input returns an empty immutable map without firing the event.
		if (uidList == null || uidList.isEmpty()) {
			return Collections.emptyMap();
		}
		MapScriptable mapScriptable = new MapScriptable();
		// The list is sent as one comma-joined string, not as a list.
		mapScriptable.put(KEY_UID, toArrayString(uidList));
		MapScriptable[] mapScriptables = AppFactory.instance().getIApfEvent()
				.triggerEventSync(context, BLACK_LIST_EVENT_CHECK_BLACK_LIST_BATCH, mapScriptable);
		if (mapScriptables == null || mapScriptables.length <= 0) {
			return Collections.emptyMap();
		}
		// The reply map is returned as is, so callers see whatever keys it holds. BlackListService
		// looks them up by uid.
		return mapScriptables[0];
    }

    /**
     * 判断当前用户是否在对方的屏蔽名单中
     *
     * @param context 上下文
     * @param uid 指定用户uid
     * @return 返回校验结果 boolean
     */
    public static boolean isBlackMe(Context context, long uid) {
		// Same flow as isBlackHer, but for the other direction, using the "me" event.
		MapScriptable mapScriptable = new MapScriptable();
		mapScriptable.put(KEY_UID, uid);
		MapScriptable[] mapScriptables = AppFactory.instance().getIApfEvent()
				.triggerEventSync(context, BLACK_LIST_EVENT_CHECK_BLACK_LIST_ME, mapScriptable);

		boolean isMeInBlackList = false;
		// 校验接口有可能返回空
		if (mapScriptables != null && mapScriptables.length > 0) {
			isMeInBlackList = (boolean) mapScriptables[0].get(KEY_RESULT);
		}
		return isMeInBlackList;
    }

    /**
     * 批量判断当前用户是否在对方的屏蔽名单中
     *
     * @param context 上下文
     * @param uidList 指定用户uid
     * @return 返回校验结果 boolean
     */
    public static Map<String, Boolean> isBlackMeBatch(Context context, List<String> uidList) {
		if (uidList == null || uidList.isEmpty()) {
			return Collections.emptyMap();
		}
		MapScriptable mapScriptable = new MapScriptable();
		mapScriptable.put(KEY_UID, toArrayString(uidList));
		MapScriptable[] mapScriptables = AppFactory.instance().getIApfEvent()
				.triggerEventSync(context, BLACK_LIST_EVENT_CHECK_BLACK_LIST_ME_BATCH, mapScriptable);
		if (mapScriptables == null || mapScriptables.length <= 0) {
			return Collections.emptyMap();
		}
		return mapScriptables[0];
    }

    /**
     * 将list转为逗号分隔的字符串
     * 例如: [1, 2, 3]转为"1,2,3"
     */
    public static String toArrayString(List<String> uidList) {
		// Example: ["7","8","9"] gives "7,8,9", a single uid comes back unchanged with no comma,
		// and null or empty gives an empty string. A comma is added only when another element
		// follows, so there is no trailing comma.
		if (uidList == null || uidList.isEmpty()) {
			return "";
		}
		StringBuffer buffer = new StringBuffer();
		Iterator<String> iterator = uidList.iterator();
		while (iterator.hasNext()) {
			String uid = iterator.next();
			buffer.append(uid);
			if (iterator.hasNext()) {
				buffer.append(",");
			}
		}
		return buffer.toString();
	}

	/**
	 * 当前用户是否和对方之间存在屏蔽行为
	 *
	 * @param context   上下文
	 * @param blackInfo 黑名单信息
	 * @return true: 存在拉黑的状态；false: 不存在拉黑的状态
	 */
	public static boolean isBlack(Context context, BlackListInfo blackInfo) {
		boolean isBlack = false;
		// blackMe is checked first, so when both flags are true only the toast is shown and the
		// removal dialog is not opened.
		if (blackInfo.blackMe) {
			Toast.makeText(context, R.string.social3_im_blacklist_black_me, Toast.LENGTH_SHORT).show();
			isBlack = true;
		} else if (blackInfo.blackHer) {
			showMoveBlackListDialog(context, blackInfo.uid);
			isBlack = true;
		}
		return isBlack;
	}

	/**
	 * 当前用户把对方拉黑之后，再次给对方发送消息，则需要将对方从黑名单中移除提醒
	 *
	 * @param context 上下文
	 * @param uid     对方uid
	 */
	private static void showMoveBlackListDialog(Context context, String uid) {
		// Opens the removal dialog page by appending its path and the uid, as a query parameter,
		// to PAGE_PACKAGE. The uid is appended without encoding.
		AppFactory.instance().getIApfPage().goPage(context, PAGE_PACKAGE + "/remove_black_list_dialog?uid=" + uid);
	}
}
