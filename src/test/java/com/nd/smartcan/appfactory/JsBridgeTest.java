/*
 * Robolectric tests of the shell's "sys" and "sdp.dialog" native modules, called by name through
 * AppFactory's JS bridge. Before each test a student profile is seeded and MainContainerActivity
 * opens on the "main_page" environment, wrapped in a Page that records every success or fail
 * answer in order. call passes the module, method and JSON parameter, then idles the main looper
 * so that work the call posts has run before the assertions. Tests then read toasts, the latest
 * dialog and the recorded answers by index.
 */
package com.nd.smartcan.appfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.slp.student.TestStudentApplication;
import com.nd.component.MainContainerActivity;
import com.nd.smartcan.frame.js.INativeContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The shell's built-in native modules ("sys", "sdp.dialog"), called by name through the JS bridge from a page. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /**
     * A fresh Page for each test, so answer indexes start at zero in every test.
     */
    private Page page;

    @Before
    public void openPage() throws Exception {
        TestStudentApplication.seedStudentProfile();
        Activity activity = Robolectric.buildActivity(MainContainerActivity.class,
                AppFactory.instance().getPageIntent(RuntimeEnvironment.getApplication(),
                        new com.nd.smartcan.appfactory.vm.PageUri(AppFactory.instance().getEnvironment("main_page")))).setup().get();
        page = new Page(activity);
    }

    private Object call(String module, String method, String param) throws Exception {
        // A null param is passed to the bridge as null rather than parsed, which the failure test
        // relies on. The bridge's own return value is handed back but not checked.
        Object answer = AppFactory.instance().getIApfJs().callJsMethod(page, module, method, param == null ? null : new JSONObject(param));
        // Runs what the call posted to the main looper, such as showing a toast or dialog.
        ShadowLooper.idleMainLooper();
        return answer;
    }

    @Test
    public void sysToastShowsTheMessage() throws Exception {
        call("sys", "toast", "{\"message\":\"saved\"}");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dialogShowsTheAlertAndReportsTheButtonPressed() throws Exception {
        // With cancelable false and two actions, the first action labels the negative button and
        // the second the positive one.
        call("sdp.dialog", "showAlert", "{\"title\":\"Quit\",\"message\":\"Leave the exam?\",\"actions\":[\"No\",\"Yes\"],\"cancelable\":false}");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Quit", dialog.getTitleView().getText().toString());
        assertEquals("Leave the exam?", dialog.getContentView().getText().toString());
        assertEquals("No", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Pressing the positive button answers the page with the second action's label.
        assertEquals("{\"action\":\"Yes\"}", page.answers.get(0));
    }

    @Test
    public void dialogButtonsFollowTheActions() throws Exception {
        // With no actions the positive button reads "OK" and the negative one is empty.
        call("sdp.dialog", "showAlert", "{\"message\":\"Done\"}");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("OK", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        assertEquals("", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());

        // An empty first action gives the same buttons as no actions.
        call("sdp.dialog", "showAlert", "{\"message\":\"Done\",\"actions\":[\"\",\"OK\"]}");
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("OK", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        assertEquals("", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
    }

    @Test
    public void sysGetLocationAnswersWithTheDevicesPlace() throws Exception {
        // The permission, an enabled GPS provider and one simulated fix are all set before the
        // call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) page.getContext().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        location.setTime(1);
        shadowOf(manager).simulateLocation(location);
        call("sys", "getLocation", "{}");
        // The answer holds the fix's longitude and latitude.
        assertEquals("{\"longitude\":116.4,\"latitude\":39.9}", page.answers.get(0));
    }

    @Test
    public void callsThatCannotBeServedFail() throws Exception {
        // A null param fails before the method runs.
        call("sdp.dialog", "showAlert", null);
        assertEquals("fail:{\"result\":false,\"message\":\"context or param is null\"}", page.answers.get(0));
        // An unknown method name fails with its module and method in the message.
        call("sys", "vibrate", "{}");
        assertEquals("fail:{\"result\":false,\"message\":\"no method sys.vibrate\"}", page.answers.get(1));
        LocationManager manager = (LocationManager) page.getContext().getSystemService(Context.LOCATION_SERVICE);
        // With every provider disabled, getLocation fails.
        for (String provider : manager.getAllProviders()) {
            shadowOf(manager).setProviderEnabled(provider, false);
        }
        call("sys", "getLocation", "{}");
        assertEquals("fail:Cannot get the location!", page.answers.get(2));
        call("sys", "toast", "{}");
        // A toast without a message shows nothing and sends no answer, so three answers remain
        // from the three failures.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(3, page.answers.size());
    }

    /** The page side of the calls, as a WebView page holds it: records each answer. */
    private static class Page implements INativeContext {
        /**
         * The activity given to the bridge as the calls' context.
         */
        final Activity activity;
        /**
         * Answers in arrival order; JSON results are stored as their text, and failures with a
         * "fail:" prefix.
         */
        final List<String> answers = new ArrayList<>();

        Page(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Context getContext() {
            return activity;
        }

        @Override
        public void success(JSONObject result) {
            // Stores the JSON object's text form.
            answers.add(result.toString());
        }

        @Override
        public void success(String result) {
            answers.add(result);
        }

        @Override
        public void fail(String message) {
            // The prefix separates failures from string successes in the same list.
            answers.add("fail:" + message);
        }
    }
}
