/*
 * A forum comment and reply input bar that inflates its own layout and runs text entry, emotion
 * and icon panels, image selection and sending. A host calls showReplyInput with a type; the first
 * call adds this view to the container, and resetForType sets word limits and icons, then installs
 * a SendCallback for that type. Tapping send checks the network, length and emptiness, runs a
 * sensitive-word check, and on pass hands newline-stripped text and the selected images to the
 * callback. The member and photo pickers are started for result with request codes 102 and 103,
 * and their Intents come back through handleAtResult and the two image handlers. The shared
 * sending flag blocks touches and most public entry points while a reply is in flight.
 */
package com.nd.schoollife.ui.common.process;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.utils.SensitiveWordChecker;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionView;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.common.helper.EventReporter;
import com.nd.schoollife.common.helper.NetworkUtils2;
import com.nd.schoollife.common.toast.InputMethodHelper;
import com.nd.schoollife.common.toast.ToastUtil2;
import com.nd.schoollife.ui.common.adapter.CommentIconAdapter;
import com.nd.schoollife.ui.common.base.listener.ResultListener;
import com.nd.schoollife.ui.common.media.PostTextUtils;
import com.nd.schoollife.ui.common.media.TextFormatUtils;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.common.view.CustomCommentFilter;
import com.nd.schoollife.ui.community.activity.MemberActivity;
import com.nd.schoollife.ui.community.service.PostAndThreadSendService;
import com.nd.schoollife.ui.post.action.PostRequestTask;
import com.nd.schoollife.ui.post.activity.ForumImageBrowserActivity;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.social3.org.UserInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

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

/**
 * Only the Activity-taking constructors inflate the layout and bind the child views; the two plain
 * constructors just call super, so every view field stays null after them.
 */
public class InputContentViewManager extends LinearLayout implements View
        .OnClickListener, AdapterView.OnItemClickListener {

    /**
     * 初始化参数
     */
    private ViewGroup container;
    /**
     * Receives the outcome of the reply request that the REPLY SendCallback starts through
     * PostRequestTask.
     */
    private ResultListener listener;
    private Activity activity;
    /**
     * Replaced by showReplyInput for COMMENT and REPLY; submitComment does nothing while it is
     * null, and a NEWS_COMMENT call keeps whatever callback an earlier type installed.
     */
    private SendCallback sendCallback;

    /**
     * 评论是否正在发送
     */
    private boolean sending;
    /**
     * Always null when the Activity constructor checks it, so it is created there once and reused
     * to inflate each thumbnail.
     */
    private LayoutInflater inflater;

    private InputMethodHelper inputHelper;

    private TextView wordCountText;//字数
    private TextView picNumText;//图片数量
    private TextView sendButton;//发送
    private ImageView moreButton;
    private ImageView smileyButton;
    private ImageView  picAddButton;//添加图片
    private EmotionAppcompatEditText contentEdit;
    private GridView iconsGrid;
    private EmotionView emotionView;
    private LinearLayout selectedContainer;
    private LinearLayout selectedPicLayout;
    /**
     * Recounts and shows or hides the word-count text after every edit, including programmatic
     * clears by setText.
     */
    private ContentTextWatcher textWatcher;

    /**
     * May be null; async user lookups are added to it only when present, and it is passed through
     * to the GIF size check and the image browser.
     */
    private CompositeSubscription subscription;

    public void setPostUid(long postUid) {
        this.postUid = postUid;
    }

    /**
     * Sent as a decimal string in the reply request parameters.
     */
    private long postUid;

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    /**
     * Passed as the team or community id to the member picker and as the forum id to both send
     * paths.
     */
    private String forumId;

    public void setCurrentForumCategory(String currentForumCategory) {
        this.currentForumCategory = currentForumCategory;
    }

    private String currentForumCategory;

    public String getCurrentForumCategory() {
        return currentForumCategory;
    }

    /**
     * Set at the start of every send-button tap, before validation, so it also changes on taps
     * that are then rejected.
     */
    public long getBeginTime() {
        return beginTime;
    }private long beginTime;

    private CommentIconAdapter iconAdapter;
    private CustomCommentFilter commentFilter;

    /**
     * Stays null until a picker result or a restored Bundle supplies a list; picker results
     * replace it wholesale, while deletes and resets change it in place.
     */
    private ArrayList<String> selectedImages;
    /**
     * Maps each selected path to its thumbnail view in selectedContainer; refreshPicViews keeps
     * its keys equal to the selectedImages entries.
     */
    private HashMap<String, View> picViewMap;
    /**
     * Read by onItemClick to decide what icon 0 does and by showReplyInput to pick the hint and
     * send callback.
     */
    private COMMENT_TYPE commentType;

    /**
     * Set by resetForType to 5000 for COMMENT and 140 otherwise; it stays 0 until the first reset,
     * and sending rejects counts above it.
     */
    private int maxWordCount;
    /**
     * The word-count text appears once the count reaches this value: 4900 for COMMENT, 70 for
     * REPLY and NEWS_COMMENT.
     */
    private int warnWordCount;

    /**
     * Keys the constructor reads from a passed Bundle to restore the selected images and the type.
     */
    private final String picTagKey ="SAVE_PIC_TAG";
    private final String typeTagKey ="SAVE_TYPE_TAG";

    /**
     * Only the picker is limited by this field; the add-button hiding and the remaining-count text
     * use the literal 9.
     */
    private int maxPicCount = 9;

    /**
     * Counted in Unicode code points by updateWordCount, so a character outside the basic plane
     * counts once, not twice.
     */
    private int wordCount = 0;
    /**
     * Loaded from resources on the first count and then reused.
     */
    private String wordsTipFormat;

    /**
     * inflate with this as the root attaches the layout and returns the root itself, so this field
     * refers to this view.
     */
    private View rootView;
    /**
     * Null until the first showReplyInput, which sets it to the result of resetForType and adds it
     * to the container.
     */
    private View inputView;

    public InputContentViewManager(Context context) {
        super(context);
    }

    public InputContentViewManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same as the full constructor with no saved state to restore.
     */
    public InputContentViewManager(Activity context,
                                   ViewGroup container,
                                   ResultListener listener, CompositeSubscription subscription) {
        this(context, container, listener, null, subscription);
    }

    public InputContentViewManager(Activity context,
                                   ViewGroup container,
                                   ResultListener listener,
                                   Bundle state, CompositeSubscription subscription) {
        // Runs the LinearLayout constructor; every view reference is bound below.
        this(context);
        this.subscription = subscription;
        this.activity = context;
        this.container = container;
        this.listener = listener;
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Every findViewById that follows depends on this inflation having attached the layout.
        rootView = inflater.inflate(R.layout.forum_common_comment, this);
        picNumText = (TextView) rootView.findViewById(R.id.tv_post_pic_num);
        wordCountText = (TextView) rootView.findViewById(R.id.tv_post_send_length);
        sendButton = (TextView) rootView.findViewById(R.id.btn_common_comment_send);
        moreButton = (ImageView) rootView.findViewById(R.id.iv_common_comment_more);
        smileyButton = (ImageView) rootView.findViewById(R.id.iv_common_comment_smiley);
        picAddButton = (ImageView) rootView.findViewById(R.id.iv_common_comment_pic_add);

        contentEdit = (EmotionAppcompatEditText) rootView.findViewById(R.id.set_common_comment_content);
        iconsGrid = (GridView) rootView.findViewById(R.id.gv_common_comment_icons);
        emotionView = (EmotionView) rootView.findViewById(R.id.sv_common_comment_smiley);
        selectedContainer = (LinearLayout) rootView.findViewById(R.id.ll_common_comment_selected);
        selectedPicLayout = (LinearLayout) rootView.findViewById(R.id.ll_common_comment_pic_selected);
        textWatcher = new ContentTextWatcher();
        inputHelper = new InputMethodHelper(activity);
        // Listeners and adapters go in before state restore because refreshPicViews relies on the
        // views and inflater already being set up.
        initView();
        // COMMENT_TYPE.valueOf throws on a missing or unknown name, so a passed Bundle has to
        // carry both keys.
        if (state != null) {
            selectedImages = state.getStringArrayList(picTagKey);
            commentType = COMMENT_TYPE.valueOf(state.getString(typeTagKey));
            refreshPicViews();
        }
    }

    /**
     * 评论发送中不响应触摸事件
     * {@link InputContentViewManager#onClick(View)}
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while sending makes this layout take every touch, so no child button or
        // edit field reacts until sending ends.
        return sending;
    }

    /**
     * Every child click, and a click on the root, lands in onClick, which branches on the view id.
     */
    private void initView() {
        sendButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        smileyButton.setOnClickListener(this);
        contentEdit.setOnClickListener(this);
        picAddButton.setOnClickListener(this);
        iconsGrid.setOnItemClickListener(this);
        rootView.setOnClickListener(this);
        iconAdapter = new CommentIconAdapter(activity);
        // The grid starts with the COMMENT icon set; resetForType swaps it for COMMENT and REPLY
        // and leaves it as it is for NEWS_COMMENT.
        iconAdapter.setComments(InputContentIconsManager.INSTANCE.getIcon
                (activity, COMMENT_TYPE.COMMENT));
        iconsGrid.setAdapter(iconAdapter);
        contentEdit.addTextChangedListener(textWatcher);

        // Binds the emotion panel to the edit field; its send event is ignored here.
        emotionView.init(6, new IEmotionEventV2() {
            @Override
            public void onEmotionSend(String tag, int emotionFrom, int showType, long
                    emotionTo) {

            }
        }, contentEdit);
        // Built from the edit field's text size; showReplyInput installs it as the edit field's
        // only InputFilter.
        commentFilter = new CustomCommentFilter(activity, contentEdit.getTextSize());
    }

    /**
     * 根据输入类型显示: @, 图片, 表情
     *
     * @param type
     * @return
     */
    private View resetForType(COMMENT_TYPE type) {
        // Sets the limits and icon set for the type, clears the text, the selected images and
        // every thumbnail, then calls prepareInput, which records the type. Returns rootView,
        // which is this view, so showReplyInput can add it to the container on first use.
        switch (type) {
            case COMMENT:
                iconAdapter.setComments(InputContentIconsManager.INSTANCE.getIcon
                        (activity, COMMENT_TYPE.COMMENT));
                iconAdapter.notifyDataSetChanged();
                maxWordCount = 5000;
                warnWordCount = 4900;
                setMoreButtonVisible(true);
                break;
            case REPLY:
                iconAdapter.setComments(InputContentIconsManager.INSTANCE.getIcon
                        (activity, COMMENT_TYPE.REPLY));
                iconAdapter.notifyDataSetChanged();
                maxWordCount = 140;
                warnWordCount = 70;
                setMoreButtonVisible(true);
                break;
            case NEWS_COMMENT:
                maxWordCount = 140;
                warnWordCount = 70;
                setMoreButtonVisible(false);
                break;
        }
        // The watcher runs on this clear and resets wordCount to 0 against the limit just set.
        contentEdit.setText(null);
        if (selectedImages != null) {
            selectedImages.clear();
        }
        if (picViewMap != null) {
            // Iterates over a copy of the keys, removing each thumbnail view before the map is
            // cleared.
            List<String> keys = new ArrayList<>();
            keys.addAll(picViewMap.keySet());
            for (String key : keys) {
                selectedContainer.removeView(picViewMap.get
                        (key));
            }
            picViewMap.clear();
        }
        //重置图片数量提示文本
        if (selectedImages != null) {
            // With no list yet, the pic count text is left as it was.
            updatePicCountText(selectedImages.size());
        }
        // prepareInput returns at once while sending, so in that case commentType keeps its old
        // value.
        prepareInput(type);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_common_comment_send) {
            // Kept so a sensitive-word highlight can restore the cursor to where it was at the
            // tap.
            final int selectionEnd = contentEdit.getSelectionEnd();
            beginTime = System.currentTimeMillis();

            if (!NetworkUtils2.isNetworkAvailable(activity)) {
                ToastUtil2.showMessage(activity,activity.getString(R.string.forum_network_error));
                return;
            }
            // Equal to the limit is allowed: with REPLY, 140 code points send and 141 shows the
            // max-length toast.
            if (wordCount > maxWordCount) {
                ToastUtil2.showMessage(activity,
                        String.format(activity.getResources().getString(R.string.forum_post_content_max), maxWordCount));
                return;
            }
            String value = contentEdit.getText().toString();
            // Whitespace-only text counts as empty; with images selected, the resource placeholder
            // text is sent instead, and with none the tap ends in a toast.
            if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
                if (selectedImages == null || selectedImages.isEmpty()) {
                    ToastUtil2.showToast(activity, R.string.forum_post_content_not_null);
                    return;
                } else {
                    value = activity.getResources().getString(R.string.forum_just_share_images);

                }
            } else {
                // Only typed text goes through replaceAllInputAt; the image-only placeholder is
                // sent as it is.
                value = ContentUtils.replaceAllInputAt(value);
            }
            final String content = value;
            // Sending continues only from the checker's onPass callback, not from here.
            checkSensitiveWords(content, selectionEnd);
        } else if (id == R.id.iv_common_comment_more) {
            // Closes the keyboard first so the icon grid is not shown with the keyboard over it.
            inputHelper.hideKeyboard(contentEdit);
            toggleIconsPanel();
        } else if (id == R.id.set_common_comment_content) {
            // Tapping the edit field toggles the keyboard and closes every panel, so the keyboard
            // and a panel are not open together.
            inputHelper.toggleKeyboard(contentEdit);
            hideAllPanels();
        } else if (id == R.id.iv_common_comment_pic_add) {
            openPicPicker();
        } else if (id == R.id.iv_common_comment_smiley) {
            //表情按钮
            inputHelper.hideKeyboard(contentEdit);
            toggleEmotionPanel();
        }
    }

    /**
     * Wraps the content in one-element arrays for the checker along with the field's Editable. On
     * a hit the matches are highlighted and the send button re-enabled; on a pass the same content
     * goes to submitComment.
     */
    private void checkSensitiveWords(final String content, final int cursorIndex) {

        final String[] contents = new String[]{content};

        SensitiveWordChecker.checkSensitiveWords(new Editable[]{contentEdit.getEditableText()},
                contents, true, new SensitiveWordChecker.CheckCallback() {
                    @Override
                    public void onSensitive(List<List<int[]>> result) {
                        // A null result still shows the censor toast and re-enables send; only the
                        // highlight is skipped.
                        if (result != null) {
                            applyCensorResult(result, cursorIndex);
                        }
                        ToastUtil2.showToast(getContext(),R.string.forum_censor_toast);
                        sendButton.setEnabled(true);
                    }

                    @Override
                    public void onPass() {
                        // The string checked is the one submitted, so the checker's outcome
                        // matches exactly what is sent.
                        submitComment(content);
                    }
                });
    }

    private void applyCensorResult(List<List<int[]>> result, int cursorIndex) {
        if(result != null && result.size() > 0) {
            SensitiveWordChecker.highlightText(result, contentEdit, cursorIndex, 0);
        }
        sendButton.setEnabled(true);
    }

    /**
     * Removes every newline before the callback sees the text: "a\nb" becomes "ab".
     */
    private void submitComment(String content) {
        if (sendCallback != null) {
            content = content.replaceAll("\n", "");
            sendCallback.onSend(content, selectedImages);
        }
    }

    /**
     * 切换图标显示
     */
    public void toggleIconsPanel() {
        if (emotionView.getVisibility()
                == View.VISIBLE) {
            emotionView
                    .setVisibility(View.GONE);
        }
        if (selectedPicLayout.getVisibility() == View
                .VISIBLE) {
            selectedPicLayout.setVisibility(View.GONE);
        }
        if (iconsGrid.getVisibility() == View.GONE) {
            iconsGrid.setVisibility(View.VISIBLE);
        } else {
            iconsGrid.setVisibility(View.GONE);
        }
    }

    /**
     * 显示图片选择栏
     */
    public void showPicPanel() {
        if (selectedPicLayout.getVisibility() == View.GONE) {
            selectedPicLayout.setVisibility(View.VISIBLE);
        }
        if (iconsGrid.getVisibility() == View.VISIBLE) {
            iconsGrid.setVisibility(View.GONE);
        }
        if (emotionView.getVisibility()
                == View.VISIBLE) {
            emotionView
                    .setVisibility(View.GONE);
        }
    }

    /**
     * 切换表情FunctionPanel
     */
    public void switchEmotionPanel() {
        if (iconsGrid.getVisibility() == View.VISIBLE) {
            iconsGrid.setVisibility(View.GONE);
        }
        if (selectedPicLayout.getVisibility() == View.VISIBLE) {
            selectedPicLayout.setVisibility(View.GONE);
        }

        if (emotionView.getVisibility()
                == View.GONE) {
            emotionView
                    .setVisibility(View.VISIBLE);
        } else {
            emotionView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏所有 图片,图标面板
     */
    public void hideAllPanels() {
        if (iconsGrid.getVisibility() == View.VISIBLE) {
            iconsGrid.setVisibility(View.GONE);
        }
        if (emotionView.getVisibility()
                == View.VISIBLE) {
            emotionView
                    .setVisibility(View.GONE);
        }

        if (selectedPicLayout.getVisibility() == View.VISIBLE) {
            selectedPicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 图标点击事件: 0 图片(评论时) 或 @, 1 @
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // For COMMENT, icon 0 is the image entry: with the strip hidden and images already chosen
        // it just reveals the strip, otherwise it opens the picker. For other types icon 0, like
        // icon 1, opens the member picker.
        switch (position) {
            case 0:
                // Each COMMENT case below also closes the icon grid so the strip or picker is not
                // hidden behind it.
                if (commentType == COMMENT_TYPE.COMMENT) {
                    if (selectedPicLayout.getVisibility() == GONE) {
                        if (selectedImages == null || selectedImages.isEmpty()) {
                            openPicPicker();
                        } else {
                            selectedPicLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        openPicPicker();
                    }
                    if (iconsGrid.getVisibility() == VISIBLE) {
                        iconsGrid.setVisibility(GONE);
                    }
                } else {
                    openMemberPicker();
                }
                break;
            case 1:
                openMemberPicker();
                break;
        }
    }

    private void openMemberPicker() {
        // Both branches use request code 102, but they return different extras, which is why
        // handleAtResult reads a "uid" string in one mode and "user_name" plus "user_id" in the
        // other.
        if (ForumComponent.PROPERTY_AT_IM_STYLE) {
            PageUri uri = new PageUri("cmp://com.nd.social.im/contact_choose");
            // The page is opened through the app framework, which reports its result to the
            // activity returned here under request code 102.
            AppFactory.instance().goPageForResult(uri, new ICallBackListener() {
                @Override
                public Activity getActivityContext() {
                    return activity;
                }

                @Override
                public int getRequestCode() {
                    return 102;
                }
            });
        } else {
            // Asks MemberActivity for a member choice in the current forum, returned to the host
            // activity under request code 102.
            Intent mIntent = new Intent(activity, MemberActivity.class);
            mIntent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", forumId);
            mIntent.putExtra("choose_member", true);
            this.activity.startActivityForResult(mIntent, 102);
        }
    }

    private void toggleEmotionPanel() {
        switchEmotionPanel();
    }

    /**
     * Passes the current selection so it shows as already chosen, with the camera on and video
     * off, under request code 103.
     */
    private void openPicPicker() {
        PickerConfig config = new PickerConfig.Builder().setMaxCount(maxPicCount)
                .setChooseImages(selectedImages)
                .setShowCamera(true)
                .setVideo(false)
                .setDoneTextRes(R.string.forum_finish).build();
        PhotoPickerActivity.startWithConfig(activity,
                103, config);
    }

    /**
     * Closes every panel even when no result came back. In IM mode the user is looked up
     * asynchronously before the tag is inserted; otherwise the name and id come straight from the
     * Intent.
     */
    public void handleAtResult(Intent data) {
        hideAllPanels();
        if (data == null) {
            return;
        }

        String userName;
        long uid;

        // Must match the mode openMemberPicker used, since the two modes put different extras in
        // the result.
        if (ForumComponent.PROPERTY_AT_IM_STYLE) {
            String strUid = data.getStringExtra("uid");
            try {
                // A missing or non-numeric "uid" extra makes parseLong throw, and the lookup then
                // goes ahead with uid 0.
                uid = Long.parseLong(strUid);
            } catch (Exception e) {
                e.printStackTrace();
                uid = 0;
            }

            // A final copy so the anonymous subscriber can capture the parsed id.
            final long uidCopy = uid;

            // The lookup runs on the io scheduler and delivers on the main thread, where the edit
            // field can be changed; an error leaves the text as it is, with no message.
            Subscription userSubscription = UserAdapterHelper.getUserObservable(uid).subscribeOn(Schedulers.io()).observeOn
                    (AndroidSchedulers.mainThread()).subscribe(new Subscriber() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Object userInfo) {
                    applyUser((UserInfo) userInfo);
                }

                public void applyUser(UserInfo userInfo) {
                    final String userNameCopy = UserAdapterHelper.getDisplayName(userInfo);
                    insertAtTag(userNameCopy, uidCopy);
                }
            });
            // Adding it to the shared composite lets the lookup be unsubscribed along with the
            // host's other subscriptions.
            if (subscription != null) {
                subscription.add(userSubscription);
            }
        } else {
            // A missing "user_id" gives 0, and a missing name makes insertAtTag do nothing.
            userName = data.getStringExtra("user_name");
            uid = data.getLongExtra("user_id", 0);
            insertAtTag(userName, uid);
        }
    }

    /**
     * Builds the tag for the user, measures the current text plus that tag, and inserts the tag as
     * a span only if the first measured value stays within maxWordCount; otherwise it shows a
     * toast and leaves the text unchanged.
     */
    private void insertAtTag(String userName, long uid) {
        if (!TextUtils.isEmpty(userName)) {
            String mTagName = WbAtView.getMTagString(userName, uid);
            // The measure runs on the text with the tag appended, so the tag is judged by the
            // length it would give the text.
            float[] textLen = PostTextUtils.measureCharWidth(contentEdit
                    .getText() + mTagName, true, maxWordCount);
            // Only element 0 of the measured array is compared with the limit.
            if (textLen[0] > maxWordCount) {
                ToastUtil2.showMessage(activity
                        , String.format(activity.getResources().getString(R.string
                                .forum_post_conmment_auto_cut), maxWordCount));
            } else {
                TextFormatUtils.insertAtSpan(activity, mTagName, contentEdit);
            }
        }
    }

    /**
     * The list is replaced only when the result carries SELECTED_IMG; without it the current list
     * is re-rendered as it is.
     */
    public void handlePickedImages(Intent data) {
        if (data == null) {
            return;
        }
        // The extra replaces the whole list, so paths missing from it are dropped by
        // refreshPicViews.
        if (data.hasExtra("SELECTED_IMG")) {
            selectedImages = data.getStringArrayListExtra("SELECTED_IMG");
        }
        if (selectedImages != null) {
            PostTextUtils.checkGifSizeLimit(selectedImages, activity, subscription);
            refreshPicViews();
        }
    }

    /**
     * Turns each returned Uri into its string form and makes that list the new selection.
     */
    public void handlePhotoPickerResult(Intent data) {
        if (data == null) {
            return;
        }
        PhotoPickerResult result = data.getParcelableExtra("SELECTED_PHOTOS_V2");
        List<Uri> tmpList = result.getUriList();
        // An empty or missing list returns before selectedImages is touched, so the earlier
        // selection and thumbnails stay.
        if (tmpList == null || tmpList.isEmpty()) {
            return;
        }
        ArrayList<String> images = new ArrayList<>();
        for (Uri u : tmpList) {
            images.add(u.toString());
        }
        selectedImages = images;
        PostTextUtils.checkGifSizeLimit(selectedImages, activity, subscription);
        refreshPicViews();
    }

    /**
     * Updates the thumbnails in place: views for paths no longer selected are removed, views for
     * new paths are added, and existing views are kept, so unchanged images are not reloaded.
     * selectedImages must be non-null here.
     */
    private void refreshPicViews() {
        showPicPanel();
        if (picViewMap == null) {
            picViewMap = new HashMap<>();
        }
        // Iterates over a copy of the keys because entries are removed from the map inside the
        // loop.
        List<String> keys = new ArrayList<>();
        keys.addAll(picViewMap.keySet());
        for (String key : keys) {
            if (!selectedImages.contains(key)) {
                selectedContainer.removeView
                        (picViewMap.get(key));
                picViewMap.remove(key);
            }
        }
        int len = selectedImages.size();

        // The add button hides only at exactly 9 images; any other count shows it.
        if (len == 9) {
            picAddButton.setVisibility(GONE);
        } else {
            picAddButton.setVisibility(VISIBLE);
        }

        // Paths already in the map are skipped, so each selected path has at most one thumbnail.
        for (int i = 0; i < len; ++i) {
            final String path = selectedImages.get(i);
            if (!picViewMap.containsKey(path)) {
                // Inserts before the container's current last child, so that child stays last:
                // with [X], the first image goes to index 0 giving [A, X], and the next to index 1
                // giving [A, B, X].
                final int index = selectedContainer.getChildCount() - 1;
                View picContainer = inflater.inflate(R.layout.forum_common_comment_pic_selected,
                        null);
                ImageView img = (ImageView) picContainer.findViewById(R.id.iv_comment_selected);
                // The delete button removes this path's view, list entry and map entry together,
                // then refreshes the count and shows the add button again since a slot is now
                // free.
                picContainer.findViewById(R.id.iv_comment_selected_del).setOnClickListener(new
                                                                                                   OnClickListener() {
                                                                                                       @Override
                                                                                                       public void onClick
                                                                                                               (View v) {
                                                                                                           selectedContainer.removeView
                                                                                                                   (picViewMap
                                                                                                                           .get(path));
                                                                                                           selectedImages
                                                                                                                   .remove(path);
                                                                                                           picViewMap.remove
                                                                                                                   (path);
                                                                                                           updatePicCountText
                                                                                                                   (selectedImages.size());
                                                                                                           picAddButton
                                                                                                                   .setVisibility
                                                                                                                           (View.VISIBLE);
                                                                                                       }
                                                                                                   });
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .build();
                ImageLoader.getInstance().displayImage(path, img, options);
                // The index is looked up at click time, so it still matches the list after other
                // thumbnails are deleted.
                img.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openImageBrowser(selectedImages, selectedImages.indexOf(path));
                    }
                });
                // Registering the view by path is what lets later refreshes and deletes find it.
                picViewMap.put(path, picContainer);
                selectedContainer.addView(picContainer, index);
            }
        }
        updatePicCountText(len);
    }

    /**
     * Fills the format with the selected count and the remaining slots out of 9: 3 selected gives
     * 3 and 6.
     */
    private void updatePicCountText(int selectedCount) {
        String format = activity
                .getString(R.string.forum_post_select_pic_num);
        picNumText.setText(String.format(format,
                selectedCount, 9 - selectedCount));
    }

    public void setSendCommentResult(SendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    /**
     * Opens the browser on the selected list at the tapped position, under request code 101.
     */
    private void openImageBrowser(ArrayList<String> tmpList, int index) {
        ForumImageBrowserActivity.open(activity, tmpList, true, index, true, 101, true, subscription);
    }

    public enum COMMENT_TYPE {
        COMMENT, REPLY, NEWS_COMMENT
    }

    public interface SendCallback {
        public void onSend(String content, List<String> images);
    }


    /**
     * Only afterTextChanged does any work; the other two callbacks are empty.
     */
    private class ContentTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int
                after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateWordCount(s.toString());
            // For REPLY the count text appears at 70 code points and hides again at 69.
            if (wordCount >= warnWordCount) {
                if (wordCountText.getVisibility() == GONE) {
                    wordCountText.setVisibility(VISIBLE);
                }
            } else {
                if (wordCountText.getVisibility() == VISIBLE) {
                    wordCountText.setVisibility(GONE);
                }
            }
        }
    }

    public EmotionAppcompatEditText getEditText() {
        return contentEdit;
    }

    /**
     * 准备键盘输入
     */
    public void prepareInput(COMMENT_TYPE type) {
        if (sending) return;
        setType(type);
        hideKeyboard();
        enableSending();
        hideAllPanels();
    }

    /**
     * Counts code points, then formats the tip with the count and limit and colors the part before
     * the first '/' green-state below the limit and warning-state at or above it.
     */
    private void updateWordCount(String content) {
        if (!TextUtils.isEmpty(content)) {
            wordCount = PostTextUtils.countCodePoints(content);
        } else {
            wordCount = 0;
        }
        if (wordsTipFormat == null) {
            wordsTipFormat = activity.getString(R.string.forum_post_send_words_tip);
        }

        String tip = String.format(wordsTipFormat, wordCount, maxWordCount);
        SpannableString wordCountString = new SpannableString(tip);
        // The colored span runs from the start of the tip to the first '/' in it.
        int charAt = tip.indexOf('/');
        // At exactly the limit the count is shown in the illegal color, even though a send at that
        // count still passes the length check.
        if (wordCount < maxWordCount) {
            wordCountString.setSpan(new ForegroundColorSpan(getResources().getColor
                    (R.color.forum_sl_cor_post_send_word_length_legal)), 0, charAt, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            wordCountString.setSpan(new ForegroundColorSpan(getResources().getColor
                    (R.color.forum_sl_cor_post_send_word_length_illegal)), 0, charAt, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        wordCountText.setText(wordCountString);
    }

    public COMMENT_TYPE getType() {
        return commentType;
    }

    public void setType(COMMENT_TYPE type) {
        this.commentType = type;
    }

    /**
     * Changes visibility only when it differs from the requested state.
     */
    private void setMoreButtonVisible(boolean visible) {
        if (visible) {
            if (moreButton.getVisibility() == GONE) {
                moreButton.setVisibility(VISIBLE);
            }
        } else {
            if (moreButton.getVisibility() == VISIBLE) {
                moreButton.setVisibility(GONE);
            }
        }
    }

    /**
     * 显示输入框
     *
     * @param type
     * @param atUid     @UID
     * @param atName    @name
     * @param threadId
     * @param parentId
     * @param floor
     * @param section
     */
    public void showReplyInput(final COMMENT_TYPE type,
                               final long atUid,
                               final String atName,
                               final String threadId,
                               final String parentId,
                               final long floor,
                               final ForumSectionInfo section) {
        // While a send is in progress, or with no container, the call is ignored and the bar is
        // left as it is.
        if (sending) return;
        if (container == null) return;
        container.setVisibility(View.VISIBLE);
        // Only the first call adds the view to container. Later calls reuse it and run
        // resetForType again only when the type changes.
        if (inputView == null) {
            //清空编辑框
            inputView = resetForType(type);
            // The bar fills the container's width and takes only the height it needs.
            container.addView(inputView, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        } else if (commentType != type) {
            resetForType(type);
        }

        // A reused bar is shown again here, since hideInputBox hides the container, not this view.
        inputView.setVisibility(View.VISIBLE);
        // Any images chosen for the previous target are dropped, and refreshPicViews removes their
        // thumbnails and opens the strip, which hideAllPanels closes again right after.
        if (selectedImages != null && !selectedImages.isEmpty()) {
            selectedImages.clear();
            refreshPicViews();
        }
        hideAllPanels();
        String hintStr = "";
        // The emotion panel is bound to the edit field again on every call, with the same ignored
        // send event.
        emotionView.init(6, new IEmotionEventV2() {
            @Override
            public void onEmotionSend(String str, int text, int gifPrerview, long gifIcon) {
            }
        }, contentEdit);
        // Replaces any filters on the edit field with commentFilter alone.
        contentEdit.setFilters(new InputFilter[]{
                this.commentFilter
        });
        // NEWS_COMMENT has no branch, so it gets an empty hint and keeps the SendCallback
        // installed earlier.
        switch (commentType) {
            case COMMENT:
                hintStr = activity.getString(R.string.forum_comment_content_hint_comment);
                // For COMMENT, the callback starts the thread send in a background service with
                // the application context, then resets the bar. onSendFinished hides the
                // container, and the showReplyInput call after it shows it again as a plain
                // comment bar with empty text and images.
                setSendCommentResult(new SendCallback() {
                    @Override
                    public void onSend(String content, List<String> images) {
                        // The list passed in is selectedImages, an ArrayList, so the cast holds;
                        // any other List type falls back to null through the caught exception.
                        ArrayList<String> imagesCopy = null;
                        if (images != null) {
                            try {
                                imagesCopy = (ArrayList<String>) images;
                            } catch (Exception e) {
                            }
                        }
                        // No section data goes into this call; the thread id and forum id identify
                        // where the comment belongs.
                        PostAndThreadSendService.startThreadSend(activity
                                .getApplicationContext()
                                , null, forumId, content, imagesCopy, threadId);
                        // Runs before showReplyInput because that method returns early while
                        // sending is set.
                        onSendFinished(true);
                        showReplyInput(COMMENT_TYPE.COMMENT, 0, "",
                                threadId, "", 0, section);
                    }
                });
                break;
            // A named target sets the hint to the reply text followed by "@" and the name; without
            // one the hint stays empty.
            case REPLY:
                if (!TextUtils.isEmpty(atName)) {
                    hintStr = activity.getString(R.string.forum_str_do_reply);
                    hintStr += "@" + atName;
                } else {
                    hintStr = "";
                }
                //回复
                setSendCommentResult(new SendCallback() {
                    @Override
                    public void onSend(String content, List<String> images) {
                        EventReporter.getInstance().reportEvent(getContext(), "social_forum_action_reply");
                        // With a target name, the tag built from atName and atUid plus ":" goes in
                        // front of the text.
                        if (!TextUtils.isEmpty(atName)) {
                            content = WbAtView
                                    .getMTagString(atName, atUid) + ":" + content;
                        }
                        // With a section, its cer mark, scope type and scope id are added after
                        // the seven common parameters; floor and postUid go in as decimal strings.
                        if (section != null) {
                            PostRequestTask t = new PostRequestTask(activity, 13, CallStyle
                                    .CALL_STYLE_SUBMIT,
                                    listener);
                            t.execute2(new String[]{threadId, content, floor + "", parentId,
                                    currentForumCategory, forumId, postUid + "", section.getCerMark(),
                                    section.getScopeType(), section.getScopeId()});
                        } else {
                            PostRequestTask t = new PostRequestTask(activity, 13, CallStyle
                                    .CALL_STYLE_SUBMIT,
                                    listener);
                            t.execute2(new String[]{threadId, content, floor + "", parentId,
                                    currentForumCategory, forumId, postUid + ""});
                        }
                        // Leaves the bar locked in the sending state; it is unlocked only when
                        // something calls onSendFinished or enableSending, and until then touches
                        // and most public calls are ignored.
                        disableSending();
                    }
                });

                break;
        }
        // Runs after the switch so every type, NEWS_COMMENT included, gets a hint and an enabled
        // edit field.
        getEditText().setHint(hintStr);
        getEditText().setEnabled(true);
    }

    /**
     * Ignored while sending. The keyboard is always closed, but the container is hidden only when
     * it has at least one child.
     */
    public void hideInputBox() {
        if (sending) return;
        hideKeyboard();
        // A container that never received the bar is left visible.
        if (container != null && container.getChildCount() > 0) {
            container.setVisibility(GONE);
        }
    }

    /**
     * Clears the sending state before hideInputBox, which would otherwise return at once because
     * sending is still set.
     */
    public void onSendFinished(boolean hide) {
        // This also clears the text, so the hidden bar holds no draft.
        enableSending();
        if (inputHelper != null) {
            inputHelper.hideKeyboard(getEditText());
        }
        if (hide) {
            hideInputBox();
        }
    }

    /**
     * Resets the button text and unlocks the edit field; this is the only method here that sets
     * sending back to false.
     */
    public void enableSending() {
        sendButton.setEnabled(true);
        sendButton.setText(activity.getString(R.string.forum_comment_sendbtn_send));
        sending = false;
        contentEdit.setEnabled(true);
        // The watcher runs on this clear and hides the word-count text again.
        contentEdit.setText("");
    }

    /**
     * Together with onInterceptTouchEvent, this stops every input until enableSending runs.
     */
    public void disableSending() {
        sendButton.setEnabled(false);
        sendButton.setText(activity.getString(R.string.forum_comment_sendbtn_sending));
        sending = true;
        contentEdit.setEnabled(false);
    }

    /**
     * 弹出键盘输入
     */
    public void showInputKeyboard() {
        if (sending) return;
        if (inputHelper != null && getEditText() != null) {
            hideAllPanels();
            inputHelper.showKeyboard(getEditText());
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        if (inputHelper != null && getEditText() != null) {
            inputHelper.hideKeyboard(getEditText());
        }
    }
}
