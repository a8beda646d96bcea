/*
 * Sets up Universal Image Loader for the app and holds shared display options. init creates the
 * local file and image directories, then configures the global ImageLoader with three FIFO worker
 * threads, an LRU memory cache and a disk cache rooted at the file directory. The three option
 * sets share placeholder and error drawables, disk caching and power-of-two subsampling, and
 * differ in view reset and load delay. getDecodeUrl turns a local path into a readable file URI.
 */
package com.nd.slp.student.baselibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.nd.slp.student.baselibrary.R;
import com.nd.slp.student.exam.SlpExamConstant;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

public class ImageLoaderUtils {
    /**
     * Every option set here skips the memory cache and keeps the disk cache. considerExifParams
     * makes the loader apply the EXIF orientation, and IN_SAMPLE_POWER_OF_2 decodes at 1/2, 1/4
     * and so on of the full size.
     */
    public static DisplayImageOptions OPTION_PICTURE_EXPLORER = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.slp_ic_image_loading)
            .showImageForEmptyUri(R.drawable.slp_ic_image_failed)
            .showImageOnFail(R.drawable.slp_ic_image_failed)
            .resetViewBeforeLoading(false)		            // default
            .cacheInMemory(false)	                        // default
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    /** 选图时使用的配置，不能用过去的内存缓存 */
    public static DisplayImageOptions OPTION_PHOTO_PICKER = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.slp_ic_image_loading)
            .showImageForEmptyUri(R.drawable.slp_ic_image_failed)
            .showImageOnFail(R.drawable.slp_ic_image_failed)
            .resetViewBeforeLoading(true)
            .cacheInMemory(false)                           // default
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    /** 拍照时使用的配置，需要几秒的延迟加载，不能用过去的内存缓存 */
    public static DisplayImageOptions OPTION_PHOTO_PICKER_DELAY = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.slp_ic_image_loading)
            .showImageForEmptyUri(R.drawable.slp_ic_image_failed)
            .showImageOnFail(R.drawable.slp_ic_image_failed)
            .cacheInMemory(false)                           // default
            .cacheOnDisk(true)
            .considerExifParams(true)
            .delayBeforeLoading(4000)                         // 等待4秒图片才会加载
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    /**
     * 初始化
     */
    public static void init(Context context) {
        // 创建目录
        File fileDir = new File(SlpExamConstant.LOCAL_FILE_DIR);
        File imageFile = new File(SlpExamConstant.IMAGE_FILE_DIR);
        // Both directories are created before configuration, because fileDir becomes the disk
        // cache root; mkdirs also creates any missing parents.
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }

        // The cache objects passed in carry their own limits. LruMemoryCache holds 2 * 1024 * 1024
        // = 2,097,152 bytes, and UnlimitedDiskCache sets no limit of its own. Thread priority is
        // NORM_PRIORITY - 2 = 3, below the default 5.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .discCache(new UnlimitedDiskCache(fileDir))
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(context))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs()
                .build();

        // The singleton keeps this configuration for every later ImageLoader.getInstance() call,
        // so init must run before any image is displayed.
        ImageLoader.getInstance().init(configuration);
    }

    /**
     * 获取图片解码后的URL getDecodeUrl
     * @param localPath	图片的路径
     * @return  包含file://头的解码后的URL
     */
    public static String getDecodeUrl(String localPath) {
        File imageFile = new File(localPath);
        Uri imageUri = Uri.fromFile(imageFile);
        String decodeUri = Uri.decode(imageUri.toString());
        return decodeUri;
    }
}
