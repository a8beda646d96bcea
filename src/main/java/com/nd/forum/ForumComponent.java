/*
 * Acts as the forum module's entry point in the app framework. It loads component properties into
 * public static fields, passes service URLs and current-user lookups to the forum and interaction
 * libraries, and answers framework requests. Page requests arrive through goPage, which starts an
 * activity directly, or through getPage, which only describes the activity and its string
 * parameters for the framework to open. Script events sent to the "forumHandler" handler go
 * through receiveEvent to helpers that build list views, read unread counts or cached posts, start
 * a section page or send local broadcasts. Static helpers raise app-wide events for avatar clicks
 * and post likes. initConfigProperty runs in onInit; until then the static property fields hold
 * their declared defaults.
 */
package com.nd.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.common.android.utils.CachePathUtils;
import com.nd.android.cmtirt.ICmtIrtConfigInterface;
import com.nd.android.forum.IForumConfig;
import com.nd.schoollife.AppConfigInitializer;
import com.nd.schoollife.SchoolLifeUtil;
import com.nd.schoollife.bussiness.bean.FourmUnreadInfo;
import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.schoollife.bussiness.bean.PostInfoBeanList;
import com.nd.schoollife.bussiness.service.ForumPostBeanService;
import com.nd.schoollife.bussiness.service.MessageCenterService;
import com.nd.schoollife.common.data.PostUtils;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.ui.community.activity.CommunityHomeActivity;
import com.nd.schoollife.ui.community.activity.CommunityInfoActivity;
import com.nd.schoollife.ui.community.activity.CommunitySquareActivity;
import com.nd.schoollife.ui.community.activity.CreateCommunityActivity;
import com.nd.schoollife.ui.community.activity.ForumMyActivity;
import com.nd.schoollife.ui.community.view.ForumHotView;
import com.nd.schoollife.ui.post.activity.CommentDetailActivity;
import com.nd.schoollife.ui.post.activity.PostDetailActivity;
import com.nd.schoollife.ui.post.activity.PostSendActivity;
import com.nd.schoollife.ui.square.activity.MessageActivity;
import com.nd.schoollife.ui.square.bean.MessageNumInfo;
import com.nd.schoollife.ui.square.view.widget.SubscribeView;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import utils.StackManager;

public class ForumComponent extends ComponentBase {

    /**
     * Handler name that receiveEvent matches. Requests under it are then told apart by the
     * context's event name, not by this string.
     */
    private static final String LAZY_HANDLER = "forumHandler";
    /**
     * Page names matched in both goPage and getPage. Renaming one changes the page URI that
     * callers must use.
     */
    private static final String PAGE_SECTION_DETAIL = "forumSectionDetail";
    private static final String PAGE_SECTION_HOME_PAGE = "forumSectionHomePage";
    private static final String PAGE_CREATE_SECTION = "forumCreateSection";
    private static final String PAGE_POST_SEND_PAGE = "forumPostSendPage";
    private static final String PAGE_MESSAGEBOX_PAGE = "forumMessageBoxPage";
    private static final String PAGE_POST_DETAIL_PAGE = "forumPostDetailPage";
    private static final String PAGE_THREAD_DETAIL_PAGE = "forumThreadDetailPage";
    private static final String PAGE_HOT_SECTION_LIST = "forumHotSectionList";
    private static final String PAGE_MY_SECTION_AND_POST_PAGE = "forumMySectionAndPostPage";

    /**
     * Key under which getServerUrl looks up this component's service configuration.
     */
    public static final String COMPONENT_ID = "com.nd.social.forum";
    //退出版块事件
    public static final String EVENT_ON_QUIT_SECTION = "onQuitSection";

    // 传给版块首页的参数key
    public static final String GET_OR_CREATE_SECTION = "getOrCreateSection";
    public static final String HOME_PAGE_UID_PARA = "uid";

    //是否可创建版块
    public static boolean PROPERTY_ACCESS_CREATE = true;
    //社区个人可创建帖子间隔时间(毫秒）。从配置中读取(秒) 默认15秒
    public static long PROPERTY_CREATE_POST_SPACING_INTERVAL = 15 * 1000;
    //是否隐藏订阅按钮
    public static boolean PROPERTY_SUBSCRIBE_BUTTON_HIDE;
    //私聊对话页，@的回话是否展示为IM样式
    public static boolean PROPERTY_AT_IM_STYLE = false;
    //社区详情是否隐藏人数、关注数、主题数、讨论数
    public static boolean PROPERTY_FORUM_INFO_HIDE;
    // 是否隐藏热度标签
    public static boolean PROPERTY_HOT_VALUE_HIDE = false;
    // 是否隐藏排序标签
    public static boolean PROPERTY_HOT_SORT_HIDE = false;
    //加入版块相关文本
    public static String PROPERTY_TEXT_JOIN_SECTION;

    /**
     * 用户加入社区是否需要审批，默认不需要
     */
    public static boolean PROPERTY_APPROVAL_JOIN_SECTION = false;

    /*社区聚合搜索开关*/
    public static boolean PROPERTY_AGGREGATE_SEARCH_ENABLE = false;
    /*奖励功能-是否开启*/
    public static boolean PROPERTY_REWARD_ENBLE = false;
    /**
     * Holds null until initConfigProperty runs, then the configured value, or an empty string when
     * the property is absent.
     */
    public static String PROPERTY_SHARE_WEBURL;

    /**
     * Read from the service configuration rather than the component properties. It stays null when
     * the service bean or the item is missing.
     */
    public static String CS_FORUM_SERVICE_NAME;

    //	点击头像跳转人的个人页面
    public static final String PROPERTY_HOME_PAGE = "onClickAvatar";

    @Override
    public void onInit() {
        // Properties are loaded here, before afterInit, so the static fields are set by the time
        // the forum libraries are configured.
        initConfigProperty();
    }


    /**
     * Overwrites each static property field from the component configuration, using the given
     * default for any missing key. notifyLanguageChange also calls it, so it must give the same
     * result when run more than once.
     */
    private void initConfigProperty() {
        //从组件属性获取配置信息
        PROPERTY_APPROVAL_JOIN_SECTION = getComponentConfigBean().getPropertyBool("approvalJoinSection", false);
        PROPERTY_TEXT_JOIN_SECTION = getComponentConfigBean().getProperty("textJoinSection", "");
        PROPERTY_SUBSCRIBE_BUTTON_HIDE = getComponentConfigBean().getPropertyBool("subscribeButtonHide", false);
        PROPERTY_FORUM_INFO_HIDE = getComponentConfigBean().getPropertyBool("forumInfoHide", false);
        // The property is in seconds and is converted to milliseconds. For example, a configured
        // 20 gives 20 * 1000 = 20000, and a missing value gives the default 15000.
        PROPERTY_CREATE_POST_SPACING_INTERVAL = getComponentConfigBean().getPropertyInt("createPostSpacingInterval", 15) * 1000;
        PROPERTY_HOT_VALUE_HIDE = getComponentConfigBean().getPropertyBool("forumHotTagHidden", false);
        PROPERTY_HOT_SORT_HIDE = getComponentConfigBean().getPropertyBool("forumSortTagHidden", false);
        PROPERTY_AT_IM_STYLE = getComponentConfigBean().getPropertyBool("ForumAtListIsIMStyle", false);
        PROPERTY_ACCESS_CREATE = getComponentConfigBean().getPropertyBool("forumCreateSection", true);
        PROPERTY_SHARE_WEBURL = getComponentConfigBean().getProperty("forum_social_share_weburl","");
        PROPERTY_AGGREGATE_SEARCH_ENABLE = getComponentConfigBean().getPropertyBool("forum_aggregate_search_enable", false);
        PROPERTY_REWARD_ENBLE = getComponentConfigBean().getPropertyBool("forum_reward_enable", false);
        // getServerUrl returns null when the item or the service bean is missing, so this field
        // can be null even after init.
        CS_FORUM_SERVICE_NAME = getServerUrl("cs_forum_service_name");

    }

    @Override
    public void afterInit() {
        // Base initialization runs first. The cache-info and language-change registrations at the
        // end of this method name getCacheInfo and notifyLanguageChange by string, so those method
        // names and their (Context, MapScriptable) signatures must not change.
        super.afterInit();
        AppLogger.debug("ForumComponent", "ENV:" + getEnvironment());
        // The forum and interaction libraries get callbacks instead of fixed values, so each call
        // reads the current user id and service URL at that moment. A user switch or config change
        // therefore needs no re-init.
        AppConfigInitializer.initConfigs(SdkManager.sharedManager().getApp().getApplicationContext(), new IForumConfig() {
            @Override
            public long getCurrentUid() {
                return SchoolLifeUtil.getCurrentUid();
            }

            @Override
            public String getForumUrl() {
                // Reads "forum_url" from this component's service configuration; this is null when
                // the item is absent.
                return ForumComponent.getServerUrl("forum_url");
            }
        }, new ICmtIrtConfigInterface() {
            @Override
            public long getCurrentUid() {
                return SchoolLifeUtil.getCurrentUid();
            }

            @Override
            public String getCmtIrtUrl() {
                // Uses the same lookup for "interaction_url", with the same null result when it is
                // missing.
                return getServerUrl("interaction_url");
            }
        });
        //缓存清理
        AppFactory.instance()
                .getIApfEvent()
                .registerEvent(getContext(),
                        "event_appsetting_get_cache_info",
                        getId(), "getCacheInfo", true);
        // 注册语言切换广播
        AppFactory.instance()
                .getIApfEvent()
                .registerEvent(getContext(),
                        "event_app_language_changed",
                        getId(), "notifyLanguageChange", true);
    }

    /**
     * The "forumHandler" handler's request is chosen by the context's event name; an empty handler
     * or an unknown event name yields null. Another handler is the method that afterInit registered.
     */
    @Override
    protected MapScriptable receiveEvent(SmcContext mySmcContext, String s, MapScriptable mapScriptable) {
        // A null or empty handler name returns null at once, before the event name is read.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        // The event name comes from the context, and the incoming map is passed to the chosen
        // helper unchanged.
        if (LAZY_HANDLER.equals(s)) {
            String eventName = mySmcContext.getEventName();
            if ("f_get_forum_same_city_post_fragment".equals(eventName)) {
                return getForumSameCityPostFragment(mapScriptable);
            } else if ("f_get_forum_all_post_fragment".equals(eventName)) {
                return getForumAllPostFragment(mapScriptable);
            } else if ("f_get_forum_hot_post_fragment".equals(eventName)) {
                return getForumHotPostFragment(mapScriptable);
            } else if ("f_get_forum_unread_message_num".equals(eventName)) {
                return getForumUnreadMessageNum(mapScriptable);
            } else if ("f_refresh_forum_same_city_fragment".equals(eventName)) {
                return refreshSameCityFragment(mapScriptable);
            }else if ("f_pull_down_refresh_same_city_fragment".equals(eventName)) {
                return pullDownRefreshSameCityFragment(mapScriptable);
            }else if ("f_pull_down_refresh_hot_post_fragment".equals(eventName)) {
                return pullDownRefreshHotPostFragment(mapScriptable);
            }else if ("f_pull_down_refresh_all_fragment".equals(eventName)) {
                return pullDownRefreshAllFragment(mapScriptable);
            } else if ("forum_get_max_data".equals(eventName)) {
                // These last two branches also pass the caller's context. The others use only the
                // map or the component's own context.
                return getMaxData(mySmcContext.getContext(), mapScriptable);
            } else if ("event_forum_special_sectionhome".equals(eventName)) {
                return enterSpecialSectionHome(mySmcContext.getContext(), mapScriptable);
            }
            // An unrecognized event name under this handler returns null and is not passed on to
            // the base class.
            return null;
        }
        // Any other handler name, including those registered in afterInit, is resolved by the base
        // class.
        return super.receiveEvent(mySmcContext, s, mapScriptable);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    /**
     * 获取节点对应的服务URL
     *
     * @param configItem 组件配置中serviceList节点下config节点的id
     * */
    public static String getServerUrl(String configItem) {
        // Returns null in three cases: an empty item name, no config manager, or no service bean
        // for COMPONENT_ID. Otherwise it returns the property value, or null when that item is not
        // set.
        if (TextUtils.isEmpty(configItem))
            return null;
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getServiceBean(ForumComponent.COMPONENT_ID);
            if(configBean != null) {
                return configBean.getProperty(configItem, null);
            }
        }
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Each known page name starts one activity on the given context. Parameters come from the
        // page URI as strings and are copied into intent extras.
        String pageName = pageUri.getPageName();
        AppLogger.debug("ForumComponent", "goPage pageName:" + pageName);
        if(PAGE_HOT_SECTION_LIST.equals(pageName)){ //跳转到热点频道（社区广场）
            Intent intent = new Intent(context, CommunitySquareActivity.class);
            int topPage = 0; //当前一级tab位置：0-最热 1-最新
            // Defaults are top tab 0 and second tab ForumHotView.HOT_SECTION. Both are kept unless
            // a valid "page" parameter changes them.
            int secondPage = ForumHotView.HOT_SECTION; //当前二级tab位置
            Map<String, String> pageParam = pageUri.getParam();
            if(pageParam != null){
                // The back-button flag is forwarded only when present, as the raw string. When it
                // is absent, the activity gets no such extra.
                if(pageParam.containsKey("forum_home_back_btn")){ //跳转页面的时候控制tab栏返回按钮是否显示
                    intent.putExtra("forum_home_back_btn", pageParam.get("forum_home_back_btn"));
                }

                if (pageParam.containsKey("page")) {
                    try {
                        // A non-numeric or null "page" value throws NumberFormatException. The
                        // catch swallows it and keeps both defaults.
                        int page = Integer.parseInt(pageParam.get("page"));
                        // Mapping: 1 sets the second tab to 0, 2 sets the second tab to 1, and 3
                        // sets the top tab to 1 while leaving the second tab at its default. Any
                        // other number changes nothing. For example, page=3 gives top_page 1 and
                        // second_page HOT_SECTION.
                        switch (page) {
                            case 1:
                                secondPage = 0;
                            break;
                            case 2:
                                secondPage = 1;
                            break;
                            case 3:
                                topPage = 1;
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            // Both tab positions go out as int extras here, whereas getPage sends them as strings.
            intent.putExtra("top_page", topPage); // 0-最热 1-最新
            intent.putExtra("second_page", secondPage);
            context.startActivity(intent);
        } else if (PAGE_SECTION_DETAIL.equals(pageName)) { //跳转到版块详情
            Intent intent = new Intent(context, CommunityInfoActivity.class);
            Map<String, String> param = pageUri.getParam();
            // The section id is passed as a string. It is null when the URI has no parameters or
            // no "sectionId".
            intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", param != null ? param.get("sectionId") : null);
            context.startActivity(intent);
        } else if (PAGE_SECTION_HOME_PAGE.equals(pageName)) { //跳转到版块首页
            Intent intent = new Intent(context, CommunityHomeActivity.class);
            Map<String, String> pageParam = pageUri.getParam();
            intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", pageParam != null ? pageParam.get("sectionId") : null);
            context.startActivity(intent);
        } else if (PAGE_CREATE_SECTION.equals(pageName)) { // 跳转到创建版块页面
            Intent intent = new Intent(context, CreateCommunityActivity.class);
            context.startActivity(intent);
        } else if (PAGE_POST_SEND_PAGE.equals(pageName)) { //跳转到帖子发送界面
            Intent intent = new Intent(context, PostSendActivity.class);
            Map<String, String> pageParam = pageUri.getParam();
            intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", pageParam != null ? pageParam.get("sectionId") : null);
            context.startActivity(intent);
        } else if (PAGE_MESSAGEBOX_PAGE.equals(pageName)) { //跳转到消息界面
            Intent intent = new Intent(context, MessageActivity.class);
            context.startActivity(intent);
        } else if (PAGE_POST_DETAIL_PAGE.equals(pageName)) { //跳转到帖子详情
            //帖子id从URL当中获取

            Map<String, String> pageParam = pageUri.getParam();
            // Without any parameters no activity is started; the request is only logged.
            if (pageParam != null) {
                Intent intent = new Intent(context, PostDetailActivity.class);
                if (pageParam.containsKey("postId")) {
                    // The post id is forwarded only when present, as the raw string.
                    intent.putExtra("INT_POST_ID", pageParam.get("postId"));
                }

                if (pageParam.containsKey("title")) {
                    // Only the title is read through the URL-decoding accessor. The other
                    // parameters are used exactly as they appear in the map.
                    intent.putExtra("title", pageUri.getParamHaveURLDecoder("title"));
                }

                //支持跳转帖子详情时指定样式，例如公积金渠道 theme:gjj
                String passedTheme = null;
                // An empty "theme" value counts as not given, so the system theme is used instead.
                if(pageParam.containsKey("theme")){
                    String theme = pageParam.get("theme");
                    if(!TextUtils.isEmpty(theme)){
                        passedTheme = theme;
                    }
                }

                // A non-empty "theme" parameter wins over the system theme from ForumThemeConfig.
                // In either case only "gjj", in any letter case, adds the two extras. For example,
                // theme=GJJ adds them, and so does theme="" when the system theme is "gjj".
                if (TextUtils.isEmpty(passedTheme)) {
                    // 未指定theme时使用系统配置的theme
                    String systemTheme = ForumThemeConfig.getInstance().getTheme();
                    if (!TextUtils.isEmpty(systemTheme) && "gjj".equalsIgnoreCase(systemTheme)) {
                        //公积金
                        intent.putExtra("praise_strategy", "PRAISE_DETAIL_HEADER");
                        //设置帖子数据源来源不显示
                        intent.putExtra("enable_post_source_text", false);
                    }
                }
                else{
                    if("gjj".equalsIgnoreCase(passedTheme)){
                        //设置公积金下详情帖子只显示点赞总数数值
                        intent.putExtra("praise_strategy", "PRAISE_DETAIL_HEADER");
                        //设置帖子数据源来源不显示
                        intent.putExtra("enable_post_source_text", false);
                    }
                }

                context.startActivity(intent);
            } else {
                AppLogger.debug("ForumComponent", "forumPostDetailPage param is null");
            }
        } else if (PAGE_THREAD_DETAIL_PAGE.equals(pageName)) { //跳转到回复详情
            //从URL当中获取页面参数
            Map<String, String> pageParam = pageUri.getParam();
            // Follows the same null rule as the post detail branch. The thread id is forwarded
            // under the key "comment_id", or null if it is absent.
            if (pageParam != null) {
                Intent intent = new Intent(context, CommentDetailActivity.class);
                intent.putExtra("comment_id", pageParam.get("threadId"));
                context.startActivity(intent);
            } else {
                AppLogger.debug("ForumComponent", "forumThreadDetailPage param is null");
            }
        } else if (PAGE_MY_SECTION_AND_POST_PAGE.equals(pageName)) { //跳转到我的版块和帖子界面
            Intent intent = new Intent(context, ForumMyActivity.class);
            Map<String, String> pageParam = pageUri.getParam();
            // Defaults to tab 0. A missing or non-numeric value makes the parse throw, and so does
            // a null map (as NullPointerException on get). In each case the catch keeps 0.
            int tabId = 0;
            try {
                tabId = Integer.parseInt(pageParam.get("tabId"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("PARAM_TAB_ID", tabId);
            context.startActivity(intent);
        } else {
            // Unknown page names are only logged; no activity is started.
            AppLogger.debug("ForumComponent", "goPage pageName:" + pageName + "--not found");
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Unlike goPage, nothing is started here. The method returns a wrapper naming the activity
        // class plus string parameters, or null for an unknown page name.
        PageWrapper pageWrapper = null;
        String pageName = pageUri.getPageName();
        AppLogger.debug("ForumComponent", "getPage pageName:" + pageName);
        if (PAGE_HOT_SECTION_LIST.equals(pageName)) {//跳转到热点频道（社区广场）
            pageWrapper = new PageWrapper(CommunitySquareActivity.class.getName());
            // This value is set before the URI parameters are read and is never overwritten. This
            // branch does not copy "forum_home_back_btn" from the URI, so the value here is always
            // "0".
            pageWrapper.setParam("forum_home_back_btn", "0"); // 默认取消右上角返回按钮
            int topPage = 0; //当前一级tab位置：0-最热 1-最新
            int secondPage = ForumHotView.HOT_SECTION; //当前二级tab位置
            Map<String, String> pageParam = pageUri.getParam();
            if (pageParam != null) {
                if (pageParam.containsKey("page")) {
                    try {
                        // Uses the same page-to-tab mapping and error handling as goPage, but
                        // stores the positions as strings. For example, page=2 gives top_page "0"
                        // and second_page "1".
                        int page = Integer.parseInt(pageParam.get("page"));
                        switch (page) {
                            case 1:
                                secondPage = 0;
                            break;
                            case 2:
                                secondPage = 1;
                            break;
                            case 3:
                                topPage = 1;
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            pageWrapper.setParam("top_page", String.valueOf(topPage)); // 0-最热 1-最新
            pageWrapper.setParam("second_page", String.valueOf(secondPage));
        } else if (PAGE_SECTION_DETAIL.equals(pageName)) { //跳转到版块详情
            pageWrapper = new PageWrapper(CommunityInfoActivity.class.getName());
            Map<String, String> pageParam = pageUri.getParam();
            // Without parameters the wrapper carries no section id at all, whereas goPage puts a
            // null extra.
            if (pageParam != null) {
                String sectionId = pageParam.get("sectionId");
                pageWrapper.setParam("LONG_TEAM_OR_COMMUNITY_ID", sectionId);
            }
        } else if (PAGE_SECTION_HOME_PAGE.equals(pageName)) { //跳转到版块首页
            pageWrapper = new PageWrapper(CommunityHomeActivity.class.getName());
            Map<String, String> pageParam = pageUri.getParam();
            if (pageParam != null) {
                String sectionId = pageParam.get("sectionId");
                pageWrapper.setParam("LONG_TEAM_OR_COMMUNITY_ID", sectionId);
            }
        } else if (PAGE_CREATE_SECTION.equals(pageName)) { // 跳转到创建版块页面
            pageWrapper = new PageWrapper(CreateCommunityActivity.class.getName());
        } else if (PAGE_POST_SEND_PAGE.equals(pageName)) { //跳转到帖子发送界面
            pageWrapper = new PageWrapper(PostSendActivity.class.getName());
            Map<String, String> pageParam = pageUri.getParam();
            if (pageParam != null) {
                String sectionId = pageParam.get("sectionId");
                pageWrapper.setParam("LONG_TEAM_OR_COMMUNITY_ID", sectionId);
            }
        } else if (PAGE_MESSAGEBOX_PAGE.equals(pageName)) { //跳转到消息界面
            pageWrapper = new PageWrapper(MessageActivity.class.getName());
        } else if (PAGE_POST_DETAIL_PAGE.equals(pageName)) { //跳转到帖子详情
            //帖子id从URL当中获取
            pageWrapper = new PageWrapper(PostDetailActivity.class.getName());
            // The post detail wrapper carries only the post id; title and theme handling exist
            // only in goPage. The wrapper is returned even when the URI has no parameters.
            Map<String, String> pageParam = pageUri.getParam();
            if (pageParam != null) {
                pageWrapper.setParam("INT_POST_ID", pageParam.get("postId"));
            } else {
                AppLogger.debug("ForumComponent", "forumPostDetailPage param is null");
            }
        } else if (PAGE_THREAD_DETAIL_PAGE.equals(pageName)) { //跳转到回复详情
            //从URL当中获取页面参数
            pageWrapper = new PageWrapper(CommentDetailActivity.class.getName());
            Map<String, String> pageParam = pageUri.getParam();
            if (pageParam != null) {
                pageWrapper.setParam("comment_id", pageParam.get("threadId"));
            } else {
                AppLogger.debug("ForumComponent", "forumThreadDetailPage param is null");
            }

        } else {
            // Page names handled only by goPage, such as the my-section-and-post page, also land
            // here and make the method return null.
            AppLogger.debug("ForumComponent", "getPage pageName:" + pageName + "--not found");
        }
        return pageWrapper;
    }

    /**
     * Builds a list view for one city and forum and returns it under "same_city_fragment". A null
     * input, or any exception while building, gives an empty result map rather than null.
     */
    public MapScriptable getForumSameCityPostFragment(MapScriptable mapScriptable) {
        AppLogger.debug("ForumComponent", "invoke getForumSameCityPost method");
        MapScriptable resultMapScriptable = new MapScriptable();
        if (mapScriptable != null) {
            try {
                // String.valueOf turns a missing key into the text "null". That text is then
                // passed on as the city code or forum id.
                String currCityCode = String.valueOf(mapScriptable.get("city_code"));
                String currForumId = String.valueOf(mapScriptable.get("forum_id"));
                boolean isNeedTopRecommend = false;
                try {
                    // A missing flag unboxes null, and a non-Boolean value fails the cast. Both
                    // throw into this inner catch, which leaves the flag false while the view is
                    // still built.
                    isNeedTopRecommend = (Boolean) mapScriptable.get("is_need_top_recommend");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SubscribeView subscribeView = SubscribeView.newInstance(currCityCode, currForumId, isNeedTopRecommend);
                resultMapScriptable.put("same_city_fragment", subscribeView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resultMapScriptable;
    }

    /**
     * Follows the same pattern as the city version but uses only the forum id and the
     * top-recommend flag. The view is stored under "all_post_fragment".
     */
    public MapScriptable getForumAllPostFragment(MapScriptable mapScriptable) {
        AppLogger.debug("ForumComponent", "invoke getForumAllPostFragment method");
        MapScriptable resultMapScriptable = new MapScriptable();
        if (mapScriptable != null) {
            try {
                String forumId = String.valueOf(mapScriptable.get("forum_id"));
                boolean isNeedTopRecommend = false;
                try {
                    isNeedTopRecommend = (Boolean) mapScriptable.get("is_need_top_recommend");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SubscribeView subscribeView = SubscribeView.newInstance(forumId, isNeedTopRecommend);
                resultMapScriptable.put("all_post_fragment", subscribeView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return resultMapScriptable;
    }

    /**
     * The input map is only checked for null, never read. A non-null map yields the view under
     * "hot_post_fragment"; a null one yields an empty map.
     */
    public MapScriptable getForumHotPostFragment(MapScriptable mapScriptable) {
        AppLogger.debug("ForumComponent", "invoke getForumHotPostFragment method");
        MapScriptable resultMapScriptable = new MapScriptable();
        if (mapScriptable != null) {
            try {
                SubscribeView subscribeView = SubscribeView.newInstance(1);
                resultMapScriptable.put("hot_post_fragment", subscribeView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resultMapScriptable;
    }

    public MapScriptable getForumUnreadMessageNum(MapScriptable mapScriptable) {
        AppLogger.debug("ForumComponent", "invoke getForumUnreadMessageNum method");
        // Reads the unread info on the calling thread and stores it in MessageNumInfo before the
        // result is built, even when it is null.
        FourmUnreadInfo fourmUnreadInfo = MessageCenterService.INSTANCE.getUnreadInfo();
        MessageNumInfo.INSTANCE.setMessageCount(fourmUnreadInfo);
        MapScriptable resultMapScriptable = new MapScriptable();
        if (fourmUnreadInfo != null) {
            // Callers always get an "unread_info" entry: the total count, or 0 when the service
            // returned no info.
            resultMapScriptable.put("unread_info", fourmUnreadInfo.getAllCount());
        } else {
            resultMapScriptable.put("unread_info", 0);
        }
        return resultMapScriptable;
    }

    public MapScriptable refreshSameCityFragment(MapScriptable mapScriptable) {
        AppLogger.debug("ForumComponent", "invoke getForumUnreadMessageNum method");
        // The input map is returned as is. A null map returns null and no broadcast is sent.
        if (mapScriptable == null) {
            return mapScriptable;
        }
        Intent intent = new Intent("BROADCAST_REFRESH_SAME_CITY_POST_LIST");
        String currForumId = String.valueOf(mapScriptable.get("forum_id"));
        String currCityCode = String.valueOf(mapScriptable.get("city_code"));
        intent.putExtra("forum_id", currForumId);
        intent.putExtra("city_code", currCityCode);
        // A local broadcast reaches only receivers registered with LocalBroadcastManager in this
        // process for this action. The method returns without waiting for them.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        return mapScriptable;
    }

	/**
     * 	下拉刷新同城tab
     * */
    public MapScriptable pullDownRefreshSameCityFragment(MapScriptable mapScriptable) {
        // The three pull-down methods send the same action and differ only in the "list_type"
        // extra, which is 5, 1 or 6. The input map is not read and is returned unchanged, even if
        // null.
        AppLogger.debug("ForumComponent", "invoke pullDownRefreshSameCityFragment method");
        Intent intent = new Intent("BROADCAST_PULL_DOWN_TO_REFRESH_SUBSCRIBVIEW");
        intent.putExtra("list_type", 5);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        return mapScriptable;
    }

    /**
     * 	下拉刷新热门tab
     * */
    public MapScriptable pullDownRefreshHotPostFragment(MapScriptable mapScriptable) {
        // Same action as the other pull-down refreshes; only list_type differs.
        AppLogger.debug("ForumComponent", "invoke pullDownRefreshHotPostFragment method");
        Intent intent = new Intent("BROADCAST_PULL_DOWN_TO_REFRESH_SUBSCRIBVIEW");
        intent.putExtra("list_type", 1);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        return mapScriptable;
    }

    /**
     * 	下拉刷新帖子列表tab
     * */
    public MapScriptable pullDownRefreshAllFragment(MapScriptable mapScriptable) {
        // Same action again, with its own list_type value.
        AppLogger.debug("ForumComponent", "invoke pullDownRefreshAllFragment method");
        Intent intent = new Intent("BROADCAST_PULL_DOWN_TO_REFRESH_SUBSCRIBVIEW");
        intent.putExtra("list_type", 6);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        return mapScriptable;
    }

    /**
     * 获取帖子列表中首个帖子的pid
     * */
    public MapScriptable getMaxData(Context context, MapScriptable mapScriptable) {
        ForumPostBeanService forumPostBeanService = new ForumPostBeanService();
        // Reads the cached hot posts for the current user rather than calling the network, and
        // does so on the calling thread.
        PostInfoBeanList postInfoBeanList = forumPostBeanService.loadHotCachedPosts(SchoolLifeUtil.getCurrentUid());
        MapScriptable resultMapScriptable = new MapScriptable();
        // Stays "0" unless the first cached post has a main post. For example, a first main post
        // with pid 1024 gives "1024". Only the first entry is read; later posts are not compared.
        String maxData = "0";
        if (postInfoBeanList != null) {
            List<PostInfoBean> postInfoBeans = postInfoBeanList.getList();
            if (postInfoBeans != null && postInfoBeans.size() > 0 && postInfoBeans.get(0).getMainPost() != null) {
                maxData = postInfoBeans.get(0).getMainPost().getPid() + "";
            }
        }
        resultMapScriptable.put("max_data", maxData);
        return resultMapScriptable;
    }

    /**
     * 进入指定版块首页，参数原样传给版块首页
     * */
    public MapScriptable enterSpecialSectionHome(Context context, MapScriptable mapScriptable) {
        // A null map starts nothing and returns null.
        if (mapScriptable != null) {
            Intent intent = new Intent(context, CommunityHomeActivity.class);
            // Entries are copied into a HashMap so the whole map can go into the bundle as one
            // Serializable under GET_OR_CREATE_SECTION. When the intent is parceled, each value
            // must itself be serializable.
            HashMap hashMap = new HashMap<>();
            Set set = mapScriptable.entrySet();
            for (Object obj : set) {
                // Entries of any other type are skipped.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    hashMap.put(entry.getKey(), entry.getValue());
                }
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable(ForumComponent.GET_OR_CREATE_SECTION, hashMap);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }


        // The input map itself is returned, not the copy.
        return mapScriptable;
    }

    /**
     * Called by name through the "event_appsetting_get_cache_info" registration in afterInit. It
     * reports two cache entries as JSON under "cache_info", or returns an empty map if building
     * the JSON fails.
     */
    public MapScriptable getCacheInfo(Context context, MapScriptable mapScriptable) {
        MapScriptable resultMapScriptable = new MapScriptable();
        try {
            JSONArray cacheTypeArray = new JSONArray();
            File fileCacheDir = StorageUtils.getIndividualCacheDirectory(context, "schoollife");
            // A null or missing directory is reported as an empty path string, so the type 2 entry
            // is always present.
            cacheTypeArray.put(buildCacheJson(2, fileCacheDir != null && fileCacheDir.exists() ? fileCacheDir.getAbsolutePath() : ""));
            String cacheRootDirPath = CachePathUtils.getCacheDirPath(context);
            // The root cache path is passed through without an existence check.
            cacheTypeArray.put(buildCacheJson(3, cacheRootDirPath));
            resultMapScriptable.put("cache_info", cacheTypeArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultMapScriptable;
    }

    /**
     * Re-reads each component property after a language change. The null return means no data goes
     * back to the event sender.
     */
    public MapScriptable notifyLanguageChange(Context context, MapScriptable mapScriptable) {
        initConfigProperty();
        return null;
    }

    /**
     * Wraps varargs paths into JSON. For example, buildCacheJson(3, "/a", "/b") gives
     * {"type":3,"paths":["/a","/b"]}; with no paths the array is empty.
     */
    private JSONObject buildCacheJson(int cacheType, String... paths) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", cacheType);
        JSONArray pathArray = new JSONArray();
        if (paths != null && paths.length > 0) {
            for (String path : paths) {
                pathArray.put(path);
            }
        }
        jsonObject.put("paths", pathArray);
        return jsonObject;
    }

    /**
     * 跳转到用户主页
     */
    public static void goAvatarPage(Context context, long uid) {
        // Raises the "onClickAvatar" event, the value of PROPERTY_HOME_PAGE, app-wide with the
        // user id under "uid". Any failure is printed and swallowed, so callers get no signal.
        try {
            MapScriptable param = new MapScriptable();
            param.put("uid", uid);
            AppFactory.instance().triggerEvent(context, "onClickAvatar", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void loginInEvent(MapScriptable param) {
        super.loginInEvent(param);
        // The user load runs on the io scheduler, so the login callback returns without waiting.
        // Success emits true, and any exception goes to onError of the subscriber from PostUtils.
        Single.create(new Single.OnSubscribe<Boolean>() {

            private void loadUser(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    // The returned user is discarded; only whether this call throws decides
                    // success or error.
                    UserAdapterHelper.getUser(SchoolLifeUtil.getCurrentUid());
                    singleSubscriber.onSuccess(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    singleSubscriber.onError(e);
                }
            }

            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                loadUser(singleSubscriber);
            }
        }).subscribeOn(Schedulers.io()).subscribe(PostUtils.newBooleanSubscriber());

    }

    @Override
    public void logOutEvent(MapScriptable param) {
        super.logOutEvent(param);
        AppLogger.debug("ForumComponent", "logOutEvent");
        // After the base logout handling, this asks StackManager to close its activities.
        StackManager.closeActivities();
    }

    /**
     * 点赞触发事件
     */
    public static void triggerPraisePostEvent(String postId, long ownerId) {
        // Payload: "uid" is the current user, "id" is the post id as given, and "puid" is the post
        // owner's id. It is sent with the static app context, so callers need no context of their
        // own.
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("uid", SchoolLifeUtil.getCurrentUid());
        mapScriptable.put("id", postId);
        mapScriptable.put("puid", ownerId);

        // 分发事件到应用外
        AppFactory.instance().triggerEvent(SchoolLifeUtil.appContext, "forum_praise_post", mapScriptable);
    }

    /**
     * 取消点赞触发事件
     */
    public static void triggerCancelPraisePostEvent(String postId, long ownerId) {
        // Uses the same payload as the like event. Only the event name differs, so listeners tell
        // a like from an unlike by name.
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("uid", SchoolLifeUtil.getCurrentUid());
        mapScriptable.put("id", postId);
        mapScriptable.put("puid", ownerId);

        // 分发事件到应用外
        AppFactory.instance().triggerEvent(SchoolLifeUtil.appContext, "forum_cancelPraise_post", mapScriptable);

    }

}
