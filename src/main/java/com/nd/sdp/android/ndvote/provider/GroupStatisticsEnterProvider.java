/*
 * Builds the chat-input menu entry for group statistics, which a key-value data-provider framework
 * finds through the filter key and provider name. getString takes a JSON parameter and returns a
 * JSON array string. When VoteComConfig turns the bottom statistics entry off, it returns an empty
 * array. When the entry is on, it returns an array with one menu item only if the parameter's
 * "type" is 2, and null otherwise. The update methods do nothing, the numeric getters always
 * return null, and the class keeps no state between calls.
 */
package com.nd.sdp.android.ndvote.provider;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.VoteComConfig;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupStatisticsEnterProvider extends KvDataProviderBase {
    private static final String TAG = "GroupVoteProvider";
    private static final String GROUP_PROVIDER_NAME = "com.nd.social.component.ndvote.gs.ProviderName";
    /**
     * The only key in the list that getProviderFilter returns, so the provider answers just this
     * query key.
     */
    private static final String GROUP_PROVIDER_FILTER = "com.nd.social.im.GetChatInputMenuItem2";
    /**
     * The "{gid}" placeholder goes into the item as it is; nothing in this class fills it in.
     */
    private static final String GROUP_VOTE_CMP = "cmp://com.nd.social.component.ndvote/GSMain?scopeId={gid}";
    private static final int GROUP_TYPE = 2;
    private static final String GROUP_MANAGER_CODE = "groupStatistics";

    public GroupStatisticsEnterProvider() {
    }


    @Override
    public List<String> getProviderFilter() {
        List<String> providerFilter = new ArrayList();
        providerFilter.add(GROUP_PROVIDER_FILTER);
        return providerFilter;
    }

    @Override
    public String getString(String param) {
        // The config check runs before any parameter check, so a disabled entry gives "[]" even
        // for an empty or malformed parameter.
        if (!VoteComConfig.instance.isStatisticsInBottom()) {
            return new JSONArray().toString();
        }

        if (TextUtils.isEmpty(param)) {
            return null;
        }
        // type stays 0 when parsing fails or the key is missing, and 0 never equals GROUP_TYPE, so
        // both cases return null. For example, {"type":2} yields the item and {"type":1} yields
        // null.
        int type = 0;
        try {
            JSONObject jsonObject = new JSONObject(param);
            type = jsonObject.optInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (type != GROUP_TYPE) {
            return null;
        }

        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject param2 = new JSONObject();
            param2.put("cmpId", "com.nd.social.component.ndvote");
            // The icon and title are stored as integer resource ids, not as resolved drawables or
            // text.
            param2.put("icon", R.drawable.ndvote_im_group_vote_selector);
            param2.put("url", GROUP_VOTE_CMP);
            param2.put("title", R.string.ndvote_group_statistics_title);
            // Only this provider's item carries a "code" field.
            param2.put("code", GROUP_MANAGER_CODE);
            // The item sits at index 0; if any put throws, the error is logged and "[]" is
            // returned.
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
