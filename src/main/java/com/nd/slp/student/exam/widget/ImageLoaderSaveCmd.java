package com.nd.slp.student.exam.widget;

import com.nd.smartcan.frame.command.RequestCommand;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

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
        // Loads the image into the disk cache (downloading it if need be), then copies the cached file.
        ImageLoader.getInstance().loadImageSync(imgUrl, options);
        File cached = ImageLoader.getInstance().getDiskCache().get(imgUrl);
        try (InputStream in = new FileInputStream(cached); OutputStream out = new FileOutputStream(toFile)) {
            IoUtils.copyStream(in, out, null);
        }
        return null;
    }
}
