/*
 * Makes the SDK an app-factory component that opens pages by name and reacts to login, logout and
 * push events. onInit installs error reporting for both RxJava generations, starts server-time
 * sync and creates the heartbeat connection. loginEvent binds that connection, subscribes to the
 * push event and records the user id. logOutEvent undoes these steps and asks the server to unbind
 * push for the recorded id. goPage compares the page name, ignoring case, and either builds an
 * Intent or starts the screen itself. receiveEvent turns push payloads into notifications and
 * drops a message whose id repeats the previous one.
 */
package com.nd.sdp.slp.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.datastore.cache.ServiceConfigsSwitchesCache;
import com.nd.sdp.slp.sdk.activity.AccountSafeActivity;
import com.nd.sdp.slp.sdk.activity.BindUnbindPhoneActivity;
import com.nd.sdp.slp.sdk.activity.HasBindPhoneActivity;
import com.nd.sdp.slp.sdk.activity.LoginBeforeActivity;
import com.nd.sdp.slp.sdk.activity.PushSwitchActivity;
import com.nd.sdp.slp.sdk.activity.SlpInitActivity;
import com.nd.sdp.slp.sdk.activity.SlpSdkPictureExplorerActivity;
import com.nd.sdp.slp.sdk.activity.SlpSdkQuestionnaireActivity;
import com.nd.sdp.slp.sdk.activity.TeacherSwitchCourseActivity;
import com.nd.sdp.slp.sdk.activity.report.LearningPlanReportActivity;
import com.nd.sdp.slp.sdk.biz.ServerTimeUtils;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.service.HeartbeatServiceConnection;
import com.nd.sdp.slp.sdk.model.PushEventExtraData;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.sdp.slp.sdk.teacer.Constant;
import com.nd.sdp.slp.sdk.utils.NotificationUtils;
import com.nd.sdp.slp.sdk.utils.PushUtil;
import com.nd.sdp.slp.sdk.view.LatexPreviewActivity;
import com.nd.sdp.slp.sdk.web.CommonWebActivity;
import com.nd.slp.sdk.networkx.RequestClient;
import com.nd.slp.sdk.networkx.SdkRequestService;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.plugins.RxJavaErrorHandler;

public class SlpSdkComponent extends ComponentBase {

	private static final String TAG = SlpSdkComponent.class.getSimpleName();

	public static final String PAGE_SLP_INIT = "slp_init";
	public static final String PAGE_PUSH_SETTING = "slp_push_setting";
	public static final String PAGE_TEACHER_SWITCH_COURSE = "teacher_switch_course";
	public static final String PAGE_ACCOUNT_SAFE = "slp_account_safe";
	public static final String PAGE_LOGIN_BEFORE = "slp_login_before";
	public static final String PAGE_MANUALLY_BIND_PHONE = "manually_bind_phone";
	public static final String PAGE_REPORT_LEARNING_PLAN = "report_learning_plan";

	public static String sThirdAppId;
	public static String sThirdRoleCode;

	private static final String PUSH_EVENT_NAME = "com.nd.slp/receivemessage";
	private static final String PUSH_EVENT_METHOD = "push_event";

	/**
	 * Read at logout: when it is null or empty, no push unbind request is sent and an error is
	 * reported instead.
	 */
	public static String IM_PUSH_DEVICE_ID;

	/**
	 * User id captured at login, where 0 means none is recorded; logout resets it to 0 whether the
	 * unbind request succeeds, fails or is never sent.
	 */
	private long mLoginUserId;

	/**
	 * Starts empty, so the first push message always passes the duplicate check in receiveEvent.
	 */
	private String mLastNotifyMessageId = "";

	/**
	 * Created in onInit and then bound or unbound by the login, logout and destroy callbacks, so
	 * onInit must run before any of them or this is still null.
	 */
	private HeartbeatServiceConnection heartbeatServiceConnection;

	@Override
	public PageWrapper getPage(Context context, PageUri uri) {
		// Returns null for every page; this component navigates only through goPage.
		return null;
	}

	@Override
	public void onInit() {
		Log.d(TAG, "onInit");
		// RxJava 2 handler: it reports the throwable's message, or the fixed label when the
		// message is null or empty.
		RxJavaPlugins.setErrorHandler(throwable -> ExceptionReportCenter.uploadError(TAG, "Common/RX_JAVA_ERROR",
				TextUtils.isEmpty(throwable.getMessage())? "Common/RX_JAVA_ERROR": throwable.getMessage(), throwable));
		// The same reporting is registered with RxJava 1's plugin registry, so errors from both
		// libraries reach the report center.
		rx.plugins.RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
			@Override
			public void handleError(Throwable throwable) {
				ExceptionReportCenter.uploadError(TAG, "Common/RX_JAVA_ERROR",
						TextUtils.isEmpty(throwable.getMessage())? "Common/RX_JAVA_ERROR": throwable.getMessage(), throwable);
			}
		});
		ServerTimeUtils.startSyncServerTime(getContext());
		heartbeatServiceConnection = new HeartbeatServiceConnection(getContext());
	}

	@Override
	public void afterInit() {
		Log.d(TAG, "afterInit");
		Constant.makeSDDirs();
		super.afterInit();
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		heartbeatServiceConnection.unbindService();
	}

	@Override
	public void goPage(Context context, PageUri uri) {
		Map<String, String> param = uri.getParam();
		// Stays null in branches that start their own screen or have nothing to open; only a
		// non-null intent is started at the end.
		Intent intent = null;
		if (PAGE_SLP_INIT.equalsIgnoreCase(uri.getPageName())) {
			// Both targets stay null when the map or the key is absent, and SlpInitActivity
			// receives them as they are.
			String successfulGoto = null, ignoreGoto = null;
			if (param != null) {
				if (param.containsKey("successful_goto")) {
					successfulGoto = param.get("successful_goto");
				}

				if (param.containsKey("ignore_goto")) {
					ignoreGoto = param.get("ignore_goto");
				}

			}
			intent = SlpInitActivity.getIntent(context, successfulGoto, ignoreGoto);
		} else if (PAGE_MANUALLY_BIND_PHONE.equalsIgnoreCase(uri.getPageName())) {//主动绑定手机号
			// With no cached user info, nothing opens. An isbind_mobile of 1 leads to the
			// already-bound page, and any other value leads to the bind page.
			UserInfo userInfo = UserInfoBiz.getInstance().getUserInfo();
			if (userInfo != null) {
				if (userInfo.getIsbind_mobile() == 1) {
					intent = new Intent(context, HasBindPhoneActivity.class);//已绑定手机号
				} else {//未绑定，进入绑定页
					intent = BindUnbindPhoneActivity.getBindIntent(context, false, false);
				}
			}
		} else if (PAGE_TEACHER_SWITCH_COURSE.equalsIgnoreCase(uri.getPageName())) {
			// Users in the pe role get a no-permission toast and no intent.
			if (UserInfoBiz.getInstance().isPeRole()) {
				Toast.makeText(context, R.string.slp_sdk_dialog_no_permissions, Toast.LENGTH_SHORT).show();
			} else {
				intent = new Intent(context, TeacherSwitchCourseActivity.class);
			}
		} else if (PAGE_REPORT_LEARNING_PLAN.equalsIgnoreCase(uri.getPageName())) {
			intent = new Intent(context, LearningPlanReportActivity.class);
		} else if (PAGE_PUSH_SETTING.equalsIgnoreCase(uri.getPageName())) {
			// Opens the push settings directly, so intent stays null.
			PushUtil.openPushSetting(context);
		} else if (PAGE_ACCOUNT_SAFE.equalsIgnoreCase(uri.getPageName())) {
			intent = new Intent(context, AccountSafeActivity.class);
		} else if (PAGE_LOGIN_BEFORE.equalsIgnoreCase(uri.getPageName())) {
			intent = new Intent(context, LoginBeforeActivity.class);
		} else if ("url_transfer".equalsIgnoreCase(uri.getPageName())) {
			if (param != null) {
				String url = param.get("url");
				String title = param.get("title");
				// The decoded title falls back to "" when the title is missing or decoding fails;
				// the raw, undecoded title is still passed to the URL transfer.
				String decodedTitle = "";
				if (!TextUtils.isEmpty(title)) {
					try {
						decodedTitle = URLDecoder.decode(title, "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				boolean showToolbar;
				String toolbar = param.get("toolbar");
				// The toolbar shows when the parameter is absent; when it is present, only the
				// exact value "show" shows it, so "SHOW" or "hide" hides it.
				if (toolbar == null) {
					showToolbar = true;
				} else {
					showToolbar = "show".equals(toolbar);
				}
				String auth = param.get("auth");
				// A missing URL ends the call here, after parsing, before any page opens.
				if (TextUtils.isEmpty(url)) {
					return;
				}
				CommonWebActivity.start(context, decodedTitle, SlpUrlTransferUtils.transfer(url, auth, false, showToolbar,
						title), showToolbar);
			}
		} else if ("picture_preview".equalsIgnoreCase(uri.getPageName())) {
			if (param != null) {
				try {
					String pictureJson = param.get("picture_url_json");
					// An empty JSON string makes Gson return null, so the explorer then receives a
					// null list.
					if (!TextUtils.isEmpty(pictureJson)) {
						pictureJson = URLDecoder.decode(pictureJson, "utf-8");
					} else {
						pictureJson = "";
					}
					ArrayList<String> pictures = new Gson().fromJson(pictureJson, new TypeToken<ArrayList<String>>
							() {
					}.getType());
					String indexText = param.get("index");
					// The index defaults to 0, and "2" selects the third picture. A non-numeric
					// value throws NumberFormatException, which the catch below absorbs, so
					// nothing opens.
					int index = 0;
					if (!TextUtils.isEmpty(indexText)) {
						index = Integer.parseInt(indexText);
					}
					SlpSdkPictureExplorerActivity.start(context, pictures, index);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if ("latex_preview".equalsIgnoreCase(uri.getPageName())) {
			if (param != null) {
				String latex = param.get("latex");
				try {
					// A null latex value becomes "" before decoding; the activity is started here,
					// so intent stays null.
					context.startActivity(LatexPreviewActivity.getIntent(context, URLDecoder.decode(latex == null ? "" : latex, "utf-8"), null));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		} else if ("questionnaire".equalsIgnoreCase(uri.getPageName())) {
			intent = new Intent(context, SlpSdkQuestionnaireActivity.class);
		}

		if (intent != null) {
			context.startActivity(intent);
		}
	}

	@Override
	public void loginEvent(MapScriptable eventData) {
		Log.d(TAG, "loginEvent");
		// After the base handling, the switches are refreshed, the heartbeat is bound, and
		// push_event is registered under this component's id so that pushes arrive in
		// receiveEvent.
		super.loginEvent(eventData);
		ServiceConfigsSwitchesCache.refreshServiceConfigsSwitches();
		heartbeatServiceConnection.bindService();
		AppFactory.instance().getIApfEvent().registerEvent(getContext(), PUSH_EVENT_NAME, getId(), PUSH_EVENT_METHOD,
				false);

		// Stored now because logout needs this id to send the unbind request.
		mLoginUserId = UCManager.getInstance().getCurrentUserId();
	}

	@Override
	public void logOutEvent(MapScriptable eventData) {
		Log.d(TAG, "logOutEvent");
		super.logOutEvent(eventData);
		heartbeatServiceConnection.unbindService();

		// Unbind happens only when both values are known. For example, user 42 with device id "d1"
		// sends unbindPush("42", "d1"), while user 0 or an empty device id takes the error-report
		// branch.
		if (mLoginUserId > 0 && !TextUtils.isEmpty(IM_PUSH_DEVICE_ID)) {
			Log.d(TAG, "IM_PUSH_DEVICE_ID=" + IM_PUSH_DEVICE_ID);
			RequestClient.buildServiceNoAuth(SdkRequestService.class).unbindPush(String.valueOf(mLoginUserId),
					IM_PUSH_DEVICE_ID).enqueue(new Callback<Void>() {
				@Override
				public void onResponse(Call<Void> call, Response<Void> response) {
					// Reset in both callbacks so that a failed request does not leave a stale id
					// behind.
					mLoginUserId = 0;
				}

				@Override
				public void onFailure(Call<Void> call, Throwable t) {
					mLoginUserId = 0;
				}
			});
		} else {
			ExceptionReportCenter.uploadError(TAG, "Sdk/IM_PUSH_UNBIND_FAILED", "IM_PUSH_DEVICE_ID=" +
					IM_PUSH_DEVICE_ID + "，mLoginUserId=" + mLoginUserId + "，无法在用户注销时发起impush_unbind" +
					"解绑请求！");
			mLoginUserId = 0;
		}

		// Mirrors the registration in loginEvent, so no push events reach this component after
		// logout.
		AppFactory.instance().getIApfEvent().unRegisterEvent(getContext(), PUSH_EVENT_NAME, getId(), PUSH_EVENT_METHOD,
				false);

		// Cached user info is cleared last, after the unbind has already read its values.
		UserInfoBiz.evictAll();
	}

	@Override
	protected MapScriptable receiveEvent(SmcContext ctx, String apiName, MapScriptable param) {
		return super.receiveEvent(ctx, apiName, param);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected MapScriptable receiveEvent(Context context, String api, MapScriptable temp) {
		// A null payload is replaced with an empty map so the reads below do not hit null.
		if (temp == null) {
			temp = new MapScriptable();
		}
		if (PUSH_EVENT_METHOD.equalsIgnoreCase(api)) {
			// Missing fields become empty strings; present values are cast directly to String.
			String content = temp.get("content") == null ? "" : (String) temp.get("content");
			String messageId = temp.get("message_id") == null ? "" : (String) temp.get("message_id");
			String extraData = temp.get("extra_fields") == null ? "" : (String) temp.get("extra_fields");
			Log.d(TAG, "extraData:" + extraData);

			// Only the immediately previous id is compared, ignoring case. The sequence A, A, B, A
			// drops only the second A. An empty previous id lets any message through.
			if (TextUtils.isEmpty(mLastNotifyMessageId) || !mLastNotifyMessageId.equalsIgnoreCase(messageId)) {
				mLastNotifyMessageId = messageId;
			} else {
				mLastNotifyMessageId = messageId;
				return null;
			}

			// A notification is built only when extra_fields is non-empty. The parsed slpuri goes
			// in as key_cmp for PushSwitchActivity, and a random UUID hash serves as the
			// notification id so each push gets its own entry.
			if (!TextUtils.isEmpty(extraData)) {
				PushEventExtraData pushEventExtraData = new Gson().fromJson(extraData, PushEventExtraData.class);
				Intent intent = new Intent(context, PushSwitchActivity.class);
				intent.putExtra("key_cmp", pushEventExtraData.slpuri);
				NotificationUtils notificationUtils = new NotificationUtils(context, UUID.randomUUID()
						.hashCode(), R.drawable.slp_teacher_icon, pushEventExtraData.title, content);
				notificationUtils.notify(intent);
			}
			// Push events stop here with a null result, including those without extra data.
			return null;
		}

		// Any other API name falls through to the base component with the non-null map.
		return super.receiveEvent(context, api, temp);
	}

	/**
	 * The following overrides only delegate to the base component.
	 */
	@Override
	public void onSwitchAppAsync(Context context, MapScriptable arg0) {
		super.onSwitchAppAsync(context, arg0);
	}

	@Override
	public void onNetWorkChange(MapScriptable arg0) {
		super.onNetWorkChange(arg0);
	}

	@Override
	public void afterInitByAsyn() {
		super.afterInitByAsyn();
	}

	@Override
	public void beforeInitByAsyn() {
		super.beforeInitByAsyn();
	}

	@Override
	public void goPageForResult(PageUri page, ICallBackListener backListener) {
	}
}
