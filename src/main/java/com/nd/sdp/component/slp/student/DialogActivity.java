/*
 * Shows a titleless activity whose only content is an alert with the period tip. Its positive
 * button finishes the activity, and no content view is set.
 */
package com.nd.sdp.component.slp.student;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.nd.sdp.slp.sdk.view.SlpAlertDialog;

public class DialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting the feature right after super.onCreate keeps it ahead of any window content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(this);
        builder.setMessage(R.string.slp_not_current_period_tip)
                .setTitle(R.string.slp_common_dialog_title)
                .setPositiveButton(R.string.slp_common_dialog_positive, (dialog, which)
                        -> finish());
        builder.create().show();
    }
}
