// Stand-in for the maker's photo picker: the picked items of one kind, told by their file type.
package com.nd.android.sdp.common.photopicker.utils;

import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.android.sdp.common.photopicker.entity.Photo;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class PickerDataUtils {
    private PickerDataUtils() {
    }

    public static List<IPickerData> selectPickerDataList(ArrayList<IPickerData> data, MediaType mediaType) {
        List<IPickerData> selected = new ArrayList<>();
        if (data != null) {
            for (IPickerData item : data) {
                if ((isVideo(item) ? MediaType.VIDEO : MediaType.IMAGE) == mediaType) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }

    private static boolean isVideo(IPickerData item) {
        if (item instanceof Photo) {
            return ((Photo) item).isVideo();
        }
        String type = item.getPath() == null ? null : URLConnection.guessContentTypeFromName(item.getPath());
        return type != null && type.startsWith("video/");
    }
}
