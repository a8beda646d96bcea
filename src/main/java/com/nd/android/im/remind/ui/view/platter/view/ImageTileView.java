/*
 * Sizes the image attachment tile as a square, a third of the screen wide minus the editor's side
 * padding. Its other behaviour comes from the parent image tile.
 */
package com.nd.android.im.remind.ui.view.platter.view;

import android.content.Context;
import android.widget.AbsListView;

import com.nd.sdp.im.editwidget.R;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.BaseIMImageTileView;

public class ImageTileView extends BaseIMImageTileView {

	public ImageTileView(Context context) {
		super(context);
	}
	
	@Override
	protected void initViewSize() {
		int appWidth = this.getResources().getDisplayMetrics().widthPixels;
		int leftRight = this.getResources().getDimensionPixelSize(R.dimen.editwidget_windows_left_right_padding);
		// For example, 720 px wide with 24 px padding gives 216 px square.
		int width = appWidth/3 - leftRight;
		
		AbsListView.LayoutParams params = (AbsListView.LayoutParams)this.getLayoutParams();
		if(params == null){
			params = new AbsListView.LayoutParams(width,width);
		}else{
			params.width = width;
			params.height = width;
		}
		
		this.setLayoutParams(params);
	}

}
