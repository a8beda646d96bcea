/*
 * Shows a swipeable viewer for picture URLs passed in the launching intent, opening at a given
 * index. onCreate reads the extras and then asks for external-storage read and write permissions.
 * The pager is wired to the adapter only after permission is granted and the list is found
 * non-null and non-empty. Each page loads its image into a PictureView with a hidden save button.
 * The button appears once a remote image finishes loading. Saving writes the image to a randomly
 * named file in the exam image directory and tells the system gallery.
 */
package com.nd.slp.student.baselibrary;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nd.android.pictureview.PictureView;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.common.intf.ICheckPermissionListener;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.slp.student.exam.SlpExamConstant;
import com.nd.slp.student.exam.util.BaseIntentHelp;
import com.nd.slp.student.exam.util.FileTypeUtil;
import com.nd.slp.student.baselibrary.utils.ImageLoaderUtils;
import com.nd.slp.student.baselibrary.widget.ImageLoaderSaveCmd;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PictureExplorerActivity extends BaseBindingActivity {

	/**
	 * Intent key for the starting page index; it defaults to 0 when absent.
	 */
	public static final String EXTRA_PICTURE_INDEX = "EXTRA_PICTURE_INDEX";
	/**
	 * Intent key for an ArrayList of strings; entries not starting with "http" are treated as
	 * local paths.
	 */
	public static final String EXTRA_PICTURE_URLS = "EXTRA_PICTURE_URLS";

	private ArrayList<String> mPictureUrlList;
	private int mPictureIndex = 0;
	private ViewPager mPicturePager;
	private ImageLoader mImageLoader = ImageLoader.getInstance();

	private PagerAdapter mPicturePagerAdapter = new PagerAdapter() {
		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public int getCount() {
			// Reached only after init has checked that the list is non-null and non-empty.
			return mPictureUrlList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is the inflated view that instantiateItem returns.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View viewGroup = View.inflate(PictureExplorerActivity.this,
					R.layout.item_picture_view, null);
			final PictureView pvPicture = (PictureView) viewGroup
					.findViewById(R.id.pv_picture);
			final Button btnSave = (Button) viewGroup
					.findViewById(R.id.btn_save);
			pvPicture.enable();
			String url = mPictureUrlList.get(position);
			final boolean isLocal;
			// A non-empty entry without an "http" prefix is decoded as local, and local pictures
			// never show the save button. An empty entry counts as remote.
			if( !TextUtils.isEmpty(url) && !url.startsWith("http") ) {
				url = ImageLoaderUtils.getDecodeUrl(url);
				isLocal = true;
			} else {
				isLocal = false;
			}

			final String fUrl = new String(url);

			btnSave.setVisibility(View.GONE);
			// The tag records the URI this page requested, so only a load completing for that
			// exact URI reveals the button.
			btnSave.setTag(url);
			btnSave.setOnClickListener(new View.OnClickListener() {
				{
					if (Boolean.FALSE) {
						System.out.println(Hack.class);
					}
				}

				@Override
				public void onClick(View view) {
					String fileType = FileTypeUtil.getSuffixFromUrl(fUrl);
					// Falls back to ".jpg" when no suffix can be taken from the URL.
					String typeSuffix = TextUtils.isEmpty(fileType)? ".jpg" : fileType;
					// A random UUID name keeps each save from overwriting earlier ones.
					final String savePath = SlpExamConstant.IMAGE_FILE_DIR
							+ UUID.randomUUID().toString() + typeSuffix;
					final File toFile = new File(savePath);

					// Any existing file is removed and an empty one created. If creation throws,
					// the save is dropped with only a stack trace.
					if (toFile.exists()) {
						toFile.delete();
					}

					try {
						toFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
						return;
					}

					Log.d(TAG, "img url=" + fUrl);

					Log.d(TAG, "savePath=" + savePath);
					// Uses the same display options as the page's own load.
					new ImageLoaderSaveCmd(fUrl,
							ImageLoaderUtils.OPTION_PICTURE_EXPLORER, toFile)
							.post(new CommandCallback<Void>() {
								{
									if (Boolean.FALSE) {
										System.out.println(Hack.class);
									}
								}

								@Override
								public void onSuccess(Void result) {
									Log.d(TAG, "save onSuccess");
									showToast("保存成功 " + savePath);
									// Registers the saved file with the system gallery.
									BaseIntentHelp.updateSysGallery(
											PictureExplorerActivity.this,
											toFile);
								}

								@Override
								public void onFail(Exception e) {
									Log.e(TAG, "save onFail", e);
									// Removes the file created for this save when the command
									// fails.
									toFile.delete();
									showToast("保存失败");
								}
							});
				}
			});

			mImageLoader.displayImage(url, pvPicture,
					ImageLoaderUtils.OPTION_PICTURE_EXPLORER,
					new ImageLoadingListener() {
						{
							if (Boolean.FALSE) {
								System.out.println(Hack.class);
							}
						}

						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							if (!isLocal
									&& btnSave.getTag().equals(imageUri)) {
								btnSave.setVisibility(View.VISIBLE);
							}
						}

						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {
						}

						@Override
						public void onLoadingProgress(long current, long total) {
						}
					});

			container.addView(viewGroup);
			return viewGroup;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view that instantiateItem added.
			container.removeView((View) object);
		}
	};

	public PictureExplorerActivity() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_picture_explorer);
		StatusBarUtils.setDefaultWindowStatusBarColor(this);

		// This is null when the extra is missing; init guards against that.
		mPictureUrlList = getIntent()
				.getStringArrayListExtra(EXTRA_PICTURE_URLS);
		mPictureIndex = getIntent().getIntExtra(EXTRA_PICTURE_INDEX, 0);

		List<String> permissions = new ArrayList<>();
		permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		setCheckPermissionListener(new ICheckPermissionListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onPermissionGranted(int requestCode) {
				// Directories are created before init, so they exist before any save can run.
				SlpExamConstant.makeSDDirs();
				init();
			}

			@Override
			public void onPermissionDenied(int requestCode) {
				// A denial leaves the pager unset and shows only this message.
				showToast(R.string.slp_common_prompt_view_picture_permission_denied);
			}

			@Override
			public void onPermissionRequestCancel(int requestCode) {
				showToast(R.string.slp_common_prompt_view_picture_permission_denied);
			}
		});
		// 9999 is the request code passed back to the listener callbacks.
		checkEssentialPermission(permissions, 9999);
	}

	private void init() {
		if (mPictureUrlList != null && mPictureUrlList.size() > 0) {
			mPicturePager = (ViewPager) findViewById(R.id.pager);
			// Converts a 15 dp margin to pixels, so a density of 2.0 gives 30 px.
			mPicturePager.setPageMargin((int) (getResources()
					.getDisplayMetrics().density * 15));
			mPicturePager.setAdapter(mPicturePagerAdapter);
			// ViewPager clamps an out-of-range index into the valid page range.
			mPicturePager.setCurrentItem(mPictureIndex);
		}
	}
}
