/*
 * Shows a single alert with a title and message on a window with no title bar, and finishes the
 * activity when the positive button is tapped.
 */
package com.nd.slp.student.exam;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.nd.sdp.slp.sdk.view.SlpAlertDialog;

public class DialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before any content is shown, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(this);
        builder.setMessage(R.string.slp_exam_not_current_period_tip)
                .setTitle(R.string.slp_exam_common_dialog_title)
                .setPositiveButton(R.string.slp_exam_common_dialog_positive, (dialog, which) -> {
                    finish();
                });
        builder.create().show();
    }
}
