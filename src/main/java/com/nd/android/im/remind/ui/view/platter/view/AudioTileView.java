/*
 * Shows an audio attachment tile. Clicks go to the tile view itself, the caption reads the
 * recording's duration in whole seconds, and the tile is sized to a square a third of the screen
 * wide.
 */
package com.nd.android.im.remind.ui.view.platter.view;

import android.content.Context;
import android.widget.AbsListView;

import com.nd.android.im.remind.R;
import com.nd.android.im.remind.ui.view.platter.tile.AudioTile;
import com.nd.sdp.im.editwidget.tilePlatter.defaultTile.DefaultIMAudioTileView;

public class AudioTileView extends DefaultIMAudioTileView {

	public AudioTileView(Context context) {
		super(context);
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		// Passing this works only because the parent view type already implements the click
		// listener.
		this.setOnClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();
		this.setEditable(mTile.isEditable());
		int duration = ((AudioTile)mTile).getAudioContent().getDuration();
		String audioDurationFormatStr = getResources().getString(R.string.editwidget_audio_duration);
		// The duration is in milliseconds and is truncated by integer division. For example, 65400
		// becomes 65.
		String audioDurationText = String.format(audioDurationFormatStr,duration/1000);
		this.mTv_duration.setText(audioDurationText);
	}

	@Override
	protected void initViewSize() {
		int appWidth = getResources().getDisplayMetrics().widthPixels;
		int leftRight = getResources().getDimensionPixelSize(com.nd.sdp.im.editwidget.R.dimen.editwidget_windows_left_right_padding);
		// For example, a screen 1080 px wide with 30 px padding gives a tile of 1080/3 - 30 = 330
		// px.
		int width = appWidth/3 - leftRight;
		
		// The cast assumes the tile sits in an AbsListView. With no params yet, a new square set
		// is made; otherwise the width and height are overwritten in place.
		AbsListView.LayoutParams params = (AbsListView.LayoutParams)getLayoutParams();
		if(params == null){
			params = new AbsListView.LayoutParams(width,width);
		}else{
			params.width = width;
			params.height = width;
		}
		setLayoutParams(params);
	}

}
