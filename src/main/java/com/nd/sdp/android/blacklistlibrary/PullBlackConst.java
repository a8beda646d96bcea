/*
 * Shared constants for the blacklist library: the result codes of a blacklist check, event name
 * strings, a component page address, and string keys for the maps built around a check.
 */
package com.nd.sdp.android.blacklistlibrary;

/**
 * Holds only static values. The result codes 0, 1 and 2 record which side, if either, placed the
 * block.
 */
public class PullBlackConst
{

    /**
     * 在黑名单的情况下无任何交互
     */
    public static final int NO_ANY_PULL_BLACK_INTERACTION = 2;

    /**
     * 在黑名单的情况下，我被对方加入到黑名单
     */
    public static final int WAS_PULL_BLACK_BY_OTHER = 0;

    /**
     * 在黑名单的情况下，我将对方加入到黑名单
     */
    public static final int PULL_BLACK_OTHER = 1;

    /**
     * 通讯模块的黑名单列表界面
     */
    public static final String CMP_BLACK_LIST_BLACKLIST_VC = "cmp://com.nd.sdp.blacklist/blacklistvc";


    /**
     * Event name strings for adding, removing and checking blacklist entries, each check offered
     * in a single and a batch form.
     */
    public static final String BLACKLIST_EVENT_ADD_BLACK_LIST = "blacklist_event_add_black_list";
    public static final String BLACKLIST_EVENT_REMOVE_BLACK_LIST = "blacklist_event_remove_black_list";
    public static final String BLACKLIST_EVENT_CHECK_BLACK_LIST = "blacklist_event_check_black_list";
    public static final String BLACKLIST_EVENT_CHECK_BLACK_LIST_BATCH = "blacklist_event_check_black_list_batch";
    public static final String BLACKLIST_EVENT_CHECK_BLACK_LIST_ME = "blacklist_event_check_black_list_me";
    public static final String BLACKLIST_EVENT_CHECK_BLACK_LIST_ME_BATCH = "blacklist_event_check_black_list_me_batch";

    /**
     * Keys of the map that CheckPullBlackAspect builds from annotated parameters: the context, the
     * checked user id and the toast message.
     */
    public static final String BLACK_CHECK_ACTIVITY = "BLACK_CHECK_ACTIVITY";
    public static final String BLACK_CHECK_UID = "BLACK_CHECK_UID";
    public static final String BLACK_CHECK_TOAST_RES = "BLACK_CHECK_TOAST_RES";

    public static final String BLACKLIST_BLACK_LIST_ME_MAP_KEY = "blacklist_event_list_me_map_key";
    public static final String BLACKLIST_BLACK_LIST_MAP_KEY = "blacklist_black_list_map_key";

}
