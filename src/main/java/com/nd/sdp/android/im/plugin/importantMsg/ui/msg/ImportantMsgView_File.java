/*
 * Renders a file message as a card showing its name, size, icon, progress bar and state text, and
 * lets the user download, pause, resume and open the file by tapping the card. A
 * BaseItemFileManager built in initData drives the download and reports back through the
 * IDownloadDisplay methods here. Each of those methods swaps the state text, the visible size or
 * remaining-time field, and the card's click listener. While downloading, the remaining-time
 * string is kept on the message under FILE_DOWNLOAD_TIME, so a paused card can still show it.
 * Opening sends plain files to an image gallery or the system, and encrypted group files to a
 * separate page reached by URL.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.msg;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;
import com.nd.module_im.IMConst;
import com.nd.module_im.chatfilelist.utils.FileInfoUtil;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.common.utils.UrlUtils;
import com.nd.module_im.common.utils.Util;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.file.BaseItemFileManager;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.file.IBaseItemFileManager;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.file.IDownloadDisplay;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.gallery.ShowGalleryManager;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.storage.FileUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.core.im.conversation.ConversationImpl_GRP;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.dataProvider.GroupSecretKeySignDataProvider;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ImportantMsgView_File extends LinearLayout implements IDownloadDisplay {
    private static final String TAG = "ImportantMsgView_File";
    /**
     * Appended to the thumbnail URL only when the file's mime type is gif.
     */
    private static final String GIF_SUFFIX = "&ext=webp";
    /**
     * Used as a key into the message's extra values: written by showRemainTime, read by
     * showDownloadPauseLayout, and removed by the prepare, fail and success layouts.
     */
    private static final String FILE_DOWNLOAD_TIME = "file_download_time"; // 保存下载该文件时剩余的时间
    private TextView mTvFileName;
    private TextView mTvFileSize;
    private TextView mTvFileRemainTime;
    private TextView mTvFileState;
    private ProgressBar mPbFileProgress;
    private ImageView mIvFileIcon;
    private RelativeLayout mRlParent;
    private IFileMessage mFileMessage;
    private IBaseItemFileManager mManager;
    private GalleryPager mGalleryPager;
    /**
     * Set to true by the first downloading callback this view receives, and nothing here sets it
     * back to false. Once it is true, the pause layout no longer restores the cached remaining
     * time.
     */
    private boolean mIsDownloading = false;
    /**
     * Holds the disk-lookup subscriptions made by this card so onDetachedFromWindow can drop them
     * together.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public ImportantMsgView_File(Context context, IFileMessage message) {
        super(context);
        mFileMessage = message;
        // Inflated with attachToRoot set to true, so the layout's views become children of this
        // view. This must happen before init, because initView looks those views up by id.
        LayoutInflater.from(context).inflate(R.layout.important_msg_plugin_msg_view_file, this, true);
        init();
    }

    private void init() {
        initView();
        initData();
    }

    private void initView() {
        mRlParent = (RelativeLayout) findViewById(R.id.content_rl_for_type);
        mPbFileProgress = (ProgressBar) findViewById(R.id.pb_file_progress);
        mIvFileIcon = (ImageView) findViewById(R.id.iv_file_icon);
        mTvFileName = (TextView) findViewById(R.id.tv_file_name);
        mTvFileState = (TextView) findViewById(R.id.tv_file_state);
        mTvFileSize = (TextView) findViewById(R.id.tv_file_size);
        mTvFileRemainTime = (TextView) findViewById(R.id.tv_file_remain_time);
    }

    private void initData() {
        // The manager gets this view as its display and is given the message and its file before
        // showLayout is called. Name, size and icon are filled in only after that.
        mManager = new BaseItemFileManager(getContext(), this);
        mManager.setData(mFileMessage, mFileMessage.getFile());
        mManager.showLayout();
        displayContent();
    }

    private void displayContent() {
        displayFileName();
        displayFileSize();
        displayFileIcon();
    }

    private void displayFileName() {
        ISDPFile file = mFileMessage.getFile();
        SpannableStringBuilder sb = new SpannableStringBuilder(file.getName());
        // The lock tag is added only when getEncryption equals "1", ignoring case. Any other
        // value, null included, leaves the bare file name.
        if ("1".equalsIgnoreCase(file.getEncryption())) {
            sb.append(getEncryptTag());
        }
        mTvFileName.setText(sb);
    }

    private CharSequence getEncryptTag() {
        // The ImageSpan overrides both measuring and drawing so the lock icon does not change the
        // line height and sits centred against the text.
        ImageSpan drawableSpan = new ImageSpan(getContext(), R.drawable.chat_dialog_icon_secret) {
            @Override
            public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
                Drawable d = getDrawable();
                Rect rect = d.getBounds();
                if (fm != null) {
                    Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                    fm.ascent = fmPaint.ascent;
                    fm.descent = fmPaint.descent;

                    fm.top = fmPaint.top;
                    fm.bottom = fmPaint.bottom;
                }

                return rect.right;
            }

            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                Drawable b = getDrawable();
                canvas.save();

                // Starts by lining up the drawable's bottom with the line bottom, then shifts it
                // by half the gap between icon height and text height. For example, bottom 60 and
                // bounds bottom 40 give 20; with height 40, ascent -30 and descent 8 it adds
                // (40-8-30)/2 = 1, so transY is 21.
                int transY = bottom - b.getBounds().bottom;
                int heightDrawable = b.getIntrinsicHeight();
                int ascent = paint.getFontMetricsInt().ascent;
                int descent = paint.getFontMetricsInt().descent;
                transY += (heightDrawable - descent + ascent) / 2;
                canvas.translate(x, transY);
                b.draw(canvas);
                canvas.restore();
            }
        };
        // The span covers only the "#" at index 1, so the space before it separates the icon from
        // the name, and the "#" itself is never drawn as text.
        SpannableStringBuilder sb = new SpannableStringBuilder(" #");
        sb.setSpan(drawableSpan, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return (sb);
    }

    private void displayFileSize() {
        ISDPFile file = mFileMessage.getFile();
        // Shows whatever Util.getSize returns for the file's byte count.
        String strSize = Util.getSize(file.getFilesize());
        mTvFileSize.setText(strSize);
    }

    private void displayFileIcon() {
        // Asks the manager whether the file is already on disk. If Pair.first is true, the icon
        // comes from the local path; otherwise it comes from the file metadata. A lookup error is
        // only printed.
        mCompositeSubscription.add(mManager.getDiskFile()
                .compose(RxJavaUtils.<Pair<Boolean, File>>applyDefaultSchedulers())
                .subscribe(new Action1<Pair<Boolean, File>>() {
                    @Override
                    public void call(Pair<Boolean, File> booleanFilePair) {
                        if (booleanFilePair.first) {
                            File diskFile = booleanFilePair.second;
                            setFileIcon(diskFile.getAbsolutePath(), null, true);
                        } else {
                            ISDPFile fileInfo = mFileMessage.getFile();
                            setFileIconBySdpFile(fileInfo, fileInfo.getName());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    private void setFileIconBySdpFile(ISDPFile sdpFile, String fileName) {
        String type = sdpFile.getMimeType();
        // Only the mime types jpg, jpeg, png and gif (ignoring case) get a remote thumbnail URL.
        // Every other type passes the file name as the path with isDiskFile set to true.
        if ("jpg".equalsIgnoreCase(type) || "jpeg".equalsIgnoreCase(type)
                || "png".equalsIgnoreCase(type) || "gif".equalsIgnoreCase(type)) {
            String thumbIconUrl = IMStringUtils.getFullImageUrl("fake_share",
                    sdpFile.getUrl(), IMConst.DEFAULT_THUMB_SIZE);
            // For example, a gif's thumbnail URL gets "&ext=webp" added at its end, while a png's
            // URL is used as returned.
            if ("gif".equalsIgnoreCase(type)) {
                thumbIconUrl += GIF_SUFFIX;
            }
            setFileIcon(thumbIconUrl, fileName, false);

        } else {
            setFileIcon(fileName, null, true);
        }
    }

    private void setFileIcon(String filePathOrFileUrl, String fileName, boolean isDiskFile) {
        // Every icon update on this card goes through FileIconManager with the card's ImageView;
        // the last two arguments are always null here.
        FileIconManager.INSTANCE.setFileIcon(getContext(), isDiskFile, filePathOrFileUrl, fileName, mIvFileIcon, null, null);
    }

    @Override
    public void showDownloadPrepareLayout() {
        // Resets the card to its not-yet-downloaded state: progress zero, size shown, and a tap
        // starts the download.
        mTvFileSize.setVisibility(View.VISIBLE);
        mTvFileRemainTime.setVisibility(View.GONE);
        mPbFileProgress.setProgress(0);
        mTvFileState.setVisibility(View.VISIBLE);
        mTvFileState.setText(R.string.im_chat_file_click_down);
        mRlParent.setOnClickListener(mClickToDownload);
        mFileMessage.removeExtraValue(FILE_DOWNLOAD_TIME, true); // 删去这个临时记录
    }

    @Override
    public void showDownloadingLayout(long downBytes, long totalBytes, float speed) {
        mTvFileState.setVisibility(View.VISIBLE);
        mTvFileState.setText(R.string.im_chat_file_click_to_pause);
        mRlParent.setOnClickListener(mClickToPause);
        showProgress(downBytes, totalBytes);
        showRemainTime(downBytes, totalBytes, speed);
        mIsDownloading = true; // 用来标志一个真正下载的动作
    }

    private void showRemainTime(long downBytes, long totalBytes, float speed) {
        // Hides the size field. The remaining-time text is built from downloaded bytes, total
        // bytes and speed, and is stored on the message before it is shown.
        mTvFileSize.setVisibility(View.GONE);
        mTvFileRemainTime.setVisibility(View.VISIBLE);
        String time = TimeUtils.getRemainTimeString(getContext(), downBytes, totalBytes, speed);
        mFileMessage.addExtValue(FILE_DOWNLOAD_TIME, time, true); // 临时记录该值
        mTvFileRemainTime.setText(time);
    }

    @Override
    public void showDownloadFailLayout() {
        // Leaves the card exactly like the prepare layout, so a failed download can be started
        // again by tapping.
        mTvFileSize.setVisibility(View.VISIBLE);
        mTvFileRemainTime.setVisibility(View.GONE);
        mPbFileProgress.setProgress(0);
        mTvFileState.setVisibility(View.VISIBLE);
        mTvFileState.setText(R.string.im_chat_file_click_down);
        mRlParent.setOnClickListener(mClickToDownload);
        mFileMessage.removeExtraValue(FILE_DOWNLOAD_TIME, true); // 删去这个临时记录
    }

    @Override
    public void showDownloadSuccessLayout(File file) {
        mTvFileSize.setVisibility(View.VISIBLE);
        mTvFileRemainTime.setVisibility(View.GONE);
        mPbFileProgress.setProgress(0);
        mTvFileState.setVisibility(View.VISIBLE);
        mTvFileState.setText(R.string.im_chat_file_click_to_open);
        mRlParent.setOnClickListener(mClickToOpen);
        if (file != null) {
            setFileIcon(file.getAbsolutePath(), file.getName(), true);
        }
        mFileMessage.removeExtraValue(FILE_DOWNLOAD_TIME, true); // 删去这个临时记录
    }

    @Override
    public void showDownloadPauseLayout(IDownloadInfo downloadInfo) {
        // While paused, a tap resumes the download.
        mTvFileState.setVisibility(View.VISIBLE);
        mTvFileState.setText(R.string.im_chat_file_click_to_resume);
        mRlParent.setOnClickListener(mClickToResume);
        // Progress is first forced to zero and then set from the download info. If either count is
        // zero, the second call also leaves the bar at zero.
        showProgress(0, 0);
        showProgress(downloadInfo.getCurrentSize(), downloadInfo.getTotalSize());
        String remainTime = mFileMessage.getExtraValue(FILE_DOWNLOAD_TIME);
        // The stored remaining time is shown only if this view has not yet had a downloading
        // callback. A card created for an already paused download therefore shows the last stored
        // time, while a card that was downloading keeps the text it already shows.
        if (remainTime != null && !mIsDownloading) {
            mTvFileSize.setVisibility(View.GONE);
            mTvFileRemainTime.setVisibility(View.VISIBLE);
            mTvFileRemainTime.setText(remainTime);
        }
    }

    private void showProgress(long downBytes, long totalBytes) {
        // Both counts must be positive, which also keeps the division from dividing by zero. For
        // example, 512 of 2048 bytes gives 51200 / 2048 = 25; the multiply is done in long before
        // the cast to int.
        if (downBytes > 0 && totalBytes > 0) {
            int progress;
            mPbFileProgress.setVisibility(View.VISIBLE);
            progress = (int) ((downBytes * 100) / totalBytes);
            mPbFileProgress.setProgress(progress);
        } else {
            mPbFileProgress.setProgress(0);
        }
    }

    /**
     * Storage write permission is requested before download(true) is called; if it is denied, a
     * toast is shown and nothing downloads.
     */
    private View.OnClickListener mClickToDownload = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RxPermissions.getInstance(v.getContext())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                mManager.download(true);
                            } else {
                                Toast.makeText(getContext(), R.string.im_chat_no_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    };

    /**
     * Pausing asks for no permission and hands straight to the manager.
     */
    private View.OnClickListener mClickToPause = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mManager.pauseDownload();
        }
    };

    /**
     * Resuming repeats the download listener's permission check and its download(true) call.
     */
    private View.OnClickListener mClickToResume = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RxPermissions.getInstance(v.getContext())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                mManager.download(true);
                            } else {
                                Toast.makeText(getContext(), R.string.im_chat_no_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    };

    /**
     * Opening also requires the storage write permission before the disk lookup runs.
     */
    private View.OnClickListener mClickToOpen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RxPermissions.getInstance(v.getContext())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                openDownloadedFile();
                            } else {
                                Toast.makeText(getContext(), R.string.im_chat_no_permission, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mManager.destroy();
        mCompositeSubscription.clear();
        if (mGalleryPager != null) {
            mGalleryPager.exit();
            mGalleryPager = null;
        }
    }

    /**
     * Looks the file up on disk again before opening. If it is no longer there, the card falls
     * back to the fail layout so it can be downloaded again.
     */
    private void openDownloadedFile() {
        // 获取文件路径
        mCompositeSubscription.add(mManager.getDiskFile()
                .compose(RxJavaUtils.<Pair<Boolean, File>>applyDefaultSchedulers())
                .subscribe(new Action1<Pair<Boolean, File>>() {
                    @Override
                    public void call(Pair<Boolean, File> booleanFilePair) {
                        if (booleanFilePair.first) {
                            File file = booleanFilePair.second;
                            openFile(getContext(), mFileMessage, file.getAbsolutePath());
                        } else {
                            showDownloadFailLayout();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    private void openFile(Context context, IFileMessage message, String filePath) {
        // Any null argument, an empty path, or a path with no file on it only logs a warning.
        if (context == null || message == null || TextUtils.isEmpty(filePath) || !FileUtils.isFileExist(filePath)) {
            Log.w(TAG, "openFile failed");
            return;
        }

        // Files not marked "1" open only when the context resolves to an Activity that is not
        // finishing. Bitmap files go to the gallery with the same file Uri passed twice;
        // everything else goes to the system.
        if (!"1".equalsIgnoreCase(message.getFile().getEncryption())) {
            Activity activity = StyleUtils.contextWrapperToActivity(context);
            if (activity != null && !activity.isFinishing()) {
                if (FileInfoUtil.isBitmapFile(activity, filePath)) {
                    Uri uri = Uri.fromFile(new File(filePath));
                    ShowGalleryManager.showImageGallery(activity, uri, uri, null, new ShowGalleryManager.GalleryHandler() {
                        @Override
                        public void getPager(GalleryPager pager) {
                            // The pager is kept so onDetachedFromWindow can exit it.
                            mGalleryPager = pager;
                        }
                    });
                } else {
                    FileInfoUtil.openFileBySystem(context, filePath);
                }
            }

            return;
        }

        // Encrypted files open only from group conversations whose group MyGroups can find;
        // otherwise the method returns without any message.
        IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
        if (!(conversation instanceof ConversationImpl_GRP)) {
            return;
        }

        Group group = MyGroups.getInstance().getGroupByConversationId(conversation.getConversationId());
        if (group == null) {
            return;
        }

        String groupId = String.valueOf(group.getGid());
        // The file's URL value is passed on as the dentry id.
        String dentryId = message.getFile().getUrl();

        Map<String, String> param = new HashMap<>();
        param.put("group_id", groupId);
        param.put("file_path", filePath);
        param.put("dentry_id", dentryId);
        param.put("provider_name", new GroupSecretKeySignDataProvider().getProviderName());
        String encode;
        try {
            // The four parameters are joined into one query string by UrlUtils, then encoded as a
            // whole once in UTF-8. The result is appended after "?" in the page URI below.
            encode = URLEncoder.encode(UrlUtils.getUrlParamsByMap(param), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.w(TAG, "openFile: URLEncoder error");
            return;
        }
        AppFactory.instance().goPage(context, "cmp://com.nd.sdp.component.encryptionservice/encrypt_file_open_file?" + encode);
    }
}
