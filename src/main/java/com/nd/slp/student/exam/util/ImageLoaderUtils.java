/*
 * Holds the shared Universal Image Loader setup: three display option sets for large previews,
 * thumbnails and delayed thumbnails. init must run before any ImageLoader use so that the
 * singleton has a configuration. It creates the local cache and image folders, builds a disk cache
 * inside the first one through createDiskCache, and hands the whole configuration to the
 * singleton. getDecodeUrl turns a local path into a file URI string with its percent-escapes
 * undone.
 */
package com.nd.slp.student.exam.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.SlpExamConstant;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;

/**
 *  imageloader 配置
 */
public class ImageLoaderUtils {

    // 显示大图的图片选项，用于确定图片显示缩放大小
    public static DisplayImageOptions OPTION_PICTURE_EXPLORER = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_image_loading)   //设置图片下载期间显示的图片
            .showImageForEmptyUri(R.drawable.ic_image_failed) //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.ic_image_failed)       //设置图片加载或解码过程中发生错误显示的图片
            .resetViewBeforeLoading(false)    //设置图片在加载前是否重置、复位
            .cacheInMemory(false)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    // 显示小图的图片选项，用于确定图片显示缩放大小
    public static DisplayImageOptions OPTION_PHOTO_PICKER = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_image_loading)   //设置图片下载期间显示的图片
            .showImageForEmptyUri(R.drawable.ic_image_failed)  //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.ic_image_failed)       //设置图片加载或解码过程中发生错误显示的图片
            .resetViewBeforeLoading(true)      //设置图片在加载前是否重置、复位
            .cacheInMemory(false)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    // 显示小图的图片选项，用于确定图片显示缩放大小
    public static DisplayImageOptions OPTION_PHOTO_PICKER_DELAY = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_image_loading)   //设置图片下载期间显示的图片
            .showImageForEmptyUri(R.drawable.ic_image_failed)  //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.ic_image_failed)       //设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(false)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .delayBeforeLoading(4000)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();


    /**
     * ImageLoader初始化
     */
    public static void init(Context context) {

        // Both directories come from SlpExamConstant, but only the first becomes the disk cache
        // root.
        File discFile = new File(SlpExamConstant.LOCAL_FILE_DIR);
        File imageFile = new File(SlpExamConstant.IMAGE_FILE_DIR);
        // mkdirs also creates any missing parent folders, and the exists check skips the call when
        // the folder is already there.
        if (!discFile.exists()) {
            discFile.mkdirs();
        }

        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }

        // Three loader threads run at two below normal priority and take tasks first in, first
        // out. The memory cache is an LRU of 2 * 1024 * 1024 = 2,097,152 bytes, and each image is
        // kept in memory at only one size.
        ImageLoaderConfiguration imgLoadConfig = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .discCache(createDiskCache(discFile))
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(context))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs() // Remove for release app
                .build();
        // The configuration goes to the process-wide singleton, so every ImageLoader.getInstance()
        // caller shares these caches and threads.
        ImageLoader.getInstance().init(imgLoadConfig);
    }

    /**
     * Builds an LRU disk cache capped at 50 * 1024 * 1024 = 52,428,800 bytes and 100 files, naming
     * files by the hash code of the URL.
     */
    private static DiskCache createDiskCache(File dir) {
        try {
            return new LruDiskCache(dir, null, new HashCodeFileNameGenerator(), 50 * 1024 * 1024, 100);
        } catch (IOException e) {
            // If building the LRU cache throws IOException, a cache with no size or file-count
            // limit is used in the same folder instead, so init still gets a disk cache.
            return new UnlimitedDiskCache(dir);
        }
    }

    /**
     * 获取本地URL地址的Uri string
     *
     * @param localPath 本地文件路径
     */
    public static String getDecodeUrl(String localPath) {
        File file = new File(localPath);
        // Uri.fromFile percent-encodes characters outside the URL-safe set, such as spaces or
        // Chinese characters in the path.
        Uri filePathUri = Uri.fromFile(file);
        String filePathUrl = filePathUri.toString();
        //专门处理中文字符，因为除了 0-9 a-z A-Z  _ - . ! ~ * ` ( )以及 &, =, $, +, ,（逗号）, /, :,
        // ;, @ 以外的所有字符都必须先转义才能包括在 URL 里（另外，# 通常用于表示一段文字的开始）
        String decodeFilePathUrl = Uri.decode(filePathUrl);
        return decodeFilePathUrl;
    }
}
