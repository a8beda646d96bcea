// Stand-in for the maker's IM SDK: who may join a group.
package nd.sdp.android.im.sdk.group.enumConst;

import android.os.Parcel;
import android.os.Parcelable;

public enum GroupJoinRequestPolicy implements Parcelable {
    AUTOMATIC_GRANT(0), MANUAL_GRANT(1), AUTOMATIC_REJECT(2);

    private final int mValue;

    GroupJoinRequestPolicy(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    public static final Creator<GroupJoinRequestPolicy> CREATOR = new Creator<GroupJoinRequestPolicy>() {
        @Override
        public GroupJoinRequestPolicy createFromParcel(Parcel in) {
            return valueOf(in.readString());
        }

        @Override
        public GroupJoinRequestPolicy[] newArray(int size) {
            return new GroupJoinRequestPolicy[size];
        }
    };
}
