/*
 * Activity base that keeps one progress dialog, whose text comes from getLoadingContent.
 * Subclasses may override getLoadingContent to change that text.
 */
package com.nd.sdp.im.assignment.ui.common;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.ui.utils.MaterialDialogUtil;

public abstract class AbsProgressDialogActivity extends AssignmentBaseActivity {
	protected MaterialDialog mMaterialDialog = null;

	public void showProgressDialog() {
		// A dialog that is still showing is cancelled before the reference is replaced, so it is
		// not left on screen untracked.
		if(mMaterialDialog != null && mMaterialDialog.isShowing()){
			mMaterialDialog.cancel();
		}
		mMaterialDialog = MaterialDialogUtil.createMaterialProgressDialog(this, null, getLoadingContent());
		if(!mMaterialDialog.isShowing()){
			mMaterialDialog.show();
		}
	}

	/**
	 * Defaults to the "submitting, please wait" string resource.
	 */
	protected String getLoadingContent(){
		return getString(R.string.im_assignment_edit_task_submiting_please_wait);
	}

	/**
	 * Keeps the reference after cancelling, and does nothing if no dialog was ever created.
	 */
	public void cancelProgressDialog(){
		if(mMaterialDialog != null){
			mMaterialDialog.cancel();
		}
	}
}
