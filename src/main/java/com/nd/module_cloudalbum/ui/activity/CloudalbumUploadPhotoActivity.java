/*
 * Lets the user add a title and description to one image and upload it to a cloud album, picking
 * the album from a grid (mode 1) or using the album passed in by the caller (mode 2). initData
 * picks the mode by whether an album extra is present, then corrects the image orientation off the
 * main thread and shows a preview. The upload button leads to uploadPhoto, which either asks the
 * presenter to create a missing album (continuing in addAlbumForPilot) or runs the censor check
 * and hands the image to the presenter. The presenter reports back through the View methods:
 * progress dialogs, firstUpload and gotTempImagePath for the file transfer, and closeView, which
 * returns the uploaded photo as the result. mAlbumList, the adapter's selected position and
 * mImagePath are shared by all these steps.
 */
package com.nd.module_cloudalbum.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.album.PilotAlbumOperator;
import com.nd.module_cloudalbum.auth.CSUploader;
import com.nd.module_cloudalbum.censor.SensitiveHelper;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.group.GroupMemberPermission;
import com.nd.module_cloudalbum.sdk.group.GroupPermissionCache;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.adapter.AlbumSelectAdapter;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumUploadPhotoPresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseAction;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumUploadPhotoPresenterImpl;
import com.nd.module_cloudalbum.ui.util.AddAlbumDialogClickListener;
import com.nd.module_cloudalbum.ui.util.BitmapUtils;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.DialogFactory;
import com.nd.module_cloudalbum.ui.util.FileUtil;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_popup.util.AccessibilityUtil;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.social3.sensitive.support.ISensitiveFilter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 上传图片
 */
public class CloudalbumUploadPhotoActivity extends CloudalbumAnalyzeActivity implements CloudalbumUploadPhotoPresenter.View, View.OnClickListener {

    public static final int RESULT_CODE_UPLOAD_PHOTO = 1001; // 跳到上传图片界面时，
    /**
     * Key under which closeView puts the uploaded Photo in the result intent.
     */
    public final static String EXT_PHOTO_INFO = "photoInfo"; // upload photo info,

    /**
     * Album list given to the mode 1 launcher; initData reads it into mAlbumList.
     */
    public final static String EXT_DATA_LIST = "data_list"; // 云相册列表

    /**
     * Pilot album data read only in mode 1; addAlbumForPilot searches it by pilot album id.
     */
    public final static String EXT_PILOT_DATA_LIST = "pilot_data_list"; // 预置相册列表

    /**
     * When this extra is present, initData switches to mode 2 and uploads straight to this album.
     */
    public final static String EXT_ALBUM_INFO = "albumInfo"; // 需要上传到哪个云相册

    public final static String EXT_PILOT_DATA = "pilot_data"; // 预置相册数据

    public final static String EXT_IMAGE_ORIGINAL = "imageOriginal"; // 是否原图

    /**
     * initData reads this path, and correctImageDegree later overwrites it with the
     * orientation-corrected path.
     */
    public final static String EXT_IMAGE_PAHT = "imagePath"; // 图片路径

    private RecyclerView mRecyclerView;

    private AlbumSelectAdapter mAlbumSelectAdapter;

    private View mHeadView;

    /**
     * Both fields live in the header view; their text is sent with the upload and checked by
     * censorCheck first.
     */
    private EmotionAppcompatEditText mEdtPhotoTitle;
    private EmotionAppcompatEditText mEdtPhotoDes;

    /**
     * 图片路径
     */
    private String mImagePath;

    /**
     * 是否原图
     */
    private boolean mImageOriginal;

    /**
     * Shows the chosen album's name in mode 1 and is hidden in mode 2.
     */
    private TextView mTvAlbumName;

    private TextView mTvUplaod;
    /**
     * Tapping it opens the large preview through onClick.
     */
    private ImageView mPhotoAdd;//添加图片View

    /**
     * Created in initData. All server work goes through it, and results come back through this
     * activity's View methods.
     */
    private CloudalbumUploadPhotoPresenter mUploadPhotoPresenter;

    /**
     * Created by showAddAlbumDialog; addAlbum dismisses it when the presenter reports the result.
     */
    private NDStandardDialog mDialogAddAlbum;

    /**
     * Handed over by the dialog factory through errorTextViewCallback, so it stays null until the
     * add-album dialog has been built.
     */
    private TextView tvAddDialogErrorTips;

    /**
     * Built on the first pending call and reused after that; later calls only change its text.
     */
    private MaterialDialog mProgressDlg;

    /**
     * Built on the first upload press while a photo task id is set, then reused.
     */
    private Dialog mUploadRemindDialog;

    private static final String TAG = "CloudalbumUploadPhotoAc";

    // 1：选择相册后上传；2：上传到传入的指定相册
    private int type_uplaod = 1;
    /**
     * The adapter gets this same list instance, so every add or addAll here must be followed by
     * notifyDataSetChanged. The adapter's selected position indexes into it.
     */
    private List<Album> mAlbumList;

    //当前页面上传图片到所选的云相册,或者预置相册
    private Album mAlbum;

    /**
     * Sent back as refreshAlbumList when the user leaves through the home button.
     */
    private boolean isAddAlbum = false; //是否新建过云相册
    /**
     * Pilot data for mode 2, used by addAlbumForPilot instead of searching a list.
     */
    private PilotAlbumExt mPiloAlbumExt;

    private List<PilotAlbumExt> mPiloAlbumExts;

    /**
     * Holds the orientation-correction subscription so onDestroy can cancel it.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Mode 1 launcher without pilot albums; it passes null for the pilot list.
     */
    public static void launchForResult(BaseAction inAct, String filePath, boolean isOriginal, ArrayList<Album> arrayList, int resultCode, String ownerUri, String ownerType, PhotoTask photoTask, String bizContextId) {
        launchForResult(inAct, filePath, isOriginal, arrayList, null, resultCode, ownerUri, ownerType, photoTask, bizContextId);
    }

    /**
     * A null inAct returns without starting anything. List extras are added only when non-null, so
     * initData then gets null for them.
     */
    public static void launchForResult(BaseAction inAct, String filePath, boolean isOriginal, ArrayList<Album> arrayList, ArrayList<PilotAlbumExt> pilotAlbumExts, int resultCode, String ownerUri, String ownerType, PhotoTask photoTask, String bizContextId) {
        if (inAct == null) {
            return;
        }
        Intent intent = new Intent(inAct.getContextAction(), CloudalbumUploadPhotoActivity.class);
        intent.putExtra(EXT_IMAGE_PAHT, filePath);
        intent.putExtra(EXT_IMAGE_ORIGINAL, isOriginal);
        if (arrayList != null) {
            intent.putParcelableArrayListExtra(EXT_DATA_LIST, arrayList);
        }
        if (pilotAlbumExts != null) {
            intent.putParcelableArrayListExtra(EXT_PILOT_DATA_LIST, pilotAlbumExts);
        }
        intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
        intent.putExtra("cloudalbum_key_owner_type", ownerType);
        if (photoTask != null) {
            // Task extras are written only when a photo task is given.
            intent.putExtra("cloudalbum_key_photo_task_id", photoTask.getTaskId());
            intent.putExtra("cloudalbum_key_photo_task_name", photoTask.getTaskName());
            intent.putExtra("cloudalbum_key_photo_task_name_multi", photoTask.getTaskNameMulti());
        }
        intent.putExtra("bizContextId", bizContextId);
        // For group owners the activity starts from the permission query's callback, only after
        // the query emits. Other owner types start at once with a null permission.
        if ("OWNER_TYPE_GROUP".equals(ownerType)) {
            GroupPermissionCache.getInstance().queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextId)
                    .subscribe(permission -> startMultiUploadForResult(inAct, intent, resultCode, permission));
        } else {
            startMultiUploadForResult(inAct, intent, resultCode, null);
        }
    }

    /**
     * @param isOriginal     是否是原图
     * @param pilotAlbumExt  预置相册数据
     */
    public static void launchForResult(BaseAction inAct, String filePath, boolean isOriginal, Album album, PilotAlbumExt pilotAlbumExt, int resultCode, String ownerUri, String ownerType, PhotoTask photoTask, String bizContextId) {
        // Mode 2 launcher: putting the album under EXT_ALBUM_INFO makes initData skip album
        // selection.
        if (inAct == null) {
            return;
        }
        Intent intent = new Intent(inAct.getContextAction(), CloudalbumUploadPhotoActivity.class);
        intent.putExtra(EXT_IMAGE_PAHT, filePath);
        intent.putExtra(EXT_IMAGE_ORIGINAL, isOriginal);
        if (album != null) {
            intent.putExtra(EXT_ALBUM_INFO, album);
        }
        if (pilotAlbumExt != null) {
            // The cast makes Java pick the Parcelable overload of putExtra.
            intent.putExtra(EXT_PILOT_DATA, (Parcelable) pilotAlbumExt);
        }
        intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
        intent.putExtra("cloudalbum_key_owner_type", ownerType);
        if (photoTask != null) {
            intent.putExtra("cloudalbum_key_photo_task_id", photoTask.getTaskId());
            intent.putExtra("cloudalbum_key_photo_task_name", photoTask.getTaskName());
            intent.putExtra("cloudalbum_key_photo_task_name_multi", photoTask.getTaskNameMulti());
        }
        intent.putExtra("bizContextId", bizContextId);
        if ("OWNER_TYPE_GROUP".equals(ownerType)) {
            GroupPermissionCache.getInstance().queryPermission(ownerUri, ImUtil.getCurrentUidStr(), bizContextId)
                    .subscribe(permission -> startUploadForResult(inAct, intent, resultCode, permission));
        } else {
            startUploadForResult(inAct, intent, resultCode, null);
        }
    }

    /**
     * Starts the activity for a result, using the caller's code as the request code and no options
     * bundle.
     */
    private static void startMultiUploadForResult(BaseAction action, Intent intent, int requestCode, GroupMemberPermission permission) {
        action.startActivityForResultInner(intent, requestCode, null);
    }

    /**
     * Same start call as startMultiUploadForResult, used by the single-album launcher.
     */
    private static void startUploadForResult(BaseAction action, Intent intent, int requestCode, GroupMemberPermission permission) {
        action.startActivityForResultInner(intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData uses the header views and the
        // RecyclerView that initView looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudalbum_activity_upload_photo);
        initToolBar();
        initView();
        initData();
    }

    private void initData() {
        // 图片路径
        mImagePath = getIntent().getStringExtra(EXT_IMAGE_PAHT);
        // If the extra is missing, the image is not treated as the original.
        mImageOriginal = getIntent().getBooleanExtra(EXT_IMAGE_ORIGINAL, false);

        // 所有云相册数据
        mAlbumList = getIntent().getParcelableArrayListExtra(EXT_DATA_LIST);

        // Null here selects mode 1.
        mAlbum = getIntent().getParcelableExtra(EXT_ALBUM_INFO);

        mUploadPhotoPresenter = new CloudalbumUploadPhotoPresenterImpl(this, mBizContextId);

        // The grid has four columns, but position 0 spans all four, so the first item takes a
        // whole row and every later item takes one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                if (position == 0) {
                    return 4;
                }

                return 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);

        if (null == mAlbum) {
            type_uplaod = 1;
            mPiloAlbumExts = getIntent().getParcelableArrayListExtra(EXT_PILOT_DATA_LIST);
            // The empty list is made before the fetch, so that receiveAlbumListForUpload can
            // addAll into the same list the adapter holds.
            if (null == mAlbumList || mAlbumList.isEmpty()) {
                mAlbumList = new ArrayList<>();
                mUploadPhotoPresenter.getCloudalbumList(true);
            }

            mAlbumSelectAdapter = new AlbumSelectAdapter(this, getAlbumOwner(), mAlbumList, mHeadView, mBizContextId);

            mRecyclerView.setAdapter(mAlbumSelectAdapter);


            mAlbumSelectAdapter.setOnItemClickLitener(new AlbumSelectAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    //避免选择预置相册，只处理视图类型为 3 的相册项
                    int type = mAlbumSelectAdapter.getItemViewType(position + 2);
                    // The click position indexes mAlbumList directly, while the view type is
                    // looked up two slots later, at position + 2.
                    if (type == 3) {
                        String strAlbumName;
                        // Category 1 albums are shown with the localized default album name
                        // instead of their title.
                        if (mAlbumList.get(position).getCategory() == 1) {
                            strAlbumName = getString(R.string.cloudalbum_default_album);
                        } else {
                            strAlbumName = mAlbumList.get(position).getTitle();
                        }
                        CommonUtils.setTextWithEmotion(mTvAlbumName, strAlbumName);
                        mAlbumSelectAdapter.setSelectedPosition(position);
                        mAlbumSelectAdapter.notifyDataSetChanged();
                    }

                }

                @Override
                public void onItemLongClick(View view, int position) {
                }

                @Override
                public void onItemAddAlbum() {
                    showAddAlbumDialog();

                }
            });

            // A list passed in at launch gets the default album name as its first label.
            if (!mAlbumList.isEmpty()) {
                String strAlbumName = getString(R.string.cloudalbum_default_album);
                CommonUtils.setTextWithEmotion(mTvAlbumName, strAlbumName);
            }
        } else {
            // Mode 2 shows "upload to <album>" in the header and no album grid.
            type_uplaod = 2;
            mPiloAlbumExt = getIntent().getParcelableExtra(EXT_PILOT_DATA);
            mTvAlbumName.setVisibility(View.GONE);
            // The default album name is used for category 1; otherwise the title goes through
            // CommonUtils.valueOf.
            CommonUtils.setTextWithEmotion(mTvUplaod, getString(R.string.cloudalbum_upload_to) + (mAlbum.getCategory() == 1 ? getString(R.string.cloudalbum_default_album) : CommonUtils.valueOf(mAlbum.getTitle())));
            // An empty list keeps the adapter and later list code working with a non-null list.
            mAlbumList = new ArrayList<>();
            mAlbumSelectAdapter = new AlbumSelectAdapter(this, getAlbumOwner(), mAlbumList, mHeadView, mBizContextId);
            mRecyclerView.setAdapter(mAlbumSelectAdapter);

            Log.i("Alex", "准备上传到预置相册，CloudalbumUploadPhotoActivity, albumId-->" + mAlbum.getAlbumId());
        }

        // Corrects the orientation off the main thread and then shows the corrected file. Errors
        // are ignored, so the preview simply stays empty.
        Subscription subscription = checkImagePathTask()
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String path) {
                        ImageUtils.showImage(mPhotoAdd, "file://" + path);
                    }
                });

        mSubscriptions.add(subscription);
    }

    private Observable<String> checkImagePathTask() {
        // Emits one value, the corrected path, then completes. The composed transformer applies
        // the module's scheduler setup.
        return Observable.<String>create(subscriber -> correctImageDegree(subscriber))
                .compose(RxUtil.applySchedulers());
    }

    private void correctImageDegree(Subscriber subscriber) {
        // Overwrites mImagePath, so every later upload uses the path returned by the orientation
        // check.
        mImagePath = BitmapUtils.checkImageDegree(getContext(), mImagePath);
        subscriber.onNext(mImagePath);
        subscriber.onCompleted();
    }

    private void doUpload(Album album) {

        // A null album makes this a no-op.
        if (null == album)
            return;

        if (null != mUploadPhotoPresenter) {
            // The title and description are read here, after censorCheck has passed, together with
            // the original-image flag.
            mUploadPhotoPresenter.uploadPhoto(album.getAlbumId(), mImagePath, CommonUtils.getEditTextContent(mEdtPhotoTitle), CommonUtils.getEditTextContent(mEdtPhotoDes), mImageOriginal);
        }
    }

    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The toolbar becomes the action bar with the up arrow shown and its own title hidden.
        setSupportActionBar(toolbar);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        toolbar.setTitle(R.string.cloudalbum_upload_photo);
        setTitle(toolbar.getTitle());
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mHeadView = getLayoutInflater().inflate(R.layout.cloudalbum_activity_edit_photo_head, null);
        mTvAlbumName = (TextView) mHeadView.findViewById(R.id.tv_album_name);
        mEdtPhotoTitle = (EmotionAppcompatEditText) mHeadView.findViewById(R.id.edt_editphoto_name);
        mEdtPhotoDes = (EmotionAppcompatEditText) mHeadView.findViewById(R.id.edt_editphoto_des);
        mPhotoAdd = (ImageView) mHeadView.findViewById(R.id.iv_photo_add);
        mTvUplaod = (TextView) mHeadView.findViewById(R.id.tv_uploadto);
        mTvAlbumName.setVisibility(View.VISIBLE);
        mPhotoAdd.setVisibility(View.VISIBLE);

        mPhotoAdd.setOnClickListener(this);

        // Opens the soft keyboard on the title field as the screen appears.
        CommonUtils.showSoftboard(mEdtPhotoTitle);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cloudalbum_menu_upload_photo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            Intent intent = new Intent();
            //刷新列表
            intent.putExtra("refreshAlbumList", isAddAlbum);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.cloudalbum_menu_upload) {

            // Wrapped in a Runnable so it can run now or later from the remind dialog.
            Runnable action = () -> uploadPhoto();

            // With a photo task id set, the remind dialog is shown first; it is not shown again
            // while already visible.
            if (!TextUtils.isEmpty(mPhotoTaskId)) {
                if (mUploadRemindDialog == null) {
                    mUploadRemindDialog = DialogFactory.createPhotoTaskMultiUploadDialog(this, action);
                }
                if (!mUploadRemindDialog.isShowing()) {
                    mUploadRemindDialog.show();
                }
            } else {
                action.run();
            }
        }
        return true;
    }

    private void uploadPhoto() {
        // In mode 2 the image path is checked first. An album without an id is then created, and
        // the upload goes on in addAlbumForPilot.
        if (type_uplaod == 2) {
            if (TextUtils.isEmpty(mImagePath)) {
                ToastUtils.display(CloudalbumUploadPhotoActivity.this, R.string.cloudalbum_photo_info_error);
                return;
            }
            if (mAlbum == null) {
                return;
            }
            if (TextUtils.isEmpty(mAlbum.getAlbumId())) {
                // A nameless album with no id is silently skipped, so nothing is uploaded.
                if (!TextUtils.isEmpty(mAlbum.getTitle())) {
                    Log.i("云相册", "预置相册 未创建实体相册，需先创建实体相册，PilotAlbumId-->" + mAlbum.getPilotAlbumId());
                    mUploadPhotoPresenter.addAlbumForPilot(mAlbum.getTitle(), mAlbum.getPilotAlbumId());
                }
                return;
            } else {
                censorCheck(mAlbum);
            }

        } else {
            // Guards a selected index past the list's end. For example, an empty list with
            // selection 0 gives 0 <= 0, so the empty-album toast is shown.
            if (null == mAlbumList || mAlbumList.size() <= mAlbumSelectAdapter.getSelectedPosition()) {
                ToastUtils.display(CloudalbumUploadPhotoActivity.this, R.string.cloudalbum_album_empty);
                return;
            }
            final Album album = mAlbumList.get(mAlbumSelectAdapter.getSelectedPosition());

            // An album with no id is created first. Its upload then goes on in addAlbumForPilot,
            // which checks the image path itself.
            if (null == album || album.getAlbumId() == null || TextUtils.isEmpty(album.getAlbumId())) {
                //新建默认相册，添加预置相册
                if (album != null)
                    mUploadPhotoPresenter.addAlbumForPilot(album.getTitle(), album.getPilotAlbumId());
                return;
            }
            if (TextUtils.isEmpty(mImagePath)) {
                ToastUtils.display(CloudalbumUploadPhotoActivity.this, R.string.cloudalbum_photo_info_error);
                return;
            }
            censorCheck(album);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending orientation correction before telling the presenter to release its
        // work.
        RxUtil.unsubscribeIfNotNull(mSubscriptions);
        if (mUploadPhotoPresenter != null) {
            mUploadPhotoPresenter.onDestroy();
        }
    }

    @Override
    public void errorToast(String str) {
        ToastUtils.display(this, str);
    }

    @Override
    public void errorToast(int errId) {
        // This overload shows the toast without passing this activity as the context.
        ToastUtils.display(errId);
    }

    @Override
    public void pending(int msgId) {
        // The dialog is indeterminate and can't be cancelled, so only cleanPending removes it.
        if (mProgressDlg == null) {
            mProgressDlg = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(false)
                    .content(getString(msgId))
                    .build();

        } else {
            mProgressDlg.setContent(getString(msgId));
        }
        // It is not shown while the activity is finishing.
        if (!mProgressDlg.isShowing() && !isFinishing()) {
            mProgressDlg.show();
        }
    }

    @Override
    public void cleanPending() {
        if (mProgressDlg != null && mProgressDlg.isShowing()) {
            mProgressDlg.dismiss();
        }
    }

    @Override
    public void loading(boolean bShow) {
    }

    @Override
    public void toast(String msg) {
        ToastUtils.display(this, msg);
    }


    @Override
    public void addAlbum(Album album) {
        // The add-album dialog is closed whether or not creation worked.
        if (null != mDialogAddAlbum && mDialogAddAlbum.isShowing()) {
            mDialogAddAlbum.dismiss();
        }

        if (null == album) {
            ToastUtils.display(this, R.string.cloudalbum_add_album_failure);
        } else {
            // The new album goes in after the category 1 albums and becomes the selection. For
            // example, with [default(cat1), A, B] it is put at index 1 and selected at 1.
            mAlbumList.add(getNormalAlbumListFirstPosition(), album);
            mAlbumSelectAdapter.setSelectedPosition(getNormalAlbumListFirstPosition());
            mAlbumSelectAdapter.notifyDataSetChanged();
            isAddAlbum = true;
            ToastUtils.display(this, R.string.cloudalbum_add_album_success);

            int pos = mAlbumSelectAdapter.getSelectedPosition();
            // The label is refreshed whenever the selected position is valid, including when no
            // category-1 album comes before the new one and it sits at 0.
            if (pos >= 0 && pos < mAlbumList.size()) {
                Album defaultAlbum
                        = mAlbumList.get(pos);
                if (defaultAlbum != null) {
                    mTvAlbumName.setText(defaultAlbum.getTitle());
                }
            }
        }
    }

    /**
     * 实体云相册加入预置相册之后
     *
     * @param album
     */
    @Override
    public void addAlbumForPilot(Album album) {
        // Reached after the presenter has created a real album for a pilot placeholder. A missing
        // album or id stops everything with a failure toast.
        if (album == null || album.getAlbumId() == null) {
            ToastUtils.display(CloudalbumUploadPhotoActivity.this, R.string.cloudalbum_upload_photo_failure);
            return;
        }
        //创建上传记录 和 添加预置相册 为独立的方法，分别调用
        if (TextUtils.isEmpty(mImagePath)) {
            ToastUtils.display(CloudalbumUploadPhotoActivity.this, R.string.cloudalbum_photo_info_error);
        } else {
            mUploadPhotoPresenter.uploadPhoto(album.getAlbumId(), mImagePath, CommonUtils.getEditTextContent(mEdtPhotoTitle), CommonUtils.getEditTextContent(mEdtPhotoDes), mImageOriginal);
        }
        // In mode 1 this scans the pilot list for a matching pilot album id, and if several match,
        // the last one wins. In mode 2 the pilot passed at launch is used.
        PilotAlbumExt webPilot = null;
        if (type_uplaod == 1) {
            if (null != mPiloAlbumExts && !mPiloAlbumExts.isEmpty()) {
                for (PilotAlbumExt pilotAlbumExt : mPiloAlbumExts) {
                    if (pilotAlbumExt.getPilotAlbum().getPilotAlbumId().equals(album.getPilotAlbumId())) {
                        webPilot = pilotAlbumExt;
                    }
                }
            }
        } else {
            webPilot = mPiloAlbumExt;
        }

        // The new album is linked to its pilot entry. If no match is found, the failure toast
        // still shows even though the upload was already requested above.
        if (webPilot != null) {
            PilotAlbumOperator.getInstance().addNormalAlbum(getAlbumOwner(), webPilot, album.getAlbumId(), mBizContextId);
        } else {
            ToastUtils.display(CloudalbumUploadPhotoActivity.this, R.string.cloudalbum_upload_photo_failure);
        }
    }

    /**
     * 新建的云相册插入的位置：排在所有 category 为 1 的相册之后
     */
    public int getNormalAlbumListFirstPosition() {
        // Counts category 1 albums anywhere in the list, not just at its head. For example, [cat1,
        // cat2, cat1] gives 2.
        int index = 0;
        if (null != mAlbumList && !mAlbumList.isEmpty()) {
            for (Album album : mAlbumList) {
                if ((album.getCategory() == 1)) {
                    index++;
                }
            }
        }
        return index;
    }

    @Override
    public void closeView(Photo photoInfo) {

        // On success it returns RESULT_OK with the photo and refreshAlbumList set to true, then
        // closes.
        ToastUtils.display(CloudalbumUploadPhotoActivity.this, R.string.cloudalbum_upload_photo_success);

        Intent intent = new Intent();
        intent.putExtra(EXT_PHOTO_INFO, photoInfo);
        intent.putExtra("refreshAlbumList", true);
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void sensitiveErrorCallback(Throwable e) {
        // Server-side sensitive-content errors are handed to the shared helper.
        SensitiveHelper.handleServerSensitive(this, e);
    }

    private void censorCheck(final Album uploadAlbum) {
        // The title and description are checked together. Only onNoCensor goes on to upload; the
        // other outcomes show an error and stop.
        List<EditText> list = new ArrayList<>(2);
        list.add(mEdtPhotoTitle);
        list.add(mEdtPhotoDes);

        SensitiveHelper.filterSensitiveInput(mContext, list, new ISensitiveFilter() {
            @Override
            public void onNoCensor() {
                doUpload(uploadAlbum);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.display(mContext, errorMsg);
            }

            @Override
            public void onHasCensor() {
                SensitiveHelper.showSensitiveError(mContext);
            }
        });
    }

    @Override
    public void firstUpload() {
        // The progress dialog is dismissed before asking the presenter for a temporary copy of the
        // image.
        cleanPending();
        mUploadPhotoPresenter.getTempImagePath(mImagePath);
    }

    @Override
    public void gotTempImagePath(String tempPath) {
        // An empty temp path falls back to the original image path.
        final String finalPath = TextUtils.isEmpty(tempPath) ? mImagePath : tempPath;
        //上传图片到临时空间
        CSUploader.uploadFileWithToken(finalPath, new IUploadProcessListener() {
            @Override
            public void onNotifyProgress(String s, long l, long l1, float v) {

            }

            @Override
            public void onNotifyFail(String s, Exception e) {
                // On failure: dismiss progress, remove the temp copy and show the failure toast.
                cleanPending();
                FileUtil.deleteFile(tempPath);
                ToastUtils.display(CloudalbumUploadPhotoActivity.this, R.string.cloudalbum_upload_photo_failure);
                return;

            }

            @Override
            public void onNotifySuccess(String s, Dentry dentry) {
                // The temp copy is deleted as soon as the transfer succeeds.
                FileUtil.deleteFile(tempPath);
                if (dentry == null) {
                    cleanPending();
                }
                // Mode 2 registers the stored file with mAlbum, sending the raw title and the
                // trimmed description.
                if (type_uplaod == 2) {
                    if (!TextUtils.isEmpty(mImagePath)) {
                        mUploadPhotoPresenter.uploadPhoto(dentry, mAlbum.getAlbumId(), mImagePath, mEdtPhotoTitle.getText().toString(), mEdtPhotoDes.getText().toString().trim());
                        return;
                    } else {
                        ToastUtils.display(CloudalbumUploadPhotoActivity.this, R.string.cloudalbum_photo_info_error);
                        return;
                    }

                }
                // Mode 1 repeats the selection bounds check, since the list or selection may have
                // changed while the file was transferring.
                if (null == mAlbumList || mAlbumList.size() <= mAlbumSelectAdapter.getSelectedPosition()) {
                    ToastUtils.display(CloudalbumUploadPhotoActivity.this, R.string.cloudalbum_album_empty);
                    return;
                }
                if (!TextUtils.isEmpty(mImagePath)) {
                    // The album is read from the selection at the moment the transfer finishes.
                    mUploadPhotoPresenter.uploadPhoto(dentry, mAlbumList.get(mAlbumSelectAdapter.getSelectedPosition()).getAlbumId(), mImagePath, CommonUtils.getEditTextContent(mEdtPhotoTitle), CommonUtils.getEditTextContent(mEdtPhotoDes));
                } else {
                    ToastUtils.display(CloudalbumUploadPhotoActivity.this, R.string.cloudalbum_photo_info_error);
                }
            }
        }, mBizContextId);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_photo_add == id) {
            // Opens the large preview with the current image path and title.
            CloudalbumBigPhotoActivity.launch(this, mImagePath, CommonUtils.getEditTextContent(mEdtPhotoTitle), mBizContextId);
        }
    }

    @Override
    public void setAddAlbumErrTip(String errorTips) {
        // Does nothing if the add-album dialog has not supplied its error view.
        if (null != tvAddDialogErrorTips) {
            tvAddDialogErrorTips.setVisibility(View.VISIBLE);
            tvAddDialogErrorTips.setText(errorTips);
            AccessibilityUtil.announceForAccessibility(tvAddDialogErrorTips, errorTips, 0L);
        }
    }


    @Override
    public void receiveAlbumListForUpload(List<Album> albumList) {

        // A null or empty result leaves the list and the label as they are.
        if (null == albumList || albumList.isEmpty()) {
            return;
        }

        // Appends to the list the adapter already holds, then labels the album at the selected
        // position.
        mAlbumList.addAll(albumList);
        mAlbumSelectAdapter.notifyDataSetChanged();

        CommonUtils.setTextWithEmotion(mTvAlbumName, mAlbumList.get(mAlbumSelectAdapter.getSelectedPosition()).getTitle());
    }

    public void showAddAlbumDialog() {
        // The entered name goes to presenter.addAlbum, whose result comes back through
        // addAlbum(Album). The dialog's error view is kept for setAddAlbumErrTip.
        mDialogAddAlbum = DialogFactory.createAddAlbumDialog(this, getString(R.string.cloudalbum_create_album), "", new AddAlbumDialogClickListener() {
            @Override
            public void contentCallback(String content) {
                mUploadPhotoPresenter.addAlbum(content);
            }

            @Override
            public void errorTextViewCallback(TextView v) {
                tvAddDialogErrorTips = v;
            }
        });
    }
}
