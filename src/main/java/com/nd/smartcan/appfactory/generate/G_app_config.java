/*
 * Builds one fixed configuration tree of nested maps and lists and returns its root through
 * createMap, the IJsonMapCreator entry point. A local stack tracks the build: the top element is
 * the container being filled and the one just below it is the parent it was attached to. The three
 * private helpers each take a map that createMap has already attached and pushed, write their keys
 * into it, and return. LinkedHashMap keeps keys in the order they are put, so output order follows
 * the order of the puts. Every call builds new objects, and the class keeps no fields between
 * calls.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Has no fields, so one instance can be called any number of times and each call returns a
 * separate tree.
 */
public class G_app_config implements IJsonMapCreator {

    @Override
    public Map<String, Object> createMap() {
        // The stack starts empty and the root map is pushed first, so it stays at the bottom for
        // the whole method while nested containers come and go above it.
        Stack<Object> sSelfStack = new Stack<>();
        // Each nested container is pushed, attached to the element just below it, filled, then popped again.
        sSelfStack.push(new LinkedHashMap<String, Object>(48));
        ((Map) sSelfStack.peek()).put("org_migrated", "");
        // An initial capacity of 1 is only a sizing hint; the list still grows if more entries are
        // added.
        sSelfStack.push(new ArrayList<>(1));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("iOSUsageDescription", sSelfStack.peek());
        sSelfStack.push(new LinkedHashMap<String, Object>(6));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("NSLocationAlwaysUsageDescription", "501b61d6-42e5-498a-96ac-c3a77cf00ac6");
        ((Map) sSelfStack.peek()).put("NSCameraUsageDescription", "为您提供拍摄照片、录制视频、视频聊天、二维码扫描服务。");
        ((Map) sSelfStack.peek()).put("NSRemindersUsageDescription", "c438bb6a-367f-4876-b1d4-8d27063e0aa1");
        ((Map) sSelfStack.peek()).put("NSMicrophoneUsageDescription", "为您提供语音交互、语音搜索与客服电话服务。");
        ((Map) sSelfStack.peek()).put("NSPhotoLibraryUsageDescription", "为您提供图片或视频的取用和上传服务。");
        ((Map) sSelfStack.peek()).put("NSPhotoLibraryAddUsageDescription", "为您提供图片或视频存储到相册服务。");
        // Two pops are needed, the inner map and then its list, so the root is on top again for
        // the next root-level put. With one pop the stack would be root, list; the next push at 31
        // would make get(size - 2) the list, and casting it to Map would throw ClassCastException.
        sSelfStack.pop();
        sSelfStack.pop();
        // The android block has the same shape as the one above: a one-element list holding a
        // single map.
        sSelfStack.push(new ArrayList<>(1));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("android", sSelfStack.peek());
        sSelfStack.push(new LinkedHashMap<String, Object>(6));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("android_app_bundles", "");
        ((Map) sSelfStack.peek()).put("android_lancher_icon", "false");
        ((Map) sSelfStack.peek()).put("versionMinSdk", "21");
        ((Map) sSelfStack.peek()).put("android_debug_mode", "false");
        ((Map) sSelfStack.peek()).put("targetSdkVersion", "");
        ((Map) sSelfStack.peek()).put("notice", "http://files.example/v0.1/static/cs_app_native_storage/apps/editor/d78b2882-5ca9-4d29-b39b-8dbbd4826840/1470905674328.png");
        // As with the earlier block, both pops return the stack to the root before the root-level
        // keys that follow.
        sSelfStack.pop();
        sSelfStack.pop();
        ((Map) sSelfStack.peek()).put("org_type", "");
        ((Map) sSelfStack.peek()).put("uc_version", "1");
        ((Map) sSelfStack.peek()).put("label", "智慧学伴学生端");
        ((Map) sSelfStack.peek()).put("rn_debug_mode", "false");
        // The ios block is one level deeper than the android block, because its map gets a list of
        // its own at 56.
        sSelfStack.push(new ArrayList<>(1));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("ios", sSelfStack.peek());
        sSelfStack.push(new LinkedHashMap<String, Object>(6));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("ios_standard_architecture", "");
        ((Map) sSelfStack.peek()).put("pad", "true");
        ((Map) sSelfStack.peek()).put("versionMinSdk", "8.0");
        ((Map) sSelfStack.peek()).put("ios_ats_arbitrary", "forbid_arbitrary");
        ((Map) sSelfStack.peek()).put("UIFileSharing", "");
        // The list is attached and popped with no elements, so the key is present and maps to an
        // empty list rather than being absent.
        sSelfStack.push(new ArrayList<>(0));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("universal_link_paths", sSelfStack.peek());
        // Three pops undo three pushes: the empty list, the ios map and the ios list, in that
        // order.
        sSelfStack.pop();
        sSelfStack.pop();
        sSelfStack.pop();
        ((Map) sSelfStack.peek()).put("env", "8");
        ((Map) sSelfStack.peek()).put("unified_url", "https://portal.example");
        ((Map) sSelfStack.peek()).put("support_cdn", "");
        ((Map) sSelfStack.peek()).put("main_page", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
        ((Map) sSelfStack.peek()).put("filename", "slp_student");
        // Like the list at 56, this list is left empty; a single pop returns to the root.
        sSelfStack.push(new ArrayList<>(0));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("multi_channel", sSelfStack.peek());
        sSelfStack.pop();
        ((Map) sSelfStack.peek()).put("v_org_name", "");
        ((Map) sSelfStack.peek()).put("sdp-migrated", "");
        ((Map) sSelfStack.peek()).put("appid", "YOUR_APP_ID");
        ((Map) sSelfStack.peek()).put("inst_id", "");
        ((Map) sSelfStack.peek()).put("org_name", "");
        ((Map) sSelfStack.peek()).put("version_code_start", "");
        ((Map) sSelfStack.peek()).put("node_id", "");
        ((Map) sSelfStack.peek()).put("launcher", "cmp://com.nd.sdp.uc_component/user_agreement");
        ((Map) sSelfStack.peek()).put("dns_enable", "false");
        ((Map) sSelfStack.peek()).put("stage", "debug");
        ((Map) sSelfStack.peek()).put("env_client", "release");
        // The stack goes four deep here (root, list, entry map, alias map), which is why three
        // pops at 90 to 92 are needed to get back to the root.
        sSelfStack.push(new ArrayList<>(1));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("language", sSelfStack.peek());
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("name", "zh-CN");
        ((Map) sSelfStack.peek()).put("display", "简体中文");
        // The alias map gives one tag per platform, and the two can differ: name zh-CN maps to
        // zh-CN for android but zh-Hans for ios.
        sSelfStack.push(new LinkedHashMap<String, Object>(2));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("alias", sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("android", "zh-CN");
        ((Map) sSelfStack.peek()).put("ios", "zh-Hans");
        sSelfStack.pop();
        sSelfStack.pop();
        sSelfStack.pop();
        // The map is attached to the root before func_0 fills it, so the keys func_0 writes are
        // visible through the root by the time it returns.
        sSelfStack.push(new LinkedHashMap<String, Object>(1));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("i18n", sSelfStack.peek());
        func_0((Map<String, Object>) sSelfStack.peek());
        sSelfStack.pop();
        ((Map) sSelfStack.peek()).put("build_time", 1655198260983L);
        ((Map) sSelfStack.peek()).put("scope", "app");
        ((Map) sSelfStack.peek()).put("allow_check_update", "true");
        // The capacity of 18 equals the number of entries added below; each entry map gets three
        // keys: display, name and alias.
        sSelfStack.push(new ArrayList<>(18));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("language_list", sSelfStack.peek());
        // The puts here are display first and then name, the reverse of the entry at 84, so the
        // two kinds of entry list their keys in different orders.
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("display", "English");
        ((Map) sSelfStack.peek()).put("name", "en");
        sSelfStack.push(new LinkedHashMap<String, Object>(2));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("alias", sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("android", "en");
        ((Map) sSelfStack.peek()).put("ios", "en");
        // Each entry ends with two pops, the alias map and then the entry map, leaving the list on
        // top so the next add goes into it.
        sSelfStack.pop();
        sSelfStack.pop();
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("display", "简体中文");
        ((Map) sSelfStack.peek()).put("name", "zh-CN");
        sSelfStack.push(new LinkedHashMap<String, Object>(2));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("alias", sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("android", "zh-CN");
        ((Map) sSelfStack.peek()).put("ios", "zh-Hans");
        sSelfStack.pop();
        sSelfStack.pop();
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("display", "繁體中文（香港）");
        ((Map) sSelfStack.peek()).put("name", "zh-HK");
        sSelfStack.push(new LinkedHashMap<String, Object>(2));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("alias", sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("android", "zh-HK");
        ((Map) sSelfStack.peek()).put("ios", "zh-Hant-HK");
        sSelfStack.pop();
        sSelfStack.pop();
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("display", "繁體中文（台灣）");
        ((Map) sSelfStack.peek()).put("name", "zh-TW");
        sSelfStack.push(new LinkedHashMap<String, Object>(2));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("alias", sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("android", "zh-TW");
        ((Map) sSelfStack.peek()).put("ios", "zh-Hant");
        sSelfStack.pop();
        sSelfStack.pop();
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("display", "Indonesia");
        ((Map) sSelfStack.peek()).put("name", "id");
        // The alias values do not always match name: name id gets android in and ios id.
        sSelfStack.push(new LinkedHashMap<String, Object>(2));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("alias", sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("android", "in");
        ((Map) sSelfStack.peek()).put("ios", "id");
        sSelfStack.pop();
        sSelfStack.pop();
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("display", "ไทย");
        ((Map) sSelfStack.peek()).put("name", "th");
        sSelfStack.push(new LinkedHashMap<String, Object>(2));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("alias", sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("android", "th");
        ((Map) sSelfStack.peek()).put("ios", "th");
        sSelfStack.pop();
        sSelfStack.pop();
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("display", "عربي");
        ((Map) sSelfStack.peek()).put("name", "ar");
        sSelfStack.push(new LinkedHashMap<String, Object>(2));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("alias", sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("android", "ar");
        ((Map) sSelfStack.peek()).put("ios", "ar");
        sSelfStack.pop();
        sSelfStack.pop();
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("display", "Malay");
        ((Map) sSelfStack.peek()).put("name", "ms");
        sSelfStack.push(new LinkedHashMap<String, Object>(2));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("alias", sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("android", "ms");
        ((Map) sSelfStack.peek()).put("ios", "ms");
        sSelfStack.pop();
        sSelfStack.pop();
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("display", "русский");
        ((Map) sSelfStack.peek()).put("name", "ru");
        sSelfStack.push(new LinkedHashMap<String, Object>(2));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("alias", sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("android", "ru");
        ((Map) sSelfStack.peek()).put("ios", "ru");
        sSelfStack.pop();
        sSelfStack.pop();
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("display", "Türkçe");
        ((Map) sSelfStack.peek()).put("name", "tr");
        sSelfStack.push(new LinkedHashMap<String, Object>(2));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("alias", sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("android", "tr");
        ((Map) sSelfStack.peek()).put("ios", "tr");
        sSelfStack.pop();
        sSelfStack.pop();
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("display", "German");
        ((Map) sSelfStack.peek()).put("name", "de");
        sSelfStack.push(new LinkedHashMap<String, Object>(2));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("alias", sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("android", "de");
        ((Map) sSelfStack.peek()).put("ios", "de");
        sSelfStack.pop();
        sSelfStack.pop();
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("display", "French");
        ((Map) sSelfStack.peek()).put("name", "fr");
        sSelfStack.push(new LinkedHashMap<String, Object>(2));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("alias", sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("android", "fr");
        ((Map) sSelfStack.peek()).put("ios", "fr");
        sSelfStack.pop();
        sSelfStack.pop();
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("display", "Spanish");
        ((Map) sSelfStack.peek()).put("name", "es");
        sSelfStack.push(new LinkedHashMap<String, Object>(2));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("alias", sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("android", "es");
        ((Map) sSelfStack.peek()).put("ios", "es");
        sSelfStack.pop();
        sSelfStack.pop();
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("display", "日本語");
        ((Map) sSelfStack.peek()).put("name", "ja");
        sSelfStack.push(new LinkedHashMap<String, Object>(2));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("alias", sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("android", "ja");
        ((Map) sSelfStack.peek()).put("ios", "ja");
        sSelfStack.pop();
        sSelfStack.pop();
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("display", "Português");
        ((Map) sSelfStack.peek()).put("name", "pt_PT");
        sSelfStack.push(new LinkedHashMap<String, Object>(2));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("alias", sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("android", "pt_PT");
        ((Map) sSelfStack.peek()).put("ios", "pt_PT");
        sSelfStack.pop();
        sSelfStack.pop();
        // This entry has the same display text as the one before it; only name (pt versus pt_PT)
        // tells them apart, since the list accepts repeated values.
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("display", "Português");
        ((Map) sSelfStack.peek()).put("name", "pt");
        sSelfStack.push(new LinkedHashMap<String, Object>(2));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("alias", sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("android", "pt");
        ((Map) sSelfStack.peek()).put("ios", "pt");
        sSelfStack.pop();
        sSelfStack.pop();
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("display", "English-US");
        ((Map) sSelfStack.peek()).put("name", "en-US");
        sSelfStack.push(new LinkedHashMap<String, Object>(2));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("alias", sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("android", "en-US");
        ((Map) sSelfStack.peek()).put("ios", "en-US");
        sSelfStack.pop();
        sSelfStack.pop();
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("display", "བོད་ཡིག");
        ((Map) sSelfStack.peek()).put("name", "bo");
        sSelfStack.push(new LinkedHashMap<String, Object>(2));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("alias", sSelfStack.peek());
        ((Map) sSelfStack.peek()).put("android", "bo");
        ((Map) sSelfStack.peek()).put("ios", "bo");
        sSelfStack.pop();
        sSelfStack.pop();
        // The third pop removes language_list itself, so the next put goes to the root.
        sSelfStack.pop();
        // Unlike language_list, this list holds a plain String, not a map.
        sSelfStack.push(new ArrayList<>(1));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("language_enable", sSelfStack.peek());
        ((ArrayList) sSelfStack.peek()).add("zh-CN");
        sSelfStack.pop();
        // A list of lists: the outer list gets one inner list, which holds one String; the two
        // pops at 292 and 293 remove the inner list and then the outer one.
        sSelfStack.push(new ArrayList<>(1));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("language_group", sSelfStack.peek());
        sSelfStack.push(new ArrayList<>(1));
        ((ArrayList) sSelfStack.get(sSelfStack.size() - 2)).add(sSelfStack.peek());
        ((ArrayList) sSelfStack.peek()).add("zh-CN");
        sSelfStack.pop();
        sSelfStack.pop();
        // The map is attached to the root first and then filled by func_1, following the same
        // pattern as i18n at 93.
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("language_default", sSelfStack.peek());
        func_1((Map<String, Object>) sSelfStack.peek());
        sSelfStack.pop();
        ((Map) sSelfStack.peek()).put("portal_app_config_host", "https://app-config.example");
        ((Map) sSelfStack.peek()).put("portal_app_config_host_cdn", "http://portal.example/portal-app-config");
        ((Map) sSelfStack.peek()).put("portal_web_domain_host", "https://web-domain.example");
        ((Map) sSelfStack.peek()).put("portal_web_domain_host_cdn", "http://portal.example/portal-web-domain-manage");
        ((Map) sSelfStack.peek()).put("update_host", "https://android-update.example/");
        ((Map) sSelfStack.peek()).put("update_host_cdn", "http://portal.example/portal-android-grey");
        ((Map) sSelfStack.peek()).put("history_url", "https://app-history.example/");
        ((Map) sSelfStack.peek()).put("history_url_cdn", "http://portal.example/portal-android-grey");
        ((Map) sSelfStack.peek()).put("lite_app_host", "https://lite-app.example/v1");
        ((Map) sSelfStack.peek()).put("lite_app_host_cdn", "http://portal.example/portal-android-grey/v1");
        // The map is filled by func_2 after it is attached, then popped, so the last three puts go
        // to the root.
        sSelfStack.push(new LinkedHashMap<String, Object>(3));
        ((Map) sSelfStack.get(sSelfStack.size() - 2)).put("private_light_cs_host", sSelfStack.peek());
        func_2((Map<String, Object>) sSelfStack.peek());
        sSelfStack.pop();
        ((Map) sSelfStack.peek()).put("cs_offline_host", "http://files-offline.example");
        ((Map) sSelfStack.peek()).put("sub_app_manage", "https://sub-app.example/");
        ((Map) sSelfStack.peek()).put("domain_service", "https://app-server.example/");
        // Every nested push above has a matching pop, so only the root map pushed first is left,
        // and peek returns it.
        return (Map) sSelfStack.peek();
    }

    /**
     * Writes straight into the map it is given, and the caller sees the change through its own
     * reference to that map. The one-element stack is thrown away on return. Put replaces any
     * value already under the same key. A null argument throws NullPointerException at the put.
     */
    private void func_0(Map<String, Object> parentMap) {
        Stack<Object> sSelfStack = new Stack<>();
        sSelfStack.push(parentMap);
        ((Map) sSelfStack.peek()).put("zh-CN", "简体中文");
    }

    /**
     * All three keys map to the same value, zh-CN. The method writes into the given map the same
     * way func_0 does, so existing values under these keys are replaced.
     */
    private void func_1(Map<String, Object> parentMap) {
        Stack<Object> sSelfStack = new Stack<>();
        sSelfStack.push(parentMap);
        ((Map) sSelfStack.peek()).put("default", "zh-CN");
        ((Map) sSelfStack.peek()).put("chs", "zh-CN");
        ((Map) sSelfStack.peek()).put("zh", "zh-CN");
    }

    /**
     * Adds three String entries to the given map, replacing any values already stored under those
     * keys; a null map throws NullPointerException.
     */
    private void func_2(Map<String, Object> parentMap) {
        Stack<Object> sSelfStack = new Stack<>();
        sSelfStack.push(parentMap);
        ((Map) sSelfStack.peek()).put("host", "https://files.example/v0.1");
        ((Map) sSelfStack.peek()).put("cdn_host", "https://files-cdn.example/v0.1");
        ((Map) sSelfStack.peek()).put("server_name", "release_package_repository");
    }

}
