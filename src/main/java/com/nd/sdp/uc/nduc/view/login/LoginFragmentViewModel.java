/*
 * Abstract base view model for a login page: subclasses supply the current login mode, the account
 * and optional extra parameters, and this class runs the shared login flow. Subclasses call
 * initCommonViews to build the toolbar, the agreement module and login-mode switching; the
 * agreement module is only created there, so onComplete, onGuestLogin and both back handlers
 * depend on it having run. onComplete checks the agreement and the input, then runs the login
 * observable on an IO thread and hands the result to the complete subscriber on the main thread. A
 * null emission starts the post-login checks, and a Long opens the account-locked dialog. An
 * identify-code error opens the verification page, and onResult stores the returned code for the
 * next attempt.
 */
package com.nd.sdp.uc.nduc.view.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.bean.LoginMode;
import com.nd.sdp.uc.nduc.binding.vs.ItemVsIconLoginModeList;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.helper.TransactionManager;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.handler.FragmentSetResultHandler;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.RegisterController;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUcSdkException;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class LoginFragmentViewModel extends BaseViewModel {
    private static final String TAG = LoginFragmentViewModel.class.getSimpleName();

    /**
     * Set only by onResult for request code 1 when the verification page returns OK with data, and
     * read by loginObservable through getIdentifyCode; it stays null until then and is never
     * cleared here.
     */
    private String mIdentifyCode;
    private CommonViewParams mVpSubtitle = new CommonViewParams();
    private CommonViewParams mVpPassword = new CommonViewParams();
    private CommonViewParams mVpGuestLogin = new CommonViewParams();
    private TextWatcherAdapter mPasswordInputTextWatcher;
    private LoginCheckModel mLoginCheckModel;

    /**
     * Created in initCommonViews, so it is null before that call.
     */
    private AMLogin agreementModule;
    /**
     * Zero means no tip; getTip then returns an empty string instead of looking up a resource.
     */
    private int tipTextId;
    private ItemVsIconLoginModeList itemVsIconLoginModeList;

    // login mode state
    private LoginMode mSecondaryLoginMode;
    /**
     * True when the current mode is first or second in the configured list, or when the list has
     * at most one entry; it decides whether the mode icons and toolbar action are shown and how
     * back is handled.
     */
    private boolean mFlagMainPage;

    // ui params available
    private int completeTextId = R.string.nduc_login;
    private ObservableBoolean completeEnableOb = new ObservableBoolean(false);
    private ObservableInt oneKeyVisibility = new ObservableInt(View.GONE);
    private ObservableInt loadingProgressVisibility = new ObservableInt(View.GONE);
    private ObservableInt switchLoginModeVisibility = new ObservableInt(View.GONE);
    private ObservableInt switchLoginModeTextId = new ObservableInt(R.string.nduc_empty);

    @Override
    public int getLayoutId() {
        return R.layout.nduc_fragment_login;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the page params ask for a specific second-page mode that differs from this page's
        // mode, that fragment is opened at once. Its result bundle carries the agreement state,
        // which the listener copies back; by then initCommonViews must have created
        // agreementModule.
        if (getParamsHelper().getSecondPageLoginMode() != LoginMode.UNSPECIFIC
                && getParamsHelper().getSecondPageLoginMode() != getCurrentLoginMode()) {
            getParamsHelper().getSecondPageLoginMode()
                    .switchFragmentOfLogin(getMldController(), getParamsHelper(), new OnResultListener() {
                        @Override
                        public void onResult(int requestCode, int resultCode, Bundle data) {
                            ParamsHelper paramsHelper = ParamsHelper.Companion.createByBundle(data);
                            agreementModule.setAgreementChecked(paramsHelper.isAgreementChecked());
                        }
                    });
        }
    }

    protected void initCommonViews() {
        initToolbar();

        // The agreement module is built before initLoginModes because the login-mode icon list is
        // given this module.
        agreementModule = new AMLogin(getMldController(), true);
        agreementModule.initAgreement();
        // The agreement starts with the state passed in the page params when the views are initialised.
        agreementModule.getVpAgreement().getChecked().set(getParamsHelper().isAgreementChecked());

        initLoginModes();

        boolean canCloseLoginPage = getParamsHelper().getCanCloseLoginPage();
        if (canCloseLoginPage) {
            getBindingToolbar().setBackIconId(R.drawable.nduc_icon_close);
        }
        // A main page that cannot be closed hides the back icon, while a secondary page keeps it
        // so the user can return.
        if (mFlagMainPage && !canCloseLoginPage) {
            getBindingToolbar().setBackIconVisibility(View.INVISIBLE);
        }

        mVpGuestLogin.getVisibility().set(UcComponentUtils.isShowGuestBtn() ? View.VISIBLE : View.GONE);
    }

    private void initLoginModes() {
        List<LoginMode> locallyLoginModes = ConfigPropertyHelper.getLoginModes();
        int size = locallyLoginModes.size();
        // With a configured list [A, B, C]: current A gives index 0, a main page with B as the
        // secondary mode; current B gives a main page with A as secondary; current C gives a
        // non-main page with no secondary mode. An unlisted mode is treated as index 0. With zero
        // or one entry the page is main with no secondary mode.
        if (size > 1) {
            int current = 0;
            for (; current < size; current++) {
                if (getCurrentLoginMode() == locallyLoginModes.get(current)) {
                    break;
                }
            }
            // an unlisted current mode is treated as the first one
            if (current >= size) {
                current = 0;
            }
            if (current == 0) {
                mFlagMainPage = true;
                mSecondaryLoginMode = locallyLoginModes.get(1);
            } else if (current == 1) {
                mFlagMainPage = true;
                mSecondaryLoginMode = locallyLoginModes.get(0);
            } else {
                mFlagMainPage = false;
            }
        } else {
            mFlagMainPage = true;
        }

        itemVsIconLoginModeList = new ItemVsIconLoginModeList(getMldController(), agreementModule);
        // Only a main page initialises the icon list, and only one with a secondary mode gets a
        // toolbar action labelled with that mode's text that calls onActionClick.
        if (mFlagMainPage) {
            itemVsIconLoginModeList.init();

            if (mSecondaryLoginMode != null) {
                getBindingToolbar().setActionIdWithCallback(mSecondaryLoginMode.getTextId(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        onActionClick();
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }

    protected abstract LoginMode getCurrentLoginMode();

    protected void setTipTextId(int tipTextId) {
        this.tipTextId = tipTextId;
    }

    protected void setSubtitleText(@StringRes int textId) {
        mVpSubtitle.getText().set(textId);
    }

    protected void setPasswordInputVisibility(int visibility) {
        mVpPassword.getVisibility().set(visibility);
    }

    protected void requestPasswordItemFocus() {
        // Setting false before true makes the observable change value even when it was already
        // true, so bound views are notified and request focus again.
        mVpPassword.getRequestFocus().set(false);
        mVpPassword.getRequestFocus().set(true);
    }

    protected void setCompleteButtonEnable(boolean enable) {
        completeEnableOb.set(enable);
    }

    protected void setCompleteButtonTextId(@StringRes int textId) {
        completeTextId = textId;
    }

    /**
     * children extends can implement this
     */
    protected void onPasswordInputTextChanged(final Editable s) {

    }

    /**
     * Hook for subclasses; the default accepts any input, and a false result makes onComplete show
     * an input-error toast.
     */
    protected boolean checkParams() {
        return true;
    }

    protected String getPasswordInput() {
        return (String) mVpPassword.getTextString().get();
    }

    /**
     * return login account.
     */
    protected abstract String getAccount();

    protected String getIdentifyCode() {
        return mIdentifyCode;
    }

    /**
     * return other login params.
     */
    protected Map<String, Object> getOtherParams() {
        // Default is null, so the login request is made with no extra parameters.
        return null;
    }

    protected Bundle getLoginCheckBundle() {
        // Default is null; this is the bundle startLoginCheck receives after a successful login.
        return null;
    }

    protected String getLoginName() {
        return "";
    }

    public abstract AccountInputModule getAccountInputModule();

    public IViewStubDataBindingAdapterItem getInputItems() {
        return null;
    }

    /**
     * start login check
     */
    public void startLoginCheck(Bundle bundle) {
        // The login name code for loginEvent is taken from the passed bundle, while the load
        // events use the current mode's code. Failure logs a fixed failure reason and begins a
        // transaction through TransactionManager; success toasts and sets an OK result.
        ParamsHelper paramsHelper = ParamsHelper.Companion.createByBundle(bundle);
        final int loginNameCode = paramsHelper.getLoginNameCode();
        getLoginCheckModel().startCheckProcess(bundle, new LoginCheckModel.OnLoginCheckListener() {
            @Override
            public void onFail() {
                dismissLoadingDialog();
                EventAnalyzer.INSTANCE.loginEvent(loginNameCode, false);
                EventAnalyzer.INSTANCE.loadLoginFail(getCurrentLoginMode().getLoginNameCode(), "登录后检测失败");
                TransactionManager.INSTANCE.beginTransaction();
            }

            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                EventAnalyzer.INSTANCE.loginEvent(loginNameCode, true);
                EventAnalyzer.INSTANCE.loadLoginSuccess(getCurrentLoginMode().getLoginNameCode());
                toast(R.string.nduc_login_success);
                setResult(Activity.RESULT_OK, null);
            }
        });
    }

    /**
     * Overridable gate used by onComplete; by default it reflects whether the agreement is
     * checked.
     */
    protected boolean agreeProtocol() {
        return agreementModule.isAgreementEnable();
    }

    /**
     * register by mobile.
     */
    public void onRegister() {
        EventAnalyzer.INSTANCE.clickRegister();

        RegisterController.INSTANCE.registerByMobile(getMldController(), ParamsHelper.Companion.create(), getThis());
    }

    /**
     * guest login
     */
    public void onGuestLogin() {
        // Guest login skips any request: after the click throttle and the agreement check it runs
        // the login-success commands and closes the page.
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }

        // check agreement box.
        if (!agreementModule.isAgreementEnable()) {
            toast(R.string.nduc_agreement_unchecked);
            return;
        }

        UcComponentUtils.doLoginSuccessCommands(getContext());
        finish();
    }

    /**
     * complete, login with the current login mode.
     */
    public void onComplete() {
        // The throttle drops rapid repeat taps before any event is logged.
        if (!ClickUtils.isAllowClick()) {
            return;
        }
        EventAnalyzer.INSTANCE.clickLogin(getCurrentLoginMode().getLoginNameCode());
        hideKeyboard();

        // check agreement box.
        if (!agreeProtocol()) {
            // If the user accepts in the dialog, the box is ticked, the click throttle is reset so
            // the nested onComplete call is not rejected as a repeat tap, and login is retried;
            // declining only logs the choice.
            agreementModule.showAgreementDialog(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    agreementModule.getVpAgreement().getChecked().set(true);
                    EventAnalyzer.INSTANCE.clickAgreementWithLoginPage(true);
                    ClickUtils.reset();
                    onComplete();
                    return Unit.INSTANCE;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    EventAnalyzer.INSTANCE.clickAgreementWithLoginPage(false);
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        if (!checkParams()) {
            toast(R.string.nduc_input_correct_account);
            return;
        }

        // The loading dialog stays up until the subscriber's error or locked-account path, or the
        // post-login check listener, dismisses it.
        showLoadingDialog();
        // subscribeOn moves the request to an IO thread and observeOn moves its results to the
        // main thread, so the toasts and dialogs in the subscriber run on the UI thread.
        LoginController.INSTANCE.onErrorResumeNext(loginObservable(), getLoginName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getCompleteSubscriber());
    }

    /**
     * onCompleted is empty because every outcome is handled in onNext or onError.
     */
    protected Subscriber<Object> getCompleteSubscriber() {
        return new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();

                @StringRes
                int errToastId = R.string.nduc_login_fail;
                // An SDK error whose code needs an identify code opens the verification page with
                // no toast or failure event; any other SDK code is mapped to a message id, falling
                // back to the generic login-failed text.
                if (e instanceof NdUcSdkException) {
                    final String errCode = ((NdUcSdkException) e).getErrorCode();
                    if (ErrorCodeUtil.needIdentifyCode(errCode)) {
                        goToVerifyIdentifyCode();
                        return;
                    }
                    errToastId = UcErrorCodeUtil.getMessageId(errCode, errToastId);
                }
                toast(errToastId);
                EventAnalyzer.INSTANCE.loginEvent(getCurrentLoginMode().getLoginNameCode(), false);
            }

            @Override
            public void onNext(Object o) {
                // A null item means login succeeded and post-login checks run with the loading
                // dialog still shown; any other item is cast to Long and passed to the
                // account-locked dialog.
                if (o == null) {
                    startLoginCheck(getLoginCheckBundle());
                } else {
                    dismissLoadingDialog();
                    LoginController.INSTANCE.showAccountLockedDialog(getMldController(), (Long) o);
                }
            }
        };
    }

    /**
     * Request code 1 is what onResult matches to store the returned identify code.
     */
    protected void goToVerifyIdentifyCode() {
        getMldController().startContainerActivityForResult(1,
                IdentifyCodeViewModel.class, null, getThis());
    }

    protected Observable<Object> loginObservable() {
        // All inputs are read when this is called, so an identify code stored by an earlier
        // verification is sent with the next attempt.
        return RemoteDataHelper.loginObservable(getAccount(), getPasswordInput(), getIdentifyCode(), getOtherParams());
    }

    /**
     * switch to the secondary login mode
     */
    public void onActionClick() {
        // The next page receives the current agreement state, a hidden activity toolbar and this
        // page's close flag. It is reached from the toolbar action, which initLoginModes sets only
        // when a secondary mode exists.
        mSecondaryLoginMode.switchFragmentOfLogin(getMldController(), ParamsHelper.Companion.create()
                .setAgreementChecked(agreementModule.isAgreementEnable())
                .setActivityToolbarGone(true)
                .setCanCloseLoginPage(getParamsHelper().getCanCloseLoginPage()));
    }

    /**
     * Empty hooks for subclasses that offer these actions.
     */
    public void onForgetPassword() {

    }

    public void onSwitchLoginMode() {

    }

    public void onOneKeyLogin() {

    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        // Code 1 only stores the identify code; the user must tap login again to use it. Code 5
        // with OK passes an OK result on; codes 18 and 6 close the page on OK and otherwise begin
        // a transaction through TransactionManager.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                mIdentifyCode = data.getString("identify_code");
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, null);
            }
        } else if (requestCode == 18) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            } else {
                TransactionManager.INSTANCE.beginTransaction();
            }
        } else if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            } else {
                TransactionManager.INSTANCE.beginTransaction();
            }
        }
    }

    private LoginCheckModel getLoginCheckModel() {
        // Created lazily on first use and reused for every later check.
        if (mLoginCheckModel == null) {
            mLoginCheckModel = new LoginCheckModel(getMldController());
        }
        return mLoginCheckModel;
    }

    public AMLogin getAgreementModule() {
        return agreementModule;
    }

    public int getSubtitleId() {
        return getCurrentLoginMode().getSubtitleId();
    }

    public CommonViewParams getVpPassword() {
        return mVpPassword;
    }

    public CommonViewParams getVpGuestLogin() {
        return mVpGuestLogin;
    }

    public TextWatcherAdapter getPasswordInputTextWatcher() {
        // Built once and forwarded to onPasswordInputTextChanged, so subclasses react to password
        // edits by overriding that hook.
        if (mPasswordInputTextWatcher == null) {
            mPasswordInputTextWatcher = new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    onPasswordInputTextChanged(s);
                }
            };
        }
        return mPasswordInputTextWatcher;
    }

    public String getTip() {
        return tipTextId > 0 ? ResourceUtil.getString(tipTextId) : "";
    }

    public ItemVsIconLoginModeList getItemVsIconLoginModeList() {
        return itemVsIconLoginModeList;
    }

    public boolean isFlagMainPage() {
        return mFlagMainPage;
    }

    public int registerVisibility() {
        // The register entrance can be turned off in config, which hides it whatever the mode asks
        // for.
        return ConfigPropertyHelper.openRegisterEntrance() ? getCurrentLoginMode().getRegisterVisibility() : View.GONE;
    }

    public int forgetPswVisibility() {
        return getCurrentLoginMode().getForgetPswVisibility();
    }

    public int getCompleteTextId() {
        return completeTextId;
    }

    public ObservableBoolean getCompleteEnableOb() {
        return completeEnableOb;
    }

    @Override
    public boolean onBackPressed() {
        // A main page logs the close, fires the uc_cancel_login event and closes; a secondary page
        // instead returns the agreement state as a fragment result, as onBackClick does. Returning
        // true marks the press as handled.
        if (isFlagMainPage()) {
            EventAnalyzer.INSTANCE.clickCloseLoginPage();
            AppFactory.instance().triggerEvent(getContext(), "uc_cancel_login", null);
            finish();
        } else {
            getMldController().sendSetEvent(new FragmentSetResultHandler(ParamsHelper.Companion.create()
                    .setAgreementChecked(agreementModule.isAgreementEnable()).buildBundle()));
        }
        return true;
    }

    @Override
    protected void onBackClick() {
        // The toolbar back button returns the agreement state as a fragment result on every page,
        // main or secondary.
        getMldController().sendSetEvent(new FragmentSetResultHandler(ParamsHelper.Companion.create()
                .setAgreementChecked(agreementModule.isAgreementEnable()).buildBundle()));
    }

    /**
     * These observables drive bound views, so setting them updates the layout directly.
     */
    protected void setOneKeyVisibility(int visibility) {
        oneKeyVisibility.set(visibility);
    }

    public ObservableInt getOneKeyVisibility() {
        return oneKeyVisibility;
    }

    protected void setLoadingProgressVisibility(int visibility) {
        loadingProgressVisibility.set(visibility);
    }

    public ObservableInt getLoadingProgressVisibility() {
        return loadingProgressVisibility;
    }

    public ObservableInt getSwitchLoginModeVisibility() {
        return switchLoginModeVisibility;
    }

    protected void setSwitchLoginModeVisibility(int visibility) {
        switchLoginModeVisibility.set(visibility);
    }

    public ObservableInt getSwitchLoginModeTextId() {
        return switchLoginModeTextId;
    }

    public void setSwitchLoginModeTextId(@StringRes int textId) {
        switchLoginModeTextId.set(textId);
    }
}
