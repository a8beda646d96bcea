/*
 * Builds and binds the cells of a staggered photo-works grid. The adapter inflates each cell,
 * stores the interaction listener and returns a holder that caches the cell's child views. On
 * every bind, setPhoto fills the thumbnail, the GIF and "by me" badges, the title, the
 * description, the counts, and the first comment with its author's name and avatar. It then sets
 * the accessibility text and, for community albums, hides each action the RBAC check denies. Taps
 * on like, comment and download are throttled. Like and comment first go through the blacklist
 * path when the album belongs to another user, and all three actions end in the shared listener.
 */
package com.nd.module_cloudalbum.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.nd.android.sdp.im.common.emotion.library.view.SquareImageView;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Comment;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.domain.rbac.RBACHelper;
import com.nd.module_cloudalbum.sdk.group.GroupPermissionCache;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.module_cloudalbum.ui.util.NetWorkUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.CsManager;
import com.nd.social3.im.blacklist.support.BlackListTask;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class WorksAdapterWaterfall implements IWorksAdapter{
    /**
     * Album owner whose type string picks the group, user or community branches below; when it is
     * null, none of those branches apply and hasPermission answers true.
     */
    private AlbumOwner mOwner;

    /**
     * Business context id passed to RBACHelper.hasRbac when deciding which actions a community
     * album shows.
     */
    private String mBizContextId;

    /**
     * Shared by every holder through the inner-class reference, and overwritten on each
     * onCreateViewHolder call, so all holders report to the listener passed most recently.
     */
    private WorksAdapter.OnInteractionItemCheckListener mOnInteractionItemCheckListener;

    /**
     * When non-empty, comment authors are shown by their nickname in this group instead of their
     * general display name.
     */
    private String mGroupId;

    public WorksAdapterWaterfall(AlbumOwner owner, String bizContextId, String groupId) {
        mOwner = owner;
        mBizContextId = bizContextId;
        mGroupId = groupId;
    }

    /**
     * Stores the listener on the adapter, not the holder, before inflating. The cell is inflated
     * against the parent with attachToRoot false, so its layout params come from the parent while
     * the recycler does the attaching.
     */
    @Override
    public IWorksAdapter.WorksViewHolder onCreateViewHolder(ViewGroup parent, WorksAdapter.OnInteractionItemCheckListener mOnInteractionItemCheckListener) {
        this.mOnInteractionItemCheckListener = mOnInteractionItemCheckListener;
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudalbum_staggered_item, parent, false);
        return new WaterFallHolder(item);
    }

    /**
     * Non-static inner class, so each holder reads the adapter's owner, context id, group id and
     * current listener.
     */
    public class WaterFallHolder extends IWorksAdapter.WorksViewHolder {
        private SquareImageView ivPhoto;
        private TextView tvPhotoTitle;
        private TextView tvPhotoMsg;

        private ImageView mIvLike;
        private LinearLayout mLikeLayout;

        private TextView tvPraiseCount;
        private TextView tvCommentCount;
        private TextView tvDownloadCount;

        private ImageView imgFace;
        private TextView tvItemName;
        private TextView tvItemContent;
        private View divider;

        private CheckBox cbSelected;

        private RelativeLayout rlComment;

        private ImageView mIsByme;
        private ImageView mIsGIF;

        private RelativeLayout mRlAction;

        public WaterFallHolder(View itemView) {
            super(itemView);
            initItem(itemView);
        }

        /**
         * Looks up every child view once per holder so binds reuse them; the casts require the
         * layout ids to point at views of these types.
         */
        private void initItem(View itemView) {
            ivPhoto = (SquareImageView) itemView.findViewById(R.id.iv_photo);
            tvPhotoTitle = (TextView) itemView.findViewById(R.id.staggered_item_photo_title);
            tvPhotoMsg = (TextView) itemView.findViewById(R.id.staggered_item_photo_msg);
            mIvLike = (ImageView) itemView.findViewById(R.id.ivPraise);
            mLikeLayout = (LinearLayout) itemView.findViewById(R.id.likeLayout);
            tvPraiseCount = (TextView) itemView.findViewById(R.id.staggered_item_praise_count);
            tvCommentCount = (TextView) itemView.findViewById(R.id.staggered_item_comment_count);
            tvDownloadCount = (TextView) itemView.findViewById(R.id.staggered_item_download_count);
            imgFace = (ImageView) itemView.findViewById(R.id.staggered_item_img_face);
            tvItemName = (TextView) itemView.findViewById(R.id.staggered_item_name);
            tvItemContent = (TextView) itemView.findViewById(R.id.staggered_item_comment_content);
            cbSelected = (CheckBox) itemView.findViewById(R.id.cb_selected);
            rlComment = (RelativeLayout) itemView.findViewById(R.id.rl_staggered_item_comment);
            divider = itemView.findViewById(R.id.view_divider);
            mIsByme = (ImageView) itemView.findViewById(R.id.iv_is_byme);
            mIsGIF = (ImageView) itemView.findViewById(R.id.iv_is_gif);
            mRlAction = (RelativeLayout) itemView.findViewById(R.id.rl_action);

        }

        /**
         * Without a listener a comment tap does nothing.
         */
        private void onComment(PhotoExt photoAction) {
            if (mOnInteractionItemCheckListener == null) return;
            mOnInteractionItemCheckListener.toAlbumCommentPage(photoAction);
        }

        /**
         * Offline, it shows a toast and returns before any state changes; otherwise it flips the
         * like state locally and then tells the listener.
         */
        private void onPraise(Context mContext, PhotoExt photoAction, String albumId) {
            if (photoAction == null ||
                    photoAction.getPhoto() == null) return;

            boolean connect = NetWorkUtils.isNetConnect(mContext);
            if (!connect) {
                NDToastManager.showToast(mContext, R.string.cloudalbum_net_warn_no_network,Toast.LENGTH_SHORT);
                return;
            }
            Photo photo = photoAction.getPhoto();
            PraiseAction praiseAction = new PraiseAction();
            // Optimistic toggle. With liked=1 and like=5 it becomes liked=0, like=4, shows "4" and
            // sends action 0; with like=1 the count drops to 0 and the text is cleared. With
            // liked=0 and like=4 it becomes 5 and sends action 1.
            if (photoAction.getInteraction().getLiked() == 1) {
                photoAction.getInteraction().setLiked(0);
                photoAction.getInteraction().setLike(photoAction.getInteraction().getLike() - 1);
                long count = photoAction.getInteraction().getLike();
                tvPraiseCount.setText(count > 0 ? String.valueOf(photoAction.getInteraction().getLike()) : "");
                praiseAction.setAction(0);

            } else {
                photoAction.getInteraction().setLiked(1);
                photoAction.getInteraction().setLike(photoAction.getInteraction().getLike() + 1);
                tvPraiseCount.setText(String.valueOf(photoAction.getInteraction().getLike()));
                praiseAction.setAction(1);

            }

            // The local state and the count text have already changed even if no listener is set;
            // in that case no request is made.
            if (mOnInteractionItemCheckListener == null)
                return;
            // Passes true when this tap added a like, then hands the photo id and action so the
            // listener can post it.
            mOnInteractionItemCheckListener.onItemCheck(1 == praiseAction.getAction());
            mOnInteractionItemCheckListener.onPostPraise(photo.getPhotoId(), praiseAction, photoAction, albumId);
        }

        /**
         * Group albums resolve the author's group nickname; others use the display name. An error
         * clears the name view. The avatar call parses the author
         * id as a long, so it must be a decimal number.
         */
        private void displayCommentUser(Comment mComment) {
            // A null comment skips both the name lookup and the avatar.
            if (mComment == null) return;
            (TextUtils.isEmpty(mGroupId)
                    ? ImUtil.getDisplayUserNameByIdRx(mComment.getAuthor())
                    : ImUtil.getGroupUserNickNameById(mGroupId, mComment.getAuthor()))
                    .subscribe(new Subscriber<CharSequence>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Clears the name so a reused cell does not keep the previous author's
                            // name after a failed lookup.
                            tvItemName.setText("");
                        }

                        @Override
                        public void onNext(CharSequence name) {
                            tvItemName.setText(name);
                        }
                    });
            //设置头像
            ContentServiceAvatarManager.displayAvatar(Long.parseLong(mComment.getAuthor()), imgFace,
                    true, CsManager.CS_FILE_SIZE.SIZE_320);
        }

        /**
         * photoExt must be non-null. A null photo skips the badges, image, texts, counts and tap
         * wiring, but the comment block, checkbox and accessibility setup still run.
         */
        @Override
        public void setPhoto(final Context mContext, AlbumOwner owner, PhotoExt photoExt, boolean itemEditCheckMode, boolean itemCheck, String album) {
            // Lets the base holder do its own binding before this cell's views are filled.
            super.setPhoto(mContext, owner, photoExt, itemEditCheckMode, itemCheck, album);
            Photo photo = photoExt.getPhoto();
            if (photo != null) {

                // The "by me" badge shows only in group albums on photos whose user id is the
                // current user's.
                if (mOwner != null &&
                        "OWNER_TYPE_GROUP".equals(mOwner.getType()) &&
                        ImUtil.isCurrentUser(photo.getUserId())) {
                    mIsByme.setVisibility(View.VISIBLE);
                } else {
                    mIsByme.setVisibility(View.GONE);
                }

                // The GIF badge depends only on the mime string being exactly "gif".
                if (photo.getImage() != null && "gif".equals(photo.getImage().getMime())) {
                    mIsGIF.setVisibility(View.VISIBLE);
                } else {
                    mIsGIF.setVisibility(View.GONE);
                }
                // The thumbnail is requested at the default thumb size, built from the source
                // path.
                if (photo.getImage() != null && !TextUtils.isEmpty(photo.getImage().getSrc())) {
                    String url = CommonUtils.getImageNormalUrl(photo.getImage().getSrc(), CommonUtils.DEFAULT_THUMB_SIZE);
                    // The tag holds the raw source, not the sized URL, so rebinding the same photo
                    // skips reloading. For example, a tag of "a.jpg" with a source of "a.jpg"
                    // leaves the view as is, while "b.jpg" loads the new image.
                    if (ivPhoto.getTag() == null || !ivPhoto.getTag().equals(photo.getImage().getSrc())) {
                        ImageUtils.showImage(ivPhoto, url);
                        ivPhoto.setTag(photo.getImage().getSrc());
                    }
                } else {
                    // Clearing both the drawable and the tag stops a reused cell from showing the
                    // old photo and makes the next real source load.
                    ivPhoto.setImageDrawable(null);
                    ivPhoto.setTag(null);
                }

                // Title and description are hidden when empty, and otherwise rendered with emotion
                // icons.
                String title = photo.getTitle();
                if (TextUtils.isEmpty(title)) {
                    tvPhotoTitle.setVisibility(View.GONE);
                } else {
                    tvPhotoTitle.setVisibility(View.VISIBLE);
                    CommonUtils.setTextWithEmotion(tvPhotoTitle, title);
                }
                String description = photo.getDescription();
                if (TextUtils.isEmpty(description)) {
                    tvPhotoMsg.setVisibility(View.GONE);
                } else {
                    tvPhotoMsg.setVisibility(View.VISIBLE);
                    CommonUtils.setTextWithEmotion(tvPhotoMsg, description);
                }

                //show or hide downloadView
                tvDownloadCount.setVisibility(hasPermission("GRP_ALBUM_DOWNLOAD") ? View.VISIBLE : View.GONE);

                // Counts of zero or less show as empty text, which getActionCount later reads back
                // as 0 for accessibility.
                long downloadCount = photoExt.getInteraction().getDownload();
                tvDownloadCount.setText(downloadCount > 0 ? String.valueOf(photoExt.getInteraction().getDownload()) : "");

                long praiseCount = photoExt.getInteraction().getLike();
                tvPraiseCount.setText(praiseCount > 0 ? String.valueOf(photoExt.getInteraction().getLike()) : "");

                // Outside edit mode, each bind subscribes the three actions again; throttleFirst
                // accepts one tap and drops the others for the next second.
                if (!itemEditCheckMode) {
                    RxView.clicks(mLikeLayout)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(aVoid -> praiseIfAllowed(mContext, photoExt, album, aVoid));
                    RxView.clicks(tvCommentCount)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(aVoid -> commentIfAllowed(mContext, photoExt, aVoid));
                    RxView.clicks(tvDownloadCount)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(aVoid -> download(photoExt, aVoid));
                } else {
                    // In edit mode the click listeners are cleared, so taps meant for selection do
                    // not like, comment or download.
                    mLikeLayout.setOnClickListener(null);
                    tvCommentCount.setOnClickListener(null);
                    tvDownloadCount.setOnClickListener(null);
                }

                // The comment count follows the same rule: a count above zero shows the number,
                // anything else shows empty text.
                if (photoExt.getInteraction().getComment() > 0) {
                    tvCommentCount.setText(String.valueOf(photoExt.getInteraction().getComment()));
                } else {
                    tvCommentCount.setText("");
                }
            }

            // Only the first comment in the list is previewed; a null or empty list hides the
            // preview and its divider.
            if (photoExt.getComment() != null && !photoExt.getComment().isEmpty()) {
                rlComment.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                Comment mComment = photoExt.getComment().get(0);
                displayCommentUser(mComment);
                CommonUtils.setTextWithEmotion(tvItemContent, mComment.getDescription());
            } else {
                rlComment.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

            // The checkbox is left out of accessibility, and outside edit mode it is hidden and
            // unchecked so a reused cell carries no stale selection.
            cbSelected.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            if (itemEditCheckMode) {
                cbSelected.setVisibility(View.VISIBLE);
                if (itemCheck) {
                    cbSelected.setChecked(true);
                } else {
                    cbSelected.setChecked(false);
                }
            } else {
                cbSelected.setVisibility(View.GONE);
                cbSelected.setChecked(false);
            }

            // Runs before the community check so that the RBAC result, applied last, overrides the
            // download visibility set earlier from the group permission.
            setActionAccessibility(mContext);

            showPraiseComment4Community();
        }

        /**
         * The delegates read the count texts when accessibility info is built, not when they are
         * attached, so they reflect later changes made by onPraise.
         */
        private void setActionAccessibility(final Context context) {
            tvCommentCount.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setText(String.format(Locale.getDefault(),
                            context.getString(R.string.cloudalbum_photo_action_comment),
                            getActionCount(tvCommentCount)));
                }
            });
            tvPraiseCount.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setText(String.format(Locale.getDefault(),
                            context.getString(R.string.cloudalbum_photo_action_like),
                            getActionCount(tvPraiseCount)));
                }
            });
            tvDownloadCount.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setText(String.format(Locale.getDefault(),
                            context.getString(R.string.cloudalbum_photo_action_download),
                            getActionCount(tvDownloadCount)));
                }
            });

            // setImportantForAccessibility exists only from API 16. The action row is made a node
            // of its own, which announces all three counts together.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                mRlAction.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
            // The row text formats the like, comment and download counts in that order into one
            // string resource.
            mRlAction.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setText(String.format(Locale.getDefault(),
                            context.getString(R.string.cloudalbum_photo_action),
                            getActionCount(tvPraiseCount),
                            getActionCount(tvCommentCount),
                            getActionCount(tvDownloadCount)));
                }
            });
        }

        /**
         * Turns a count view's text back into a number: "12" gives 12, while empty text or a null
         * view gives 0. Text that is not a number prints the stack trace and also gives 0.
         */
        private int getActionCount(TextView textView) {
            if (textView == null || TextUtils.isEmpty(textView.getText())) {
                return 0;
            }
            try {
                return Integer.parseInt(textView.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * The Void from the click stream is ignored; the like goes through the blacklist path
         * before onPraise.
         */
        private void praiseIfAllowed(Context context, PhotoExt photoAction, String albumId, Void aVoid) {
            inBlackList(context, () -> praise(context, photoAction, albumId));
        }

        private void praise(Context context, PhotoExt photoAction, String albumId) {
            onPraise(context, photoAction, albumId);
        }

        /**
         * A comment tap follows the same blacklist path, then opens the comment page through the
         * listener.
         */
        private void commentIfAllowed(Context context, PhotoExt photoAction, Void aVoid) {
            inBlackList(context, () -> comment(photoAction));
        }

        private void comment(PhotoExt photoAction) {
            onComment(photoAction);
        }

        /**
         * Download skips the blacklist path and goes straight to the listener, if one is set.
         */
        private void download(PhotoExt photoAction, Void aVoid) {
            if (mOnInteractionItemCheckListener != null) {
                mOnInteractionItemCheckListener.onDownloadPhoto(photoAction);
            }
        }

        /**
         * Returns the album owner's user id only for user-type albums whose URI parses as a long.
         * Other owner types, a null owner and a non-numeric URI all end in 0, because the catch
         * swallows every exception.
         */
        private long getUid(){
            try {
                if ("OWNER_TYPE_USER".equals(mOwner.getType())) {
                    return Long.parseLong(mOwner.getUri());
                }
            }catch (Exception e){
            }
            return 0L;
        }

        // for another user's album the action goes through the blacklist check first
        private void inBlackList(Context context, Runnable runnable) {
            // A uid of 0 (not a user album) or the current user's own album runs the action
            // directly. Only another user's album hands the action to BlackListTask as its
            // callback.
            long uid =  getUid() ;
            long curUid = UCManager.getInstance().getCurrentUserId();
            if (uid > 0 && curUid != uid) {
                new BlackListTask(context, uid).execute(runnable::run);
            } else {
                runnable.run();
            }
        }

        /**
         * Applies only to community albums. Each action shows only if the context holds that
         * action's RBAC code, and other owner types keep the visibility already set.
         */
        private void showPraiseComment4Community() {
            if (mOwner != null && "OWNER_TYPE_COMMUNITY".equalsIgnoreCase(mOwner.getType())) {
                if (RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_praise")) {
                    mLikeLayout.setVisibility(View.VISIBLE);
                } else {
                    mLikeLayout.setVisibility(View.GONE);
                }

                if (RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_comment")) {
                    tvCommentCount.setVisibility(View.VISIBLE);
                } else {
                    tvCommentCount.setVisibility(View.GONE);
                }

                if (RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_download")) {
                    tvDownloadCount.setVisibility(View.VISIBLE);
                } else {
                    tvDownloadCount.setVisibility(View.GONE);
                }
            }
        }


        /**
         * 判断当前用户在本相册内是否有任意一个权限.
         * 如果相册类型不是群相册, 则返回true.
         *
         * @param groupPermissions 群相册内的权限
         * @return 当前用户在本相册内是否有任意一个权限
         * @see com.nd.module_cloudalbum.sdk.domain.rbac.RBACHelper 权限信息
         */
        public boolean hasAnyPermissionsOf(String... groupPermissions) {
            // getType() is called on the owner, so a non-null owner must have a non-null type. The
            // owner URI is passed as the group id, with the current user's id as a string.
            if (mOwner == null || !mOwner.getType().equals("OWNER_TYPE_GROUP")) {
                return true;
            }
            GroupPermissionCache groupPermissionCache = GroupPermissionCache.getInstance();
            return groupPermissionCache.hasAnyPermission(mOwner.getUri(), ImUtil.getCurrentUidStr(), groupPermissions);
        }

        /**
         * 判断当前用户在本相册内是否有该权限.
         * 如果相册类型不是群相册, 则返回true.
         *
         * @param groupPermission 群权限
         * @see com.nd.module_cloudalbum.sdk.domain.rbac.RBACHelper
         */
        public boolean hasPermission(String groupPermission) {
            // Same owner check as above. setPhoto uses it with the group download code to decide
            // whether the download count is shown.
            if (mOwner == null || !mOwner.getType().equals("OWNER_TYPE_GROUP")) {
                return true;
            }
            GroupPermissionCache groupPermissionCache = GroupPermissionCache.getInstance();
            return groupPermissionCache.hasPermission(mOwner.getUri(), ImUtil.getCurrentUidStr(), groupPermission);
        }
    }
}
