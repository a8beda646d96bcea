/*
 * Screen where a user writes or edits a study note for a favorited FAQ item, with up to five
 * pictures. onCreate seeds the text and mPhotoList from the item passed in the intent. The picture
 * strip is rebuilt from mPhotoList after every add or remove. Posting runs checkData, then a
 * confirmation dialog, a network check and postStudy. postStudy either uploads the listed pictures
 * through CsUtil, whose listener converts the returned Dentry list into attachment info, or goes
 * straight to modifyQuestion. modifyQuestion sends the text, new attachments and the ids of
 * removed originals, and closes the screen on success; mCommonLoadingState is shared by both paths
 * to show and hide loading.
 */
package com.nd.slp.favorites;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.crop.entity.ICropResult;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.SensitiveWordUtils;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.cs.CsUtil;
import com.nd.sdp.slp.sdk.biz.cs.UploadFilesListener;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.favorites.base.FavBaseDatabindingActivity;
import com.nd.slp.favorites.databinding.SlpFavoriteActivitySlpFavoritesAddStudyBinding;
import com.nd.slp.favorites.network.ResRequestService;
import com.nd.slp.student.baselibrary.model.AttachDentryInfo;
import com.nd.slp.favorites.network.bean.AttachSessionInfo;
import com.nd.slp.favorites.network.bean.AttachUploadInfo;
import com.nd.slp.favorites.network.bean.Experience;
import com.nd.slp.favorites.network.bean.FaqFavoriteItemBean;
import com.nd.slp.favorites.vm.FavoritesAddViewModel;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SlpFavAddStudyActivity extends FavBaseDatabindingActivity<FavoritesAddViewModel> {
    private final String TAG = "SlpFavAddStudyActivity";
    private SlpFavoriteActivitySlpFavoritesAddStudyBinding mBinding;
    private final int MAX_PHOTO = 5;
    private final int REQUEST_CODE = 66;
    public static final String FAVMODEL = "fav_model";
    /**
     * The favorite item from the intent. It is null when the activity was started without it, and
     * then posting ends with a failure toast.
     */
    FaqFavoriteItemBean mModel;
    /**
     * Holds remote URLs of the original pictures alongside paths or URIs picked locally.
     * getDeleteItem and checkImgModify compare these entries against the originals' URLs.
     */
    private ArrayList<String> mPhotoList = new ArrayList<String>();
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /**
     * On success the uploaded entries go straight into modifyQuestion. On failure loading stops
     * and a retry dialog opens.
     */
    private UploadFilesListener mUploadFilesListener = new UploadFilesListener() {

        @Override
        public void uploadSuccess(List<Dentry> result) {
            modifyQuestion(dentryToAttachUploadInfo(result));
        }

        @Override
        public void uploadFail(String msg) {
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            showRetryDialog(msg);
        }

        // A null or empty result gives an empty list, and null entries are skipped, so the list
        // may be shorter than the input.
        private List<AttachUploadInfo> dentryToAttachUploadInfo(List<Dentry> resultList) {
            List<AttachUploadInfo> info = new ArrayList<>();
            if (resultList == null || resultList.isEmpty()) {
                return info;
            }
            for (Dentry d : resultList) {
                AttachUploadInfo attachUploadInfo = new AttachUploadInfo();
                if (d == null) {
                    continue;
                }
                //upload_session
                AttachSessionInfo uploadSession = new AttachSessionInfo();
                String url = null;
                // If the download URL cannot be built, the error is logged and access_url stays
                // null. The entry is still added.
                try {
                    String dentryId = d.getDentryId().toString();
                    url = CSClient.getDownloadUrlByDentryId(CsUtil.getInstance().getCsServiceName(), dentryId
                            , 0, null, null);
                } catch (Exception e) {
                    Log.e(TAG, "getDownloadUrlByDentryId:" + e.getMessage());
                }
                uploadSession.setAccess_url(url);
                uploadSession.setDist_path(CsUtil.getInstance().getDistPath());
                attachUploadInfo.setUpload_session(uploadSession);

                //upload_info
                AttachDentryInfo dentryInfo = new AttachDentryInfo();
                dentryInfo.setDentry_id(d.getDentryId().toString());
                dentryInfo.setName(d.getName());
                // Without an inode, md5, mime and size are left unset.
                if (d.getINode() != null) {
                    dentryInfo.setMd5(d.getINode().getMd5());
                    dentryInfo.setMime(d.getINode().getMIME());
                    dentryInfo.setSize((int) d.getINode().getSize());
                }
                attachUploadInfo.setUpload_info(dentryInfo);
                attachUploadInfo.setSource_file_name(d.getName());
                info.add(attachUploadInfo);
            }
            return info;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read as a Serializable extra; it is null unless the launcher put one under FAVMODEL.
        mModel = (FaqFavoriteItemBean) getIntent().getSerializableExtra(FAVMODEL);
        mTitleBar.setTitleDrawableRight(getResources(), R.drawable.slp_favorite_ic_arrow_down);
        mTitleBar.setTitle("");
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_favorite_activity_slp_favorites_add_study);
        // Ties the loading overlay to mCommonLoadingState, so later setState calls show or hide
        // it.
        setState(mBinding.stateViewStub, mCommonLoadingState);
        mBinding.slpFavPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkData();
            }
        });
        // Original picture URLs are copied into mPhotoList so later edits can be diffed against
        // the item's own list. Existing note text is prefilled.
        if (mModel != null) {
            if (mModel.getExperience_pic() != null) {
                for (AttachmentBean attachmentBean : mModel.getExperience_pic()) {
                    mPhotoList.add(attachmentBean.getUrl());
                }
            }
            if (!TextUtils.isEmpty(mModel.getExperience())) {
                mBinding.slpFavEdit.setText(mModel.getExperience());
            }
        }
        initLlPhotoLayout();
    }

    /**
     * Empty text only shows the hint toast. Text flagged by the sensitive-word check stops here.
     * Otherwise a confirmation dialog opens, and its positive button checks the network before
     * posting.
     */
    private void checkData() {
        if (TextUtils.isEmpty(mBinding.slpFavEdit.getText())) {
            showToast(R.string.slp_favorites_study_hint);
            return;
        }
        //脏词监测,这个里面包含了显示提示语的操作
        if (SensitiveWordUtils.detect(this, mBinding.slpFavEdit.getText().toString(),
                getString(R.string.slp_favorites_faq_favor_study), "ugc")) {
            return;
        }

        SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(this);
        builder.setTitle(R.string.slp_res_favorite_batch_delete_dialog_title);
        builder.setMessage(R.string.slp_favorite_study_dialog_msg);
        //设置按钮文字及点击事件
        builder.setPositiveButton(R.string.slp_res_favorite_batch_delete_dialog_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With alert true, a missing network shows a toast and nothing is posted.
                if (!checkNetWork(true)) {
                    return;
                }
                postStudy();
            }
        });
        builder.setNegativeButton(R.string.slp_res_favorite_batch_delete_dialog_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setAutoDismiss(true).create().show();
    }

    /**
     * A new note (no item or no existing text) uploads pictures only when checkImgModify reports a
     * change and the list is non-empty; otherwise it posts without attachments. An existing note
     * uploads every listed entry, original URLs included, whenever the list is non-empty.
     */
    private void postStudy() {
        if (mModel==null||TextUtils.isEmpty(mModel.getExperience())) {
            //提交
            if(checkImgModify()){
                mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
                if (mPhotoList != null && mPhotoList.size() > 0) {
                    //存在新的图片需要上传
                    List<String> list = new ArrayList<>();
                    for (String st : mPhotoList) {
                        list.add(st);
                    }
                    CsUtil.getInstance().batchSyncFiles(this, list, mUploadFilesListener);
                } else {
                    modifyQuestion(null);
                }
            }else {
                modifyQuestion(null);
            }
        } else {
            if (mPhotoList != null && mPhotoList.size() > 0) {
                mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
                List<String> list = new ArrayList<>();
                for (String st : mPhotoList) {
                    list.add(st);
                }
                CsUtil.getInstance().batchSyncFiles(this, list, mUploadFilesListener);
            } else {
                modifyQuestion(null);
            }
        }
    }

    /**
     * Builds the request from the trimmed text. Attachments are added only when info is non-null,
     * and deletions only when getDeleteItem returns a non-empty list. The call runs on the io
     * scheduler and reports on the main thread. Success shows a toast and finishes the activity;
     * an error clears loading and keeps the screen so the user can post again.
     */
    private void modifyQuestion(List<AttachUploadInfo> info) {
        if (mModel == null) {
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            showToast(R.string.slp_fav_study_post_failed);
            return;
        }
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        Experience bean = new Experience();
        bean.setExperience(mBinding.slpFavEdit.getText().toString().trim());
        if(info!=null){
            bean.setAdd_experience_pic(info);
        }
        // Example: originals A (id 1) and B (id 2) with mPhotoList [A, localPath] give [2], so
        // only B is deleted.
        List<String> tempList=getDeleteItem();
        if(tempList!=null&&tempList.size()>0){
            bean.setDelete_experience_pic(tempList);
        }
        RequestClient.buildService(this, ResRequestService.class)
                .postExperience(mModel.getFavorite_id(), bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Experience>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        showToast(R.string.slp_fav_study_post_failed);
                    }

                    @Override
                    public void onNext(Experience bean) {
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        showToast(R.string.slp_fav_study_post_ok);
                        finish();
                    }
                });
    }

    /**
     * Collects the ids of original pictures whose URL matches no entry of mPhotoList. When
     * mPhotoList is empty, every original id is returned. A single null original entry makes the
     * whole result null, so no deletions are sent.
     */
    private List<String>  getDeleteItem(){
        List<String> deleteIds=new ArrayList<>();
        if(mModel!=null&&mModel.getExperience_pic()!=null){
            for(int i=0;i<mModel.getExperience_pic().size();i++){
                AttachmentBean bean=mModel.getExperience_pic().get(i);
                if(bean==null){
                    return null;
                }
                if(mPhotoList!=null&&mPhotoList.size()>0){
                    boolean isHas=true;
                    for(int j=0;j<mPhotoList.size();j++){
                        if(TextUtils.equals(bean.getUrl(), mPhotoList.get(j))){
                            isHas=false;
                            break;
                        }
                    }
                    if(isHas){
                        deleteIds.add(bean.getId());
                    }
                }else {
                    deleteIds.add(bean.getId());
                }


            }
        }
        return  deleteIds;
    }


    /**
     * The positive button retries the pending upload with the same listener, so a later success
     * still lands in modifyQuestion. Cancel just closes the dialog.
     */
    public void showRetryDialog(String msg) {
        SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(this);
        builder.setTitle(R.string.slp_res_favorite_batch_delete_dialog_title);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.slp_res_favorite_batch_delete_dialog_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CsUtil.getInstance().retryUpload(mUploadFilesListener);
            }
        });
        builder.setNegativeButton(R.string.slp_res_favorite_batch_delete_dialog_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setAutoDismiss(true).create().show();
    }

    /**
     * Reports whether the picture list differs from the original pictures. When mModel or its
     * picture list is null, true only if pictures are listed. Example: with 3 originals and 2 kept, 2 != 3 gives true.
     * An entry not starting with "http" also gives true, and so does removing every picture.
     */
    private boolean checkImgModify() {
        if (mModel != null && mModel.getExperience_pic() != null) {
            List<String> photoList = mPhotoList;
            if (photoList != null && photoList.size() > 0) {
                if(mModel.getExperience_pic()!=null&&mModel.getExperience_pic().size()>0&&mModel.getExperience_pic().size()!=photoList.size()){
                    return true;
                }
                for (int i = 0; i < photoList.size(); i++) {
                    if (!photoList.get(i).startsWith("http")) {
                        return true;
                    }
                }
            } else {
                if (mModel.getExperience_pic() != null && mModel.getExperience_pic().size() > 0) {
                    return true;
                }
            }
        } else if (mPhotoList != null && mPhotoList.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Uses the application context from AppFactory, so it works without an activity. A null
     * context returns false without any toast.
     */
    public static boolean checkNetWork(boolean alert) {
        Context context = AppFactory.instance().getApplicationContext();
        if (context == null) {
            return false;
        }
        if (!SlpNetworkManager.isNetwrokEnable(context)) {
            if (alert) {
                Toast.makeText(context, R.string.slp_fav_common_network_error, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Clears the strip and rebuilds it from mPhotoList: one tile per picture, then an add tile.
     * Example: 3 pictures give 3 tiles plus the add tile; 5 pictures give no add tile.
     */
    private void initLlPhotoLayout() {

        mBinding.slpFavAddLl.removeAllViews();
        if (mPhotoList != null) {
            for (int i = 0; i < mPhotoList.size(); i++) {
                final String url = mPhotoList.get(i);
                View layout = LayoutInflater.from(this).inflate(R.layout.slp_fav_img_layout, null);
                //放图片
                ImageView img = (ImageView) layout.findViewById(R.id.slp_fav_img);
                // The tag stores the position, so a tap opens the picture explorer at that index
                // of the full list.
                img.setTag(i);
                img.setPadding(10, 10, 10, 10);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Integer index = (Integer) v.getTag();
                        AppFactoryUtils.goPictureExplorerActivity(SlpFavAddStudyActivity.this, mPhotoList, index);
                    }
                });
                Glide.with(this).load(url).placeholder(R.drawable.slp_fav_downing_lose).error(R.drawable.slp_fav_downing_lose).into(img);
                //放删除键
                ImageView del = (ImageView) layout.findViewById(R.id.slp_fav_del);
                // The delete tile is tagged with the path, not the index, so removal matches by
                // value.
                del.setTag(url);
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String path = (String) v.getTag();
                        // remove(Object) drops only the first equal entry. The strip is then
                        // rebuilt, which also retags the remaining tiles.
                        mPhotoList.remove(path);
                        initLlPhotoLayout();
                    }
                });
                mBinding.slpFavAddLl.addView(layout);
            }
        }
        // The literal 5 equals MAX_PHOTO; at exactly five pictures no add tile is shown.
        if (mPhotoList.size() != 5) {
            View layout = LayoutInflater.from(this).inflate(R.layout.slp_fav_add_img_layout, null);
            ImageView view = (ImageView) layout.findViewById(R.id.slp_fav_add_img);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPhotoList.size() < MAX_PHOTO) {
                        SlpFavAddStudyActivity activity = SlpFavAddStudyActivity.this;
                        // The picker is seeded with the current list and capped at MAX_PHOTO, so
                        // its result represents the full new selection. Camera capture is offered.
                        PickerConfig config= new PickerConfig.Builder().setMaxCount(MAX_PHOTO)
                                .setVideo(false).setChooseImages(mPhotoList)
                                .setNeedOriginal(false).setSelectImagesOriginal(false)
                                .setShowCamera(true).setDoneTextRes(R.string.sdk_common_option_confirm)
                                .build();
                        PhotoPickerManger.startPhotoPicker(activity, REQUEST_CODE, config);
                    }
                }
            });
            mBinding.slpFavAddLl.addView(layout);
        }
    }

    /**
     * Only successful results for REQUEST_CODE that carry data are handled. The picker's
     * OPERATION_TYPE extra decides between a crop result and a multi-select result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE) {
            if (data == null) {
                return;
            }
            String operateType = data.getStringExtra("OPERATION_TYPE");
            switch (operateType) {
                // A crop adds one path to the existing list, provided the path is non-empty.
                case "CROP":
                    ICropResult result = PhotoPickerManger.getCropResultFromActivityResult(data);
                    if (!TextUtils.isEmpty(result.getCropPath())) {
                        mPhotoList.add(result.getCropPath());
                        initLlPhotoLayout();
                    }
                    break;
                // Multi-select replaces the whole list with the returned URIs, because the picker
                // was seeded with the current selection. Entries without a URI are dropped.
                case "SELECT":
                    //多选图片
                    ArrayList<String> chooseImages = new ArrayList<>();
                    PhotoIncludeVideoResult pickerResult = PhotoPickerManger.getPickerResultFromActivityResult(data);
                    if (pickerResult != null && pickerResult.getPickerDataList() != null) {
                        if (!pickerResult.getPickerDataList().isEmpty()) {
                            for (IPickerData pickerData : pickerResult.getPickerDataList()) {
                                if (pickerData.getUri() != null) {
                                    chooseImages.add(pickerData.getUri().toString());
                                }
                            }
                        }
                    }
                    if (!chooseImages.isEmpty()) {
                        // Originals absent from the new list count as removed in getDeleteItem. An
                        // empty selection keeps the previous list.
                        mPhotoList = chooseImages;
                        initLlPhotoLayout();
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_favorite_activity_slp_favorites_add_study;
    }

    @Override
    protected FavoritesAddViewModel createViewModel() {
        return new FavoritesAddViewModel();
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is set here, unlike goPage in the component, so callers pass an
     * Activity context.
     */
    public static void startActivity(Context context, FaqFavoriteItemBean model) {
        Intent intent = new Intent(context, SlpFavAddStudyActivity.class);
        intent.putExtra(FAVMODEL, model);
        context.startActivity(intent);
    }

    /**
     * Left empty because all setup runs in onCreate.
     */
    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
    }
}
