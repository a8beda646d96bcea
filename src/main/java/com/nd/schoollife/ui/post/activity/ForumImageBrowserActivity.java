/*
 * Shows a swipeable full-screen list of images, can let the user delete some, and returns the
 * remaining list. open() turns URL strings into BigImageInfo records off the main thread and then
 * starts the activity. onCreate rebuilds imageList from saved state or the intent and derives
 * galleryItems from it: one pager entry per record, in the same order. initViewPager registers a
 * binder for each of the three entry types, so every page carries an overlay with a delete button.
 * A confirmed delete removes the same index from both lists, and finish reports the surviving URLs
 * whenever a delete was attempted.
 */
package com.nd.schoollife.ui.post.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.nd.android.file.IMFileUtils;
import com.nd.android.skin.base.BaseAppCompatActivity;
import com.nd.schoollife.bussiness.bean.BigImageInfo;
import com.nd.schoollife.ui.common.fragment.TipsDialog;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtViewHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.IExtViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.plugin.csimage.CSGifImage;
import com.nd.sdp.android.common.ui.gallery.plugin.csimage.CSImage;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.SDPLongClickPlugin;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.SaveClickItem;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import lib.dependency.nd.com.forumui.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ForumImageBrowserActivity extends BaseAppCompatActivity implements PhotoViewAttacher.OnViewTapListener {
    private ViewPager viewPager;
    /**
     * Parcelable records that are saved across recreation and returned in the result; index i
     * always describes galleryItems entry i.
     */
    private ArrayList<BigImageInfo> imageList;
    /**
     * Entries shown by the pager, built in restoreState and passed to the loader, whose adapters
     * are notified after each removal.
     */
    private List<GalleryData> galleryItems = new ArrayList<>();
    private Loader loader;
    private int position;
    private boolean isLocalUri;
    /**
     * Set by the first delete attempt; makes finish return RESULT_OK with the surviving URLs
     * instead of RESULT_CANCELED.
     */
    private boolean isDataChanged = false;
    /**
     * Controls the delete overlay. When it is false, the long-press save plugin is installed
     * instead.
     */
    private boolean isDeleteBtnShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_activity_browser_image);
        // Must run before initViewPager, which reads galleryItems, position and isDeleteBtnShown.
        restoreState(savedInstanceState);
        initViewPager();

    }

    private void restoreState(Bundle savedInstanceState) {
        // Saved state takes precedence over the intent, so deletions made before a recreation are
        // kept. isDataChanged has no intent source and starts false on a fresh launch.
        if (savedInstanceState != null) {
            imageList = savedInstanceState.getParcelableArrayList("ImageList");
            position = savedInstanceState.getInt("position");
            isLocalUri = savedInstanceState.getBoolean("isLocalUri");
            isDataChanged = savedInstanceState.getBoolean("isDataChange");
            isDeleteBtnShown = savedInstanceState.getBoolean("isShowDeleteBtn");
        } else {
            final Intent intent = getIntent();
            if (intent != null) {
                imageList = intent.getParcelableArrayListExtra("ImageList");
                position = intent.getIntExtra("position", 0);
                isLocalUri = intent.getBooleanExtra("isLocalUri", false);
                isDeleteBtnShown = intent.getBooleanExtra("isShowDeleteBtn", false);
            }
        }
        // A null or empty list leaves galleryItems empty, and the pager is given no pages.
        if (imageList != null && !imageList.isEmpty()) {
            // Local entries all become UriImage whatever their format, using the same Uri for
            // image and thumbnail. Remote entries are split by the "gif" extension that open()
            // sets.
            if (isLocalUri) {
                for (BigImageInfo info : imageList) {
                    String url = info.getUrl();
                    galleryItems.add(new UriImage(Uri.parse(url), Uri.parse(url)));
                }
            } else {
                for (BigImageInfo info : imageList) {
                    if ("gif".equalsIgnoreCase(info.getExt())) {
                        galleryItems.add(new GifImage(info.getUrl()));
                    } else {
                        galleryItems.add(new PlainImage(info.getUrl()));
                    }
                }
            }
        }
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vp_big_image);
        loader = Loader.with(this);
        // Long-press save is offered only in view mode, never alongside the delete overlay.
        if (!isDeleteBtnShown)
            loader.plugin(new SDPLongClickPlugin.Builder()
                    .item(new SaveClickItem())
                    .build()
            );

        // Each entry type gets its own binder, but all three inflate the same overlay layout and
        // bind the entry's uri string, so the delete button can later locate its entry by that
        // string. Inflation uses viewPager's context, so viewPager must be assigned before pages
        // are created.
        loader.register(UriImage.class, GalleryImageViewBinder.ext(new IExtViewBinder() {
            @Override
            public void onBindExternalViewHolder(ExtViewHolder holder, Object data) {
                bindHolder((DeleteViewHolder) holder, (UriImage) data);
            }

            @Override
            public ExtViewHolder onCreateExternalViewHolder(ViewGroup parent) {
                return createHolder(parent);
            }


            public DeleteViewHolder createHolder(ViewGroup parent) {
                final View view = LayoutInflater.from(viewPager.getContext()).inflate(R.layout.forum_browser_image_operation_item, parent, false);
                return new DeleteViewHolder(view);
            }

            public void bindHolder(DeleteViewHolder holder, UriImage item) {
                holder.bind(item.uri.toString(), isDeleteBtnShown);
            }
        })).register(GifImage.class, GalleryImageViewBinder.ext(new IExtViewBinder() {
            @Override
            public void onBindExternalViewHolder(ExtViewHolder holder, Object data) {
                bindHolder((DeleteViewHolder) holder, (GifImage) data);
            }

            @Override
            public ExtViewHolder onCreateExternalViewHolder(ViewGroup parent) {
                return createHolder(parent);
            }


            public DeleteViewHolder createHolder(ViewGroup parent) {
                final View view = LayoutInflater.from(viewPager.getContext()).inflate(R.layout.forum_browser_image_operation_item, parent, false);
                return new DeleteViewHolder(view);
            }

            public void bindHolder(DeleteViewHolder holder, GifImage item) {
                holder.bind(item.uri.toString(), isDeleteBtnShown);
            }
        })).register(PlainImage.class, GalleryImageViewBinder.ext(new IExtViewBinder() {
            @Override
            public void onBindExternalViewHolder(ExtViewHolder holder, Object data) {
                bindHolder((DeleteViewHolder) holder, (PlainImage) data);
            }

            @Override
            public ExtViewHolder onCreateExternalViewHolder(ViewGroup parent) {
                return createHolder(parent);
            }


            public DeleteViewHolder createHolder(ViewGroup parent) {
                final View view = LayoutInflater.from(viewPager.getContext()).inflate(R.layout.forum_browser_image_operation_item, parent, false);
                return new DeleteViewHolder(view);
            }

            public void bindHolder(DeleteViewHolder holder, PlainImage item) {
                holder.bind(item.uri.toString(), isDeleteBtnShown);
            }
        }))
                .data(galleryItems)
                .position(position)
                .into(viewPager);

    }

    /**
     * Overlay for one page. imageUrl is rebound on every bind, so when the holder is reused the
     * button deletes whichever entry it currently shows.
     */
    private class DeleteViewHolder extends ExtViewHolder {
        private final TextView deleteButton;
        private String imageUrl;

        DeleteViewHolder(View itemView) {
            super(itemView);
            deleteButton = (TextView) itemView.findViewById(R.id.tv_delete_image);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(imageUrl);
                }
            });
        }

        /**
         * GONE rather than INVISIBLE, so the hidden button takes no space.
         */
        void bind(String url, boolean isShow) {
            this.imageUrl = url;
            if (isShow) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
            }
        }
    }

    private class PlainImage extends CSImage {
        PlainImage(String uri) {
            super(uri);
        }
    }

    private class GifImage extends CSGifImage {
        GifImage(String uri) {
            super(uri);
        }
    }

    /**
     * Entry type for local uris; deleteImage casts each entry to GalleryImage to read its uri.
     */
    private class UriImage extends GalleryImage {
        UriImage(Uri uri, Uri thumbUri) {
            super(uri, thumbUri);
        }
    }

    /**
     * 删除dialog
     */
    private void showDeleteDialog(final String imageUrl) {
        // Two-button confirmation dialog. Only the right button deletes; both left-button
        // listeners and the right button itself dismiss it.
        TipsDialog dialog = new TipsDialog();
        dialog.setCancelable(true);
        dialog.setLeftClickListener2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDeleteDialog();
            }
        });
        dialog.setButtonType(TipsDialog.TYPE_SHOW.BTN_TWO);
        dialog.setTitle(getString(R.string.forum_str_submit_dialog_title));
        dialog.setRightText(getString(R.string.forum_confirm));
        dialog.setLeftText(getString(R.string.forum_cancel));
        dialog.setContent(getString(R.string.forum_delete_image_content));
        dialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDeleteDialog();
                deleteImage(imageUrl);
            }
        });
        dialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDeleteDialog();
            }
        });
        // Added under a fixed tag so dismissDeleteDialog can find it. commitAllowingStateLoss lets
        // the add go through even after state has been saved.
        getSupportFragmentManager().beginTransaction().add(dialog, "delete_image_dialog")
                .commitAllowingStateLoss();
    }

    private void dismissDeleteDialog() {
        FragmentManager manager = getSupportFragmentManager();
        // Looks the dialog up by the same tag used in showDeleteDialog; if none is found, nothing
        // happens.
        DialogFragment loadingFragment = (DialogFragment) manager.findFragmentByTag("delete_image_dialog");
        if (loadingFragment != null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(loadingFragment);
            ft.commitAllowingStateLoss();
        }
    }


    /**
     * 从列表当中删除图片
     */
    private void deleteImage(final String imageUrl) {
        // Empty URLs and an empty list are ignored without marking the data as changed.
        if (TextUtils.isEmpty(imageUrl))
            return;
        if (galleryItems == null || galleryItems.isEmpty()) {
            return;
        }
        // Set before the search, so the result is reported as changed even when no entry matches.
        isDataChanged = true;
        // This local index shadows the field. For example, with entries a, b, c and b's URL, the
        // loop stops at 1, and index 1 is removed from both lists, leaving a, c.
        int position = -1;
        for (int i = 0; i < galleryItems.size(); i++) {
            GalleryImage image = (GalleryImage) galleryItems.get(i);
            if (imageUrl.equals(image.uri.toString())) {
                position = i;
                break;
            }
        }
        if (position > -1) {
            galleryItems.remove(position);
            imageList.remove(position);
            // Both the pager's current adapter and the loader's adapter are notified of the
            // removal.
            RecyclePagerAdapter adapter = (RecyclePagerAdapter) viewPager.getAdapter();
            adapter.notifyDataSetChanged();
            loader.getRecyclePagerAdapter().notifyDataSetChanged();
            // Removing the last image closes the viewer, and finish then returns an empty URL list
            // with RESULT_OK.
            if (galleryItems == null || galleryItems.size() == 0)
                finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is the opening index set in restoreState; paging does not update the field.
        outState.putInt("position", position);
        outState.putParcelableArrayList("ImageList", imageList);
        outState.putBoolean("isLocalUri", isLocalUri);
        outState.putBoolean("isDataChange", isDataChanged);
        outState.putBoolean("isShowDeleteBtn", isDeleteBtnShown);
    }

    @Override
    public void finish() {
        // Rebuilds plain URLs from the surviving records under "SELECTED_IMG". When no delete was
        // attempted, the caller gets RESULT_CANCELED with no data.
        if (isDataChanged) {
            Intent i = new Intent();
            ArrayList<String> imageList = new ArrayList<>();
            for (BigImageInfo info : this.imageList) {
                imageList.add(info.getUrl());
            }
            i.putStringArrayListExtra("SELECTED_IMG", imageList);
            setResult(Activity.RESULT_OK, i);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        super.finish();
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // A single tap on an image closes the viewer through finish, so the result is still set.
        finish();
    }

    /**
     * 动态的图片查看器
     *
     * @param images      图片地址
     * @param isLocalUri  是否是本地uri
     * @param position    图片位置
     * @param forResult   是否返回source
     * @param requestcode 返回code
     */
    public static void open(final Activity activity, final ArrayList<String> images,
                            final boolean isLocalUri, final int position, final boolean forResult,
                            final int requestcode, final boolean isShowDeleteBtn,
                            CompositeSubscription compositeSubscription) {
        // Null or empty input returns without starting anything.
        if (images == null || images.isEmpty()) {
            return;
        }
        // Gif detection runs on the io scheduler and the activity starts on the main thread. The
        // subscription goes into the caller's composite so the caller can cancel it before the
        // viewer opens.
        compositeSubscription.add(Observable.create(new Observable.OnSubscribe<ArrayList<BigImageInfo>>() {
            @Override
            public void call(Subscriber<? super ArrayList<BigImageInfo>> subscriber) {
                final ArrayList<BigImageInfo> infoList = new ArrayList<>();
                for (String imageUrl : images) {
                    BigImageInfo info = new BigImageInfo();
                    // Only gif files get an extension; other records leave ext unset and are shown
                    // as plain images.
                    if (IMFileUtils.isGifFile(activity, imageUrl)) {
                        info.setExt("gif");
                    }
                    info.setUrl(imageUrl);
                    infoList.add(info);
                }
                subscriber.onNext(infoList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<BigImageInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; in that case the viewer is not opened.
                        Logger.e("ForumImageBrowserActivity", e.getMessage());
                    }

                    @Override
                    public void onNext(ArrayList<BigImageInfo> infoList) {
                        openViewer(infoList);
                    }

                    private void openViewer(ArrayList<BigImageInfo> infoList) {
                        Intent intent = new Intent(activity, ForumImageBrowserActivity.class);
                        // These extra keys must match the ones restoreState reads from the intent.
                        intent.putParcelableArrayListExtra("ImageList", infoList);
                        intent.putExtra("isLocalUri", isLocalUri);
                        intent.putExtra("position", position);
                        intent.putExtra("isShowDeleteBtn", isShowDeleteBtn);
                        // With forResult, the caller gets the SELECTED_IMG result under
                        // requestcode; otherwise no result is delivered.
                        if (!forResult)
                            activity.startActivity(intent);
                        else
                            activity.startActivityForResult(intent, requestcode);
                    }
                })
        );
    }

}
