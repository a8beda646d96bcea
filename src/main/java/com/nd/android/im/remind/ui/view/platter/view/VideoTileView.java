/*
 * Sizes the video attachment tile as a square, a third of the screen wide minus side padding, and
 * keeps the parent's data binding.
 */
package com.nd.android.im.remind.ui.view.platter.view;

import android.content.Context;
import android.widget.AbsListView;

import com.nd.sdp.im.editwidget.R;
import com.nd.sdp.im.editwidget.tilePlatter.defaultTile.DefaultIMVideoTileView;

public class VideoTileView extends DefaultIMVideoTileView {

	public VideoTileView(Context context) {
		super(context);
	}

	@Override
	public void initData() {
		// Only delegates; no tile-specific fields are bound here.
		super.initData();
	}

	@Override
	protected void initViewSize() {
		int appWidth = getResources().getDisplayMetrics().widthPixels;
		int leftRight = getResources().getDimensionPixelSize(R.dimen.editwidget_windows_left_right_padding);
		// For example, 1440 px wide with 40 px padding gives 440 px.
		int width = appWidth/3 - leftRight;

		AbsListView.LayoutParams lp = (AbsListView.LayoutParams)this.getLayoutParams();
		if(lp == null){
			lp = new AbsListView.LayoutParams(width,width);
		}else{
			lp.width = width;
			lp.height = width;
		}
		
		setLayoutParams(lp);
	}
}
