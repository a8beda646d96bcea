/*
 * Command that, when executed, writes the image loader's disc-cache copy of an image URL into a
 * given file using the given display options. It returns no value, and any exception from the copy
 * propagates out of execute.
 */
package com.nd.android.slp.student.partner.biz;

import com.nd.smartcan.frame.command.RequestCommand;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * ImageLoader保存图片
 */
public class ImageLoaderSaveCmd extends RequestCommand<Void> {
    private String imgUrl;
    private DisplayImageOptions options;
    private File toFile;

    public ImageLoaderSaveCmd(String imgUrl, DisplayImageOptions options, File toFile) {
        this.imgUrl = imgUrl;
        this.options = options;
        this.toFile = toFile;
    }

    @Override
    public Void execute() throws Exception {
        ImageLoader.getInstance().saveDiscCacheFile(options, imgUrl, toFile);
        return null;
    }
}
