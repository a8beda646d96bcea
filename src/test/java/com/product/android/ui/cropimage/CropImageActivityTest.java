/*
 * Runs CropImageActivity under Robolectric with intents from cropIntent: outputX and outputY of
 * 50, and the picture's uri under mCropUri. One test writes a 400 by 400 blue PNG, waits for it in
 * src_img, presses btn_crop_save, and expects RESULT_OK with a uri back under mCropUri that names
 * an existing file. Another serves the picture through a content provider whose query throws. The
 * last sends no uri and expects a toast and a finish. Loading is awaited with waitFor rather than
 * assumed done after setup.
 */
package com.product.android.ui.cropimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import lib.dependency.nd.com.forumui.R;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    /**
     * Polls up to 200 times with 20 ms sleeps, about four seconds, and idles the main looper each
     * round so queued work runs; the closing assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** As the forum's camera helper starts it: the picture's uri and the output size. */
    private static Intent cropIntent(Application app, String uri) {
        Intent intent = new Intent(app, CropImageActivity.class);
        intent.putExtra("outputX", 50);
        intent.putExtra("outputY", 50);
        // Left out for a null uri, so the activity starts with no picture at all.
        if (uri != null) {
            intent.putExtra("mCropUri", uri);
        }
        return intent;
    }

    @Test
    public void loadsThePictureAndReturnsTheSavedCrop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "source.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ActivityController<CropImageActivity> controller = Robolectric.buildActivity(CropImageActivity.class,
                cropIntent(app, Uri.fromFile(picture).toString())).setup().visible();
        CropImageActivity activity = controller.get();
        ImageView source = activity.findViewById(R.id.src_img);
        waitFor(() -> source.getDrawable() != null);

        activity.findViewById(R.id.btn_crop_save).performClick();
        // Saving finishes the activity, so waiting on isFinishing means the result code and intent
        // have been set.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String cropped = shadowOf(activity).getResultIntent().getStringExtra("mCropUri");
        assertNotNull(cropped);
        // The returned value is a uri string; its path must name a file that now exists.
        assertTrue(new File(Uri.parse(cropped).getPath()).exists());
    }

    /** A gallery that hands out its pictures but refuses to be asked for their columns. */
    public static class UnqueryableGallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Throwing here makes any column lookup on the picture's uri fail, so the test shows
            // that loading does not depend on one.
            throw new SecurityException("Permission denial: " + uri);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void aPictureWhoseGalleryRefusesItsColumnsStillLoads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "shared.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers the provider under the authority used in the uri below.
        Robolectric.setupContentProvider(UnqueryableGallery.class, "gallery.example");
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class,
                cropIntent(app, "content://gallery.example/shared.png")).setup().visible().get();
        ImageView source = activity.findViewById(R.id.src_img);
        // Passing only needs the picture to reach src_img; no crop is made.
        waitFor(() -> source.getDrawable() != null);
    }

    @Test
    public void withoutAPictureItSaysSoAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, cropIntent(app, null))
                .setup().get();
        // Only setup(), not visible(): the activity is already finishing once setup() returns.
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.forum_portrait_no_picture), ShadowToast.getTextOfLatestToast());
    }
}
