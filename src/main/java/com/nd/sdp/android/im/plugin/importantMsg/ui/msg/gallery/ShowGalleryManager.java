/*
 * Opens a full-screen gallery activity for images or a local video. Each convenience method wraps
 * a single item in a one-element list at position 0 and delegates to showGallery. showGallery sets
 * tap-to-exit, a long-press menu and a single-tap gesture on image pages, then starts the activity
 * and passes the resulting pager to an optional callback.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.msg.gallery;

import android.app.Activity;
import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.ActivityStartWrapper;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.OnTapExitListener;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.image.OriginalImage;
import com.nd.sdp.android.common.ui.gallery.page.video.LocalGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.GestureListenerOptions;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.SDPLongClickPlugin;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.QRDetectClickItem;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.SaveClickItem;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.SystemShareClickItem;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.ViewInBrowseClickItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示图片的Manager
 *
 */
public class ShowGalleryManager {

	/**
	 * Callback that receives the GalleryPager once the gallery activity has started.
	 */
	public interface GalleryHandler {
		void getPager(GalleryPager pager);
	}

	/**
	 * 启动GalleryActivity
	 *
	 * @param context
	 * @param imageList
	 * @param position
	 */
	public static void showGallery(Activity context, List<GalleryData> imageList, int position, final GalleryHandler handler) {

		// tapExit and the single-tap listener on GalleryImage pages both tie a tap to leaving the
		// gallery; the long-click plugin adds share, QR detect, open-in-browser and save items.
		Gallery gallery = Gallery.with(context).
				data(imageList).position(position).
				tapExit().
				loader(Loader.with(context).plugin(getDefaultLongClickPlugin()).
						gesture(getDefaultImgSingleTapOptions()));
		// The super call keeps the wrapper's own post-start handling before the handler runs; a
		// null handler is simply skipped.
		ActivityStartWrapper.start(context, new ActivityStartWrapper.StartGalleryCallback(gallery) {
				@Override
				protected void afterStart(GalleryPager pager) {
						super.afterStart(pager);
						if (handler != null) {
								handler.getPager(pager);
						}
				}
		});
	}

	/**
	 * Uri variant: the large thumbnail is passed through as given, null included.
	 */
	public static void showImageGallery(Activity context, Uri imageUri, Uri imgThumbUri, Uri largeThumbUri, final GalleryHandler handler) {
		List<GalleryData> imageList = new ArrayList<>();
		imageList.add(OriginalImage.newOriginal(imageUri, imgThumbUri, largeThumbUri));
		showGallery(context, imageList, 0, handler);
	}

	public static void showImageGallery(Activity context, String imgUri, String imgThumbUri, String largeThumbUri, final GalleryHandler handler) {
		List<GalleryData> imageList = new ArrayList<>();
		// Only largeThumbUri is null-checked and becomes a null Uri; the image and thumbnail
		// strings are parsed directly.
		imageList.add(OriginalImage.newOriginal(Uri.parse(imgUri), Uri.parse(imgThumbUri), largeThumbUri == null?null:Uri.parse(largeThumbUri)));
		showGallery(context, imageList, 0, handler);
	}

	public static void showVideoGallery(Activity context, String videoUri, String videoThumbUri, final GalleryHandler handler) {
		List<GalleryData> imageList = new ArrayList<>();
		// The video is wrapped as a local video with its thumbnail and follows the same
		// single-item, position-0 flow as the image variants.
		imageList.add(LocalGalleryVideo.newLocalVideo(Uri.parse(videoUri), Uri.parse(videoThumbUri)));
		showGallery(context, imageList, 0, handler);
	}

	private static SDPLongClickPlugin getDefaultLongClickPlugin() {
		// A new plugin instance is built on every call, so gallery launches share no plugin state.
		return new SDPLongClickPlugin.Builder()
				.item(new SystemShareClickItem())
				.item(new QRDetectClickItem())
				.item(new ViewInBrowseClickItem())
				.item(new SaveClickItem())
				.build();
	}

	/**
	 * Limits the single-tap exit listener to GalleryImage pages, so video pages do not get this
	 * listener.
	 */
	private static GestureListenerOptions<GalleryImage> getDefaultImgSingleTapOptions() {
		return GestureListenerOptions.singleTap(GalleryImage.class, new OnTapExitListener());
	}
}
