/*
 * Supplies the group task entry for the chat input panel's bottom menu through the key-value data
 * provider mechanism. The data center finds this provider by the name and filter the first two
 * overrides return. getString reads a JSON request and acts only when its type is 2. It then asks
 * the first provider registered under the group member permissions filter whether the current user
 * holds PUBLISH_GRP_TASK in the group. Only then does it return a one-element JSON array that
 * describes the menu item. The numeric getters return null and the update methods do nothing.
 */
package com.nd.sdp.im.assignment.component.provider;

import android.text.TextUtils;

import com.nd.sdp.im.assignment.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 任务键盘下面板数据
 * 数据格式：[{"cmpId":"com.nd.sdp.component.grouptask","icon":R.drawable.im_assignment_bottom_func_normal,"title":R.string.im_assignment_main_tab_title,"url":"cmp://"}]
 */
public class AssignmentBottomFuncProvider extends KvDataProviderBase {

    private static final String TAG = "AssignmentBottomFuncProvider";
    public static final String ProviderName = "com.nd.sdp.im.assignment.BottomFuncProvider";
    /**
     * The key the data center matches on; getProviderFilter returns it as a one-element list.
     */
    public static final String FilterName = "com.nd.social.im.GetChatInputMenuItem2";
    /**
     * The permission string searched for in the permission response; finding it is what sets
     * isGroupOwner.
     */
    public static final String ASSIGNMENT_PERMISSION = "PUBLISH_GRP_TASK";

    @Override
    public List<String> getProviderFilter() {
        List<String> list = new ArrayList<String>();
        list.add(FilterName);
        return list;
    }

    @Override
    public String getProviderName() {
        return ProviderName;
    }

    @Override
    public String getString(String key) {
        Logger.d(TAG, "AssignmentBottomFuncProvider:" + key);
        // A null or empty key returns "" without any parsing.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(key);
            // optString gives "" when type is absent, and Integer.parseInt("") then throws, so the
            // catch below turns a request without a type into "".
            String type = jsonObject.optString("type");
            // 只处理群聊
            if (Integer.parseInt(type) != 2) {
                return "";
            }

            String gid = jsonObject.optString("contactId");
            if (TextUtils.isEmpty(gid)) {
                // Without a contactId the group id falls back to "0", which then goes into both
                // the permission request and the menu url.
                gid = "0";
            }

            boolean isGroupOwner = false;
            // Only the first provider found is asked; if none is registered, isGroupOwner stays
            // false and the method returns null.
            List<IKvDataProvider> list = AppFactory.instance()
                    .getIApfData()
                    .getDataCenter()
                    .queryKvProviderByFilter("com.nd.social.im.GetGroupMembersPermissions");

            //有查询groupMemberPermission的类才处理
            if(list != null && !list.isEmpty()) {
                IKvDataProvider provider = list.get(0);

                // The request has the form {"gid": gid, "uids": [currentUserId]}, one user only.
                JSONObject getGroupMemberPermissionRequest = new JSONObject();
                getGroupMemberPermissionRequest.put("gid", gid);
                JSONArray uids = new JSONArray();
                // Appending "" turns the user id into a string, so the check against the
                // response's "uid" below is a string comparison.
                String uid = UCManager.getInstance().getCurrentUserId() + "";
                uids.put(uid);
                getGroupMemberPermissionRequest.put("uids", uids);

                String groupMemberPermissionResponse = provider.getString(getGroupMemberPermissionRequest.toString());
                if(!TextUtils.isEmpty(groupMemberPermissionResponse)){
                    JSONArray permissionsJson = new JSONArray(groupMemberPermissionResponse);
                    if(permissionsJson.length() > 0){
                        JSONObject p = permissionsJson.getJSONObject(0);
                        // Only the first element of the response is read, and its uid must match
                        // the current user or the permission is treated as absent.
                        if(uid.equals(p.optString("uid"))){
                            JSONArray permissionArray = p.optJSONArray("permissions");
                            // If the entry has no "permissions" array, optJSONArray yields null
                            // and the length() call throws, which the catch below turns into "".
                            for(int i = 0; i < permissionArray.length(); i++){
                                if(ASSIGNMENT_PERMISSION.equals(permissionArray.getString(i))){
                                    isGroupOwner = true;
                                    break;
                                }
                            }
                        }
                    }
                }

            }

            if(!isGroupOwner){
                // A caller can tell cases apart by the result: null means no permission, while ""
                // means the request was not for a group or an error occurred.
                return null;
            }

            JSONArray jsonArray = new JSONArray();
            JSONObject menu = new JSONObject();
            menu.put("cmpId", "com.nd.sdp.component.grouptask");
            // The icon and title are stored as integer resource ids, not as text.
            menu.put("icon", R.drawable.im_assignment_bottom_func_normal);
            menu.put("title", R.string.im_assignment_main_tab_title);
            menu.put("url", "cmp://" + "com.nd.sdp.component.grouptask" + "/show_list?gid=" + gid);
            jsonArray.put(menu);

            String ret = jsonArray.toString();
            Logger.d(TAG, "return value:" + ret);
            return ret;
        } catch (Exception e) {
            // Any exception, including malformed JSON from the caller or from the permission
            // provider, falls through to the "" result.
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public void upDate(String key, String value) {

    }

    @Override
    public void upDate(Map<String, String> map) {

    }
}
