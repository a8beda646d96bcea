/*
 * Builds, on each call, a new tree of LinkedHashMaps and ArrayLists whose leaf values are all
 * strings, describing 21 pages. Each page is keyed by its page URI, except the keys "tab" and
 * "1575507485667". createMap creates the root map and, in a fixed order, inserts an empty map per
 * key and hands it to one private populate method, which fills it in place. Every method tracks
 * its nesting with a local Stack: push a new container, attach it to the parent below it, fill it,
 * then pop back to the parent. There are no fields, so calls share no state and each returned tree
 * is independent and mutable.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Implements createMap from IJsonMapCreator. Every object it touches is created inside the call,
 * so concurrent calls on one instance work on disjoint objects.
 */
public class G_zhCN_pages_pages implements IJsonMapCreator {
    /**
     * Returns the root map, which stays at the bottom of the stack for the whole method. Each
     * block re-reads the root into pairs, pushes a LinkedHashMap with initial capacity 4, stores
     * it under its key, has a populate method fill it, and pops so the root is on top again.
     * Capacity 4 fits because every page gets exactly four keys: template, component, page_name
     * and properties. Because the root is a LinkedHashMap, its iteration follows this block order,
     * starting with "tab".
     */
    @Override
    public Map<String, Object> createMap() {
        Stack<Object> stack = new Stack<>();
        // Initial capacity 21 equals the number of page keys inserted below. It is only a sizing
        // hint, not a limit: putting a 22nd page just lets the table grow.
        stack.push(new LinkedHashMap<>(21));
        Map<String, Object> pairs = (Map<String, Object>) stack.peek();

        stack.push(new LinkedHashMap<>(4));
        // The root is still on top, so peek returns the new child. The child is attached before it
        // is filled, and put stores the reference, so whatever the populate method writes later is
        // visible through the root.
        pairs.put("tab", stack.peek());

        // Each populate method receives the map already attached under its key. It builds its own
        // local Stack, so it cannot disturb this one, and it only adds entries to the map it is
        // given.
        populateTabPage((Map<String, Object>) stack.peek());
        // Exactly one pop per push. After this pop the root is on top again, and the next block's
        // peek and cast rely on that. A missing pop would make the next pairs a page map and nest
        // the following page inside it. An extra pop would empty the stack, and the next peek
        // would throw EmptyStackException.
        stack.pop();

        pairs = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        // This key is a bare number. populateMainPage repeats it in its template as
        // pageid=1575507485667, just as populateTabPage pairs the key "tab" with pageid=tab. The
        // key and the template's pageid are separate literals, so changing one leaves the other as
        // it was.
        pairs.put("1575507485667", stack.peek());

        populateMainPage((Map<String, Object>) stack.peek());
        stack.pop();

        pairs = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        // Two login pages are registered: this one under the uc_component URI and a later one
        // under the nduccomponent URI. Both set page_name to "login", so only the root key and the
        // template tell them apart.
        pairs.put("cmp://com.nd.sdp.uc_component/login", stack.peek());

        populateUcLoginPage((Map<String, Object>) stack.peek());
        stack.pop();

        pairs = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        pairs.put("cmp://com.nd.social.im/chat_list", stack.peek());

        populateChatListPage((Map<String, Object>) stack.peek());
        stack.pop();

        pairs = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        // The four h5-notice keys carry a "#!/" fragment after index.html. The whole string,
        // fragment included, is the map key, so a lookup must use exactly the same text.
        pairs.put("local://com.nd.sdp.component.h5-notice/index.html#!/sendedDetail", stack.peek());

        populateSendedDetailPage((Map<String, Object>) stack.peek());
        stack.pop();

        pairs = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        pairs.put("local://com.nd.sdp.component.h5-notice/index.html#!/receivedDetail", stack.peek());

        populateReceivedDetailPage((Map<String, Object>) stack.peek());
        stack.pop();

        pairs = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        pairs.put("local://com.nd.sdp.component.h5-notice/index.html#!/postNotice", stack.peek());

        populatePostNoticePage((Map<String, Object>) stack.peek());
        stack.pop();

        pairs = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        pairs.put("local://com.nd.sdp.component.h5-notice/index.html#!/feedBack", stack.peek());

        populateFeedBackPage((Map<String, Object>) stack.peek());
        stack.pop();

        pairs = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        pairs.put("cmp://com.nd.social.im/org_tree", stack.peek());

        populateOrgTreePage((Map<String, Object>) stack.peek());
        stack.pop();

        pairs = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        pairs.put("cmp://com.nd.social.im/group_detail", stack.peek());

        populateGroupDetailPage((Map<String, Object>) stack.peek());
        stack.pop();

        pairs = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        pairs.put("cmp://com.nd.social.im/new_msg_notify_setting", stack.peek());

        populateNewMsgNotifySettingPage((Map<String, Object>) stack.peek());
        stack.pop();

        pairs = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        pairs.put("cmp://com.nd.social.im/chat", stack.peek());

        populateChatPage((Map<String, Object>) stack.peek());
        stack.pop();

        pairs = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        pairs.put("cmp://com.nd.social.im/contact", stack.peek());

        populateContactPage((Map<String, Object>) stack.peek());
        stack.pop();

        pairs = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        // This key and the one used for populateSdpFriendListPage both end in "/friend_list" but
        // differ before that, so neither replaces the other. A put with a key already present
        // would overwrite the earlier value while keeping that key's original place in iteration
        // order.
        pairs.put("cmp://com.nd.social.im/friend_list", stack.peek());

        populateImFriendListPage((Map<String, Object>) stack.peek());
        stack.pop();

        pairs = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        pairs.put("cmp://com.nd.smartcan.appfactory.main_component/main_virtual", stack.peek());

        populateMainVirtualPage((Map<String, Object>) stack.peek());
        stack.pop();

        pairs = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        pairs.put("cmp://com.nd.social.im/group_list", stack.peek());

        populateGroupListPage((Map<String, Object>) stack.peek());
        stack.pop();

        pairs = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        pairs.put("cmp://com.nd.social.remindcomponent/reminder", stack.peek());

        populateReminderPage((Map<String, Object>) stack.peek());
        stack.pop();

        pairs = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        pairs.put("cmp://com.nd.sdp.friend/friend_list", stack.peek());

        populateSdpFriendListPage((Map<String, Object>) stack.peek());
        stack.pop();

        pairs = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        // The last three pages are filled by methods that insert properties first and template
        // last. Their page maps therefore iterate as properties, component, page_name, template,
        // unlike the other pages.
        pairs.put("cmp://com.nd.sdp.component.nduccomponent/forget_password", stack.peek());

        populateForgetPasswordPage((Map<String, Object>) stack.peek());
        stack.pop();

        pairs = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        pairs.put("cmp://com.nd.sdp.component.nduccomponent/account_security", stack.peek());

        populateAccountSecurityPage((Map<String, Object>) stack.peek());
        stack.pop();

        pairs = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        pairs.put("cmp://com.nd.sdp.component.nduccomponent/login", stack.peek());

        populateNduLoginPage((Map<String, Object>) stack.peek());
        stack.pop();

        // Every push above has been matched by a pop, so only the root is left and peek returns
        // the finished tree. The caller receives this same mutable LinkedHashMap.
        return (Map<String, Object>) stack.peek();
    }

    /**
     * Fills the "tab" page with a main_component template and a properties map that describes a
     * five-entry items list. At its deepest the stack holds five levels: page map, properties,
     * items list, one item map and that item's empty param map. Every item is built by the same
     * push, fill and pop sequence, so each cast after a pop depends on the exact number of pops
     * before it.
     */
    private void populateTabPage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        // The pageid query value in the template matches the root key this map is stored under,
        // "tab".
        pairs.put("template", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
        // Across every page in this class, namespace + "." + name gives the host part of the
        // template. Here that is com.nd.smartcan.appfactory + "." + main_component, followed by
        // "/" + page_name ("main") and the pageid query.
        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());

        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("name", "main_component");
        pairs2.put("namespace", "com.nd.smartcan.appfactory");

        // Popping the component map brings the page map back to the top, where page_name and
        // properties are added as its third and fourth keys.
        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "main");
        // properties ends up with exactly eight keys: three before items, items itself, and four
        // after it. This matches the capacity hint.
        stack.push(new LinkedHashMap<>(8));
        pairs.put("properties", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("page_display", "Tab布局");
        pairs2.put("tabbar_background_image_ios", "");
        pairs2.put("tabbar_item_selected_text_color", "");

        // Capacity 5 equals the number of items added below. Each add appends, so the list keeps
        // the order of the five blocks: home, exam_list, analysis, mainpage, mine.
        stack.push(new ArrayList<>(5));
        pairs2.put("items", stack.peek());
        ArrayList<Object> arrayList = (ArrayList<Object>) stack.peek();

        // Each item map receives eight keys, matching capacity 8: image, hidden, param, _stick,
        // image_selected, page, text and _not_switch_tab.
        stack.push(new LinkedHashMap<>(8));
        arrayList.add(stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("image", "main_pageid_tab_4e64086f_a610325e_home_image.png");
        pairs2.put("hidden", "");

        // param is a map with capacity 0 that is attached and popped without any put. Every item
        // therefore carries an empty param map rather than lacking the key.
        stack.push(new LinkedHashMap<>(0));
        pairs2.put("param", stack.peek());
        Map<String, Object> pairs3 = (Map<String, Object>) stack.peek();

        // This pop returns to the item map, not the list, so the remaining five item keys land on
        // the same item.
        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("_stick", "");
        // image_selected is the image file name with "_selected" inserted before ".png". Both are
        // plain strings here.
        pairs2.put("image_selected", "main_pageid_tab_4e64086f_a610325e_home_image_selected.png");
        pairs2.put("page", "cmp://com.nd.sdp.component.slp.slp-student/home");
        pairs2.put("text", "首页");
        pairs2.put("_not_switch_tab", "");
        // The second pop for this item returns to the items list. If a pop were missing, the top
        // would still be a LinkedHashMap and the cast to ArrayList below would throw
        // ClassCastException.
        stack.pop();
        arrayList = (ArrayList<Object>) stack.peek();

        // The second item repeats the same eight-key layout with the exam_list page. Only the
        // string values change between items.
        stack.push(new LinkedHashMap<>(8));
        arrayList.add(stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("image", "main_pageid_tab_4e64086f_1ca8703f_exam_list_image.png");
        pairs2.put("hidden", "");

        stack.push(new LinkedHashMap<>(0));
        pairs2.put("param", stack.peek());
        pairs3 = (Map<String, Object>) stack.peek();

        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("_stick", "");
        pairs2.put("image_selected", "main_pageid_tab_4e64086f_1ca8703f_exam_list_image_selected.png");
        pairs2.put("page", "cmp://com.nd.sdp.component.slp.slp-student-exam/exam_list");
        pairs2.put("text", "诊断");
        pairs2.put("_not_switch_tab", "");
        stack.pop();
        arrayList = (ArrayList<Object>) stack.peek();

        stack.push(new LinkedHashMap<>(8));
        arrayList.add(stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("image", "main_pageid_tab_4e64086f_dc372119_analysis_image.png");
        pairs2.put("hidden", "");

        stack.push(new LinkedHashMap<>(0));
        pairs2.put("param", stack.peek());
        pairs3 = (Map<String, Object>) stack.peek();

        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("_stick", "");
        pairs2.put("image_selected", "main_pageid_tab_4e64086f_dc372119_analysis_image_selected.png");
        pairs2.put("page", "cmp://com.nd.sdp.component.slp.slp-student/analysis");
        pairs2.put("text", "分析");
        pairs2.put("_not_switch_tab", "");
        stack.pop();
        arrayList = (ArrayList<Object>) stack.peek();

        // The fourth item, pointing at the slp-double-teacher-biz mainpage URI, is the one entry
        // populateMainPage does not have. The other four share their page and text values with
        // that method.
        stack.push(new LinkedHashMap<>(8));
        arrayList.add(stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("image", "main_pageid_tab_4e64086f_03e0a436_mainpage_image.png");
        pairs2.put("hidden", "");

        stack.push(new LinkedHashMap<>(0));
        pairs2.put("param", stack.peek());
        pairs3 = (Map<String, Object>) stack.peek();

        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("_stick", "");
        pairs2.put("image_selected", "main_pageid_tab_4e64086f_03e0a436_mainpage_image_selected.png");
        pairs2.put("page", "cmp://com.nd.sdp.component.slp-double-teacher-biz/mainpage");
        pairs2.put("text", "双师");
        pairs2.put("_not_switch_tab", "");
        stack.pop();
        arrayList = (ArrayList<Object>) stack.peek();

        // This is the fifth and last item. After it the list holds five maps, and index 4 is the
        // mine page.
        stack.push(new LinkedHashMap<>(8));
        arrayList.add(stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("image", "main_pageid_tab_4e64086f_eb378171_mine_image.png");
        pairs2.put("hidden", "");

        stack.push(new LinkedHashMap<>(0));
        pairs2.put("param", stack.peek());
        pairs3 = (Map<String, Object>) stack.peek();

        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("_stick", "");
        pairs2.put("image_selected", "main_pageid_tab_4e64086f_eb378171_mine_image_selected.png");
        pairs2.put("page", "cmp://com.nd.sdp.component.slp.slp-student/mine");
        pairs2.put("text", "我的");
        pairs2.put("_not_switch_tab", "");
        stack.pop();
        arrayList = (ArrayList<Object>) stack.peek();

        // Popping the items list brings properties back on top for its last four keys.
        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("tabbar_background_color", "");
        pairs2.put("tabbar_background_image_android", "");
        pairs2.put("tabbar_item_text_color", "");
        // default_tab_index is the String "0", not an int, like every flag and number in this
        // tree. Read as an index into items, it would select the first item added, the home page.
        pairs2.put("default_tab_index", "0");

        // After this pop only the caller's page map remains on the local stack, so the method ends
        // balanced.
        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

    }

    /**
     * Fills the page stored under key 1575507485667 with the same main_component shape as
     * populateTabPage. It differs in the pageid query, the page_display text and a four-item list
     * without the slp-double-teacher-biz entry. Inside component and each item the keys are also
     * inserted in another order (namespace before name, image_selected before _stick). A
     * LinkedHashMap keeps that order when iterating, but no looked-up value changes.
     */
    private void populateMainPage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        pairs.put("template", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=1575507485667");
        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());

        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("namespace", "com.nd.smartcan.appfactory");
        pairs2.put("name", "main_component");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "main");
        stack.push(new LinkedHashMap<>(8));
        pairs.put("properties", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("page_display", "非双师主页");
        pairs2.put("tabbar_background_image_ios", "");
        pairs2.put("tabbar_item_selected_text_color", "");

        // Capacity 4 matches the four items added. The image file names embed this page's key,
        // 1575507485667, where the tab page's names embed "tab".
        stack.push(new ArrayList<>(4));
        pairs2.put("items", stack.peek());
        ArrayList<Object> arrayList = (ArrayList<Object>) stack.peek();

        stack.push(new LinkedHashMap<>(8));
        arrayList.add(stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("image", "main_pageid_1575507485667_e653d95f_a610325e_home_image.png");
        pairs2.put("hidden", "");

        // As on the tab page, each item gets an empty param map that is attached and then popped
        // at once.
        stack.push(new LinkedHashMap<>(0));
        pairs2.put("param", stack.peek());
        Map<String, Object> pairs3 = (Map<String, Object>) stack.peek();

        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("image_selected", "main_pageid_1575507485667_e653d95f_a610325e_home_image_selected.png");
        pairs2.put("_stick", "");
        pairs2.put("page", "cmp://com.nd.sdp.component.slp.slp-student/home");
        pairs2.put("text", "首页");
        pairs2.put("_not_switch_tab", "");
        // Each item needs two pops: one after param to reach the item map, and this one to reach
        // the list. Keep them paired when adding or removing an item.
        stack.pop();
        arrayList = (ArrayList<Object>) stack.peek();

        stack.push(new LinkedHashMap<>(8));
        arrayList.add(stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("image", "main_pageid_1575507485667_e653d95f_1ca8703f_exam_list_image.png");
        pairs2.put("hidden", "");

        stack.push(new LinkedHashMap<>(0));
        pairs2.put("param", stack.peek());
        pairs3 = (Map<String, Object>) stack.peek();

        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("image_selected", "main_pageid_1575507485667_e653d95f_1ca8703f_exam_list_image_selected.png");
        pairs2.put("_stick", "");
        pairs2.put("page", "cmp://com.nd.sdp.component.slp.slp-student-exam/exam_list");
        pairs2.put("text", "诊断");
        pairs2.put("_not_switch_tab", "");
        stack.pop();
        arrayList = (ArrayList<Object>) stack.peek();

        stack.push(new LinkedHashMap<>(8));
        arrayList.add(stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("image", "main_pageid_1575507485667_e653d95f_dc372119_analysis_image.png");
        pairs2.put("hidden", "");

        stack.push(new LinkedHashMap<>(0));
        pairs2.put("param", stack.peek());
        pairs3 = (Map<String, Object>) stack.peek();

        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("image_selected", "main_pageid_1575507485667_e653d95f_dc372119_analysis_image_selected.png");
        pairs2.put("_stick", "");
        pairs2.put("page", "cmp://com.nd.sdp.component.slp.slp-student/analysis");
        pairs2.put("text", "分析");
        pairs2.put("_not_switch_tab", "");
        stack.pop();
        arrayList = (ArrayList<Object>) stack.peek();

        // This fourth and last item is mine. The mainpage item that populateTabPage adds before
        // mine has no counterpart here.
        stack.push(new LinkedHashMap<>(8));
        arrayList.add(stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("image", "main_pageid_1575507485667_e653d95f_eb378171_mine_image.png");
        pairs2.put("hidden", "");

        stack.push(new LinkedHashMap<>(0));
        pairs2.put("param", stack.peek());
        pairs3 = (Map<String, Object>) stack.peek();

        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("image_selected", "main_pageid_1575507485667_e653d95f_eb378171_mine_image_selected.png");
        pairs2.put("_stick", "");
        pairs2.put("page", "cmp://com.nd.sdp.component.slp.slp-student/mine");
        pairs2.put("text", "我的");
        pairs2.put("_not_switch_tab", "");
        stack.pop();
        arrayList = (ArrayList<Object>) stack.peek();

        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("tabbar_background_color", "");
        pairs2.put("tabbar_background_image_android", "");
        pairs2.put("tabbar_item_text_color", "");
        // As in populateTabPage, default_tab_index is the string "0", and the first item added
        // here is again the home page.
        pairs2.put("default_tab_index", "0");

        // The final pop leaves only the caller's map on this method's stack.
        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

    }

    /**
     * Fills the uc_component login page. Its properties map is flat: 40 string entries and no
     * nested lists or maps, so the stack never holds more than the page map plus one child. Flags
     * are stored as the strings "true" or "false", several options are empty strings, and
     * password_level holds the numeric string "1".
     */
    private void populateUcLoginPage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        pairs.put("template", "cmp://com.nd.sdp.uc_component/login");
        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());

        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("name", "uc_component");
        pairs2.put("namespace", "com.nd.sdp");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "login");
        // Capacity 40 equals the number of entries put below. This map iterates in the order of
        // the puts, which is not alphabetical.
        stack.push(new LinkedHashMap<>(40));
        pairs.put("properties", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("on_account_register_button_click", "");
        pairs2.put("customer_service_phone", "");
        pairs2.put("take_over_login_url_android", "");
        pairs2.put("open_forget_password", "true");
        // login_success_page and agreement_success_page hold the same two slp-sdk URIs that
        // populateNduLoginPage sets. They are separate string literals, so editing one page leaves
        // the other unchanged.
        pairs2.put("login_success_page", "cmp://com.nd.sdp.component.slp-sdk/slp_init");
        pairs2.put("password", "");
        pairs2.put("agreement_success_page", "cmp://com.nd.sdp.component.slp-sdk/slp_login_before");
        pairs2.put("take_over_app_key_ios", "");
        // logo is stored as a bare file-name string, like the image names on the main pages.
        pairs2.put("logo", "login_72efe7aa_logo.png");
        pairs2.put("password_level", "1");
        pairs2.put("login_uri", "");
        pairs2.put("open_sms_login", "");
        pairs2.put("on_reset_password_button_click", "");
        pairs2.put("take_over_app_secret_ios", "");
        pairs2.put("register_success_page", "");
        pairs2.put("open_register_account", "false");
        pairs2.put("open_third_bind", "false");
        pairs2.put("uc_is_landscape", "");
        pairs2.put("open_third_login_text", "false");
        pairs2.put("user_name", "");
        pairs2.put("take_over_app_secret_android", "");
        pairs2.put("third_login_bind_mobile", "false");
        pairs2.put("redirect_to_third_login", "");
        pairs2.put("open_user_filter", "false");
        pairs2.put("bind_mobile_prompt_interval", "");
        // account_hint and psw_hint hold Chinese text as string literals. The source file's
        // encoding must match the encoding the compiler is told to use, or these characters come
        // out garbled after a rebuild.
        pairs2.put("account_hint", "请输入教育ID/手机号/用户名");
        pairs2.put("open_guide_login", "false");
        pairs2.put("open_register_account_by_email", "false");
        pairs2.put("open_change_user", "");
        pairs2.put("show_password_switch", "true");
        pairs2.put("auto_login", "");
        pairs2.put("open_third_login", "false");
        pairs2.put("show_wechat_jayme_migration", "false");
        pairs2.put("bind_mobile_prompt", "");
        pairs2.put("take_over_app_key_android", "");
        // email_suffix_list is a single comma-separated string of 24 suffixes, each starting with
        // "@". It is not split into a list here, and populateNduLoginPage stores an identical
        // copy.
        pairs2.put("email_suffix_list", "@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");
        pairs2.put("open_need_complete_userinfo", "");
        pairs2.put("third_login_bind_mobile_can_ignore", "false");
        pairs2.put("take_over_login_url_ios", "");
        pairs2.put("psw_hint", "请输入密码");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

    }

    /**
     * Fills the im chat_list page. Its properties map gets 14 keys: the empty list
     * im_nav_menu_sort first, then 13 string options.
     */
    private void populateChatListPage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        pairs.put("template", "cmp://com.nd.social.im/chat_list");
        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());

        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("name", "im");
        pairs2.put("namespace", "com.nd.social");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "chat_list");
        stack.push(new LinkedHashMap<>(14));
        pairs.put("properties", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();

        // This ArrayList gets no add before it is popped, so the key maps to an empty list rather
        // than being absent or null.
        stack.push(new ArrayList<>(0));
        pairs2.put("im_nav_menu_sort", stack.peek());
        ArrayList<Object> arrayList = (ArrayList<Object>) stack.peek();

        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("im_recent_more_menu_visible", "false");
        pairs2.put("im_auto_stick", "");
        pairs2.put("im_recent_more_icon", "");
        // im_psp_assistant contains a literal {appname} token, and nothing in this class
        // substitutes it.
        pairs2.put("im_psp_assistant", "欢迎您使用{appname}");
        pairs2.put("im_recent_all_readed_visible", "true");
        pairs2.put("im_aide_visable", "false");
        pairs2.put("im_show_contact_tab", "false");
        pairs2.put("im_chatlist_top_btn_visible", "false");
        pairs2.put("im_contact_click", "");
        pairs2.put("im_community_enabled", "false");
        pairs2.put("im_shortcut_badger", "true");
        pairs2.put("im_support_study_assistant_cmp", "");
        pairs2.put("im_group_message_assistant", "false");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

    }

    private void populateSendedDetailPage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        pairs.put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/sendedDetail");
        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());

        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("name", "h5-notice");
        pairs2.put("namespace", "com.nd.sdp.component");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "index.html#!/sendedDetail");
        stack.push(new LinkedHashMap<>(1));
        pairs.put("properties", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        // The only property, noticeid, is an empty string.
        pairs2.put("noticeid", "");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

    }

    /**
     * Same layout as populateSendedDetailPage but with the receivedDetail fragment. The template
     * string equals the root key this map is stored under.
     */
    private void populateReceivedDetailPage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        pairs.put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/receivedDetail");
        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());

        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("name", "h5-notice");
        pairs2.put("namespace", "com.nd.sdp.component");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "index.html#!/receivedDetail");
        stack.push(new LinkedHashMap<>(1));
        pairs.put("properties", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("noticeid", "");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

    }

    /**
     * Same four-key layout with the postNotice fragment and a single empty noticeid property.
     */
    private void populatePostNoticePage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        pairs.put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/postNotice");
        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());

        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("name", "h5-notice");
        pairs2.put("namespace", "com.nd.sdp.component");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "index.html#!/postNotice");
        stack.push(new LinkedHashMap<>(1));
        pairs.put("properties", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("noticeid", "");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

    }

    /**
     * Last of the four h5-notice pages. Its properties also hold only noticeid, although the
     * fragment here is feedBack.
     */
    private void populateFeedBackPage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        pairs.put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/feedBack");
        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());

        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("name", "h5-notice");
        pairs2.put("namespace", "com.nd.sdp.component");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "index.html#!/feedBack");
        stack.push(new LinkedHashMap<>(1));
        pairs.put("properties", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("noticeid", "");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

    }

    /**
     * Fills the im org_tree page with ten flat flags, each the string "true" or "false". Capacity
     * 10 equals that count.
     */
    private void populateOrgTreePage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        pairs.put("template", "cmp://com.nd.social.im/org_tree");
        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());

        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("name", "im");
        pairs2.put("namespace", "com.nd.social");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "org_tree");
        stack.push(new LinkedHashMap<>(10));
        pairs.put("properties", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("im_show_org_root_users", "false");
        pairs2.put("im_orgtree_visable", "false");
        pairs2.put("im_support_vorg", "true");
        pairs2.put("im_search_orgtree", "false");
        pairs2.put("im_org_increment_enable", "false");
        pairs2.put("im_org_node_show_count_config", "true");
        pairs2.put("im_orgtree_vorg_merge", "false");
        pairs2.put("im_org_user_cell_click_support_config", "false");
        pairs2.put("im_org_code_visable", "true");
        pairs2.put("im_org_user_name_need_real_name", "true");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

    }

    /**
     * Fills the im group_detail page with sixteen flat properties: 13 "true"/"false" strings, two
     * empty strings and one invitation text.
     */
    private void populateGroupDetailPage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        pairs.put("template", "cmp://com.nd.social.im/group_detail");
        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());

        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("name", "im");
        pairs2.put("namespace", "com.nd.social");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "group_detail");
        stack.push(new LinkedHashMap<>(16));
        pairs.put("properties", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("im_support_search_group", "true");
        pairs2.put("im_support_burn_message_group", "false");
        pairs2.put("im_group_space_url", "");
        pairs2.put("im_support_create_group", "true");
        pairs2.put("im_group_join_type", "");
        pairs2.put("im_entry_group_pay_enable", "false");
        pairs2.put("im_group_member_list_cell_click_enable", "false");
        pairs2.put("im_course_group_enabled", "false");
        pairs2.put("use_advanced_group_verification", "false");
        // The invitation text holds a literal {groupname} token, in the same brace style as
        // {appname} in chat_list. This class stores it unchanged.
        pairs2.put("im_group_invitation_template", "亲爱的同学:群{groupname},诚挚邀请您的加入");
        pairs2.put("im_support_group_look_and_modifies_role_permissions", "true");
        pairs2.put("im_support_recommended_interest_group", "true");
        pairs2.put("im_support_group_avatar_jump", "true");
        pairs2.put("im_support_memdel_all_notify", "false");
        pairs2.put("im_support_memexit_all_notify", "false");
        pairs2.put("im_support_group_recommend", "true");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

    }

    /**
     * Has two properties, both "true". The component keys are inserted namespace first, which
     * affects only iteration order.
     */
    private void populateNewMsgNotifySettingPage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        pairs.put("template", "cmp://com.nd.social.im/new_msg_notify_setting");
        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());

        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("namespace", "com.nd.social");
        pairs2.put("name", "im");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "new_msg_notify_setting");
        stack.push(new LinkedHashMap<>(2));
        pairs.put("properties", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("im_message_vibrate_remind", "true");
        pairs2.put("im_message_voice_remind", "true");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

    }

    /**
     * Fills the im chat page. Its 17 properties mix plain strings with six lists: four lists hold
     * one single-key map each, and two stay empty. For a one-map list the stack reaches depth four
     * (page, properties, list, item map) and needs two pops to get back to properties before the
     * next put.
     */
    private void populateChatPage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        pairs.put("template", "cmp://com.nd.social.im/chat");
        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());

        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("namespace", "com.nd.social");
        pairs2.put("name", "im");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "chat");
        stack.push(new LinkedHashMap<>(17));
        pairs.put("properties", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("im_support_burn_message", "false");
        pairs2.put("im_receipt_chat_enable", "true");
        pairs2.put("im_chat_input_spell_check_default", "true");
        pairs2.put("im_chat_history_search_enable", "true");
        pairs2.put("im_visible_add_or_remove_friend_btn", "true");

        // Each one-item list follows the same pattern: the item map's only key is the list's own
        // key plus a suffix, with an empty string value. For example, im_no_disturb_property
        // becomes [ {im_no_disturb_property_unable_item: ""} ].
        stack.push(new ArrayList<>(1));
        pairs2.put("im_no_disturb_property", stack.peek());
        ArrayList<Object> arrayList = (ArrayList<Object>) stack.peek();

        stack.push(new LinkedHashMap<>(1));
        arrayList.add(stack.peek());
        Map<String, Object> pairs3 = (Map<String, Object>) stack.peek();
        pairs3.put("im_no_disturb_property_unable_item", "");

        // The first pop returns to the list and the second, below, to properties. The casts on
        // either side throw ClassCastException if these get out of step.
        stack.pop();
        arrayList = (ArrayList<Object>) stack.peek();

        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();

        stack.push(new ArrayList<>(1));
        pairs2.put("im_top_property", stack.peek());
        arrayList = (ArrayList<Object>) stack.peek();

        stack.push(new LinkedHashMap<>(1));
        arrayList.add(stack.peek());
        pairs3 = (Map<String, Object>) stack.peek();
        pairs3.put("im_top_property_unable_item", "");

        stack.pop();
        arrayList = (ArrayList<Object>) stack.peek();

        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("im_flash_chat_enable", "false");

        // im_reward_property is one of the two lists left empty, and it still counts toward the 17
        // keys.
        stack.push(new ArrayList<>(0));
        pairs2.put("im_reward_property", stack.peek());
        arrayList = (ArrayList<Object>) stack.peek();

        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();

        // This item key ends in "_item" rather than "_unable_item", as does the one in
        // im_chat_link_style.
        stack.push(new ArrayList<>(1));
        pairs2.put("im_unread_count_in_point_property", stack.peek());
        arrayList = (ArrayList<Object>) stack.peek();

        stack.push(new LinkedHashMap<>(1));
        arrayList.add(stack.peek());
        pairs3 = (Map<String, Object>) stack.peek();
        pairs3.put("im_unread_count_in_point_property_item", "");

        stack.pop();
        arrayList = (ArrayList<Object>) stack.peek();

        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("im_support_multiple_message_forwarding", "true");
        pairs2.put("im_chat_add_to_desktop", "true");
        pairs2.put("im_support_quick_reply", "true");

        stack.push(new ArrayList<>(1));
        pairs2.put("im_chat_link_style", stack.peek());
        arrayList = (ArrayList<Object>) stack.peek();

        stack.push(new LinkedHashMap<>(1));
        arrayList.add(stack.peek());
        pairs3 = (Map<String, Object>) stack.peek();
        pairs3.put("im_chat_link_style_item", "");

        stack.pop();
        arrayList = (ArrayList<Object>) stack.peek();

        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("im_chat_bottom_function_scrawl", "true");
        pairs2.put("im_chat_bottom_function_writing", "true");

        // This is the last property and the second empty list. After its pop and the one below,
        // only the page map remains.
        stack.push(new ArrayList<>(0));
        pairs2.put("im_box_text_link_pattern_support", stack.peek());
        arrayList = (ArrayList<Object>) stack.peek();

        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

    }

    /**
     * Fills the im contact page. Its only property is an empty list under im_address_nav_sort, so
     * properties has one key and the list has none.
     */
    private void populateContactPage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        pairs.put("template", "cmp://com.nd.social.im/contact");
        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());

        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("namespace", "com.nd.social");
        pairs2.put("name", "im");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "contact");
        stack.push(new LinkedHashMap<>(1));
        pairs.put("properties", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();

        stack.push(new ArrayList<>(0));
        pairs2.put("im_address_nav_sort", stack.peek());
        ArrayList<Object> arrayList = (ArrayList<Object>) stack.peek();

        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

    }

    /**
     * Fills the im friend_list page with three string properties. populateSdpFriendListPage stores
     * the same three keys and values in another order under the friend component, and the two maps
     * are separate objects.
     */
    private void populateImFriendListPage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        pairs.put("template", "cmp://com.nd.social.im/friend_list");
        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());

        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("namespace", "com.nd.social");
        pairs2.put("name", "im");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "friend_list");
        stack.push(new LinkedHashMap<>(3));
        pairs.put("properties", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("im_close_friend", "false");
        pairs2.put("im_friend_display_follow", "true");
        pairs2.put("im_add_friend_page", "");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

    }

    /**
     * Fills main_virtual, the third main_component page. Unlike main and tab it has no pageid
     * query, and its properties hold only an empty image string.
     */
    private void populateMainVirtualPage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        pairs.put("template", "cmp://com.nd.smartcan.appfactory.main_component/main_virtual");
        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());

        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("namespace", "com.nd.smartcan.appfactory");
        pairs2.put("name", "main_component");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "main_virtual");
        stack.push(new LinkedHashMap<>(1));
        pairs.put("properties", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("image", "");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

    }

    /**
     * Fills the im group_list page. Its properties hold two empty lists, menu and
     * im_group_type_menu, and nothing else.
     */
    private void populateGroupListPage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        pairs.put("template", "cmp://com.nd.social.im/group_list");
        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());

        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("namespace", "com.nd.social");
        pairs2.put("name", "im");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "group_list");
        stack.push(new LinkedHashMap<>(2));
        pairs.put("properties", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();

        stack.push(new ArrayList<>(0));
        pairs2.put("menu", stack.peek());
        ArrayList<Object> arrayList = (ArrayList<Object>) stack.peek();

        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();

        stack.push(new ArrayList<>(0));
        pairs2.put("im_group_type_menu", stack.peek());
        arrayList = (ArrayList<Object>) stack.peek();

        stack.pop();
        pairs2 = (Map<String, Object>) stack.peek();

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

    }

    /**
     * Fills the remindcomponent reminder page with a single flag,
     * im_group_notice_notify_no_disturb, set to "true".
     */
    private void populateReminderPage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        pairs.put("template", "cmp://com.nd.social.remindcomponent/reminder");
        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());

        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("namespace", "com.nd.social");
        pairs2.put("name", "remindcomponent");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "reminder");
        stack.push(new LinkedHashMap<>(1));
        pairs.put("properties", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("im_group_notice_notify_no_disturb", "true");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

    }

    /**
     * Fills the friend component's friend_list page. The namespace is com.nd.sdp and the name is
     * friend, so the template host is com.nd.sdp.friend, not the im page's com.nd.social.im.
     */
    private void populateSdpFriendListPage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        pairs.put("template", "cmp://com.nd.sdp.friend/friend_list");
        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());

        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("namespace", "com.nd.sdp");
        pairs2.put("name", "friend");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "friend_list");
        stack.push(new LinkedHashMap<>(3));
        pairs.put("properties", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("im_close_friend", "false");
        pairs2.put("im_add_friend_page", "");
        pairs2.put("im_friend_display_follow", "true");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

    }

    /**
     * Fills the nduccomponent forget_password page, building properties first and template last.
     * The page map therefore iterates as properties, component, page_name, template. The stack
     * never holds more than the page map plus the current child.
     */
    private void populateForgetPasswordPage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        stack.push(new LinkedHashMap<>(3));
        pairs.put("properties", stack.peek());
        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("hotline", "");
        // find_password_account_type is "org" and find_org_account_password_mode is
        // "org_user_code", both plain strings; hotline is left empty.
        pairs2.put("find_password_account_type", "org");
        pairs2.put("find_org_account_password_mode", "org_user_code");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("namespace", "com.nd.sdp.component");
        pairs2.put("name", "nduccomponent");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "forget_password");
        pairs.put("template", "cmp://com.nd.sdp.component.nduccomponent/forget_password");
    }

    /**
     * Uses the same properties-first build order as populateForgetPasswordPage. Its three
     * properties are all "false".
     */
    private void populateAccountSecurityPage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        stack.push(new LinkedHashMap<>(3));
        pairs.put("properties", stack.peek());
        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("login_records", "false");
        pairs2.put("third_bind", "false");
        pairs2.put("login_devices", "false");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("namespace", "com.nd.sdp.component");
        pairs2.put("name", "nduccomponent");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "account_security");
        pairs.put("template", "cmp://com.nd.sdp.component.nduccomponent/account_security");
    }

    /**
     * Fills the nduccomponent login page, the second page whose page_name is "login", again
     * inserting properties first and template last. Its 25 flat properties are all strings,
     * including numeric ones such as allowed_skip_days "30" and switch_org_account_mode "1".
     */
    private void populateNduLoginPage(Map<String, Object> pairs) {
        Stack<Object> stack = new Stack<>();
        stack.push(pairs);
        pairs = (Map<String, Object>) stack.peek();

        stack.push(new LinkedHashMap<>(25));
        pairs.put("properties", stack.peek());
        Map<String, Object> pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("allowed_skip_days", "30");
        // show_area and login_mode each hold two names joined by "||" in one string. Nothing here
        // splits them, so whatever reads them must handle the separator.
        pairs2.put("show_area", "country||area");
        pairs2.put("only_org_code", "FEP");
        pairs2.put("allowed_skip_bind_mobile_and_email", "true");
        pairs2.put("login_success_page", "cmp://com.nd.sdp.component.slp-sdk/slp_init");
        pairs2.put("bind_person_account_mode", "mobile");
        pairs2.put("minor_account_mandatory_binding_guardianship", "true");
        pairs2.put("switch_org_account_mode", "1");
        pairs2.put("agreement_success_page", "cmp://com.nd.sdp.component.slp-sdk/slp_login_before");
        pairs2.put("allowed_skip_bind_personal_account", "true");
        pairs2.put("login_uri", "");
        pairs2.put("person_account_bind", "");
        pairs2.put("allowed_join_node", "false");
        pairs2.put("login_mode", "org_login||mobile_login");
        pairs2.put("allowed_skip_update_original_password", "false");
        pairs2.put("third_automatically_generate_person_account", "false");
        // Identical to the email_suffix_list in populateUcLoginPage: the same 24 comma-separated
        // suffixes in the same order, held in a separate literal.
        pairs2.put("email_suffix_list", "@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");
        pairs2.put("auto_switch_org_account_tip", "false");
        pairs2.put("allowed_skip_check_password", "true");
        pairs2.put("force_org_account_before_login", "false");
        pairs2.put("bind_org_account_mode", "");
        pairs2.put("allowed_skip_change_psw_on_time", "true");
        pairs2.put("org_bind_person_account", "true");
        pairs2.put("adding_org_account_mode", "");
        pairs2.put("real_name_auth", "false");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();

        // component is added after properties here. Its namespace and name pair still joins with a
        // dot to form the template host set below.
        stack.push(new LinkedHashMap<>(2));
        pairs.put("component", stack.peek());
        pairs2 = (Map<String, Object>) stack.peek();
        pairs2.put("namespace", "com.nd.sdp.component");
        pairs2.put("name", "nduccomponent");

        stack.pop();
        pairs = (Map<String, Object>) stack.peek();
        pairs.put("page_name", "login");
        // template goes in last. With the three earlier puts the page map again holds exactly four
        // keys, matching the capacity createMap gave it.
        pairs.put("template", "cmp://com.nd.sdp.component.nduccomponent/login");
    }
}
