/*
 * Connects the account SDKs to the app framework as a lazily loaded component. onInit configures
 * UCManager, NdUc and, when the app is not SDP-migrated, the virtual-org manager from service
 * properties. afterInit registers framework events under handler names, plus data providers and a
 * request-header hook. afterInitByAsyn sets up captcha authentication and the invalid-token and
 * guest listeners, and onDestroy removes the hook, those listeners and the KV provider. Page
 * requests come in through getPage and goPage, where the login URI chooses between auto-login, an
 * org-match check, guest bypass and startLoginPage. captchaUrl is written by setEnv during onInit
 * and read later in afterInitByAsyn, so onInit must run first.
 */
package com.nd.sdp.uc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.android.censorsdk.SensitiveWordManager;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.sdp.uc.adapter.AgreementManager;
import com.nd.sdp.uc.adapter.InterceptorManager;
import com.nd.sdp.uc.adapter.impl.SearchUserSortWeightImpl;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.js.UcJsInterface;
import com.nd.sdp.uc.adapter.ui.activity.UcAgreementPageActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcChooseIdentityActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcChooseOrgActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcChooseUserActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcCompleteInfoActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcInvalidTokenDialogActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcLoginActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcModifyPasswordActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcRegisterActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcSettingAccountSecurityActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcSettingActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcThirdAccountsActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcThirdUsersActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcUpdateMobileActivity;
import com.nd.sdp.uc.adapter.utils.EventAnalyzeUtil;
import com.nd.sdp.uc.adapter.utils.PreferencesConfig;
import com.nd.sdp.uc.adapter.utils.UcApfUriHelper;
import com.nd.sdp.uc.adapter.utils.UcApfUserPortraitDataProvider;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcDataProviderUtils;
import com.nd.sdp.uc.adapter.utils.UcKvDataProvider;
import com.nd.sdp.uc.adapter.utils.UcMafUnifyDataProvider;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.OnGuestListener;
import com.nd.smartcan.accountclient.OnInvalidTokenListener;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.UCManagerConfiguration;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.BeforeSendHandler;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.auth2.Auth2Configuration;
import com.nd.uc.auth2.Auth2Manager;
import com.nd.uc.auth2.impl.device.DeviceAuthentication;
import com.nd.uc.auth2.impl.pwd.PwdAuthentication;
import com.nd.uc.thirdLogin.ThirdLoginManager;

import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.functions.Func2;

public class UcComponent extends LazyComponentBase
		implements IUcComponent {

	/**
	 * Also serves as the registration key for the invalid-token and guest listeners, which is why
	 * onDestroy passes TAG when it unregisters the guest listener.
	 */
	private static final String TAG = UcComponent.class.getSimpleName();
	/**
	 * Kept in a field so onDestroy can call its onDestroy and release it; it is null before
	 * afterInit and after onDestroy.
	 */
	private UcKvDataProvider dataProvider;
	/**
	 * Filled by setEnv from CaptchaBaseUrl, or the empty string when that property is missing; it
	 * stays null if the service bean itself is missing. afterInitByAsyn passes it to Auth2 as the
	 * base URL.
	 */
	private String captchaUrl;

	/**
	 * Started from the application context rather than an activity, so FLAG_ACTIVITY_NEW_TASK is
	 * required; SINGLE_TOP keeps repeated token failures from stacking new dialogs when one is
	 * already on top.
	 */
	private static OnInvalidTokenListener mOnInvalidTokenListener = new OnInvalidTokenListener() {
		@Override
		public void onInvalidToken() {
			Intent intent = new Intent(AppFactory.instance().getApplicationContext(), UcInvalidTokenDialogActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			AppFactory.instance().getApplicationContext().startActivity(intent);
		}
	};

	/**
	 * The query open_guest_mode=false makes getPage skip its guest-mode bypass, so the real login
	 * page is shown instead of the next page.
	 */
	private static OnGuestListener mOnGuestListener = new OnGuestListener() {
		@Override
		public void onGuestAccessDenied() {
			Logger.d(TAG, "guest mode, goto login page");
			AppFactory.instance().goPage(AppFactory.instance().getApplicationContext(), "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
		}
	};
	/**
	 * Loaded in onInit from the v_org property; when it is empty, the header handler sends no vorg
	 * header.
	 */
	private String mVOrg;
	/**
	 * Runs before each request sent through SecurityDelegate, from afterInit until onDestroy. It
	 * adds headers only in SDP-migrated mode: the user id only when a user is logged in (id above
	 * zero), and vorg only when it is configured.
	 */
	private BeforeSendHandler mBeforeSendHandler = new BeforeSendHandler() {
		@Override
		public void handle(IRequestDelegate iRequestDelegate) throws ResourceException {
			if(UcComponentUtils.isSdpMigrated()){
				if (UCManager.getInstance().getCurrentUserId() > 0) {
					iRequestDelegate.setRequestHead("SDP-USER-ID", Long.toString(UCManager.getInstance().getCurrentUserId()));
				}
				if (!TextUtils.isEmpty(mVOrg)) {
					iRequestDelegate.setRequestHead("vorg", mVOrg);
				}
			}
		}
	};
	/**
	 * Makes the agreement dialog appear at most once per login session from onTabResume.
	 * logOutEvent sets it back to true, and loginEvent clears it in guest mode because it shows
	 * the dialog itself.
	 */
	private boolean mIsFirstShowAgreementDialogOnTabResume = true;

	/**
	 * Builds the UCManager configuration first, then setEnv's setters write base URLs onto that
	 * already-initialised manager, so setEnv's values are the last ones applied.
	 */
	@Override
	public void onInit() {
		Log.i(TAG, "onInit begin");

		// 进行UC SDK初始化
		Log.i(TAG, "设置环境");
		String protocolUpdateUrl = UcComponentUtils.getServiceProperty(
				"ProtocolUpdateUrl", "");
		UCManagerConfiguration configuration = new UCManagerConfiguration.Builder()
				.withProtocolUpdateUrl(protocolUpdateUrl)
				.withAppId(UcComponentUtils.getAppId())
				.withNducBaseUrl(
						UcComponentUtils.getServiceProperty(
								"UCNewVersionBaseUrl", ""))
				.setOnCheckSensitiveWordFunc2(new Func2<String, String, Boolean>() {
					@Override
					public Boolean call(String input, String sceneCode) {
						String scene = "登录注册组件";
						List<CensorWordListAndIndex> censorWordAndIndexList = SensitiveWordManager.INSTANCE.getSensitiveWordDetector().checkSensitiveWord(scene, sceneCode, input).getCensorWordAndIndexList();
						return censorWordAndIndexList != null && censorWordAndIndexList.size() > 0;
					}
				})
				.build();
		UCManager.getInstance().init(configuration);

		setEnv();
		initNdUcSdk();

		// Pushes the open_guest_mode config flag (default false) into UCManager so the SDK knows
		// whether guest access is allowed.
		setGuestMode();
		Logger.d(TAG, "set guest mode");
		// Read in both modes, but only the migrated-mode header handler uses it.
		mVOrg = UcComponentUtils.getProperty("v_org", "");

		// The older non-migrated path needs an explicit org name and, when v_org is set, the
		// virtual-org manager configured for login.
		if(!UcComponentUtils.isSdpMigrated()) {
			setOrgName();
			Logger.d(TAG, "set org name");
			String propertyVOrg = UcComponentUtils.getProperty("v_org", "");
			if (!TextUtils.isEmpty(propertyVOrg)) {
				VORGManager.getInstance().initVORGManager(propertyVOrg);
				String vorgUcBaseUrl = UcComponentUtils.getServiceProperty(
						"UCVORGBaseUrl", "");
				Logger.d(TAG, "vorgUcBaseUrl=" + vorgUcBaseUrl);
				if (!TextUtils.isEmpty(vorgUcBaseUrl)) {
					// The VORG base URL is only overridden when configured; otherwise the manager
					// keeps its own default.
					VORGManager.getInstance().setBaseUrl(vorgUcBaseUrl);
				}
				VORGManager.getInstance().setLoginOnVORG(true);

				// doImReturnSelectOrg is only wired up when a virtual org is configured, since
				// that flow chooses an org within it.
				AppFactory.instance().getIApfEvent().registerEvent(getContext(),
						"im_return_select_org", getId(), "doImReturnSelectOrg", true);
			}
			Logger.d(TAG, "init vorgsdk");
		}
		Log.i(TAG, "onInit end");
	}

	/**
	 * Uses the same UCNewVersionBaseUrl as the UCManager configuration and the same
	 * ProtocolUpdateUrl (through getAgreementBaseUrl) as its agreement endpoint, so both SDKs
	 * reach one backend.
	 */
	private void initNdUcSdk(){
		NdUc.buildConfiguration()
				.withAppId(UcComponentUtils.getAppId())
				.withAccountType("org")
				.withBaseUrl(UcComponentUtils.getServiceProperty("UCNewVersionBaseUrl", ""))
				.withContext(AppContextUtils.getContext())
				.withAgreementBaseUrl(getAgreementBaseUrl())
				.build()
				.init();
	}

	/**
	 * Returns the empty string when ProtocolUpdateUrl is not configured.
	 */
	private String getAgreementBaseUrl() {
		String protocolUpdateUrl = UcComponentUtils.getServiceProperty(
				"ProtocolUpdateUrl", "");
		return protocolUpdateUrl;
	}

	/**
	 * Each registerEvent call maps a framework event to a handler name on this component. Events
	 * whose handler names match no public method here, such as thirdparty_login_finish, are
	 * expected in receiveEvent.
	 */
	@Override
	public void afterInit() {
		Logger.d(TAG, "afterInit begin");

		//注册TAB页面切换事件
		AppFactory.instance().getIApfEvent().registerEvent(getContext(),
				"event_send_open_tab_activity", getId(), "onTabResume", false);

		// 注册事件
		AppFactory.instance().getIApfEvent().registerEvent(getContext(),
				"set_login_page", getId(), "set_login_page",
				true);
		Logger.d(TAG, "registerEvent EVENT_SET_LOGIN_PAGE");
		AppFactory.instance().getIApfEvent().registerEvent(getContext(),
				"thirdparty_login_finish", getId(),
				"thirdparty_login_finish", true);
		Logger.d(TAG, "registerEvent EVENT_THIRDPARTY_LOGIN_FINISH");
		AppFactory.instance().getIApfEvent().registerEvent(getContext(),
				"exchange_thirdparty_token_done", getId(),
				"exchange_thirdparty_token_done", true);
		Logger.d(TAG, "registerEvent EVENT_EXCHANGE_THIRDPARTY_TOKEN_DONE");
		AppFactory.instance().getIApfEvent().registerEvent(getContext(),
				"third_login_info", getId(),
				"third_login_info", true);
		Logger.d(TAG, "registerEvent EVENT_THIRD_LOGIN_INFO");
		AppFactory.instance().getIApfEvent().registerEvent(getContext(),
				"show_wechat_login_dialog", getId(),
				"show_wechat_login_dialog", true);
		Logger.d(TAG, "registerEvent EVENT_SHOW_WECHAT_LOGIN_DIALOG");
		AppFactory.instance().getIApfEvent()
				.registerEvent(getContext(), "uc_start_page_login", getId(),
						"doEventUcStartPageLogin", true);
		Logger.d(TAG, "registerEvent EVENT_UC_START_PAGE_LOGIN");
		AppFactory.instance().getIApfEvent()
				.registerEvent(getContext(), "uc_set_current_user", getId(),
						"doEventUcSetCurrentUser", true);
		Logger.d(TAG, "registerEvent EVENT_UC_SET_CURRENT_USER");
		AppFactory.instance().getIApfEvent().registerEvent(getContext(),
				"uc_cancel_login", getId(), "doEventUcCancelLogin", true);
		Logger.d(TAG, "registerEvent EVENT_UC_CANCEL_LOGIN");
		AppFactory
				.instance()
				.getIApfEvent()
				.registerEvent(getContext(),
						"uc_register_success_page_close", getId(),
						"doEventUcRegisterSuccessPageClose", true);
		Logger.d(TAG, "registerEvent EVENT_UC_REGISTER_SUCCESS_PAGE_CLOSE");
		AppFactory.instance().getIApfEvent().registerEvent(getContext(),
				"uc_token_login", getId(), "doEventUcTokenLogin", true);
		Logger.d(TAG, "registerEvent EVENT_UC_TOKEN_LOGIN");
		// Registers the data providers before the header hook. dataProvider must be set here for
		// onDestroy to release it.
		addDataProvider();
		Logger.d(TAG, "addDataProvider");
		// The same handler instance is removed in onDestroy, so it must not be replaced between
		// these calls.
		SecurityDelegate.getInstance().addBeforeSendHandler(mBeforeSendHandler);

		Logger.d(TAG, "afterInit end");
	}

	/**
	 * Depends on captchaUrl having been set by setEnv in onInit. Key 1 maps to the password
	 * authentication and key 2 to the device authentication.
	 */
	@Override
	public void afterInitByAsyn() {
		// 注册JS模块
		AppFactory.instance().getIApfJs().injectJsModule(new UcJsInterface());
		Auth2Manager.getInstance().init(
				new Auth2Configuration.Builder()
						.addAuthentication(1, new PwdAuthentication())
						.addAuthentication(2, new DeviceAuthentication())
						.appId(UcComponentUtils.getCaptchaAppId())
						.baseUrl(captchaUrl)
						.build()
		);
		// The default search-sort weighting is applied only on the non-migrated SDK, and only when
		// use_default_search_sort is enabled.
		if(!UcComponentUtils.isSdpMigrated()&&
				UcComponentUtils.getConfigBean().getPropertyBool("use_default_search_sort", false)){
			UCManager.getInstance().setSearchUserSortWeight(new SearchUserSortWeightImpl());
		}
		Logger.d(TAG, "registerInvalidTokenListener");
		// Both listeners are static, so the same instances are registered again if the component
		// is created again; onDestroy removes them.
		UCManager.getInstance().registerInvalidTokenListener(TAG, mOnInvalidTokenListener);
		Logger.d(TAG, "registerGuestListener");
		UCManager.getInstance().registerGuestListener(TAG, mOnGuestListener);
	}

	/**
	 * Undoes what afterInit and afterInitByAsyn registered. The invalid-token listener is removed
	 * by instance and the guest listener by TAG, matching how each was added.
	 */
	@Override
	public void onDestroy() {
		LogHandler.i(TAG, "----------------- onDestroy -----------------");
		if (null != dataProvider) {
			dataProvider.onDestroy();
			dataProvider = null;
		}
		if (null != mBeforeSendHandler) {
			SecurityDelegate.getInstance().deleteBeforeSendHandler(mBeforeSendHandler);
		}
		Logger.d(TAG, "unregisterInvalidTokenListener");
		UCManager.getInstance().unregisterInvalidTokenListener(mOnInvalidTokenListener);
		Logger.d(TAG, "unregisterGuestListener");
		UCManager.getInstance().unregisterGuestListener(TAG);
	}

	@Override
	protected MapScriptable receiveEvent(final Context ctx, String methodName, MapScriptable params) {
		boolean isContextActivity = ctx instanceof Activity;
		boolean isParamNull = (params == null);
				LogHandler.i(TAG, "UC 组件 receiveEvent, methodName=" + methodName
				+ " isContextActivity== " + isContextActivity
				+ " isParamNull " + isParamNull);
		if ("thirdparty_login_finish"
				.equalsIgnoreCase(methodName)) {
			if (null != params) {
				Object openId = params.get("open_id");
				Object appId = params.get("app_id");
				Object sourcePlat = params
						.get("source_plat");
				Object accessToken = params
						.get("third_access_token");
				// All four values must be non-empty Strings; otherwise only an error is logged,
				// and no result event is fired.
				if (openId instanceof String
						&& !TextUtils.isEmpty(openId.toString())
						&& appId instanceof String
						&& !TextUtils.isEmpty(appId.toString())
						&& sourcePlat instanceof String
						&& !TextUtils.isEmpty(sourcePlat.toString())
						&& accessToken instanceof String
						&& !TextUtils.isEmpty(accessToken.toString())) {
					String orgName = UcComponentUtils.getPropertyOrgName();
					// Falls back to the virtual-org name when no regular org name is configured.
					if (TextUtils.isEmpty(orgName)) {
						orgName = UcComponentUtils.getPropertyVOrgName();
					}
					String orgNodeId = UcComponentUtils.getProperty(
							"org_node_id", "");
					// A missing or unparsable org_node_id becomes -1.
					long nodeId = StringUtils.parseStringToLong(orgNodeId, -1);
					UCManager.getInstance().loginThirdPlatform(orgName, nodeId, openId.toString(),
							appId.toString(), sourcePlat.toString(),
							accessToken.toString(), new LoginCallback() {
						@Override
						public void onSuccess(CurrentUser currentUser) {
							LogHandler.i(TAG, "third login success");
							// Every outcome re-fires exchange_thirdparty_token_done with a result
							// flag. On success the payload also names the third_login_success
							// page, which getPage turns into setLoginInfo plus afterLogin.
							MapScriptable scriptable = new MapScriptable();
							scriptable.put("result", true);
							scriptable.put(
									"goPage",
									"cmp://com.nd.sdp.uc_component/third_login_success");
							AppFactory.instance().triggerEvent(ctx,
									"exchange_thirdparty_token_done", scriptable);
							EventAnalyzeUtil.sendLoginEvent(ctx, sourcePlat.toString());
						}

						@Override
						public void onCanceled() {
							LogHandler.i(TAG, "third login canceled");
							MapScriptable scriptable = new MapScriptable();
							scriptable.put("result", false);
							scriptable.put("exception", "canceled");
							AppFactory.instance().triggerEvent(ctx,
									"exchange_thirdparty_token_done", scriptable);
						}

						@Override
						public void onFailed(AccountException e) {
							LogHandler.i(TAG, "third login failed");
							MapScriptable scriptable = new MapScriptable();
							scriptable.put("result", false);
							scriptable.put(
									"exception", "ResourceException : "
									+ e.getErrorInfo());
							AppFactory.instance().triggerEvent(ctx,
									"exchange_thirdparty_token_done", scriptable);
						}
					});
				} else {
					LogHandler.e(TAG, "参数类型异常或内容为空，无法获取业务方第三方登录信息");
				}
			} else {
				LogHandler.e(TAG, "thirdparty_login_finish param is null!!!");
			}
		} else if ("exchange_thirdparty_token_done"
				.equalsIgnoreCase(methodName)) {
			// Acts only when a take-over login URL is configured for Android, so the default flow
			// does not finish the login a second time.
			IConfigBean configBean = UcComponentUtils.getLoginPageConfig();
			if (null != configBean && !TextUtils.isEmpty(configBean
					.getProperty(
							"take_over_login_url_android",
							""))) {
				if (null != params) {
					Object object = params.get("result");
					// Goes through String.valueOf, so a Boolean true and the string "true" in any
					// case both count as success; a missing value becomes "null" and counts as
					// failure.
					String resultStr = String.valueOf(object);
					boolean result = Boolean.valueOf(resultStr);
					if (result) {
						UcComponentUtils.afterLogin(ctx, null);
					}
				}
			}
		} else if ("show_wechat_login_dialog"
				.equalsIgnoreCase(methodName)) {
			// Local broadcast, so only receivers registered in this process with
			// LocalBroadcastManager, such as an open login screen, see it.
			LocalBroadcastManager.getInstance(ctx)
					.sendBroadcast(
							new Intent(
									"com.nd.sdp.uc.ui.activity.action.SHOW_UC_LOGIN_DIALOG"));
			LogHandler.d(TAG, "send local broadcast to show login dialog");
		}
		return super.receiveEvent(ctx, methodName, params);
	}

	@Override
	public void goPage(Context context, PageUri uri) {
		Log.w("appPerformance", " begin UcAdapterComponent  goPage ");
		if (uri != null) {
			LogHandler.d(TAG, "goPage, pageUri=" + uri.getPageUrl());
			Intent intent = new Intent();
			PageWrapper page = getPage(context, uri);
			if(page != null) {
				intent.setClassName(context, page.getClassName());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				if(page.getClassName().equals(UcModifyPasswordActivity.class.getName())){
					Map<String,String> param = uri.getParam();
					// Boolean.valueOf turns a missing or non-"true" value into false.
					if(param != null && param.size() > 0){
						intent.putExtra("is_initialization_password",
								Boolean.valueOf(param.get("is_initialization_password")));
					}
					// Every URI parameter is also copied as a String extra with its own key.
					paramToIntent(uri, intent);
				}
				else if(page.getClassName().equals(UcCompleteInfoActivity.class.getName())) {
					// Marker extra so the activity knows it was opened through this route.
					intent.putExtra("complete_info", "complete_info");
					Map<String, String> param = uri.getParam();
					if (param != null && param.size() > 0) {
						intent.putExtra("is_send_event", Boolean.valueOf(param.get("is_send_event")));
					}
				}
				LogHandler.d(TAG, "startActivity " + intent.getClass().getName());
				context.startActivity(intent);
				Log.w("appPerformance", " end UcAdapterComponent  goPage ");
			}
		}
	}


	/**
	 * Shows the agreement dialog only the first time a tab is resumed in a session.
	 */
	public MapScriptable onTabResume(Context ctx, MapScriptable params) {
		if (mIsFirstShowAgreementDialogOnTabResume) {
			showAgreementDialogIfFirstOrUpdate();
			mIsFirstShowAgreementDialogOnTabResume = false;
		}
		return null;
	}

	private void showAgreementDialogIfFirstOrUpdate() {
		// Without an app id no agreement check is made.
		if (TextUtils.isEmpty(UcComponentUtils.getAppId())) {
			return;
		}
		AgreementManager.getInstance().showAgreementDialogIfFirstOrUpdate(getContext().getApplicationContext(),
				new AgreementManager.OnAgreementListener() {

					@Override
					public void agree(int agreementType) {
						// Only agreementType 1 acts: guest mode ends the process with System.exit,
						// and otherwise the user is logged out. Every other type is ignored.
						if (agreementType == 1){
							if (isGuestMode()) {
								System.exit(0);
							} else {
								logout(getContext());
							}
						}
					}
				});
	}

	@Override
	public PageWrapper getPage(Context context, PageUri uri) {
		if (uri != null) {
			LogHandler.d(TAG, "getPage, pageUri=" + uri.getPageUrl());
			if (uri.getProtocol().equals("cmp")) {
				if (uri.getPageUrl().contains("cmp://com.nd.sdp.uc_component/login")) {
					DataCollection.stopMethodTracing(context,"appFactoryPerformance","app_life_timegopage_uc_begin",Long.toString(System.currentTimeMillis()));
					LogHandler.d(TAG, "getPage, login");
					// When the helper has fully handled the URI, no further login logic runs.
					if (UcApfUriHelper.doApfUri(context, uri)) {
						return null;
					}
					// The event parameter is URL-decoded before comparing. For example,
					// doEventUcTokenLogin navigates with event=uc_on_logout, which makes the login
					// page clear the task.
					boolean isClearTask = TextUtils.equals(
							uri.getParamHaveURLDecoder("event"),
							"uc_on_logout");
					// Counts as logged out when UCManager has no user or, in migrated mode, when
					// NdUc also has none.
					if (UCManager.getInstance().getCurrentUser() == null ||(UcComponentUtils.isSdpMigrated()&& NdUc.getIAuthenticationManager().getCurrentUser() == null)) {
						// 当前没有组织登录用户，查看是否开启自动登录
						if (PreferencesConfig.getInstance(context).isAutoLogin() && UCManager.getInstance().hadShareToken()) {
							ExecutorsHelper.instance().getNetworkExecutor()
									.execute(new Runnable() {
										@Override
										public void run() {
											try {
												UCManager.getInstance().copyToken();
												//设置当前用户的组织名称
												PreferencesConfig.getInstance(context).setOrgName(UcComponentUtils.getPropertyOrgName());
												PreferencesConfig.getInstance(context).setVOrgName(UcComponentUtils.getPropertyVOrgName());
												doAfterLogin(context);
											} catch (ResourceException e) {
												Logger.e(TAG, "setCurrentUser:" + e.getMessage());
												UCManager.getInstance().logoutForce();
												startLoginPage(context,isClearTask);
											}
										}
									});
							return null;
						}
					} else {
						Log.w("appPerformance", "  UcAdapterComponent  自动登录开始 ");
						// 判断登录组织和当前启动的客户端的组织是否一致，不一致的话，需要退出去重新登录
						LogHandler.d(TAG, "already login");
						// Migrated mode does not compare org names and goes straight to the
						// post-login interceptors.
						if(UcComponentUtils.isSdpMigrated()){
							doAfterLogin(context);
							return null;
						}

						String currentLoginOrgName = UcComponentUtils.getPropertyOrgName();
						String currentLoginVOrgName = UcComponentUtils.getPropertyVOrgName();
						// With a virtual org configured, an empty stored name means the user was
						// never bound here. The current user is then re-set in the background and
						// both names are stored before continuing. A stored name equal to the
						// configured one continues at once, and any other name falls through to
						// logoutForce below.
						if (!TextUtils.isEmpty(currentLoginVOrgName)) {
							String userOrgName = PreferencesConfig.getInstance(getContext()).getVOrgName();
							if (TextUtils.isEmpty(userOrgName)) {
								ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
									@Override
									public void run() {
										try {
											UCManager.getInstance().setCurrentUser(UCManager.getInstance().getCurrentUserId());
											PreferencesConfig.getInstance(context).setOrgName(UcComponentUtils.getPropertyOrgName());
											PreferencesConfig.getInstance(context).setVOrgName(UcComponentUtils.getPropertyVOrgName());
											doAfterLogin(context);
										} catch (AccountException e) {
											Logger.e(TAG, "setCurrentUser:" + e.getMessage());
											UCManager.getInstance().logoutForce();
											startLoginPage(context,isClearTask);
										}
									}
								});
								return null;
							} else {
								if (StringUtils.equals(userOrgName, currentLoginVOrgName)) {
									Logger.d(TAG, "same organization, skip the login page");
									doAfterLogin(context);
									return null;
								}
							}
						} else {
							// Without a virtual org, continues if no org is configured or the
							// stored name matches. For example, configured "a" and stored "b"
							// reaches logoutForce, while configured "" always continues.
							String userOrgName = PreferencesConfig.getInstance(getContext()).getOrgName();
							Logger.d(TAG, "user organization :" + userOrgName);
							if (TextUtils.isEmpty(currentLoginOrgName)
									|| StringUtils.equals(userOrgName, currentLoginOrgName)) {
								Logger.d(TAG, "same organization, skip the login page");
								doAfterLogin(context);
								return null;
							}
						}
						// Org mismatch: the session is dropped and control falls through to the
						// guest check or the login page.
						UCManager.getInstance().logoutForce();
					}
					if (isGuestMode()) {
						boolean isOpenGuestMode = true;
						// open_guest_mode defaults to true, so only an explicit false (as sent by
						// mOnGuestListener) forces the login page in guest mode.
						Map<String,String> params = uri.getParam();
						if(null != params && params.size() > 0 &&
								params.containsKey("open_guest_mode")){
							isOpenGuestMode = Boolean.valueOf(params.get("open_guest_mode"));
						}
						if (isOpenGuestMode) {
							LogHandler.d(TAG, "guest mode, skip the login page");
							// Posted on the main looper; when the task is being cleared after a
							// logout it is delayed by 200 ms, otherwise 0.
							Handler handler = new Handler(Looper.getMainLooper());
							int delayMillis = 0;
							if (isClearTask) {
								delayMillis = 200;
							}
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									UcComponentUtils.goToNextPage(context);
								}
							}, delayMillis);
							return null;
						}
					}
					startLoginPage(context, isClearTask);
					return null;
				} else if ("cmp://com.nd.sdp.uc_component/logout".equals(uri.getPageUrl())) {
					LogHandler.d(TAG, "getPage, logout");
					logout(context);
					return null;
				} else if (uri.getPageUrl().contains("cmp://com.nd.sdp.uc_component/modify_password")) {
					LogHandler.d(TAG, "getPage, modify password");
					return new PageWrapper(UcModifyPasswordActivity.class.getName());
				} else if (uri.getPageUrl().contains("cmp://com.nd.sdp.uc_component/choose_identity")) {
					LogHandler.d(TAG, "getPage, choose identity");
					return new PageWrapper(UcChooseIdentityActivity.class.getName());
				} else if (uri.getPageUrl().contains("cmp://com.nd.sdp.uc_component/complete_info")) {
					LogHandler.d(TAG, "getPage, complete info");
					return new PageWrapper(UcCompleteInfoActivity.class.getName());
				} else if ("cmp://com.nd.sdp.uc_component/third_login_success".equals(uri.getPageUrl())) {
					LogHandler.d(TAG, "getPage, third login success");
					UcComponentUtils.setLoginInfo(null);
					UcComponentUtils.afterLogin(context, null);
					return null;
				} else if (uri.getPageUrl().contains("cmp://com.nd.sdp.uc_component/account_security")) {
					LogHandler.d(TAG, "getPage, account security");
					return new PageWrapper(UcSettingAccountSecurityActivity.class.getName());
				} else if (uri.getPageUrl().contains("cmp://com.nd.sdp.uc_component/update_mobile")) {
					LogHandler.d(TAG, "getPage, sync mobile");
					return new PageWrapper(UcUpdateMobileActivity.class.getName());
				} else if (uri.getPageUrl().contains("cmp://com.nd.sdp.uc_component/setting")) {
					LogHandler.d(TAG, "getPage, setting");
					return new PageWrapper(UcSettingActivity.class.getName());
				} else if (uri.getPageUrl().contains("cmp://com.nd.sdp.uc_component/bind_third_user")) {
					LogHandler.d(TAG, "getPage, bind_third_user");
					// The migrated SDK uses a different activity for linked third-party accounts.
					String className = UcComponentUtils.isSdpMigrated() ? UcThirdAccountsActivity.class.getName() : UcThirdUsersActivity.class.getName();
					return new PageWrapper(className);
				} else if (uri.getPageUrl().contains("cmp://com.nd.sdp.uc_component/register")) {
					LogHandler.d(TAG, "getPage, register");
					return new PageWrapper(UcRegisterActivity.class.getName());
				} else if (uri.getPageUrl().contains("cmp://com.nd.sdp.uc_component/switch_user")) {
					LogHandler.d(TAG, "getPage, page_switch_user");
					return new PageWrapper(UcChooseUserActivity.class.getName());
				} else if (uri.getPageUrl().contains("cmp://com.nd.sdp.uc_component/switch_org")) {
					LogHandler.d(TAG, "getPage, page_switch_org");
					return new PageWrapper(UcChooseOrgActivity.class.getName(), uri);
				} else if (uri.getPageUrl().contains("cmp://com.nd.sdp.uc_component/user_agreement")) {
					LogHandler.d(TAG, "getPage, page_agreement");
					// When getAgreementFirst is false the agreement page is skipped and the
					// success page is opened directly.
					boolean isAgreementFirst = PreferencesConfig.getInstance(context).getAgreementFirst();
					if (isAgreementFirst)
						return new PageWrapper(UcAgreementPageActivity.class.getName(), uri);
					else {
						UcComponentUtils.goToAgreementSuccessPage(context);
						return null;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Runs the registered post-login interceptors. Continuing opens the next page, and an
	 * interrupt logs the user out. It can be called from the network executor threads started in
	 * getPage.
	 */
	private void doAfterLogin(final Context context) {
		Bundle bundle = new Bundle();
		InterceptorParam param = new InterceptorParam().with(bundle).withContext(context);
		InterceptorCallback callback = new InterceptorCallback() {
			@Override
			public void onContinue(InterceptorParam param) {
				UcComponentUtils.goToNextPage(context);
			}

			@Override
			public void onInterrupt(Throwable exception) {
				logout(context);
			}
		};
		InterceptorManager.getInstance().doAfterLoginWithInterceptions(param, callback);
	}

	@Override
	public void logOutEvent(MapScriptable params) {
		mIsFirstShowAgreementDialogOnTabResume = true;
	}

	@Override
	public void goPageForResult(PageUri uri, ICallBackListener listener) {
		Log.w("appPerformance", " begin UcAdapterComponent  goPageForResult ");
		if (uri != null && null != listener) {
			String pageUri = uri.getPageUrl();
			LogHandler.d(TAG, "goPageForResult, pageUri=" + pageUri);
			if (pageUri
					.contains("cmp://com.nd.sdp.uc_component/modify_password")) {
				PageWrapper page = getPage(listener.getActivityContext(), uri);
				if (page != null) {
					Intent intent = new Intent();
					paramToIntent(uri, intent);
					intent.setClassName(listener.getActivityContext(), page.getClassName());
					listener.getActivityContext().startActivityForResult(intent, listener.getRequestCode());
				}
			} else if (pageUri
					.contains("cmp://com.nd.sdp.uc_component/tag_selector")) {
				// Tag selection is handed to the org-tree adapter, which starts the activity for
				// result itself.
				OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startTagSelectorActivityForResult(listener.getActivityContext(), listener.getRequestCode());
			} else {
				LogHandler.w(TAG, "暂不支持goPageForResult, pageUri=" + pageUri);
			}
		}
	}

	/**
	 * Copies each URI parameter as a String extra under the same key. It does nothing when the
	 * page, its parameters or the intent are null, or when the parameters are empty.
	 */
	private static void paramToIntent(PageUri page, final Intent intent){
		if(null != page && null != page.getParam() && !page.getParam().isEmpty() && null != intent){
			Map<String,String> param = page.getParam();
			Set<String> keys = param.keySet();
			for(String key : keys){
				intent.putExtra(key, param.get(key));
			}
		}
	}

	/**
	 * Ends the session at once, while the third-party logout runs on the common executor and any
	 * failure there is only logged. Auto-login is switched off so the next login page does not
	 * sign the user straight back in. The logout event and analytics use the component context.
	 */
	private void logout(final Context context) {
		UCManager.getInstance().logoutForce();
		ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
			@Override
			public void run() {
				try {
					ThirdLoginManager.getInstance().logoutSync(getContext());
				} catch (Exception e) {
					Logger.w(TAG, "ThirdLoginManager.getInstance().logoutSync:" + e.getMessage());
				}
			}
		});
		PreferencesConfig.getInstance(getContext()).setAutoLogin(false);
		UcComponentUtils.sendLogoutEvent(getContext());
		UcComponentUtils.sentDataAnalyticsEvent(getContext(),
				"uc_logout", null);
	}

	/**
	 * 设置环境
	 */
	private void setEnv() {
		// Reads the component's own service bean; when it is missing, nothing is set and
		// captchaUrl stays null.
		IConfigBean configBean = AppFactory.instance().getConfigManager()
				.getServiceBean("com.nd.sdp.uc_component");
		if (null != configBean) {
			// Migrated mode takes its base URL from UCNewVersionBaseUrl, the same key used in
			// onInit; otherwise UCBaseUrl is used.
			String ucBaseUrl = configBean.getProperty(UcComponentUtils.isSdpMigrated() ? "UCNewVersionBaseUrl" :
					"UCBaseUrl", "");
			if (!TextUtils.isEmpty(ucBaseUrl)) {
				Logger.d(TAG, "ucBaseUrl=" + ucBaseUrl);
				UCManager.getInstance().setBaseUrl(ucBaseUrl);
			}

			String csSessionUrl = configBean.getProperty(
					"CSSessionUrl", "");
			Logger.d(TAG, "csSessionUrl=" + csSessionUrl);
			if (!TextUtils.isEmpty(csSessionUrl)) {
				UCManager.getInstance().setCSSessionUrl(csSessionUrl);
			}

			String csAvatarInstance = configBean.getProperty(
					"CSAvatarInstance", "");
			Logger.d(TAG, "csAvatarInstance=" + csAvatarInstance);
			if (!TextUtils.isEmpty(csAvatarInstance)) {
				UCManager.getInstance().setCSAvatarInstance(csAvatarInstance);
			}

			// Stored even when empty so afterInitByAsyn still has a value for Auth2, but only
			// pushed to UCManager when non-empty.
			captchaUrl = configBean.getProperty("CaptchaBaseUrl", "");
			Logger.d(TAG, "captchaUrl=" + captchaUrl);
			if(!TextUtils.isEmpty(captchaUrl))
			UCManager.getInstance().setCaptchaBaseUrl(captchaUrl);

			String ucThirdAuthBaseUrl = configBean.getProperty("UCThirdAuth", "");
			if (!TextUtils.isEmpty(ucThirdAuthBaseUrl)) {
				Logger.d(TAG, "ucThirdAuthBaseUrl=" + ucThirdAuthBaseUrl);
				// Binds the URL as a global HTTP argument named UCThirdAuth for requests that
				// refer to it.
				GlobalHttpConfig.bindArgument("UCThirdAuth", ucThirdAuthBaseUrl);
			}
		}
	}

	/**
	 * 设置组织名称
	 */
	private void setOrgName() {
		// An unset property passes the empty string through as the org name.
		String orgName = UcComponentUtils.getProperty("org", "");
		Logger.d(TAG, "getProperty PROPERTY_ORG");
		UCManager.getInstance().setOrgName(orgName);
	}

	/**
	 * 是否开启游客模式
	 */
	private boolean isGuestMode() {
		// Reads the component config on each call, so a change in config is seen without caching.
		return UcComponentUtils.getConfigBean().getPropertyBool("open_guest_mode", false);
	}

	/**
	 * 设置游客模式
	 */
	private void setGuestMode() {
		UCManager.getInstance().setGuestMode(isGuestMode());
	}

	/**
	 * IM选择组织返回时的处理
	 */
	public MapScriptable doImReturnSelectOrg(Context context, MapScriptable params) {
		// Any failure, including a missing or mistyped org entry in params, is logged and
		// swallowed, and the handler returns null.
		try {
			Organization org = (Organization) params.get("org");
			String org_full_name = getOrgFullName(org);
			LocalBroadcastManager instance = LocalBroadcastManager.getInstance(context);
			Intent intent = new Intent("com.nd.sdp.uc.ui.activity.action.IM_RETURN_SELECT_ORG");
			// The choice is both broadcast to an open login screen and stored statically on
			// UcLoginActivity for one that opens later.
			intent.putExtra("org_name", org.getOrgName());
			intent.putExtra("org_full_name", org_full_name);
			instance.sendBroadcast(intent);
			UcLoginActivity.setChooseOrgName(org.getOrgName());
			UcLoginActivity.setChooseOrgFullName(org_full_name);
		} catch (Exception e){
			Logger.e(TAG, "doImReturnSelectOrg:" + e.getMessage());
		}
		return null;
	}

	/**
	 * 启动登录页
	 */
	public MapScriptable doEventUcStartPageLogin(final Context context, MapScriptable param) {
		// Any exception, such as a non-numeric type that makes parseInt throw, is logged and no
		// page opens.
		try {
			int type = 0;
			ApfCommand apfCommand = null;
			boolean guest_login_force = false;
			if (null != param) {
				Object typeObject = param.get("type");
				type = null != typeObject ? Integer
						.parseInt(typeObject.toString()) : 0;
				Object objectApfCommand = param.get("key_command");
				if (objectApfCommand instanceof ApfCommand) {
					apfCommand = (ApfCommand) objectApfCommand;
				}
				Object object_guest_login_force = param.get("guest_login_force");
				if (object_guest_login_force instanceof Boolean) {
					guest_login_force = (Boolean) object_guest_login_force;
				}
			}
			// Type 1 is the guest flow: outside guest mode it does nothing, and with
			// open_guide_login enabled it opens a guide page instead of the login page.
			if (type == 1) {
				if (!isGuestMode()) {
					return null;
				}
				// 游客登录，需要判断配置符合条件才跳引导登录页
				IConfigBean configBean = UcComponentUtils.getLoginPageConfig();
				boolean openGuideLogin = configBean
						.getPropertyBool("open_guide_login", false);
				if (openGuideLogin) {
					MapScriptable mapScriptable = new MapScriptable();
					final ApfCommand finalApfCommand = apfCommand;
					final boolean finalGuest_login_force = guest_login_force;
					// The guide page's login choice re-fires uc_start_page_login with type 0,
					// carrying the original command, so the second pass goes straight to the login
					// page.
					ApfCommand loginApfCommand = new ApfCommand() {
						@Override
						public Boolean execute() throws Exception {
							MapScriptable params = new MapScriptable();
							params.put("key_command", finalApfCommand);
							params.put("type", 0);
							UcComponentUtils
									.setGuestLoginForce(finalGuest_login_force);
							AppFactory.instance().triggerEvent(context,
									"uc_start_page_login", params);
							return null;
						}
					};
					// The guide page's register choice queues the original command to run after a
					// successful login and opens registration directly.
					ApfCommand registerApfCommand = new ApfCommand() {
						@Override
						public Boolean execute() throws Exception {
							UcComponentUtils
									.addLoginSuccessCommand(finalApfCommand);
							UcComponentUtils
									.setGuestLoginForce(finalGuest_login_force);
							Intent intent = new Intent(
									context,
									UcRegisterActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
							return null;
						}
					};
					mapScriptable.put("key_command", loginApfCommand);
					mapScriptable.put("key_command_register",
							registerApfCommand);
					AppFactory.instance().triggerEvent(context,
							"uc_start_guide_login_page", mapScriptable);
					return null;
				}
			}
			// Default path for type 0, or type 1 without a guide page. The pending command and
			// force flag are stored before the login page opens, without clearing the task.
			UcComponentUtils.addLoginSuccessCommand(apfCommand);
			UcComponentUtils.setGuestLoginForce(guest_login_force);
			startLoginPage(context, false);
		} catch (Exception e){
			Logger.e(TAG, "doEventUcStartPageLogin:" + e.getMessage());
		}
		return null;
	}

	/**
	 * Prefers org_full_name from the additional properties, then from the extended info, and
	 * returns "" when both lack it or the org is null.
	 */
	private static String getOrgFullName(Organization org) {
		if (org == null) {
			return "";
		}

		String orgFullName = MapHelper.getStringValueByKey(org.getAdditionalProperties(), "org_full_name", "");
		if (TextUtils.isEmpty(orgFullName)) {
			orgFullName = MapHelper.getStringValueByKey(org.getOrgExinfo(), "org_full_name", "");
		}
		return orgFullName;
	}

	/**
	 * 设置当期用户
	 */
	public MapScriptable doEventUcSetCurrentUser(final Context context,
			MapScriptable param) {
		// A missing or unparsable uid parses to 0 and is ignored; for example "abc" or a missing
		// entry ("null") gives 0, so nothing runs.
		final long uid = StringUtils.parseStringToLong(
				String.valueOf(param.get("uid")), 0);
		if (uid >= 1) {
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... voids) {
					try {
						// Switching users runs off the main thread. On success a logout event for
						// the previous user is sent before the true result; an AccountException
						// sends only a false result.
						UCManager.getInstance().setCurrentUser(uid);
						UcComponentUtils.sendLogoutEvent(context, true);
						UcComponentUtils.sendSetCurrentUserResultEvent(context,
								true);
					} catch (AccountException e) {
						Logger.e(TAG, "doEventUcSetCurrentUser:"
								+ e.getMessage());
						UcComponentUtils.sendSetCurrentUserResultEvent(context,
								false);
					}
					return null;
				}
			}.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
		}
		Logger.d(TAG, "end doEventUcSetCurrentUser");
		return null;
	}

	/**
	 * 取消登录
	 */
	public MapScriptable doEventUcCancelLogin(Context context,
			MapScriptable param) {
		UcComponentUtils.clearLoginSuccessCommand();
		UcComponentUtils.setGuestLoginForce(false);
		return null;
	}

	/**
	 * 注册完成页面关闭时处理
	 */
	public MapScriptable doEventUcRegisterSuccessPageClose(Context context,
			MapScriptable param) {
		// Finishes the login flow once the user leaves the registration success page.
		UcComponentUtils.afterLogin(context, null);
		return null;
	}

	public MapScriptable doEventUcTokenLogin(final Context context,
			MapScriptable mapScriptable) {
		// A missing token becomes the string "null" through String.valueOf.
		String token = String.valueOf(mapScriptable.get("token"));
		// Captured before the token login: 0 means no one was logged in, and the callback compares
		// it with the new user.
		final long uid = UCManager.getInstance().getCurrentUserId();
		UCManager.getInstance().tokenLogin(token, new LoginCallback() {
			@Override
			public void onSuccess(CurrentUser currentUser) {
				// Cases traced: previous 5 and new 7 gives logout, login page and result; previous
				// 0 and new 7 gives result and login event; previous 7 and new 7 gives only the
				// result.
				if (uid > 0 && uid != currentUser.getUserId()) {
					// 登录用户和之前的用户不一致，则发送退出事件并跳转登录页
					UcComponentUtils.sendLogoutEvent(context, true);
					AppFactory.instance().goPage(getContext(),
							"cmp://com.nd.sdp.uc_component/login?event=uc_on_logout");
				}
				UcComponentUtils.sendTokenLoginResultEvent(context, true);
				if (uid == 0 && 0 != currentUser.getUserId()) {
					UcComponentUtils.sendLoginEvent(context);
				}
			}

			@Override
			public void onCanceled() {
				UcComponentUtils.sendTokenLoginResultEvent(context, false);
			}

			@Override
			public void onFailed(AccountException e) {
				UcComponentUtils.sendTokenLoginResultEvent(context, false);
			}
		});
		Logger.i(TAG, "end doEventUcTokenLogin");
		return null;
	}

	/**
	 * Only the KV provider is kept in a field, since onDestroy releases only that one.
	 */
	private void addDataProvider() {
		dataProvider = new UcKvDataProvider();
		AppFactory.instance().getIApfData().getDataCenter()
				.addKvDataProvider(dataProvider);
		AppFactory.instance().getIApfData().getDataCenter()
				.addListDataProvider(new UcApfUserPortraitDataProvider());
		AppFactory.instance().getIApfData().getDataCenter()
				.addKvDataProvider(new UcMafUnifyDataProvider());

		addPropertyProvider();
	}

	private void addPropertyProvider() {
		// The unregister URL is built once when afterInit runs, so the app id and language in it
		// are fixed at that point.
		UcDataProviderUtils.addKvDataProvider(
				"com.nd.sdp.uc.baseUrl",
				"",
				"unregister_url",
				UcComponentUtils
						.getServiceProperty(
								"UCH5BaseUrl", "")
						+ "uc93/delete-account.html?app_id="
						+ UcComponentUtils.getAppId() +
						"&lang=" + ClientResourceUtils.getAppMafAcceptLanguage() +
						"&_maf_menu_ids=none&_maf_btn_ids=maf.refresh");

		// The flag is stored as the string "true" or "false" because the KV provider takes string
		// values.
		UcDataProviderUtils.addKvDataProvider("com.nd.sdp.uc.filterParams", "com.nd.sdp.uc.user",
				"open_user_filter", UcComponentUtils.getLoginPageConfig().getPropertyBool("open_user_filter", false) + "");
	}


	/**
	 * In guest mode the task is never cleared, and the guest_login_force value comes from the
	 * stored guest force flag; outside guest mode it is always true. For example, guest mode with
	 * force false sends clear_task=false and guest_login_force=false, while non-guest with
	 * clearTask true sends true for both.
	 */
	private static void startLoginPage(Context context, boolean clearTask) {
		String loginUri = UcComponentUtils.getLoginPageConfig().getProperty("login_uri", "");
		boolean isClearTask = UcComponentUtils.isGuestMode() ? false : clearTask;
		boolean canCancel = UcComponentUtils.isGuestMode() ? UcComponentUtils.isGuestLoginForce() : true;
		// A configured login_uri sends the user to that page with the two flags as query
		// parameters; otherwise the built-in login activity is started.
		if (!TextUtils.isEmpty(loginUri)) {
			LogHandler.i(TAG, "跳转至业务方第三方登录页面, context = " + context + ", url = " + loginUri);
			Uri.Builder builder = Uri.parse(loginUri).buildUpon();
			builder.appendQueryParameter("clear_task", String.valueOf(isClearTask));
			builder.appendQueryParameter("guest_login_force", String.valueOf(canCancel));
			AppFactory.instance().goPage(context, builder.build().toString());
		} else {
			Intent intent = new Intent(context, UcLoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (isClearTask) {
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			}
			intent.putExtra("guest_login_force", canCancel);
			context.startActivity(intent);
		}
	}

	@Override
	public void loginEvent(MapScriptable params) {
		super.loginEvent(params);
		// The bind-mobile interceptors run only when bind_mobile_prompt is enabled; both callbacks
		// are empty, so their result changes nothing here.
		if (UcComponentUtils.getLoginPageConfig().getPropertyBool("bind_mobile_prompt", false)) {
			Bundle bundle = new Bundle();
			InterceptorParam param = new InterceptorParam().with(bundle).withContext(getContext()).withLong("user_id", UCManager.getInstance().getCurrentUserId());
			InterceptorCallback callback = new InterceptorCallback() {
				@Override
				public void onContinue(InterceptorParam param) {

				}

				@Override
				public void onInterrupt(Throwable exception) {

				}
			};
			InterceptorManager.getInstance().doBindMobileWithInterceptions(param, callback);
		}
		// In guest mode the dialog is shown now and the tab-resume flag is cleared, so onTabResume
		// does not show it a second time.
		if (isGuestMode()) {
			if (mIsFirstShowAgreementDialogOnTabResume) {
				mIsFirstShowAgreementDialogOnTabResume = false;
			}
			showAgreementDialogIfFirstOrUpdate();
		}
	}
}
