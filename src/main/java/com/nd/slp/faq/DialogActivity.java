/*
 * Shows one alert dialog with a title, a message and a positive button, and finishes the activity
 * when the dialog is confirmed or cancelled.
 */
package com.nd.slp.faq;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import com.nd.sdp.slp.sdk.view.SlpAlertDialog;

public class DialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before any content is attached to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(this);
        builder.setMessage(R.string.slp_faq_not_current_period_tip)
                .setTitle(R.string.slp_faq_common_dialog_title)
                .setPositiveButton(R.string.slp_faq_common_dialog_positive, (DialogInterface dialog, int which) ->
                        DialogActivity.this.finish()
                );
        Dialog dialog = builder.create();
        // Finishing on cancel as well, for example on back press, keeps an activity with no
        // content from staying open once the dialog is gone.
        dialog.setOnCancelListener((DialogInterface d) -> DialogActivity.this.finish());
        dialog.show();
    }
}
