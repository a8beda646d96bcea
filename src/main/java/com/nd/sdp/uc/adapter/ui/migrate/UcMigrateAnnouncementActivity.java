/*
 * Shows the migration announcement screen. Confirm opens the SMS login screen and closes this one,
 * while Back reports a cancelled result to PageManager.
 */
package com.nd.sdp.uc.adapter.ui.migrate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.sdp.uc.adapter.PageManager;
import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.activity.UcBaseActivity;

public class UcMigrateAnnouncementActivity extends UcBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.uc_component_activity_migrate_announcement);

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(UcMigrateAnnouncementActivity.this, UcMigrateSmsLoginActivity.class);

                startActivity(intent);

                // Closing here means backing out of the SMS screen won't return to this
                // announcement.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reported under this class's name, the same key the avatar screen uses for its outcome,
        // so the flow's caller gets one result whichever screen ends it.
        PageManager.getInstance().onActivityResult(UcMigrateAnnouncementActivity.class.getName(),
                Activity.RESULT_CANCELED, null);
    }
}
