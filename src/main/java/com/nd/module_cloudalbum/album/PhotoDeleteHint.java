/*
 * Builds the warning shown before deleting selected photos. It scans the selection for photos tied
 * to a task and returns a pair: the first value says whether any were found, and the second is the
 * localized tip, which is empty when none were found.
 */
package com.nd.module_cloudalbum.album;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoDeleteHint {

    /**
     * 统计被选中图片中所属任务分布
     *
     * @Return pair:[boolean, string]:true:有属于任务图片, string:提示信息
     */
    public static Pair<Boolean, String> buildDeleteTaskTip(Context context, List<PhotoExt> selectedList) {
        if (context == null || selectedList == null || selectedList.isEmpty()) {
            return new Pair<>(false, "");
        }

        // Keys are distinct task ids, so the map's size tells one task from several; a repeated id
        // just overwrites its name.
        Map<String, String> taskIdMap = new HashMap<>();
        int countOfSelectedTaskPhoto = 0;
        String nameOfTask = "";

        for (PhotoExt photoExt : selectedList) {
            if (photoExt == null || photoExt.getPhoto() == null) {
                continue;
            }

            Photo photo = photoExt.getPhoto();
            if (!TextUtils.isEmpty(photo.getTask_id())) {
                countOfSelectedTaskPhoto++;

                // Keeps the name of the last task photo seen; it is only used when every task
                // photo shares one id.
                nameOfTask = photo.getDisplayTaskName();

                taskIdMap.put(photo.getTask_id(), photo.getDisplayTaskName());
            }
        }

        if (taskIdMap.isEmpty()) {
            return new Pair<>(false, "");
        } else if (taskIdMap.size() == 1) {
            if (TextUtils.isEmpty(nameOfTask)) {
                nameOfTask = context.getString(R.string.cloudalbum_task_photo);
            }
            // Example: three photos are selected, two in the same task and one without a task id.
            // That gives count 2 and map size 1, so the tip is formatted with "2" and that task's
            // name.
            String tip = context.getString(R.string.cloudalbum_remind_photo_task_delete_same_task, String.valueOf(countOfSelectedTaskPhoto), nameOfTask);
            return new Pair<>(true, tip);
        } else {
            String tip = context.getString(R.string.cloudalbum_remind_photo_task_delete_multi_task);
            return new Pair<>(true, tip);
        }
    }

}
