/*
 * Builds a nested configuration tree of LinkedHashMaps, ArrayLists and scalar values, using a raw
 * Stack as a cursor whose top is always the container being filled. Each nested container is
 * created inside a put or add call through push, which both returns the new container, so the
 * parent stores it, and makes it the top. A later pop hands control back to the parent. The root
 * map sits at the bottom of the stack throughout and is what createMap returns. Three private
 * helpers fill the android, language_default and LaunchImage sub-maps while those maps are on top.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Has no fields, so nothing is shared between calls: every createMap call allocates a fresh tree,
 * and changes a caller makes to one returned map never reach another.
 */
public class G_app_app implements IJsonMapCreator {
    /**
     * Builds the tree by a fixed sequence of put, add, push and pop calls and returns the root.
     * Because the root is a LinkedHashMap, iterating it yields keys in the order they are put
     * here. Values are Strings, nested Lists and Maps, and a single Long for build_time. Flags and
     * numbers such as rn_debug_mode, env and versionMinSdk are stored as strings, so readers must
     * parse them.
     */
    @Override
    public Map<String, Object> createMap() {
        // Raw Stack with unchecked casts: each peek is cast to Map or List according to what the
        // code last pushed. Every push of a container must be matched by exactly one pop. An extra
        // or missing pop leaves the wrong container on top, and the next cast then throws
        // ClassCastException or a key lands in the wrong map.
        Stack stackMap = new Stack();
        // Stays null until the root is read back off the stack just before returning.
        Map<String, Object> mapKnobs = null;

        // The number passed to each constructor is only an initial capacity, not a size limit. In
        // the following put, Java evaluates the receiver peek() (the root) before the argument
        // push(...), so the new list is stored under its key in the root and also becomes the top
        // of the stack.
        stackMap.push(new LinkedHashMap(67));
        ((Map<String, Object>) stackMap.peek()).put("js_bridge_access_allowed_list", stackMap.push(new ArrayList(4)));
        ((List<String>) stackMap.peek()).add("web.vendor.example");
        ((List<String>) stackMap.peek()).add("learn.vendor.example");
        ((List<String>) stackMap.peek()).add("^http:\\/\\/([a-zA-Z0-9-]+\\.)*vendor\\.example((\\/)+|$|\\?|\\#)");
        ((List<String>) stackMap.peek()).add("^https:\\/\\/([a-zA-Z0-9-]+\\.)*vendor\\.example((\\/)+|$|\\?|\\#)");
        // Depth goes from 2 back to 1. Without this pop, the next line would cast the allowed list
        // to Map and fail.
        stackMap.pop();
        ((Map<String, Object>) stackMap.peek()).put("android", stackMap.push(new LinkedHashMap(1)));
        // The android map is on top here, so the helper writes into it rather than into the root.
        addVersionMinSdk(((Map<String, Object>) stackMap.peek()));
        // Returns to the root so that uc_version and the keys after it go into the root map.
        stackMap.pop();
        ((Map<String, Object>) stackMap.peek()).put("uc_version", "1");
        ((Map<String, Object>) stackMap.peek()).put("label", "智慧学伴学生端");
        ((Map<String, Object>) stackMap.peek()).put("rn_debug_mode", "false");
        ((Map<String, Object>) stackMap.peek()).put("env", "8");
        ((Map<String, Object>) stackMap.peek()).put("unified_url", "https://student.web.vendor.example");
        ((Map<String, Object>) stackMap.peek()).put("support_cdn", "");
        ((Map<String, Object>) stackMap.peek()).put("main_page", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
        ((Map<String, Object>) stackMap.peek()).put("sdp-migrated", "");
        ((Map<String, Object>) stackMap.peek()).put("appid", "YOUR_APP_ID");
        ((Map<String, Object>) stackMap.peek()).put("version_code_start", "");
        ((Map<String, Object>) stackMap.peek()).put("launcher", "cmp://com.nd.sdp.uc_component/user_agreement");
        ((Map<String, Object>) stackMap.peek()).put("dns_enable", "false");
        ((Map<String, Object>) stackMap.peek()).put("stage", "debug");
        ((Map<String, Object>) stackMap.peek()).put("env_client", "release");
        ((Map<String, Object>) stackMap.peek()).put("build_time", 1655198260983L);
        ((Map<String, Object>) stackMap.peek()).put("scope", "app");
        ((Map<String, Object>) stackMap.peek()).put("allow_check_update", "true");
        ((Map<String, Object>) stackMap.peek()).put("language_list", stackMap.push(new ArrayList(18)));
        ((List<Object>) stackMap.peek()).add(stackMap.push(new LinkedHashMap(3)));
        ((Map<String, Object>) stackMap.peek()).put("display", "English");
        ((Map<String, Object>) stackMap.peek()).put("name", "en");
        ((Map<String, Object>) stackMap.peek()).put("alias", stackMap.push(new LinkedHashMap(2)));
        ((Map<String, Object>) stackMap.peek()).put("android", "en");
        ((Map<String, Object>) stackMap.peek()).put("ios", "en");
        // Each language entry needs two pops. Trace for en: root(1), language_list(2), entry(3),
        // alias(4). This pop leaves the alias map, so depth is 3.
        stackMap.pop();
        // Leaves the entry, so depth is 2 and language_list is on top again, ready for the next
        // add.
        stackMap.pop();
        ((List<Object>) stackMap.peek()).add(stackMap.push(new LinkedHashMap(3)));
        ((Map<String, Object>) stackMap.peek()).put("display", "简体中文");
        ((Map<String, Object>) stackMap.peek()).put("name", "zh-CN");
        ((Map<String, Object>) stackMap.peek()).put("alias", stackMap.push(new LinkedHashMap(2)));
        ((Map<String, Object>) stackMap.peek()).put("android", "zh-CN");
        ((Map<String, Object>) stackMap.peek()).put("ios", "zh-Hans");
        // Same two-pop pattern as for en. Here the ios alias differs from name (zh-Hans against
        // zh-CN), so each platform code is read from alias and not from name.
        stackMap.pop();
        stackMap.pop();
        ((List<Object>) stackMap.peek()).add(stackMap.push(new LinkedHashMap(3)));
        ((Map<String, Object>) stackMap.peek()).put("display", "繁體中文（香港）");
        ((Map<String, Object>) stackMap.peek()).put("name", "zh-HK");
        ((Map<String, Object>) stackMap.peek()).put("alias", stackMap.push(new LinkedHashMap(2)));
        ((Map<String, Object>) stackMap.peek()).put("android", "zh-HK");
        ((Map<String, Object>) stackMap.peek()).put("ios", "zh-Hant-HK");
        stackMap.pop();
        stackMap.pop();
        ((List<Object>) stackMap.peek()).add(stackMap.push(new LinkedHashMap(3)));
        ((Map<String, Object>) stackMap.peek()).put("display", "繁體中文（台灣）");
        ((Map<String, Object>) stackMap.peek()).put("name", "zh-TW");
        ((Map<String, Object>) stackMap.peek()).put("alias", stackMap.push(new LinkedHashMap(2)));
        ((Map<String, Object>) stackMap.peek()).put("android", "zh-TW");
        ((Map<String, Object>) stackMap.peek()).put("ios", "zh-Hant");
        stackMap.pop();
        stackMap.pop();
        ((List<Object>) stackMap.peek()).add(stackMap.push(new LinkedHashMap(3)));
        ((Map<String, Object>) stackMap.peek()).put("display", "Indonesia");
        ((Map<String, Object>) stackMap.peek()).put("name", "id");
        ((Map<String, Object>) stackMap.peek()).put("alias", stackMap.push(new LinkedHashMap(2)));
        ((Map<String, Object>) stackMap.peek()).put("android", "in");
        ((Map<String, Object>) stackMap.peek()).put("ios", "id");
        // For this entry the android alias is in while name and the ios alias are id. A lookup by
        // name finds the entry, but Android gets a different code.
        stackMap.pop();
        stackMap.pop();
        ((List<Object>) stackMap.peek()).add(stackMap.push(new LinkedHashMap(3)));
        ((Map<String, Object>) stackMap.peek()).put("display", "ไทย");
        ((Map<String, Object>) stackMap.peek()).put("name", "th");
        ((Map<String, Object>) stackMap.peek()).put("alias", stackMap.push(new LinkedHashMap(2)));
        ((Map<String, Object>) stackMap.peek()).put("android", "th");
        ((Map<String, Object>) stackMap.peek()).put("ios", "th");
        stackMap.pop();
        stackMap.pop();
        ((List<Object>) stackMap.peek()).add(stackMap.push(new LinkedHashMap(3)));
        ((Map<String, Object>) stackMap.peek()).put("display", "عربي");
        ((Map<String, Object>) stackMap.peek()).put("name", "ar");
        ((Map<String, Object>) stackMap.peek()).put("alias", stackMap.push(new LinkedHashMap(2)));
        ((Map<String, Object>) stackMap.peek()).put("android", "ar");
        ((Map<String, Object>) stackMap.peek()).put("ios", "ar");
        stackMap.pop();
        stackMap.pop();
        ((List<Object>) stackMap.peek()).add(stackMap.push(new LinkedHashMap(3)));
        ((Map<String, Object>) stackMap.peek()).put("display", "Malay");
        ((Map<String, Object>) stackMap.peek()).put("name", "ms");
        ((Map<String, Object>) stackMap.peek()).put("alias", stackMap.push(new LinkedHashMap(2)));
        ((Map<String, Object>) stackMap.peek()).put("android", "ms");
        ((Map<String, Object>) stackMap.peek()).put("ios", "ms");
        stackMap.pop();
        stackMap.pop();
        ((List<Object>) stackMap.peek()).add(stackMap.push(new LinkedHashMap(3)));
        ((Map<String, Object>) stackMap.peek()).put("display", "русский");
        ((Map<String, Object>) stackMap.peek()).put("name", "ru");
        ((Map<String, Object>) stackMap.peek()).put("alias", stackMap.push(new LinkedHashMap(2)));
        ((Map<String, Object>) stackMap.peek()).put("android", "ru");
        ((Map<String, Object>) stackMap.peek()).put("ios", "ru");
        stackMap.pop();
        stackMap.pop();
        ((List<Object>) stackMap.peek()).add(stackMap.push(new LinkedHashMap(3)));
        ((Map<String, Object>) stackMap.peek()).put("display", "Türkçe");
        ((Map<String, Object>) stackMap.peek()).put("name", "tr");
        ((Map<String, Object>) stackMap.peek()).put("alias", stackMap.push(new LinkedHashMap(2)));
        ((Map<String, Object>) stackMap.peek()).put("android", "tr");
        ((Map<String, Object>) stackMap.peek()).put("ios", "tr");
        stackMap.pop();
        stackMap.pop();
        ((List<Object>) stackMap.peek()).add(stackMap.push(new LinkedHashMap(3)));
        ((Map<String, Object>) stackMap.peek()).put("display", "German");
        ((Map<String, Object>) stackMap.peek()).put("name", "de");
        ((Map<String, Object>) stackMap.peek()).put("alias", stackMap.push(new LinkedHashMap(2)));
        ((Map<String, Object>) stackMap.peek()).put("android", "de");
        ((Map<String, Object>) stackMap.peek()).put("ios", "de");
        stackMap.pop();
        stackMap.pop();
        ((List<Object>) stackMap.peek()).add(stackMap.push(new LinkedHashMap(3)));
        ((Map<String, Object>) stackMap.peek()).put("display", "French");
        ((Map<String, Object>) stackMap.peek()).put("name", "fr");
        ((Map<String, Object>) stackMap.peek()).put("alias", stackMap.push(new LinkedHashMap(2)));
        ((Map<String, Object>) stackMap.peek()).put("android", "fr");
        ((Map<String, Object>) stackMap.peek()).put("ios", "fr");
        stackMap.pop();
        stackMap.pop();
        ((List<Object>) stackMap.peek()).add(stackMap.push(new LinkedHashMap(3)));
        ((Map<String, Object>) stackMap.peek()).put("display", "Spanish");
        ((Map<String, Object>) stackMap.peek()).put("name", "es");
        ((Map<String, Object>) stackMap.peek()).put("alias", stackMap.push(new LinkedHashMap(2)));
        ((Map<String, Object>) stackMap.peek()).put("android", "es");
        ((Map<String, Object>) stackMap.peek()).put("ios", "es");
        stackMap.pop();
        stackMap.pop();
        ((List<Object>) stackMap.peek()).add(stackMap.push(new LinkedHashMap(3)));
        ((Map<String, Object>) stackMap.peek()).put("display", "日本語");
        ((Map<String, Object>) stackMap.peek()).put("name", "ja");
        ((Map<String, Object>) stackMap.peek()).put("alias", stackMap.push(new LinkedHashMap(2)));
        ((Map<String, Object>) stackMap.peek()).put("android", "ja");
        ((Map<String, Object>) stackMap.peek()).put("ios", "ja");
        stackMap.pop();
        stackMap.pop();
        ((List<Object>) stackMap.peek()).add(stackMap.push(new LinkedHashMap(3)));
        ((Map<String, Object>) stackMap.peek()).put("display", "Português");
        ((Map<String, Object>) stackMap.peek()).put("name", "pt_PT");
        ((Map<String, Object>) stackMap.peek()).put("alias", stackMap.push(new LinkedHashMap(2)));
        ((Map<String, Object>) stackMap.peek()).put("android", "pt_PT");
        ((Map<String, Object>) stackMap.peek()).put("ios", "pt_PT");
        // This entry and the next share the display text Português and differ only in name (pt_PT
        // and pt). Both stay in the list, because list entries are separate maps and nothing
        // deduplicates them.
        stackMap.pop();
        stackMap.pop();
        ((List<Object>) stackMap.peek()).add(stackMap.push(new LinkedHashMap(3)));
        ((Map<String, Object>) stackMap.peek()).put("display", "Português");
        ((Map<String, Object>) stackMap.peek()).put("name", "pt");
        ((Map<String, Object>) stackMap.peek()).put("alias", stackMap.push(new LinkedHashMap(2)));
        ((Map<String, Object>) stackMap.peek()).put("android", "pt");
        ((Map<String, Object>) stackMap.peek()).put("ios", "pt");
        stackMap.pop();
        stackMap.pop();
        ((List<Object>) stackMap.peek()).add(stackMap.push(new LinkedHashMap(3)));
        ((Map<String, Object>) stackMap.peek()).put("display", "English-US");
        ((Map<String, Object>) stackMap.peek()).put("name", "en-US");
        ((Map<String, Object>) stackMap.peek()).put("alias", stackMap.push(new LinkedHashMap(2)));
        ((Map<String, Object>) stackMap.peek()).put("android", "en-US");
        ((Map<String, Object>) stackMap.peek()).put("ios", "en-US");
        stackMap.pop();
        stackMap.pop();
        ((List<Object>) stackMap.peek()).add(stackMap.push(new LinkedHashMap(3)));
        ((Map<String, Object>) stackMap.peek()).put("display", "བོད་ཡིག");
        ((Map<String, Object>) stackMap.peek()).put("name", "bo");
        ((Map<String, Object>) stackMap.peek()).put("alias", stackMap.push(new LinkedHashMap(2)));
        ((Map<String, Object>) stackMap.peek()).put("android", "bo");
        ((Map<String, Object>) stackMap.peek()).put("ios", "bo");
        // Leaves the bo alias map.
        stackMap.pop();
        // Leaves the bo entry. language_list now holds eighteen entries, en through bo, in the
        // order added.
        stackMap.pop();
        // Third pop: leaves language_list itself, so the root is on top again for language_enable.
        stackMap.pop();
        ((Map<String, Object>) stackMap.peek()).put("language_enable", stackMap.push(new ArrayList(1)));
        ((List<String>) stackMap.peek()).add("zh-CN");
        // language_enable ends with one element, zh-CN, which matches the name of one
        // language_list entry.
        stackMap.pop();
        ((Map<String, Object>) stackMap.peek()).put("language_group", stackMap.push(new ArrayList(1)));
        ((List<Object>) stackMap.peek()).add(stackMap.push(new ArrayList(1)));
        ((List<String>) stackMap.peek()).add("zh-CN");
        // language_group is a list of lists. This pop leaves the inner list holding zh-CN.
        stackMap.pop();
        // Leaves the outer list and returns to the root.
        stackMap.pop();
        ((Map<String, Object>) stackMap.peek()).put("language_default", stackMap.push(new LinkedHashMap(3)));
        // language_default is on top, so its three keys are written into that map.
        addLanguageDefault(((Map<String, Object>) stackMap.peek()));
        // Returns to the root for the host and permission-text keys that follow.
        stackMap.pop();
        ((Map<String, Object>) stackMap.peek()).put("portal_app_config_host", "https://app-config.platform.vendor.example");
        ((Map<String, Object>) stackMap.peek()).put("portal_app_config_host_cdn", "http://student.web.vendor.example/portal-app-config");
        ((Map<String, Object>) stackMap.peek()).put("portal_web_domain_host", "https://web-domain.platform.vendor.example");
        ((Map<String, Object>) stackMap.peek()).put("portal_web_domain_host_cdn", "http://student.web.vendor.example/portal-web-domain-manage");
        ((Map<String, Object>) stackMap.peek()).put("update_host", "https://android-update.platform.vendor.example/");
        ((Map<String, Object>) stackMap.peek()).put("update_host_cdn", "http://student.web.vendor.example/portal-android-grey");
        ((Map<String, Object>) stackMap.peek()).put("history_url", "https://history.platform.vendor.example/");
        ((Map<String, Object>) stackMap.peek()).put("history_url_cdn", "http://student.web.vendor.example/portal-android-grey");
        ((Map<String, Object>) stackMap.peek()).put("lite_app_host", "https://lite-apps.platform.vendor.example/v1");
        ((Map<String, Object>) stackMap.peek()).put("lite_app_host_cdn", "http://student.web.vendor.example/portal-android-grey/v1");
        ((Map<String, Object>) stackMap.peek()).put("sub_app_manage", "https://sub-apps.platform.vendor.example/");
        ((Map<String, Object>) stackMap.peek()).put("domain_service", "https://app-domains.platform.vendor.example/");
        ((Map<String, Object>) stackMap.peek()).put("pkgid", "YOUR_APP_ID");
        ((Map<String, Object>) stackMap.peek()).put("usesCleartextTraffic", "true");
        ((Map<String, Object>) stackMap.peek()).put("LOCATION", "为您提供周边的服务信息与引导");
        ((Map<String, Object>) stackMap.peek()).put("STORAGE", "为您提供下载及缓存文件服务");
        ((Map<String, Object>) stackMap.peek()).put("PHONE_detail", "我们访问您的电话设备是为了保障向您提供的服务的安全稳定运行，实现风控验证。");
        ((Map<String, Object>) stackMap.peek()).put("CAMERA_detail", "访问相机权限名是为了：聊天、答题、问答等能够使用相机来拍照。");
        ((Map<String, Object>) stackMap.peek()).put("PHONE", "为您提供信息推送和安全风控服务");
        ((Map<String, Object>) stackMap.peek()).put("CAMERA", "为您提供图片或视频的取用和上传、二维码扫描服务。");
        ((Map<String, Object>) stackMap.peek()).put("MICROPHONE", "为您提供语音交互、语音搜索与客服电话服务。");
        ((Map<String, Object>) stackMap.peek()).put("ScreenOrientation", stackMap.push(new ArrayList(0)));
        // Pushing and popping at once stores an empty ArrayList under ScreenOrientation, so the
        // key is present with an empty list rather than absent or null. In the STORAGE_detail
        // value that follows, each \\n in source is a backslash followed by n, not a line break,
        // and the map holds those characters as they are.
        stackMap.pop();
        ((Map<String, Object>) stackMap.peek()).put("STORAGE_detail", "访问存储权限是为了：\\n1.监控APP系统日志，记录上报错误信息；\\n2.存储系统产生临时文件，如IM消息文件与图片；\\n3.存储与使用相册；\\n4.查看聊天、题目、试卷中接收的附件、文件等资源。");
        ((Map<String, Object>) stackMap.peek()).put("changeRuntimeConfig", "false");
        ((Map<String, Object>) stackMap.peek()).put("LaunchImage", stackMap.push(new LinkedHashMap(3)));
        // Fills LaunchImage while it is on top. Its capacity of 3 matches the three keys the
        // helper adds.
        addLaunchImage(((Map<String, Object>) stackMap.peek()));
        // Back to the root for LOCATION_detail and the keys after it.
        stackMap.pop();
        ((Map<String, Object>) stackMap.peek()).put("LOCATION_detail", "我们访问您的位置信息根据您的位置信息为您提供更契合您需求的页面展示和产品服务，向您推荐精准的引导内容。");
        ((Map<String, Object>) stackMap.peek()).put("useFitRtl", "false");
        ((Map<String, Object>) stackMap.peek()).put("usesArm64V8a", "false");
        ((Map<String, Object>) stackMap.peek()).put("InformationSecurity", "我们会采取符合业界标准、合理可行的安全防护措施保护您提供的个人信息安全，防止个人信息找到未经授权访问、公开披露、使用、修改、损坏或丢失。我们有行业先进的以数据为核心，围绕数据生命周期进行的数据安全管理体系，从组织建设、制度设计、人员管理、产品技术等方面多维度提升整个系统的安全性。关于我们对于您个人信息安全技术措施，您可查看相应产品或服务的隐私政策。");
        ((Map<String, Object>) stackMap.peek()).put("PermissionSettingExplain", "如要开启或关闭权限授予，请按照以下步骤操作：\\n1.打开手机设置\\n2.在应用列表内找到应用\\n3.点击进入，查看或修改权限设置");
        ((Map<String, Object>) stackMap.peek()).put("MICROPHONE_detail", "访问麦克风权限是为了：聊天、口语题等能够使用麦克风来录音。");
        ((Map<String, Object>) stackMap.peek()).put("gradle_property_android_guard_so_mode", "none");
        ((Map<String, Object>) stackMap.peek()).put("so_arm_type", stackMap.push(new ArrayList(0)));
        // so_arm_type is likewise stored as an empty list.
        stackMap.pop();
        ((Map<String, Object>) stackMap.peek()).put("android_scan_privacy_enabled", "true");
        ((Map<String, Object>) stackMap.peek()).put("android_scan_raw_enabled", "true");
        ((Map<String, Object>) stackMap.peek()).put("gradleVersion", stackMap.push(new ArrayList(1)));
        ((List<String>) stackMap.peek()).add("5.6.4,3.6.4");
        // gradleVersion ends with a single element, the whole string 5.6.4,3.6.4. The comma is
        // part of that string and does not split it into two items.
        stackMap.pop();
        ((Map<String, Object>) stackMap.peek()).put("ALERT_WINDOW", "为您提供APP悬浮服务");
        ((Map<String, Object>) stackMap.peek()).put("ALERT_WINDOW_detail", "我们访问您的悬浮窗是为了提供视频聊天、直播时小窗体服务。");
        ((Map<String, Object>) stackMap.peek()).put("BOOT", "为您提供系统开启后自动启动服务");
        ((Map<String, Object>) stackMap.peek()).put("BOOT_detail", "我们访问您的自启动权限是为了系统开启后自动启动。");
        ((Map<String, Object>) stackMap.peek()).put("is_open_task_affinity", "false");
        ((Map<String, Object>) stackMap.peek()).put("LOCATION_BACKGROUND", "为您提供周边的服务信息与引导");
        ((Map<String, Object>) stackMap.peek()).put("LOCATION_BACKGROUND_detail", "我们访问您的后台定位信息根据您的位置信息为您提供更契合您需求的页面展示和产品服务，向您推荐精准的引导内容。");
        ((Map<String, Object>) stackMap.peek()).put("build_log_level", stackMap.push(new ArrayList(0)));
        // build_log_level is the last key and is also an empty list. After this pop, only the root
        // remains on the stack.
        stackMap.pop();

        // The root is read with peek, not pop. Either works here because the stack is local and is
        // discarded once the method returns.
        mapKnobs = (Map<String, Object>) stackMap.peek();
        // The returned tree is mutable and built only for this call.
        return mapKnobs;
    }

    /**
     * Puts versionMinSdk with the string 21 into the given map. The local stack holds only the
     * argument, so peek returns that same map and the write goes straight into it. A null argument
     * passes the cast but throws NullPointerException at put.
     */
    private void addVersionMinSdk(Map<String, Object> mapKnobs) {
        Stack stackForPeek = new Stack();
        stackForPeek.push(mapKnobs);

        ((Map<String, Object>) stackForPeek.peek()).put("versionMinSdk", "21");
    }

    /**
     * Puts three keys, default, chs and zh, all with the value zh-CN, into the given map. Same
     * one-element-stack pattern and null behaviour as addVersionMinSdk, and it must run while
     * language_default is the map passed in.
     */
    private void addLanguageDefault(Map<String, Object> mapKnobs) {
        Stack stackForPeek = new Stack();
        stackForPeek.push(mapKnobs);

        ((Map<String, Object>) stackForPeek.peek()).put("default", "zh-CN");
        ((Map<String, Object>) stackForPeek.peek()).put("chs", "zh-CN");
        ((Map<String, Object>) stackForPeek.peek()).put("zh", "zh-CN");
    }

    /**
     * Puts three keys into the given map: default holds an image URL, while xxxhdpi and
     * xxhdpi-2160x1080 are present with empty strings rather than missing. The pattern and null
     * behaviour match the other helpers.
     */
    private void addLaunchImage(Map<String, Object> mapKnobs) {
        Stack stackForPeek = new Stack();
        stackForPeek.push(mapKnobs);

        ((Map<String, Object>) stackForPeek.peek()).put("default", "https://cdn.vendor.example/v0.1/static/cs_app_native_storage/1612516844578.9.png");
        ((Map<String, Object>) stackForPeek.peek()).put("xxxhdpi", "");
        ((Map<String, Object>) stackForPeek.peek()).put("xxhdpi-2160x1080", "");
    }

}
