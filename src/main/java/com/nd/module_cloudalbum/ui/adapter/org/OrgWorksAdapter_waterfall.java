/*
 * Drives a RecyclerView on a StaggeredGridLayoutManager: adapter position 0 is one full-width
 * album header, and every later position shows one PhotoExt from the shared list, so list index is
 * always adapter position minus one. getItemViewType picks the view type, and onCreateViewHolder
 * and onBindViewHolder branch on it. The header shows the album's title, description, photo count,
 * cover and update tip. Tiles show the thumbnail, badges, counts and the first comment. Praise
 * taps change counts at once, then call the server through Rx and undo the change on error;
 * download taps go to the hosting org photo list activity, reading the sync cache when the catalog
 * has a sync mark.
 */
package com.nd.module_cloudalbum.ui.adapter.org;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.sdp.im.common.emotion.library.view.SquareImageView;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.album.PraiseOperator;
import com.nd.module_cloudalbum.util.GlobalParam;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Comment;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncMarkDao;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncPhotoImageDao;
import com.nd.module_cloudalbum.sdk.sync.setting.SyncSettingPreferences;
import com.nd.module_cloudalbum.sdk.sync.util.SyncUtil;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPhotoInteractionActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumScanPhotoActivity;
import com.nd.module_cloudalbum.ui.activity.org.CloudalbumOrgPhotoListActivity;
import com.nd.module_cloudalbum.ui.adapter.IWorksAdapter;
import com.nd.module_cloudalbum.ui.adapter.WorksAdapter;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ExceptionUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.core.restful.ResourceException;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

/**
 * 作品列表
 */
public class OrgWorksAdapter_waterfall extends RecyclerView.Adapter {

    /**
     * Log tag for the long-press diagnostics and the praise error path.
     */
    private static final String TAG = "BusinessWorksAdapter_wa";
    private final Context mContext;
    /**
     * Kept by reference, not copied. Tile clicks pass it to the scan activity, and praise rollback
     * searches it with indexOf, so callers who change it must notify this adapter.
     */
    private final ArrayList<PhotoExt> mData;
    /**
     * May be null, and then the header binds nothing. It can be replaced later through
     * setUpdateAlbum.
     */
    private Album mAlbum;
    private final long mCatalogId;
    /**
     * Passed to praise calls and launched activities, and turned into the sync business scope for
     * download lookups.
     */
    private String mBizContextId;
    /**
     * Decides the group "by me" badge. Its uri and type go to every launched activity and to the
     * sync cache queries.
     */
    private final AlbumOwner mOwner;
    private final PhotoTask mPhotoTask;
    private WorksAdapter.OnInteractionItemCheckListener mOnPraiseItemCheckListener;
    /**
     * View types returned by getItemViewType. Only adapter position 0 gets the header type.
     */
    private static final int ITEMTYPE_HEADER = 10000;
    private static final int ITEMTYPE_NORMAL = 10001;
    private OnUpdatePhotoListener mUpdatePhotoListener;

    /**
     * Stores the arguments as given. No views exist until RecyclerView asks for holders.
     */
    public OrgWorksAdapter_waterfall(Context context, ArrayList<PhotoExt> data, Album album, long catalogId, long position, AlbumOwner owner, PhotoTask photoTask, String mBizContextId) {
        mContext = context;
        mData = data;
        mAlbum=album;
        mCatalogId = catalogId;
        mOwner = owner;
        mPhotoTask = photoTask;
        this.mBizContextId = mBizContextId;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so even the header is hidden. A non-null empty list gives
        // one item, the header alone, and three photos give four items.
        if (mData == null) {
            return 0;
        }
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is tied to position 0, which is why every photo lookup subtracts one.
        if (position == 0) {
            return ITEMTYPE_HEADER;
        }else{
            return ITEMTYPE_NORMAL;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, so the casts below match the holder made by
        // onCreateViewHolder.
        int type = getItemViewType(position);
        if(type == ITEMTYPE_HEADER){
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // Full span stretches the header across every staggered column.
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) headerHolder.headView.getLayoutParams();
            lp.setFullSpan(true);
            // With no album, the header views keep whatever they last showed.
            if(mAlbum != null){
                headerHolder.nameView.setText(mAlbum.getTitle());
                headerHolder.contentView.setText(mAlbum.getDescription());
                headerHolder.numView.setText(String.format(mContext.getResources().getString(R.string.cloudalbum_photo_count), mAlbum.getPhotosNum()));
                // The cover is picked in order: local sync thumbnail, then local full file, then
                // the remote src sized to DEFAULT_THUMB_SIZE. If none is usable, showImage still
                // receives a null url.
                if (mAlbum.getImage() != null) {
                    String coverUrl = null;
                    if (SyncUtil.isImageFileAvailable(mAlbum.getImage().getSyncThumbLocalPath())) {
                        coverUrl = ImageDownloader.Scheme.FILE.wrap(mAlbum.getImage().getSyncThumbLocalPath());
                    } else if (SyncUtil.isImageFileAvailable(mAlbum.getImage().getSyncLocalPath())) {
                        coverUrl = ImageDownloader.Scheme.FILE.wrap(mAlbum.getImage().getSyncLocalPath());
                    } else if (!TextUtils.isEmpty(mAlbum.getImage().getSrc())) {
                        coverUrl = CommonUtils.getImageNormalUrl(mAlbum.getImage().getSrc(), CommonUtils.DEFAULT_THUMB_SIZE);
                    }
                    ImageUtils.showImage(headerHolder.coverImage, coverUrl);
                }
                // With auto-sync off, the tip says "click update". With it on, it says "please
                // note", unless the device is on mobile data and mobile sync is not allowed, which
                // gives "click update" again.
                String tipText = mContext.getString(R.string.cloudalbum_business_update_click_update);
                if (SyncSettingPreferences.getsInstance().isAutoSyncEnable()) {
                    tipText = mContext.getString(R.string.cloudalbum_business_update_please_note);
                    if (SyncUtil.isUseMobileNetwork(mContext) && !SyncSettingPreferences.getsInstance().isAutoSyncAllowMobileNetworkEnable()) {
                        tipText = mContext.getString(R.string.cloudalbum_business_update_click_update);
                    }
                }
                headerHolder.updateRemindView.setText(tipText);
                // The tip stays hidden unless the album reports an upgrade, even though its text
                // is always set.
                if (mAlbum.isHasUpgrade()) {
                    headerHolder.updateRemindView.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.updateRemindView.setVisibility(View.GONE);
                }
                // The click goes straight to mUpdatePhotoListener, so setUpdatePhotoListener must
                // be called before the header can be clicked. The returned boolean is ignored.
                headerHolder.updateRemindView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUpdatePhotoListener.onClickUpdatePhotoTip(v);
                    }
                });
            }
        }else {
            // Position 1 maps to mData index 0 because the header takes position 0.
            final PhotoExt photoExt = mData.get(position -1);
            final PhotoViewHolder ph = (PhotoViewHolder) holder;
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) ph.itemLayout.getLayoutParams();
            // Tiles take one column. The flag is set on every bind, so a tile never spans the
            // grid.
            lp.setFullSpan(false);
            // Binds outside select mode, not selected and with a null list tag. A later successful
            // praise therefore always posts false to the praise event.
            ph.setPhoto(mContext, mOwner, photoExt, false, false, null);
            // The scan activity gets the whole list and the index captured at bind time, so it
            // opens on the tapped photo. The request code and mode numbers are passed as they
            // stand.
            ph.itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 减一因为头部占了一个item
                    CloudalbumScanPhotoActivity.launchForResult(StyleUtils.contextThemeWrapperToActivity(mContext),
                            mAlbum, 5, mCatalogId, position-1, mData,
                            1111, mOwner.getUri(), mOwner.getType(), mPhotoTask,mBizContextId);
                }
            });
            // The tag lets the long-press read whichever photo this holder currently shows after
            // recycling, not a value captured earlier.
            ph.itemLayout.setTag(photoExt);
            ph.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PhotoExt ext = (PhotoExt)ph.itemLayout.getTag();
                    // Logs the title and every image source for diagnostics. Returning false
                    // leaves the long press unconsumed.
                    if (ext != null && ext.getPhoto() != null && ext.getPhoto().getImage() != null) {
                        Image image = ext.getPhoto().getImage();
                        Log.e(TAG, "photoExt.getPhoto().getTitle()=" + ext.getPhoto().getTitle()
                                + "image.getSyncLocalPath()=" + image.getSyncLocalPath()
                                + "image.getSyncThumbLocalPath()=" + image.getSyncThumbLocalPath()
                                + "image.getSrc()=" + image.getSrc());
                    }
                    return false;
                }
            });

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Inflates against the parent for layout params without attaching, since RecyclerView
        // attaches the view itself.
        if(type == ITEMTYPE_HEADER){
            return new HeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cloudalbum_header_org_photo_list, parent, false));
        }else{
            return new PhotoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cloudalbum_staggered_item, parent, false));
        }
    }

    /**
     * This listener is told the new liked state each time a praise tap goes through the network
     * check.
     */
    public void setOnPraiseItemCheckListener(WorksAdapter.OnInteractionItemCheckListener onItemCheckListener) {
        mOnPraiseItemCheckListener = onItemCheckListener;
    }

    /**
     * notifyDataSetChanged rebinds the header and every tile, so new album fields show at once.
     */
    public void setUpdateAlbum(Album album){
        mAlbum = album;
        this.notifyDataSetChanged();
    }

    public void setUpdatePhotoListener(OnUpdatePhotoListener onUpdatePhotoListener){
        mUpdatePhotoListener = onUpdatePhotoListener;
    }

    public interface OnPraiseItemCheckListener {

        boolean OnItemCheck(boolean isChecked);

    }

    /**
     * An inner, non-static class, so its click handlers reach the adapter's owner, album, catalog
     * id, data list and listener.
     */
    class PhotoViewHolder extends IWorksAdapter.WorksViewHolder {
        View itemLayout;
        SquareImageView photoImage;
        TextView titleView;
        TextView descriptionView;
        ImageView isByMeView;
        ImageView isGifView;
        LinearLayout likeLayout;
        TextView praiseCountView;
        TextView commentCountView;
        ImageView avatarView;
        TextView authorNameView;
        TextView commentContentView;
        CheckBox selectedCheckBox;
        RelativeLayout commentLayout;
        View dividerView;
        TextView downloadCountView;


        /**
         * Looks up the child views once per holder, so binds only set their values.
         */
        public PhotoViewHolder(View itemView) {
            super(itemView);
            initItem(itemView);
        }

        /**
         * A null comment changes nothing. An empty author leaves the name and avatar from the
         * holder's earlier bind. A non-empty author must be numeric, because it is parsed as a
         * long for the avatar lookup.
         */
        private void bindComment(Comment comment) {
            if (comment == null) {
                return;
            }
            String author = comment.getAuthor();
            if (!TextUtils.isEmpty(author)) {
                ImUtil.displayUserNameRx(author, authorNameView);
                ContentServiceAvatarManager
                        .displayAvatar(Long.parseLong(author), avatarView, true
                                , CsManager.CS_FILE_SIZE.SIZE_320);
            }
        }

        /**
         * Finds each view by id in the tile layout. The fields stay null if the layout lacks an
         * id.
         */
        private void initItem(View view) {
            itemLayout = view.findViewById(R.id.ll_item);
            photoImage = (SquareImageView) view.findViewById(R.id.iv_photo);
            titleView = (TextView) view.findViewById(R.id.staggered_item_photo_title);
            descriptionView = (TextView) view.findViewById(R.id.staggered_item_photo_msg);
            isByMeView = (ImageView) view.findViewById(R.id.iv_is_byme);
            isGifView = (ImageView) view.findViewById(R.id.iv_is_gif);
            ImageView likeIcon = (ImageView) view.findViewById(R.id.ivPraise);
            likeLayout = (LinearLayout) view.findViewById(R.id.likeLayout);
            praiseCountView = (TextView) view.findViewById(R.id.staggered_item_praise_count);
            commentCountView = (TextView) view.findViewById(R.id.staggered_item_comment_count);
            downloadCountView = (TextView) view.findViewById(R.id.staggered_item_download_count);
            avatarView = (ImageView) view.findViewById(R.id.staggered_item_img_face);
            authorNameView = (TextView) view.findViewById(R.id.staggered_item_name);
            commentContentView = (TextView) view
                    .findViewById(R.id.staggered_item_comment_content);
            selectedCheckBox = (CheckBox) view.findViewById(R.id.cb_selected);
            commentLayout = (RelativeLayout) view.findViewById(R.id.rl_staggered_item_comment);
            dividerView = view.findViewById(R.id.view_divider);
            View bottomLayout = view.findViewById(R.id.ll_bottom);
        }


        /**
         * Sends the praise or unpraise chosen by the tap handler, after the local counts have
         * already changed. On success it posts the list event, and on error it reverts the local
         * change and redraws the tile.
         */
        public void praise(final String photoId, final PraiseAction action, final PhotoExt photoExt,
                           final String listTag) {
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    try {
                        // A ResourceException goes to onError and triggers the rollback. A plain
                        // false result goes to onNext and only skips the event, so the optimistic
                        // counts stay.
                        boolean ret = PraiseOperator
                                .doPraiseAction(photoId, action, mOwner,mBizContextId);
                        subscriber.onNext(ret);
                    } catch (ResourceException e) {
                        Log.e(TAG, "call: ", e);
                        subscriber.onError(e);
                    }
                    // Completion is signalled after both the result and the error path.
                    subscriber.onCompleted();
                }
            }).compose(RxUtil.<Boolean>applySchedulers())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            String msg = ExceptionUtils
                                    .getExceptionMessage(e, R.string.cloudalbum_praise_failed);
                            ToastUtils.display(mContext, msg);
                            // Undoes the tap. If a like from liked 0 and 4 likes made liked 1 and
                            // 5 likes, failure brings back liked 0 and 4 likes. A failed unlike
                            // adds the like back the same way.
                            if (1 == action.getAction()) {
                                photoExt.getInteraction().setLiked(0);
                                photoExt.getInteraction()
                                        .setLike(photoExt.getInteraction().getLike() - 1);
                            } else {
                                photoExt.getInteraction().setLiked(1);
                                photoExt.getInteraction()
                                        .setLike(photoExt.getInteraction().getLike() + 1);
                            }
                            // indexOf uses equals on PhotoExt. If the item has left the list, the
                            // result is -1, pos becomes 0 and only the header is refreshed.
                            int position = mData.indexOf(photoExt);
                            int pos = position + 1;//加一因为头部占了一个item
                            notifyItemChanged(pos);
                        }

                        @Override
                        public void onNext(Boolean ret) {
                            // The event carries true only when listTag is non-empty and equals the
                            // photo id. With the null tag passed by onBindViewHolder it is always
                            // false.
                            if (ret) {
                                EventBus.postEvent(
                                        "action_ispraise_photolist", !TextUtils
                                                .isEmpty(listTag) && listTag.equals(photoId));
                            }
                        }
                    });
        }


        /**
         * The base class binds first, then this method sets the badges, image, texts, counts,
         * click handlers and checkbox for the tile.
         */
        @Override
        public void setPhoto(final Context context, AlbumOwner owner, final PhotoExt photoExt, boolean isSelectMode,
                             boolean isSelected, String listTag) {
            super.setPhoto(context, owner, photoExt, isSelectMode, isSelected, listTag);
            final Photo photo = photoExt.getPhoto();
            if (photo != null) {
                // set Group下的数据是否为本人数据的标志
                if (mOwner != null) {
                    // The "by me" badge appears only for a group owner and a photo whose user id
                    // is the current user. Every other case hides it, so recycled tiles never keep
                    // it.
                    if ("OWNER_TYPE_GROUP".equals(mOwner.getType())) {
                        if (ImUtil.isCurrentUser(photo.getUserId())) {
                            isByMeView.setVisibility(View.VISIBLE);
                        } else {
                            isByMeView.setVisibility(View.GONE);
                        }
                    } else {
                        isByMeView.setVisibility(View.GONE);
                    }
                } else {
                    isByMeView.setVisibility(View.GONE);
                }
                // The gif badge needs a mime equal to exactly "gif". A missing image counts as not
                // gif.
                String image_format = photo.getImage() != null ? photo.getImage().getMime() : null;
                if ("gif".equals(image_format)) {
                    isGifView.setVisibility(View.VISIBLE);
                } else {
                    isGifView.setVisibility(View.GONE);
                }

                // 设置图片
                if (photo.getImage() != null && !TextUtils.isEmpty(photo.getImage().getSyncLocalPath())
                        && new File(photo.getImage().getSyncLocalPath()).exists()) { // 存在本地同步文件
                    if (photoImage.getTag() == null
                            || !photoImage.getTag().equals(photo.getImage().getSyncLocalPath())) {
                        String imagePath = null;
                        if (SyncUtil.isImageFileAvailable(photo.getImage().getSyncThumbLocalPath())) {
                            imagePath = photo.getImage().getSyncThumbLocalPath();
                        } else {
                            imagePath = photo.getImage().getSyncLocalPath();
                        }
                        ImageUtils.showImage(photoImage, ImageDownloader.Scheme.FILE.wrap(imagePath));
                        photoImage.setTag(photo.getImage().getSyncLocalPath());
                    }
                } else if (photo.getImage() != null && !TextUtils.isEmpty(photo.getImage().getSrc())) { // 存在image属性
                    String image = CommonUtils.getImageNormalUrl(photo.getImage().getSrc(),
                            CommonUtils.DEFAULT_THUMB_SIZE);
                    if (photoImage.getTag() == null
                            || !photoImage.getTag().equals(photo.getImage().getSrc())) {
                        ImageUtils.showImage(photoImage, image);
                        photoImage.setTag(photo.getImage().getSrc());
                    }
                }

                //title and desc
                String title = photo.getTitle();
                // Empty titles and descriptions are hidden instead of leaving blank lines.
                // Non-empty text goes through the emotion renderer.
                if (TextUtils.isEmpty(title)) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                    CommonUtils.setTextWithEmotion(titleView, title);
                }

                String desc = photo.getDescription();
                if (TextUtils.isEmpty(desc)) {
                    descriptionView.setVisibility(View.GONE);
                } else {
                    descriptionView.setVisibility(View.VISIBLE);
                    CommonUtils.setTextWithEmotion(descriptionView, desc);
                }

                // Zero or negative counts show as blank text rather than "0".
                long downloadCount = photoExt.getInteraction().getDownload();
                if (downloadCount > 0L) {
                    downloadCountView.setText(String.valueOf(photoExt.getInteraction().getDownload()));
                } else {
                    downloadCountView.setText("");
                }

                long count = photoExt.getInteraction().getLike();
                if (count > 0L) {
                    praiseCountView.setText(String.valueOf(photoExt.getInteraction().getLike()));
                } else {
                    praiseCountView.setText("");
                }
                // Handlers are attached only outside select mode. In select mode they are cleared,
                // so recycled tiles cannot trigger praise, comments or downloads.
                if (!isSelectMode) {
                    likeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The network check comes before any local change, so an offline tap
                            // leaves the counts untouched.
                            if (!CommonUtils.isNetworkConnected(context)) {
                                ToastUtils.display(context, R.string.cloudalbum_net_warn_no_network);
                                return;
                            }
                            PraiseAction action = new PraiseAction();
                            // Toggles by the current liked flag. Liked with 1 like becomes unliked
                            // with 0 likes and blank text, action 0. Unliked with 3 likes becomes
                            // liked with 4 likes showing "4", action 1.
                            if (photoExt.getInteraction().getLiked() == 1) {
                                photoExt.getInteraction().setLiked(0);
                                photoExt.getInteraction()
                                        .setLike(photoExt.getInteraction().getLike() - 1);
                                long count = photoExt.getInteraction().getLike();
                                if (count > 0) {
                                    praiseCountView
                                            .setText(String.valueOf(photoExt.getInteraction().getLike()));
                                } else {
                                    praiseCountView.setText("");
                                }
                                action.setAction(0);
                            } else {
                                photoExt.getInteraction().setLiked(1);
                                photoExt.getInteraction()
                                        .setLike(photoExt.getInteraction().getLike() + 1);
                                praiseCountView
                                        .setText(String.valueOf(photoExt.getInteraction().getLike()));
                                action.setAction(1);
                            }

                            // Reports true for a like and false for an unlike, before the server
                            // call starts.
                            if (mOnPraiseItemCheckListener != null) {
                                mOnPraiseItemCheckListener
                                        .onItemCheck(1 == action.getAction());
                            }

                            praise(photo.getPhotoId(), action, photoExt, listTag);
                        }
                    });

                    // Needs a network connection, then opens the interaction screen for this photo
                    // with the owner and business context. The request code is passed as it
                    // stands.
                    commentCountView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonUtils.isNetworkConnected(context)) {
                                ToastUtils.display(context, R.string.cloudalbum_net_warn_no_network);
                                return;
                            }
                            CloudalbumPhotoInteractionActivity
                                    .launchForResult(StyleUtils.contextThemeWrapperToActivity(context),
                                            mOwner.getUri(), mOwner.getType(), photo,
                                            2002, mBizContextId);
                        }
                    });

                    // Does nothing if no Activity can be resolved from the context.
                    downloadCountView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
                            if (activity == null) {
                                return;
                            }
                            // The sync lookup is keyed by current user, environment, business
                            // scope, album id, catalog id and owner, and the same keys are reused
                            // for the cached photo query.
                            String syncUserId = String.valueOf(ImUtil.getCurrentUid());
                            String syncEnv = GlobalParam.getEnvironmentName();
                            String syncBusinessScope = NDAppFactoryUtil.getBizType(mBizContextId);
                            boolean hasCatalogSync = CloudalbumSyncMarkDao.hasAlbumSyncMark(context
                                            .getApplicationContext(), mAlbum.getAlbumId()
                                    , String.valueOf(mCatalogId), 
                                    mOwner, syncUserId, syncEnv, syncBusinessScope);
                            // A catalog with a sync mark is read from the local cache without a
                            // network check. The cached Photo replaces the one in photoExt before
                            // the activity downloads it. A cache miss does nothing.
                            if (hasCatalogSync) {
                                //有同步记录，从缓存数据库读取
                                Photo photoCached = CloudalbumSyncPhotoImageDao
                                        .queryPhoto(context.getApplicationContext(), mAlbum.getAlbumId(), photo.getPhotoId()
                                                , mOwner, syncUserId, syncEnv, syncBusinessScope);
                                if (photoCached != null) {
                                    if (activity instanceof CloudalbumOrgPhotoListActivity) {
                                        photoExt.setPhoto(photoCached);
                                        ((CloudalbumOrgPhotoListActivity) activity).downloadPhotoByCache(photoExt);
                                    }
                                }
                            } else {
                                // Without a sync mark, the download needs the network and goes
                                // through the activity's regular download path.
                                if (!CommonUtils.isNetworkConnected(context)) {
                                    ToastUtils.display(context, R.string.cloudalbum_net_warn_no_network);
                                    return;
                                }
                                // Downloads run only when the host is
                                // CloudalbumOrgPhotoListActivity. Other hosts make the tap a
                                // no-op.
                                if (activity instanceof CloudalbumOrgPhotoListActivity) {
                                    ((CloudalbumOrgPhotoListActivity) activity).downloadPhoto(photoExt);
                                }
                            }

                        }
                    });
                } else {
                    likeLayout.setOnClickListener(null);
                    commentCountView.setOnClickListener(null);
                    downloadCountView.setOnClickListener(null);
                }

                // Set on every bind, in both modes, so recycled tiles never show a stale comment
                // count.
                long commentCount = photoExt.getInteraction().getComment();
                if (commentCount > 0L) {
                    commentCountView
                            .setText(String.valueOf(photoExt.getInteraction().getComment()));
                } else {
                    commentCountView.setText("");
                }
            }

            // Only the first comment is previewed. The comment block and divider are hidden when
            // the list is null or empty.
            if (photoExt.getComment() != null && !photoExt.getComment().isEmpty()) {
                commentLayout.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                Comment comment = photoExt.getComment().get(0);
                bindComment(comment);

                CommonUtils.setTextWithEmotion(commentContentView, comment.getDescription());
            } else {
                commentLayout.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }

            // The checkbox is unchecked outside select mode too, so a recycled tile does not carry
            // a checked state into the next selection.
            if (isSelectMode) {
                selectedCheckBox.setVisibility(View.VISIBLE);
                if (isSelected) {
                    selectedCheckBox.setChecked(true);
                } else {
                    selectedCheckBox.setChecked(false);
                }
            } else {
                selectedCheckBox.setVisibility(View.GONE);
                selectedCheckBox.setChecked(false);
            }
        }
    }



    /**
     * Holds the header views that onBindViewHolder fills from mAlbum. headView's layout params are
     * made full span.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder{

        private View headView;
        private ImageView coverImage;
        private TextView nameView;
        private TextView contentView;//描述
        private TextView numView;
        private TextView updateRemindView;// 更新提示

        public HeaderViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            headView = itemView.findViewById(R.id.ll_headview);
            coverImage=(ImageView) itemView.findViewById(R.id.iv_photo);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            updateRemindView = (TextView) itemView.findViewById(R.id.tv_update_remind);
            numView = (TextView) itemView.findViewById(R.id.tv_num);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    // 点击更新提示的回调
    public interface OnUpdatePhotoListener {
        boolean onClickUpdatePhotoTip(View v);
    }

}
