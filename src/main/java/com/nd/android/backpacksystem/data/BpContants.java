/*
 * Holds shared constants for the backpack screens: argument and storage key strings, event name
 * strings, cache kinds, and nested groups of item category ids and electronic-ticket log result
 * codes. Every member is static and final, and the private constructor keeps the class from being
 * instantiated. The item category ids run 0 to 6 and then 8, with 0 meaning all categories.
 */
package com.nd.android.backpacksystem.data;

public final class BpContants {

    private BpContants() {}

    /**
     * Key strings are matched by exact text, so the writing and reading sides must use the same
     * constant.
     */
    public static final String KEY_UID = "uid";
    public static final String KEY_ITEM_TYPE_ID = "itemtype";
    public static final String KEY_ITEM_ID = "itemid";
    public static final String KEY_ITEM_COUNT = "itemcount";
    public static final String KEY_AWARD = "award";
    public static final String KEY_EXTEND = "extend";
    public static final String KEY_ITEM_CODE    = "itemcode";
    /**
     * ItemLogFragment stores its initial-load flag in its arguments under this key and reads it
     * back in onCreateView.
     */
    public static final String KEY_IS_LOADING_DATA = "isShouldLoadData";

    /**
     * 1 marks goods that can expire and 0 goods that cannot.
     */
    public static final int    GOODS_CAN_BE_EXPIRED = 1;
    public static final int    GOODS_CAN_NOT_BE_EXPIRED = 0;

    public static final int GOODS_GET_INCLUDE_ELECTRONIC_TICKET = -1; /* include deactivate electronic ticket */
    public static final int GOODS_GET_EXCLUDE_ELECTRONIC_TICKET = 0; /* don't include electronic ticket */

    /**
     * Storage key names; changing a literal stops matching values saved under the old name.
     */
    public static final String SP_KEY_SYS_BUSINESS_UPDATETIME = "key_sys_business_updatetime";
    public static final String SP_KEY_ITEM_TYPE_UPDATETIME = "key_item_type_updatetime";
    public static final String SP_KEY_ORG_ID = "key_org_id";

    /**
     * Tag used by ItemLogFragment for its debug log lines.
     */
    public static final String LOG_TAG = "backpack";
    /**
     * The string ends with an id query parameter, so an id is appended to form the full link.
     */
    public static final String URI_CMP_THANKS = "cmp://com.nd.social.im/chat?id=";

    public static final String EVENT_ELECTRONIC_TICKET_VERIFIED = "EVENT_ELECTRONIC_TICKET_VERIFIED";//电子券核销成功的广播
    public static final String VERIFY_SUCCESS_NOTIFICATION = "VERIFY_SUCCESS_NOTIFICATION";//电子券核销成功的回执
    public static final String KEY_IS_LOAD_EXPIRED = "isLoadExpiredData";
    public static final String IS_ELECTRONIC_HISTORY_FRAGMENT = "IS_ELECTRONIC_HISTORY_FRAGMENT";//要显示核销历史和失败历史
    public static final String KEY_IS_PRESENT_MODE = "isPresentMode";
    public static final String KEY_IS_SHOW_SUCCESS_TIP = "showSuccessTip";
    public static final String CREATE_QR_CODE_START = "http://backpack-host.example/s/backpack/";
    public static final String CREATE_QR_CODE_KEY = "eTicketCode";

    public static final String SP_BACKPACK_SYSTEM = "im_backpack_system_sp";


    /**
     * Event name strings grouped by the screen their prefix names: item list, invalid item list,
     * gift box and the send-gift dialog.
     */
    public static final String EVENT_GOTO_MY_PACK = "social_backpack_item_list" ;
    public static final String EVENT_CLICK_GOOD = "social_backpack_item_list_click_item" ;
    public static final String EVENT_CLICK_OPEN_GIFT = "social_backpack_item_list_open_gift_bag" ;
    public static final String EVENT_CLICK_USE_GOOD = "social_backpack_item_list_use_item" ;
    public static final String EVENT_CLICK_SEND_GOOD = "social_backpack_item_list_send_item" ;
    public static final String EVENT_COPY_GIFT = "social_backpack_item_list_copy_gift_coupon" ;
    public static final String EVENT_CLICK_INVALID_GOOD =  "social_backpack_invalid_item_list_click_item" ;
    public static final String EVENT_GOTO_INVALID = "social_backpack_invalid_item_list" ;
    public static final String EVENT_GOTO_GIFT_BOX = "social_backpack_giftbox" ;
    public static final String EVENT_CLICK_THANK = "social_backpack_giftbox_thank";
    public static final String EVENT_CLICK_RETURN = "social_backpack_giftbox_return";
    public static final String EVENT_PLAY_VOICE = "social_backpack_giftbox_play_voice";
    public static final String EVENT_DLG_CLICK_FACE = "social_backpack_sendgift_insert_face";
    public static final String EVENT_DLG_CLICK_VOICE = "social_backpack_sendgift_insert_voice";
    public static final String EVENT_DLG_CLICK_SEND = "social_backpack_sendgift_send";

    /**
     * Event name for opening the electronic ticket screen, same prefix as the group above.
     */
    public static final String EVENT_GOTO_ELECTRONIC_TICKET = "social_backpack_electronic_ticket";

    /**
     * Paired with one of the two VALUE_ strings that follow.
     */
    public static final String KEY_NEED_BACK_BUTTON = "key_need_back_button";
    public static final String VALUE_NEED_BACK_BUTTON = "needed";
    public static final String VALUE_NONEED_BACK_BUTTON = "noneed";

    /**
     * Visible is 1 and hidden is 2, so 0 matches neither flag.
     */
    public static final int FLAG_BUTTON_VISIBLE = 1;
    public static final int FLAG_BUTTON_HIDDEN = 2;

    /**
     * Storage name and key used as a pair for certificate data after verification.
     */
    public static final String SP_CERTIFICATE_AFTER_VERIFICATION_NAME = "SP_CERTIFICATE_AFTER_VERIFICATION_NAME";
    public static final String SP_CERTIFICATE_AFTER_VERIFICATION_KEY = "SP_CERTIFICATE_AFTER_VERIFICATION_KEY";

    /**
     * 缓存类型
     */
    public static final int CACHE_TYPE_DB = 1;
    /**
     * Cache kinds are numbered 1 to 4, starting with CACHE_TYPE_DB above.
     */
    public static final int CACHE_TYPE_IMG = 2;
    public static final int CACHE_TYPE_CACHE = 3;
    public static final int CACHE_TYPE_SDCARD = 4;

    /**
     * These event names use an event_ prefix, separate from the tracking-style names above.
     */
    public static final String EVENT_LOTTERY_RETURN = "event_lot_lottery_return" ;
    public static final String EVENT_GIFT_PACK_OPENED = "event_bp_gift_pack_opened" ;
    public static final String EVENT_GIFT_SENT = "event_bp_gift_sent" ;

    /**
     * 背包中的card类型
     */
    public static final class ITEM_GROUP {

        /**
         * 全部
         */
        public static final int ALL = 0;

        /**
         * 所有抽奖券
         */
        public static final int LOTTERY_TICKET = 1;

        /**
         * 花
         */
        public static final int FLOWER = 2;

        /**
         * 礼品包
         */
        public static final int GIFT_BAG = 3;

        /**
         * 直播花
         */
        public static final int NURTURANCE_FLOWER = 4;

        /**
         * 股票
         */
        public static final int STOCK = 5;

        /**
         * 代金券
         */
        public static final int GIFT_VOUCHER = 6;


        /**
         * 电子券
         */
        public static final int ELECTRONIC_TICKET = 8;
    }

    /**
     * Log result codes are not contiguous: 4 and 5 are deletions, 11 to 13 are successful
     * verifications, 14 to 16 are failed ones, and 17 is removal after expiry.
     */
    public static final class ELECTRONIC_TICKET_LOG_TYPE{

        /**
         * 商户系统删除
         */
        public static final int BUSINESS_SYSTEM_DELETE = 4;

        /**
         * 管理员删除
         */
        public static final int ADMINISTRATOR_DELETE = 5;

        /**
         * 核销成功
         */
        public static final int SUCCESS_VERIFY = 11;

        /**
         * 核销成功(已过期)
         */
        public static final int SUCCESS_VERIFY_OVERDUE = 12;

        /**
         * 核销成功(已人工核销)
         */
        public static final int SUCCESS_VERIFY_MANUAL = 13;

        /**
         * 电子券已被用
         */
        public static final int FAIL_TO_VERIFY_ALREADY_USED = 14;

        /**
         * 错误的电子券
         */
        public static final int FAIL_TO_VERIFY_INVALID = 15;

        /**
         * 电子券已过期
         */
        public static final int FAIL_TO_VERIFY_EXPIRED = 16;

        /**
         * 电子券已过期后自动删除
         */
        public static final int EXPIRED_ELECTRONIC_TICKET = 17;
    }
}
