// Stand-in for the maker's avatar extension: the kinds of avatar.
package com.sdp.nd.social.avatarext;

public enum Type {
    USER(0), GROUP(1);

    private final int mType;

    Type(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
