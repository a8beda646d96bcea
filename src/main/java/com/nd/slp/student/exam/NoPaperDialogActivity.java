/*
 * Hosts a single confirm dialog that shows the message passed in EXTRA_MESSAGE and closes the
 * activity when either button is pressed, so the activity exists only as a container for the
 * dialog.
 */
package com.nd.slp.student.exam;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.slp.exam.teacher.widget.ConfirmDialog;
import com.nd.slp.student.exam.R;

public class NoPaperDialogActivity extends AppCompatActivity{

    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    private String mMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // default.
        mMessage = getIntent().getStringExtra(EXTRA_MESSAGE);

        showNoSharePaperDialog();
    }

    private void showNoSharePaperDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {

            private static final long serialVersionUID = 3956461060181753965L;

            @Override
            public void onOk(int which) {
                // OK and cancel both finish, so dismissing the dialog always leaves this screen.
                finish();
            }

            @Override
            public void onCancel(int which) {
                finish();
            }
        });
        dialog.setTitleText(R.string.slp_exam_common_dialog_title);
        dialog.setMessage(mMessage);
        dialog.show();
    }
}
