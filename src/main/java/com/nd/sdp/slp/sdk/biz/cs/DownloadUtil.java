/*
 * Downloads a URL to a file under external storage through a single shared OkHttp client and
 * reports the outcome to a listener. download enqueues the request and keeps the call in mCall, so
 * canCelDownLoad can cancel it. The response body is streamed to disk in 8 KB chunks, and each
 * chunk triggers a percentage report when the size is known. Every listener method runs on
 * OkHttp's worker thread, not the main thread.
 */
package com.nd.sdp.slp.sdk.biz.cs;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one file at a time into a folder of external storage, reporting its progress in
 * percent; the running download can be cancelled.
 */
public class DownloadUtil {

    private static final DownloadUtil INSTANCE = new DownloadUtil();
    private final OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Only the latest call is kept; starting another download replaces it, so a cancel reaches
     * only the most recent one.
     */
    private Call mCall;

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    public static DownloadUtil get() {
        return INSTANCE;
    }

    /**
     * Saves url as saveDir/fileName under external storage (saveDir such as "/download/").
     */
    public void download(Context context, String url, String saveDir, final String fileName, final OnDownloadListener listener) {
        final File dir = new File(Environment.getExternalStorageDirectory().getPath() + saveDir);
        mCall = okHttpClient.newCall(new Request.Builder().url(url).build());
        // enqueue returns at once; the outcome arrives later on a background thread.
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also arrives here, so cancelling reports failure instead of
                // success.
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A response that is not 2xx is closed and reported as a failure before any file
                // is created.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                // Creates the target folder and any missing parents; an existing folder is left as
                // it is.
                dir.mkdirs();
                // contentLength is -1 when the server gives no length, and then no progress is
                // reported at all.
                long total = response.body().contentLength();
                byte[] buf = new byte[8192];
                long sum = 0;
                try (InputStream is = response.body().byteStream();
                     OutputStream fos = new FileOutputStream(new File(dir, fileName))) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Progress is a percentage: 50,000 of 200,000 bytes gives 5,000,000 /
                            // 200,000 = 25. It is computed in long before the cast to int.
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    // A read that is interrupted, by a cancel or by the network, ends here.
                    // onDownloadSuccess is then skipped.
                    listener.onDownloadFailed();
                    return;
                }
                listener.onDownloadSuccess();
            }
        });
    }

    public void canCelDownLoad() {
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
