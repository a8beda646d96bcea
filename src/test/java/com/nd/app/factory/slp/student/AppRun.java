/*
 * Starts one StandInServer for the class and publishes its base URL through
 * AppFactory.SERVER_SETTING, then drives a single long run from the launcher. Each round idles the
 * main looper, accepts any new dialog and polls for the next started intent. The page that intent
 * names is then built, its view tree is printed and a sign-in is tried on it. The static
 * `accepted` field carries over between polls, so a dialog that is still showing is clicked only
 * once.
 */
package com.nd.app.factory.slp.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.sdp.slp.sdk.biz.service.CommonCodeService;
import com.nd.sdp.slp.sdk.biz.service.InitUserInfoService;
import com.nd.sdp.uc.adapter.R;

import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.StandInServer;

/**
 * The README's start command: runs the app under Robolectric with the stand-in server seeded from the
 * folder that -Dapp.seed names, opens the launcher page and each page it leads to, and prints what each
 * screen shows. As a user would, it accepts what a dialog asks (printing its text), and signs in on the
 * login page with the account that -Dapp.account and -Dapp.password name. Not part of the test suite
 * (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    /**
     * Shared by both class hooks: started before the run, stopped after it.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        String seed = System.getProperty("app.seed");
        // When -Dapp.seed is unset, null is passed in place of a folder.
        server = StandInServer.start(seed == null ? null : new File(seed));
        // Set in the class hook, before the run builds any page, so the app's service URLs point
        // at this server.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops, so no later class in the same JVM reads the URL of a
        // stopped server.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Test
    public void run() throws InterruptedException {
        // Android hands a bound service's binder to the page that binds it; here Robolectric builds them.
        bindable(InitUserInfoService.class);
        bindable(CommonCodeService.class);
        // The two services are registered before the launcher is built, so a bind made during its
        // set-up already finds a binder.
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Follows at most ten pages after the launcher, and stops sooner once a page starts
        // nothing within the wait.
        for (int screen = 0; screen < 10; screen++) {
            Intent next = null;
            // A page may open the next one once a request comes back: wait for it a few seconds.
            for (int wait = 0; wait < 300 && next == null; wait++) {
                // Runs the work posted to the main thread, which includes Retrofit callbacks
                // because ShadowRetrofitPlatform posts them there.
                shadowOf(Looper.getMainLooper()).idle();
                accept();
                // A page may start the next one from itself or from the application context, so
                // both shadows are checked.
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(activity.getApplication()).getNextStartedActivity();
                }
                if (next == null) {
                    // At most 300 rounds of 10 ms each, so roughly three seconds plus the time
                    // spent idling.
                    Thread.sleep(10);
                }
            }
            if (next == null) {
                break;
            }
            Class<? extends Activity> type;
            try {
                // The class comes from the intent's component. A missing class stops the run with
                // an unchecked exception.
                type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // Built with the intent, so its extras reach the new page. The previous page is left
            // as it is.
            activity = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + type.getName());
            print(activity.getWindow().getDecorView(), "");
            // Acts only on pages that show the pre-login button or the login fields.
            signIn(activity);
        }
    }

    /**
     * Builds one instance of the service and hands its onBind binder to every bindService that
     * uses an intent for that class.
     */
    private static void bindable(Class<? extends Service> service) {
        Application application = RuntimeEnvironment.getApplication();
        Service instance = Robolectric.buildService(service).create().get();
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(new Intent(application, service),
                new ComponentName(application, service), instance.onBind(new Intent(application, service)));
    }

    /**
     * Remembers the last dialog that was clicked, so later polls skip it while it is still
     * showing.
     */
    private static Dialog accepted;

    private static void accept() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Progress dialogs are skipped because they offer nothing to accept.
        if (dialog == null || !dialog.isShowing() || dialog == accepted || dialog instanceof ProgressDialog) {
            return;
        }
        // Handles both the framework and the AndroidX AlertDialog. Any other dialog gives null and
        // is left alone.
        View yes = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE) : null;
        if (yes != null) {
            accepted = dialog;
            System.out.println("-- dialog accepted: " + (yes instanceof TextView ? ((TextView) yes).getText() : ""));
            yes.performClick();
        }
    }

    private static void signIn(Activity activity) {
        // The pre-login page's login button is tapped only when an account is given, so a run
        // without one stops before the login page.
        View toLogin = activity.findViewById(com.nd.sdp.slp.sdk.R.id.slp_sdk_login_before_tv_login);
        if (toLogin != null && System.getProperty("app.account") != null) {
            System.out.println("-- tapping " + ((TextView) toLogin).getText());
            toLogin.performClick();
        }
        View account = activity.findViewById(R.id.login_account);
        if (account != null && System.getProperty("app.account") != null) {
            System.out.println("-- signing in as " + System.getProperty("app.account"));
            ((EditText) account).setText(System.getProperty("app.account"));
            ((EditText) activity.findViewById(R.id.etPsw)).setText(System.getProperty("app.password"));
            View protocol = activity.findViewById(R.id.cb_protocol);
            // The agreement box is ticked only if it is on screen. A hidden box is left unchanged.
            if (protocol != null && protocol.isShown()) {
                ((CheckBox) protocol).setChecked(true);
            }
            activity.findViewById(R.id.btn_login).performClick();
        }
    }

    /**
     * Prints one line per view, depth first, and indents children two more spaces than their
     * parent. For example, the decor view is printed at "" and its children at "  ".
     */
    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Views whose id has no resource entry, such as generated ids, fall back to the
                // number.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        // Text is printed only when it is non-empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            // Visible views get no mark. Any other state is printed as gone or invisible.
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
