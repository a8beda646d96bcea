/*
 * File row that shows name, size and type icon and drives a per-row download state machine kept in
 * Favorite.state: 0 not downloaded, 1 downloaded, 2 downloading, 3 paused, -1 failed. setData
 * picks a handler from the state, and each handler sets the state, the progress and error views,
 * and the action button's text and click target. Clicking download, resume or reload moves the row
 * to downloading and starts a DownloadTransmitter whose callbacks update progress and move the row
 * to downloaded or failed; clicking pause pauses this row's transmitter.
 */
package com.nd.module_collections.ui.widget.ListItem;

import android.content.Context;
import android.view.LayoutInflater;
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
import com.nd.module_collections.ui.widget.MimeEllipsizeTextView;
import com.nd.module_collections.ui.widget.ProgressLayout;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.io.File;

public class ListItemFile extends ListItemBase {

    public ImageView ivFileImage;
    public MimeEllipsizeTextView tvContent;
    public TextView tvSize;
    public TextView tvFailed;
    public Button tvOpenDownload;
    public ProgressLayout pbDownloading;

    /**
     * Static, so all file rows share one transmitter reference. A new download replaces it; pause
     * acts on the row's own transmitter.
     */
    private static DownloadTransmitter mThread;
    /**
     * Transmitter started by this row's most recent download, used by its pause button; null until
     * this row starts one.
     */
    private DownloadTransmitter mRowTransmitter;
    /**
     * Transferred amount at the last progress redraw, reset to 0 when a download starts.
     */
    private long mLastUpdateProgressTransmitSize = 0; // 每次更新进度时记录下进度

    public ListItemFile(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        LayoutInflater inflater = getLayoutInflater(context);
        inflater.inflate(R.layout.listitem_collections_file, this, true);
        ivFileImage = (ImageView) findViewById(R.id.iv_collections_item_fileimage);
        tvContent = (MimeEllipsizeTextView) findViewById(R.id.tv_collections_item_content);
        tvSize = (TextView) findViewById(R.id.tv_collections_item_size);
        tvFailed = (TextView) findViewById(R.id.tv_collections_item_downloadfailed);
        tvOpenDownload = (Button) findViewById(R.id.tv_collections_item_openordownload);
        pbDownloading = (ProgressLayout) findViewById(R.id.pb_collectionslist_item_downloading);
        super.initView(context);
    }

    @Override
    public void setData(Favorite data, boolean showRightDivider, boolean multyModle) {
        super.setData(data, showRightDivider, multyModle);
        // Without content only the base fields are bound and the download views keep their
        // previous state.
        if (data.content != null) {
            tvContent.setEndMime(mFavorite.content.mime);
            tvContent.setText(mFavorite.content.title);
            tvSize.setText(CommonUtils.getSize(mFavorite.content.size));

            // Thumbnail URL built from the favorite's dentry id, passed with the file name to the
            // shared icon helper.
            String thumUrl = CsUrlUtils.getImageNormalUrl(Favorite.getDentryIdString(mFavorite), 160);
            final String filename = mFavorite.content.title;
            FileIconManager.INSTANCE.setFileIcon(getContext(), false, thumUrl, filename, ivFileImage, null, null);
            switch (data.state) {
                case 1: {// 已下载
                    loadedHandle(data);
                    break;
                }
                case 0: {// 未下载
                    // A not-downloaded favorite whose local file already exists is promoted to
                    // downloaded, so the button opens it instead of downloading again.
                    final File path = LocalFileUtil.getPath(getContext(), data);
                    final boolean isFileExists = (path != null && path.exists());
                    if (isFileExists) {
                        loadedHandle(data);
                    } else {
                        unloadHandle(data);
                    }
                    break;
                }
                case 2:  // 正在下载
                    // Restores only the downloading UI; no transfer is started here, so the pause
                    // button acts on mRowTransmitter only if this row started one.
                    loadingHandle(data);
                    break;
                case 3:
                    pauseLoadHandle(data);
                    break;
                case -1: {// 下载失败
                    // No exception is available here, so the error text comes from
                    // getDownloadError with null.
                    failedLoadHandle(data, null);
                    break;
                }
                default:
                    break;
            }
        }
    }

    // 下载失败处理
    private void failedLoadHandle(Favorite data, Exception e) {
        // The progress bar becomes INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        pbDownloading.setVisibility(View.INVISIBLE);
        tvFailed.setVisibility(VISIBLE);
        tvFailed.setText(DownloadTransmitter.getDownloadError(getContext(), e));
        data.state = -1;
        tvOpenDownload.setText(R.string.collections_reload);
        tvOpenDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWithPermission(data);
            }
        });
    }



    private void pauseLoadHandle(Favorite data) {
        pbDownloading.setVisibility(VISIBLE);
        tvFailed.setVisibility(GONE);

        // The progress bar stays visible with its last value while paused; resume starts a fresh
        // transmitter through loadWithPermission.
        data.state = 3;
        tvOpenDownload.setText(R.string.collections_resume_download);
        tvOpenDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWithPermission(data);
            }
        });
    }

    /**
     * Switches the UI to downloading first, so the state is 2 and the pause button is live before
     * doLoad starts the transfer.
     */
    private void loadWithPermission(Favorite data) {
        loadingHandle(data);
        doLoad(data);
    }

    /**
     * Success state; the button now opens the local file.
     */
    private void loadedHandle(final Favorite data) {
        tvFailed.setVisibility(GONE);
        pbDownloading.setVisibility(View.INVISIBLE);
        data.state = 1;
        tvOpenDownload.setText(R.string.collections_open);
        tvOpenDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalFileUtil.openFile(getContext(), data);
            }
        });
    }

    private void loadingHandle(final Favorite data) {
        tvFailed.setVisibility(GONE);
        pbDownloading.setVisibility(VISIBLE);
        data.state = 2;
        tvOpenDownload.setText(R.string.collections_pause);
        tvOpenDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null when this row never started a download, for example a row bound in state 2;
                // the UI still switches to paused.
                if (mRowTransmitter != null) {
                    mRowTransmitter.pause();
                }
                pauseLoadHandle(data);
            }
        });
    }

    private void unloadHandle(final Favorite data) {
        tvFailed.setVisibility(GONE);
        pbDownloading.setVisibility(View.INVISIBLE);
        data.state = 0;
        tvOpenDownload.setText(R.string.collections_download);
        tvOpenDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWithPermission(data);
            }
        });
    }

    private void doLoad(final Favorite favorite) {
        // Reset so the first progress event of the new transfer is compared against zero.
        mLastUpdateProgressTransmitSize = 0;
        mThread = new DownloadTransmitter(getContext(), favorite, new IDataProcessListener() {
            @Override
            public void onNotifyBeginExecute(String s, String s1, boolean b) {

            }

            @Override
            public void onNotifyProgress(String s, String s1, boolean b, long totalProcess, long progress) {
                // The code treats totalProcess as the amount done and progress as the total; a
                // non-positive total skips the update and avoids dividing by zero.
                if (progress <= 0) {
                    return;
                }
                // 每传输总量的1/40才更新一次进度
                if (totalProcess - mLastUpdateProgressTransmitSize < (progress / 40)) {
                    return;
                }
                mLastUpdateProgressTransmitSize = totalProcess;
                int pro = (int) (totalProcess * 100 / progress);
                favorite.progress = pro;
                pbDownloading.setProgress(pro);
            }

            @Override
            public void onNotifyPostFail(String s, String s1, boolean b, Exception e) {
                // Pause and stop arrive as TaskPauseException and TaskStopException and are not
                // treated as failures, so the UI set by the pause button stays.
                if (!(e instanceof TaskPauseException) && !(e instanceof TaskStopException)) {
                    failedLoadHandle(favorite, e);
                    ToastExceptionUtils.toastException(getContext(), e);
                }
            }

            @Override
            public void onNotifyPostExecute(String s, String s1, boolean b, Object o) {
                // A paused row is left alone; otherwise the row becomes downloaded only if the
                // file is found on disk, and if it is not found the row keeps its current state.
                if (favorite.state != 3) {
                    File path = LocalFileUtil.getPath(getContext(), favorite);
                    final boolean isFileExists = (path != null && path.exists());
                    if (isFileExists) {
                        loadedHandle(favorite);
                    }
                }
            }
        });
        // Captured before start so the pause button can reach this transfer.
        mRowTransmitter = mThread;
        mThread.start();
        // Transmitter-level failures move the row to failed and show a toast, the same as a failed
        // callback.
        mThread.setTransmitListener(new DownloadTransmitter.TransmitListener() {
            @Override
            public void onTransmitFailed(Favorite favorite, DownloadTransmitterException exception) {
                failedLoadHandle(favorite, exception);
                ToastExceptionUtils.toastException(getContext(), exception);
            }
        });
    }

}
