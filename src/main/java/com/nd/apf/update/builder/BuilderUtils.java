/*
 * Static helpers that build the inputs for an app update check: URLs for the grey-release and CDN
 * update endpoints, and a JSON body describing the device, app version, disk space and user. Host,
 * client environment and the CDN switch are read from the generated app config map. The reminder
 * interval, check interval and default-UI flag are read from the main component's properties in
 * the Chinese build config, falling back to the English one. User id and language both come from
 * one private shared preferences file. When an input is missing, the URL builders log a warning
 * and return an empty string instead of throwing.
 */
package com.nd.apf.update.builder;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.nd.apf.update.CommonTools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class BuilderUtils {
    /**
     * Request parameter keys. getGreyUpdateParams uses platform, system_version, language,
     * device_model_id, version_name, disk_space and ext_fields, and the CDN URL spells out the
     * first four as query parameters.
     */
    public static final String PROVIDER_KEY_PLATFORM    	   = "platform";
    public static final String PROVIDER_KEY_LANGUAGE     	   = "language";
    public static final String PROVIDER_KEY_SYSTEM_VERSION     = "system_version";
    public static final String PROVIDER_KEY_DEVICE_MODEL_ID    = "device_model_id";
    public static final String PROVIDER_KEY_VERSION_NAME = "version_name";
    public static final String PROVIDER_KEY_DISK_SPACE = "disk_space";
    public static final String PROVIDER_KEY_CHANNEL = "channel";
    public static final String PROVIDER_KEY_PACKAGE_NAME = "package_name";
    public static final String PROVIDER_KEY_ENV_CLIENT = "env_client";
    public static final String PROVIDER_KEY_GEOGRAPHIC = "geographic";
    public static final String PROVIDER_KEY_BUILD_CODE = "build_code";
    public static final String PROVIDER_KEY_BUILD_CONFIG = "build_configuration";
    public static final String PROVIDER_KEY_EXT_FIELDS  = "ext_fields";

    /**更新数据-自定义用户属性标签*/
    public static final String EXT_PROVIDER_FILTER_NAME = "com.apf.user.portrait.filter";

    /**
     * Key inside ext_fields whose value is {"list": SUPPORT_PATCH_ALGORITHM_VALUE}, a
     * semicolon-separated list of patch algorithm names.
     */
    private static final String SUPPORT_PATCH_ALGORITHM_KEY   = "support-patch-algorithm";
    
    private static final String SUPPORT_PATCH_ALGORITHM_VALUE = "xdelta3;archive-patcher";
    
    private static final String DEFAULT = "default";
    private static final String LOCAL_CONFIG = "local_config";
    /**
     * Private preferences file read both for the uid (key uid, default "0") and for the language
     * (key local_config, default "default").
     */
    private static final String SP_USERCENTER = "sp_usercenter";
    
    private static final String UC = "uc";
    private static final String UID = "uid";

    private static final String SUPPORT_CDN = "support_cdn";

    private static final String TAG = BuilderUtils.class.getSimpleName();

    /**
     * 返回CDN更新地址
     * @return
     */
    public static String getCdnUpdateUrl(Context context) {
        if (context == null) {
            Logger.w(TAG, "getGrayUpdateUrl context is null");
            return "";
        }

        // All four inputs are gathered before any is checked, so the config map is read even when
        // a later check fails. The host comes from update_host_cdn with one trailing slash
        // removed.
        String host = getCdnHost();
        String packageName = context.getPackageName();
        String envClient = getEnvClient();
        String lastVersion = getVersion(context);

        if (host == null) {
            Logger.w(TAG, "getGrayUpdateUrl host is null");
            return "";
        }

        if (packageName == null) {
            Logger.w(TAG, "getGrayUpdateUrl packageName is null");
            return "";
        }

        if (envClient == null) {
            Logger.w(TAG, "getGrayUpdateUrl envClient is null");
            return "";
        }

        if (lastVersion == null) {
            Logger.w(TAG, "getGrayUpdateUrl version is null");
            return "";
        }

        // Example: host H, package com.a, env 8, version code 120 gives
        // H/v1.0/manage/com.a/8/120/latest?platform=Android&system_version=<SDK_INT>&language=<lang>&device_model_id=<maker>,<model>.
        // Maker and model are URI-encoded separately so the comma stays a literal separator, while
        // package, env and version are trimmed but not encoded.
        return host + "/v1.0/manage/" + packageName.trim() + "/"
                + envClient.trim() + "/" + lastVersion.trim() + "/latest?"
                + "platform=Android&system_version=" + android.os.Build.VERSION.SDK_INT
                + "&language=" + getLanguage(context)
                + "&device_model_id="
                + Uri.encode(android.os.Build.MANUFACTURER) + "," + Uri.encode(android.os.Build.MODEL);
    }

    /**
     * 返回灰度更新地址
     * @return
     */
    public static String getGreyUpdateUrl(Context context) {
        if (context == null) {
            Logger.w(TAG, "getGrayUpdateUrl context is null");
            return "";
        }
        
        // Same checks as the CDN builder, but the host comes from update_host and no query string
        // is added. The device details that the CDN URL carries as query parameters are built as
        // JSON by getGreyUpdateParams.
        String host = getHost();
        String packageName = context.getPackageName();
        String envClient = getEnvClient();
        String lastVersion = getVersion(context);

        if (host == null) {
            Logger.w(TAG, "getGrayUpdateUrl host is null");
            return "";
        }

        if (packageName == null) {
            Logger.w(TAG, "getGrayUpdateUrl packageName is null");
            return "";
        }

        if (envClient == null) {
            Logger.w(TAG, "getGrayUpdateUrl envClient is null");
            return "";
        }

        if (lastVersion == null) {
            Logger.w(TAG, "getGrayUpdateUrl version is null");
            return "";
        }

        // Example: host H, package com.a, env 8, version code 120 gives H/v1.0/manage/com.a/8/120.
        return host + "/v1.0/manage/" + packageName.trim() + "/"
                + envClient.trim() + "/" + lastVersion.trim();
    }

    /**
     * 返回灰度更新参数(JSON)
     * @return
     */
    public static String getGreyUpdateParams(Context context) {
        // Never returns null: on a JSONException the stack trace is printed and the keys already
        // put are serialized. So a failure inside getExtFields yields the object without
        // ext_fields. The context must be non-null, because only getLanguage checks it and
        // getExtFields calls getSharedPreferences on it directly.
        JSONObject json = new JSONObject();
        try {
            // platform
            json.put(PROVIDER_KEY_PLATFORM, "Android");
    
            // system version
            json.put(PROVIDER_KEY_SYSTEM_VERSION, android.os.Build.VERSION.SDK_INT);
    
            // language
            json.put(PROVIDER_KEY_LANGUAGE, getLanguage(context));
    
            // device model id
            //Build.MANUFACTURER 手机制造商
            //Build.MODEL 手机型号
            json.put(PROVIDER_KEY_DEVICE_MODEL_ID, Uri.encode(android.os.Build.MANUFACTURER) + "," + Uri.encode(android.os.Build.MODEL));

            // version name
            String versionName = CommonTools.getVersionName(context);
            // version_name and disk_space are optional keys, left out entirely when CommonTools
            // returns null or an empty string.
            if (!TextUtils.isEmpty(versionName)) {
                json.put(PROVIDER_KEY_VERSION_NAME, versionName);
            }

            // disk space
            String diskSpace = CommonTools.getDiskSize(context);
            if (!TextUtils.isEmpty(diskSpace)) {
                json.put(PROVIDER_KEY_DISK_SPACE, diskSpace);
            }
            json.put(PROVIDER_KEY_EXT_FIELDS, getExtFields(context));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Builds {"uc": {"uid": <stored uid>}, "support-patch-algorithm": {"list": <algorithm list>}}.
     * The uid is read as a string, so an absent entry sends "0".
     */
    private static JSONObject getExtFields(Context context) throws JSONException {

        JSONObject jsonExtFields = new JSONObject();
        JSONObject jsonuc = new JSONObject();
        jsonuc.put(UID, context.getSharedPreferences(SP_USERCENTER, Context.MODE_PRIVATE).getString(UID, "0"));
        jsonExtFields.put(UC, jsonuc);

        JSONObject jsonfilterSelectField = new JSONObject();
        jsonfilterSelectField.put("list", SUPPORT_PATCH_ALGORITHM_VALUE);
        String filterName = SUPPORT_PATCH_ALGORITHM_KEY;
        jsonExtFields.put(filterName, jsonfilterSelectField);

        return jsonExtFields;
    }

    /**
     * Returns null when the generated config or its update_host entry is missing. Otherwise it
     * strips one trailing slash so callers can append "/v1.0/..." without doubling it; "H/"
     * becomes "H", but "H//" only becomes "H/".
     */
    private static String getHost() {
        // ${update_host}
        Map<String, Object> configMap = CommonTools.getMapFromGenerateConfig("com.nd.smartcan.appfactory.generate.G_app_app");
        if (configMap == null || configMap.get("update_host") == null) {
            return null;
        }
        String res = configMap.get("update_host").toString();
        if (res.endsWith("/")){
            res = res.substring(0, res.length() - 1);
        }
        return res;
    }

    /**
     * Same as getHost, but reads update_host_cdn.
     */
    private static String getCdnHost() {
        Map<String, Object> configMap = CommonTools.getMapFromGenerateConfig("com.nd.smartcan.appfactory.generate.G_app_app");
        if (configMap == null || configMap.get("update_host_cdn") == null) {
            return null;
        }
        String res = configMap.get("update_host_cdn").toString();
        if (res.endsWith("/")){
            res = res.substring(0, res.length() - 1);
        }
        return res;
    }


    /**
     * Returns the env_client value as text without slash trimming; the URL builders trim
     * whitespace themselves.
     */
    private static String getEnvClient() {
        // ${env_client}
        Map<String, Object> configMap = CommonTools.getMapFromGenerateConfig("com.nd.smartcan.appfactory.generate.G_app_app");
        if (configMap == null || configMap.get("env_client") == null) {
            return null;
        }
        return configMap.get("env_client").toString();
    }

    /**
     * Scans the generated component build list for the entry whose component namespace and name
     * join to com.nd.smartcan.appfactory.main_component and returns its properties map. Returns
     * null when the list is missing or no entry matches. Every entry needs a component map, or
     * mapComponent.get throws NullPointerException.
     */
    private static Map<String, Object> getBuildProperties(String generateValueName) {
        List<Object> buildProjectList = CommonTools.getListFromGenerateConfig(generateValueName);
        if (buildProjectList != null) {
            for (Map<String, Object> eachMap : (List<Map<String, Object>>) (List) buildProjectList) {
                Map<String, Object> mapComponent = (Map<String, Object>)eachMap.get("component");
                Object namespace = mapComponent.get("namespace");
                Object name = mapComponent.get("name");
                String key = namespace + "." + name;
                // String concatenation turns a missing namespace or name into "null", and
                // TextUtils.equals is null-safe, so such entries simply fail to match.
                if (TextUtils.equals(key, "com.nd.smartcan.appfactory.main_component")) {
                    return (Map<String, Object>)eachMap.get("properties");
                }
            }
        }
        return null;
    }

    /**
     * 返回不再提示的时长，单位分钟
     * @return
     */
    static int getDontRemindUpdateInterval(){
        // The Chinese config wins; the English one is read only if the Chinese lacks a non-empty
        // value, and 0 is returned when neither has one. Non-numeric text makes Integer.valueOf
        // throw NumberFormatException, which is not caught here.
        Map<String, Object> buildProperties = getBuildProperties("com.nd.smartcan.appfactory.generate.G_zhCN_components_build");
        if(buildProperties != null && buildProperties.get("dont_remind_update_interval") != null && !TextUtils.isEmpty(buildProperties.get("dont_remind_update_interval").toString())){
            return Integer.valueOf(buildProperties.get("dont_remind_update_interval").toString());
        }
        buildProperties = getBuildProperties("com.nd.smartcan.appfactory.generate.G_en_components_build");
        if(buildProperties != null && buildProperties.get("dont_remind_update_interval") != null && !TextUtils.isEmpty(buildProperties.get("dont_remind_update_interval").toString())){
            return Integer.valueOf(buildProperties.get("dont_remind_update_interval").toString());
        }
        return 0;
    }

    /**
     * 获取用户设置的检测版本间隔时间(分钟)
     * @return
     */
    static int getUpdataGapMinute() {
        // Same lookup order, empty-value skipping and fallback to 0 as
        // getDontRemindUpdateInterval, but for the updataGapMinute key.
        Map<String, Object> buildProperties = getBuildProperties("com.nd.smartcan.appfactory.generate.G_zhCN_components_build");
        if(buildProperties != null && buildProperties.get("updataGapMinute") != null && !TextUtils.isEmpty(buildProperties.get("updataGapMinute").toString())){
            return Integer.valueOf(buildProperties.get("updataGapMinute").toString());
        }
        buildProperties = getBuildProperties("com.nd.smartcan.appfactory.generate.G_en_components_build");
        if(buildProperties != null && buildProperties.get("updataGapMinute") != null && !TextUtils.isEmpty(buildProperties.get("updataGapMinute").toString())){
            return Integer.valueOf(buildProperties.get("updataGapMinute").toString());
        }
        return 0;
    }

    /***
     * 是否执行默认UI更新方法
     * @return
     */
    static boolean isDefaultUpdateShowUI() {
        Map<String, Object> buildProperties = getBuildProperties("com.nd.smartcan.appfactory.generate.G_zhCN_components_build");
        // Unlike the integer lookups, any non-null value stops the search, even an empty string.
        // Boolean.valueOf yields true only for "true" in any case, so an empty or other Chinese
        // value means false and the English config is never consulted.
        if(buildProperties != null && buildProperties.get("is_default_update_show_ui") != null){
            return Boolean.valueOf(buildProperties.get("is_default_update_show_ui").toString());
        }
        buildProperties = getBuildProperties("com.nd.smartcan.appfactory.generate.G_en_components_build");
        if(buildProperties != null && buildProperties.get("is_default_update_show_ui") != null){
            return Boolean.valueOf(buildProperties.get("is_default_update_show_ui").toString());
        }
        return false;
    }

    private static String getVersion(Context context) {
        if (context == null) {
            Logger.w(TAG, "getVersion: context is null");
            return null;
        }

        // A version code of 0 is taken as a failed lookup, which makes both URL builders return an
        // empty string. Otherwise the code becomes decimal text, e.g. 120 becomes "120".
        int versionCode = CommonTools.getVersionCode(context);

        if (versionCode == 0) {
            Logger.w(TAG, "getVersion: get version code failed");
            return null;
        }

        return String.valueOf(versionCode);
    }
    
    private static String getLanguage(Context context) {
        // Falls back to "default" when the context is null or the local_config preference is
        // absent.
        String language = DEFAULT;
        if (context != null){
            language = context.getSharedPreferences(SP_USERCENTER, Context.MODE_PRIVATE).getString(LOCAL_CONFIG, DEFAULT);
        }
        return language;
    }

    public static boolean isCdn() {
        boolean support_cdn = false;
        // CDN is enabled only when the support_cdn value's text is "true" in any case; a missing
        // config or key gives false.
        Map<String, Object> configMap = CommonTools.getMapFromGenerateConfig("com.nd.smartcan.appfactory.generate.G_app_app");
        if (configMap != null && configMap.get(SUPPORT_CDN) != null) {
            support_cdn = Boolean.parseBoolean(configMap.get(SUPPORT_CDN).toString());
        }
        return support_cdn;
    }
}
