/*
 * MaterialDialog builder that keeps its creating context in mContext, where subclasses load
 * strings, views and adapters.
 */
package com.nd.sdp.im.assignment.ui.widget.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public abstract class AssignmentBaseCustomDialog extends MaterialDialog.Builder {

	protected Context mContext;

	public AssignmentBaseCustomDialog(Context context) {
		super(context);
		mContext = context;
	}

}
