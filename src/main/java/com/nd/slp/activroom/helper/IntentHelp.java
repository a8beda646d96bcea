package com.nd.slp.activroom.helper;

import android.content.Context;
import android.content.Intent;

import com.nd.slp.activroom.SlpLiveClassroomHisActivity;

public class IntentHelp {

    /**
     * Pass an Activity; other contexts need FLAG_ACTIVITY_NEW_TASK before they can start an
     * activity.
     */
    public static void toLiveClassroomHisActivity(Context context){
        Intent intent = new Intent(context, SlpLiveClassroomHisActivity.class);
        context.startActivity(intent);
    }
}
