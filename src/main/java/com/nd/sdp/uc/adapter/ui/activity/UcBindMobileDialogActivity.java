/*
 * Dialog-style activity with an OK button and a close button; its outcome goes to PageManager
 * under its class name from an overridden finish. OK stores RESULT_OK before finishing, while
 * close, or any other path to finish, reports the default RESULT_CANCELED with no data.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.nd.sdp.uc.adapter.PageManager;
import com.nd.sdp.uc.adapter.R;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.commons.util.logger.Logger;

public class UcBindMobileDialogActivity extends AppCompatActivity {
    private static final String TAG = "UcBindMobileDialogActivity";

    /**
     * The result that finish will report; it starts as a cancel so that every exit other than OK
     * reports RESULT_CANCELED.
     */
    int mResultCode = Activity.RESULT_CANCELED;
    Intent mResultData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is turned off, and touches outside the window do not close it, so only the
        // two buttons end the activity.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.uc_component_activity_bind_mobile_dialog);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        Button btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(TAG, "send logout success event");
                // The result is stored before finish, because finish is what reads it and reports
                // it.
                setPageResult(Activity.RESULT_OK, null);
                finish();
            }
        });

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing leaves the stored result at RESULT_CANCELED.
                finish();
            }
        });
    }

    final private void setPageResult(int resultCode, @Nullable Intent data) {
        // Writes and reads of the code and the data are done under the same lock, so finish reads
        // a matching pair.
        synchronized (this) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }

    @Override
    public void finish() {
        int resultCode;
        Intent data;
        synchronized (this) {
            resultCode = mResultCode;
            data = mResultData;
        }
        // The result is passed to PageManager before super.finish, using the runtime class name as
        // the key.
        PageManager.getInstance().onActivityResult(getClass().getName(), resultCode, data);

        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
