/*
 * Shows a self-take location title and an image fetched through CsManager. start passes the title
 * and a dentry id as extras. initViews turns the id into a SIZE_960 download URL, locks the screen
 * and hands the URL to the image loader. The loader's listener unlocks on failure, cancel or
 * completion, and on completion scales the bitmap to the view width.
 */
package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.store.R;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.sdp.star.starmodule.util.ImageLoaderUtils;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class SelfTakeLocateActivity extends NewStoreBaseActivity {

	private TextView mLocateTitleTv;
	private ImageView mLocateIv;
	
	private String mTitle;
	private String mLocateDentryId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_self_take_locate);
        // Records a view event with the tracker each time the screen is created.
        EventTracker.getInstance().trackEvent(this,"social_shop_selfTakeLocation_view");//统计自提地点定位
		getIntentData();
        initViews();
	}

	private void getIntentData() {
		// Missing extras give a null title and id; the title is shown as it is.
		mTitle = getIntent().getStringExtra("self_take_locate_title");   
		mLocateDentryId = getIntent().getStringExtra("self_take_locate_dentryid"); 
	}

	private void initViews() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.store_st_locate);
        
        mLocateTitleTv = (TextView) findViewById(R.id.tv_st_locate_title);
        mLocateIv = (ImageView) findViewById(R.id.iv_st_locate);
        
        mLocateTitleTv.setText(mTitle);
        // Resolves the id to a download URL, then asks OrderDisplayUtils for its SIZE_960 variant.
        String url = CsManager.getDownCsUrlByRangeDen(mLocateDentryId);
		url = OrderDisplayUtils.buildSizedImageUrl(url, CsManager.CS_FILE_SIZE.SIZE_960.getSize());
		// The lock is released when loading completes, fails or is cancelled.
		lockLoadData();
        ImageLoaderUtils.getInstance(mLocateIv.getContext()).displayImage(url, mLocateIv, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String s, View view) {
				
			}
			
			@Override
			public void onLoadingFailed(String s, View view, FailReason failReason) {
				unLockLoadData();
				
			}
			
			@Override
			public void onLoadingComplete(String s, View view, Bitmap bitmap) {
				// The unlock comes first, so a null bitmap still releases the lock.
				unLockLoadData();
				if(bitmap == null) {
					return;
				}
				// Scale the image to the view width, keeping its aspect ratio
				int w = mLocateIv.getWidth();
				// Before layout the view width can be 0 or less; in that case the bitmap is shown
				// unscaled.
				if (w <= 0) {
					mLocateIv.setImageBitmap(bitmap);
					return;
				}
				// The height follows the width ratio. For example, a view 1080 wide and a bitmap
				// of 540x400 give a ratio of 2.0 and a 1080x800 result; the int cast truncates
				// fractional heights.
				float ratio = (float) w / bitmap.getWidth();
				float h = bitmap.getHeight() * ratio;
				bitmap = Bitmap.createScaledBitmap(bitmap, w, (int) h, false);
				mLocateIv.setImageBitmap(bitmap);
			}
			
			@Override
			public void onLoadingCancelled(String s, View view) {
				unLockLoadData();
				
			}

			@Override
			public void onLoadingProgress(long current, long total) {
			}
		});   
	}
	
	public static void start(Context context, String title, String receiveLocation) {
        Intent intent = new Intent(context, SelfTakeLocateActivity.class);
        intent.putExtra("self_take_locate_title", title);
        intent.putExtra("self_take_locate_dentryid", receiveLocation);
        context.startActivity(intent);
    }
	
	@Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

}
