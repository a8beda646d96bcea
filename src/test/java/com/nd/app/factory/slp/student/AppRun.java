package com.nd.app.factory.slp.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.StandInServer;

/**
 * The README's start command: runs the app under Robolectric with the stand-in server seeded from the
 * folder that -Dapp.seed names, opens the launcher page and each page it leads to, and prints what each
 * screen shows. Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        String seed = System.getProperty("app.seed");
        server = StandInServer.start(seed == null ? null : new File(seed));
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Test
    public void run() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        for (int screen = 0; screen < 10; screen++) {
            Intent next = null;
            // A page may open the next one once a request comes back: wait for it a few seconds.
            for (int wait = 0; wait < 300 && next == null; wait++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(activity.getApplication()).getNextStartedActivity();
                }
                if (next == null) {
                    Thread.sleep(10);
                }
            }
            if (next == null) {
                break;
            }
            Class<? extends Activity> type;
            try {
                type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            activity = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + type.getName());
            print(activity.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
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
