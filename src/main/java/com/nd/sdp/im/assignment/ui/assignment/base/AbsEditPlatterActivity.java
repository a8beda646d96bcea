/*
 * Base screen for editing an assignment: a text box plus a platter of image and audio tiles, with
 * subclasses supplying layout ids, the platter, the edit text and the modified check. onCreate
 * sets the layout, binds views, builds the add tile, then wires the keyboard listener and the
 * picture and mic buttons. Photos picked with request code 4097 come back through
 * onActivityResult, are turned into file paths on an IO scheduler, and are added as image tiles on
 * the main thread. Recorded audio arrives through the record dialog listener and becomes an audio
 * tile. The click handler refuses new attachments once the platter holds 9 tiles.
 */
package com.nd.sdp.im.assignment.ui.assignment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.nd.android.common.widget.player.AudioRecordPlayer;
import com.nd.android.file.AndroidBuild;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.android.social.audiorecorder.view.AudioRecordDialog;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.ui.common.AbsProgressDialogActivity;
import com.nd.sdp.im.assignment.ui.utils.AssignmentTileUtils;
import com.nd.sdp.im.assignment.ui.utils.AssignmentUiUtils;
import com.nd.sdp.im.assignment.ui.utils.MaterialDialogUtil;
import com.nd.sdp.im.assignment.ui.utils.SandBoxOperator;
import com.nd.sdp.im.assignment.ui.utils.ToastUtils;
import com.nd.sdp.im.assignment.ui.widget.dialog.AddImageVoiceDialog;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.platter.AssignmentAddTile;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.platter.AssignmentAudioTile;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.platter.AssignmentImageTile;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.platter.AssignmentSourceType;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.storage.FileUtils;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileAddListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.LogUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class AbsEditPlatterActivity extends AbsProgressDialogActivity implements ITileAddListener, ITileRemovedListener {
    protected static final String TAG = "AbsEditPlatterActivity";
    /**
     * Starts hidden and is toggled by the global layout listener from initKeyboardListener.
     */
    protected RelativeLayout mRlSelectFile = null; // 选择附件面板
    /**
     * Created once in onCreate; onTileRemoved takes it off or puts it back depending on whether
     * any other tile remains.
     */
    protected AssignmentAddTile mAddTile;
    /**
     * Holds the latest photo-result job so that a newer result, or onDestroy, can cancel it before
     * it adds tiles.
     */
    private Subscription onPickPhotoResultSubscription;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());

        // Views are bound before the add tile is built, because getPlatter is called right after
        // and a subclass may return a view found in initView.
        initView();

        mAddTile = new AssignmentAddTile(this, getPlatter(), this);
        initData();
        initEvent();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Keyboard focus is skipped while the record dialog is on screen, so the keyboard does not
        // open over the recorder.
        if (mAudioRecordDialog == null || !mAudioRecordDialog.isShowing()) {
            final EditText editText = getEditText();
            // The 200 ms delay gives the window time to settle; the isFinishing check stops a
            // closing screen from grabbing focus.
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    editText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 200);

        }
    }

    protected void initView() {
        mRlSelectFile = (RelativeLayout) findViewById(getSelectFileResID());
        mRlSelectFile.setVisibility(View.GONE);
    }

    protected void initData() {
        // The keyboard starts hidden here and is opened later, on purpose, by onAttachedToWindow.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    protected void initEvent() {
        initKeyboardListener();
        findViewById(getButtonPictureResID()).setOnClickListener(mOnClickListener);
        findViewById(getButtonMicResID()).setOnClickListener(mOnClickListener);
    }

    /**
     * 获取顶层布局id
     */
    protected abstract int getRootViewResID();

    protected abstract int getSelectFileResID();

    protected abstract int getCompoundViewResID();

    protected abstract int getLayoutResID();

    protected abstract int getButtonMicResID();

    protected abstract int getButtonPictureResID();


    /**
     * 初始化键盘监听器
     */
    protected void initKeyboardListener() {
        final View myLayout = findViewById(getRootViewResID());

        // If the subclass root id is not in the layout, no listener is added and the attachment
        // panel stays hidden.
        if (myLayout == null) {
            return;
        }
        ViewTreeObserver observer = myLayout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                myLayout.getWindowVisibleDisplayFrame(r);

                int screenHeight = myLayout.getRootView().getHeight();

                // Example: root height 1920, nav bar 120, status bar 60. With the keyboard up and
                // a visible frame of 0..1000, 1920-1000-120-60 = 740 > 0, so the panel shows. With
                // it down and a frame of 60..1800, 1920-1740-120-60 = 0, so the panel hides.
                int keyboardHeight = screenHeight - (r.bottom - r.top) - AssignmentUiUtils.getNavigationBarHeight(AbsEditPlatterActivity.this) -
                        AssignmentUiUtils.getStatusBarHeight(AbsEditPlatterActivity.this);
                LogUtils.d(TAG, "onGlobalLayout:" + keyboardHeight);
                if (keyboardHeight <= 0) {
                    mRlSelectFile.setVisibility(View.GONE);
                } else {
                    mRlSelectFile.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Set by getRecordAudioFile; stays null until the first recording is started.
     */
    protected AudioRecordDialog mAudioRecordDialog;

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without an Intent are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // 4097 matches the request code passed to the picker in getLocalImageFile and
        // onAddNewTile.
        if (requestCode == 4097) {
            onPickPhotoResult(data);
        }

    }

    protected void onPickPhotoResult(Intent data) {
        //获取选择的图片路径
        final PhotoPickerResult selectedImageResults = data.getParcelableExtra("SELECTED_PHOTOS_V2");
        // The previous job is cancelled so that only the latest picker result adds tiles.
        if (onPickPhotoResultSubscription != null && !onPickPhotoResultSubscription.isUnsubscribed()) {
            onPickPhotoResultSubscription.unsubscribe();
        }
        onPickPhotoResultSubscription = Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                List<String> selectEditImages = new ArrayList<>();
                // Under scoped storage the picked URIs are copied into a sandbox to get file
                // paths; otherwise the picker's own paths are used. subscribeOn runs this copy on
                // the IO scheduler.
                if (AndroidBuild.isScopedStorage(AbsEditPlatterActivity.this)) {
                    selectEditImages = SandBoxOperator.copySandBox(AbsEditPlatterActivity.this, selectedImageResults.getUriList());
                } else {
                    selectEditImages = selectedImageResults.getPathList();
                }
                subscriber.onNext(selectEditImages);
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> selectEditImages) {
                // observeOn delivers the paths on the main thread, where the tiles are created and
                // added to the view.
                addImageTileFromImagePicker(selectEditImages);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failures are only logged, so no tile is added and the user sees no message.
                LogUtils.d(TAG, "onPickPhotoResult error:" + throwable);
            }
        });
    }


    protected void onDestroy() {
        super.onDestroy();
        getPlatter().onDestroy();
        SandBoxOperator.clearAllCache();
        // Unsubscribing keeps a late result from adding tiles to a destroyed platter.
        if (onPickPhotoResultSubscription != null && !onPickPhotoResultSubscription.isUnsubscribed()) {
            onPickPhotoResultSubscription.unsubscribe();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped and the keyboard hidden whenever the screen leaves the foreground.
        AudioRecordPlayer.INSTANCE.stop();
        ((InputMethodManager) AbsEditPlatterActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getEditText().getWindowToken(), 0);
    }

    /**
     * 判断当前作业输入框里是否有输入内容或素材文件
     */
    protected abstract boolean isDataModified();

    @Override
    public void onBackPressed() {
        // A confirm dialog appears only when the subclass reports content; onCancel does nothing,
        // so the user stays on the page.
        if (isDataModified()) {
            MaterialDialogUtil.showSureDialog(this, getString(R.string.im_assignment_edit_task_confirm_exit)
                    , getString(R.string.im_assignment_edit_task_confirm_exit_tip)
                    , new MaterialDialogUtil.IOnSureDialogListener() {
                        @Override
                        public void onOk() {
                            AbsEditPlatterActivity.this.finish();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 添加图片
     *
     * @param selectEditImages
     */
    public void addImageTileFromImagePicker(List<String> selectEditImages) {
        // An empty list returns at once; a null list would throw here.
        if (selectEditImages.isEmpty()) {
            return;
        }

        for (String curImgPath : selectEditImages) {
            // Missing files are skipped silently, so 3 paths with one missing file add 2 tiles.
            if (!FileUtils.isFileExist(curImgPath)) {
                continue;
            }
            AssignmentImageTile imageTile = createImageTileFromPhotoPicker(this, curImgPath);
            AssignmentTileUtils.addTileToPlatter(getPlatter(), imageTile, mAddTile);
        }
    }

    public AssignmentImageTile createImageTileFromPhotoPicker(Context context, String imgPath) {
        File imageFile = new File(imgPath);
        AssignmentImageTile imageTile = new AssignmentImageTile(context, getPlatter(), imageFile, this);
        // The tile is tagged as coming from the image picker.
        imageTile.setSourceType(AssignmentSourceType.FromImagePicker);
        return imageTile;
    }

    protected void getRecordAudioFile() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getEditText().getWindowToken(), 0);
        // The dialog is kept so that onAttachedToWindow can see whether it is showing.
        mAudioRecordDialog = AssignmentUiUtils.callAudioRecord(this, null, mRecordDialogResultListener);
    }

    private AudioRecordDialog.IOnRecordDialogResultListener mRecordDialogResultListener = new AudioRecordDialog.IOnRecordDialogResultListener() {
        @Override
        public void onRecordDialogResult(AudioInfo audioInfo) {
            // A null result or an empty URI adds nothing.
            if (audioInfo != null && !android.text.TextUtils.isEmpty(audioInfo.getUri())) {
                addAudioTileFromAudioRecorder(audioInfo);
            }
        }
    };

    protected abstract int getCurrentTileCount();

    protected void getLocalImageFile(int curTileCount) {
        // The picker gets the remaining image allowance and the current platter image paths,
        // mapped through SandBoxOperator.getRealSelectImages.
        AssignmentUiUtils.callPhotoPicker(this, 4097, AssignmentUiUtils
                .generateConfigOnlyImage(getMaxImageSelectCount(), true, true
                        , SandBoxOperator.getRealSelectImages(getPlatterImagePaths())));

    }


    protected View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            int curTileCount = getCurrentTileCount();
            // With 9 or more tiles, either button only shows a toast and opens nothing.
            if (9 <= curTileCount) {
                ToastUtils.displayLong(AbsEditPlatterActivity.this, R.string.im_assignment_tile_full);
                return;
            }
            if (id == getButtonPictureResID()) {
                getLocalImageFile(curTileCount);
            } else if (id == getButtonMicResID()) {
                getRecordAudioFile();
            }
        }
    };


    public abstract IPlatter getPlatter();

    protected abstract EmotionAppcompatEditText getEditText();

    public abstract String getContent();

    public void addAudioTileFromAudioRecorder(AudioInfo audioInfo) {
        File audioFile = new File(audioInfo.getUri());
        AssignmentAudioTile audioTile = new AssignmentAudioTile(this, getPlatter(), audioFile, this);
        audioTile.setSourceType(AssignmentSourceType.FromAudioRcorder);
        AssignmentTileUtils.addTileToPlatter(getPlatter(), audioTile, mAddTile);
    }

    public ArrayList<String> getPlatterImagePaths() {
        List<BaseTile> imageTileList = getPlatter().getExistedTiles(AssignmentImageTile.class);
        // A null or empty tile list gives a new empty list, never null.
        if (imageTileList == null || imageTileList.isEmpty()) {
            return new ArrayList<>();
        }
        ArrayList<String> pathList = new ArrayList<>();
        for (BaseTile baseTile : imageTileList) {
            AssignmentImageTile imageTile = (AssignmentImageTile) baseTile;
            pathList.add(imageTile.getPath());
        }
        return pathList;
    }

    /**
     * 获取照片上传数量(不包含，已经通过网盘选择的照片)
     */
    private int getPickImageRecognizeCount() {
        // Counts image tiles that did not come from cloud storage and whose path has a mime type
        // starting with "image".
        List<BaseTile> imageTileList = getPlatter().getExistedTiles(AssignmentImageTile.class);
        if (imageTileList == null || imageTileList.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (BaseTile baseTile : imageTileList) {
            AssignmentImageTile imageTile = (AssignmentImageTile) baseTile;
            if(!TextUtils.isEmpty(imageTile.getDentryID())){//通过网盘选择的不算
                continue;
            }
            String mimeType = AssignmentUiUtils.getMimeType(imageTile.getPath());
            // A null mime type, or one that is not an image, is left out of the count.
            if (mimeType!=null && mimeType.startsWith("image")) {
                count++;
            }
        }
        return count;
    }

    private int getMaxImageSelectCount() {
        int pickImageCount = getPickImageRecognizeCount();
        //9 - 非图片（图片之外）数量 - 已经选择了的图片数量
        int count = 9 - AssignmentTileUtils.getNoImageTileWithoutAdd(getPlatter()).size() - (getPlatterImagePaths().size()-pickImageCount);
        return count;
    }


    @Override
    public void onAddNewTile(View tileView) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the add dialog opens so it does not cover the dialog.
        imm.hideSoftInputFromWindow(getEditText().getWindowToken(), 0);
        AddImageVoiceDialog addImageVoiceDialog = new AddImageVoiceDialog(this);
        // The dialog uses request code 4097, so its photo result goes through onActivityResult
        // like the picture button's.
        addImageVoiceDialog.setRequestCodeAndPickerConfig(4097,
                AssignmentUiUtils.getPickerConfig(getMaxImageSelectCount(), true,
                        true, SandBoxOperator.getRealSelectImages(getPlatterImagePaths())));
        addImageVoiceDialog.setIOnRecordDialogResultListener(mRecordDialogResultListener);
        addImageVoiceDialog.show();
    }

    protected int getAudioTileSize() {
        List<BaseTile> tileList = getPlatter().getAllTiles();
        // A null tile list counts as 0; otherwise only AssignmentAudioTile instances are counted.
        if (tileList == null) {
            return 0;
        }
        int tileSize = 0;
        List<BaseTile> allTileList = getPlatter().getAllTiles();
        for (BaseTile baseTile : allTileList) {
            if (baseTile instanceof AssignmentAudioTile) {
                tileSize++;
            }
        }
        return tileSize;
    }

    @Override
    public void onTileRemoved(BaseTile baseTile) {
        List<BaseTile> tileList = AssignmentTileUtils.getTileWithoutAdd(getPlatter());
        // Example: removing the last real tile leaves 0 others, so the add tile is removed. If
        // other tiles remain and the add tile is gone, it is added back.
        if (tileList.size() <= 0 && getPlatter().contains(mAddTile)) {
            getPlatter().removeTile(mAddTile);
        } else if (tileList.size() > 0 && !getPlatter().contains(mAddTile)) {
            getPlatter().addTile(mAddTile);
        }
    }


}
