/*
 * Exposes the live classroom feature to the app factory. goPage starts the classroom list or a
 * lesson detail activity from a PageUri, and getPage maps only the list page to its activity
 * class. afterInit registers an event that lets a host screen embed ActivroomFragment in its own
 * container; the framework delivers it to onActivroomFragmentEvent by method name.
 */
package com.nd.slp.activroom;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.slp.activroom.fragment.ActivroomFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

/**
 * 活动教室
 */

public class ActivroomComponent extends ComponentBase {
    /**
     * Page names are matched case-insensitively in goPage but exactly in the switch in getPage.
     */
    private static final String PAGE_ACTIVROOM_LIST = "activroom_list";
    private static final String PAGE_LESSON_DETAIL = "lesson_detail";
    /**
     * ActivroomFragment传递的值
     */
    private static final String TRIGGER_PARAM_ACTIVROOM_FROM = "activroom_from";

    /**
     * A caller must put both keys in the event arguments, a FragmentManager and an int container
     * view id, or the event does nothing.
     */
    public static final String EVENT_ARG_FRAGMENT_MANAGER = "fragment_manager";
    public static final String EVENT_ARG_FRAGMENT_CONTAINER_ID = "fragment_container_id";

    public static final String EVENT_SLP_AR_ACTIVROOM_FRAGMENT = "event_slp_ar_activroom_fragment";

    @Override
    public void afterInit() {
        super.afterInit();
        // The method name string must match onActivroomFragmentEvent exactly, because the handler
        // is named here rather than referenced.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), EVENT_SLP_AR_ACTIVROOM_FRAGMENT, getId(), "onActivroomFragmentEvent", true);
    }

    @Override
    public void onInit() {

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Intent intent = null;
        Map<String, String> param = pageUri.getParam();
        // Unknown page names leave intent null, so no activity starts.
        if (PAGE_ACTIVROOM_LIST.equalsIgnoreCase(pageUri.getPageName())) {
            intent = new Intent(context, SlpLiveClassroomActivity.class);
        } else if (PAGE_LESSON_DETAIL.equalsIgnoreCase(pageUri.getPageName())) {
            String lessonId = param.get("lesson_id");
            String isFromHistory = param.get("is_from_history");
            // A history flag is true for "true" in any case or for "1" after trimming, so " 1 "
            // gives true, while "yes", "0" or a missing key give false.
            intent = LiveCourseDetailsActivity.getIntent(context, lessonId, Boolean.valueOf(isFromHistory) || (isFromHistory != null && isFromHistory.trim().equalsIgnoreCase("1")));
        }

        if (intent != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    public MapScriptable onActivroomFragmentEvent(Context context, MapScriptable args) {
        if (args.containsKey(EVENT_ARG_FRAGMENT_MANAGER) && args.containsKey(EVENT_ARG_FRAGMENT_CONTAINER_ID)) {
            FragmentManager fragmentManager = (FragmentManager) args.get(EVENT_ARG_FRAGMENT_MANAGER);
            // The cast unboxes the value, so the argument must be an Integer.
            int containerId = (int) args.get(EVENT_ARG_FRAGMENT_CONTAINER_ID);
            int activRoomFrom = 0;
            // A missing activroom_from keeps the default 0, and a value of the wrong type is
            // logged instead of thrown.
            try {
                if (args.get(TRIGGER_PARAM_ACTIVROOM_FROM) != null) {
                    activRoomFrom = (int) args.get(TRIGGER_PARAM_ACTIVROOM_FROM);
                }
            } catch (Exception e) {
                Log.e("TAG", "ActivroomComponent:" + e.getMessage());
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace removes any fragment already in the container, and the back stack entry lets
            // Back restore the earlier content.
            fragmentTransaction.replace(containerId, ActivroomFragment.newInstanceHOMEPAGE(activRoomFrom));
            fragmentTransaction.addToBackStack(ActivroomFragment.class.getName());
            // Committing while allowing state loss avoids an exception if the host has already
            // saved its state.
            fragmentTransaction.commitAllowingStateLoss();
        }

        return null;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Only activroom_list yields a page; lesson_detail and any other name return null here,
        // although goPage handles lesson_detail.
        switch (pageUri.getPageName()) {
            case PAGE_ACTIVROOM_LIST:
                return new PageWrapper(SlpLiveClassroomActivity.class.getName(), pageUri);
            default:
                break;
        }

        return null;
    }

}
