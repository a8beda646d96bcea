/*
 * Shows a favorite's image full screen and offers forward and save actions on long press. start
 * puts the image URL and the favorite in the intent; initData reads them back, resolves the
 * normal-size URL with CsUrlUtils inside an Observable composed with RxUtil.applySchedulers, then
 * in onNext stores that URL, installs the long-press listener and loads the image. The
 * subscription is kept in mCompositeSubscription, which onDestroy unsubscribes. Tapping the photo
 * or the root layout closes the screen, and onClick serves both the root layout and the buttons of
 * the long-press dialog.
 */
package com.nd.module_collections.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.operator.FavoriteForwardOperator;
import com.nd.module_collections.ui.activity.basic.CollectionsAbstractActivity;
import com.nd.module_collections.ui.utils.CsUrlUtils;
import com.nd.module_collections.ui.utils.RxUtil;
import com.nd.module_collections.ui.utils.img.ImageUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class CollectionShowImgActivity extends CollectionsAbstractActivity implements View.OnClickListener {
	public static final String EXTRA_URL = "IMG_URL";
	public static final String EXTRA_FAVORITE = "FAVORITE";
    private PhotoView mPhotoView;
	private ImageView img;
	private String mUrl;
	private Favorite mFavorite;
	private CompositeSubscription mCompositeSubscription;
	private Dialog mImgOperateDialog;

	public static void start(Context context, String imageUrl, Favorite favorite){
		Intent intent = new Intent(context, CollectionShowImgActivity.class);
		intent.putExtra(EXTRA_URL, imageUrl);
		intent.putExtra(EXTRA_FAVORITE, favorite);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collections_activity_show_img);
		initView();
		initData();
	}

	private void initView(){
		img = (ImageView) findViewById(R.id.img);
		img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		findViewById(R.id.rl_main).setOnClickListener(this);
        mPhotoView = (PhotoView) findViewById(R.id.photoview);
	}

	private void initData() {
		mUrl = getIntent().getStringExtra(EXTRA_URL);
		mFavorite = getIntent().getParcelableExtra(EXTRA_FAVORITE);
        mPhotoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float v, float v1) {
                finish();
            }
        });
		Subscription subscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(CsUrlUtils.getImageNormalUrl(mUrl));
                subscriber.onCompleted();
            }
        }).compose(RxUtil.<String>applySchedulers()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(final String s) {
                // Overwriting mUrl with the resolved URL means the save action in onClick uses the
                // normal-size URL, not the one passed in the intent.
                mUrl = s;
                // Attached only here, so the menu cannot open before a resolved URL exists;
                // returning false leaves the long press unconsumed.
                mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        showDialog(CollectionShowImgActivity.this);
                        return false;
                    }
                });

                ImageUtils.showImageNoLoading(mPhotoView, s);

            }
        });
		mCompositeSubscription = RxUtil.getNewCompositeSubIfUnsubscribed(mCompositeSubscription);
		mCompositeSubscription.add(subscription);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Each dialog button dismisses the dialog before acting; mImgOperateDialog stays null
		// until the first long press.
		if (id == R.id.tv_cancle) {
			if(mImgOperateDialog != null){
				mImgOperateDialog.dismiss();
			}
		} else if (id == R.id.tv_forward) {
			if(mImgOperateDialog != null){
				mImgOperateDialog.dismiss();
			}
			if (mFavorite != null) {
				FavoriteForwardOperator.forward(CollectionShowImgActivity.this, mFavorite);
			}

		} else if (id == R.id.tv_save_image) {
			if(mImgOperateDialog != null){
				mImgOperateDialog.dismiss();
			}
			// Runs even when mFavorite is null, unlike the forward branch above.
			ImageUtils.savePhoto(mUrl, mFavorite, this);
		} else if (id == R.id.rl_main){
            CollectionShowImgActivity.this.finish();
        }
	}



	protected void showDialog(Context context) {
		// Skips showing when the activity is already finishing, since its window is going away.
		if (context instanceof Activity && ((Activity)context).isFinishing()) {
			return;
		}
		View actionView = LayoutInflater.from(context).inflate(R.layout.collections_pop_operate_image, null);
		mImgOperateDialog = new Dialog(context, R.style.CollectionsCustomDialog);
		mImgOperateDialog.show();
		actionView.findViewById(R.id.tv_cancle).setOnClickListener(this);
		actionView.findViewById(R.id.tv_forward).setOnClickListener(this);
		actionView.findViewById(R.id.tv_save_image).setOnClickListener(this);
        // The width is set after show(), stretching the dialog to the full display width.
        Display dis = mImgOperateDialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = mImgOperateDialog.getWindow().getAttributes();
        wl.width = dis.getWidth();
        mImgOperateDialog.getWindow().setAttributes(wl);
		mImgOperateDialog.setContentView(actionView);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RxUtil.unsubscribeIfNotNull(mCompositeSubscription);
	}
}
