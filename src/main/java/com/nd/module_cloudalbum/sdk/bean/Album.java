/*
 * Holds one album as exchanged with the server in JSON, plus a few client-side fields, and passes
 * it between Android components as a Parcelable. Jackson maps the snake_case keys onto the private
 * fields. It skips unknown keys when reading and leaves out null values when writing. The cover is
 * a nested Image that travels as its own Parcelable. The Parcel constructor and writeToParcel must
 * handle the same fields in the same order, so any new field has to be added to both at the
 * matching position.
 */
package com.nd.module_cloudalbum.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * * 爱相册相册对象，包含相册id、主体id、用户id、封面、标题等
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Album implements Parcelable {

    /**
     * Free slot where a caller can attach any object. It is not written to the parcel, so an Album
     * rebuilt from a Parcel always has tag null.
     */
    public Object tag;

    /** 0:普通相册 */
    public static final int CATEGORY_NORMAL = 0;
    /** 1:系统默认相册 */
    public static final int CATEGORY_DEFAULT = 1;
    /** 2:专题相册 */
    public static final int CATEGORY_SPECIAL = 2;
    /** 3:人物相册 */
    public static final int CATEGORY_PORTRAIT = 3;
    /** 4:引导相册 */
    public static final int CATEGORY_PILOT = 4;
    /** 5:业务图相册 */
    public static final int CATEGORY_BUSINESS = 5;
    /** 6:动态相册 */
    public static final int CATEGORY_DYNAMIC = 6;

    /**
     * 相册id
     */
    @JsonProperty(value = "album_id")
    private String albumId;

    /**
     * 主体id
     */
    @JsonProperty(value = "principal_id")
    private String principalId;

    /**
     * 用户id
     */
    @JsonProperty(value = "user_id")
    private String userId;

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
     *摘要
     */
    @JsonProperty(value = "description")
    private String description;

    /**
     * 0:普通相册 1:系统默认相册 2:专题相册 3:人物相册 4:引导相册 5:业务图相册 6:动态相册
     */
    @JsonProperty(value = "category")
    private int category;

    /**
     * 封面类型
     */
    @JsonProperty(value = "cover_type")
    private int coverType;

    /**
     * 所使用的相册模板ID
     */
    @JsonProperty(value = "template_album_id")
    private String templateAlbumId;

    /**
     * 所使用的引导相册Id
     */
    @JsonProperty(value = "pilot_album_id")
    private String pilotAlbumId;

    /**
     * 相册创建时间
     */
    @JsonProperty(value = "create_time")
    private String createTime;

    /**
     * Catalog id, kept as a String. Catalog stores its own catalog_id as a long, so matching an
     * album to a catalog needs a conversion.
     */
    @JsonProperty(value = "catalog_id")
    private String catalogId;

    /**
     * An int, so it reads as 0 when the sort key is absent from the JSON.
     */
    @JsonProperty(value = "sort")
    private int sort;

    // 用于相册同步增加的本地字段
    private String syncLocalPath;// 相册封面在本地的路径

    // 用于相册同步增加的本地字段
    private String ver;

    /**
     * Client-side flag with no JSON key annotation. In the parcel it travels as a single byte: 1
     * for true, 0 for false.
     */
    private boolean hasUpgrade;

    /**
     * Photo count kept on the album object, written last in the parcel as a long.
     */
    private long photosNum;

    /**
     * No-argument constructor that Jackson uses to create the object before it fills fields from
     * the JSON keys.
     */
    public Album() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; one mismatch would shift every
     * later value. The cover is read with Image's class loader so the nested Parcelable can be
     * resolved. hasUpgrade is restored from a byte, and any nonzero value means true.
     */
    protected Album(Parcel in) {
        albumId = in.readString();
        principalId = in.readString();
        userId = in.readString();
        image = in.readParcelable(Image.class.getClassLoader());
        title = in.readString();
        description = in.readString();
        category = in.readInt();
        coverType = in.readInt();
        templateAlbumId = in.readString();
        pilotAlbumId = in.readString();
        createTime = in.readString();
        catalogId = in.readString();
        sort = in.readInt();
        syncLocalPath = in.readString();
        ver = in.readString();
        hasUpgrade = in.readByte() != 0;
        this.photosNum = in.readLong();
    }


    public String getAlbumId() {
        return albumId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    /**
     * Returns the category code as the server sent it. If the key was missing it returns 0, which
     * equals CATEGORY_NORMAL.
     */
    public int getCategory() {
        return category;
    }

    public int getCoverType() {
        return coverType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public Image getImage() {
        return image;
    }

    public long getPhotosNum() {
        return this.photosNum;
    }

    public String getPilotAlbumId() {
        return pilotAlbumId;
    }

    public String getPrincipalId() {
        return principalId;
    }

    public int getSort() {
        return sort;
    }

    public String getSyncLocalPath() {
        return syncLocalPath;
    }

    public String getTemplateAlbumId() {
        return templateAlbumId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getVer() {
        return ver;
    }

    public boolean isHasUpgrade() {
        return hasUpgrade;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    /**
     * Accepts any int; nothing here checks it against the CATEGORY_ constants.
     */
    public void setCategory(int category) {
        this.category = category;
    }

    public void setCoverType(int coverType) {
        this.coverType = coverType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHasUpgrade(boolean hasUpgrade) {
        this.hasUpgrade = hasUpgrade;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setPhotosNum(long photosNum) {
        this.photosNum = photosNum;
    }

    public void setPilotAlbumId(String pilotAlbumId) {
        this.pilotAlbumId = pilotAlbumId;
    }

    public void setPrincipalId(String principalId) {
        this.principalId = principalId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSyncLocalPath(String syncLocalPath) {
        this.syncLocalPath = syncLocalPath;
    }

    public void setTemplateAlbumId(String templateAlbumId) {
        this.templateAlbumId = templateAlbumId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    /**
     * Required by the Parcelable contract: Android reads this static field to rebuild Album
     * objects and arrays from a Parcel.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings and a null image are allowed here and read back as null. The write order is the
     * contract the Parcel constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(albumId);
        dest.writeString(principalId);
        dest.writeString(userId);
        dest.writeParcelable(image, flags);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(category);
        dest.writeInt(coverType);
        dest.writeString(templateAlbumId);
        dest.writeString(pilotAlbumId);
        dest.writeString(createTime);
        dest.writeString(catalogId);
        dest.writeInt(sort);
        dest.writeString(syncLocalPath);
        dest.writeString(ver);
        dest.writeByte((byte) (hasUpgrade ? 1 : 0));
        dest.writeLong(photosNum);
    }
}
