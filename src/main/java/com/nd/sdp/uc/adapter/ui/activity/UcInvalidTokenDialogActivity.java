/*
 * Shows a dialog over an otherwise empty page saying the sign-in has expired, with a single
 * confirm button that opens the logout page through AppFactory and then closes this page.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.nd.sdp.uc.adapter.R;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Says that the sign-in has expired; confirming signs out, which opens the login page.
 */
public class UcInvalidTokenDialogActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog cannot be cancelled by back or an outside tap, so the confirm button is the
        // only way out of this page.
        new AlertDialog.Builder(this)
                .setMessage(R.string.uc_component_invalid_token)
                .setCancelable(false)
                .setPositiveButton(R.string.uc_component_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppFactory.instance().goPage(getApplicationContext(), "cmp://com.nd.sdp.uc_component/logout");
                        finish();
                    }
                })
                .show();
    }
}
