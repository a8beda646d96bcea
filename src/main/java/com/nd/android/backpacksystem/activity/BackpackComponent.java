/*
 * Routes the backpack component's page requests to screens, fragments and actions, and answers
 * app-wide events for cache info, language changes, login, logout and electronic-ticket pushes.
 * Page names from a PageUri pick the path: the gift-giving page starts MybagActivity in present
 * mode, the main page starts BackpackActivity or returns BackpackFragment, the gift-bag page runs
 * OpenGiftBagTask or OpenGiftbagActivity, and the coupon page copies a code to the clipboard.
 * Three events are registered after async init, and lazily delivered events arrive under one
 * handler name and are dispatched by the real event name. The gift item type cache is cleared on
 * language change, logout and destroy, and after login only when the organization id differs from
 * the one last saved in SharedPreferences.
 */
package com.nd.android.backpacksystem.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.nd.android.backpacksystem.R;
import com.nd.android.backpacksystem.helper.CommUtil;
import com.nd.android.backpacksystem.helper.OpenGiftBagTask;
import com.nd.android.backpacksystem.helper.SdCardUtils;
import com.nd.android.backpacksystem.helper.ToastUtils;
import com.nd.android.backpacksystem.helper.Utils;
import com.nd.android.backpacksystem.manager.ElectronicTicketManager;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.cq.commonres.org.OrgHelper;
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
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.rbac.aspect.annotation.RbacCheckAsyn;
import com.nostra13.universalimageloader.utils.StorageUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.CommonSdCardUtils;
import utils.StackManager;

public class BackpackComponent extends ComponentBase {
    public static final String COMPONENT_NAME = "背包";
    public static final String PAGE_PRESENT_GIFT = "myPack";
    public static final String PAGE_OPEN_GIFT_BAG = "openGiftBag";
    public static final String PAGE_BACKPACK_MAIN = "backpackMain";
    public static final String PAGE_COPY_GIFT_VOUCHER = "copyGiftCouponCode";

    /**
     * Filled in by onInit from the component config key "cs_backpack_service_name", with one
     * trailing slash removed; stays null before onInit runs or when the key is not configured.
     */
    public static String CS_BACKPACK_SERVICE_NAME;

    /**
     * SharedPreferences文件名
     */
    private final static String SHARED_PREFERENCES_NAME = "im_backpack_system_sp";

    /**
     * Event name used for lazily delivered events; the SmcContext overload of receiveEvent then
     * reads the real event name from the SmcContext and switches on it.
     */
    private static final String LAZY_HANDLE_METHOD_NAME = "backPackHandler";
    private static final String EVENT_ELECTRONIC_TICKET = "event_backpack_itemVerifySuccess";
    private static final String EVENT_BACKPACK_REFRESH = "event_backpack_my_itemlist_refresh";
    private static final String EVENT_APP_LANGUAGE_CHANGED = "event_app_language_changed";
    private static final String EVENT_GET_CACHE_INFO = "event_appsetting_get_cache_info";

    @RbacCheckAsyn(componentId = "com.nd.social.backpack", code = "com.nd.social.backpack.send_item")
    private void myPack(Context context, PageUri pageUri) {
        if (pageUri.getParam() == null) {
            return;
        }

        String uid = pageUri.getParam().get("uid");
        // A null, blank or non-numeric uid returns silently without starting anything; for "123",
        // parseStringToLong yields 123L as the "uid" extra.
        if ((uid == null) || "".equals(uid.trim()) || !CommUtil.isNumeric(uid)) {
            return;
        }

        Intent starter = new Intent(context, MybagActivity.class);
        starter.putExtra("isPresentMode", true);
        starter.putExtra("uid", StringUtils.parseStringToLong(uid, 0L));
        // extend is URL-decoded before it is passed on, while showSuccessTip is passed as the raw
        // string from the URI.
        starter.putExtra("extend", Uri.decode(pageUri.getParam().get("extend")));
        starter.putExtra("showSuccessTip", pageUri.getParam().get("showSuccessTip"));
        context.startActivity(starter);
    }

    @RbacCheckAsyn(componentId = "com.nd.social.backpack", code = "com.nd.social.backpack.open_gift_bag")
    private void openGiftBag(Context context, PageUri pageUri) {
       // Delegates to the static version so code without a component instance can run the same
       // gift-bag flow.
       openGiftBagStatic(context, pageUri);
    }
    public static void openGiftBagStatic(Context context, PageUri pageUri) {
        if (pageUri.getParam() == null) {
            Logger.w("BackpackComponent", "error! cmp url params can not be null!");
            return;
        }

        String itemid = pageUri.getParam().get("itemid");
        // The same null, blank and numeric checks as for uid; an item id that fails any of them
        // ends the call before the analytics event is sent.
        if ((itemid == null) || "".equals(itemid.trim()) || !CommUtil.isNumeric(itemid)) {
            return;
        }

        // A null result means the context could not be unwrapped to an Activity, which selects the
        // fallback branch that starts OpenGiftbagActivity instead of running the task in place.
        Activity act = StyleUtils.contextWrapperToActivity(context);
        int itemId = StringUtils.parseStringToInt(itemid, -1);

        //统计打开礼包事件
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("itemId", itemId);
        // Sent before the branch, so the open event is recorded on both the in-place task path and
        // the activity path.
        CommUtil.sendCustomEvent(context, "social_backpack_item_list_open_gift_bag", eventMap);

        if (act != null) {
            // The task gets both the caller's Activity and the context of the registered
            // "com.nd.social.backpack" component fetched from AppFactory.
            ComponentBase componentBase = AppFactory.instance().getComponent("com.nd.social.backpack");
            new OpenGiftBagTask(act, componentBase.getContext(), itemId, null).execute();
        } else {
            Intent starter = new Intent(context, OpenGiftbagActivity.class);
            starter.putExtra("itemid",
                    StringUtils.parseStringToInt(itemid, -1));
            context.startActivity(starter);
        }
    }

    @RbacCheckAsyn(componentId = "com.nd.social.backpack", code = "com.nd.social.backpack.copy_gift_coupon")
    private void copyGiftCouponCode(Context context, PageUri pageUri) {
        if (pageUri.getParam() == null) {
            Logger.w("BackpackComponent", "error! cmp url params can not be null!");
            return;
        }
        // 礼品券编码
        String itemcode = pageUri.getParam().get("itemcode");
        // TextUtils.isEmpty rejects null and the empty string; the trim check also rejects a code
        // made only of whitespace, such as "   ".
        if (TextUtils.isEmpty(itemcode) || "".equals(itemcode.trim())) {
            Logger.w("BackpackComponent", "error! cmp url param ITEM_CODE can not be null!");
            return;
        }
        ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The coupon code is used both as the clip label and as the copied text.
        ClipData mClipData = ClipData.newPlainText(itemcode, itemcode);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtils.displayTimeLong(context,
                context.getString(R.string.bp_copy_gift_voucher_succ));

        // 统计礼品编码被复制多少次
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("itemcode", itemcode);
        // The analytics call uses the component's own context, not the context passed in by the
        // caller.
        CommUtil.sendCustomEvent(getContext(), "social_backpack_item_list_copy_gift_coupon", eventMap);
    }


    /**
     * Registers with AppFactory's event system under this component's id, passing the event name
     * both as the event to listen for and as the name it is delivered under.
     */
    private void registerEvent(String eventName) {
        AppFactory appFactory = AppFactory.instance();
        appFactory.getIApfEvent().registerEvent(getContext(),
                eventName,
                getId(),
                eventName,
                true);
    }

    /**
     * 检查数据有效期
     * <p>
     * 组织切换后，同步清理
     */
    private void runCheckingDataExpireTask(final Context context) {
        // Runs on a new thread, off the caller's thread, because the org lookup and the
        // synchronous SharedPreferences commit happen inside run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
                            Context.MODE_PRIVATE);

                    long orgId = OrgHelper.getOrgId(UserAdapterHelper.getCurrentUserUid());
                    // -792544 marks that no org id has been stored yet. Example: the first login
                    // stores org 5; a later login with org 5 does nothing; a login with org 7
                    // clears the gift cache and saves 7.
                    long lastOrgId = sp.getLong("key_org_id", -792544);

                    Logger.d("BackpackComponent", "@@ curr orgId: " + orgId + ", lastOrgId: " + lastOrgId);

                    if (lastOrgId == -792544) {
                        sp.edit().putLong("key_org_id", orgId).commit();
                    } else {
                        if (lastOrgId != orgId) {
                            // 清数据
                            Logger.d("BackpackComponent", "@@ clear data cache.");
                            Utils.clearGiftItemTypeCache(context);

                            // clear() wipes every key in this preferences file, then the new org
                            // id is written back in the same commit.
                            sp.edit().clear().putLong("key_org_id", orgId).commit();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable object) {
        // Replies with "cache_info", an array of objects, each holding a numeric type and a
        // "paths" array: type 4 is the backpack cache folder, type 2 the "chat" image-loader
        // cache, and type 3 the internal and SD-card cache directories.
        if (EVENT_GET_CACHE_INFO.equals(eventName)) {
            MapScriptable result = new MapScriptable();
            try {
                JSONArray array = new JSONArray();

                JSONObject obj0 = new JSONObject();
                obj0.put("type", 4);
                JSONArray paths0 = new JSONArray();
                File file0 = SdCardUtils.getCacheFolder(context);
                paths0.put(file0.getAbsolutePath());
                obj0.put("paths", paths0);
                array.put(obj0);

                JSONObject obj1 = new JSONObject();
                obj1.put("type", 2);
                JSONArray paths1 = new JSONArray();
                File file1 = StorageUtils.getIndividualCacheDirectory(context, "chat");
                paths1.put(file1.getAbsolutePath());
                obj1.put("paths", paths1);
                array.put(obj1);

                JSONObject obj2 = new JSONObject();
                obj2.put("type", 3);
                JSONArray paths2 = new JSONArray();
                // This entry is the only one of the three with two paths.
                paths2.put(CommonSdCardUtils.getInternalStoreCacheDir(context));
                paths2.put(CommonSdCardUtils.getSDCardCacheDir(context));
                obj2.put("paths", paths2);
                array.put(obj2);

                result.put("cache_info", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result;
        } else if (EVENT_APP_LANGUAGE_CHANGED.equals(eventName)) {
            // Returns null after clearing, so the superclass does not handle this event.
            Utils.clearGiftItemTypeCache(context);
            return null;
        }
        return super.receiveEvent(context, eventName, object);
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext smcContext, String eventName, MapScriptable object) {
        if (LAZY_HANDLE_METHOD_NAME.equals(eventName)) {
            Context context = smcContext.getContext();
            // String.valueOf turns a null event name into "null", so the switch below falls to
            // default instead of throwing on a null string.
            String eventName1 = String.valueOf(smcContext.getEventName());
            switch (eventName1) {
                case EVENT_GET_CACHE_INFO:
                case EVENT_APP_LANGUAGE_CHANGED:
                    // Cache-info and language events are forwarded to the Context overload, so
                    // lazy and direct delivery give the same result.
                    return receiveEvent(context, eventName1, object);

                case EVENT_ELECTRONIC_TICKET:
                    // Lazily delivered ticket data is read from the "object" key, while the direct
                    // path below reads it from "extra_fields".
                    if (object.containsKey("object")) {
                        Object object1 = object.get("object");
                        ElectronicTicketManager.INSTANCE.handlerPushData(smcContext.getContext(), String.valueOf(object1));
                    }
                    break;
                case EVENT_BACKPACK_REFRESH:
                    // Posts a plain string event on the default EventBus, so the refresh reaches
                    // subscribers that take that string.
                    EventBus.getDefault().post("event_bp_gift_pack_opened");
                    break;
                default:
                    break;
            }
            // Every lazily delivered event returns null here and never reaches the superclass.
            return null;
        } else if (EVENT_ELECTRONIC_TICKET.equals(eventName)) {
            if (object.containsKey("extra_fields")) {
                Object object1 = object.get("extra_fields");
                ElectronicTicketManager.INSTANCE.handlerPushData(smcContext.getContext(), String.valueOf(object1));
            }
            return super.receiveEvent(smcContext, eventName, object);
        }
        return super.receiveEvent(smcContext, eventName, object);
    }

    /**
     * 获取配置信息
     */
    private String getConfig(String key) {

        // Returns null for an empty key, a missing config manager or a missing service bean for
        // this component's id.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getServiceBean(getId());
            if (configBean != null) {
                String value = configBean.getProperty(key, null);
                // Removes only one trailing slash: "abc/" becomes "abc", and "abc//" becomes
                // "abc/".
                if (!TextUtils.isEmpty(value) && value.endsWith("/")) {
                    value = value.substring(0, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        // Only these three events are registered here; the refresh event is reached through the
        // lazy handler switch.
        registerEvent(EVENT_GET_CACHE_INFO);
        registerEvent(EVENT_APP_LANGUAGE_CHANGED);
        registerEvent(EVENT_ELECTRONIC_TICKET);
    }

    @Override
    public void onInit() {
        // Run at init, so CS_BACKPACK_SERVICE_NAME holds the trimmed config value from then on.
        CS_BACKPACK_SERVICE_NAME = getConfig("cs_backpack_service_name");
    }

    @Override
    public Fragment getFragment(Context context, PageUri pageUri) {
        // Only the main page has a fragment; its argument "noneed" under "key_need_back_button" is
        // the same flag getPage passes to BackpackActivity.
        if (PAGE_BACKPACK_MAIN.equals(pageUri.getPageName())) {
            Fragment bpFragment = new BackpackFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key_need_back_button",
                    "noneed");
            bpFragment.setArguments(bundle);

            return bpFragment;
        }

        return null;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        PageWrapper pageWrapper = null;

        if (PAGE_PRESENT_GIFT.equals(pageUri.getPageName())) {
            if (pageUri.getParam() == null) {
                return null;
            }

            String uid = pageUri.getParam().get("uid");
            // This path rejects only a null or blank uid; unlike myPack and goPageForResult it
            // does not check that the uid is numeric, and it passes uid on as a string.
            if ((uid == null) || "".equals(uid.trim())) {
                return null;
            }
            pageWrapper = new PageWrapper(MybagActivity.class.getName());
            pageWrapper.setParam("isPresentMode", "true");
            pageWrapper.setParam("uid", uid);
            pageWrapper.setParam("extend", Uri.decode(pageUri.getParam().get("extend")));
            pageWrapper.setParam("showSuccessTip", pageUri.getParam().get("showSuccessTip"));
        } else if (PAGE_BACKPACK_MAIN.equals(pageUri.getPageName())) {
            pageWrapper = new PageWrapper(BackpackActivity.class.getName());
            pageWrapper.setParam("key_need_back_button", "noneed");
        }

        return pageWrapper;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Page names that match none of the four branches are ignored without any log.
        if (PAGE_PRESENT_GIFT.equals(pageUri.getPageName())) {
            myPack(context, pageUri);
        } else if (PAGE_BACKPACK_MAIN.equals(pageUri.getPageName())) {
            Intent it = new Intent(context, BackpackActivity.class);
            context.startActivity(it);
        } else if (PAGE_OPEN_GIFT_BAG.equals(pageUri.getPageName())) {
            openGiftBag(context, pageUri);
        }else if(PAGE_COPY_GIFT_VOUCHER.equals(pageUri.getPageName())){
            copyGiftCouponCode(context, pageUri);
        }
    }

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener callbackListener) {
        // A result can only be delivered through the listener's activity, so a missing listener or
        // activity context ends the call.
        if ((callbackListener == null) || (callbackListener.getActivityContext() == null)) {
            return;
        }

        if (TextUtils.equals(uri.getPageName(), PAGE_PRESENT_GIFT)) {
            Map<String, String> params = uri.getParam();
            if (params == null) {
                return;
            }
            String uid = params.get("uid");
            // Non-numeric uids are rejected before conversion, as in myPack.
            if (TextUtils.isEmpty(uid) || !CommUtil.isNumeric(uid)) {
                return;
            }

            Intent starter = new Intent(callbackListener.getActivityContext(), MybagActivity.class);
            starter.putExtra("isPresentMode", true);
            starter.putExtra("uid",
                    StringUtils.toLong(uid));
            starter.putExtra("extend", Uri.decode(uri.getParam().get("extend")));
            starter.putExtra("showSuccessTip", uri.getParam().get("showSuccessTip"));

            // The request code comes from the listener, so the caller can match the returned
            // result to this request.
            callbackListener.getActivityContext().startActivityForResult(starter, callbackListener.getRequestCode());
        }
    }

    @Override
    public void logOutEvent(MapScriptable params) {
        super.logOutEvent(params);

        // On logout, open backpack activities are closed and the gift item type cache is cleared
        // for the next user.
        StackManager.closeActivities();
        Utils.clearGiftItemTypeCache(getContext());
    }

    @Override
    public void loginInEvent(MapScriptable params) {
        super.loginInEvent(params);

        // On login, the org check clears the cache only when the organization differs from the one
        // last stored.
        runCheckingDataExpireTask(getContext());
    }

    @Override
    public void onDestroy() {
        Logger.d("@@", "@@ ...BackpackComponent.onDestroy()");
        Logger.d("backpack", "backpageComponent onDestroy");

        // The gift item type cache is also cleared when the component is destroyed.
        Utils.clearGiftItemTypeCache(getContext());
    }
}
