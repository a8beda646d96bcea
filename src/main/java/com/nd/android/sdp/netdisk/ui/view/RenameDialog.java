/*
 * Shows a rename box for one net-disk entry and reports the chosen name to the host activity.
 * newInstance checks its inputs and fills the fields. For a file, onCreate removes the extension
 * so the user edits only the base name. The input callback re-checks every change against the
 * character rule, the unchanged name and the list of taken names, and enables confirm only when
 * all three pass. On confirm, the trimmed base and the stored extension are joined again and
 * passed to CallBack.setNewName together with the old full name.
 */
package com.nd.android.sdp.netdisk.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.utils.NameCheck;
import com.nd.android.sdp.netdisk.ui.utils.ToastUtils;
import com.nd.android.sdp.netdisk.ui.widget.TalkBackMaterialDialog;

import java.util.ArrayList;

/**
 * Rename dialog for one entry. The host activity must implement CallBack. State comes from the
 * setters (or, when the dialog is made again, from its saved state), and the extension is split
 * off in onCreate.
 */
public class RenameDialog extends DialogFragment {
    private static final String TAG = "RenameDialog";

    private CallBack mCallBack;
    private NetDiskDentry mDentry;
    /**
     * Holds full names, extension included: a typed base name plus mExt that is found here blocks
     * confirm.
     */
    private ArrayList<String> mAlreadyCreatedNames;    // 已存在的名称列表
    /**
     * Holds the full name until onCreate runs; from then on, for a file, it holds only the base
     * name, and onSaveInstanceState joins it back to mExt.
     */
    private String mCurrentName;
    /**
     * Stays empty unless onCreate splits a file name. It must not be null, because onCreateDialog
     * calls mExt.length() and every name check appends it.
     */
    private String mExt = "";
    /**
     * For a directory, dots are part of the name and nothing is split off.
     */
    private boolean mIsDir;

    /**
     * Throws IllegalArgumentException for a null target, an empty name or a null list; an empty
     * list is accepted.
     */
    public static RenameDialog newInstance(NetDiskDentry target, ArrayList<String> alreadyCreatedNames, boolean isDir) {
        if (target == null || TextUtils.isEmpty(target.getName()) || alreadyCreatedNames == null) {
            throw new IllegalArgumentException();
        }
        RenameDialog renameDialog = new RenameDialog();
        renameDialog.setDentry(target);
        renameDialog.setCurrentName(target.getName());
        renameDialog.setAlreadyCreatedNames(alreadyCreatedNames);
        renameDialog.setIsDir(isDir);
        return renameDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Confirm starts disabled; only the input callback turns it on, once the text passes its
        // checks.
        MaterialDialog dialog = (MaterialDialog) getDialog();
        MDButton actionButton = dialog.getActionButton(DialogAction.POSITIVE);
        actionButton.setEnabled(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to a host that lacks CallBack throws, so mCallBack is set whenever the buttons
        // can run.
        if (activity instanceof CallBack) {
            mCallBack = (CallBack) activity;
        } else {
            throw new IllegalArgumentException("must implements CallBack interface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog that the system makes again (after a rotation or a restore) has no setters
        // called: it takes back what onSaveInstanceState kept.
        if (savedInstanceState != null) {
            mDentry = savedInstanceState.getParcelable("dentry");
            mCurrentName = savedInstanceState.getString("name");
            mAlreadyCreatedNames = savedInstanceState.getStringArrayList("names");
            mIsDir = savedInstanceState.getBoolean("is_dir");
        }
        // Example: the file "report.final.pdf" has its last dot at index 12, so the base becomes
        // "report.final". A name such as ".hidden" has its dot at index 0 and keeps its whole
        // name.
        int lastIndexOfPoint = mCurrentName.lastIndexOf(".");
        if (lastIndexOfPoint > 0 && !mIsDir) {
            mExt = FileUtil.fileExt(mCurrentName);
            mCurrentName = mCurrentName.substring(0, lastIndexOfPoint);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TalkBackMaterialDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.NetDiskModuleTheme))
                .title(R.string.netdisk_rename)
                .content(R.string.netdisk_type_new_name)
                .inputMaxLength(100 - mExt.length()) // 需要减去后缀的长度
                .positiveText(R.string.netdisk_confirm)
                .negativeText(R.string.netdisk_cancel)
                .autoDismiss(false)
                .input(mCurrentName, "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence pCharSequence) {
                        MDButton actionButton = dialog.getActionButton(DialogAction.POSITIVE);
                        // Empty text disables confirm and skips the other checks and the error
                        // message.
                        if (TextUtils.isEmpty(pCharSequence)) {
                            actionButton.setEnabled(false);
                            return;
                        }
                        EditText editText = dialog.getInputEditText();
                        String value = editText.getText().toString();
                        //如果长度超了多点输入的非法空格
                        if ((value + mExt).length() >= 100) {
                            String tempText = value.trim();
                            if (!tempText.equals(value)) {
                                editText.setText(tempText);
                                editText.setSelection(tempText.length());
                            }
                            return;
                        }
                        // The unchanged-name check compares against the base name alone, while the
                        // taken-name check adds the extension, because the list holds full names.
                        boolean illegalCharacter = NameCheck.isError(pCharSequence);
                        boolean nameNotChange = mCurrentName.equals(pCharSequence.toString());
                        boolean contains = mAlreadyCreatedNames.contains(pCharSequence.toString() + mExt);//加上后缀校验
                        Log.d(TAG, "onInput mCurrentName: " + mCurrentName + " pCharSequence: " + pCharSequence);
                        Log.d(TAG, "onInput illegalCharacter: " + illegalCharacter +
                                " nameNotChange: " + nameNotChange + " contains: " + contains);
                        actionButton.setEnabled(!illegalCharacter && !nameNotChange && !contains);
                        String errorInfo = "";
                        // Only the first failing check sets a message, in the order characters,
                        // unchanged, taken; when none fails, null clears the error shown on the
                        // field.
                        if (illegalCharacter) {
                            errorInfo = getString(R.string.netdisk_folder_name_error);
                        } else if (nameNotChange) {
                            errorInfo = getString(R.string.netdisk_name_does_not_change);
                        } else if (contains) {
                            errorInfo = getString(R.string.netdisk_already_created_files);
                        }
                        dialog.getInputEditText().setError(TextUtils.isEmpty(errorInfo) ? null : errorInfo);
                    }
                })
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog pMaterialDialog) {
                        super.onNegative(pMaterialDialog);
                        pMaterialDialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog pMaterialDialog) {
                        super.onPositive(pMaterialDialog);
                        // The text is trimmed again before use, so a value of only spaces counts
                        // as empty: a toast appears and the dialog stays open.
                        String newName = pMaterialDialog.getInputEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(newName)) {
                            ToastUtils.display(getActivity(), R.string.netdisk_name_is_empty);
                            return;
                        }
                        // Both names are full names (base plus extension). The dialog closes only
                        // after the host has been told.
                        mCallBack.setNewName(mDentry, newName + mExt, mCurrentName + mExt);
                        pMaterialDialog.dismiss();
                    }
                })
                .alwaysCallInputCallback()
                .show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("dentry", mDentry);
        // The full name, as newInstance gave it; onCreate splits the extension off again.
        outState.putString("name", mCurrentName + mExt);
        outState.putStringArrayList("names", mAlreadyCreatedNames);
        outState.putBoolean("is_dir", mIsDir);
    }

    public void setAlreadyCreatedNames(ArrayList<String> alreadyCreatedNames) {
        mAlreadyCreatedNames = alreadyCreatedNames;
    }

    public void setCurrentName(String currentName) {
        mCurrentName = currentName;
    }

    public void setDentry(NetDiskDentry dentry) {
        mDentry = dentry;
    }

    public void setIsDir(boolean isDir) {
        mIsDir = isDir;
    }

    /**
     * The host activity implements this and receives the entry, the new full name and the previous
     * full name.
     */
    public interface CallBack {
        void setNewName(NetDiskDentry dentry, String newName, String oldName);
    }
}
