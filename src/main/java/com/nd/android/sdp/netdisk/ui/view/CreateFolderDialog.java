/*
 * Shows a Material-style dialog that asks for a new folder name and passes the confirmed, trimmed
 * name to the hosting activity. onAttach stores the activity as the CallBack, and onCreateDialog
 * builds the dialog with a text field limited to MAX_FILE_LENGTH characters. Because the input
 * callback runs on every text change, it updates the confirm button and the field's error as the
 * user types. onActivityCreated disables the confirm button once the dialog exists, and pressing
 * confirm hands the text to CallBack.setUserTyped.
 */
package com.nd.android.sdp.netdisk.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.ui.utils.NameCheck;
import com.nd.android.sdp.netdisk.ui.widget.TalkBackMaterialDialog;

/**
 * 创建文件夹
 *
 */
public class CreateFolderDialog extends DialogFragment {

    /**
     * Used both as the field's length limit and as the threshold at which onInput stops validating
     * and only trims.
     */
    public static final int MAX_FILE_LENGTH = 100;

    private static final String TAG = CreateFolderDialog.class.getSimpleName();


    /**
     * Set in onAttach to the host activity and read only when confirm is pressed.
     */
    private CallBack mCallBack;

    public static CreateFolderDialog newInstance() {
        CreateFolderDialog fragment = new CreateFolderDialog();
        return fragment;
    }

    public CreateFolderDialog() {
        // Required empty public constructor
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 初始时禁用确认按钮
        MaterialDialog dlg = (MaterialDialog) getDialog();
        // The cast relies on onCreateDialog having returned a MaterialDialog, and that dialog
        // exists by this point, so the confirm button starts disabled.
        dlg.getActionButton(DialogAction.POSITIVE).setEnabled(false);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that does not implement CallBack throws
        // IllegalArgumentException.
        if (!(activity instanceof CallBack))
            throw new IllegalArgumentException("must implements CallBack interface");
        else
            mCallBack = (CallBack) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The false passed to input disallows empty input, and alwaysCallInputCallback makes
        // onInput run on each edit rather than only on confirm.
        return new TalkBackMaterialDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.CommonBase_Theme))
                .title(R.string.netdisk_create_folder)
                .content(R.string.netdisk_please_input_folder_name)
                .positiveText(R.string.netdisk_confirm)
                .negativeText(R.string.netdisk_cancel)
                .inputMaxLength(MAX_FILE_LENGTH)
                .input(R.string.netdisk_folder_name_hint, R.string.netdisk_folder_name_prefill, false
                        , new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                EditText et = dialog.getInputEditText();
                                MDButton ok = dialog.getActionButton(DialogAction.POSITIVE);
                                // Whitespace-only text such as three spaces trims to empty and
                                // disables confirm.
                                if (TextUtils.isEmpty(input.toString().trim())) {
                                    //按钮的显示状态
                                    ok.setEnabled(false);
                                } else {


                                    // At 100 or more characters, surrounding spaces are stripped
                                    // and the cursor is moved to the end, but the button state is
                                    // left as it was and the name check is skipped.
                                    if (input.length() >= MAX_FILE_LENGTH) {
                                        String txt = et.getText().toString();
                                        String trim = txt.trim();
                                        // The text is rewritten only when trimming changes it, so
                                        // an already trimmed value is not set again.
                                        if (!trim.equals(txt)) {
                                            et.setText(trim);
                                            et.setSelection(trim.length());
                                        }

                                        return;
                                    }


                                    //文件名非法错误
                                    if (NameCheck.isError(input)) {
                                        ok.setEnabled(false);
                                        et.setError(getString(R.string.netdisk_folder_name_error));
                                        return;
                                    }
                                }
                            }

                        })
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // The text is trimmed again here, so surrounding spaces never reach the
                        // host.
                        mCallBack.setUserTyped(dialog.getInputEditText().getText().toString().trim());
                    }
                })

                .alwaysCallInputCallback()
                .show();
    }

    public interface CallBack {
        void setUserTyped(String name);
    }
}
