/*
 * Tests PermissionUtil.request and getPermissionObservable under Robolectric. The listener appends
 * granted or refused to results, so the number and order of callbacks are checked as one string
 * such as [granted]. A held permission brings onSuccess and an observable of true. A missing one
 * makes request start the system permission activity, and feeding back a denial brings onFailure.
 */
package permissioncheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.nd.app.factory.slp.student.LauncherActivity;
import com.nd.app.factory.slp.student.TestStudentApplication;
import com.nd.component.MainContainerActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
    private final List<String> results = new ArrayList<>();

    private final OnPermissionResultListener listener = new OnPermissionResultListener() {
        @Override
        public void onSuccess(Activity activity) {
            results.add("granted");
        }

        @Override
        public void onFailure(Activity activity) {
            results.add("refused");
        }
    };

    @Test
    public void grantedPermissionsReachTheListener() {
        // Granted on the application's shadow before the request, so success is reported at once
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).create().get();
        PermissionUtil.request(activity, listener, Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals("[granted]", results.toString());
        assertTrue(PermissionUtil.getPermissionObservable(activity, Manifest.permission.ACCESS_FINE_LOCATION).toBlocking().single());
    }

    @Test
    public void refusedPermissionsAreReportedAsFailure() throws Exception {
        TestStudentApplication.seedStudentProfile();
        Activity activity = Robolectric.buildActivity(MainContainerActivity.class, AppFactory.instance().getPageIntent(
                RuntimeEnvironment.getApplication(), new PageUri(AppFactory.instance().getEnvironment("main_page")))).setup().get();
        assertFalse(PermissionUtil.getPermissionObservable(activity, Manifest.permission.CAMERA).toBlocking().single());
        PermissionUtil.request(activity, listener, Manifest.permission.CAMERA);
        // Idles the main looper so anything request queued there runs before the started activity
        // is read.
        ShadowLooper.idleMainLooper();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answers that request as the system would. The names and results arrays pair by index, so
        // CAMERA maps to PERMISSION_DENIED even though the result code is RESULT_OK.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        assertEquals("[refused]", results.toString());
        results.clear();
        PermissionUtil.request(RuntimeEnvironment.getApplication(), listener, Manifest.permission.ACCESS_FINE_LOCATION);
        // Passing the Application instead of an Activity gives no callback here, so results stays
        // empty.
        assertTrue(results.isEmpty());
        try {
            PermissionUtil.request(RuntimeEnvironment.getApplication(), null, Manifest.permission.CAMERA);
        } catch (IllegalArgumentException e) {
            assertEquals("client is null", e.getMessage());
            // Returning here is the pass; if no exception is thrown, the AssertionError below
            // fails the test.
            return;
        }
        throw new AssertionError("a null client is refused");
    }
}
