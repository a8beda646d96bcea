/*
 * Shows a file attachment tile with its name, its MIME type and an icon. The tile's stored MIME
 * extension drives both the parent's type lookup and the icon choice. A picture whose local copy
 * is gone is shown through its content-service thumbnail instead.
 */
package com.nd.android.im.remind.ui.view.platter.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.AbsListView;

import com.nd.android.im.remind.ui.view.platter.tile.FileTile;
import com.nd.android.sdp.module_file_explorer.helper.FileCategoryHelper;
import com.nd.contentService.ContentService;
import com.nd.sdp.im.editwidget.R;
import com.nd.sdp.im.editwidget.tilePlatter.defaultTile.DefaultIMFileTileView;
import com.nd.smartcan.content.CsManager;

import java.io.File;

public class FileTileView extends DefaultIMFileTileView {

	public FileTileView(Context context) {
		super(context);
	}
	
	@Override
	protected String getMime() {
		return getMimeExtension();
	}
	
	private String getMimeExtension(){
		return ((FileTile)this.mTile).getMimeExtension();
	}

	@Override
	public void initData() {
		super.initData();
		// The editable state is copied from the tile model after the parent fills its default
		// data.
		this.setEditable(mTile.isEditable());
		String fileName = ((FileTile)this.mTile).getContentFileName();
		this.tv_file_name.setText(fileName);
	}

	@Override
	protected void initViewSize() {
		int appWidth = this.getResources().getDisplayMetrics().widthPixels;
		int leftRight = this.getResources().getDimensionPixelSize(com.nd.sdp.im.editwidget.R.dimen.editwidget_windows_left_right_padding);
		// Produces the same square, a third of the screen minus padding, as the other tile views.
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

	@Override
	protected String getIconUri() {
		String path = ((FileTile)this.mTile).getPath();
		File file = new File(path);
		FileCategoryHelper.FileCategory category = this.getFileCategory(path);
		if(!file.exists() && (category == FileCategoryHelper.FileCategory.Picture)){
			String dentryID = ((FileTile)this.mTile).getDentryID();
			return ContentService.instance.getDownloadPictureUrl(dentryID, CsManager.CS_FILE_SIZE.SIZE_160);
		}
		return path;
	}

	/**
	 * A non-empty MIME extension takes priority. Only an empty or null one falls back to guessing
	 * from the path.
	 */
	private FileCategoryHelper.FileCategory getFileCategory(String path){
		FileCategoryHelper.FileCategory category;
		if (!TextUtils.isEmpty(this.getMimeExtension())){
			category = FileCategoryHelper.getCategoryFromMime(this.getMimeExtension());
		} else {
			category = FileCategoryHelper.getCategoryFromPath(path);
		}
		return category;
	}
}
