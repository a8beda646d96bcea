package com.nd.app.factory.slp.student;

import android.app.Application;

import com.nd.smartcan.appfactory.AppFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app: starts the app shell, which creates the components.
 */
public class StudentApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The image loader that the components' screens share, ready before any of them shows a picture.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        AppFactory.instance().init(this);
        // The host's image loader, which the components display their pictures with.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }
}
