/*
 * Supplies the data center with one menu entry, returned as a JSON array string from getString.
 * getProviderFilter ties that entry to the recent-contact title menu. The numeric getters return
 * null and both update methods ignore their input.
 */
package com.nd.sdp.netdisk.group_his_file;

import com.nd.android.sdp.netdisk.R;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网盘群历史文件 Provider
 *
 */
public class NetDiskGroupHisProvider extends KvDataProviderBase {
    @Override
    public String getProviderName() {
        // The name under which the data center identifies this provider.
        return "com.nd.sdp.net_disk.group_hist.provider";
    }

    @Override
    public void upDate(String key, String value) {

    }

    @Override
    public void upDate(Map<String, String> data) {

    }

    @Override
    public Integer getInt(String key) {
        return null;
    }

    @Override
    public Long getLong(String key) {
        return null;
    }

    @Override
    public Float getFloat(String key) {
        return null;
    }

    @Override
    public String getString(String key) {

        // The key is not consulted, so every call returns the same one-element array. The title
        // and icon are put as integer resource ids, not resolved text or images.
        JSONArray array = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("title", R.string.netdisk_group_his_file);
            // This url's page name is HistoryGroupFile, the name GroupHisFileComponent.goPage
            // matches to open the restricted list.
            object.put("url", "cmp://com.nd.social.netdisk/HistoryGroupFile");
            object.put("icon", R.drawable.clouddisk_list_ic_groupfile);
            object.put("cmpId", "com.nd.sdp.grouphistoryfiles");
            // The object is appended only after all four puts succeed. If any put throws, the
            // array stays empty and "[]" is returned.
            array.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return array.toString();
    }

    /**
     * 选项卡 Filter 设定,名称形式限定到方法名之下
     */
    @Override
    public List<String> getProviderFilter() {
        List<String> list = new ArrayList<>();
        list.add("com.nd.social.im.GetRecentContactTitleMenuItem"); // 消息
        return list;
    }
}
