/*
 * Builds the "publish vote" entry for the chat input menu, which a key-value data-provider
 * framework finds through the filter key and provider name. getString returns a JSON array holding
 * one menu item only when the parameter is exactly the string "2", and null otherwise. Unlike the
 * group statistics provider, it does not parse the parameter as JSON and has no config switch. The
 * update methods do nothing, the numeric getters always return null, and no state is kept.
 */
package com.nd.sdp.android.ndvote.provider;

import android.util.Log;

import com.nd.sdp.android.ndvote.R;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupVoteProvider extends KvDataProviderBase {
    private static final String TAG = "GroupVoteProvider";
    private static final String GROUP_PROVIDER_NAME = "com.nd.social.component.ndvote.GetChatInputMenuItem";
    private static final String GROUP_PROVIDER_FILTER = "com.nd.social.im.GetChatInputMenuItem";
    /**
     * Opens the publish page with scope type 2 and the IM business type; the "{gid}" placeholder
     * goes into the item unfilled.
     */
    private static final String GROUP_VOTE_CMP = "cmp://com.nd.social.component.ndvote/VotePublish?scopeType=2&bizType=com.nd.social.im&scopeId={gid}";
    private static final String GROUP_TYPE = "2";

    public GroupVoteProvider() {
    }


    @Override
    public List<String> getProviderFilter() {
        List<String> providerFilter = new ArrayList();
        providerFilter.add(GROUP_PROVIDER_FILTER);
        return providerFilter;
    }

    @Override
    public String getString(String param) {
        // The constant is the receiver of equals, so a null parameter returns null without
        // throwing. The match is exact: "2" passes, while " 2" or {"type":2} return null.
        if (!GROUP_TYPE.equals(param))
            return null;

        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject param2 = new JSONObject();
            param2.put("cmpId", "com.nd.social.component.ndvote");
            param2.put("icon", R.drawable.ndvote_im_group_vote_selector);
            param2.put("url", GROUP_VOTE_CMP);
            // Title and icon are stored as integer resource ids.
            param2.put("title", R.string.ndvote_vote);
            // If any put throws, the error is logged and "[]" is returned instead of null.
            jsonArray.put(0, param2);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return jsonArray.toString();
    }

    @Override
    public void upDate(String key, String value) {

    }

    @Override
    public void upDate(Map<String, String> data) {

    }

    @Override
    public String getProviderName() {
        return GROUP_PROVIDER_NAME;
    }

    @Override
    public Integer getInt(String nodePath) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String nodePath) throws NumberFormatException {
        return null;
    }

    @Override
    public Float getFloat(String nodePath) throws NumberFormatException {
        return null;
    }
}
