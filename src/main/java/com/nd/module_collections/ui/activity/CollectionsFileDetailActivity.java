/*
 * Shows one favorited file and drives its download button through the state codes listed at the
 * switch in initData, kept in favorite.state. initData picks the starting state from the intent's
 * favorite, and each handler method sets the views, writes the state and rebinds the button's
 * click to the next action. doLoad starts a DownloadTransmitter whose callbacks update progress
 * and move to the failed or downloaded state, while pause and resume pass through the same
 * handlers. The overflow menu forwards or deletes through the base class presenter.
 */
package com.nd.module_collections.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.transmitters.download.DownloadTransmitter;
import com.nd.module_collections.sdk.transmitters.download.DownloadTransmitterException;
import com.nd.module_collections.sdk.util.LocalFileUtil;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.utils.CsUrlUtils;
import com.nd.module_collections.ui.utils.ToastExceptionUtils;
import com.nd.module_collections.ui.widget.CollectionsDetailDialog;
import com.nd.module_collections.ui.widget.MimeEllipsizeTextView;
import com.nd.module_collections.ui.widget.ProgressLayout;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;

public class CollectionsFileDetailActivity extends CollectionsBaseDetailActivity implements View.OnClickListener {
    /**
     * Separate from the base class's private field of the same name; initTags stores the same
     * object there, so state and tag changes are seen through both.
     */
    private Favorite mFavorite;
    private Context mContext;
    /**
     * The download most recently started from this activity; pause acts on that one.
     */
    private DownloadTransmitter mThread;
    public ImageView ivFileImage;
    public MimeEllipsizeTextView tvContent;
    public TextView tvSize;
    public TextView tvFailed;
    public Button tvOpenDownload;
    public ProgressLayout pbDownloading;

    @Override
    protected void initView() {
        mContext = this;
        setToolBarTitle(getString(R.string.collections_detail));
        ivFileImage = (ImageView) findViewById(R.id.iv_collections_item_fileimage);
        tvContent = (MimeEllipsizeTextView) findViewById(R.id.tv_collections_item_content);
        tvSize = (TextView) findViewById(R.id.tv_collections_item_size);
        tvFailed = (TextView) findViewById(R.id.tv_collections_item_downloadfailed);
        tvOpenDownload = (Button) findViewById(R.id.tv_collections_item_openordownload);
        pbDownloading = (ProgressLayout) findViewById(R.id.pb_collectionslist_item_downloading);
    }

    @Override
    protected void initData() {

            // Without a favorite whose content names a file, nothing is bound and only the failure
            // toast below is shown.
            mFavorite = getIntent().getParcelableExtra("favorite");
            if (mFavorite != null && mFavorite.content != null && !TextUtils.isEmpty(mFavorite.content.file)) {
                setTopbarContent(mFavorite.icon, mFavorite.title, mFavorite.create_time);

                tvContent.setEndMime(mFavorite.content.mime);
                tvContent.setText(mFavorite.content.title);
                tvSize.setText(CommonUtils.getSize(mFavorite.content.size));
                String url = CsUrlUtils.getImageNormalUrl(Favorite.getDentryIdString(mFavorite),160);
                FileIconManager.INSTANCE.setFileIcon(mContext, false, url, mFavorite.content.title, ivFileImage, null, null);
                // 状态：-1 失败，0 未下载，1 已下载，2 下载中，3 暂停
                switch (mFavorite.state) {
                    case -1:
                        failedLoadHandle(mFavorite,null);
                        break;
                    case 1:
                        loadedHandle(mFavorite);
                        break;
                    case 2:
                        loadingHandle(mFavorite);
                        break;
                    case 3:
                        pauseLoadHandle(mFavorite);
                        break;
                    // A not-downloaded state is rechecked against local storage, so a file already
                    // on disk opens directly. A state outside the listed codes matches no case and
                    // leaves the button as the layout defines it.
                    case 0:
                        File file = LocalFileUtil.getPath(mContext, mFavorite);
                        boolean fileExists = file != null && file.exists();
                        if (fileExists) {
                            loadedHandle(mFavorite);
                        } else {
                            unloadHandle(mFavorite);
                        }
                        break;
                }
                // Tags are set only for a usable favorite; this also gives the base class the
                // object its refresh receiver compares.
                initTags(mFavorite,mContext);
                return;
            }
        NDToastManager.showToast(mContext,getString(R.string.collectiosns_get_image_failed));
    }

    /**
     * 加载文件失败的操作
     */
    private void failedLoadHandle(final Favorite favorite, Exception e) {
        if (!isUpdateUI()) {
            return;
        }
        pbDownloading.setVisibility(View.INVISIBLE);
        tvFailed.setVisibility(View.VISIBLE);
        // The message is built from the exception; when called from initData it is null because no
        // download has run.
        tvFailed.setText(DownloadTransmitter.getDownloadError(mContext, e));
        favorite.state = -1;
        tvOpenDownload.setText(R.string.collections_reload);
        tvOpenDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the downloading state first and then starts a new transmitter.
                CollectionsFileDetailActivity.this.loadingHandle(favorite);
                CollectionsFileDetailActivity.this.doLoad(favorite);
            }
        });
    }

    /**
     * 暂停下载文件的操作
     * @param favorite
     */
    private void pauseLoadHandle(final Favorite favorite) {
        if (!isUpdateUI()) {
            return;
        }
        // The progress bar stays visible to show how far the paused download got; resume starts a
        // fresh doLoad.
        pbDownloading.setVisibility(View.VISIBLE);
        tvFailed.setVisibility(View.GONE);
        favorite.state = 3;
        tvOpenDownload.setText(R.string.collections_resume_download);
        tvOpenDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectionsFileDetailActivity.this.loadingHandle(favorite);
                CollectionsFileDetailActivity.this.doLoad(favorite);
            }
        });
    }

    /**
     * 完成加载文件操作
     * @param favorite
     */
    private void loadedHandle(final Favorite favorite) {
        if (!isUpdateUI()) {
            return;
        }
        tvFailed.setVisibility(View.GONE);
        pbDownloading.setVisibility(View.INVISIBLE);
        favorite.state = 1;
        tvOpenDownload.setText(R.string.collections_open);
        tvOpenDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalFileUtil.openFile(mContext, favorite);
            }
        });
    }

    /**
     * 正在加载文件的操作
     * @param favorite
     */
    private void loadingHandle(final Favorite favorite) {
        if (!isUpdateUI()) {
            return;
        }
        tvFailed.setVisibility(View.GONE);
        pbDownloading.setVisibility(View.VISIBLE);
        favorite.state = 2;
        tvOpenDownload.setText(R.string.collections_pause);
        tvOpenDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mThread is read at click time, so the transmitter from the most recent doLoad is
                // paused even when this handler was bound before it was created, as on retry and
                // resume.
                if (mThread != null) {
                    mThread.pause();
                }
                // The view switches to paused at once; a TaskPauseException reported afterwards is
                // ignored in onNotifyPostFail.
                pauseLoadHandle(favorite);
            }
        });
    }


    /**
     * 未加载文件的操作
     * @param favorite
     */
    private void unloadHandle(final Favorite favorite) {
        if (!isUpdateUI()) {
            return;
        }
        tvFailed.setVisibility(View.GONE);
        pbDownloading.setVisibility(View.INVISIBLE);
        favorite.state = 0;
        tvOpenDownload.setText(R.string.collections_download);
        tvOpenDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the download before showing the downloading state; retry and resume use
                // the opposite order with the same result.
                CollectionsFileDetailActivity.this.doLoad(favorite);
                CollectionsFileDetailActivity.this.loadingHandle(favorite);
            }
        });
    }

    @Override
    protected int setContentViewId() {
        // Inflated by the base class into its content frame before initView runs.
        return R.layout.collections_activity_file_detail;
    }


    /**
     * 上次更新的文件大小
     */
    private long mLastUpdateProgressTransmitSize = 0;

    private void doLoad(final Favorite favorite) {
        // Reset per download so the first progress step of a new or resumed transfer is measured
        // from zero.
        mLastUpdateProgressTransmitSize = 0;
        mThread = new DownloadTransmitter(mContext, favorite, new IDataProcessListener() {
            @Override
            public void onNotifyBeginExecute(String s, String s1, boolean b) {

            }

            @Override
            public void onNotifyProgress(String s, final String s1, boolean b, final long l, final long l1) {
                // 更新收藏进度
                if (l1 <= 0 || l - mLastUpdateProgressTransmitSize < l1 / 40) {
                    return;
                }
                mLastUpdateProgressTransmitSize = l;
                int value = (int) ((l * 100) / l1);
                favorite.progress = value;
                pbDownloading.setProgress(value);
            }

            @Override
            public void onNotifyPostFail(String s, String s1, boolean b, Exception e) {
                // 未执行成功，需要做处理
                if (e instanceof TaskPauseException || e instanceof TaskStopException){
                    // 任务被暂停或停止，不提示错误信息
                    return;
                }
                // Any other failure marks the favorite failed and shows the reason through the
                // application context.
                failedLoadHandle(favorite,e);
                ToastExceptionUtils.toastException(AppFactory.instance().getApplicationContext(), e);
            }

            @Override
            public void onNotifyPostExecute(String s, String s1, boolean b, Object o) {
                // If the user paused, the paused view is kept even when this completion arrives.
                if (favorite.state == 3) {
                    return;
                }
                // 判断文件是否已存在
                File file = LocalFileUtil.getPath(AppContextUtils.getContext(), favorite);
                boolean fileExists = file != null && file.exists();
                // Completion counts only when the file is found locally; otherwise the button
                // stays in its downloading state.
                if (fileExists) {
                    loadedHandle(favorite);
                }
            }
        });
        mThread.start();
        // A second failure path: DownloadTransmitterException errors reach the same failed state
        // and toast through this listener.
        mThread.setTransmitListener(new DownloadTransmitter.TransmitListener() {
            @Override
            public void onTransmitFailed(Favorite favorite, DownloadTransmitterException e) {
                failedLoadHandle(favorite,e);
                ToastExceptionUtils.toastException(AppFactory.instance().getApplicationContext(), e);
            }
        });
    }

    /**
     * False once finishing; every state handler checks it first, so callbacks arriving after the
     * user left change neither views nor favorite.state.
     */
    public boolean isUpdateUI(){
        return !isFinishing();
    }


    @Override
    protected void optionMenuMore() {
        super.optionMenuMore();
        final CollectionsDetailDialog dialog = new CollectionsDetailDialog(this, R.style.CollectionsCustomDialog, 4);
        dialog.show();
        // Only forward and delete act; copy, open and refresh do nothing on this screen.
        dialog.setOnItemClickLintener(new CollectionsDetailDialog.ItemClickLintener() {
            @Override
            public void forward() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Null when the intent carried no favorite; the dialog is dismissed before this
                // check, so it closes either way.
                if (mFavorite == null) {
                    NDToastManager.showToast(CollectionsFileDetailActivity.this, getString(R.string.collections_tips_null));
                    return;
                }
                mPresenter.forward(CollectionsFileDetailActivity.this, mFavorite);
            }

            @Override
            public void copy() {

            }

            @Override
            public void open() {

            }

            @Override
            public void delete() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (mFavorite == null) {
                    NDToastManager.showToast(CollectionsFileDetailActivity.this, getString(R.string.collections_tips_null));
                    return;
                }
                // Deletion is handed to the base class presenter with the favorite shown here.
                mPresenter.delete(mFavorite);
            }

            @Override
            public void refresh() {

            }
        });


    }

    @Override
    public void onClick(View v) {

    }
}
