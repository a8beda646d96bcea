/*
 * Collects a password for email registration, checks its length and strength, then registers the
 * user and requests a verification email before opening the verification screen. A register
 * session is fetched on every resume, and its op count decides whether an identify-code image must
 * be shown and filled in. The Next handler, the session refresh task and the identify-code loader
 * all read or replace the shared mSessionResult. A Next click with no session first fetches one,
 * then clicks Next again if no code is needed. The progress dialog is shown before background work
 * and dismissed when a task posts its result.
 */
package com.nd.sdp.uc.ui.activity;

import static android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.uc.R;
import com.nd.sdp.uc.ui.GlobalToast;
import com.nd.sdp.uc.utils.UcComponentUtils;
import com.nd.sdp.uc.utils.UcPasswordUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.accountclient.proxy.UCSessionType;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Map;

public class UcEmailRegisterPasswordActivity extends UcBaseActivity {
	private static final String TAG = "UcEmailRegisterPasswordActivity";

	private static final int REQUEST_CODE_REGISTER = 0x01;

	private Button mBtnNext;
	// 显示登陆进度对话框
	private ProgressDialog loginDialog;
	/**
	 * Organisation passed to registerUserByEmail, read from the component property "org" in
	 * findComponents and left empty when the component is absent.
	 */
	private String mOrg = "";

	private View mVwPasswordStrength;
	private TextView mEdtPasswordLow;
	private TextView mEdtPasswordMiddle;
	private TextView mEdtPasswordStrong;
	private EditText etPsw;
	private ImageView mIvDeletePsw;
	private InputMethodManager mInputMethodManager;

	private ImageView mIvShowPassword;

	/**
	 * Current visibility of the password text, toggled by the eye icon; starts hidden.
	 */
	private boolean mIsShowPassword = false;
	/**
	 * Whether the eye icon is offered at all, read from the login-page properties in
	 * findComponents.
	 */
	private boolean mShowPasswordSwitch = false;

	// 下一步：校验密码后注册并发送验证邮件
	OnClickListener mNextListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			// The keyboard is hidden only in the unspecified soft-input mode and only when a view
			// has focus, because getCurrentFocus() supplies the window token.
			if (null != mInputMethodManager
					&& SOFT_INPUT_ADJUST_UNSPECIFIED == getWindow()
							.getAttributes().softInputMode
					&& null != getCurrentFocus()) {
				mInputMethodManager.hideSoftInputFromWindow(
						UcEmailRegisterPasswordActivity.this.getCurrentFocus()
								.getWindowToken(), 0);
			}

			// Trimmed, so edge spaces do not count toward the eight-character minimum; for example
			// "  abc1234 " becomes "abc1234", length 7, and gets the format toast.
			final String password = etPsw.getText().toString().trim();
			if (TextUtils.isEmpty(password)) {
				GlobalToast.showToast(UcEmailRegisterPasswordActivity.this,
						UcEmailRegisterPasswordActivity.this
								.getString(R.string.uc_component_input_password),
						Toast.LENGTH_SHORT);

			} else if (password.length() < 8) {
				GlobalToast
						.showToast(
								UcEmailRegisterPasswordActivity.this,
								R.string.uc_component_password_format_is_incorrect,
								Toast.LENGTH_SHORT);
			} else if (!UcPasswordUtil.isPasswordValid(password)
					|| UcPasswordUtil.checkPasswordStrength(password) == UcPasswordUtil.PASSWORD_LOW) {
				// 密码强度
				GlobalToast.showToast(UcEmailRegisterPasswordActivity.this,
						R.string.uc_component_password_too_low,
						Toast.LENGTH_SHORT);
			} else {
				// Reached only when the password passes isPasswordValid and its strength is not
				// PASSWORD_LOW; the dialog shown here is dismissed by whichever task ends the
				// attempt.
				showDialog();
				if (null == mSessionResult) {
					// With no session yet, one is fetched with tryRegister true, and its
					// onPostExecute clicks Next again when no identify code is needed, rerunning
					// this handler with the session present.
					refreshRegisterSession(true);
				} else {
					final String identifyCode = mEdtIdentifyCode.getText()
							.toString();
					// An op count of OP_COUNT_NEED_IDENTIFY_CODE (1) or more means a code is
					// required, so an empty code field stops here and closes the dialog opened
					// above.
					if (mSessionResult.getOpCount() >= OP_COUNT_NEED_IDENTIFY_CODE
							&& TextUtils.isEmpty(identifyCode)) {

						GlobalToast.showToast(
								UcEmailRegisterPasswordActivity.this,
								getString(R.string.uc_component_input_identify_code),
								Toast.LENGTH_SHORT);

						dismissDialog();
					} else {
						// Returns null on success or the ResourceException on failure, so
						// onPostExecute can branch on the result.
						new AsyncTask<Void, Void, Object>() {

							@Override
							protected Object doInBackground(Void... params) {
								// 如果有校验码 要带上校验码
								try {
									// Registration and the verification email run in order inside
									// one try, so a registration failure skips sendEmail; the
									// identify code is passed even when empty.
									UCManager.getInstance()
											.registerUserByEmail(mEmail,
													password, mOrg,
													mSessionResult.getSessionId(),
													mSessionResult.getSessionKey(),
													identifyCode);

									UCManager.getInstance().sendEmail(
											mSessionResult.getSessionId(),
											UcComponentUtils.getEmailAppUri(),
											0);

								} catch (ResourceException e) {
									Logger.w(TAG,
											"registerUserByEmail:"
													+ e.getMessage());

									// Returned rather than thrown so the UI thread can read its
									// error code.
									return e;
								}

								return null;
							}

							@Override
							protected void onPostExecute(Object object) {
								super.onPostExecute(object);
								// Defaults to the network-unavailable text; only success clears it
								// and only UC/IDENTIFY_CODE_INVALID replaces it, so other server
								// errors show this message.
								String errMsg = getResources()
										.getString(
												R.string.uc_component_network_unavailable);
								if (null != object) {
									if (object instanceof ResourceException) {
										ResourceException e = (ResourceException) object;
										if (null != e
												.getExtraErrorInfo()) {
											String code = e
													.getExtraErrorInfo()
													.getCode();
											// UC/IDENTIFY_CODE_REQUIRED starts a fresh session,
											// which shows the code layout if needed; any other
											// code reloads the code image, which itself falls back
											// to a new session when none is required. Errors
											// without extra info do neither.
											if ("UC/IDENTIFY_CODE_REQUIRED"
													.equals(code)) {
												refreshRegisterSession();
											} else {
												refreshIdentifyCode();
											}

											if ("UC/IDENTIFY_CODE_INVALID"
													.equals(code)) {
												errMsg = getResources().getString(R.string.uc_component_identify_code_invalid);
											}

										}
									}

								} else {
									// An empty message suppresses the toast below on success.
									errMsg = "";
									// 验证邮件已发送
									Intent intent = new Intent(
											UcEmailRegisterPasswordActivity.this,
											UcEmailRegisterPasswordVerificationActivity.class);
									// The verification screen gets the session id and email as the
									// "sessionId" and "email" extras, and this activity finishes
									// so Back does not return to the password form.
									intent.putExtra("sessionId",
											mSessionResult.getSessionId());
									intent.putExtra("email", mEmail);
									startActivity(intent);

									UcEmailRegisterPasswordActivity.this
											.finish();

								}

								if (!TextUtils.isEmpty(errMsg)) {
									GlobalToast.showToast(
											UcEmailRegisterPasswordActivity.this,
											errMsg, Toast.LENGTH_SHORT);
								}

								// Runs after both success and failure.
								dismissDialog();
							}

						}.executeOnExecutor(ExecutorsHelper.instance()
								.getNetworkExecutor());
					}
				}
			}
		}
	};

	private ImageView mImgIdentifyCode;
	private EditText mEdtIdentifyCode;
	private View mIdentifyCodeLayout;
	/**
	 * Op-count threshold for requiring an identify code; it is compared with >= in the Next
	 * handler and session refresh, and with < in refreshIdentifyCode.
	 */
	public static final int OP_COUNT_NEED_IDENTIFY_CODE = 1;
	/**
	 * Address from the launching intent's "email" extra.
	 */
	private String mEmail = "";
	/**
	 * Simple class name reported as the page name in the analytics start and end events.
	 */
	private String PAGE_NAME = getClass().getSimpleName();

	/** 是否是横屏 */
	private boolean mIsLandscape = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.i(TAG,
				"UcEmailRegisterActivity-------------------onCreate------------------------");
		mEmail = getIntent().getStringExtra("email");
		if (TextUtils.isEmpty(mEmail)) {
			Logger.i(TAG, "邮箱不能为空，关闭");
			// finish() does not return from onCreate, so the setup below still runs.
			finish();
		}
		// Must run before the orientation choice because it sets mIsLandscape; the orientation is
		// requested before super.onCreate.
		findComponents();
		int orientation = mIsLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		Logger.d(TAG, "screenOrientation=" + orientation);
		if (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE == orientation) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uc_component_activity_email_register_password);

		setTitle(R.string.uc_component_set_password);
		Log.w("appPerformance",
				"  end UcEmailRegisterActivity  setContentView ");
		// Runs after setContentView because it looks up views in the inflated layout.
		initComponents();

		Log.w("appPerformance", "  end UcEmailRegisterActivity  onCreate ");

	}

	@Override
	public void onPause() {
		super.onPause();
		// Page-end event, paired with the page-start event sent in onResume.
		UcComponentUtils.sentDataAnalyticsEvent(this, "onPageEnd", PAGE_NAME);
		// SDP统计
		UcComponentUtils.sentDataAnalyticsEvent(this,
				"onpause", null);
	}

	@Override
	protected void onDestroy() {
		try {
			this.mBtnNext = null;
			this.loginDialog = null;
			this.mOrg = null;
			this.mInputMethodManager = null;
		} catch (Exception e) {
			Logger.w(TAG, "onDestroy:" + Log.getStackTraceString(e));
		}
		super.onDestroy();
	}

	// 读取组件配置
	private void findComponents() {
		// A null component leaves mOrg at its empty default and only logs.
		ComponentBase componentBase = (ComponentBase) AppFactory.instance()
				.getComponent("com.nd.sdp.uc_component");
		if (null != componentBase) {
			mOrg = componentBase.getProperty("org", "");
		} else {
			Logger.e(TAG,
					"AppFactory.instance().getComponent(\"com.nd.sdp.uc_component\")为空");
		}

		Map<String, Object> map = UcComponentUtils
				.getPropertiesFromLoginPage();
		// The properties map must hold Boolean values for both keys, since unboxing a missing
		// entry throws NullPointerException.
		mIsLandscape = (Boolean) map.get("uc_is_landscape");

		mShowPasswordSwitch = (Boolean) map.get("show_password_switch");
	}

	private void initComponents() {
		// 初始化界面及事件
		mBtnNext = (Button) this.findViewById(R.id.btn_next);
		mBtnNext.setOnClickListener(this.mNextListener);
		// 新密码强度
		mVwPasswordStrength = findViewById(R.id.vw_password_strength);
		mEdtPasswordLow = (TextView) findViewById(R.id.edt_password_low);
		mEdtPasswordMiddle = (TextView) findViewById(R.id.edt_password_middle);
		mEdtPasswordStrong = (TextView) findViewById(R.id.edt_password_strong);
		etPsw = (EditText) findViewById(R.id.etPsw);
		mIvDeletePsw = (ImageView) findViewById(R.id.delete_psw);
		mIvShowPassword = (ImageView) findViewById(R.id.iv_show_password);
		// 标识码控件
		mIdentifyCodeLayout = findViewById(R.id.identify_code_layout);
		mEdtIdentifyCode = (EditText) findViewById(R.id.edt_identify_code);
		mImgIdentifyCode = (ImageView) findViewById(R.id.img_identify_code);
		// Must come after etPsw, mIvDeletePsw and mBtnNext are found, because it reads them and
		// attaches listeners.
		setDeleteView();
		mInputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

		// Even with the icon hidden, the call below applies the masking transformation for the
		// initial hidden state.
		mIvShowPassword.setVisibility(mShowPasswordSwitch ? View.VISIBLE
				: View.GONE);
		setShowPassword(mIsShowPassword);
		mIvShowPassword.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mIsShowPassword = !mIsShowPassword;
				setShowPassword(mIsShowPassword);
			}
		});

		mImgIdentifyCode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the code image loads a new code, or a new session if the current one
				// needs none.
				refreshIdentifyCode();
			}
		});

	}

	private void refreshIdentifyCode() {
		// With no session, or one below the threshold, a new session is fetched instead of an
		// image; otherwise the session's code image is loaded.
		if (null == mSessionResult
				|| mSessionResult.getOpCount() < OP_COUNT_NEED_IDENTIFY_CODE) {

			refreshRegisterSession();
		} else {

			String identifyCodeUri = UCManager.getInstance()
					.getIdentifyCodeUri(mSessionResult.getSessionId());

			// Disk caching is on and memory caching off, and an empty or failed URI shows the
			// refresh icon so the image stays tappable.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.general_top_icon_refresh) // 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.drawable.general_top_icon_refresh) // 设置图片加载/解码过程中错误时候显示的图片
					.cacheOnDisk(true) // 设置下载的图片是否缓存在磁盘中
					.cacheInMemory(false) // 设置下载的图片是否缓存在内存中
					.bitmapConfig(Bitmap.Config.RGB_565)// 设置图片以如何的编码方式显示
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)// 设置图片的缩放方式
					.build();

			// 先删除缓存，应对相同session的情况
			DiskCacheUtils.removeFromCache(identifyCodeUri, ImageLoader.getInstance().getDiskCache());

			// The image is disabled while loading so repeated taps do not overlap; every end state
			// enables it again, and only a completed load clears the typed code.
			ImageLoader.getInstance().displayImage(identifyCodeUri,
					mImgIdentifyCode, options, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String s, View view) {
							mImgIdentifyCode.setEnabled(false);
						}

						@Override
						public void onLoadingFailed(String s, View view,
								FailReason failReason) {
							mImgIdentifyCode.setEnabled(true);

						}

						@Override
						public void onLoadingComplete(String s, View view,
								Bitmap bitmap) {
							mImgIdentifyCode.setEnabled(true);

							// 重新加载验证码，则清空编辑框
							mEdtIdentifyCode.setText("");
						}

						@Override
						public void onLoadingCancelled(String s, View view) {
							mImgIdentifyCode.setEnabled(true);

						}

						@Override
						public void onLoadingProgress(long totalSize,
								long downloadSize) {
						}
					});

		}
	}

	/**
	 * Current register session, null until the first fetch succeeds and replaced by each later
	 * successful fetch; supplies the session id, key and op count.
	 */
	SessionResult mSessionResult = null;

	/**
	 * Latest session fetch, kept so that a newer refresh can cancel it.
	 */
	private AsyncTask<Void, Void, SessionResult> mAsyncTask = null;

	/**
	 * tryRegister is true only when called from the Next handler without a session.
	 */
	private void refreshRegisterSession(final boolean tryRegister) {
		if (null != mAsyncTask) {
			// A cancelled AsyncTask gets onCancelled instead of onPostExecute, so only the latest
			// fetch updates the screen.
			mAsyncTask.cancel(true);
		}

		mAsyncTask = new AsyncTask<Void, Void, SessionResult>() {

			@Override
			protected SessionResult doInBackground(Void... params) {
				SessionResult result = null;
				try {
					result = UCManager.getInstance().getSession(
							UCSessionType.REGISTER);
				} catch (ResourceException e) {
					// A failure is logged and becomes null, which onPostExecute reports as network
					// unavailable.
					Logger.w(TAG, "" + e.getMessage());
				}
				return result;
			}

			@Override
			protected void onPostExecute(SessionResult result) {
				if (null != result) {
					mSessionResult = result;
					// A new session invalidates any typed code, so the field is cleared.
					mEdtIdentifyCode.setText("");
					// For example, op count 0 hides the code layout and, with tryRegister set,
					// clicks Next to continue; op count 1 or more shows the layout and loads the
					// code image.
					if (result.getOpCount() >= OP_COUNT_NEED_IDENTIFY_CODE) {
						// 显示验证码
						mIdentifyCodeLayout.setVisibility(View.VISIBLE);

						refreshIdentifyCode();

					} else {
						mIdentifyCodeLayout.setVisibility(View.GONE);
						if (tryRegister) {
							mBtnNext.performClick();
						}

					}

				} else {

					GlobalToast.showToast(UcEmailRegisterPasswordActivity.this,
							getString(R.string.uc_component_network_unavailable),
							Toast.LENGTH_SHORT);

				}
				dismissDialog();
			}

		};

		mAsyncTask
				.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
	}

	/**
	 * Overload with tryRegister false, used on resume, after a code-required error, and from
	 * refreshIdentifyCode.
	 */
	private void refreshRegisterSession() {
		refreshRegisterSession(false);
	}

	/**
	 * A null transformation shows plain text; the selection is saved before the swap and restored
	 * after it so the caret stays in place.
	 */
	private void setShowPassword(boolean showPassword) {
		mIvShowPassword.setSelected(showPassword);
		int start = etPsw.getSelectionStart();
		int end = etPsw.getSelectionEnd();
		etPsw.setTransformationMethod(showPassword ? null
				: new PasswordTransformationMethod());
		etPsw.setSelection(start, end);
	}

	/**
	 * Sets the starting clear-icon state from the current text and focus, then keeps it updated.
	 * INVISIBLE rather than GONE keeps its layout space.
	 */
	private void setDeleteView() {
		if (!TextUtils.isEmpty(etPsw.getText().toString())
				&& etPsw.isFocused()) {
			mIvDeletePsw.setVisibility(View.VISIBLE);
		} else {
			mIvDeletePsw.setVisibility(View.INVISIBLE);
		}
		etPsw.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (TextUtils.isEmpty(s)) {
					mIvDeletePsw.setVisibility(View.INVISIBLE);
				} else {
					mIvDeletePsw.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				refreshPasswordStrength(s);
				// Next is enabled only for a valid password of at least PASSWORD_MIDDLE strength,
				// and the click handler checks again before submitting.
				mBtnNext.setEnabled(UcPasswordUtil.isPasswordValid(s
						.toString())
						&& UcPasswordUtil.checkPasswordStrength(s.toString()) >= UcPasswordUtil.PASSWORD_MIDDLE);
			}
		});

		etPsw.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The clear icon shows only while the field has focus and holds text.
				if (v == etPsw && hasFocus
						&& !TextUtils.isEmpty(etPsw.getText().toString())) {
					mIvDeletePsw.setVisibility(View.VISIBLE);
				} else {
					mIvDeletePsw.setVisibility(View.INVISIBLE);
				}
			}
		});
		mIvDeletePsw.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires the watcher above, which hides the icon and recomputes
				// the strength bar and the Next state.
				etPsw.setText("");
			}
		});
	}

	private void refreshPasswordStrength(CharSequence text) {
		// The strength bar is hidden for empty text; the segment matching the level is coloured
		// (red low, yellow middle, green strong) and the others stay gray.
		mVwPasswordStrength.setVisibility(TextUtils.isEmpty(text.toString()) ? View.GONE
				: View.VISIBLE);
		int passwordStrength = UcPasswordUtil.checkPasswordStrength(text
				.toString());

		mEdtPasswordLow
				.setBackgroundColor(passwordStrength == UcPasswordUtil.PASSWORD_LOW ? Color.RED
						: Color.GRAY);
		mEdtPasswordMiddle
				.setBackgroundColor(passwordStrength == UcPasswordUtil.PASSWORD_MIDDLE ? Color.YELLOW
						: Color.GRAY);
		mEdtPasswordStrong
				.setBackgroundColor(passwordStrength == UcPasswordUtil.PASSWORD_STRONG ? Color.GREEN
						: Color.GRAY);
	}

	// 隐藏对话框
	private void dismissDialog() {
		// Does nothing if no dialog has been created yet.
		if (this.loginDialog != null) {
			this.loginDialog.dismiss();
		}
	}

	// 显示对话框
	private void showDialog() {
		// Created once and reused; it cannot be cancelled, so the user cannot close it while a
		// request runs.
		if (this.loginDialog == null) {
			this.loginDialog = new ProgressDialog(this,
					R.style.skin_uc_component_login_dialog);
			this.loginDialog.setCancelable(false);
			this.loginDialog.setCanceledOnTouchOutside(false);
		}
		this.loginDialog.show();
		// @info 调用show以后设置loading才有效
		this.loginDialog
				.setContentView(R.layout.uc_component_progress_dialog);
		final TextView tvMsg = (TextView) this.loginDialog
				.findViewById(R.id.message);
		tvMsg.setText(R.string.uc_component_loading);
	}

	@Override
	protected void onResume() {
		super.onResume();

		UcComponentUtils.sentDataAnalyticsEvent(this, "onPageStart", PAGE_NAME);
		// SDP统计
		UcComponentUtils.sentDataAnalyticsEvent(this,
				"onresume", null);

		// Every resume fetches a fresh session, so returning to the screen rechecks the code
		// requirement and reloads the image; no automatic submit follows.
		refreshRegisterSession();
	}

}
