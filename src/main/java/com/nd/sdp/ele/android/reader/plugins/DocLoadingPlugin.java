/*
 * Shows a loading indicator while a document loads, made of a text field with the numeric progress
 * and a spinner. onCreated looks up both views and starts the spinner animation. The loading
 * callbacks then show the plugin when loading starts, write each progress value into the text
 * field, and hide the plugin on completion. A failed load closes the whole plugin context.
 */
package com.nd.sdp.ele.android.reader.plugins;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.R;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.utils.InkDisplayUtil;

public class DocLoadingPlugin extends ReaderPlugin{

    protected TextView mTvProgress;

	protected ImageView	mLoading;
    
    public DocLoadingPlugin(PluginContext context, PluginEntry entry) {
		super(context, entry);
	}
    
	@Override
	public void onCreated() {
		super.onCreated();
		mTvProgress = (TextView) findViewById(R.id.tv_progress);
		mLoading = (ImageView) findViewById(R.id.iv_loading);
		// When InkDisplayUtil.isInk() reports true, the spinner is removed from the layout instead
		// of being animated.
		if (InkDisplayUtil.isInk()) {
		    mLoading.setVisibility(View.GONE);
        }else {
            mLoading.setBackgroundResource(R.drawable.hy_rd_loading);
            Drawable drawableLoading = mLoading.getBackground();
            // Only an AnimationDrawable background can be started; any other drawable stays
            // static.
            if (drawableLoading instanceof AnimationDrawable) {
                // 开始动画
                ((AnimationDrawable) drawableLoading).start();
            }
        }
	}
	
	@Override
	public void onDocLoadingStart() {
		super.onDocLoadingStart();
		show();
	}
	
	@Override
	public void onDocLoadingFailed(Exception e) {
		super.onDocLoadingFailed(e);
		// A failure ends the hosting plugin context instead of leaving the indicator on screen.
		getPluginContext().finish();
	}
	
	@Override
	public void onDocLoadingComplete(Document doc) {
		super.onDocLoadingComplete(doc);
		hide();
	}
	@Override
	public void onDocLoading(int curPro) {
		super.onDocLoading(curPro);
		// Skips the update if the progress view was not found or onCreated has not run yet.
		if (null != mTvProgress) {
			mTvProgress.setText(String.valueOf(curPro));
		}
	}
}
