/*
 * A password reset screen that works by SMS code. The user enters a mobile number, asks for a
 * code, types a new password twice and submits. A code request first needs a session:
 * refreshSession fetches one on the network executor. If that session is normal and no captcha has
 * been demanded, it calls sendMsgCode at once; otherwise it shows the captcha, and the user must
 * press resend again. SendMsgCodeTask and ResetPwTask read their inputs on the UI thread in
 * onPreExecute, call UCManager in the background, and turn server error codes into toast messages.
 * Three TextWatchers each keep one readiness flag, and the Next button is enabled only when
 * mHasPw, mHasMsgCode and mHasMobile are all true.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.ui.view.InputIdentifyCodeView;
import com.nd.sdp.uc.adapter.ui.view.InputMobileView;
import com.nd.sdp.uc.adapter.ui.view.InputMsgCodeView;
import com.nd.sdp.uc.adapter.utils.RegionCodeUtil;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.sdp.uc.adapter.utils.UcPasswordUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;

public class UcFindPasswordActivity extends UcBaseActivity {
	private static final String TAG = "UcFindPasswordActivity";
	/**
	 * Request code for UcChooseRegionCodeActivity; onActivityResult only reads extras when the
	 * result carries this value.
	 */
	public static final int REQUEST_CODE_CHOOSE_REGION = 2; // 选择国家/地区码对应的请求码.

	private InputMsgCodeView mInputMsgCode;
	private AsyncTask mSendMsgCodeTask;
	private ResetPwTask mResetPwTask;

	private Button mBtnNext;
	private EditText mEtPW;
	private EditText mEtCheckPW;
	private TextView mTvTip;
	private InputMobileView mInputMobile;
	private TextView mTvCustomerServicePhoneTip;
	private View mIdentifyCodeLayout;
	private InputIdentifyCodeView mEdtIdentifyCode;

	/**
	 * Readiness flags. Each watcher updates its own flag and then recomputes the Next button's
	 * enabled state from all three.
	 */
	private boolean mHasMsgCode = false;
	private boolean mHasPw = false;
	private boolean mHasMobile = false;
	/**
	 * Organisation passed to both the SMS and reset calls. It stays empty unless initData fills
	 * it.
	 */
	private String mOrg = "";

	/**
	 * When this stays empty, initComponent hides the customer-service tip and its dial dialog.
	 */
	private String mCustomerServicePhone = "";

	/**
	 * Both password fields must reach this many characters before mHasPw becomes true.
	 */
	private final int PW_MIN_LENGTH = 6; // 密码的最短长度

	private String mMobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Prefills the mobile field in initComponent. It is read before the views exist, so it is
		// kept in a field until then.
		mMobile = getIntent().getStringExtra("mobile");
		// Runs before initComponent because the customer-service phone it loads decides whether
		// the tip view is shown.
		initData();
		setContentView(R.layout.uc_component_activity_find_pw2);
		setTitle(R.string.uc_component_find_password);
		initComponent();
		initEvent();
		UcComponentUtils.useDataAnalytics(this);
	}

	private void initData() {
		// Org name and phone are read from component config only when no VORG name is set;
		// otherwise both keep their empty defaults.
		if (TextUtils.isEmpty(VORGManager.getInstance().getVORGName())) {
			mOrg = UcComponentUtils.getPropertyOrgName();
			mCustomerServicePhone = UcComponentUtils.getLoginPageConfig()
					.getProperty("customer_service_phone", "");//客服电话
		}
	}

	private void initEvent() {
		mInputMsgCode.setTextWatcher(mMsgCodeWatch);
		mInputMobile.setTextWatcher(mMobileWatch);
		// Starts with the default region. A different one arrives only through onActivityResult.
		mInputMobile.setRegionCode(RegionCodeUtil.getRegionCodeStr(),
				RegionCodeUtil.getDefaultRegionDisplayName());
		mInputMobile.setRegionCodeOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UcFindPasswordActivity.this,
						UcChooseRegionCodeActivity.class);
				startActivityForResult(intent, REQUEST_CODE_CHOOSE_REGION);
			}
		});
		mEtPW.addTextChangedListener(mPwWatch);
		mEtCheckPW.addTextChangedListener(mPwWatch);
		mInputMsgCode
				.setResendListener(new InputMsgCodeView.IDoResendCodeListener() {

					@Override
					public void doResend() {
						// A resend needs a network and a non-empty number before any session or
						// SMS request is made.
						if (!UcComponentUtils.JudgeNetWorkStatus(UcFindPasswordActivity.this)) {
							GlobalToast.showToast(UcFindPasswordActivity.this,
									R.string.uc_component_network_error,
									Toast.LENGTH_SHORT);
							return;
						}

						if (TextUtils.isEmpty(mInputMobile.getMobilePhone())) {
							GlobalToast.showToast(UcFindPasswordActivity.this,
								R.string.uc_component_input_mobile,
								Toast.LENGTH_SHORT);
							return;
						}

						// With no session yet, the session task runs first and triggers
						// sendMsgCode itself if no captcha is needed. Later presses reuse the
						// stored session.
						if (mSessionResult == null) {
							refreshSession();
						} else {
							sendMsgCode();
						}
					}
				});
		mBtnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides the keyboard so the toast that follows is not covered.
				if (getCurrentFocus() != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(), 0);
				}

				// The match check compares the raw text of both fields, but the strength check
				// sees the trimmed text. ResetPwTask later reads the untrimmed field.
				if (!mEtPW.getText().toString()
						.equals(mEtCheckPW.getText().toString())) {
					GlobalToast.showToast(UcFindPasswordActivity.this,
							R.string.uc_component_pw_not_match,
							Toast.LENGTH_SHORT);
				} else {
					int errorMsgRes = UcPasswordUtil.checkPassword(mEtPW
							.getText().toString()
							.trim());
					// A positive result is treated as a string resource id describing the failure,
					// and it is shown as a toast.
					if (errorMsgRes > 0) {
						GlobalToast.showToast(UcFindPasswordActivity.this,
								errorMsgRes, Toast.LENGTH_SHORT);
						return;
					}

					if (!UcComponentUtils.JudgeNetWorkStatus(UcFindPasswordActivity.this)) {
						GlobalToast.showToast(UcFindPasswordActivity.this,
								R.string.uc_component_network_error,
								Toast.LENGTH_SHORT);
						return;
					}
					// Stops a second submission while one reset request is still running.
					if (mResetPwTask != null
							&& mResetPwTask.getStatus() == AsyncTask.Status.RUNNING) {
						return;
					}

					mResetPwTask = new ResetPwTask();
					mResetPwTask
							.execute();
				}
			}
		});
	}

	private void initComponent() {
		mInputMsgCode = (InputMsgCodeView) findViewById(R.id.input_msg_code);
		mBtnNext = (Button) findViewById(R.id.btn_next);
		mEtPW = (EditText) findViewById(R.id.et_input_pw);
		mEtCheckPW = (EditText) findViewById(R.id.et_check_pw);
		mTvTip = (TextView) findViewById(R.id.tv_tip);
		mInputMobile = (InputMobileView) findViewById(R.id.input_mobile);
		mInputMobile.setMobilePhone(mMobile);
		mTvCustomerServicePhoneTip = (TextView) findViewById(R.id.tv_customer_service_phone_tip);
		mIdentifyCodeLayout = findViewById(R.id.identify_code_layout);
		mEdtIdentifyCode = (InputIdentifyCodeView) findViewById(R.id.vw_identify_code);
		mEdtIdentifyCode.setAppId(UcComponentUtils.getCaptchaAppId());
		mEdtIdentifyCode.hideLeftIcon();
		mEtPW.setTypeface(Typeface.DEFAULT);
		mEtCheckPW.setTypeface(Typeface.DEFAULT);

		// Colours only the appended phone number. For example, a 10-character tip plus an 11-digit
		// phone gives a span over positions 10 to 21.
		if (!TextUtils.isEmpty(mCustomerServicePhone)) {
			mTvCustomerServicePhoneTip.setVisibility(View.VISIBLE);
			String tip = getString(R.string.uc_component_reset_password_tip);
			int needFormatEnd = tip.length();
			tip = tip + mCustomerServicePhone;
			SpannableString spannableString = new SpannableString(tip);
			int textLength = spannableString.length();
			spannableString.setSpan(
					new ForegroundColorSpan(
							getResources()
									.getColor(R.color.skin_uc_component_input_msg_code_get_msg_code_text_color)),
					needFormatEnd, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mTvCustomerServicePhoneTip.setText(spannableString);
			mTvCustomerServicePhoneTip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(UcFindPasswordActivity.this);
					builder.setMessage(mCustomerServicePhone);
					builder.setTitle(R.string.uc_component_customer_service_phone);
					builder.setPositiveButton(R.string.uc_component_call, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Opening the dialer can throw, for example when no app handles
							// ACTION_DIAL. The error is only logged and the dialog stays open.
							try {
								Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
										+ mCustomerServicePhone));
								startActivity(intent);
								dialog.dismiss();
							} catch (Exception e) {
								Logger.w(TAG, e.getMessage());
							}
						}
					});
					builder.setNegativeButton(R.string.uc_component_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			});
		} else {
			mTvCustomerServicePhoneTip.setVisibility(View.GONE);
		}

		View emailResetPwView = findViewById(R.id.tv_reset_password_by_email);
		// INVISIBLE rather than GONE keeps the link's space in the layout when email reset is
		// switched off.
		emailResetPwView.setVisibility(UcComponentUtils.getLoginPageConfig()
				.getPropertyBool("open_register_account_by_email", false) ? View.VISIBLE : View.INVISIBLE);
		emailResetPwView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UcFindPasswordActivity.this,
						(UcEmailResetPasswordActivity.class));
				startActivity(intent);
				// Finishes this screen so Back from the email flow does not return to it.
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Cancels the session, SMS and reset tasks. AsyncTask then calls onCancelled instead of
		// onPostExecute, so their UI updates do not run after teardown.
		try {
			if (getCurrentFocus() != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			}

			if (mSendMsgCodeTask != null) {
				mSendMsgCodeTask.cancel(true);
				mSendMsgCodeTask = null;
			}

			if (mAsyncTask != null) {
				mAsyncTask.cancel(true);
				mAsyncTask = null;
			}

			if (mResetPwTask != null) {
				mResetPwTask.cancel(true);
				mResetPwTask = null;
			}

			// Clears view and org references. Later callbacks that still run must null-check these
			// fields.
			mInputMsgCode = null;
			mInputMobile = null;
			mBtnNext = null;
			mEtPW = null;
			mEtCheckPW = null;
			mTvTip = null;
			mOrg = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}

	/**
	 * Requests an SMS code for the RESETPWD operation. Inputs are captured on the UI thread before
	 * the background call.
	 */
	private class SendMsgCodeTask extends AsyncTask<Void, Void, Boolean> {
		private String mMobilePhone;
		private String mCountryCode;
		private String mTId;
		private String mIdentifyCode;
		AccountException exception;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mMobilePhone = mInputMobile.getMobilePhone();
			mCountryCode = mInputMobile.getRegionCode();
			mTId = mEdtIdentifyCode.getTId();
			mIdentifyCode = mEdtIdentifyCode.getCode();
			// When the component is not SDP-migrated and the captcha view has no ticket id, the
			// typed captcha is dropped and an empty code is sent.
			if (!UcComponentUtils.isSdpMigrated() && TextUtils.isEmpty(mTId)) {
				mIdentifyCode = "";
			}
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				// Relies on mSessionResult being non-null. Both callers of sendMsgCode run only
				// after a session is stored.
				UCManager.getInstance().sendSMSCodeToUser(mMobilePhone, mOrg,
						SMSOpType.RESETPWD, mCountryCode, mSessionResult.getSessionId(), mIdentifyCode, mTId);
				return true;
			} catch (AccountException e) {
				exception = e;
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (exception != null) {
				// Starts from a generic send-failure message; the known server codes below replace
				// it.
				int messageId = UcErrorCodeUtil.getMessageId(exception, R.string.uc_component_send_msg_fail);
				if (exception.getErrorInfo() != null) {
					String errorCode = exception.getErrorInfo().getCode();
					LogHandler.d(TAG, "sendSMSCodeToUser failed, code = " + errorCode);
					LogHandler.d(TAG, "sendSMSCodeToUser failed, message = "
							+ exception.getErrorInfo().getMessage());
					if (TextUtils.equals(errorCode,
							"UC/REQUIRE_ARGUMENT")) {
						messageId = R.string.uc_component_input_mobile;
					} else if (TextUtils.equals(errorCode,
							"UC/PHONE_NUMBER_FORMAT_INVALID")) {
						messageId = R.string.uc_component_mobile_incorrect;
					} else if (TextUtils.equals(errorCode,
							"UC/PHONE_HAS_REGISTER")) {
						messageId = R.string.uc_component_mobile_has_register;
					}

					// A captcha demand sets mNeedIdentifyCode and fetches a fresh session.
					// refreshSession then shows the captcha even if the new session reports
					// normal.
					if ("UC/IDENTIFY_CODE_REQUIRED".equals(errorCode)) {
						mNeedIdentifyCode = true;
						refreshSession();
					} else {
						// For any other server error, a visible captcha is reloaded so the next
						// attempt starts with a new one.
						if (mIdentifyCodeLayout != null && mIdentifyCodeLayout.getVisibility() == View.VISIBLE
								&& mEdtIdentifyCode != null) {
							mEdtIdentifyCode.refresh();
						}
					}
				}
				GlobalToast.showToast(UcFindPasswordActivity.this, messageId, Toast.LENGTH_SHORT);
			} else {
				if (mInputMsgCode != null) {
					// Success calls resetTimer on the code view and shows the SMS tip.
					mInputMsgCode.resetTimer();
				}
				if (mTvTip != null) {
					// The tip is the SMS tip text, a space and the number, with the number's
					// length passed to processTip.
					mTvTip.setText(UcComponentUtils.processTip(UcFindPasswordActivity.this,
							getResources().getString(R.string.uc_component_sms_tip)
									+ " "
									+ mInputMobile.getMobilePhone(),
							mInputMobile.getMobilePhone().length()));
					mTvTip.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Submits the new password together with the SMS code and org. A success toast is shown and
	 * the screen closes; on failure a mapped error toast is shown.
	 */
	private class ResetPwTask extends AsyncTask<Void, Void, Boolean> {
		private String mMobilePhone;
		private String mPassword;
		private String mMsgCode;
		AccountException exception;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mMobilePhone = mInputMobile.getMobilePhone();
			mPassword = mEtPW.getText().toString();
			// Inputs are captured here on the UI thread because doInBackground must not touch
			// views.
			mMsgCode = mInputMsgCode.getMsgCode();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				UCManager.getInstance().resetPassword(mMobilePhone, mPassword,
						mMsgCode, mOrg);
				return true;
			} catch (AccountException e) {
				exception = e;
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (exception != null) {
				// Uses the same error-code mapping as SendMsgCodeTask, with reset failure as the
				// default message.
				int code = UcErrorCodeUtil.getMessageId(exception, R.string.uc_component_reset_pw_fail);
				if (exception.getErrorInfo() != null) {
					String errorCode = exception.getErrorInfo().getCode();
					LogHandler.d(TAG, "sendSMSCodeToUser failed, code = " + errorCode);
					LogHandler.d(TAG, "sendSMSCodeToUser failed, message = "
							+ exception.getErrorInfo().getMessage());
					if (TextUtils.equals(errorCode,
							"UC/REQUIRE_ARGUMENT")) {
						code = R.string.uc_component_input_mobile;
					} else if (TextUtils.equals(errorCode,
							"UC/PHONE_NUMBER_FORMAT_INVALID")) {
						code = R.string.uc_component_mobile_incorrect;
					} else if (TextUtils.equals(errorCode,
							"UC/PHONE_HAS_REGISTER")) {
						code = R.string.uc_component_mobile_has_register;
					}
				}
				GlobalToast.showToast(UcFindPasswordActivity.this, code, Toast.LENGTH_SHORT);
			} else {
				GlobalToast.showToast(UcFindPasswordActivity.this, R.string.uc_component_reset_pw_ok,
						Toast.LENGTH_SHORT);
				// Closes the screen only after a successful reset; on failure the user stays and
				// can retry.
				finish();
			}
		}
	}

	/**
	 * Attached to both password fields and reads both, so editing either one re-evaluates the
	 * pair. For example, 6 and 5 characters gives mHasPw false.
	 */
	private final TextWatcher mPwWatch = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			String pw = mEtPW.getText().toString();
			String checkPw = mEtCheckPW.getText().toString();
			mHasPw = pw.length() >= PW_MIN_LENGTH && checkPw.length() >= PW_MIN_LENGTH;
			if (mBtnNext != null) {
				mBtnNext.setEnabled(mHasPw && mHasMsgCode && mHasMobile);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	private final TextWatcher mMsgCodeWatch = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			// A code of 4 or more characters counts as entered. Fewer clears the flag and disables
			// Next.
			if (s.length() >= 4) {
				mHasMsgCode = true;
			} else {
				mHasMsgCode = false;
			}
			if (mBtnNext != null) {
				mBtnNext.setEnabled(mHasPw && mHasMsgCode && mHasMobile);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	private final TextWatcher mMobileWatch = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			// Validity comes from the mobile view itself, which also knows the region code. That
			// is why a region change rechecks it in onActivityResult.
			mHasMobile = mInputMobile.isMobileValid();
			if (mBtnNext != null) {
				mBtnNext.setEnabled(mHasPw && mHasMsgCode && mHasMobile);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_CHOOSE_REGION && resultCode == Activity.RESULT_OK
				&& null != data) {
			// A missing extra yields 0. The region is updated only for a positive code with a
			// non-empty display name.
			int regionCode = data.getIntExtra("RegionCode", 0);
			String displayName = data.getStringExtra("RegionDisplayName");
			if (regionCode > 0 && !TextUtils.isEmpty(displayName)) {
				mInputMobile.setRegionCode(RegionCodeUtil.getRegionCodeStr(regionCode), displayName);
				// 区号变化后重新校验手机号
				mHasMobile = mInputMobile.isMobileValid();
				if (mBtnNext != null) {
					mBtnNext.setEnabled(mHasPw && mHasMsgCode && mHasMobile);
				}
			}
		}
	}

	/**
	 * The pending session request. It is replaced on each refreshSession, with the previous one
	 * cancelled first.
	 */
	private AsyncTask<Void, Void, SessionResult> mAsyncTask;
	/**
	 * Set when the server demands a captcha. Nothing in this class sets it back to false, so the
	 * captcha stays required until the activity is gone.
	 */
	private boolean mNeedIdentifyCode;

	private void refreshSession() {
		// Cancelling the earlier request keeps two session results from racing to overwrite
		// mSessionResult.
		if (mAsyncTask != null) {
			mAsyncTask.cancel(true);
		}
		mAsyncTask = new AsyncTask<Void, Void, SessionResult>() {

			@Override
			protected SessionResult doInBackground(Void... voids) {
				SessionResult result = null;
				try {
					result = UCManager.getInstance().getSession(12);
				} catch (ResourceException e) {
					// On failure the result stays null, and onPostExecute shows a
					// network-unavailable toast.
					Logger.w(TAG, "" + e.getMessage());
				}
				return result;
			}

			@Override
			protected void onPostExecute(SessionResult sessionResult) {
				// All handling, including storing the session, is skipped if the captcha views are
				// absent.
				if (mIdentifyCodeLayout != null && mEdtIdentifyCode != null) {
					if (sessionResult != null) {
						mSessionResult = sessionResult;
						// A normal session with no captcha demand goes straight to sendMsgCode.
						// Otherwise the captcha is shown and refreshed, and the user must press
						// resend again.
						if (sessionResult.isNormal() && !mNeedIdentifyCode) {
							mIdentifyCodeLayout.setVisibility(View.GONE);
							sendMsgCode();
						} else {
							mIdentifyCodeLayout.setVisibility(View.VISIBLE);
							mEdtIdentifyCode.refresh();
						}
					} else {
						GlobalToast.showToast(UcFindPasswordActivity.this,
								getString(R.string.uc_component_network_unavailable), Toast.LENGTH_SHORT);
					}
				}
			}
		}.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
	}

	/**
	 * Shared between the session task, sendMsgCode and SendMsgCodeTask. It stays set once fetched,
	 * so later resends skip the session request.
	 */
	SessionResult mSessionResult = null;
	/**
	 * Checks the inputs again, then starts a single SMS request, cancelling any earlier one.
	 */
	private void sendMsgCode() {
		if (mInputMobile == null || mEdtIdentifyCode == null) {
			return;
		}
		if (TextUtils.isEmpty(mInputMobile.getMobilePhone())) {
			GlobalToast.showToast(UcFindPasswordActivity.this,
					R.string.uc_component_input_mobile,
					Toast.LENGTH_SHORT);
			return;
		}

		// An abnormal session requires a typed captcha; without one the request is refused with a
		// toast.
		if (mSessionResult != null && !mSessionResult.isNormal() && TextUtils.isEmpty(mEdtIdentifyCode.getCode())) {
			GlobalToast.showToast(UcFindPasswordActivity.this,
					R.string.uc_component_input_identify_code, Toast.LENGTH_SHORT);
			return;
		}

		// Cancels any earlier SMS request so only the latest one reports back.
		if (mSendMsgCodeTask != null) {
			mSendMsgCodeTask.cancel(true);
		}
		mSendMsgCodeTask = new SendMsgCodeTask().
				executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
	}
}
