/*
 * Handles the "create assignment" event. It reads text content and an optional group id from the
 * parameters, opens the create screen pre-filled, and returns an empty map on success.
 */
package com.nd.sdp.im.assignment.component.event;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.assignment.ui.assignment.create.CreateNewAssignmentActivity;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

public class ReceiveEventCreateAssignment extends ReceiveEvent_Base {
    private static final String TAG = "EventCreateAssignment";
    private static final String EVENT_CREATE_ASSIGNMENT = "im_assignment_event_create";
    private static final String DISPOSE_CREATE = "create";



    public ReceiveEventCreateAssignment() {
        // Its method name "create" is the key used by AssignmentEventFactory. The true flag marks
        // the event as synchronous.
        super(EVENT_CREATE_ASSIGNMENT, DISPOSE_CREATE, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable parameter) {
        Logger.e(TAG, "ReceiveEventCreateAssignment");
        // A missing parameter map, or empty content, ends with null and nothing is opened.
        if (parameter == null) {
            Logger.e(TAG, "param is null");
            return null;
        }

        // The value is cast straight to String, so a non-string "param" would throw here.
        String content = (String) parameter.get("param");

        if (TextUtils.isEmpty(content)) {
            Logger.e(TAG, "content is null");
            return null;
        }

        String gid = (String) parameter.get("gid");

        // A missing or empty group id falls back to "0".
        if (TextUtils.isEmpty(gid)) {
            gid="0";
        }

        CreateNewAssignmentActivity.startWithContent(context, gid, content);

        // An empty map tells the caller the call succeeded, unlike the null returned on failure.
        MapScriptable<String, String> mapScriptable = new MapScriptable<>();
        return mapScriptable;
    }
}
