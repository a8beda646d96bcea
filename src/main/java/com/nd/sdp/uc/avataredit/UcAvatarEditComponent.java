/*
 * Serves the avatar edit component's page and event entry points, and both of them start
 * AvatarHandlerActivity. goPage asks getPage to map a page URI to an activity class; for the
 * avatar page it passes the URI's page sequence as the uid extra. receiveEvent does the same for
 * the changeAvatar event, taking the uid from the event params. Both add FLAG_ACTIVITY_NEW_TASK,
 * which Android needs when the context passed in is not an Activity.
 */
package com.nd.sdp.uc.avataredit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.sdp.uc.avataredit.view.AvatarHandlerActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

public class UcAvatarEditComponent extends LazyComponentBase {
    private static final String TAG = "OrgTreeComponent";

    private static final String KEY_COMPONENT_ID = "com.nd.sdp.component.uc-avatar-edit";

    private static final String URI_AVATAR = "cmp://" + KEY_COMPONENT_ID + "/avatar";
    private static final String HANDLER_AVATAR_NAME = "changeAvatar";

    private static final String KEY_UID = "uid";

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (pageUri != null) {
            Logger.d(TAG, "goPage, pageUri=" + pageUri.getPageUrl());

            PageWrapper pageWrapper = getPage(context, pageUri);
            if (pageWrapper != null) {
                Intent intent = new Intent();

                // class name
                intent.setClassName(context, pageWrapper.getClassName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // intent params
                if (pageWrapper.getClassName().equals(AvatarHandlerActivity.class.getName())) {
                    // In an avatar page URI, the page sequence carries the user id.
                    intent.putExtra(KEY_UID, pageUri.getPageSeq());
                }

                Logger.d(TAG, "startActivity " + intent.getClass().getName());
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void goPageForResult(PageUri p, ICallBackListener listener) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri != null) {
            Logger.d(TAG, "getPage, pageUri=" + pageUri.getPageUrl());

            // Only cmp URIs whose URL contains the avatar URI are handled, so extra path or query
            // text after it still matches. Every other URI yields null, and goPage then starts
            // nothing.
            if (pageUri.getProtocol().equals("cmp")) {
                if (pageUri.getPageUrl().contains(URI_AVATAR)) {
                    return new PageWrapper(AvatarHandlerActivity.class.getName(), pageUri);
                }
            }
        }

        return null;
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String event, MapScriptable params) {
        if (HANDLER_AVATAR_NAME.equals(event) && null != params) {
            // A missing value is read as an empty string, so "id" is read when "uid" is missing
            // or empty.
            String uid = params.get(KEY_UID) == null ? "" : "" + params.get(KEY_UID);
            if (TextUtils.isEmpty(uid)) {
                uid = params.get("id") == null ? "" : "" + params.get("id");
            }
            // If neither key gives a usable id, no activity is started.
            if (!TextUtils.isEmpty(uid)) {
                Intent intent = new Intent();
                intent.setClassName(context, AvatarHandlerActivity.class.getName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(KEY_UID, uid);
                context.startActivity(intent);
            }
        }
        // The event is always passed on to the base class, whatever happened above, and its result
        // is returned.
        return super.receiveEvent(context, event, params);
    }
}
