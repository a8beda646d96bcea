/*
 * Tests the slp photo picker against an in-memory media store that the device's `media` content
 * authority answers from. Before each test, three one-file pictures are written into the app's
 * cache folder and listed in that store under two folders. Each test opens the picker activity
 * with the intent that `SlpPhotoPickerManger.startPhotoPicker` starts, or with a bare intent. It
 * waits until the grid has bound its cells, then clicks check boxes, buttons and folder rows and
 * reads the activity's result and views. The grid lists the pictures newest first, so positions 0,
 * 1 and 2 hold `camera2`, `screenshot` and `camera1`.
 */
package com.nd.sdp.slp.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.nd.sdp.slp.sdk.SlpSdkComponentTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nd.android.sdp.common.crop.entity.ICropResult;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.adapter.PhotoTypeBinder;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.sdp.slp.sdk.view.widget.photopicker.SlpPhotoPickerActivity;
import com.nd.sdp.slp.sdk.view.widget.photopicker.SlpPhotoPickerManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The slp photo picker over the device's media store: a folder's pictures, picking within the limit, the folder list. */
@RunWith(RobolectricTestRunner.class)
public class SlpPhotoPickerTest {
    /**
     * Paths of the three seeded pictures, reset before each test; the tests compare the picker's
     * results against them.
     */
    private String camera1;
    private String camera2;
    private String screenshot;

    /** The device's media store: its files table, as the media provider answers it. */
    public static class DeviceMediaStore extends ContentProvider {
        /**
         * In-memory SQLite database, so every provider instance starts with an empty `files`
         * table.
         */
        private SQLiteDatabase files;

        @Override
        public boolean onCreate() {
            // Passing null to `SQLiteDatabase.create` makes a database held only in memory.
            files = SQLiteDatabase.create(null);
            files.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, media_type INTEGER, _size INTEGER,"
                    + " duration INTEGER, bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores the uri, so any media uri the picker queries reads the same table; there is
            // no grouping, so folder counts come from the picker itself.
            return files.query("files", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the uri with the new row id appended; a failed insert yields -1 there.
            return Uri.withAppendedPath(uri, String.valueOf(files.insert("files", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deleting and updating change nothing and report zero rows, which is all the picker
            // needs here.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void seedTheMediaStore() throws Exception {
        Robolectric.setupContentProvider(DeviceMediaStore.class, "media");
        // Grants storage permissions up front so the picker loads the store instead of asking for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Dates added 100, 300 and 200 set the newest-first order camera2, screenshot, camera1;
        // bucket ids 1 and 2 make the two folders.
        camera1 = picture("DCIM/Camera", "one.jpg", 1, "Camera", 100);
        camera2 = picture("DCIM/Camera", "two.jpg", 1, "Camera", 300);
        screenshot = picture("Pictures/Screenshots", "shot.png", 2, "Screenshots", 200);
    }

    /**
     * Creates the folder under the cache dir, then hands the file to `scanned`, which writes it
     * and adds its row.
     */
    private static String picture(String dir, String name, int bucket, String bucketName, int added) throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), dir);
        // Missing folders are created; when the folder already exists, `mkdirs` returns false and
        // nothing changes.
        folder.mkdirs();
        File file = new File(folder, name);
        return scanned(file, bucket, bucketName, added);
    }

    /** The picture written to the file, as the media scanner lists it in the media store. */
    private static String scanned(File file, int bucket, String bucketName, int added) throws Exception {
        // The file must exist on disk with three bytes, matching the `_size` of 3 stored in its
        // row.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        // Media type 1 is the media store's image type, so each row counts as a picture rather
        // than a video.
        row.put("media_type", 1);
        row.put("_size", 3);
        // The bucket id groups rows into folders and the display name is the folder's title in the
        // list.
        row.put("bucket_id", bucket);
        row.put("bucket_display_name", bucketName);
        row.put("date_added", added);
        // Goes through the resolver, so the row lands in the `DeviceMediaStore` registered in
        // `seedTheMediaStore`.
        RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://media/external/file"), row);
        return file.getPath();
    }

    @Test
    public void picksPicturesOfTheMediaStoreWithinTheLimitAndHandsThemBack() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The max count of 2 is what makes the third pick refused below; request code 7 is not
        // checked.
        SlpPhotoPickerManger.startPhotoPicker(caller, 7, new PickerConfig.Builder().setMaxCount(2).build());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        SlpPhotoPickerActivity picker = Robolectric.buildActivity(SlpPhotoPickerActivity.class, intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        // Waits until the third cell is bound, because `box` casts the holder at a position and
        // fails on an unbound one.
        waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null);
        assertEquals(3, grid.getAdapter().getItemCount());

        // Position 0 is `camera2` (added 300) and position 1 is `screenshot` (added 200).
        box(grid, 0).performClick();
        box(grid, 1).performClick();
        Button done = picker.findViewById(R.id.picker_done);
        assertEquals("Done (2/2)", done.getText().toString());
        // A third pick with two already picked hits the limit, so the picker toasts and leaves the
        // box unchecked.
        box(grid, 2).performClick();
        assertEquals("You can pick at most 2 items.", ShadowToast.getTextOfLatestToast());
        assertFalse(box(grid, 2).isChecked());

        done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent data = shadowOf(picker).getResultIntent();
        assertEquals(SlpPhotoPickerActivity.OPERATION_TYPE_SELECT, data.getStringExtra(SlpPhotoPickerActivity.EXTRA_OPERATION_TYPE));
        PhotoIncludeVideoResult result = SlpPhotoPickerManger.getPickerResultFromActivityResult(data);
        List<String> paths = new ArrayList<>();
        for (IPickerData picked : result.getPickerDataList()) {
            paths.add(picked.getPath());
        }
        // Result order follows the picking order, which was `camera2` and then `screenshot`.
        assertEquals(List.of(camera2, screenshot), paths);
    }

    @Test
    public void aFolderOfTheListShowsOnlyItsPictures() throws Exception {
        // No picker config is attached here, so the picker runs with its defaults; the done label
        // below shows 9 as the limit.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlpPhotoPickerActivity.class);
        org.robolectric.android.controller.ActivityController<SlpPhotoPickerActivity> page = Robolectric.buildActivity(SlpPhotoPickerActivity.class, intent).setup();
        SlpPhotoPickerActivity picker = page.get();
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        ListView folders = picker.findViewById(R.id.directory_list);
        TextView title = picker.findViewById(R.id.tvTitle);
        // Three rows: one for all pictures, then one for each of the two buckets.
        waitFor(() -> folders.getAdapter().getCount() == 3);
        assertEquals("Pictures and videos (3)", ((TextView) folders.getAdapter().getView(0, null, folders)).getText().toString());
        assertEquals("Camera (2)", ((TextView) folders.getAdapter().getView(1, null, folders)).getText().toString());

        // Tapping the title opens the folder list, shown together with its dismiss overlay.
        title.performClick();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.ll_click_dismiss).getVisibility());
        // Row 2 is the Screenshots bucket, which holds one picture, so the title changes and the
        // grid shrinks to one cell.
        folders.performItemClick(null, 2, 2);
        assertEquals("Screenshots", title.getText().toString());
        waitFor(() -> grid.getAdapter().getItemCount() == 1 && grid.findViewHolderForAdapterPosition(0) != null);
        box(grid, 0).performClick();
        // One picked out of the default limit of 9.
        assertEquals("Done (1/9)", ((Button) picker.findViewById(R.id.picker_done)).getText().toString());

        // A rotation keeps the folder list.
        ListView turned = page.recreate().get().findViewById(R.id.directory_list);
        // Runs the work the recreated activity posted before the list is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, turned.getAdapter().getCount());
    }

    /** The picker opened as its callers open it, once its grid shows that many cells. */
    private static SlpPhotoPickerActivity openPicker(PickerConfig config, int cells) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SlpPhotoPickerManger.startPhotoPicker(caller, 7, config);
        SlpPhotoPickerActivity picker = Robolectric.buildActivity(SlpPhotoPickerActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        // Waits for the last expected cell, `cells - 1`, so every cell before it can be read with
        // `box`.
        waitFor(() -> grid.findViewHolderForAdapterPosition(cells - 1) != null);
        return picker;
    }

    @Test
    public void cropsTheFirstPickedPictureAndHandsBackTheCropAndItsOriginal() throws Exception {
        // Three cells, because no camera cell is configured.
        SlpPhotoPickerActivity picker = openPicker(new PickerConfig.Builder().setMaxCount(2).build(), 3);
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        // Picks position 1, the screenshot, which is then the first and only picked picture.
        box(grid, 1).performClick();
        picker.findViewById(R.id.crop_image).performClick();

        Intent crop = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop request names the picked file itself, as a file uri.
        assertEquals(Uri.fromFile(new File(screenshot)), crop.getData());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A successful crop with an empty intent is enough: the picker takes the output path it
        // chose itself and finishes.
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue(picker.isFinishing());
        Intent data = shadowOf(picker).getResultIntent();
        assertEquals(SlpPhotoPickerActivity.OPERATION_TYPE_CROP, data.getStringExtra(SlpPhotoPickerActivity.EXTRA_OPERATION_TYPE));
        ICropResult result = SlpPhotoPickerManger.getCropResultFromActivityResult(data);
        // The crop path is the `EXTRA_OUTPUT` uri that the picker put into the crop request.
        assertEquals(output.getPath(), result.getCropPath());
        assertEquals(screenshot, result.getOriginalPath());
    }

    @Test
    public void previewPagesThroughThePickedPicturesAndGivesTheDoneButtonBack() throws Exception {
        // Limit 3 allows picking both positions 0 and 2 without a refusal.
        SlpPhotoPickerActivity picker = openPicker(new PickerConfig.Builder().setMaxCount(3).build(), 3);
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        box(grid, 0).performClick();
        box(grid, 2).performClick();
        Button done = picker.findViewById(R.id.picker_done);
        // The bar that holds the done button, kept so the test can check the button is back in it
        // after the preview closes.
        ViewGroup bar = (ViewGroup) done.getParent().getParent();

        // Runs main-thread work posted within the next second before the preview opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picker.findViewById(R.id.preview).performClick();
        TextView count = picker.findViewById(R.id.photo_count);
        assertEquals("1/2", count.getText().toString());
        ViewGroup content = picker.findViewById(android.R.id.content);
        // The preview is added as the last child of the content view, with its pager as that
        // child's first child.
        ViewPager pages = (ViewPager) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        assertEquals("2/2", count.getText().toString());
        picker.findViewById(R.id.back_iv).performClick();
        // After the preview closes, the done button's grandparent is the original bar again.
        assertEquals(bar, done.getParent().getParent());
    }

    @Test
    public void aPictureTakenWithTheCameraShowsInThePreviewAndIsPicked() throws Exception {
        // The device reports a camera and the app holds the camera permission, so the camera cell
        // is shown and can start a capture.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SlpPhotoPickerActivity picker = openPicker(new PickerConfig.Builder().setShowCamera(true).setMaxCount(2).build(), 4);
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        // With the camera shown, cell 0 is the camera cell and the three pictures move to cells 1
        // to 3, which is why four cells are awaited.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent names the file the picture is to be written to; the test writes it
        // itself in place of a camera.
        File taken = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Lists the taken picture in the Camera bucket with date 400, making it the newest
        // picture.
        scanned(taken, 1, "Camera", 400);
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // Five cells: the camera cell plus four pictures; the preview of the new picture opens
        // with its count view.
        waitFor(() -> grid.getAdapter().getItemCount() == 5 && picker.findViewById(R.id.photo_count) != null);
        assertEquals(5, grid.getAdapter().getItemCount());
        // The preview shows only the taken picture, and the done label shows it as picked.
        assertEquals("1/1", ((TextView) picker.findViewById(R.id.photo_count)).getText().toString());
        assertEquals("Done (1/2)", ((Button) picker.findViewById(R.id.picker_done)).getText().toString());
    }

    private static android.widget.CheckBox box(RecyclerView grid, int position) {
        // Null when the position is not bound, so callers wait for the cell first.
        return ((PhotoTypeBinder.ViewHolder) grid.findViewHolderForAdapterPosition(position)).cbSelect;
    }
}
