/*
 * Builds an ordered list of login-flow interceptors for each scenario and hands that list, with
 * the caller's param and callback, to a new InterceptorServiceImpl. One lazily created instance is
 * shared, but it holds no state between calls, so every call builds a fresh list. The third-party
 * login entry point chooses between two pipelines depending on whether UcComponentUtils reports
 * migration. Only the older pipeline reads login-page config flags to decide which optional steps
 * to include.
 */
package com.nd.sdp.uc.adapter;

import com.nd.sdp.uc.adapter.impl.ApfCommandInterceptor;
import com.nd.sdp.uc.adapter.impl.AppFactoryInterceptor;
import com.nd.sdp.uc.adapter.impl.BindMobileInterceptor;
import com.nd.sdp.uc.adapter.impl.BindMobilePromptInterceptor;
import com.nd.sdp.uc.adapter.impl.CheckDeviceInterceptor;
import com.nd.sdp.uc.adapter.impl.CheckPersonLoginInterceptor;
import com.nd.sdp.uc.adapter.impl.ChooseIdentityInterceptor;
import com.nd.sdp.uc.adapter.impl.ChooseUserInterceptor;
import com.nd.sdp.uc.adapter.impl.MigrateInterceptor;
import com.nd.sdp.uc.adapter.impl.RegisterUserByMobileInterceptor;
import com.nd.sdp.uc.adapter.impl.SaveLoginInfoInterceptor;
import com.nd.sdp.uc.adapter.impl.SendAnalyzeLoginEventInterceptor;
import com.nd.sdp.uc.adapter.impl.SendLoginEventInterceptor;
import com.nd.sdp.uc.adapter.impl.SetPasswordInterceptor;
import com.nd.sdp.uc.adapter.impl.ThirdLoginToUcInterceptor;
import com.nd.sdp.uc.adapter.impl.ThirdLoginToUcNoRegisterInterceptor;
import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.interceptor.InterceptorServiceImpl;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 拦截器管理类
 */

public final class InterceptorManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private volatile static InterceptorManager instance = null;

    private InterceptorManager() {
    }

    public static InterceptorManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (InterceptorManager.class) {
                if (instance == null) {
                    instance = new InterceptorManager();
                }
            }
        }
        return instance;
    }

    public void doThirdLoginToUcWithInterceptions(final InterceptorParam param, final InterceptorCallback callback) {
        // When migrated, the fixed SDP pipeline runs with the no-register login. Otherwise the UC
        // 0.9.3 pipeline runs, with steps driven by config.
        if (UcComponentUtils.isSdpMigrated()) {
            doThirdLoginToUc11WithInterceptions(param, callback);
        } else {
            doThirdLoginToUc093WithInterceptions(param, callback);
        }
    }

    /**
     * 使用UC0.9.3，第三方登录走UC接口
     */
    private void doThirdLoginToUc093WithInterceptions(final InterceptorParam param, final InterceptorCallback callback) {
        List<Interceptor> interceptors = new ArrayList<>();
        // Config is read on every call, so a changed flag takes effect at the next login.
        IConfigBean loginPageConfig = UcComponentUtils.getLoginPageConfig();
        // 根据配置选择是否添加微信jayme迁移拦截器
        if (loginPageConfig.getPropertyBool("show_wechat_jayme_migration", false)) {
            interceptors.add(new MigrateInterceptor());
        }
        // 根据配置选择是否添加首次第三方登录后注册UC用户拦截器
        boolean bindMobile = loginPageConfig.getPropertyBool("third_login_bind_mobile", false);
        // The flag is used twice: registration goes before the third-party login, and binding plus
        // password setup go right after it. Example: with the flag true, the list is Register,
        // ThirdLogin, BindMobile, SetPassword, ChooseUser, SaveLoginInfo, SendAnalyze,
        // ChooseIdentity, with Migrate first if that flag is set. With the flag false and no
        // Migrate, the list has 5 entries.
        if (bindMobile) {
            // 可能需要绑定手机，则需先注册UC帐号
            interceptors.add(new RegisterUserByMobileInterceptor());
        }
        // 第三方登录UC帐号服务登录
        interceptors.add(new ThirdLoginToUcInterceptor());
        if (bindMobile) {
            interceptors.add(new BindMobileInterceptor());
            interceptors.add(new SetPasswordInterceptor());
        }
        interceptors.add(new ChooseUserInterceptor());
        interceptors.add(new SaveLoginInfoInterceptor());
        interceptors.add(new SendAnalyzeLoginEventInterceptor());
        // 选择身份拦截器
        interceptors.add(new ChooseIdentityInterceptor());
        // The order of the add calls is the only ordering the service receives, so moving a line
        // changes the order of the flow.
        new InterceptorServiceImpl(interceptors).doInterceptions(param, callback);
    }

    /**
     * 使用UC1.1，第三方登录走SDP接口
     */
    private void doThirdLoginToUc11WithInterceptions(final InterceptorParam param, final InterceptorCallback callback) {
        // No config is read here, so BindMobile is always included, and this pipeline has no
        // ChooseIdentity step.
        List<Interceptor> interceptors = new ArrayList<>();
        // 第三方登录SDP帐号服务登录
        interceptors.add(new ThirdLoginToUcNoRegisterInterceptor());
        // 绑定手机
        interceptors.add(new BindMobileInterceptor());
        interceptors.add(new ChooseUserInterceptor());
        interceptors.add(new SaveLoginInfoInterceptor());
        interceptors.add(new SendAnalyzeLoginEventInterceptor());
        new InterceptorServiceImpl(interceptors).doInterceptions(param, callback);
    }

    /**
     * 绑定手机
     */
    public void doBindMobileWithInterceptions(final InterceptorParam param, final InterceptorCallback callback) {
        List<Interceptor> interceptors = new ArrayList<>();
        // 绑定手机
        interceptors.add(new BindMobilePromptInterceptor());
        // The prompt step is placed before the actual bind step.
        interceptors.add(new BindMobileInterceptor());
        new InterceptorServiceImpl(interceptors).doInterceptions(param, callback);
    }

    /**
     * Binding runs first, then the device check and the two APF steps, and the login event is
     * added last.
     */
    public void doAfterLoginWithInterceptions(final InterceptorParam param, final InterceptorCallback callback) {
        List<Interceptor> interceptors = new ArrayList<>();
        // 绑定手机
        interceptors.add(new BindMobileInterceptor());
        // 检查APF设备
        interceptors.add(new CheckDeviceInterceptor());
        // APF登录后逻辑拦截器
        interceptors.add(new AppFactoryInterceptor());
        // APF命令拦截器
        interceptors.add(new ApfCommandInterceptor());
        interceptors.add(new SendLoginEventInterceptor());
        new InterceptorServiceImpl(interceptors).doInterceptions(param, callback);
    }

    /**
     * A one-element list, so this check goes through the same InterceptorServiceImpl entry point
     * as the other flows.
     */
    public void doCheckPersonLoginWithInterceptions(final InterceptorParam param, final InterceptorCallback callback) {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new CheckPersonLoginInterceptor());
        new InterceptorServiceImpl(interceptors).doInterceptions(param, callback);
    }
}
