/*
 * Opens a local file in another app. PDF paths go to the in-app PDF route through IntentHelp.
 * Every other path becomes a file Uri, sent with an ACTION_VIEW intent whose MIME type comes from
 * getMimeType. A failure to launch ends in a toast rather than an exception.
 */
package com.nd.slp.exam.teacher.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.nd.slp.exam.teacher.biz.IntentHelp;
import com.nd.slp.exam.teacher.widget.toast.ToastManager;
import com.nd.slp.teacher.exam.R;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * 打开文件
     * @param context
     * @param path
     */
    public static void openFile(Context context, String path) {
        // The suffix test ignores case, so "A.PDF" also takes the PDF route; path must be non-null
        // because this check runs outside the try.
        if (path.toLowerCase().endsWith(".pdf")) {
            openPdf(context, path);
            return;
        }

        try {
            Uri uri = Uri.fromFile(new File(path));
            String type = getMimeType(uri.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, type);
            // A null type from getMimeType is passed on as is; if no activity can take the intent,
            // the exception is caught below and the not-supported toast is shown.
            context.startActivity(intent);
        }catch (Exception e){
            ToastManager.getInstance().showToast(context, R.string.slp_te_file_not_support_open);
            e.printStackTrace();
        }

    }

    /**
     * 打开PDF文件
     *
     * @param path PDF文件路径
     */
    public static void openPdf(Context context, String path) {
        File file = new File(path);
        // A missing file is ignored with no toast.
        if(file.exists()) {
            IntentHelp.openDocumentPDF(context, file.getName(), path);
        }
    }

    /**
     * 获取文件mimetype
     *
     * @param fileUrl
     * @return
     */
    public static String getMimeType(String fileUrl) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileUrl);
        if (extension != null) {
            extension = extension.toLowerCase();
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

}
