package com.nd.smartcan.appfactory.component;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The badge that a component shows on an entry of the app, such as an unread count: its message.
 */
public class BadgetStatus implements Parcelable {
    private String message;

    public BadgetStatus(String message) {
        this.message = message;
    }

    protected BadgetStatus(Parcel in) {
        message = in.readString();
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BadgetStatus> CREATOR = new Creator<BadgetStatus>() {
        @Override
        public BadgetStatus createFromParcel(Parcel in) {
            return new BadgetStatus(in);
        }

        @Override
        public BadgetStatus[] newArray(int size) {
            return new BadgetStatus[size];
        }
    };
}
