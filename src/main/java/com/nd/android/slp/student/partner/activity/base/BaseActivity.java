/*
 * Base activity that registers itself with ActivityStackManager while alive, shows one reusable
 * OverTimeDialog for progress messages, and forwards permission requests to NdPermissions.
 * Permission results go to a listener set through setCheckPermissionListener and are dropped when
 * none is set.
 */
package com.nd.android.slp.student.partner.activity.base;

import android.app.Activity;
import android.os.Bundle;

import com.nd.android.slp.student.partner.activity.ActivityStackManager;
import com.nd.android.slp.student.partner.intf.OverTimeListener;
import com.nd.android.slp.student.partner.intf.ProgressDialogListener;
import com.nd.android.slp.student.partner.widget.dialog.OverTimeDialog;
import com.nd.sdp.slp.common.intf.ICheckPermission;
import com.nd.sdp.slp.common.intf.ICheckPermissionListener;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.NdPermissions;

import java.util.List;

public class BaseActivity extends Activity implements ProgressDialogListener, ICheckPermission {
	protected final String TAG = this.getClass().getSimpleName();

	private OverTimeDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("currentActivity","==>  "+ getClass().getSimpleName());
		// Registered right after super.onCreate; the matching pullActivity in onDestroy removes
		// it, so both hooks must keep calling super and the manager.
		ActivityStackManager.putActivity(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStackManager.pullActivity(this);
	}

	@Override
	public void showDefaultDialog(String message) {
		// Created lazily on first use and then reused, so repeated calls update one dialog instead
		// of stacking new ones.
		if(dialog == null){
			dialog = new OverTimeDialog(this);
		}
		dialog.show();
		// The message is applied after show, so each call replaces the text of the already visible
		// dialog.
		dialog.setMessage(message);
	}

	@Override
	public void showDefaultDialog(String message, OverTimeListener listener) {
		if(dialog == null){
			dialog = new OverTimeDialog(this);
		}
		dialog.show(listener);
		dialog.setMessage(message);
	}

	@Override
	public void checkEssentialPermission(List<String> permissions, int requestCode) {
		// The callbacks read mCheckPermissionListener when they run, not when the request is made,
		// so a listener set after this call still receives the result; requestCode is passed back
		// so one listener can tell requests apart.
		NdPermissions.request(this, permissions
				, () -> {
					if(mCheckPermissionListener != null){
						mCheckPermissionListener.onPermissionGranted(requestCode);
					}
				}
				, () -> {
					if(mCheckPermissionListener != null){
						mCheckPermissionListener.onPermissionDenied(requestCode);
					}
				}
		);
	}

	private ICheckPermissionListener mCheckPermissionListener;

	@Override
	public void setCheckPermissionListener(ICheckPermissionListener listener) {
		mCheckPermissionListener = listener;
	}

}
