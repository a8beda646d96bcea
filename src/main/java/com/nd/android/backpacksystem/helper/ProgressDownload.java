/*
 * Downloads a URL into a local file on a background thread and reports the outcome to an
 * IProgressListener. startDownload checks its arguments, calls onStart directly on the caller's
 * thread, and then starts a new thread that runs downloadToFile. downloadToFile streams the
 * response into the file and posts messages to a Handler: 258 for progress, 256 for success and
 * 257 for failure. The Handler is built without a Looper argument, so it uses the Looper of the
 * thread that creates the ProgressDownload, and the listener callbacks run there. Every download
 * started by one instance shares the same listener, Handler and cancelled flag.
 */
package com.nd.android.backpacksystem.helper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileLock;

public class ProgressDownload {
    private IProgressListener listener;

    /**
     * Turns the messages posted from the download thread into listener calls; the message code
     * picks the callback, and the payload is either the Bundle sizes or the String in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The listener is only set in the constructor, so a null passed there turns every
            // posted message into a no-op.
            if (listener == null) {
                return;
            }

            switch (msg.what) {
                case 258:
                    long curSize = msg.getData().getLong("CUR_SIZE");
                    long totalSize = msg.getData().getLong("TOTAL_SIZE");
                    listener.onProgress(curSize, totalSize);
                    break;
                case 256:
                    String filePath = (String) msg.obj;
                    listener.onSuccess(filePath);
                    break;
                case 257:
                    String errorMsg = (String) msg.obj;
                    listener.onFail(errorMsg);
                    break;
            }
        }
    };

    /**
     * Read before a download starts and before each chunk is written; while it is true, no further
     * data is written.
     */
    private boolean cancelled = false;

    /**
     * 辅助调试用
     *
     * @param msg
     */
    protected void debug(String msg) {
    }

    /**
     * 构造函数
     */
    public ProgressDownload(IProgressListener listener) {
        this.listener = listener;
    }

    /**
     * 通知下载失败
     *
     * @param msg 失败的信息
     */
    private void notifyFailure(String msg) {
        // Failure text travels in obj so the Handler can cast it back to a String for onFail.
        Message message = handler.obtainMessage();
        message.obj = msg;
        message.what = 257;
        handler.sendMessage(message);
    }

    /**
     * 从Url下载文件到指定路径
     *
     * @param downUrl     下载链接
     * @param downFilePath   最终保存文件路径
     */
    private void downloadToFile(String downUrl, File downFilePath) {
        if (downFilePath == null ||cancelled) {
            return;
        }

        HttpURLConnection conn = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        StringBuilder errorMsg = new StringBuilder();

        try {
            // Deleting and recreating the file means a new download never appends to an older
            // copy; if the parent directory is missing, createNewFile throws and the generic catch
            // reports it.
            if (downFilePath.exists()) {
                downFilePath.delete();
            }
            downFilePath.createNewFile();

            URL url = new URL(downUrl);
            conn = (HttpURLConnection) UrlConnectionDelegate.openConnection(url.openConnection());
            bis = new BufferedInputStream(conn.getInputStream(), 8192);
            // getContentLength is -1 when the response declares no length, so the helper is tried
            // as a fallback; if the size is still not positive, no progress is posted but success
            // is still reported.
            long itemSize = conn.getContentLength();
            if (itemSize <= 0) {
                itemSize = FileUtils.getContentLength(conn);
            }

            fos = new FileOutputStream(downFilePath.getPath());
            // tryLock returns null when another process holds the lock. In that case nothing is
            // written and a failure is reported.
            FileLock fl = fos.getChannel().tryLock();
            if (fl != null && fl.isValid()) {
                byte[] buf = new byte[4096];
                long total = 0;
                long lastload = 0;
                int len = 0;
                // A read result of -1 ends the loop at end of stream; each pass writes up to 4096
                // bytes straight to the file.
                while ((len = bis.read(buf)) > 0) {
                    if (cancelled) {
                        fos.close();
                        notifyFailure("network disconnected");
                        break;
                    }
                    fos.write(buf, 0, len);
                    if (itemSize > 0) {
                        total += len;
                        // 每下载约总大小的1/16通知一次进度
                        if ((total - lastload) << 4 > itemSize) {
                            // Reports count from the last reported position, not from zero, so
                            // roughly 16 progress messages are sent per file.
                            lastload = total;
                            Bundle data = new Bundle();
                            data.putLong("CUR_SIZE", total);
                            data.putLong("TOTAL_SIZE", itemSize);
                            Message message = handler.obtainMessage();
                            message.what = 258;
                            message.setData(data);
                            handler.sendMessage(message);
                        }
                    }
                }
                fl.release();
            } else {
                // The return skips the success message, but finally still disconnects and closes
                // the streams.
                notifyFailure("file locked:" + downFilePath.getPath());
                return;
            }
            // Closed before success is posted, so the path reaches the listener only after this
            // stream has released the file; calling close again in finally is harmless for
            // FileOutputStream.
            fos.close();
            Message message = handler.obtainMessage();
            message.obj = downFilePath.getAbsolutePath();
            message.what = 256;
            handler.sendMessage(message);
        } catch (FileNotFoundException e) {
            errorMsg.append("server file not found:").append(downUrl);
            if (downFilePath.exists()) {
                downFilePath.delete();
            }
            notifyFailure(errorMsg.toString());
        } catch (Exception e) {
            errorMsg.append("Exception:").append(e.getMessage());
            if (downFilePath.exists()) {
                downFilePath.delete();
            }
            notifyFailure(errorMsg.toString());
        } finally {
            // Runs on every exit path, including the early return for a locked file.
            if (conn != null) {
                conn.disconnect();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    debug(e.getMessage());
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    debug(e.getMessage());
                    notifyFailure(errorMsg.toString());
                }
            }
        }
    }

    /**
     * 开始下载
     *
     * @param downUrl 下载链接
     * @param downFilePath 文件存放路径（包含文件名）
     */
    public void startDownload(final String downUrl, final File downFilePath) {
        // Bad arguments are reported synchronously on the caller's thread, without onStart and
        // without starting a thread.
        if (TextUtils.isEmpty(downUrl) || downFilePath == null) {
            listener.onFail("null url or file");
            return;
        }

        listener.onStart();
        // Each call starts its own thread; nothing here prevents two downloads writing to the same
        // file, apart from the file lock.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadToFile(downUrl, downFilePath);
            }
        }).start();
    }

    /**
     * 下载监听类
     */
    public interface IProgressListener {
        /**
         * 开始下载
         */
        void onStart();

        /**
         * 下载进度
         *
         * @param curSize 下载大小
         * @param totalSize 总大小
         */
        void onProgress(long curSize, long totalSize);


        /**
         * 下载成功
         *
         * @param filePath 文件路径
         */
        void onSuccess(String filePath);

        /**
         * 下载失败
         *
         * @param errorMsg 错误信息
         */
        void onFail(String errorMsg);
    }

}
