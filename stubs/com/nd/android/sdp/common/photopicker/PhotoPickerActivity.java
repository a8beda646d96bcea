// Stand-in for the maker's photo picker: the device's own picture picker; its choice comes back as the picker's
// result (extra SELECTED_PHOTOS_V2, a PhotoPickerResult).
package com.nd.android.sdp.common.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends Activity {
    public static final String KEY_RESULT = "SELECTED_PHOTOS_V2";
    public static final String KEY_CONFIG = "picker_config";
    private static final int PICK = 1;

    public static void startWithConfig(Activity activity, int requestCode, PickerConfig config) {
        activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class).putExtra(KEY_CONFIG, config),
                requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            PickerConfig config = (PickerConfig) getIntent().getSerializableExtra(KEY_CONFIG);
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config == null || config.getMaxCount() > 1);
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
        } else {
            List<Uri> uris = new ArrayList<>();
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            setResult(RESULT_OK, new Intent().putExtra(KEY_RESULT, new PhotoPickerResult(uris)));
        }
        finish();
    }
}
