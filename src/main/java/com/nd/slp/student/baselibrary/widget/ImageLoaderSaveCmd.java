package com.nd.slp.student.baselibrary.widget;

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
 * Command whose only job is the save call; the result is always null, so callers learn of failure
 * only through an exception thrown from execute.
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
        // Passes the options, URL and target file straight through; the target file is created by
        // the caller before this runs.
        // Loads the image into the disk cache (downloading it if need be), then copies the cached file.
        ImageLoader.getInstance().loadImageSync(imgUrl, options);
        File cached = ImageLoader.getInstance().getDiskCache().get(imgUrl);
        try (InputStream in = new FileInputStream(cached); OutputStream out = new FileOutputStream(toFile)) {
            IoUtils.copyStream(in, out, null);
        }
        return null;
    }
}
