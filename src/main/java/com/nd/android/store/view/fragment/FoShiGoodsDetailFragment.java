/*
 * Shows the detail page of one goods item: onCreate reads the FoShiDetailInfo argument and
 * rewrites the image placeholders in its HTML detail. onCreateView then binds the views, loads
 * that rewritten HTML into the web view, and fills in the name, start and end dates, and the image
 * carousel. Tapping a carousel image opens a photo viewer with 960-size URLs. A back-to-top view
 * appears once the web view has scrolled past its own height. refreshDatas swaps in new info and
 * fills the text and carousel again, and showFoShiEnd reveals the ended marker.
 */
package com.nd.android.store.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nd.android.sdp.im.common.lib.pictureviewer.PhotoViewPagerActivity;
import com.nd.android.store.R;
import com.nd.android.store.util.DateTimeUtil;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.view.adapter.ImagePagerAdapter;
import com.nd.android.store.view.base.StoreBaseFragment;
import com.nd.android.store.view.itemview.AutoScrollViewPager;
import com.nd.android.store.view.itemview.PagerIndicatorCircleDotView;
import com.nd.android.store.view.widget.ObservableWebView;
import com.nd.android.storesdk.bean.goods.FoShiDetailInfo;
import com.nd.smartcan.content.CsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class FoShiGoodsDetailFragment extends StoreBaseFragment {

	private AutoScrollViewPager mScrollViewPager; // 自动滚动图片组件
	private PagerIndicatorCircleDotView mIndicatorCircleDotView; // 圆点指示控件
	private ImagePagerAdapter mImageAdapter;
	private TextView mTvGoodsName;
	private TextView mTVStartTime;
	private TextView mTVEndTime;

	private ImageView mFoshiEndIv;

	private ObservableWebView mImgDetailWv;
	private View mToTopView;
	private String mSourceHtml;  // 详情图片
	/**
	 * Set in onCreate from the arguments and replaced by refreshDatas; showStaticData does nothing
	 * while it is null.
	 */
	FoShiDetailInfo foShiDetailInfo; // 商品基本信息

	/**
	 * The key written here is the one onCreate reads back, so the fragment must be built through
	 * this method.
	 */
	public static Fragment getInstance(FoShiDetailInfo mGoodsDetailInfo) {
		Fragment fragment = new FoShiGoodsDetailFragment();
		Bundle args = new Bundle();
		args.putSerializable("goods_detail_info",mGoodsDetailInfo);
		fragment.setArguments(args);
		return fragment;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		foShiDetailInfo = (FoShiDetailInfo) getArguments().getSerializable("goods_detail_info");
		mSourceHtml = foShiDetailInfo.getDetail();
		// The argument is the unchanged original, while the method writes its replacements into
		// the mSourceHtml field, so this must run before initViews loads that field.
		replaceDentryIdWithUrl(mSourceHtml);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View mView = inflater.inflate(R.layout.foshi_layout_goods_common_detail, null, false);
		initViews(mView);
		showStaticData();
		return mView;
	}

	private void initViews(View mRootView) {
		mScrollViewPager = (AutoScrollViewPager)mRootView.findViewById(R.id.vp_goods_detail_image_pager);
		mIndicatorCircleDotView = (PagerIndicatorCircleDotView) mRootView.findViewById(R.id.iv_goods_detail_pager_indicator);
		mTvGoodsName = (TextView) mRootView.findViewById(R.id.tv_goods_detail_name);
		mTVStartTime = (TextView) mRootView.findViewById(R.id.tv_goods_start_time);
		mTVEndTime = (TextView) mRootView.findViewById(R.id.tv_goods_end_time);
		mFoshiEndIv = (ImageView) mRootView.findViewById(R.id.iv_foshi_goods_detail_end);

		ViewGroup.LayoutParams params = mScrollViewPager.getLayoutParams();
		int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		// The carousel keeps a 64:35 aspect ratio; for example, a width of 1080 gives 1080*35/64 =
		// 590 after integer division.
		int screenHeight = screenWidth * 35 / 64;
		params.width = screenWidth;
		params.height = screenHeight;
		mScrollViewPager.setLayoutParams(params);

		mImgDetailWv = (ObservableWebView) mRootView.findViewById(R.id.wv_goods_detail_img);
		mToTopView = mRootView.findViewById(R.id.iv_to_top);
		mImgDetailWv.setOnWebviewScrollListener(new ObservableWebView.IOnWebViewScroll() {
			@Override
			public void onScroll(int l, int t, int oldl, int oldt) {
				// Shows the button once the vertical offset t passes the web view's own height and
				// hides it below that; at exactly equal height it is left as it is.
				if ((t > mImgDetailWv.getHeight()) && (mToTopView.getVisibility() != View.VISIBLE)) {
					mToTopView.setVisibility(View.VISIBLE);
				} else if (t < mImgDetailWv.getHeight() && (mToTopView.getVisibility() != View.GONE)) {
					mToTopView.setVisibility(View.GONE);
				}
			}
		});

		mToTopView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				goToTop();
			}
		});
		mImgDetailWv.loadDataWithBaseURL(null, mSourceHtml, "text/html", "utf-8", null);

		//Set indicator
		mIndicatorCircleDotView.setDotColor(R.drawable.general_turns_picture_orange_dot_selected,
				R.drawable.general_turns_picture_dot_unselected);
	}

	// 显示活动已结束模块
	public void showFoShiEnd() {
		mFoshiEndIv.setVisibility(View.VISIBLE);
	}

	/**
	 * Scrolls to the top, then checks again every 50 ms and repeats while scrollY is still above
	 * zero, so a scroll still in progress is caught.
	 */
	private void goToTop() {

		mImgDetailWv.scrollTo(0, 0);
		mImgDetailWv.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mImgDetailWv.getScrollY() > 0) {
					goToTop();
				}
			}
		}, 50);
	}

	// 显示商品数据
	private void showStaticData() {
		if (foShiDetailInfo == null) {
			return;
		}
		mTvGoodsName.setText(foShiDetailInfo.getName());
		mTVStartTime.setText(DateTimeUtil.formatTime(foShiDetailInfo.getStartTime(),"yyyy-MM-dd"));
		mTVEndTime.setText(DateTimeUtil.formatTime(foShiDetailInfo.getEndTime(),"yyyy-MM-dd"));
		showImage();
	}

	private void showImage() {

		// Reverses the info's own list in place, so each call flips it again; the adapter, the
		// start position and imageUrls below all see this reversed order.
		if (OrderDisplayUtils.isArabicLocale()) {
			Collections.reverse(foShiDetailInfo.getImageList());
		}
		mImageAdapter = new ImagePagerAdapter(getActivity(), foShiDetailInfo.getImageList(),false,foShiDetailInfo.getShowVolume());
		int len = mImageAdapter.getCount();
		mIndicatorCircleDotView.setLength(len);
		// The dots are hidden for zero or one image.
		if(len<=1){
			mIndicatorCircleDotView.setVisibility(View.GONE);
		}else{
			mIndicatorCircleDotView.setVisibility(View.VISIBLE);
		}
		mScrollViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){

			@Override
			public void onPageSelected(int position) {
				mIndicatorCircleDotView.select(position);
			}
		});

		mScrollViewPager.setAdapter(mImageAdapter);
		mScrollViewPager.setCurrentItem(mIndicatorCircleDotView.getSelect());

		// 如果是中东版通过此设置到第一项
		if(OrderDisplayUtils.isArabicLocale() && mImageAdapter.getCount()>0){
			mScrollViewPager.setCurrentItem(mImageAdapter.getCount()-1);
		} else {
			mScrollViewPager.setCurrentItem(0);
		}
		mScrollViewPager.setInterval(5000L);

		// Built in the same order as the adapter, so the clicked position indexes the matching
		// large URL.
		final ArrayList<String> imageUrls = new ArrayList<String>();
		if (foShiDetailInfo.getImageList() != null && foShiDetailInfo.getImageList().size() > 0) {

			for (int i = 0; i < foShiDetailInfo.getImageList().size(); i++) {
				final String smallUrl = foShiDetailInfo.getImageList().get(i);
				final String largeUrl = OrderDisplayUtils.buildImageUrl(CsManager.getDownCsUrlByRangeDen(
						smallUrl,CsManager.CS_FILE_SIZE.SIZE_960));
				imageUrls.add(largeUrl);
			}
		}
		mImageAdapter.setOnImageClickListener(new ImagePagerAdapter.OnImageClickListener() {
			@Override
			public void onImageClick(View v, int position) {
				EventTracker.getInstance().trackEvent(getContext(), "market-app001002001001001");
				PhotoViewPagerActivity.startPhotoViewer(getActivity(), imageUrls, position);
			}
		});
	}

	/**
	 * Touches the views, so it must only be called after onCreateView.
	 */
	public void refreshDatas(FoShiDetailInfo mGoodsDetailInfo) {

		this.foShiDetailInfo = mGoodsDetailInfo;
		showStaticData();
	}

	/**
	 * 将 img 标签中用 dentryId 占位的 data-src 替换为图片下载地址
	 * @param sourceHtml
	 */
	private void replaceDentryIdWithUrl(String sourceHtml) {
		// Handles one <img tag per call, then recurses on the text after that tag's '>' and stops
		// once no "<img" remains. The tag's text is split on spaces and '=', keeping only data-src
		// and width. For <img data-src="abc" width="300"> it builds a URL for abc sized from 300,
		// then turns data-src="abc" into src="<url>" in mSourceHtml.
		int pos = sourceHtml.indexOf("<img");
		if (pos <= -1) {
			return;
		}
		int pos2 = sourceHtml.indexOf(">", pos);
		String sub = sourceHtml.substring(pos + 4, pos2).trim();
		String[] prs = sub.split(" ");
		HashMap<String, String> params = new HashMap<String, String>();
		for (String p : prs) {
			String[] ss = p.split("=");
			if (ss.length > 1) {
				if ("data-src".equals(ss[0]) || "width".equals(ss[0])) {
					String s1 = ss[1];
					// Drops the first and last characters, which are expected to be the quotes:
					// "300" in quotes becomes 300.
					s1 = s1.substring(1, s1.length() - 1);
					params.put(ss[0], s1);
				}
			}
		}
		if (params.containsKey("data-src")) {
			String key = params.get("data-src");
			String s;
			if (params.containsKey("width")) {
				s = OrderDisplayUtils.buildImageUrl(CsManager.getDownCsUrlByRangeDen(key,
						OrderDisplayUtils.parseFileSize(params.get("width"))));
			} else {
				// Without a width attribute, the 960 size is used.
				s = OrderDisplayUtils.buildSizedImageUrl(
						CsManager.getDownCsUrlByRangeDen(params.get("data-src")),
						CsManager.CS_FILE_SIZE.SIZE_960.getSize());
			}
			// String.replace changes every occurrence of this exact attribute text in the field,
			// not only this tag's.
			mSourceHtml = mSourceHtml.replace(String.format("data-src=\"%s\"", key),
					String.format("src=\"%s\"", s));
		}
		// Starts the next search at this tag's '>', so the same tag is not parsed again.
		replaceDentryIdWithUrl(sourceHtml.substring(pos2));
	}
}
