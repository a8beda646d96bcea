/*
 * Maps a MIME type to a file-type icon resource. Each strategy class supplies a list of extensions
 * and one drawable; regStragedy stores every extension, lowercased, as a key to that drawable in
 * one shared map, and getIcon turns the MIME type into an extension with Android's MimeTypeMap and
 * looks it up there. Anything not registered falls back to the document icon.
 */
package com.nd.android.sdp.netdisk.ui.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.nd.android.sdp.netdisk.R;

import java.util.HashMap;
import java.util.Map;

public enum NetDiskFileIconManager {
    INSTANCE;
    /**
     * Keys are lowercase extensions without a dot and values are drawable ids; filled by the
     * static block and by any later regStragedy call.
     */
    private final Map<String, Integer> mIconStragedies = new HashMap<>();

    static {
        // Enum constants are built before this block runs, so INSTANCE and its map already exist
        // here. No extension appears in two of these strategies, so the registration order does
        // not change any lookup; if one did, the later registration would win.
        INSTANCE.regStragedy(new TxtStragedy());
        INSTANCE.regStragedy(new PictureStragedy());
        INSTANCE.regStragedy(new AudioStragedy());
        INSTANCE.regStragedy(new VideoStragedy());
        INSTANCE.regStragedy(new DocStragedy());
        INSTANCE.regStragedy(new ExcelStragedy());
        INSTANCE.regStragedy(new PPTStragedy());
        INSTANCE.regStragedy(new PdfStragedy());
        INSTANCE.regStragedy(new PsdStragedy());
        INSTANCE.regStragedy(new ZipStragedy());

    }

    /**
     * 根据 mimetype 获取 icon资源文件
     *
     * @param mimeType
     * @return
     */
    public int getIcon(String mimeType) {
        // For example "image/png" gives "png" and the picture icon, and "application/pdf" gives
        // "pdf" and the PDF icon. An unknown MIME type gives null; HashMap accepts a null key, so
        // the lookup just misses and the document icon is returned.
        String ex = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        if (!TextUtils.isEmpty(ex)) {
            ex = ex.toLowerCase();
        }
        Integer ret = mIconStragedies.get(ex);
        if (ret != null) {
            return ret;
        }

        return R.drawable.netdisk_file_type_doc;
    }

    /**
     * Lowercasing here lets mixed-case lists such as VideoStragedy's "MP4" and "3g2" both match
     * the lowercase extensions MimeTypeMap returns. Registering an extension that is already
     * present replaces its icon.
     */
    public void regStragedy(IconStragedy iconStragedy) {
        String[] exts = iconStragedy.getExts();
        for (String ext : exts) {
            mIconStragedies.put(ext.toLowerCase(), iconStragedy.getIcon());
        }
    }

    /**
     * 图标对应策略
     */
    public interface IconStragedy {
        /**
         * Extensions are given without a dot and in any letter case; every entry of the returned
         * array is registered.
         */
        String[] getExts();

        int getIcon();
    }

    /**
     * 压缩文件
     */
    public static class ZipStragedy implements IconStragedy {
        public static String[] ZIP_FILE_EXTS = new String[]{"ZIP", "RAR"};

        @Override
        public String[] getExts() {
            return ZIP_FILE_EXTS;
        }

        @Override
        public int getIcon() {
            return R.drawable.netdisk_file_type_zip;
        }
    }

    /**
     * 图片编辑工具
     */
    public static class PsdStragedy implements IconStragedy {
        /**
         * PSD files get the same picture icon as ordinary images.
         */
        public static String[] PSD_FILE_EXTS = new String[]{"PSD"};

        @Override
        public String[] getExts() {
            return PSD_FILE_EXTS;
        }

        @Override
        public int getIcon() {
            return R.drawable.netdisk_file_type_pic;
        }
    }

    /**
     * PDF 文档
     */
    public static class PdfStragedy implements IconStragedy {
        public static String[] PDF_FILE_EXTS = new String[]{"PDF"};

        @Override
        public String[] getExts() {
            return PDF_FILE_EXTS;
        }

        @Override
        public int getIcon() {
            return R.drawable.netdisk_file_type_pdf;
        }

    }

    /**
     * PPT 文档
     */
    public static class PPTStragedy implements IconStragedy {
        public static String[] PPT_FILE_EXTS = new String[]{"PPT", "POT", "PPS", "PPTX", "POTX", "PPSX"};

        @Override
        public String[] getExts() {
            return PPT_FILE_EXTS;
        }

        @Override
        public int getIcon() {
            return R.drawable.netdisk_file_type_ppt;
        }

    }

    /**
     * Excel 文档
     */
    public static class ExcelStragedy implements IconStragedy {
        public static String[] EXCEL_FILE_EXTS = new String[]{"XLS", "XLT", "XLSX", "XLTX"};

        @Override
        public String[] getExts() {
            return EXCEL_FILE_EXTS;
        }

        @Override
        public int getIcon() {
            return R.drawable.netdisk_file_type_excel;
        }

    }

    /**
     * 文档
     */
    public static class DocStragedy implements IconStragedy {

        public static String[] DOC_FILE_EXTS = new String[]{"DOC", "DOT", "DOCX", "DOTX"};

        @Override
        public String[] getExts() {
            return DOC_FILE_EXTS;
        }

        @Override
        public int getIcon() {
            return R.drawable.netdisk_file_type_doc;
        }

    }

    /**
     * 视频
     */
    public static class VideoStragedy implements IconStragedy {

        public static String[] VIDEO_FILE_EXTS  = new String[]{"MP4", "WMV", "MPEG", "M4V", "3GP", "3GPP", "3g2", "3gpp2", "asf"};

        @Override
        public String[] getExts() {
            return VIDEO_FILE_EXTS;
        }

        @Override
        public int getIcon() {
            return R.drawable.netdisk_file_type_video;
        }

    }

    /**
     * 音频
     */
    public static class AudioStragedy implements IconStragedy {


        public static String[] AUDIO_FILE_EXTS = new String[]{"MP3", "WMA", "WAV", "MID"};

        @Override
        public String[] getExts() {
            return AUDIO_FILE_EXTS;
        }

        @Override
        public int getIcon() {
            return R.drawable.netdisk_file_type_music;
        }

    }

    /**
     * 图片
     */
    public static class PictureStragedy implements IconStragedy {


        public static String[] PICTURE_FILE_EXTS = new String[]{"JPG", "JPEG", "GIF", "PNG", "BMP", "WBMP", "WEBP"};

        @Override
        public String[] getExts() {
            return PICTURE_FILE_EXTS;
        }

        @Override
        public int getIcon() {
            return R.drawable.netdisk_file_type_pic;
        }

    }

    /**
     * 文本
     */
    public static class TxtStragedy implements IconStragedy {

        public static String[] TEXT_FILE_EXTS = new String[]{"TXT", "LOG", "XML", "INI", "LRC"};

        @Override
        public String[] getExts() {
            return TEXT_FILE_EXTS;
        }

        @Override
        public int getIcon() {
            // Plain-text files share the document icon, which is also the fallback for unknown
            // types.
            return R.drawable.netdisk_file_type_doc;
        }

    }

}
