package com.nd.sdp.android.im.followres;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int IMF_FRIEND_EXISTED = 2131755177;
        public static final int IMF_FRIEND_NOT_FOUND = 2131755178;
        public static final int im_chat_add_friend = 2131758828;
        public static final int im_chat_add_friend_faild = 2131758829;
        public static final int im_chat_add_friend_success = 2131758833;
        public static final int im_chat_add_friend_sucs = 2131758834;
        public static final int im_chat_add_friend_sucs_wait_for_confirm = 2131758835;
        public static final int im_chat_add_friend_wait = 2131758836;
        public static final int im_chat_adding_friend = 2131758843;
        public static final int im_chat_agent_friend = 2131758849;
        public static final int im_chat_delete_friend = 2131758985;
        public static final int im_chat_delete_friend_faild = 2131758986;
        public static final int im_chat_delete_friend_success = 2131758987;
        public static final int im_chat_delete_friend_sucs = 2131758988;
        public static final int im_chat_deleting_friend = 2131758991;
        public static final int im_chat_friend = 2131759055;
        public static final int im_chat_friend_accepted = 2131759056;
        public static final int im_chat_friend_be_friends = 2131759057;
        public static final int im_chat_friend_canot_add_self = 2131759058;
        public static final int im_chat_no_friend_text = 2131759555;
        public static final int im_chat_sure_add_friend = 2131759742;
        public static final int im_chat_sure_delete_friend = 2131759744;

        private string() {
        }
    }
}
