/*
 * Shows an indeterminate progress dialog that the user cannot cancel, titled with a hint passed
 * through newInstance. The hint travels in the fragment arguments, so it survives when the system
 * recreates the fragment. onCreate reads it back before onCreateDialog builds the themed
 * MaterialDialog.
 */
package com.nd.android.sdp.netdisk.ui.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.netdisk.R;

public class PendingDialog extends DialogFragment  {
	public static final String KEY_HINT = "key_hint";

	private String mHint = "";
	
    public static PendingDialog newInstance(String hint) {
    	PendingDialog pendingDialog = new PendingDialog();
    	Bundle bundle = new Bundle();
    	bundle.putString(KEY_HINT, hint);
    	pendingDialog.setArguments(bundle);
    	return pendingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	if (getArguments() != null) {
    		// If the arguments hold no KEY_HINT, getString returns null and replaces the empty
    		// default.
    		mHint = getArguments().getString(KEY_HINT);
    	}
        super.onCreate(savedInstanceState);
        // The fragment applies its own flag to the dialog, so it is cleared here as well.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The module theme is applied through a wrapper, so the dialog is styled regardless of the
        // host activity's theme.
        Context context = new ContextThemeWrapper(getActivity(), R.style.NetDiskModuleTheme);
        // progress(true, 0) requests an indeterminate spinner, so no maximum or current value is
        // tracked.
        return new MaterialDialog.Builder(context)
        		.title(mHint)
        		.cancelable(false)
        		.progress(true, 0).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Adds no view of its own; the content comes from onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
