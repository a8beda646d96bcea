/*
 * Supplies thumbnail rows to WorksAdapter: onCreateViewHolder inflates the thumbnail layout, and
 * ThumbnailViewHolder.setPhoto binds one photo after the base class has run. A photo with an image
 * source gets a gif badge, a by-me badge for group-owned albums and a thumbnail, while one without
 * clears those views. The image view's tag remembers the loaded source, and the checkbox follows
 * the select-mode and checked flags.
 */
package com.nd.module_cloudalbum.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;

public class WorksAdapterThumbnail implements IWorksAdapter {
    private AlbumOwner mOwner;

    public WorksAdapterThumbnail(AlbumOwner owner) {
        mOwner = owner;
    }

    @Override
    public IWorksAdapter.WorksViewHolder onCreateViewHolder(ViewGroup parent, WorksAdapter.OnInteractionItemCheckListener mOnInteractionItemCheckListener) {
        // Inflating against parent without attaching lets the row take its layout params from the
        // recycler view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudalbum_item_thumbnail, parent, false);
        return new ThumbnailViewHolder(view);
    }

    class ThumbnailViewHolder extends IWorksAdapter.WorksViewHolder {
        private final ImageView iconView;
        private final CheckBox selectBox;
        private final ImageView byMeIcon;
        private final ImageView gifIcon;

        public ThumbnailViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            byMeIcon = (ImageView) view.findViewById(R.id.iv_is_byme);
            selectBox = (CheckBox) view.findViewById(R.id.cb_selected);
            gifIcon = (ImageView) view.findViewById(R.id.iv_is_gif);
        }

        @Override
        public void setPhoto(Context context, AlbumOwner owner, PhotoExt photo, boolean isCheckable, boolean check, String portraitPhotoId) {
            super.setPhoto(context, owner, photo, isCheckable, check, portraitPhotoId);
            Photo p = photo.getPhoto();
            // A photo without an image source clears the image, gif and badge views.
            if (p != null && p.getImage() != null && !TextUtils.isEmpty(p.getImage().getSrc())) {
                if ("gif".equals(p.getImage().getMime())) {
                    gifIcon.setVisibility(View.VISIBLE);
                } else {
                    gifIcon.setVisibility(View.GONE);
                }

                // Shown only when the owner exists, its type is "OWNER_TYPE_GROUP" and the photo's
                // uploader is the current user.
                if (mOwner != null && "OWNER_TYPE_GROUP".equals(mOwner.getType()) && ImUtil.isCurrentUser(p.getUserId())) {
                    byMeIcon.setVisibility(View.VISIBLE);
                } else {
                    byMeIcon.setVisibility(View.GONE);
                }
                String newUrl = CommonUtils.getImageNormalUrl(
                        p.getImage().getSrc(),
                        CommonUtils.DEFAULT_THUMB_SIZE);
                // The tag holds the raw source, not the resized URL, so rebinding the same photo,
                // as after a selection toggle, skips reloading; a different source or an empty tag
                // loads again.
                if (iconView.getTag() == null || !iconView.getTag().equals(p.getImage().getSrc())) {
                    ImageUtils.showImage(iconView, newUrl);
                    iconView.setTag(p.getImage().getSrc());
                }
            } else {
                // Clearing the tag makes the next photo with a source load even if this view
                // showed it before.
                gifIcon.setVisibility(View.GONE);
                byMeIcon.setVisibility(View.GONE);
                iconView.setImageDrawable(null);
                iconView.setTag(null);
            }
            // Kept out of accessibility because WorksAdapter's delegate reports the checked state
            // on the row itself.
            selectBox.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            if (isCheckable) {
                selectBox.setVisibility(View.VISIBLE);
                if (check) {
                    selectBox.setChecked(true);
                    // Returning here skips the final uncheck; an unchecked or non-checkable row
                    // falls through to it.
                    return;
                }
            } else {
                selectBox.setVisibility(View.GONE);
            }
            selectBox.setChecked(false);
        }
    }
}
