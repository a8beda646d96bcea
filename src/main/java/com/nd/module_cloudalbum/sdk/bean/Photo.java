/*
 * Holds one photo record as Jackson reads it from JSON, and carries it between Android components
 * as a Parcelable. Unknown JSON keys are skipped, and null fields are left out when the object is
 * written back to JSON. The Parcel constructor and writeToParcel must keep the same field order,
 * because Parcel reads are positional. getDisplayTaskName chooses among the localized task names
 * using the device language from CommonUtils.
 */
package com.nd.module_cloudalbum.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_cloudalbum.ui.util.CommonUtils;

import java.util.HashMap;
import java.util.Iterator;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Photo implements Parcelable {

    /**
     * "photo_id", "principal_id", "user_id", "album_id", "title",
     * "description", "create_time", "image",
     * "task_id", "task_name", "task_name_multi":{"zh-cn":"...","en":"..."}
     */
    @JsonProperty("photo_id")
    private String photoId;
    @JsonProperty("principal_id")
    private String principalId;
    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("album_id")
    private String albumId;
    @JsonProperty("image")
    private Image image;
    @JsonProperty("title")
    private String title;
    @JsonProperty("description")
    private String description;
    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("task_id")
    private String task_id;
    @JsonProperty("task_name")
    private String task_name;
    /**
     * Raw map from language key to task name; when read, each key is cast to String and each value
     * is turned to text with String.valueOf.
     */
    @JsonProperty("task_name_multi")
    private HashMap task_name_multi;

    /**
     * No-arg constructor so Jackson can build an empty object and then fill the annotated fields.
     */
    public Photo() {

    }

    /**
     * Reads fields in the exact order writeToParcel writes them; the image goes through its own
     * Parcelable reader and the language map through Java serialization.
     */
    protected Photo(Parcel in) {
        photoId = in.readString();
        principalId = in.readString();
        userId = in.readString();
        albumId = in.readString();
        image = in.readParcelable(Image.class.getClassLoader());
        title = in.readString();
        description = in.readString();
        createTime = in.readString();
        task_id = in.readString();
        task_name = in.readString();
        task_name_multi = (HashMap) in.readSerializable();
    }

    /**
     * Lets Android rebuild single Photo objects and Photo arrays from a Parcel.
     */
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    public String getAlbumId() {
        return albumId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    /**
     * 获取任务名称
     */
    public String getDisplayTaskName() {
        // Picks the task name in three steps: a name stored under the device language wins at
        // once, else the English one, else the plain task_name. Example: with
        // {"zh-cn":"A","en":"B"}, a zh-cn device gets A and a fr device gets B; with only
        // {"zh-cn":"A"}, the fr device gets task_name.
        String ret = null;

        if (task_name_multi != null && !task_name_multi.isEmpty()) {
            String devLang = CommonUtils.getDeviceLanguageWrap();

            // Map iteration order does not matter: a device-language hit returns immediately, and
            // only the single en key can set ret.
            Iterator iterator = task_name_multi.keySet().iterator();

            while (iterator.hasNext()) {
                String lang = (String) iterator.next();
                String langTaskName = String.valueOf(task_name_multi.get(lang));

                if (devLang.equals(lang)) //如果语言是设备语言，优先处理
                {
                    return langTaskName;
                } else if ("en".equals(lang))//如果语言是英语，那么就用英文
                {
                    ret = langTaskName;
                }

            }

        }

        // An empty English name counts as absent, so the plain task_name is used instead.
        if (!TextUtils.isEmpty(ret)) {
            return ret;
        }

        //多语言中没有可用名称时返回单语言任务名字
        ret = task_name;
        return ret;
    }

    public Image getImage() {
        return image;
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getPrincipalId() {
        return principalId;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTask_name() {
        return task_name;
    }

    public HashMap getTask_name_multi() {
        return task_name_multi;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public void setPrincipalId(String principalId) {
        this.principalId = principalId;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public void setTask_name_multi(HashMap task_name_multi) {
        this.task_name_multi = task_name_multi;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor; a new field has to go in at the same
        // position in both.
        dest.writeString(photoId);
        dest.writeString(principalId);
        dest.writeString(userId);
        dest.writeString(albumId);
        dest.writeParcelable(image, flags);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(createTime);
        dest.writeString(task_id);
        dest.writeString(task_name);
        dest.writeSerializable(task_name_multi);
    }
}
