/*
 * Builds the display URL for an image identified either by a user id (an avatar) or by an
 * image-info string. getUrl chooses the source. Image info that contains "/" is returned
 * unchanged. Any other image info is mapped through a size bucket to a CsManager download URL, and
 * a uid is turned into an avatar URL. Both of those built URLs then get an "ext=webp" query
 * parameter on API 18 or later. equals, hashCode and getId all combine the uid with the image
 * info, so two images match only when both fields match.
 */
package com.nd.sdp.userinfoview.single.internal.image;

import android.os.Build;

import com.nd.ent.EntLog;
import com.nd.ent.EntStringUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.sdk.UIVException;
import com.nd.sdp.userinfoview.single.di.UserInfoViewDagger;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.CsManager.CS_FILE_SIZE;

import okhttp3.HttpUrl;

public class DentryImage {

    private static final String TAG = "DentryImage";
    /**
     * Holds -1 for instances built from image info, which is how getUrl picks its branch.
     */
    private long mUid = -1;
    /**
     * Holds the "-1" placeholder for uid-built instances, so getId, equals and hashCode never see
     * null.
     */
    private String mImageInfo = "-1";
    private final int mSize;

    public DentryImage(long uid, int size) {
        mUid = uid;
        mSize = size;
    }

    /**
     * Empty image info is rejected with UIVException, so getUrl always has a string to inspect.
     */
    public DentryImage(String imageInfo, int size) {
        if (EntStringUtil.isEmpty(imageInfo)) {
            throw new UIVException("empty image info !!! ");
        }
        mImageInfo = imageInfo;
        mSize = size;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getUrl() {
        String csUrlString;
        if (mUid == -1) {
            // Image info containing a slash is treated as a finished URL and skips the webp
            // parameter.
            if (mImageInfo.contains("/")) {

                return mImageInfo;

            } else {

                final CS_FILE_SIZE csSize = getCsSize(mSize);
                csUrlString = CsManager.getDownCsUrlByRangeDen(mImageInfo, csSize);
            }
        } else {
            csUrlString = getDisplayUri(mUid, mSize);
        }
        return tryAddExtWebP(csUrlString);
    }

    /**
     * Returns null or empty input unchanged. Otherwise setQueryParameter replaces any existing
     * "ext" value rather than adding a second one.
     */
    private String tryAddExtWebP(String csUrlString) {
        if (!EntStringUtil.isEmpty(csUrlString)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                final HttpUrl.Builder builder = HttpUrl.parse(csUrlString).newBuilder();
                builder.setQueryParameter("ext", "webp");
                csUrlString = builder.build().toString();
            }
        }
        return csUrlString;
    }

    public String getId() {
        // For example, uid 42 gives "42-1", and image info "abc" gives "-1abc".
        return String.valueOf(mUid) + mImageInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DentryImage that = (DentryImage) o;
        return mUid == that.mUid && mImageInfo.equals(that.mImageInfo);
    }

    @Override
    public int hashCode() {
        int result = (int) (mUid ^ (mUid >>> 32));
        result = 31 * result + mImageInfo.hashCode();
        return result;
    }

    /**
     * If looking up the current user throws, the uid is treated as another user's and a warning is
     * logged.
     */
    private static String getDisplayUri(long uid, int size){
        boolean isCurrentUser;
        CS_FILE_SIZE csSize = getCsSize(size);
        try {
            isCurrentUser = UCManager.getInstance().getCurrentUser().getUser().getUid() == uid;
        } catch (Exception e) {
            isCurrentUser = false;
            UserInfoViewDagger.instance.getUserInfoViewCmp().iLog().w(TAG, EntLog.getMessage(e), e);
        }
        // The current user's avatar comes from CsManager.getRealAvatar and anyone else's from
        // UCManager, both at the bucket's size.
        final String url = isCurrentUser ?
                CsManager.getRealAvatar(uid, null, csSize.getSize())
                :
                UCManager.getInstance().getAvatarWithUid(uid, null, csSize.getSize());
        return url;
    }

    /**
     * Checks buckets in ascending order and returns the first whose getSize() is at least size. A
     * size above SIZE_80's but within SIZE_120's gives SIZE_120, zero or negative sizes give
     * SIZE_80, and anything above SIZE_640's gives SIZE_960.
     */
    private static CS_FILE_SIZE getCsSize(int size) {
        return size <= CS_FILE_SIZE.SIZE_80.getSize() ? CS_FILE_SIZE.SIZE_80
                : size <= CS_FILE_SIZE.SIZE_120.getSize() ? CS_FILE_SIZE.SIZE_120
                : size <= CS_FILE_SIZE.SIZE_240.getSize() ? CS_FILE_SIZE.SIZE_240
                : size <= CS_FILE_SIZE.SIZE_320.getSize() ? CS_FILE_SIZE.SIZE_320
                : size <= CS_FILE_SIZE.SIZE_480.getSize() ? CS_FILE_SIZE.SIZE_480
                : size <= CS_FILE_SIZE.SIZE_640.getSize() ? CS_FILE_SIZE.SIZE_640
                : CS_FILE_SIZE.SIZE_960;
    }
}
