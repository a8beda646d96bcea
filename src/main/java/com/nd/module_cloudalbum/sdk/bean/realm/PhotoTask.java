/*
 * Carries a photo task's id, name and task_name_multi map, set through build or the setters. It
 * can move between Android components as a Parcelable or be handled as a Java Serializable. The
 * parcel constructor reads fields in the same order writeToParcel writes them, and the map parcels
 * itself through its own Parcelable logic.
 */
package com.nd.module_cloudalbum.sdk.bean.realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.module_cloudalbum.sdk.model.ParcelableMap;

import java.io.Serializable;

public class PhotoTask implements Serializable, Parcelable{
    private String task_id;
    private String task_name;
    private ParcelableMap task_name_multi;

    protected PhotoTask(Parcel in) {
        task_id = in.readString();
        task_name = in.readString();
        // Passes ParcelableMap's class loader so the nested object can be recreated. If a null map
        // was written, readParcelable gives null back.
        task_name_multi = in.readParcelable(ParcelableMap.class.getClassLoader());
    }

    public static final Creator<PhotoTask> CREATOR = new Creator<PhotoTask>() {
        @Override
        public PhotoTask createFromParcel(Parcel in) {
            return new PhotoTask(in);
        }

        @Override
        public PhotoTask[] newArray(int size) {
            return new  PhotoTask[size];
        }
    };

    public PhotoTask() {
    }

    /**
     * Static factory that sets all three fields in one call; each argument is stored as given,
     * including null.
     */
    public static final PhotoTask build(String task_id, String task_name, ParcelableMap task_name_multi){
        PhotoTask photoTask = new PhotoTask();
        photoTask.task_id = task_id;
        photoTask.task_name = task_name;
        photoTask.task_name_multi = task_name_multi;
        return photoTask;
    }

    public String getTaskId() {
        return task_id;
    }

    public String getTaskName() {
        return task_name;
    }

    public ParcelableMap getTaskNameMulti() {
        return task_name_multi;
    }

    public void setTaskId(String taskId) {
        this.task_id = taskId;
    }

    public void setTaskName(String taskName) {
        this.task_name = taskName;
    }

    public void setTaskNameMulti(ParcelableMap taskNameMultiLanguage) {
        this.task_name_multi = taskNameMultiLanguage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(task_id);
        dest.writeString(task_name);
        // Passes the same flags down to the map, and must stay third to match the read order in
        // the parcel constructor.
        dest.writeParcelable(task_name_multi, flags);
    }
}
