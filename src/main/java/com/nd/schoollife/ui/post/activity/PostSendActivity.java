/*
 * Composes a new forum post from a title, text content with emotions and @-mentions, up to nine
 * images and at most one recorded video. Three bottom panels (emotion panel, selected-picture
 * strip, more-options panel) are switched so that each action opening one hides the other two.
 * Pickers launched from here report back through onActivityResult, which updates selectedImages,
 * attachInfo and commentEnabled. Sending validates the title and content, checks length and
 * posting interval, runs the sensitive-word check, and then hands everything to
 * PostAndThreadSendService. Selected image paths survive recreation through saved instance state,
 * and Rx subscriptions are collected so onDestroy can cancel them.
 */
package com.nd.schoollife.ui.post.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.android.utils.SensitiveWordChecker;
import com.google.gson.Gson;
import com.nd.android.cmtirt.bean.config.CmtIrtConfig;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionView;
import com.nd.android.sdp.social.gallery.bean.SocialGalleryVideo;
import com.nd.android.social.mediaRecorder.MediaRecorderFactory;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.bussiness.service.ForumPostBeanService;
import com.nd.schoollife.common.helper.EventReporter;
import com.nd.schoollife.common.helper.GalleryLauncher;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.common.toast.DisplayUtils2;
import com.nd.schoollife.common.toast.InputMethodHelper;
import com.nd.schoollife.common.toast.ToastUtil2;
import com.nd.schoollife.ui.common.activity.BaseSchoollifeActivity;
import com.nd.schoollife.ui.common.base.listener.ResultListener;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.common.media.PostTextUtils;
import com.nd.schoollife.ui.common.media.TextFormatUtils;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.common.view.CustomCommentFilter;
import com.nd.schoollife.ui.community.activity.MemberActivity;
import com.nd.schoollife.ui.community.service.PostAndThreadSendService;
import com.nd.schoollife.ui.post.bean.AttachInfo;
import com.nd.schoollife.ui.post.view.AttachVideoView;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.social3.org.UserInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.dependency.nd.com.forumui.R;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import utils.ContentUtils;
import utils.wbAtUtils.WbAtView;

public class PostSendActivity extends BaseSchoollifeActivity implements View.OnClickListener, ResultListener, AttachVideoView.OnAttachActionListener{
    private final int requestCode = 17;
    /**
     * Bundle key under which onSaveInstanceState stores selectedImages and from which initData
     * reads them back after recreation.
     */
    private final String savePicTag = "SAVE_PIC_TAG";
    private TextView wordCountView;
    private TextView commentSwitchView;
    private TextView picNumView;
    /**
     * Width-weighted character count from PostTextUtils.measureCharWidth, refreshed on every
     * content edit; sendPost refuses non-blank content whose count is above 5000.
     */
    private int wordCount = 0;
    private EmotionAppcompatEditText titleEdit;
    private EmotionAppcompatEditText contentEdit;
    private EmotionView smileyView;
    private LinearLayout selectedLayout;
    private LayoutInflater layoutInflater;
    /**
     * Read from the launching intent; passed to the member picker and to the send service.
     */
    private String teamOrCommunityId;
    private TextView picCountView;
    /**
     * Ordered image URI strings. Null until a pick or a restore; replaced wholesale by picker and
     * browser results and shrunk in place by the thumbnail delete buttons.
     */
    private ArrayList<String> selectedImages;
    /**
     * Maps each selected path to its inflated thumbnail so refreshPicViews only adds new paths and
     * removes dropped ones; equal paths share one entry and one view.
     */
    private HashMap<String, View> picViews;
    /**
     * Format for the word tip, loaded lazily on the first updateWordCount call.
     */
    private String wordsTipFormat;
    private InputMethodHelper inputHelper;
    /**
     * Request codes for the photo picker and the video recorder; onActivityResult also switches on
     * 7, 101 and requestCodeForAt (102), so all these values must stay distinct.
     */
    private static final int PICK_PHOTOS = 103;
    private static final int choose_video = 104;
    //选择多图的最大张数
    private int maxPicCount = 9;
    /**
     * Sent with the post; starts true, is passed to CommentSelectActivity and is replaced by the
     * isEnable extra under request code 7.
     */
    private boolean commentEnabled = true;
    /**
     * Set only on a successful send in processOnPostExecute; serialized to JSON for the local
     * broadcast and for the result intent.
     */
    private ForumPostInfo sentPostInfo;
    private ImageView addPicButton;
    private AttachVideoView videoView;
    private LinearLayout moreLayout;
    /**
     * The single video attachment, or null when there is none. Set by the recorder result and
     * cleared by onAttachDelete; while set, the video button previews instead of recording, and an
     * empty text body is allowed.
     */
    private AttachInfo attachInfo;
    private MaterialDialog sendingDialog;
    private MaterialDialog successDialog;
    private MaterialDialog failDialog;
    private MenuItem sendMenuItem;
    private LinearLayout picSelectedLayout;
    /**
     * Holds the config request, the GIF size checks and the image browser's work; onDestroy
     * unsubscribes all of them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Message 0 arrives after the success dialog and returns RESULT_OK, with the post as JSON when
     * known, then finishes. Message 1 arrives after the fail dialog and only closes it, so the
     * user can retry. Any other message returns false and is left to the Handler's own handling.
     */
    private Handler resultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == 0){
                dismissDialog();
                Intent intent = new Intent();
                if(sentPostInfo != null){
                    intent.putExtra("send_post_info", new Gson().toJson(sentPostInfo));
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
                return true;
            }else if(msg.what == 1){
                dismissDialog();
                return true;
            }
            return false;
        }
    });

    @Override
    protected View createContentView(Context context) {
        // Returning null leaves the layout to initContentView, which sets it from a resource.
        return null;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.forum_activity_post_send);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.forum_send_new_post);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        wordCountView = (TextView) findViewById(R.id.tv_post_send_length);
        commentSwitchView = (TextView) findViewById(R.id.tv_is_comment);
        picNumView = (TextView) findViewById(R.id.tv_post_pic_num);
        titleEdit = (EmotionAppcompatEditText) findViewById(R.id.set_post_send_title);
        contentEdit = (EmotionAppcompatEditText) findViewById(R.id.set_post_send_content);
        smileyView = (EmotionView) findViewById(R.id.sv_post_send_smiley);
        selectedLayout = (LinearLayout)findViewById(R.id.ll_post_send_selected);
        picSelectedLayout = (LinearLayout)findViewById(R.id.ll_post_send_pic_selected);
        picCountView = (TextView) findViewById(R.id.tv_post_send_photo_num);
        addPicButton = (ImageView) findViewById(R.id.iv_post_send_pic_add);
        moreLayout = (LinearLayout) findViewById(R.id.llMore);
        videoView = (AttachVideoView) findViewById(R.id.videoView);
        // Makes the video thumbnail a square half the screen wide less two 5dp gaps; for example,
        // a 1080px screen at density 3 gives (1080 - 15*2) / 2 = 525px.
        int screenWidth = DisplayUtils2.getScreenWidth(this);
        int itemWidth = (screenWidth - DisplayUtils2.dpToPx(this, 5.0F) * 2)/2;
        videoView.getLayoutParams().width = itemWidth;
        videoView.getLayoutParams().height = itemWidth;
        videoView.setAttachActionListener(this);

        // Shows the tip for the current text immediately, so an empty field reads as a count of 0.
        updateWordCount(contentEdit.getText().toString());
        CustomCommentFilter filter = new CustomCommentFilter(this, contentEdit.getTextSize());
        // setFilters replaces any filters the view already had, leaving CustomCommentFilter, sized
        // to the content text, as the only one.
        contentEdit.setFilters(new InputFilter[]{filter});
        // Rebuilds thumbnails when a saved selection is already present.
        if(selectedImages != null){
            refreshPicViews();
        }
        loadCommentSwitch();
    }

    /**
     * Requests the "COMMENTSWITCH" config on the io scheduler and applies it on the main thread.
     * Only a non-null config with use flag 1 reveals the comment switch; errors and other flags
     * leave the view as the layout defines it. The subscription is kept so onDestroy can cancel a
     * pending request.
     */
    private void loadCommentSwitch(){
        ForumPostBeanService postService = new ForumPostBeanService();
        Subscription subscription = postService.createConfigObservable("COMMENTSWITCH").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                applyConfig((CmtIrtConfig)o);
            }

            public void applyConfig(CmtIrtConfig config){
                if(config != null){
                    if(config.getUseFlag() == 1){
                        commentSwitchView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        subscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending Rx work before the views are torn down, so no late callback touches
        // them.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the soft keyboard before leaving, so it does not linger over the previous screen.
        inputHelper.hideKeyboard(contentEdit);
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 with an empty title and order 100; onOptionsItemSelected matches on this id,
        // and the icon comes from the skin.
        sendMenuItem = menu.add(0, 1, 100, "");
        sendMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        setMenuIconFromSkin(sendMenuItem, R.drawable.general_top_icon_confirm);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if(item.getItemId() == 1){
            EventReporter.getInstance().reportEvent(this, "social_forum_action_send_post");
            if(isNetworkAvailable(this)){
                // Disabled to block repeated sends. Every early return in sendPost, the
                // sensitive-word rejection and a failed send re-enable it, while a passing check
                // finishes the screen.
                sendMenuItem.setEnabled(false);
                sendPost();
            }else{
                ToastUtil2.showToastText(this, getString(R.string.forum_net_warn_no_network));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created once and reused to inflate every thumbnail in refreshPicViews.
        if(layoutInflater == null){
            layoutInflater = LayoutInflater.from(this);
        }
        teamOrCommunityId = getIntent().getStringExtra("LONG_TEAM_OR_COMMUNITY_ID");
        if(savedInstanceState != null){
            // May be null when nothing was saved; initContentView renders the list only when it is
            // non-null.
            selectedImages = savedInstanceState.getStringArrayList(savePicTag);
        }
        inputHelper = new InputMethodHelper(context);
    }

    @Override
    protected void initListeners() {
        // Focusing the title hides all three panels, since they only serve the content field.
        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    if(smileyView.getVisibility() == View.VISIBLE){
                        smileyView.setVisibility(View.GONE);
                    }
                    if(picSelectedLayout.getVisibility() == View.VISIBLE){
                        picSelectedLayout.setVisibility(View.GONE);
                    }
                    if(moreLayout.getVisibility() == View.VISIBLE){
                        moreLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Every button and the content field route to onClick, which dispatches on view id.
        contentEdit.setOnClickListener(PostSendActivity.this);
        findViewById(R.id.ib_post_send_at).setOnClickListener(PostSendActivity.this);
        findViewById(R.id.ib_post_send_smiley).setOnClickListener(PostSendActivity.this);
        findViewById(R.id.ib_post_send_photo).setOnClickListener(PostSendActivity.this);
        findViewById(R.id.tv_is_comment).setOnClickListener(PostSendActivity.this);
        findViewById(R.id.ib_post_send_more).setOnClickListener(PostSendActivity.this);
        findViewById(R.id.llVideo).setOnClickListener(PostSendActivity.this);
        addPicButton.setOnClickListener(PostSendActivity.this);

        // Ties the emotion panel to contentEdit; its send event is ignored.
        smileyView.init(
                6,
                new IEmotionEventV2() {
            @Override
            public void onEmotionSend(String id, int type, int size, long classId) {
            }
        }, contentEdit);
        // Keeps the length tip in step with each content edit.
        contentEdit.addTextChangedListener(new WordCountWatcher());
    }

    /**
     * Only afterTextChanged acts, recounting the whole text after each change.
     */
    private class WordCountWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateWordCount(s.toString());
        }
    }

    /**
     * Recounts the text and rebuilds the tip from the format, the count and a maximum of 5000.
     * Everything before the first '/' is colored, legal below the maximum and illegal otherwise,
     * and sized to 17dp. For example, a tip of "120/5000" gives indexOf('/') = 3, so "120" is
     * styled.
     */
    private void updateWordCount(String sequence){
        //文字总个数
        if(!TextUtils.isEmpty(sequence)){
            wordCount = (int)PostTextUtils.measureCharWidth(sequence, true, 10)[0];
        }else{
            wordCount = 0;
        }
        if(wordsTipFormat == null)
            wordsTipFormat = getString(R.string.forum_post_send_words_tip);
        int max = 5000;
        String wordsTip = String.format(wordsTipFormat, wordCount, max);
        SpannableString content = new SpannableString(wordsTip);
        int length = wordsTip.indexOf('/');

        if(wordCount < max){
            content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.forum_sl_cor_post_send_word_length_legal)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.forum_sl_cor_post_send_word_length_illegal)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        content.setSpan(new AbsoluteSizeSpan(17, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordCountView.setText(content);
    }

    @Override
    public void onAttachDelete(AttachInfo attachInfo) {
        this.attachInfo = null;
        videoView.setAttachInfo(null, true);
        videoView.setVisibility(View.GONE);
    }

    @Override
    public boolean onAttachItemClick(View attachView, AttachInfo attachInfo) {
        if(attachInfo == null || attachView == null){
            return false;
        }
        inputHelper.hideKeyboard(contentEdit);
        if(smileyView.getVisibility() == View.VISIBLE){
            smileyView.setVisibility(View.GONE);
        }
        if(picSelectedLayout.getVisibility() == View.VISIBLE){
            picSelectedLayout.setVisibility(View.GONE);
        }
        if(moreLayout.getVisibility() == View.VISIBLE){
            moreLayout.setVisibility(View.GONE);
        }
        previewVideo(attachInfo, videoView);
        return true;
    }

    @Override
    public void onClick(View v) {
        // The content field click hides the panels so the keyboard has the space.
        int id = v.getId();
        if (id == R.id.set_post_send_content) {
            if (smileyView.getVisibility() == View.VISIBLE) {
                smileyView.setVisibility(View.GONE);
            }
            if (picSelectedLayout.getVisibility() == View.VISIBLE) {
                picSelectedLayout.setVisibility(View.GONE);
            }
            if (moreLayout.getVisibility() == View.VISIBLE) {
                moreLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.iv_post_send_pic_add) {
            pickPhotos();
        } else if (id == R.id.ib_post_send_at) {//@朋友按钮
            contentEdit.requestFocus();
            EventReporter.getInstance().reportEvent(this, "social_forum_compose_action_insert_at");
            openAtSelector();
        } else if (id == R.id.ib_post_send_photo) {//选择图片按钮
            EventReporter.getInstance().reportEvent(this, "social_forum_compose_action_insert_picture");
            // With the strip hidden and images chosen, the first tap only reveals the strip. With
            // no images, the picker opens directly; with the strip already showing, the picker
            // reopens.
            if(picSelectedLayout.getVisibility() == View.GONE){
                if(selectedImages == null || selectedImages.isEmpty()){
                    pickPhotos();
                }else{
                    picSelectedLayout.setVisibility(View.VISIBLE);
                    inputHelper.hideKeyboard(contentEdit);
                }
            }else{
                pickPhotos();
            }
            if (smileyView.getVisibility() == View.VISIBLE) {
                smileyView.setVisibility(View.GONE);
            }
            if (moreLayout.getVisibility() == View.VISIBLE) {
                moreLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.ib_post_send_smiley) {//显示表情
            contentEdit.requestFocus();
            EventReporter.getInstance().reportEvent(this, "social_forum_compose_action_insert_emoji");
            showSmiley();
        } else if (id == R.id.tv_is_comment) {//评论设置
            // onActivityResult reads an isEnable extra under request code 7 to update
            // commentEnabled and the switch label.
            CommentSelectActivity.start(this, commentEnabled);
        } else if (id == R.id.ib_post_send_more) {//更多内容按钮
            showMore();
        } else if(id == R.id.llVideo) {
            // The clicked view is handed on to recordVideo.
            recordVideo(v);
        }
    }

    /**
     * PROPERTY_AT_IM_STYLE chooses between the component contact page and MemberActivity limited
     * to this team or community. Both return under requestCodeForAt, but with different extras
     * (uid versus user_name and user_id), which handleAtResult handles separately.
     */
    private void openAtSelector(){
        if(ForumComponent.PROPERTY_AT_IM_STYLE) {
            PageUri pageUri = new PageUri("cmp://com.nd.social.im/contact_choose");
            ICallBackListener callBackListener = new ICallBackListener() {
                @Override
                public Activity getActivityContext() {
                    return PostSendActivity.this;
                }

                @Override
                public int getRequestCode() {
                    return requestCodeForAt;
                }
            };
            AppFactory.instance().goPageForResult(pageUri, callBackListener);
        }else{
            Intent intent = new Intent(this, MemberActivity.class);
            intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", teamOrCommunityId);
            intent.putExtra("choose_member", true);
            startActivityForResult(intent, requestCodeForAt);
        }
    }

    /**
     * Hides the keyboard, shows the emotion panel and hides the others; a second tap keeps it open
     * rather than toggling it.
     */
    private void showSmiley(){
        inputHelper.hideKeyboard(contentEdit);
        if(smileyView.getVisibility() == View.GONE){
            smileyView.setVisibility(View.VISIBLE);
        }
        if(picSelectedLayout.getVisibility() == View.VISIBLE){
            picSelectedLayout.setVisibility(View.GONE);
        }
        if(moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the keyboard, shows the more-options panel and hides the others; a second tap keeps it
     * open.
     */
    private void showMore(){
        inputHelper.hideKeyboard(contentEdit);
        if(moreLayout.getVisibility() == View.GONE){
            moreLayout.setVisibility(View.VISIBLE);
        }
        if(picSelectedLayout.getVisibility() == View.VISIBLE){
            picSelectedLayout.setVisibility(View.GONE);
        }
        if(smileyView.getVisibility() == View.VISIBLE){
            smileyView.setVisibility(View.GONE);
        }
    }

    //录制视频
    private void recordVideo(View v){
        // Closes the keyboard and every panel so the preview or recorder starts over a clear
        // screen.
        inputHelper.hideKeyboard(contentEdit);
        if(smileyView.getVisibility() == View.VISIBLE){
            smileyView.setVisibility(View.GONE);
        }
        if(picSelectedLayout.getVisibility() == View.VISIBLE){
            picSelectedLayout.setVisibility(View.GONE);
        }
        if(moreLayout.getVisibility() == View.VISIBLE){
            moreLayout.setVisibility(View.GONE);
        }
        // While an attachment exists, a tap previews it instead of recording, which keeps the post
        // to one video.
        if(this.attachInfo != null){
            previewVideo(this.attachInfo, v);
        }else{
            // The recorder gets a 1280x720 option and a clip length from 3 to 30 seconds; its
            // result comes back under choose_video.
            RecorderOption recorderOption = new RecorderOption(1280, 720);
            recorderOption.setMaxVideoDuration(30);
            recorderOption.setMinVideoDuration(3);
            VideoInfo videoInfo = null;
            if(this.attachInfo != null){
                videoInfo = new VideoInfo();
                videoInfo.setVideoFilePath(this.attachInfo.getVideoLocalPath());
                videoInfo.setVideoDuration(this.attachInfo.getDuration());
            }
            MediaRecorderFactory.toRecordVideoActivity(this, recorderOption, videoInfo, choose_video);
        }
    }

    //选择图片
    private void pickPhotos(){
        // Passes the current selection so the picker starts from it; the camera is offered, videos
        // are excluded, and at most maxPicCount images can be chosen. The result comes back under
        // PICK_PHOTOS.
        PickerConfig config = new PickerConfig.Builder()
                .setMaxCount(maxPicCount)
                .setChooseImages(selectedImages)
                .setShowCamera(true)
                .setVideo(false)
                .setDoneTextRes(R.string.forum_finish)
                .build();
        PhotoPickerActivity.startWithConfig(this, PICK_PHOTOS, config);
    }

    //the request code
    private final int requestCodeForAt = 102;

    /**
     * In IM style the uid string is parsed, and a parse failure leaves the id at 0 while the
     * lookup still runs. The display name is fetched off the main thread, and the tag is inserted
     * on the main thread when it arrives; a failed lookup inserts nothing. The other route reads
     * the name and id directly, with the id defaulting to 0.
     */
    public void handleAtResult(Intent intent){
        if(intent == null){
            return;
        }

        if(ForumComponent.PROPERTY_AT_IM_STYLE){
            String uid = intent.getStringExtra("uid");
            long userId = 0;
            try {
                userId = Long.parseLong(uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final long selectedUserId = userId;
            UserAdapterHelper.getUserObservable(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserInfo>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(UserInfo userInfo) {
                    showUserName(userInfo);
                }

                public void showUserName(UserInfo userInfo){
                    String userName = UserAdapterHelper.getDisplayName(userInfo);
                    insertAtTag(userName, selectedUserId);
                }
            });
        }else{
            String userName = intent.getStringExtra("user_name");
            long userId = intent.getLongExtra("user_id", 0);

            insertAtTag(userName, userId);
        }
    }

    /**
     * A blank name inserts nothing; otherwise a tag is built from the name and id and inserted
     * into contentEdit as a span.
     */
    private void insertAtTag(String userName, long userId){
        if(TextUtils.isEmpty(userName)){
            return;
        }
        String at = WbAtView.getMTagString(userName, userId);

        TextFormatUtils.insertAtSpan(this, at, contentEdit);
    }

    /**
     * Handles the image browser result under request code 101. The list is replaced only when
     * SELECTED_IMG is present; otherwise the current list is re-rendered. Any non-null list goes
     * through the GIF size check before the thumbnails are refreshed.
     */
    public void handleSelectedImages(Intent intent){
        if(intent == null)
            return;
        if(intent.hasExtra("SELECTED_IMG")){
            selectedImages = intent.getStringArrayListExtra("SELECTED_IMG");
        }
        if(selectedImages != null){
            PostTextUtils.checkGifSizeLimit(selectedImages, this, subscriptions);
            refreshPicViews();
        }
    }

    /**
     * Converts the picker's URIs to strings, replacing the whole selection. A null or empty URI
     * list leaves the previous selection untouched.
     */
    public void handlePickedPhotos(Intent intent){
        if(intent == null)
            return;
        PhotoPickerResult result = intent.getParcelableExtra("SELECTED_PHOTOS_V2");
        List<Uri> uriList = result.getUriList();
        if(uriList != null && !uriList.isEmpty()){
            ArrayList<String> list = new ArrayList<>();
            for(Uri uri : uriList){
                list.add(uri.toString());
            }
            selectedImages = list;
            PostTextUtils.checkGifSizeLimit(selectedImages, this, subscriptions);
            refreshPicViews();
        }
    }

    //刷新已选择的图片
    private void refreshPicViews(){
        if(picSelectedLayout.getVisibility() == View.GONE){
            picSelectedLayout.setVisibility(View.VISIBLE);
        }
        if(smileyView.getVisibility() == View.VISIBLE){
            smileyView.setVisibility(View.GONE);
        }
        if(moreLayout.getVisibility() == View.VISIBLE){
            moreLayout.setVisibility(View.GONE);
        }
        if(picViews == null){
            picViews = new HashMap<>();
        }
        List<String> keys = new ArrayList<>();
        // Iterates over a copy of the keys because entries are removed from picViews inside the
        // loop.
        keys.addAll(picViews.keySet());

        for(final String path : keys){
            if(!selectedImages.contains(path)){
                selectedLayout.removeView(picViews.get(path));
                picViews.remove(path);
            }
        }

        int picCount = selectedImages.size();
        // The add button is hidden only at exactly nine images.
        if(picCount == 9){
            addPicButton.setVisibility(View.GONE);
        }else{
            addPicButton.setVisibility(View.VISIBLE);
        }
        for(int i = 0; i < picCount; i++){
            final String path = selectedImages.get(i);
            if(!picViews.containsKey(path)){
                // Each new thumbnail is inserted before the layout's current last child, so that
                // child stays at the end and thumbnails keep selection order.
                int index = selectedLayout.getChildCount() - 1;
                View view = layoutInflater.inflate(R.layout.forum_common_comment_pic_selected, null);
                ImageView ivSelected = (ImageView) view.findViewById(R.id.iv_comment_selected);
                View delView = view.findViewById(R.id.iv_comment_selected_del);
                // Delete removes the view, the path and the map entry, then updates the count; the
                // add button comes back because the count is now below nine.
                delView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedLayout.removeView(picViews.get(path));
                        selectedImages.remove(path);
                        picViews.remove(path);
                        updatePicCount(selectedImages.size());
                        addPicButton.setVisibility(View.VISIBLE);
                    }
                });
                // Disk caching, a stub while loading, RGB_565 at two bytes per pixel, exact
                // scaling to the view, and orientation taken from EXIF data.
                final DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheOnDisk(true)
                        .showStubImage(R.drawable.contentservice_ic_circle_default)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .considerExifParams(true)
                        .build();
                ImageLoader.getInstance().displayImage(path, ivSelected, options);
                ivSelected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks up the path's index at click time, so the preview opens on the
                        // right image after earlier deletions.
                        previewImages(selectedImages, selectedImages.indexOf(path));
                    }
                });
                picViews.put(path, view);

                selectedLayout.addView(view, index);
            }
        }
        updatePicCount(picCount);
    }

    /**
     * Fills the tip with the count and the number still free; for example, 3 images gives 3 and 6.
     * The badge shows the count only when it is above 0.
     */
    private void updatePicCount(int count){
        String format = getString(R.string.forum_post_select_pic_num);
        String tip = String.format(format, count, 9 - count);
        picNumView.setText(tip);
        if(count > 0){
            if(picCountView.getVisibility() == View.GONE){
                picCountView.setVisibility(View.VISIBLE);
            }
            picCountView.setText(String.valueOf(count));
        }else{
            picCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Request code 101 routes the browser's edited selection back to handleSelectedImages.
     */
    private void previewImages(ArrayList<String> images, int position){
        ForumImageBrowserActivity.open(this, images, true, position, true, 101, true, subscriptions);
    }

    /**
     * A blank or whitespace-only title stops the send. Blank content passes only with images or a
     * video, and is replaced by a placeholder string; the video placeholder wins whenever
     * attachInfo is set, even with images too. Non-blank content must be at most 5000 and pass the
     * posting-interval check. Its input @ markup is then rewritten by ContentUtils.
     */
    private void sendPost(){
        inputHelper.hideKeyboard(contentEdit);

        String title = titleEdit.getText().toString();
        if(TextUtils.isEmpty(title) || TextUtils.isEmpty(title.trim())){
            ToastUtil2.showToast(context, R.string.forum_post_title_not_null);
            sendMenuItem.setEnabled(true);
            return;
        }

        String content = contentEdit.getText().toString();
        if(TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())){
            if(selectedImages != null && !selectedImages.isEmpty() || attachInfo != null){
                if(attachInfo == null){
                    content = getResources().getString(R.string.forum_just_share_images);
                }else{
                    content = getResources().getString(R.string.forum_socal_content_share);
                }
            }else{
                ToastUtil2.showToast(context, R.string.forum_post_content_not_null);
                sendMenuItem.setEnabled(true);
                return;
            }
        }else{
            if(wordCount > 5000){
                String maxContent = String.format(getResources().getString(R.string.forum_post_content_max), 5000);
                ToastUtil2.showMessage(context, maxContent);
                sendMenuItem.setEnabled(true);
                return;
            }

            if(!PostTextUtils.canCreatePost(this)){
                ToastUtil2.showToast(context, R.string.forum_create_post_intervaltime_too_short);
                sendMenuItem.setEnabled(true);
                return;
            }
            content = ContentUtils.replaceAllInputAt(content);
        }

        // Cursor positions are captured before the check so that highlighting can restore them.
        int contentSelectionEnd = contentEdit.getSelectionEnd();//内容删除敏感词后，光标位置
        int titleSelectionEnd = titleEdit.getSelectionEnd();//标题
        // Title first and content second; this order matches the editables and the 0 and 1 indexes
        // used in applyCensorMarks.
        String[] testStrings = new String[]{title, content};
        checkCensor(new Editable[]{titleEdit.getEditableText(), contentEdit.getEditableText()},
                testStrings, title, content, contentSelectionEnd, titleSelectionEnd);
    }

    /**
     * 句子审查
     */
    private void checkCensor(Editable[] editables,
                             String[] testStrings,
                             final String title,
                             final String content,
                             final int contentSelectionEnd,
                             final int titleSelectionEnd) {
        // A sensitive result highlights the words when indexes are given, shows a toast and
        // re-enables sending; a pass submits the post.
        SensitiveWordChecker.checkSensitiveWords(editables, testStrings, true, new SensitiveWordChecker.CheckCallback() {
            @Override
            public void onSensitive(List<List<int[]>> indexes) {
                if (indexes != null) {
                    //有敏感词,高亮敏感词
                    applyCensorMarks(indexes, contentSelectionEnd, titleSelectionEnd);
                }
                ToastUtil2.showToast(PostSendActivity.this.context, R.string.forum_censor_toast);
                sendMenuItem.setEnabled(true);
            }

            @Override
            public void onPass() {
                //允許通過
                submitPost(title, content);
            }
        });
    }

    /**
     * Index list 0 belongs to the title and 1 to the content; a null or empty list changes
     * nothing.
     */
    private void applyCensorMarks(List<List<int[]>> indexes, int selStartIndex, int titleSelectionEnd) {
        if (indexes == null || indexes.size() <= 0) return;

        SensitiveWordChecker.highlightText(indexes, titleEdit, titleSelectionEnd, 0);
        SensitiveWordChecker.highlightText(indexes, contentEdit, selStartIndex, 1);
    }

    /**
     * Shows the sending dialog, hands the post to PostAndThreadSendService using the application
     * context, then dismisses the dialog and finishes straight away. The send therefore does not
     * depend on this activity staying open.
     */
    private void submitPost(String title, String content){
        sendingDialog();
        PostAndThreadSendService.startPostSend(
                this.getApplicationContext(),
                teamOrCommunityId,
                title,
                content,
                selectedImages, null, commentEnabled, attachInfo);
        sendingDialog.dismiss();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancelled picker, is ignored.
        if(resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 7:
                try {
                    // A missing extra counts as enabled.
                    boolean enable = data.getBooleanExtra("isEnable", true);
                    commentEnabled = enable;
                    if(commentEnabled){
                        commentSwitchView.setText(R.string.forum_enable_comment);
                    }else{
                        commentSwitchView.setText(R.string.forum_disable_comment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 101:
                try {
                    handleSelectedImages(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case requestCodeForAt:
                try {
                    if(resultCode == RESULT_OK)
                        handleAtResult(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case PostSendActivity.PICK_PHOTOS:
                try {
                    handlePickedPhotos(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case PostSendActivity.choose_video:
                try {
                    // A returned clip becomes an AttachInfo of type 2 built from its path,
                    // duration, size, dimensions and thumbnail. A null clip clears the attachment,
                    // and the view is shown only while an attachment exists.
                    VideoInfo videoInfo = (VideoInfo) data.getSerializableExtra("video_info");
                    if (videoInfo != null) {
                        this.attachInfo = new AttachInfo(
                                2,
                                "",
                                videoInfo.getVideoFilePath(),
                                videoInfo.getVideoDuration(),
                                videoInfo.getWidth(),
                                videoInfo.getHeight(),
                                videoInfo.getVideoSize(),
                                "",
                                videoInfo.getVideoThumbImgPathUri()
                        );
                    } else {
                        this.attachInfo = null;
                    }
                    videoView.setAttachInfo(this.attachInfo, true);
                    videoView.setVisibility(this.attachInfo != null ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null context or no active network counts as unavailable; otherwise the active network's
     * availability flag decides.
     */
    private boolean isNetworkAvailable(Context mContext){
        if (mContext == null)
            return false;
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return (info != null ? info.isAvailable() : false);
    }

    @Override
    public void processOnPostExecute(int taskId, CallStyle style, Object object) {
        switch (taskId) {
            case 3:

                boolean flag = true;
                sendingDialog.dismiss();
                if(object == null || !(object instanceof ForumPostInfo) || style != CallStyle.CALL_STYLE_SUBMIT){
                    flag = false;
                }
                if(flag){
                    sentPostInfo = (ForumPostInfo)object;
                    //发送广播通知页面更新数据
                    Intent intent = new Intent("BROADCAST_SENDPOST_ACTION");
                    intent.putExtra("post", new Gson().toJson(sentPostInfo));
                    LocalBroadcastManager.getInstance(PostSendActivity.this).sendBroadcast(intent);

                    showSuccessDialog();
                    AppLogger.debug(PostSendActivity.class.getSimpleName(), "发表帖子成功");
                } else {
                    showFailDialog();
                    MediaUtils.showErrorToast(PostSendActivity.this, object, getString(R.string.forum_send_post_fail));
                    sendMenuItem.setEnabled(true);
                    AppLogger.debug(PostSendActivity.class.getSimpleName(), "发表帖子失败");
                }
        }
    }

    /**
     * Built once and reused on later sends; the user can cancel it.
     */
    private void sendingDialog(){
        if(sendingDialog == null){
            sendingDialog = new MaterialDialog.Builder(this)
                    .title(getString(R.string.forum_post_send_dialog_tip))
                    .content(getString(R.string.forum_post_send_dialog_content_sending))
                    .cancelable(true)
                    .build();
        }
        sendingDialog.show();
    }

    /**
     * Shows the success dialog, then after 1500 ms message 0 goes to resultHandler, which finishes
     * with the result.
     */
    private void showSuccessDialog(){
        if(successDialog == null){
            successDialog = new MaterialDialog.Builder(this)
                    .title(getString(R.string.forum_post_send_dialog_tip))
                    .content(getString(R.string.forum_post_send_dialog_content_success))
                    .build();
        }
        successDialog.show();
        resultHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultHandler.sendEmptyMessage(0);
            }
        }, 1500);
    }

    /**
     * Only the fail dialog is closed here, and any exception from dismiss is caught and printed.
     */
    private void dismissDialog(){
        try {
            if(failDialog != null){
                failDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the fail dialog, then after 1500 ms message 1 closes it and leaves the form open for
     * another try.
     */
    private void showFailDialog(){
        if(failDialog == null){
            failDialog = new MaterialDialog.Builder(this)
                    .title(getString(R.string.forum_post_send_dialog_tip))
                    .content(getString(R.string.forum_post_send_dialog_content_fail))
                    .build();
        }
        failDialog.show();

        resultHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultHandler.sendEmptyMessage(1);
            }
        }, 1500);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null selection is stored as null and restored as null, so initContentView then skips
        // the thumbnails.
        outState.putStringArrayList(savePicTag, selectedImages);
    }

    /**
     * A null attachment opens nothing. Otherwise a one-item gallery is opened with the thumbnail
     * path as both images of the entry and the local video path as its video.
     */
    private void previewVideo(AttachInfo attachInfo, View v){
        if(attachInfo != null){
            List<GalleryData> data = new ArrayList<>(1);
            SocialGalleryVideo video = SocialGalleryVideo.newVideo(attachInfo.getVideoThumbLocalPath(), attachInfo.getVideoThumbLocalPath(), attachInfo.getVideoLocalPath());
            data.add(video);
            GalleryLauncher.showGallery(data, 0, this);
        }
    }
}
