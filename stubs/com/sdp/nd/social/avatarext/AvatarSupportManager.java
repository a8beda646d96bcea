// Stand-in for the maker's avatar extension: where another module may supply default avatars (none does here).
package com.sdp.nd.social.avatarext;

public enum AvatarSupportManager {
    INSTANCE;

    private DefaultAvatarResSupport mDefaultAvatarResSupport;

    public DefaultAvatarResSupport getDefaultAvatarResSupport() {
        return mDefaultAvatarResSupport;
    }

    public void setDefaultAvatarResSupport(DefaultAvatarResSupport support) {
        mDefaultAvatarResSupport = support;
    }

    /** Gives the default avatar picture of an id of a kind. */
    public interface DefaultAvatarResSupport {
        int getDefaultAvatar(int type, String id);
    }
}
