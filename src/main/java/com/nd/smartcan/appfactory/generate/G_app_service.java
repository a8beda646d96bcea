/*
 * Builds a fixed, nested configuration structure entirely from string literals, with no input and
 * no fields. createList makes the outer list and, for each component, pushes an empty two-slot map
 * that one private fill method then populates. Both levels use a java.util.Stack as a cursor: the
 * top item is the container that the next put or add writes into. Stack.push returns its argument,
 * so one expression can both attach a new child to its parent and make that child current. Each
 * fill method works on its own local stack, so the calls don't interact, and the only order that
 * matters is the order of the add calls, which fixes each entry's list position.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Builds the fixed component configuration as a list of 71 maps. Each map has exactly two keys,
 * "component" and "properties", in that order. "component" maps to {namespace, name}. "properties"
 * maps String keys to String literal values. Nothing is read from outside, and every call builds
 * fresh objects, so a caller may change the result without affecting later calls.
 */
public class G_app_service implements IJsonListCreator {
    /**
     * Returns a new list whose order is the order of the fill calls below. The uc_component entry
     * is at index 0 and netdisk at index 70. No two entries share a "name" value, so each
     * component appears once. Moving a block changes only its position in the list.
     */
    @Override
    public ArrayList<Object> createList() {
        // This stack holds at most two items: the result list at the bottom and, during one block,
        // the entry map above it. Raw types are used throughout, so every peek is cast to the type
        // the code knows it pushed at that depth; the casts hold only while every push is matched
        // by a pop.
        Stack stack = new Stack();
        // The capacity of 70 only sizes the backing array at the start. ArrayList grows when the
        // 71st entry is added at index 70, so the final size is 71 whatever this number is.
        stack.push(new ArrayList(70));

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        // Java evaluates the receiver before the argument, so peek() returns the list first. Then
        // push() puts the new map on top and returns that same map, which add() appends at index
        // 0. The map is still the top item when the fill method receives it. The fill method never
        // touches this stack, only its own local one.
        fillUcComponent(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        // Every block repeats the same push, fill, pop shape. If a pop were dropped, the next
        // peek() would return a LinkedHashMap and the ArrayList cast would throw
        // ClassCastException. main_component lands at index 1.
        fillMainComponent(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        // im lands at index 2. Most of its properties are repeated later by im-coresdk at index
        // 19, which is built as a separate map with its own copies.
        fillImComponent(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillAppSetting(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillQrCode(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        // slp-student is index 5. The related slp-student-exam block follows at index 31 and
        // slp-sdk at index 55. Moving any of them only changes its position, because no entry
        // refers to another by index.
        fillSlpStudent(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillCloudAlbum(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillForum(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillNdVote(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillJsSdk(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillCloudAtlas(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillH5Notice(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillAggregationSearch(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillCsCom(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillUserInfoView(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillUiEmotionPanel(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        // slp-res-center at index 16 is the first of three entries whose properties map stays
        // empty. The others are at indexes 45 and 46.
        fillSlpResCenter(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillGroupSharePlugin(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillMixGatewayBiz(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        // im-coresdk at index 19 repeats nine key/value pairs of im at index 2. The list keeps
        // both maps as independent objects, so an edit to one doesn't show in the other.
        fillImCoreSdk(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillCommentSocial(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillOrgs(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillRbacCmp(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillSensitiveWordFilter(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillSlpFavoritesBiz(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillMypageSdk(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillCmtIrtSdk(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillPblComponent(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillPblHomepage(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillSlpBizHealth(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillRemindComponent(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillSlpStudentExam(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillNdPush(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillOrgServerAdapter(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillSlpBizFaq(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        // elearning-configs, the largest entry with 68 properties, sits at index 35.
        // elearning-exam-player follows at index 37 and repeats several of its examplayer_ keys.
        fillElearningConfigs(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillCoursewareExerciseMaster(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillElearningExamPlayer(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillCoursewareExerciseWeaver(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillCollection(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillSocialShare(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        // The two backpack blocks are adjacent at indexes 41 and 42. They store the same pack URL
        // under different keys, and socialshop at index 59 stores it a third time.
        fillBackpackSdk(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillBackpack(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillLectureManagement2(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillReportSdk(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        // networkmonitorservercomponent at index 45 and js-build-tool at index 46 both produce an
        // entry whose properties map is empty.
        fillNetworkMonitorServer(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillJsBuildTool(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillElRouter(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillElRescard(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillImChatRoom(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillSlpDoubleTeacherBiz(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillElFullscreenVideo(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillTagSdk(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillGroupTask(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillFriend(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillSlpSdk(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillImRobot(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillVideo(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillGroupHistoryFiles(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillSocialShop(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        // pointpay at index 60 and applepay-component at index 61 both end with the same
        // wallet_cert and wallet_host pair.
        fillPointPay(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillApplePay(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillExtLightappHotUpdate(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillElSmartlink(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillConfigure(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillFlowControl(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillCectDocumentActive(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillCectVideoActive(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillElMediaplayerSdk(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        // payment-appstore at index 69 is the second-to-last entry. Its single property is copied
        // from pointpay at index 60.
        fillPaymentAppstore(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map

        ((ArrayList) stack.peek()).add(stack.push(new LinkedHashMap(2)));
        fillNetdisk(((Map<String, Object>) stack.peek()));
        stack.pop(); //remove the map


        // After the 71st pop only the list remains, so peek() returns it. The local stack is then
        // dropped, while the maps stay reachable through the list.
        return (ArrayList<Object>) stack.peek();
    }

    /**
     * Writes the uc_component entry under com.nd.sdp with 20 properties, which exactly matches the
     * LinkedHashMap(20) it creates. Several values recur elsewhere. ContentBaseUrl and
     * ContentDownBaseUrl equal the keys of the same names in cscom. UCNewVersionBaseUrl, minus its
     * trailing slash, equals org_host in orgs and uc_url in h5-notice. CSFileInstance equals
     * cs_service_name in orgs.
     */
    private void fillUcComponent(Map<String, Object> map) {

        // The argument is pushed onto a fresh local stack so the same peek-and-put idiom as
        // createList works one level deeper. Nothing outside this call sees this stack, and every
        // fill method below follows the same shape.
        Stack stack = new Stack();
        // map must not be null. Stack accepts a null push without complaint, but the first put on
        // the peeked value would throw NullPointerException. put replaces existing keys, so a map
        // that already held "component" would have it overwritten rather than duplicated.
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp");
        ((Map<String, Object>) stack.peek())
                .put("name", "uc_component");

        // Popping the component map makes the entry map the top item again. Without this pop,
        // "properties" would be nested inside the component map instead of sitting beside it.
        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(20)));

        ((Map<String, Object>) stack.peek())
                .put("UCConfigBaseUrl", "https://uc-config.example/v1.0/");
        ((Map<String, Object>) stack.peek())
                .put("UCAdminBaseUrl", "https://admin-gateway.example/v1.1");
        ((Map<String, Object>) stack.peek())
                .put("UCVORGBaseUrl", "https://ucvorg.example/v0.1/");
        ((Map<String, Object>) stack.peek())
                .put("ContentBaseUrl", "https://cs.example/v0.1/");
        ((Map<String, Object>) stack.peek())
                .put("UCH5BaseUrl", "https://uc-h5.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("CSAvatarInstance", "cscommon");
        ((Map<String, Object>) stack.peek())
                .put("CSSessionUrl", "https://cscommon.example/v0.1/");
        ((Map<String, Object>) stack.peek())
                .put("ContentDownBaseUrl", "https://cdncs.example/v0.1/");
        ((Map<String, Object>) stack.peek())
                .put("UCCloudConfigBaseUrl", "https://uc-configuration.svc.example/v1.1");
        ((Map<String, Object>) stack.peek())
                .put("UCThirdAuth", "https://auth-third.example/v0.93/");
        ((Map<String, Object>) stack.peek())
                .put("UCWechatTransfer", "https://auth-third.example/");
        ((Map<String, Object>) stack.peek())
                .put("UCSecurityBaseUrl", "https://uc-aq-product.k8s.example");
        ((Map<String, Object>) stack.peek())
                .put("CaptchaBaseUrl", "https://captcha.example/v0.1/");
        ((Map<String, Object>) stack.peek())
                .put("CSFileInstance", "prod_content_uc_gateway");
        ((Map<String, Object>) stack.peek())
                .put("UCNewVersionBaseUrl", "https://uc-gateway.example/v1.1/");
        ((Map<String, Object>) stack.peek())
                .put("ProtocolUpdateUrl", "https://uc-gateway.example");
        ((Map<String, Object>) stack.peek())
                .put("UCBaseUrl", "https://aqapi.example/v0.93/");
        ((Map<String, Object>) stack.peek())
                .put("UCSecurityDeviceUrl", "https://uc-security-login-h5-web.svc.example/?type=dev&_maf_menu_ids=none");
        ((Map<String, Object>) stack.peek())
                .put("UCOmsSearch", "https://oms-search.svc.example/v1.1");
        ((Map<String, Object>) stack.peek())
                .put("UCSecurityRecordUrl", "https://uc-security-login-h5-web.svc.example/?type=log&_maf_menu_ids=none");

        // After this pop only the entry map remains on the local stack, which is discarded on
        // return. Both inner maps stay reachable through the entry map's two keys.
        stack.pop();
    }

    /**
     * Writes main_component under com.nd.smartcan.appfactory with one property. The same host
     * literal appears as portal_app_server_host in ext-lightapp-hotupdate, so changing one leaves
     * the other as it was.
     */
    private void fillMainComponent(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.smartcan.appfactory");
        ((Map<String, Object>) stack.peek())
                .put("name", "main_component");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(1)));

        ((Map<String, Object>) stack.peek())
                .put("domain_maintenance_host", "https://portal-app-config.svc.example");

        stack.pop();
    }

    /**
     * Writes im under com.nd.social with 29 properties in a LinkedHashMap(29). They are iterated
     * in put order, which is not alphabetical. IM_KEEP_ALIVE_URL keeps {brand}, {type} and
     * {version} as literal text; nothing here fills them in. IM_LBS_HOST_PORT is the String "443",
     * not an int, like every value in this class. GROUP_AVATAR_SERVICE and IM_GROUP_FILE_SERVICE
     * hold the same literal.
     */
    private void fillImComponent(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.social");
        ((Map<String, Object>) stack.peek())
                .put("name", "im");

        // The top is now the entry map again, so the next put adds the entry's second and last
        // key. LinkedHashMap keeps "component" ahead of "properties".
        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(29)));

        ((Map<String, Object>) stack.peek())
                .put("GROUP_AVATAR_SERVICE", "im_group_file");
        ((Map<String, Object>) stack.peek())
                .put("HISTORY_MSG_URL", "https://im-message-search.svc.example/v2.0/");
        ((Map<String, Object>) stack.peek())
                .put("APP_MENU_URL", "https://im-tools.svc.example/v0.1");
        ((Map<String, Object>) stack.peek())
                .put("IM_KEEP_ALIVE_URL", "https://im-h5-pages.svc.example/phone/?brand={brand}&type={type}&version={version}");
        ((Map<String, Object>) stack.peek())
                .put("DEPARTMENT_GROUP_SERVICE", "orgnode_disk");
        ((Map<String, Object>) stack.peek())
                .put("IM_RECOMMEND_GROUP_URL", "https://auto-group.svc.example/v0.1/api");
        ((Map<String, Object>) stack.peek())
                .put("IM_GROUP_FILE_URL", "https://im-group-file.svc.example/v0.3");
        ((Map<String, Object>) stack.peek())
                .put("IM_OFFICIAL_SERVER_NAME", "psp");
        ((Map<String, Object>) stack.peek())
                .put("MEETING_URL", "https://im-conference.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("CHAT_BACKGROUND_SERVICE", "imconfig");
        ((Map<String, Object>) stack.peek())
                .put("PSP_URL", "https://imoa.example/v1.8");
        ((Map<String, Object>) stack.peek())
                .put("AGENT_AVATAR_SERVICE", "product_content_im_agent_avata");
        ((Map<String, Object>) stack.peek())
                .put("IM_GROUP_ROLE_SYSTEM_H5_URL", "https://im-h5-pages.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("QRCODE_LOGIN_URL", "https://qrcode.example/v2.0");
        ((Map<String, Object>) stack.peek())
                .put("IM_CHAT_SERVICE", "im_conversation_file");
        ((Map<String, Object>) stack.peek())
                .put("IM_LBS_HOST", "lbsim.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("ALARM_CONFIG_API_BASE_URL_API", "https://im-notify.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("FRIEND_URL", "https://im-friend.svc.example/v0.1");
        ((Map<String, Object>) stack.peek())
                .put("GROUP_URL", "https://im-group.svc.example/v0.2");
        ((Map<String, Object>) stack.peek())
                .put("IM_LBS_HOST_PORT", "443");
        ((Map<String, Object>) stack.peek())
                .put("ENTITY_GROUP_URL", "https://imcore.svc.example/v0.2/api");
        ((Map<String, Object>) stack.peek())
                .put("AGENT_URL", "https://im-agent.svc.example/v0.2/api");
        ((Map<String, Object>) stack.peek())
                .put("IM_GROUP_CONFIG_URL", "https://im-group-ext.svc.example/v0.1");
        ((Map<String, Object>) stack.peek())
                .put("IM_GROUP_FILE_SERVICE", "im_group_file");
        ((Map<String, Object>) stack.peek())
                .put("CS_SERVER_NAME", "chatroom");
        ((Map<String, Object>) stack.peek())
                .put("IM_CONFIG_URL", "https://im-config.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("CHAT_BACKGROUND_URL", "https://imconfig.svc.example/v1.0/api");
        ((Map<String, Object>) stack.peek())
                .put("IM_GROUP_LEVEL_H5_URL", "https://im-group-grade.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("IM_CONV_FILE_URL", "https://im-conv-file.svc.example/v0.2");

        // Several of these values are repeated in later entries. FRIEND_URL appears in friend, and
        // CS_SERVER_NAME appears as imchatroom's CHAT_ROOM_CS_SERVER_NAME. IM_GROUP_FILE_URL
        // appears in groupshareplug-in and grouphistoryfiles, and DEPARTMENT_GROUP_SERVICE in
        // groupshareplug-in. Each copy is written separately, so editing one leaves the others
        // unchanged.
        stack.pop();
    }

    /**
     * Writes appsetting with 5 properties. env is stored with an empty string, so the key is
     * present and containsKey reports it. host_url has the same value as mypagesdk's mypage_url,
     * orgserveradapter's mypage_url and socialshop's me_host_url, each with a trailing slash.
     */
    private void fillAppSetting(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.social");
        ((Map<String, Object>) stack.peek())
                .put("name", "appsetting");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(5)));

        ((Map<String, Object>) stack.peek())
                .put("host_url", "https://mypage.svc.example/v0.1/");
        ((Map<String, Object>) stack.peek())
                .put("cs_mypage_service_name", "mypage");
        ((Map<String, Object>) stack.peek())
                .put("cs_uploadlog_service_name", "maflogcollection");
        ((Map<String, Object>) stack.peek())
                .put("maflogcollection_url", "https://log-collector.svc.example/v0.1");
        ((Map<String, Object>) stack.peek())
                .put("env", "");

        stack.pop();
    }

    /**
     * Writes qr-code with two URLs. QRCODE_SCAN_BASE uses the same host as IM_KEEP_ALIVE_URL and
     * IM_GROUP_ROLE_SYSTEM_H5_URL in im, but adds a /qrcode/ path.
     */
    private void fillQrCode(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.social");
        ((Map<String, Object>) stack.peek())
                .put("name", "qr-code");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("QRCODE_BASE_URL", "https://im-qrcode-redirect.svc.example/v1.0");
        ((Map<String, Object>) stack.peek())
                .put("QRCODE_SCAN_BASE", "https://im-h5-pages.svc.example/qrcode/");

        stack.pop();
    }

    /**
     * slp-student has 3 properties. TelneVioServiceHost and BjWebHost hold the same literals as in
     * slp-student-exam, and SdpFriendServerHost matches slp-double-teacher-biz. slp-sdk's
     * sdp_friend_server_api names the same host but ends in "/".
     */
    private void fillSlpStudent(Map<String, Object> map) {

        // Only four entries use the com.nd.sdp.component.slp namespace: this one, slp-biz-health,
        // slp-student-exam and slp-biz-faq. The other slp- names sit under com.nd.sdp.component,
        // so the namespace alone does not group every slp- entry.
        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component.slp");
        ((Map<String, Object>) stack.peek())
                .put("name", "slp-student");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(3)));

        ((Map<String, Object>) stack.peek())
                .put("TelneVioServiceHost", "https://fepapi.svc.example/v1");
        ((Map<String, Object>) stack.peek())
                .put("BjWebHost", "https://fep-web.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("SdpFriendServerHost", "https://imfriend.example");

        stack.pop();
    }

    /**
     * Writes cloudalbum. KEY_CS_SERVER_NAME and KEY_SENSITIVE_SCOPE_CODE both hold im_album but
     * remain two separate keys. The key KEY_CS_SERVER_NAME also appears in ui-emotion-panel and
     * collection with different values. Keys only have to be unique within one properties map.
     */
    private void fillCloudAlbum(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.social");
        ((Map<String, Object>) stack.peek())
                .put("name", "cloudalbum");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(3)));

        ((Map<String, Object>) stack.peek())
                .put("KEY_CS_SERVER_NAME", "im_album");
        ((Map<String, Object>) stack.peek())
                .put("KEY_SENSITIVE_SCOPE_CODE", "im_album");
        ((Map<String, Object>) stack.peek())
                .put("CLOUDALBUM_ENVKEY", "https://im-album.svc.example/v0.1");

        stack.pop();
    }

    /**
     * Writes forum with 3 properties. interaction_url is the same URL that commentsocialcomponent
     * and cmtirt-sdk store under interaction_url and socialshop stores under cmtIrt_host_url, each
     * ending in a slash.
     */
    private void fillForum(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.social");
        ((Map<String, Object>) stack.peek())
                .put("name", "forum");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(3)));

        ((Map<String, Object>) stack.peek())
                .put("forum_url", "https://forum.svc.example/v0.2/");
        ((Map<String, Object>) stack.peek())
                .put("interaction_url", "https://interaction.svc.example/v0.1/");
        ((Map<String, Object>) stack.peek())
                .put("cs_forum_service_name", "forum");

        stack.pop();
    }

    /**
     * Writes ndvote, the only entry under com.nd.social.component. cs_service_name is put first,
     * so iteration yields it before ndvote_service_host.
     */
    private void fillNdVote(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.social.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "ndvote");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("cs_service_name", "vote");
        ((Map<String, Object>) stack.peek())
                .put("ndvote_service_host", "https://new-vote.svc.example/v0.1");

        stack.pop();
    }

    /**
     * Writes jssdk under com.nd.sdp.appfactory, a different namespace from the
     * com.nd.smartcan.appfactory used by main_component. Its single property is a host URL ending
     * in a slash.
     */
    private void fillJsSdk(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.appfactory");
        ((Map<String, Object>) stack.peek())
                .put("name", "jssdk");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(1)));

        ((Map<String, Object>) stack.peek())
                .put("js_interface_sample_host", "https://js-interface-sample.beta.example/");

        stack.pop();
    }

    /**
     * Writes the cloud-atlas entry with 5 properties. The component name is stored exactly as
     * spelled here, so a lookup has to use that spelling. cloud_atlas_config_host and
     * cloud_atlas_v_track_host hold the same URL. cloud_atlas_cs_host is the content host root,
     * without the /v0.1/ path that cscom uses.
     */
    private void fillCloudAtlas(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component.cloudatlas");
        ((Map<String, Object>) stack.peek())
                .put("name", "cloud-atlas-component-bussiness");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(5)));

        ((Map<String, Object>) stack.peek())
                .put("cloud_atlas_host", "https://cloud-atlas-collection.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("cloud_atlas_config_host", "https://bd-ca-atlas-server-pro.k8s.example/");
        ((Map<String, Object>) stack.peek())
                .put("cloud_atlas_upload_service_name", "pro_content_visual_tracking");
        ((Map<String, Object>) stack.peek())
                .put("cloud_atlas_v_track_host", "https://bd-ca-atlas-server-pro.k8s.example/");
        ((Map<String, Object>) stack.peek())
                .put("cloud_atlas_cs_host", "https://cs.example/");

        stack.pop();
    }

    /**
     * Writes h5-notice with 9 URLs. All except host lack a trailing slash: cs_url is cscom's
     * ContentBaseUrl without it, and vorg_url is uc_component's UCVORGBaseUrl without it. host
     * keeps a #!/ fragment as part of the literal.
     */
    private void fillH5Notice(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "h5-notice");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(9)));

        ((Map<String, Object>) stack.peek())
                .put("cs_url", "https://cs.example/v0.1");
        ((Map<String, Object>) stack.peek())
                .put("vorg_url", "https://ucvorg.example/v0.1");
        ((Map<String, Object>) stack.peek())
                .put("inst_url", "https://organization-proxy.svc.example/v0.3");
        ((Map<String, Object>) stack.peek())
                .put("notice_url", "https://notice.svc.example/v0.2");
        ((Map<String, Object>) stack.peek())
                .put("mypage_url", "https://mypage.svc.example/v0.1");
        ((Map<String, Object>) stack.peek())
                .put("share_url", "https://elearning-notice-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("host", "https://notice2.svc.example/#!/");
        ((Map<String, Object>) stack.peek())
                .put("uc_url", "https://uc-gateway.example/v1.1");
        ((Map<String, Object>) stack.peek())
                .put("cps_url", "https://cps.example/v0.1");

        stack.pop();
    }

    /**
     * Writes aggregationsearchcomponent. Its only property, PORTAL_URL, is a versioned URL with no
     * trailing slash.
     */
    private void fillAggregationSearch(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "aggregationsearchcomponent");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(1)));

        ((Map<String, Object>) stack.peek())
                .put("PORTAL_URL", "https://search-config.svc.example/v1.0");

        stack.pop();
    }

    /**
     * Writes cscom under com.nd.sdp.library, the only entry in that namespace. ContentImageHost is
     * a single string of four comma-separated host names with no scheme or spaces, unlike the full
     * URLs in the other three keys. ContentBaseUrl and ContentGlobalUrl hold the same URL.
     */
    private void fillCsCom(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.library");
        ((Map<String, Object>) stack.peek())
                .put("name", "cscom");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(4)));

        ((Map<String, Object>) stack.peek())
                .put("ContentBaseUrl", "https://cs.example/v0.1/");
        ((Map<String, Object>) stack.peek())
                .put("ContentImageHost", "cs.example,cl-cs.example,fz-cs.example,cdncs.example");
        ((Map<String, Object>) stack.peek())
                .put("ContentDownBaseUrl", "https://cdncs.example/v0.1/");
        ((Map<String, Object>) stack.peek())
                .put("ContentGlobalUrl", "https://cs.example/v0.1/");

        stack.pop();
    }

    /**
     * Writes userinfo-view-single-app with 4 properties. my_page_url points to a different host
     * from the mypage URLs used by appsetting, mypagesdk, orgserveradapter and socialshop, so it
     * is not a copy of those.
     */
    private void fillUserInfoView(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "userinfo-view-single-app");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(4)));

        ((Map<String, Object>) stack.peek())
                .put("host", "https://userinfo.svc.example/v0.1");
        ((Map<String, Object>) stack.peek())
                .put("my_page_url", "https://mypage.social.web.svc.example/v0.1");
        ((Map<String, Object>) stack.peek())
                .put("cs_service_name", "userinfo");
        ((Map<String, Object>) stack.peek())
                .put("model_host", "https://model.svc.example/v0.1");

        stack.pop();
    }

    /**
     * Writes ui-emotion-panel with two properties: an EMOTIONMALL_ENVKEY URL and
     * KEY_CS_SERVER_NAME set to im_emotion. This is the same key that cloudalbum and collection
     * use for their own values.
     */
    private void fillUiEmotionPanel(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "ui-emotion-panel");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("EMOTIONMALL_ENVKEY", "https://imemotion.example/v0.3");
        ((Map<String, Object>) stack.peek())
                .put("KEY_CS_SERVER_NAME", "im_emotion");

        stack.pop();
    }

    /**
     * Writes slp-res-center with an empty properties map. The map is still created and stored, so
     * every entry in the list maps "properties" to a map rather than leaving it absent or null.
     */
    private void fillSlpResCenter(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "slp-res-center");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(0)));


        // No puts come between the push and this pop, so the properties map stays empty.
        // LinkedHashMap(0) is a valid capacity and would grow if entries were ever added.
        stack.pop();
    }

    /**
     * Writes groupshareplug-in. Its two service names and its base URL repeat im's
     * IM_GROUP_FILE_SERVICE, DEPARTMENT_GROUP_SERVICE and IM_GROUP_FILE_URL under
     * PROPERTY_-prefixed keys.
     */
    private void fillGroupSharePlugin(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "groupshareplug-in");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(3)));

        ((Map<String, Object>) stack.peek())
                .put("PROPERTY_SERVICE_NAME_NORMAL_GROUP", "im_group_file");
        ((Map<String, Object>) stack.peek())
                .put("PROPERTY_BASE_URL", "https://im-group-file.svc.example/v0.3");
        ((Map<String, Object>) stack.peek())
                .put("PROPERTY_SERVICE_NAME_DEPT_GROUP", "orgnode_disk");

        stack.pop();
    }

    /**
     * Writes mix-gateway-biz. host is the origin of MIX_GATEWAY_SDK_URL, which adds /v1/agent to
     * it, but the two are stored as independent literals.
     */
    private void fillMixGatewayBiz(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "mix-gateway-biz");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("MIX_GATEWAY_SDK_URL", "https://combine-agent-api.svc.example/v1/agent");
        ((Map<String, Object>) stack.peek())
                .put("host", "https://combine-agent-api.svc.example");

        stack.pop();
    }

    /**
     * Writes im-coresdk under com.nd.sdp.component.im with 10 properties. Nine are exact copies of
     * the same keys and values in im; only IM_CORE_API is unique to this entry. A change to one of
     * the shared values in im does not carry over here.
     */
    private void fillImCoreSdk(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component.im");
        ((Map<String, Object>) stack.peek())
                .put("name", "im-coresdk");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(10)));

        ((Map<String, Object>) stack.peek())
                .put("ENTITY_GROUP_URL", "https://imcore.svc.example/v0.2/api");
        ((Map<String, Object>) stack.peek())
                .put("IM_CORE_API", "https://imcoreapis.example/v1.0/api");
        ((Map<String, Object>) stack.peek())
                .put("AGENT_URL", "https://im-agent.svc.example/v0.2/api");
        ((Map<String, Object>) stack.peek())
                .put("HISTORY_MSG_URL", "https://im-message-search.svc.example/v2.0/");
        ((Map<String, Object>) stack.peek())
                .put("IM_LBS_HOST", "lbsim.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("APP_MENU_URL", "https://im-tools.svc.example/v0.1");
        ((Map<String, Object>) stack.peek())
                .put("AGENT_AVATAR_SERVICE", "product_content_im_agent_avata");
        ((Map<String, Object>) stack.peek())
                .put("IM_CHAT_SERVICE", "im_conversation_file");
        ((Map<String, Object>) stack.peek())
                .put("IM_LBS_HOST_PORT", "443");
        ((Map<String, Object>) stack.peek())
                .put("IM_CONV_FILE_URL", "https://im-conv-file.svc.example/v0.2");

        stack.pop();
    }

    /**
     * Writes commentsocialcomponent with one property, identical in key and value to forum's
     * interaction_url.
     */
    private void fillCommentSocial(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.social");
        ((Map<String, Object>) stack.peek())
                .put("name", "commentsocialcomponent");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(1)));

        ((Map<String, Object>) stack.peek())
                .put("interaction_url", "https://interaction.svc.example/v0.1/");

        stack.pop();
    }

    /**
     * Writes orgs under com.nd.social3, a namespace no other entry uses. org_host and
     * cs_service_name repeat values from uc_component, the first without the trailing slash of
     * UCNewVersionBaseUrl.
     */
    private void fillOrgs(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.social3");
        ((Map<String, Object>) stack.peek())
                .put("name", "orgs");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("org_host", "https://uc-gateway.example/v1.1");
        ((Map<String, Object>) stack.peek())
                .put("cs_service_name", "prod_content_uc_gateway");

        stack.pop();
    }

    /**
     * Writes rbaccmp with 3 properties. RBAC_ENV is stored as an empty string and is kept as a
     * present key, the same way as appsetting's env.
     */
    private void fillRbacCmp(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "rbaccmp");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(3)));

        ((Map<String, Object>) stack.peek())
                .put("RBAC_URL", "https://rbac.svc.example/v0.1");
        ((Map<String, Object>) stack.peek())
                .put("RBAC_ENV", "");
        ((Map<String, Object>) stack.peek())
                .put("RBAC_CS_SERVICE_NAME", "rbac");

        stack.pop();
    }

    /**
     * Writes sensitivewordfilter, whose namespace ends with its own name. censor_url and
     * new_censor_url are two distinct hosts stored side by side, and censor_cs_server_name is put
     * first.
     */
    private void fillSensitiveWordFilter(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.sensitivewordfilter");
        ((Map<String, Object>) stack.peek())
                .put("name", "sensitivewordfilter");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(3)));

        ((Map<String, Object>) stack.peek())
                .put("censor_cs_server_name", "censor");
        ((Map<String, Object>) stack.peek())
                .put("censor_url", "https://censor.svc.example/v0.1");
        ((Map<String, Object>) stack.peek())
                .put("new_censor_url", "https://censor2.svc.example/v0.1");

        stack.pop();
    }

    /**
     * slp-favorites-biz has one property, the same literal as TelneVioServiceHost in slp-student.
     */
    private void fillSlpFavoritesBiz(Map<String, Object> map) {

        // The namespace here is com.nd.sdp.component, not the .slp suffix slp-student uses. The
        // shared URL sits under the key slp_favorites_host, so looking up by slp-student's key
        // name would not find it here.
        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "slp-favorites-biz");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(1)));

        ((Map<String, Object>) stack.peek())
                .put("slp_favorites_host", "https://fepapi.svc.example/v1");

        stack.pop();
    }

    /**
     * Writes mypagesdk. mypage_url keeps its trailing slash, matching appsetting's host_url, while
     * h5-notice's mypage_url for the same host has none.
     */
    private void fillMypageSdk(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.social");
        ((Map<String, Object>) stack.peek())
                .put("name", "mypagesdk");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(1)));

        ((Map<String, Object>) stack.peek())
                .put("mypage_url", "https://mypage.svc.example/v0.1/");

        stack.pop();
    }

    /**
     * Writes cmtirt-sdk under com.nd.social. Its properties map has the same single key and value
     * as commentsocialcomponent, which shares this namespace, so the two entries differ only in
     * the component name.
     */
    private void fillCmtIrtSdk(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.social");
        ((Map<String, Object>) stack.peek())
                .put("name", "cmtirt-sdk");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(1)));

        ((Map<String, Object>) stack.peek())
                .put("interaction_url", "https://interaction.svc.example/v0.1/");

        stack.pop();
    }

    /**
     * Writes pblcomponent under com.nd.pbl with 11 properties, mostly origins without trailing
     * slashes. envInt is the String "8", not a number. dailyPage extends dailyHost with a query
     * and a #/daily fragment kept as literal text. taskHost matches slp-sdk's pbl_reward_api apart
     * from the trailing slash, and h5Host matches pointpay's wallet_protocol_host in the same way.
     */
    private void fillPblComponent(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.pbl");
        ((Map<String, Object>) stack.peek())
                .put("name", "pblcomponent");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(11)));

        ((Map<String, Object>) stack.peek())
                .put("h5Host", "https://pbl-h5-page.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("dailyHost", "https://sign-daily-completion.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("signOutHost", "https://sign-out.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("taskHost", "https://pbl4task.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("guardHost", "https://pbl4guard.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("pblHost", "https://pbl4personal.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("userHost", "https://pbl4user.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("envInt", "8");
        ((Map<String, Object>) stack.peek())
                .put("signHost", "https://im-sign.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("dailyPage", "https://sign-daily-completion.svc.example/?_maf_menu_ids=none#/daily");
        ((Map<String, Object>) stack.peek())
                .put("levelHost", "https://level4culture.svc.example");

        stack.pop();
    }

    /**
     * Writes pbl-homepage under com.nd.pbl.component, separate from pblcomponent's com.nd.pbl
     * namespace. base_url is its only property.
     */
    private void fillPblHomepage(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.pbl.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "pbl-homepage");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(1)));

        ((Map<String, Object>) stack.peek())
                .put("base_url", "https://pbl4others.svc.example");

        stack.pop();
    }

    /**
     * Writes slp-biz-health with 5 URLs. base_api equals slp-sdk's base_api, and
     * slp_health_hand_web_host equals slp-sdk's base_web, both with a trailing slash.
     * slp-student's BjWebHost for that same web host has none.
     */
    private void fillSlpBizHealth(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component.slp");
        ((Map<String, Object>) stack.peek())
                .put("name", "slp-biz-health");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(5)));

        ((Map<String, Object>) stack.peek())
                .put("measure_plugin_gauge_host", "https://measure-plugin-gauge.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("base_api", "https://fepapi.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("slp_health_host", "https://physical-report-api.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("slp_health_web_host", "https://physical-report-web.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("slp_health_hand_web_host", "https://fep-web.svc.example/");

        stack.pop();
    }

    /**
     * Writes remindcomponent with 5 properties. REMIND_CONFIG_API_BASE_URL_API and
     * ALARM_CONFIG_API_BASE_URL_API hold one shared URL ending in /v1.0/api. im also has an
     * ALARM_CONFIG_API_BASE_URL_API key, but there the value stops at the host.
     */
    private void fillRemindComponent(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.social");
        ((Map<String, Object>) stack.peek())
                .put("name", "remindcomponent");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(5)));

        ((Map<String, Object>) stack.peek())
                .put("REMIND_CONFIG_API_BASE_URL_API", "https://im-notify.svc.example/v1.0/api");
        ((Map<String, Object>) stack.peek())
                .put("REMIND_SERVICE_NAME", "im_reminder");
        ((Map<String, Object>) stack.peek())
                .put("STRONG_REMIND_URLSTRONG_REMIND_URL", "https://im-task.svc.example/v1.0/api");
        ((Map<String, Object>) stack.peek())
                .put("ALARM_CONFIG_API_BASE_URL_API", "https://im-notify.svc.example/v1.0/api");
        ((Map<String, Object>) stack.peek())
                .put("STRONG_REMIND_URL", "https://im-task.svc.example/v1.0/api");

        stack.pop();
    }

    /**
     * Writes slp-student-exam. Its first two keys and values repeat slp-student's, and
     * wrong_question_api holds the same URL as elearning-configs' examplayer_wqApiHost.
     */
    private void fillSlpStudentExam(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component.slp");
        ((Map<String, Object>) stack.peek())
                .put("name", "slp-student-exam");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(3)));

        ((Map<String, Object>) stack.peek())
                .put("TelneVioServiceHost", "https://fepapi.svc.example/v1");
        ((Map<String, Object>) stack.peek())
                .put("BjWebHost", "https://fep-web.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("wrong_question_api", "https://wrong-question-api.svc.example");

        stack.pop();
    }

    /**
     * Writes ndpush under com.nd.sdp.component.im, the namespace it shares with im-coresdk.
     * PUSH_SERVER_URL is a bare host name with no scheme, and PUSH_SERVER_PORT keeps its digits as
     * the String "1730". KEY_PUSH_SERVICE_URL is the origin that PUSH_LBS_URL extends with a path.
     */
    private void fillNdPush(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component.im");
        ((Map<String, Object>) stack.peek())
                .put("name", "ndpush");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(4)));

        ((Map<String, Object>) stack.peek())
                .put("PUSH_LBS_URL", "https://push-admin.svc.example/v3/sdk/access");
        ((Map<String, Object>) stack.peek())
                .put("PUSH_SERVER_PORT", "1730");
        ((Map<String, Object>) stack.peek())
                .put("PUSH_SERVER_URL", "push-access.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("KEY_PUSH_SERVICE_URL", "https://push-admin.svc.example");

        stack.pop();
    }

    /**
     * Writes orgserveradapter under a namespace that no other entry uses. Its single mypage_url
     * repeats mypagesdk's property exactly, key and value.
     */
    private void fillOrgServerAdapter(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.android.org.server.adapter");
        ((Map<String, Object>) stack.peek())
                .put("name", "orgserveradapter");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(1)));

        ((Map<String, Object>) stack.peek())
                .put("mypage_url", "https://mypage.svc.example/v0.1/");

        stack.pop();
    }

    /**
     * Writes slp-biz-faq. faq_base_api has no trailing slash here, while slp-sdk stores the same
     * key with one.
     */
    private void fillSlpBizFaq(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component.slp");
        ((Map<String, Object>) stack.peek())
                .put("name", "slp-biz-faq");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(1)));

        ((Map<String, Object>) stack.peek())
                .put("faq_base_api", "https://fep-faq-service.svc.example");

        stack.pop();
    }

    /**
     * Writes elearning-configs, the biggest entry, with 68 properties in a LinkedHashMap(68),
     * iterated in put order. Many keys share a value. The assist-gw host is stored under eqa_host,
     * einteract_host, eqa_gateway_host, assist_host and eevaluation_host. The auxo gateway is
     * stored under evideo_host, ecourse_host and edocument_host. Editing one key leaves the others
     * unchanged.
     */
    private void fillElearningConfigs(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "elearning-configs");

        // Putting "properties" only after this pop keeps the key order component, properties in
        // every entry. Reversing the two blocks would still give two keys, but iteration would
        // yield them in the other order.
        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(68)));

        ((Map<String, Object>) stack.peek())
                .put("examplayer_abilityApiHost", "https://ability-exam-api.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("ecoupon_host", "https://coin-certificate-gateway.edu.web.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("business_course_exam_host", "https://auxo-exam-service.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("eappkey_host", "https://elearning-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("elearning2_log", "https://elearning-log.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_markApiHost", "https://elearning-mark-api.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_onlineExamHost", "https://elearning-onlineexam-api.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_answerApiHost", "https://elearning-answer-api.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("eqa_web_host", "https://assist.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_elearningGatewayHost", "https://elearning-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("eqa_host", "https://assist-gw.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("exercise_gateway_host", "https://elearning-course-exercise-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("business_course_attendence_gateway_host", "https://e-attendence-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("elearning_service_host", "https://elearning-service.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("erecommend_gateway_host", "https://auxo-recommend-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("WrongBookApiHost", "https://wrong-question-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("ecourse_ndvideo-key", "https://video-key.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("ecourse_note_host", "https://elearning-note-api.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("e_rn_tag_host", "https://auxo-tag.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("business_course_progress_host", "https://elearning-learning-progress-api.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("einteract_host", "https://assist-gw.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("eexam_host", "https://auxo-exam-service.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_wqGatewayHost", "https://wrong-question-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("business_course_exam_new_host", "https://elearning-exam-api.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("exercise_api_host", "https://elearning-course-exercise-api.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("emylearn_host", "https://auxo-my-study-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("assist_host", "https://assist-gw.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("eforcelearn_host", "https://auxo-forcestudy-gateway.edu.web.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("elearning2_base", "https://e-cloud.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_perodicExamApiHost", "https://elearning-periodicexam-api.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_abilityGatewayHost", "https://ability-exam-gateway.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("eassessment_host", "https://auxo-exam-center-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("userdata_host", "https://auxo-userdata-service.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("ecourse_play_error", "https://elearning-log.svc.example/v1/log/play/error");
        ((Map<String, Object>) stack.peek())
                .put("evideo_91open", "https://e-cloud.example");
        ((Map<String, Object>) stack.peek())
                .put("eqa_gateway_host", "https://assist-gw.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_exerciseCourseApiHost", "https://elearning-course-exercise-api.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("elearning_tenant_api", "https://elearning-tenant-api.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("eopencourses_2gateway_host", "https://opencourse2-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_pkApiHost", "https://elearning-pk-api.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("eqa_host_mystudy", "https://auxo-my-study-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("business_course_gateway_host", "https://business-course-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("eforcelearn2_host", "https://auxo-forcestudy2-gateway.edu.web.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_pkHost", "https://elearning-pk-gateway.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("evideo_host", "https://auxo-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("train2_host", "https://elearning-train-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("ecourse_host", "https://auxo-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("elearning2_gateway", "https://elearning-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("eenroll_voucher_h5_host", "https://elearning-enroll-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("eevaluation_host", "https://assist-gw.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("eqa_mystudy_host", "https://auxo-my-study-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("etag_host", "https://elearning-tag-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("business_course_service_host", "https://business-course-service.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("eopencourses_host", "https://auxo-open-course-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_wqApiHost", "https://wrong-question-api.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("admin_host", "https://admin-new.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_onlineExamGatewayHost", "https://elearning-onlineexam-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("eexam_host_log", "https://elearning-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_answerGatewayHost", "https://elearning-answer-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_resourceGatewayHost", "https://resource-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("erecommend_host", "https://auxo-recommand-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("eexam_host_resource", "https://resource-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("elearning2_net", "https://api.e.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_examHost", "https://elearning-exam-api.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("erec_course_host", "https://auxo-recommend.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_perodicExamGateawayHost", "https://elearning-periodicexam-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("train2_api_host", "https://elearning-train-api.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("edocument_host", "https://auxo-gateway.svc.example");

        // The elearning gateway URL is also stored under four keys: eappkey_host,
        // examplayer_elearningGatewayHost, elearning2_gateway and eexam_host_log. Keys mix naming
        // styles as written, for example WrongBookApiHost, ecourse_ndvideo-key and e_rn_tag_host.
        // Map lookups compare with String.equals and are case-sensitive, so callers must use these
        // exact spellings.
        stack.pop();
    }

    /**
     * Writes courseware-exercise-master with 9 properties. Versions are strings: EXERCISE_VERSION
     * and SESSION_VERSION keep a leading v, VERSION has none, and SCOPE is the String "1". VERSION
     * and HOST are the same pair that courseware-exercise-weaver stores. The last path segment of
     * HOST equals SERVICE_NAME.
     */
    private void fillCoursewareExerciseMaster(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.courseware");
        ((Map<String, Object>) stack.peek())
                .put("name", "courseware-exercise-master");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(9)));

        ((Map<String, Object>) stack.peek())
                .put("SERVICE_NAME", "esp_developer");
        ((Map<String, Object>) stack.peek())
                .put("EXERCISE_VERSION", "v2.0");
        ((Map<String, Object>) stack.peek())
                .put("EXERCISE_HOST", "https://esp-exercises-gateway.k8s.example");
        ((Map<String, Object>) stack.peek())
                .put("SESSION_HOST", "https://esp-developer-service.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("SCOPE", "1");
        ((Map<String, Object>) stack.peek())
                .put("REMOTE_PATH", "answer_attachments");
        ((Map<String, Object>) stack.peek())
                .put("SESSION_VERSION", "v0.1");
        ((Map<String, Object>) stack.peek())
                .put("VERSION", "1.9.2");
        ((Map<String, Object>) stack.peek())
                .put("HOST", "https://cdncs.example/v0.1/static/esp_developer");

        stack.pop();
    }

    /**
     * Writes elearning-exam-player with 17 examplayer_ keys. Eight of them have the same key and
     * value as in elearning-configs. examplayer_ExamApiHost holds the same URL as
     * elearning-configs' examplayer_examHost, but the key names differ, so a lookup by one name
     * won't find the other.
     */
    private void fillElearningExamPlayer(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "elearning-exam-player");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(17)));

        ((Map<String, Object>) stack.peek())
                .put("examplayer_channelApiHost", "https://auxo-channel-api.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_offlineExamGatewayHost", "https://elearning-offline-exam-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_ExamApiHost", "https://elearning-exam-api.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_pkApiHost", "https://elearning-pk-api.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_certificateApiHost", "https://auxo-certificate-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_resourceGatewayHost", "https://resource-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_markApiHost", "https://elearning-mark-api.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_questionnaireServiceHost", "https://questionnaire-service.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_answerApiHost", "https://elearning-answer-api.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_businesscourseGatewayHost", "https://business-course-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_pkHost", "https://elearning-pk-gateway.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_perodicExamApiHost", "https://elearning-periodicexam-api.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_perodicExamGateawayHost", "https://elearning-periodicexam-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_offlineExamApiHost", "https://elearning-offline-exam-api.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_questionnaireGatewayHost", "https://questionnaire-gateway.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_attendenceGatewayHost", "https://e-attendence-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("examplayer_onlineExamGatewayHost", "https://elearning-onlineexam-gateway.svc.example");

        stack.pop();
    }

    /**
     * Writes courseware-exercise-weaver with only VERSION and HOST, both equal to
     * courseware-exercise-master's. The two share the com.nd.sdp.courseware namespace, so only the
     * name tells these entries apart.
     */
    private void fillCoursewareExerciseWeaver(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.courseware");
        ((Map<String, Object>) stack.peek())
                .put("name", "courseware-exercise-weaver");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("VERSION", "1.9.2");
        ((Map<String, Object>) stack.peek())
                .put("HOST", "https://cdncs.example/v0.1/static/esp_developer");

        stack.pop();
    }

    /**
     * Writes collection with 3 properties. h5_host is a jetspeed portal path on the same host that
     * slp-sdk's task_page and award_page use.
     */
    private void fillCollection(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.social");
        ((Map<String, Object>) stack.peek())
                .put("name", "collection");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(3)));

        ((Map<String, Object>) stack.peek())
                .put("KEY_CS_SERVER_NAME", "im_favorite");
        ((Map<String, Object>) stack.peek())
                .put("COLLECTIONS_ENVKEY", "https://im-favorite.svc.example/v0.1");
        ((Map<String, Object>) stack.peek())
                .put("h5_host", "https://jetspeed.svc.example/portal/m/favorite");

        stack.pop();
    }

    /**
     * Writes socialShare, the only component name here containing an uppercase letter. String
     * comparison is case-sensitive, so socialshare would not match it.
     */
    private void fillSocialShare(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.social");
        ((Map<String, Object>) stack.peek())
                .put("name", "socialShare");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("shorturl_url", "https://shorturl.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("cs_download_service_name", "fake_share");

        stack.pop();
    }

    /**
     * Writes backpack-sdk. pack_url equals backpack's backpack_url and socialshop's backpack_url.
     */
    private void fillBackpackSdk(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.social");
        ((Map<String, Object>) stack.peek())
                .put("name", "backpack-sdk");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(1)));

        ((Map<String, Object>) stack.peek())
                .put("pack_url", "https://pack2.svc.example/v0.3");

        stack.pop();
    }

    /**
     * Writes backpack with a service name and the same URL that backpack-sdk stores under
     * pack_url. The service name is put first.
     */
    private void fillBackpack(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.social");
        ((Map<String, Object>) stack.peek())
                .put("name", "backpack");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("cs_backpack_service_name", "pack");
        ((Map<String, Object>) stack.peek())
                .put("backpack_url", "https://pack2.svc.example/v0.3");

        stack.pop();
    }

    /**
     * Writes lecture-management2 with 3 URLs. sonarV2_url and lectureV2_url end in /v2/ with a
     * slash, while lectureH5_url is a bare origin.
     */
    private void fillLectureManagement2(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "lecture-management2");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(3)));

        ((Map<String, Object>) stack.peek())
                .put("lectureH5_url", "https://lecturer-webapp.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("sonarV2_url", "https://lecturer2-gateway.svc.example/v2/");
        ((Map<String, Object>) stack.peek())
                .put("lectureV2_url", "https://lecturer2-api.svc.example/v2/");

        stack.pop();
    }

    /**
     * Writes reportsdk with 3 URLs. QUALITY_REPORT_SERVICE_URL is a full endpoint path ending in
     * /collect, while qc_maf_server stops at /v1.
     */
    private void fillReportSdk(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "reportsdk");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(3)));

        ((Map<String, Object>) stack.peek())
                .put("qc_maf_server", "https://qc-report-collection.svc.example/v1");
        ((Map<String, Object>) stack.peek())
                .put("QUALITY_REPORT_SERVICE_URL", "https://qc-report-api.svc.example/v1/api/collect");
        ((Map<String, Object>) stack.peek())
                .put("exception_collection_host", "http://rlogger.oth.web.svc.example");

        stack.pop();
    }

    /**
     * Writes networkmonitorservercomponent with an empty properties map. It has the same shape as
     * slp-res-center: both keys are present and the inner map is empty.
     */
    private void fillNetworkMonitorServer(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "networkmonitorservercomponent");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(0)));


        stack.pop();
    }

    /**
     * Writes js-build-tool under com.nd.sdp.app.factory.build, again with an empty properties map.
     * Its namespace is unique in the list.
     */
    private void fillJsBuildTool(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.app.factory.build");
        ((Map<String, Object>) stack.peek())
                .put("name", "js-build-tool");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(0)));


        stack.pop();
    }

    /**
     * Writes el-router under com.nd.edu.component, the only entry in that namespace. flow-control
     * repeats its limit_host key and value exactly.
     */
    private void fillElRouter(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.edu.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "el-router");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(1)));

        ((Map<String, Object>) stack.peek())
                .put("limit_host", "https://sg-service-access-limit.svc.example");

        stack.pop();
    }

    /**
     * Writes el-rescard with one property, resource_config_host, a bare origin without a trailing
     * slash.
     */
    private void fillElRescard(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "el-rescard");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(1)));

        ((Map<String, Object>) stack.peek())
                .put("resource_config_host", "https://resource-config-service.svc.example");

        stack.pop();
    }

    /**
     * Writes imchatroom with 2 properties. CHAT_ROOM_CS_SERVER_NAME holds the same value as im's
     * CS_SERVER_NAME.
     */
    private void fillImChatRoom(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "imchatroom");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("CHAT_ROOM_URL", "https://im-chatroom.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("CHAT_ROOM_CS_SERVER_NAME", "chatroom");

        stack.pop();
    }

    /**
     * Writes slp-double-teacher-biz with one property, SdpFriendServerHost, the same key and value
     * that slp-student stores.
     */
    private void fillSlpDoubleTeacherBiz(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "slp-double-teacher-biz");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(1)));

        ((Map<String, Object>) stack.peek())
                .put("SdpFriendServerHost", "https://imfriend.example");

        stack.pop();
    }

    /**
     * The stored name is ele-fullscreen-video, with ele rather than el.
     * elFullscreenVideo_resourceGateway equals examplayer_resourceGatewayHost in both elearning
     * entries. activityFrameWeb_host equals the activity-frame-web_host of the two cect entries.
     */
    private void fillElFullscreenVideo(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "ele-fullscreen-video");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(4)));

        ((Map<String, Object>) stack.peek())
                .put("bizCourseApi_host", "https://biz-course-api.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("elFullscreenVideo_resourceGateway", "https://resource-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("activityFrameWeb_host", "https://ele-activity-frame-web.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("bizCourseGateway_host", "https://biz-course-gateway.svc.example");

        stack.pop();
    }

    /**
     * Writes tag-sdk with 5 properties. The three dimension IDs are digit strings rather than
     * numbers, and TAG_TENANT_ID is plain text, so every value stays a String like the rest of the
     * class.
     */
    private void fillTagSdk(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "tag-sdk");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(5)));

        ((Map<String, Object>) stack.peek())
                .put("TAG_DIMENSION_GROUP_ID", "293258");
        ((Map<String, Object>) stack.peek())
                .put("TAG_NODE_DIMENSION_ID", "293259");
        ((Map<String, Object>) stack.peek())
                .put("TAG_SERVER_URL", "https://esp-tag.svc.example/v1.0");
        ((Map<String, Object>) stack.peek())
                .put("TAG_TENANT_ID", "oms");
        ((Map<String, Object>) stack.peek())
                .put("TAG_USER_DIMENSION_ID", "293260");

        stack.pop();
    }

    /**
     * Writes grouptask with a service name, imtodo, and a URL that ends in a slash.
     */
    private void fillGroupTask(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "grouptask");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("GROUPTASK_CS_SERVICE_NAME", "imtodo");
        ((Map<String, Object>) stack.peek())
                .put("GROUPTASK_URL", "https://imtodo.example/");

        stack.pop();
    }

    /**
     * Writes friend under com.nd.sdp with FRIEND_URL, the same key and value as in im.
     */
    private void fillFriend(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp");
        ((Map<String, Object>) stack.peek())
                .put("name", "friend");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(1)));

        ((Map<String, Object>) stack.peek())
                .put("FRIEND_URL", "https://im-friend.svc.example/v0.1");

        stack.pop();
    }

    /**
     * slp-sdk has 18 properties. task_page and award_page contain the literal "{appid}", which
     * nothing here replaces. base_api, base_web and faq_base_api end in "/", unlike the same hosts
     * in slp-student and slp-biz-faq. The key "data-statistics-api" is stored with hyphens. The
     * four qn_* name the questionnaire service (its sign-in, API and survey page, and its client
     * secret, empty here).
     */
    private void fillSlpSdk(Map<String, Object> map) {

        // The properties map is created with capacity 14 but receives 18 puts. The number only
        // sizes the initial table, so LinkedHashMap resizes and keeps all 18 in put order.
        // cs_static_api shares its host with configure's configuration_center_cs_host.
        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "slp-sdk");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(14)));

        ((Map<String, Object>) stack.peek())
                .put("sdp_friend_server_api", "https://imfriend.example/");
        ((Map<String, Object>) stack.peek())
                .put("base_api", "https://fepapi.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("db_tea_api", "https://fep-master-service.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("cs_service_name", "fep");
        ((Map<String, Object>) stack.peek())
                .put("base_web", "https://fep-web.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("task_page", "https://jetspeed.svc.example/portal/m/task/my_task?_ctx_appid={appid}&_maf_menu_ids=none");
        ((Map<String, Object>) stack.peek())
                .put("data-statistics-api", "https://fep-data-statistics-api.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("cs_static_api", "https://gcdncs.example/v0.1/static");
        ((Map<String, Object>) stack.peek())
                .put("edu_service_api", "https://fepapi.svc.example/v1/");
        ((Map<String, Object>) stack.peek())
                .put("short_api", "https://w.example/");
        ((Map<String, Object>) stack.peek())
                .put("pbl_reward_api", "https://pbl4task.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("faq_base_api", "https://fep-faq-service.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("ndr_gateway_api", "https://repo-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("award_page", "https://jetspeed.svc.example/portal/m/task/task_award?_ctx_appid={appid}&_maf_menu_ids=none");
        ((Map<String, Object>) stack.peek())
                .put("qn_auth", "https://qn-auth.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("qn_api", "https://qn-api.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("qn_survey", "https://qn-web.svc.example/survey");
        ((Map<String, Object>) stack.peek())
                .put("qn_client_secret", "");

        stack.pop();
    }

    /**
     * Writes im-robot with one property, ROBOT_SERVICE, a bare origin.
     */
    private void fillImRobot(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "im-robot");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(1)));

        ((Map<String, Object>) stack.peek())
                .put("ROBOT_SERVICE", "https://ai-robot.svc.example");

        stack.pop();
    }

    /**
     * Writes video under com.nd.hy.android.video. Its keys resouceKey and resouceKey_host, spelled
     * as written, both hold the video-key URL that elearning-configs stores as
     * ecourse_ndvideo-key. evideo_91open and evideo_host repeat the elearning-configs keys of the
     * same names, and evideo_log equals elearning2_log.
     */
    private void fillVideo(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.hy.android.video");
        ((Map<String, Object>) stack.peek())
                .put("name", "video");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(5)));

        ((Map<String, Object>) stack.peek())
                .put("evideo_91open", "https://e-cloud.example");
        ((Map<String, Object>) stack.peek())
                .put("evideo_host", "https://auxo-gateway.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("resouceKey_host", "https://video-key.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("evideo_log", "https://elearning-log.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("resouceKey", "https://video-key.svc.example");

        stack.pop();
    }

    /**
     * Writes grouphistoryfiles under com.nd.sdp. Its host and service name repeat im's
     * IM_GROUP_FILE_URL and IM_GROUP_FILE_SERVICE under different keys.
     */
    private void fillGroupHistoryFiles(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp");
        ((Map<String, Object>) stack.peek())
                .put("name", "grouphistoryfiles");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("History_Group_File_Host", "https://im-group-file.svc.example/v0.3");
        ((Map<String, Object>) stack.peek())
                .put("GROUP_HIST_FILE_KEY_CS_SERVER_NAME", "im_group_file");

        stack.pop();
    }

    /**
     * Writes socialshop with 8 properties, several copied from other entries: backpack_url from
     * backpack, cmtIrt_host_url from the interaction URL, and me_host_url from the mypage URL. The
     * hosts of socialshop_host_url and trade_url appear nowhere else in the list.
     */
    private void fillSocialShop(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.social");
        ((Map<String, Object>) stack.peek())
                .put("name", "socialshop");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(8)));

        ((Map<String, Object>) stack.peek())
                .put("after_sale_host_url", "https://aftersale.svc.example/v0.1");
        ((Map<String, Object>) stack.peek())
                .put("backpack_url", "https://pack2.svc.example/v0.3");
        ((Map<String, Object>) stack.peek())
                .put("cmtIrt_host_url", "https://interaction.svc.example/v0.1/");
        ((Map<String, Object>) stack.peek())
                .put("logistics_url", "https://logistics.svc.example/v0.1");
        ((Map<String, Object>) stack.peek())
                .put("me_host_url", "https://mypage.svc.example/v0.1/");
        ((Map<String, Object>) stack.peek())
                .put("seckill_host_url", "https://seckill.svc.example/v0.1/");
        ((Map<String, Object>) stack.peek())
                .put("socialshop_host_url", "https://shop2.example/v0.3");
        ((Map<String, Object>) stack.peek())
                .put("trade_url", "https://trading.example");

        stack.pop();
    }

    /**
     * Writes pointpay with 5 properties. payment_env is the String "8", the same literal as
     * pblcomponent's envInt. wallet_h5_channel_url carries ${...} placeholders and a #/ fragment
     * as literal text; no substitution happens here, and payment-appstore stores the identical
     * string.
     */
    private void fillPointPay(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "pointpay");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(5)));

        ((Map<String, Object>) stack.peek())
                .put("payment_env", "8");
        ((Map<String, Object>) stack.peek())
                .put("wallet_h5_channel_url", "https://wallet-h5.svc.example/?_maf_menu_ids=none&_maf_left_button=back&lang=${language}&source=${source}&orderId=${order_id}&mode=self&uckey=${uckey}&sdp-app-id=${sdp-app-id}&payment_channel=${channel}&theme=${theme}#/");
        ((Map<String, Object>) stack.peek())
                .put("wallet_protocol_host", "https://pbl-h5-page.svc.example/");
        ((Map<String, Object>) stack.peek())
                .put("wallet_cert", "https://zhifu-res.example");
        ((Map<String, Object>) stack.peek())
                .put("wallet_host", "https://zhifu.example");

        stack.pop();
    }

    /**
     * Writes applepay-component with wallet_cert and wallet_host, the same two keys and values
     * that pointpay ends with, in the same order.
     */
    private void fillApplePay(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "applepay-component");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("wallet_cert", "https://zhifu-res.example");
        ((Map<String, Object>) stack.peek())
                .put("wallet_host", "https://zhifu.example");

        stack.pop();
    }

    /**
     * Writes ext-lightapp-hotupdate under com.nd.smartcan.appfactory.maincomponent.
     * portal_app_server_host equals main_component's domain_maintenance_host. JsBridgeAllowedList
     * holds a single URL string.
     */
    private void fillExtLightappHotUpdate(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.smartcan.appfactory.maincomponent");
        ((Map<String, Object>) stack.peek())
                .put("name", "ext-lightapp-hotupdate");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("portal_app_server_host", "https://portal-app-config.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("JsBridgeAllowedList", "https://portal-web-domain-manage.svc.example");

        stack.pop();
    }

    /**
     * Writes el-smartlink with a single host URL ending in a slash.
     */
    private void fillElSmartlink(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "el-smartlink");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(1)));

        ((Map<String, Object>) stack.peek())
                .put("smart_link_host", "https://elearning-smart-link.svc.example/");

        stack.pop();
    }

    /**
     * Writes configure with 5 configuration_center_ properties: two URLs and three plain tokens,
     * high_avl, product and config_cfgcenter.
     */
    private void fillConfigure(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "configure");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(5)));

        ((Map<String, Object>) stack.peek())
                .put("configuration_center_host", "https://config-cfgcenter.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("configuration_center_cs_host", "https://gcdncs.example");
        ((Map<String, Object>) stack.peek())
                .put("configuration_center_dir", "high_avl");
        ((Map<String, Object>) stack.peek())
                .put("configuration_center_env", "product");
        ((Map<String, Object>) stack.peek())
                .put("configuration_center_service_name", "config_cfgcenter");

        stack.pop();
    }

    /**
     * Writes flow-control under com.nd.sdp.common. Its limit_host matches el-router's key for key
     * and value for value.
     */
    private void fillFlowControl(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.common");
        ((Map<String, Object>) stack.peek())
                .put("name", "flow-control");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(1)));

        ((Map<String, Object>) stack.peek())
                .put("limit_host", "https://sg-service-access-limit.svc.example");

        stack.pop();
    }

    /**
     * Writes cect-document-active with 4 properties. Keys mix hyphens and underscores, as in
     * userdata-service_host. cdn_host is a full static path on the gcdncs host, and
     * userdata-service_host equals elearning-configs' userdata_host.
     */
    private void fillCectDocumentActive(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "cect-document-active");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(4)));

        ((Map<String, Object>) stack.peek())
                .put("activity_host", "https://ele-activity-frame-api.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("userdata-service_host", "https://auxo-userdata-service.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("activity-frame-web_host", "https://ele-activity-frame-web.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("cdn_host", "https://gcdncs.example/v0.1/static/prod_content_course5_s_g/s_course");

        stack.pop();
    }

    /**
     * Writes cect-video-active with the same four keys and values as cect-document-active, plus
     * ndvideo-key_host inserted third. Because of that insertion, iteration order differs from the
     * document entry after the second key.
     */
    private void fillCectVideoActive(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "cect-video-active");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(5)));

        ((Map<String, Object>) stack.peek())
                .put("activity_host", "https://ele-activity-frame-api.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("userdata-service_host", "https://auxo-userdata-service.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("ndvideo-key_host", "https://video-key.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("activity-frame-web_host", "https://ele-activity-frame-web.svc.example");
        ((Map<String, Object>) stack.peek())
                .put("cdn_host", "https://gcdncs.example/v0.1/static/prod_content_course5_s_g/s_course");

        stack.pop();
    }

    /**
     * Writes el-mediaplayer-sdk. Its one property is the same ndvideo-key_host key and value that
     * cect-video-active stores.
     */
    private void fillElMediaplayerSdk(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "el-mediaplayer-sdk");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(1)));

        ((Map<String, Object>) stack.peek())
                .put("ndvideo-key_host", "https://video-key.svc.example");

        stack.pop();
    }

    /**
     * Writes payment-appstore. Its only property is pointpay's wallet_h5_channel_url, placeholders
     * included, stored again as its own literal.
     */
    private void fillPaymentAppstore(Map<String, Object> map) {

        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>) stack.peek())
                .put("name", "payment-appstore");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(1)));

        ((Map<String, Object>) stack.peek())
                .put("wallet_h5_channel_url", "https://wallet-h5.svc.example/?_maf_menu_ids=none&_maf_left_button=back&lang=${language}&source=${source}&orderId=${order_id}&mode=self&uckey=${uckey}&sdp-app-id=${sdp-app-id}&payment_channel=${channel}&theme=${theme}#/");

        stack.pop();
    }

    /**
     * netdisk (the user's own netdisk) has 2 properties: its service's base URL and the name of its
     * space on the content service.
     */
    private void fillNetdisk(Map<String, Object> map) {

        // The value of NETDISK_KEY_CS_SERVER_NAME equals the component name, netdisk.
        // NETDISK_ENVKEY is a versioned URL with no trailing slash.
        Stack stack = new Stack();
        stack.push(map);
        ((Map<String, Object>) stack.peek())
                .put("component", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("namespace", "com.nd.social");
        ((Map<String, Object>) stack.peek())
                .put("name", "netdisk");

        stack.pop();

        ((Map<String, Object>) stack.peek())
                .put("properties", stack.push(new LinkedHashMap(2)));

        ((Map<String, Object>) stack.peek())
                .put("NETDISK_ENVKEY", "https://netdisk.svc.example/v0.1");
        ((Map<String, Object>) stack.peek())
                .put("NETDISK_KEY_CS_SERVER_NAME", "netdisk");

        // As in every fill method, two pushes after the argument are matched by two pops, so the
        // local stack ends holding only the argument map.
        stack.pop();
    }

}
