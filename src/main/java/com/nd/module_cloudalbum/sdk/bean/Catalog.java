/*
 * Models a catalog received as JSON: its id, two owner ids, cover image, title, description, sort
 * value and creation time. It can cross components as a Parcelable. Fields and accessors keep the
 * snake_case of the JSON keys, while Album uses camelCase names mapped through @JsonProperty. The
 * Parcel constructor and writeToParcel share one field order, with the cover nested as an Image
 * Parcelable.
 */
package com.nd.module_cloudalbum.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 爱相册目录对象，包含目录id、主体id、用户id、封面等
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Catalog implements Parcelable {

    /**
     * 目录id
     */
    @JsonProperty(value = "catalog_id")
    private long catalog_id;

    /**
     * 主体id
     */
    @JsonProperty(value = "principal_id")
    private String principal_id;

    /*
     *用户id
     */
    @JsonProperty(value = "user_id")
    private String user_id;


    /**
     * 封面
     */
    @JsonProperty(value = "image")
    private Image image;


    /**
     * 标题
     */
    @JsonProperty(value = "title")
    private String title;


    /**
     * 摘要
     */
    @JsonProperty(value = "description")
    private String description;


    /**
     * 排序
     */
    @JsonProperty(value = "sort")
    private int sort;


    /**
     * 创建时间
     */
    @JsonProperty(value = "create_time")
    private String create_time;


    /**
     * Reads in writeToParcel order: the id as a long, the two id strings, the cover through
     * Image's class loader, title, description, sort as an int, then create_time. A null cover
     * written by writeToParcel reads back as null.
     */
    protected Catalog(Parcel in) {
        catalog_id = in.readLong();
        principal_id = in.readString();
        user_id = in.readString();
        image = in.readParcelable(Image.class.getClassLoader());
        title = in.readString();
        description = in.readString();
        sort = in.readInt();
        create_time = in.readString();
    }

    /**
     * Android reads this static field to rebuild catalogs and arrays from a Parcel.
     */
    public static final Creator<Catalog> CREATOR = new Creator<Catalog>() {
        @Override
        public Catalog createFromParcel(Parcel in) {
            return new Catalog(in);
        }

        @Override
        public Catalog[] newArray(int size) {
            return new Catalog[size];
        }
    };

    /**
     * Needed by Jackson. Numbers without a key stay 0 and references stay null.
     */
    public Catalog() {
    }

    /**
     * Returns the id as a long, while Album.getCatalogId returns the same kind of id as a String.
     */
    public long getCatalog_id() {
        return catalog_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDescription() {
        return description;
    }

    public Image getImage() {
        return image;
    }

    public String getPrincipal_id() {
        return principal_id;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCatalog_id(long catalog_id) {
        this.catalog_id = catalog_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setPrincipal_id(String principal_id) {
        this.principal_id = principal_id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added to the class must be written here and read in the Parcel constructor at the
     * same position, or every later field reads wrongly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(catalog_id);
        dest.writeString(principal_id);
        dest.writeString(user_id);
        dest.writeParcelable(image, flags);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(sort);
        dest.writeString(create_time);
    }
}
