/*
 * Builds REST addresses for the vote service by joining a base host with relative paths. The base
 * sits in a shared static field that stays empty until one of two things sets it: the private init
 * reads it from the app's service configuration on demand, or the public init picks one of four
 * fixed hosts by environment.
 */
package com.nd.sdp.android.ndvotesdk;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

public class VoteRequireUrl {
    /**
     * Empty means not yet resolved; getResourceUri treats null and "" alike.
     */
    static String BASE_URL = "";

    public static final String FORMAL_URl = "http://formal.example/";
    public static final String PRE_FORMAL_URl = "http://preformal.example/";
    public static final String TEST_URl = "http://test.example/";
    public static final String DEV_URl = "http://dev.example/";


    public static final String VOTE_GET_LIST = "votes";
    public static final String VOTE_USER_PART_LIST = "votes/user_votes";
    public static final String VOTE_GET_RANGE_LIST = "votes/range";
    public static final String VOTE_PUBLISH = "votes";
    public static final String VOTE_DELETE_VOTE = "votes/";
    public static final String VOTE_PUBLISH_LIMIT_CONFIG_GET = "remain";

    public static final String VOTE_GET_DETAIL = "votes/";
    public static final String VOTE_GET_DETAIL_BATCH = "/votes/infos";
    public static final String VOTE_GET_LIST_BY_VOTE_IDS = "votes/infos";
    public static final String VOTE_DO_VOTE = "votes/";
public static final String VOTE_TAB_CONFIG_GET = "configs/tabs";
    /**
     * These templates contain ${...} placeholders that this class does not fill in.
     */
    public static final String VOTE_GROUP_FINISH = "votes/${vote_id}/finish";
    public static final String VOTE_ITEM_USERS = "/votes/${vote_id}/${item_id}/users?$offset=${offset}&$limit=${limit}&$count=${count}";

    public static final String VOTE_GET_TOKEN = "/cs/tokens";


    private VoteRequireUrl() {
    }

    /**
     * With no host configured, the lookup repeats on every call and the result is "/" plus ss; an
     * empty ss returns the base alone.
     */
    public static String getResourceUri(String ss) {
        if ((BASE_URL == null) || ("".equals(BASE_URL))) {
            init();
        }
        if (TextUtils.isEmpty(ss))
            return BASE_URL;
        return BASE_URL + '/' + ss;
    }

    private static void init() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        // Does nothing when there is no config manager, leaving BASE_URL empty.
        if (configManager != null)
            BASE_URL = configManager.getServiceBean("com.nd.social.component.ndvote").getProperty("ndvote_service_host", "");


    }

    /**
     * Overwrites the shared base for every caller; DEV, TEST and PRE_FORMAL map to their own
     * hosts, FORMAL and any other value to the formal one.
     */
    public void init(ProtocolConstant.ENV_TYPE envType) {
        String url;
        switch (envType) {
            case DEV:
                url = DEV_URl;
                break;
            case TEST:
                url = TEST_URl;
                break;
            case PRE_FORMAL:

                url = PRE_FORMAL_URl;
                break;
            default:
                url = FORMAL_URl;
                break;
        }
        BASE_URL = url;
    }
}
