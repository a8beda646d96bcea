/*
 * Holds one vote category read from JSON. Jackson binds only the fields marked with JsonProperty,
 * because getter and setter detection is switched off, and it skips unknown keys. Instances can
 * also pass between Android components as a Parcelable: writeToParcel writes the fields, the
 * Parcel constructor reads them back in the same order, and CREATOR is what Android uses to
 * rebuild single objects and arrays.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 投票分类实体
 *
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class VoteCategory implements Parcelable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("show")
    private String show;

    @JsonProperty("type")
    private String type;

    @JsonProperty("order")
    private int order;
    /**
     * The blank line does not matter: the annotation applies to bizContextId below, so the JSON
     * key bizContextId fills it.
     */
    @JsonProperty("bizContextId")

    private String bizContextId;

    public VoteCategory(){
    }

    public String getBizContextId() {
        return bizContextId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public String getShow() {
        return show;
    }

    public String getType() {
        return type;
    }

    public void setBizContextId(String bizContextId) {
        this.bizContextId = bizContextId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Returns the show value rather than a field dump, so anything that renders a category
        // through toString shows that label, and gets null when show is unset.
        return show;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the reads in the Parcel constructor: id, name, show, type,
        // order, then bizContextId. Changing one side alone shifts values into the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.show);
        dest.writeString(this.type);
        dest.writeInt(this.order);
        dest.writeString(this.bizContextId);
    }

    protected VoteCategory(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.show = in.readString();
        this.type = in.readString();
        this.order = in.readInt();
        this.bizContextId = in.readString();
    }

    public static final Parcelable.Creator<VoteCategory> CREATOR = new Parcelable.Creator<VoteCategory>() {
        @Override
        public VoteCategory createFromParcel(Parcel source) {
            return new VoteCategory(source);
        }

        @Override
        public VoteCategory[] newArray(int size) {
            return new VoteCategory[size];
        }
    };
}
