/*
 * Models one saved favorite: its id, title, icon, tags, score, source fields, catalog ids,
 * timestamps and a nested Content whose meaning depends on the content_type string. Jackson maps
 * the JSON fields, ignoring unknown keys and leaving out nulls. isChecked, progress, state,
 * tagview_enable and margintop stay local: a Parcel carries them but JSON never does. Each
 * subclass sets content_type and fills Content for one kind. The static getDentryId helpers choose
 * the Content field that holds the resource reference for image, audio, video and file favorites.
 */
package com.nd.module_collections.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Favorite implements Parcelable {
    /**
     * fav_id has a getter but no setter; it is assigned by JSON decoding, by a Parcel, or directly
     * through the public field.
     */
    @JsonProperty("fav_id")
    public String fav_id;
    /**
     * 标题
     */
    @JsonProperty("title")
    public String title;
    /**
     * 图标
     */
    @JsonProperty("icon")
    public String icon;
    /**
     * 内容
     */
    @JsonProperty("content")
    @JsonDeserialize(contentAs = Content.class)
    public Content content;
    /**
     * 内容类型
     */
    @JsonProperty("content_type")
    public String content_type;

    /**
     * 标签
     */
    @JsonProperty("tags")
    @JsonDeserialize(contentAs = String.class)
    public List<String> tags;
    /**
     * 分数
     */
    @JsonProperty("score")
    public String score;
    /**
     * 内容的来源
     */
    @JsonProperty("source")
    public String source;
    /**
     * 内容的来源展示内容
     */
    @JsonProperty("source_display")
    public String sourceDisplay;
    /**
     * 内容的来源识别id
     */
    @JsonProperty("source_id")
    public String source_id;
    /**
     * 内容来源的用户id
     */
    @JsonProperty("source_uid")
    public String source_uid;
    /**
     * 收藏夹
     */
    @JsonProperty("catalog_ids")
    public long[] catalog_ids;
    /**
     * 创建时间
     */
    @JsonProperty("create_time")
    public String create_time;
    /**
     * 更新时间
     */
    @JsonProperty("update_time")
    public String update_time;

    /**
     * 选中状态
     */
    @JsonIgnore
    public boolean isChecked = false;
    /**
     * 进度
     */
    @JsonIgnore
    public int progress = 0;
    /**
     * 状态
     */
    @JsonIgnore
    public int state = 0;
    /**
     * 是否显示标签
     */
    @JsonIgnore
    private boolean tagview_enable;
    /**
     * 上边距
     */
    @JsonIgnore
    private int margintop = 0;

    /**
     * Leaves content null, so every subclass constructor that fills Content creates one first.
     */
    public Favorite() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; in both methods margintop
     * comes before tagview_enable, which is the reverse of their declaration order.
     */
    protected Favorite(Parcel in) {
        fav_id = in.readString();
        title = in.readString();
        icon = in.readString();
        // Rebuilt through Content.CREATOR; it comes back null if a null content was written.
        content = in.readParcelable(Content.class.getClassLoader());
        content_type = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so a null tags
        // list stays null instead of becoming empty.
        tags = in.createStringArrayList();
        score = in.readString();
        source = in.readString();
        sourceDisplay = in.readString();
        source_id = in.readString();
        source_uid = in.readString();
        // A null array is written as null and comes back as null here, in the same way.
        catalog_ids = in.createLongArray();
        create_time = in.readString();
        update_time = in.readString();
        // Each boolean is stored as one byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        isChecked = in.readByte() != 0;
        progress = in.readInt();
        state = in.readInt();
        margintop = in.readInt();
        tagview_enable = in.readByte() != 0;
    }

    /**
     * Android looks up this field by name to rebuild a Favorite; it always creates the base class,
     * even when a subclass instance was written.
     */
    public static final Creator<Favorite> CREATOR = new Creator<Favorite>() {
        @Override
        public Favorite createFromParcel(Parcel in) {
            return new Favorite(in);
        }

        @Override
        public Favorite[] newArray(int size) {
            return new Favorite[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceDisplay() {
        return sourceDisplay;
    }

    public void setSourceDisplay(String sourceDisplay) {
        this.sourceDisplay = sourceDisplay;
    }

    public String getSourceId() {
        return source_id;
    }

    public void setSourceId(String sourceId) {
        this.source_id = sourceId;
    }

    public String getSourceUid() {
        return source_uid;
    }

    public void setSourceUid(String sourceUid) {
        this.source_uid = sourceUid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Read-only accessor with no matching setter.
     */
    public String getFavId() {
        return fav_id;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public long[] getCatalog_ids() {
        return catalog_ids;
    }

    public void setCatalog_ids(long[] catalog_ids) {
        this.catalog_ids = catalog_ids;
    }

    public int getMargintop() {
        return margintop;
    }

    public void setMargintop(int margintop) {
        this.margintop = margintop;
    }

    public boolean isTagview_enable() {
        return tagview_enable;
    }

    public void setTagview_enable(boolean tagview_enable) {
        this.tagview_enable = tagview_enable;
    }

    /**
     * 获取收藏条目内容Id 仅针对video audio image file
     */
    public static UUID getDentryId(Favorite favorite) {
        // favorite itself must not be null. A null content skips the switch and returns null.
        if (null != favorite.content) {
            // The content_type string is matched without regard to case, so "image" also selects
            // IMAGE. TEXT, LINK, GPS, RICHTEXT and UNKNOWN reach the default branch and end at
            // null.
            switch (ContentType.getTypeByString(favorite.content_type)) {
                case IMAGE:
                    if (!TextUtils.isEmpty(favorite.content.image)) {
                        // UUID.fromString throws IllegalArgumentException if the stored string is
                        // not in UUID form, so such a value gives an exception rather than null.
                        return UUID.fromString(favorite.content.image);
                    }
                    // An empty or null reference breaks out of the switch and falls through to the
                    // null return.
                    break;
                case AUDIO:
                    if (!TextUtils.isEmpty(favorite.content.audio)) {
                        return UUID.fromString(favorite.content.audio);
                    }
                    break;
                case VIDEO:
                    if (!TextUtils.isEmpty(favorite.content.video)) {
                        return UUID.fromString(favorite.content.video);
                    }
                    break;
                case FILE:
                    if (!TextUtils.isEmpty(favorite.content.file)) {
                        return UUID.fromString(favorite.content.file);
                    }
                    break;
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Uses the same type dispatch as getDentryId but does not parse. It returns the raw field,
     * which can be null or empty for the four file kinds, and returns "" for other kinds or when
     * content is null.
     */
    public static String getDentryIdString(Favorite favorite) {
        if (null != favorite.content) {
            switch (ContentType.getTypeByString(favorite.content_type)) {
                case IMAGE:
                    return favorite.content.image;
                case AUDIO:
                    return favorite.content.audio;
                case VIDEO:
                    return favorite.content.video;
                case FILE:
                    return favorite.content.file;
                default:
                    break;
            }
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor, so a new field must be inserted at
     * the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fav_id);
        dest.writeString(title);
        dest.writeString(icon);
        // The nested Content is written with its class name so that readParcelable can find
        // Content.CREATOR when reading.
        dest.writeParcelable(content, flags);
        dest.writeString(content_type);
        dest.writeStringList(tags);
        dest.writeString(score);
        dest.writeString(source);
        dest.writeString(sourceDisplay);
        dest.writeString(source_id);
        dest.writeString(source_uid);
        dest.writeLongArray(catalog_ids);
        dest.writeString(create_time);
        dest.writeString(update_time);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeInt(progress);
        dest.writeInt(state);
        dest.writeInt(margintop);
        dest.writeByte((byte) (tagview_enable ? 1 : 0));
    }
}
