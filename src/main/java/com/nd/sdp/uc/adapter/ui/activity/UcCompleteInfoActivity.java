/*
 * Loads the current user's nickname into an edit field and saves it if the user changes it.
 * onCreate binds the views, wires the next button, then, when online, reads the "complete_info"
 * and "is_send_event" extras and starts GetUserInfoTask to fill the field. The next button needs a
 * loaded user and a non-empty trimmed nickname. An unchanged nickname returns RESULT_OK at once;
 * otherwise UpdateUserInfoTask saves it and, for the "register" or "complete_info" modes, shows a
 * toast and returns RESULT_OK. Both tasks reuse one ProgressDialog.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 完善用户信息
 */
public class UcCompleteInfoActivity extends UcResultActivity {
	private static final String TAG = "UcCompleteInfoActivity";
	/**
	 * Read from the "complete_info" extra. Only "register" and "complete_info" lead to finish
	 * after a successful save; any other value leaves the screen open.
	 */
	private String          mExtraInfo;
	/**
	 * Null until GetUserInfoTask succeeds; the next button does nothing while it is null.
	 */
	private User            mUser;
	private ProgressDialog  mLoadingDlg;    //拉菊花
	private Button          mBtnNext;
	private AsyncTask       mUpdateUserInfoTask;
	private AsyncTask       mGetUserInfoTask;
	private EditText mEtNickname;
	/**
	 * Defaults to true when the extra is absent.
	 */
	private boolean mIsSendEvent;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.uc_component_activity_complete_user_info);		
		setTitle(R.string.uc_component_complete_info);
		
		initComponent();
		initEvent();
		initData();
		UcComponentUtils.useDataAnalytics(this);
	}
	
	private void initData() {
		// When offline, the extras are not read and nothing loads, so mUser stays null and the
		// next button has no effect on this screen.
		if (!UcComponentUtils.JudgeNetWorkStatus(this)) {
			GlobalToast.showToast(this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
			return;
		}
		mExtraInfo = getIntent().getStringExtra("complete_info");
		mIsSendEvent = getIntent().getBooleanExtra("is_send_event", true);

		if (mGetUserInfoTask != null) {
			mGetUserInfoTask.cancel(true);
		}
		// Runs on AsyncTask's default serial executor.
		mGetUserInfoTask = new GetUserInfoTask().execute();
	}

	private void initEvent() {
		mBtnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getCurrentFocus() != null) {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(), 0);
				}

				if (mUser == null) return;

				String nickname = mEtNickname.getText().toString().trim();

				if (TextUtils.isEmpty(nickname)) {
					GlobalToast.showToast(UcCompleteInfoActivity.this, R.string.uc_component_empty_nickname,
							Toast.LENGTH_SHORT);

					return;
				}

				// The trimmed input is compared with the stored nickname, so a change only in
				// surrounding spaces makes no request.
				if (TextUtils.equals(mUser.getNickName(), nickname)) { //nickname未发生变化
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					//网络有效性检测
					if(!UcComponentUtils.JudgeNetWorkStatus(UcCompleteInfoActivity.this)) {
						GlobalToast.showToast(UcCompleteInfoActivity.this, R.string.uc_component_network_error,
								Toast.LENGTH_SHORT);
						return;
					}

					if (mUpdateUserInfoTask != null) {
						mUpdateUserInfoTask.cancel(true);
					}
					mUpdateUserInfoTask = new UpdateUserInfoTask().execute();
				}
			}
		});
	}

	private void initComponent() {
		mEtNickname = (EditText) findViewById(R.id.et_nickname);
		mBtnNext = (Button) findViewById(R.id.btn_next);
	}
	
	private class UpdateUserInfoTask extends AsyncTask<Void, Void, String> {
		private String mNickName;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDlg(R.string.uc_component_mod_user_info);
			// The text is captured on the main thread, so doInBackground never reads the EditText.
			mNickName = mEtNickname.getText().toString().trim();
		}
		
		@Override
		protected void onPostExecute(String strErrorMsg) {
			super.onPostExecute(strErrorMsg);
			dismissProgressDlg();
			// A null or empty message means the update succeeded; an AccountException's message
			// means it failed.
			if (TextUtils.isEmpty(strErrorMsg)) {
				if ("register".equals(mExtraInfo)) {
					GlobalToast.showToast(UcCompleteInfoActivity.this, R.string.uc_component_reg_ok,
							Toast.LENGTH_SHORT);
					setResult(Activity.RESULT_OK);
					finish();
				} else if ("complete_info".equals(mExtraInfo)) {		
					GlobalToast.showToast(UcCompleteInfoActivity.this,
							R.string.uc_component_complete_info_ok, Toast.LENGTH_SHORT);

					if (mIsSendEvent) {
						// Tells listeners that the nickname field changed, and only when the
						// caller did not turn events off.
						MapScriptable eventData = new MapScriptable<String, String>();
						eventData.put("key_uc_update_info", "param_update_user_nickname");
						AppFactory.instance().triggerEventAsync(UcCompleteInfoActivity.this, "event_uc_update_info", eventData);
					}
					setResult(Activity.RESULT_OK);
					finish();
				}
			} else {
				// The exception's message is shown to the user as it is.
				GlobalToast.showToast(UcCompleteInfoActivity.this, strErrorMsg, Toast.LENGTH_SHORT);
			}
		}
		@Override
		protected String doInBackground(Void... params) {
			try {
				UCManager.getInstance().getCurrentUser().updateUserNickName(mNickName);
			} catch (AccountException e) {
				return e.getMessage();
			}
			return null;
		}
	}

	/**
	 * Returns null when no user is signed in, the User on success, or the AccountException itself,
	 * so onPostExecute can tell the three apart by type.
	 */
	private class GetUserInfoTask extends AsyncTask<Void, Void, Object> {
		@Override
		protected void onPreExecute() {
			showProgressDlg(R.string.uc_component_get_user_info);
		}

		@Override
		protected Object doInBackground(Void... params) {
			try {
				return (UCManager.getInstance().getCurrentUser() == null) ? null :
						UCManager.getInstance().getCurrentUser().getUserInfo(true);
			} catch (AccountException e) {
				return e;
			}
		}

		@Override
		protected void onPostExecute(Object result) {
			dismissProgressDlg();
			// Stays 0 on success, and that 0 is still passed to the one showToast call below.
			int iMessageId = 0;
			if (result == null) {
				iMessageId = R.string.uc_component_get_user_info_fail;
			} else if (result instanceof User) {
				mUser = (User) result;
				String nickName = mUser.getNickName();
				if (!TextUtils.isEmpty(nickName) && mEtNickname != null) {
					mEtNickname.setText(nickName);
					mEtNickname.setSelection(nickName.length());
				}
			} else if (result instanceof AccountException) {
				// The error is mapped to a message resource, with 0 as the fallback id.
				iMessageId = UcErrorCodeUtil.getMessageId(((AccountException) result), 0);
			}
			GlobalToast.showToast(UcCompleteInfoActivity.this, iMessageId, Toast.LENGTH_SHORT);
		}
	}
	
	private void dismissProgressDlg() {
		// The dialog is only dismissed, not nulled, so the next showProgressDlg reuses it.
		if (mLoadingDlg == null) return;
		mLoadingDlg.dismiss();
	}

	private void showProgressDlg(int messageId) {
		// A non-positive id shows nothing at all.
		if (messageId <= 0) return;
		if (mLoadingDlg == null) {
			mLoadingDlg = new ProgressDialog(this);
		}
		mLoadingDlg.setMessage(getString(messageId));
		mLoadingDlg.show();
	}

	@Override
	protected void onDestroy() {
		// Cleanup is wrapped so that any exception here still lets super.onDestroy run.
		try {
			if (mUpdateUserInfoTask != null) {
				mUpdateUserInfoTask.cancel(true);
				mUpdateUserInfoTask = null;
			}

			if (mGetUserInfoTask != null) {
				mGetUserInfoTask.cancel(true);
				mGetUserInfoTask = null;
			}

			dismissProgressDlg();
			if (getCurrentFocus() != null) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			}

			// Views, user and dialog references are released once the tasks are cancelled and the
			// keyboard is hidden.
			mEtNickname = null;
			mBtnNext = null;
			mUser = null;
			mLoadingDlg = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}
}
