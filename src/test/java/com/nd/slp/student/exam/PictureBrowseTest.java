/*
 * Checks that the picture browser started through BaseIntentHelp.toPictureBrowse shows one page
 * per URL and opens on the requested index, and that an empty list leaves the pager with no
 * adapter. Both tests go through browse, which builds the browser from the very intent the helper
 * started, so the helper's extras and the activity's reading of them are tested together.
 */
package com.nd.slp.student.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.nd.slp.student.exam.util.BaseIntentHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Browsing an answer's pictures: the browser opens on the picture that was tapped, one page a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureBrowseTest {

    /**
     * Storage permissions are granted on the application's shadow before anything starts. The
     * intent is then taken from the started-activity queue rather than built here, so whatever
     * extras toPictureBrowse writes are what the browser receives.
     */
    private Activity browse(ArrayList<String> urls, int index) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BaseIntentHelp.toPictureBrowse(caller, urls, index);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(PictureExplorerActivity.class, intent).setup().get();
        // The main looper is idled after setup so that work posted during creation has run before
        // the caller reads the pager.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensOnTheTappedPicture() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.png", "/sdcard/c.jpg"));
        ViewPager pager = browse(urls, 1).findViewById(R.id.pager);
        // Three URLs with index 1 should give three pages, with the second one, b.png, current.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void noPicturesLeavesThePagerEmpty() {
        ViewPager pager = browse(new ArrayList<String>(), 0).findViewById(R.id.pager);
        // With no URLs the pager is given no adapter at all, rather than an adapter with zero
        // pages, so getAdapter returns null.
        assertNull(pager.getAdapter());
    }
}
