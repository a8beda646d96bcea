package com.nd.slp.student.exam.widget;

import com.nd.smartcan.frame.command.RequestCommand;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 将网络加载的url地址的图片保存在磁盘
 */
public class ImageLoaderSaveCmd extends RequestCommand<Void> {

    private String imgUrl;
    private DisplayImageOptions options;
    private File toFile;

    /**
     * Arguments are stored as given; nothing is checked before execute runs.
     */
    public ImageLoaderSaveCmd(String imgUrl, DisplayImageOptions options, File toFile) {
        this.imgUrl = imgUrl;
        this.options = options;
        this.toFile = toFile;
    }

    @Override
    public Void execute() throws Exception {
        // Exceptions from the save propagate out of execute. The result is always null.
        ImageLoader.getInstance().saveDiscCacheFile(options, imgUrl, toFile);
        return null;
    }
}
