// Stand-in for the maker's photo picker: the screen that orders the picked items. A tapped item moves to the front;
// the done button hands the order back (extra photo_list).
package com.nd.android.sdp.common.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nd.android.sdp.common.photopicker.entity.Photo;

import java.util.ArrayList;

public class DragImageActivity extends Activity {
    private static final String KEY_PHOTOS = "photo_list";

    public static void start(Activity activity, int requestCode, ArrayList<Photo> photos) {
        activity.startActivityForResult(new Intent(activity, DragImageActivity.class).putParcelableArrayListExtra(KEY_PHOTOS,
                photos), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<Photo> photos = getIntent().getParcelableArrayListExtra(KEY_PHOTOS);
        final ArrayAdapter<String> rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        for (Photo photo : photos) {
            rows.add(photo.getPath());
        }
        ListView list = new ListView(this);
        list.setAdapter(rows);
        list.setOnItemClickListener((parent, view, position, id) -> {
            photos.add(0, photos.remove(position));
            String row = rows.getItem(position);
            rows.remove(row);
            rows.insert(row, 0);
        });
        Button done = new Button(this);
        done.setText(R.string.picker_done);
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(KEY_PHOTOS, photos));
            finish();
        });
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(done);
        screen.addView(list);
        setContentView(screen);
    }
}
