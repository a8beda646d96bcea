/*
 * Caches system configuration entries fetched over the network and builds course image URLs from
 * two of them. getSystemConfig must have loaded the "course_image_index" or "course_image_common"
 * entry first; until then the URL builders return an empty string. Each entry's value is parsed
 * into JSON once, and the parsed object is kept in a second map for later calls. The single shared
 * instance keeps both maps for the life of the process.
 */
package com.nd.slp.exam.teacher.biz;

import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.slp.exam.teacher.entity.SystemConfigInfo;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemConfigCacheBiz {

    private static final String TAG = "SystemConfigCacheBiz";
    private static SystemConfigCacheBiz instance;
    private Map<String, SystemConfigInfo> infoMap = new HashMap<>();
    private Map<String, JSONObject> jsonObjectMap = new HashMap<>();

    private SystemConfigCacheBiz() {
    }

    public static SystemConfigCacheBiz instance() {
        if (instance == null) {
            instance = new SystemConfigCacheBiz();
        }
        return instance;
    }

    /**
     * Answers synchronously from the cache when the key has an entry. Otherwise it fetches the
     * entry, stores it on success and passes it on. Failures are not stored, so the next call for
     * that key fetches again.
     */
    public void getSystemConfig(final String key, final IRestfulCallback<SystemConfigInfo> callback) {
        if (infoMap.get(key) == null) {
            SlpTeacherNetBiz.getSystemConfig(key, new IRestfulCallback<SystemConfigInfo>() {
                @Override
                public void onSuccess(SystemConfigInfo systemConfigInfo) {
                    infoMap.put(key, systemConfigInfo);
                    callback.onSuccess(systemConfigInfo);
                }

                @Override
                public void onFailure(int i, String s, String s1) {
                    callback.onFailure(i, s, s1);
                }
            });
        } else {
            callback.onSuccess(infoMap.get(key));
        }
    }


    /**
     * Returns an empty string when the config is not loaded, its value is not valid JSON or it has
     * no "url" field. Every occurrence of each placeholder is replaced: the template
     * "img/${size}/${course}.png" with size "120" and course "c1" gives "img/120/c1.png".
     */
    public String getSmallCourseImageUrl(String size, String courseId) {
        JSONObject jsonObject = jsonObjectMap.get("course_image_index");
        if (jsonObject == null) {
            SystemConfigInfo info = infoMap.get("course_image_index");
            if (info == null) {
                return "";
            }
            try {
                jsonObject = new JSONObject(info.getValue());
                jsonObjectMap.put("course_image_index", jsonObject);
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
                return "";
            }
        }
        try {
            String url = jsonObject.getString("url");
            url = url.replace("${size}", size);
            url = url.replace("${course}", courseId);
            return url;
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Follows the same lookup and parse steps as the small image method, but fills an extra
     * ${state} placeholder before size and course.
     */
    public String getCourseImageUrl(String state, String size, String courseId) {
        JSONObject jsonObject = jsonObjectMap.get("course_image_common");
        if (jsonObject == null) {
            SystemConfigInfo info = infoMap.get("course_image_common");
            if(info == null) {
                return "";
            }
            try {
                jsonObject = new JSONObject(info.getValue());
                jsonObjectMap.put("course_image_common", jsonObject);
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
                return "";
            }
        }
        try {
            String url = jsonObject.getString("url");
            url = url.replace("${state}", state);
            url = url.replace("${size}", size);
            url = url.replace("${course}", courseId);
            return url;
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            return "";
        }
    }
}
