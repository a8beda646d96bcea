/*
 * Opens one gift bag without showing a layout. The "itemid" int extra, -1 when absent, is passed
 * to OpenGiftBagTask, and the activity finishes when the task reports back, whatever the result.
 * An "openGift" analytics session spans each resume-to-pause.
 */
package com.nd.android.backpacksystem.activity;

import android.os.Bundle;

import com.nd.android.backpacksystem.helper.CommUtil;
import com.nd.android.backpacksystem.helper.OpenGiftBagTask;
import com.nd.commonResource.activity.SocialBaseCompatActivity;

public class OpenGiftbagActivity extends SocialBaseCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int itemid = this.getIntent().getIntExtra("itemid", -1);
        new OpenGiftBagTask(this, this, itemid, new OpenGiftBagTask.TaskListener() {

            @Override
            public void onPostExecute(Boolean result) {
                finish();
            }
        }).execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommUtil.endSession(this, "openGift");
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommUtil.beginSession(this, "openGift");
    }
}
