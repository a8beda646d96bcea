// Stand-in for the maker's photo picker: picks or drops a grid item as its box is ticked, telling why a pick is refused.
package com.nd.android.sdp.common.photopicker.event;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.Toast;

import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.adapter.PhotoGridAdapter;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.utils.FileTooBigException;
import com.nd.android.sdp.common.photopicker.utils.OverRangeException;
import com.nd.android.sdp.common.photopicker.utils.PictureOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.VideoOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.VideoTooLongException;

import java.io.FileNotFoundException;

public class OnPhotoSelectListener {
    private final PhotoGridAdapter adapter;

    public OnPhotoSelectListener(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    public void onSelect(CheckBox box, Photo photo) {
        Context context = box.getContext();
        if (!box.isChecked()) {
            adapter.removePhoto(photo);
            return;
        }
        String refused = null;
        try {
            adapter.selectPhoto(context, photo);
        } catch (OverRangeException e) {
            refused = context.getString(R.string.picker_over_max_count_tips, adapter.getMaxCount());
        } catch (VideoOverRangeException e) {
            refused = context.getString(R.string.picker_video_over_max_count_tips, adapter.getVideoMaxCount());
        } catch (PictureOverRangeException e) {
            refused = context.getString(R.string.picker_picture_over_max_count_tips, adapter.getPictureMaxCount());
        } catch (FileTooBigException e) {
            refused = context.getString(R.string.picker_file_too_big);
        } catch (FileNotFoundException e) {
            refused = context.getString(R.string.picker_file_not_exist);
        } catch (VideoTooLongException e) {
            refused = context.getString(R.string.picker_video_too_long_exception, String.valueOf(adapter.getMaxVideoSecond()));
        }
        if (refused != null) {
            box.setChecked(false);
            Toast.makeText(context, refused, Toast.LENGTH_SHORT).show();
        }
    }
}
