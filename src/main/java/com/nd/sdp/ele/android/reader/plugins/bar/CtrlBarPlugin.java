/*
 * Drives a page seek bar and a "current / total" label for the reader, shown and hidden along with
 * the toolbar. Once a document opens, the bar's max becomes the page count. Page changes reported
 * by the reader move the bar. A drag that ends on a different page asks the reader to jump there,
 * and the bar goes back to the previous page if the jump fails. currentPage keeps the last page
 * the bar reflected, for use as that fallback. Drag start and end are forwarded to
 * NotificationService for this app id.
 */
package com.nd.sdp.ele.android.reader.plugins.bar;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.R;
import com.nd.sdp.ele.android.reader.core.NotificationService;
import com.nd.sdp.ele.android.reader.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

public class CtrlBarPlugin  extends ReaderPlugin implements SeekBar.OnSeekBarChangeListener,OnToolBarListener{


    protected SeekBar mSeekBarReader;

    protected TextView mTvPageNumber;
    
    protected int currentPage;
    
    public CtrlBarPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }



    @Override
    public void onBindView(View root) {
        super.onBindView(root);
        mSeekBarReader = (SeekBar) findViewById(R.id.sb_document);
        mSeekBarReader.setOnSeekBarChangeListener(this);
        mTvPageNumber = (TextView) findViewById(R.id.tv_page_number);
        // With max 0 the bar cannot move and the label shows "0 / 0" until onAfterDocOpen sets the
        // real range.
        mSeekBarReader.setMax(0);
        mSeekBarReader.setProgress(0);
    }


    @Override
    public void onAfterDocOpen(final Document doc){
        super.onAfterDocOpen(doc);
        if (null != mSeekBarReader) {
            // For a 20-page document the range becomes 0..20; onProgressChanged keeps the bar off
            // 0.
            mSeekBarReader.setMax(getPageCount());
            setPageNumber(getCurrentPageNumber());
        }
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 0 is not a page, so it is bumped to 1. When max is at least 1, this re-enters the
        // listener with progress 1 and fromUser false.
        if (progress == 0) {
           //Awalys leave 1
            seekBar.setProgress(1);
        }else {
            // Only programmatic changes update currentPage, so during a drag it still holds the
            // page from before the drag.
            if (!fromUser) {
                currentPage = progress;
            }
            setPageNumber(progress);
        }
        
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Remembers the page shown before the drag as the restore point.
        currentPage = seekBar.getProgress();
        NotificationService.get(getAppId()).onToolBarActionStart();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing on the page already shown triggers no jump. If gotoPageNumber returns false,
        // the bar snaps back to currentPage.
        if (getCurrentPageNumber() != seekBar.getProgress()) {
            boolean success = gotoPageNumber(seekBar.getProgress());
            if (!success) { 
                seekBar.setProgress(currentPage);
            } 
        }
        NotificationService.get(getAppId()).onToolBarActionEnd();
    }

    @Override
    public void onAfterPageChanged(int currentPageNumber) {
        super.onAfterPageChanged(currentPageNumber);
        //当page发生改变时，同时监听并改变进度条显示
        if (null != mSeekBarReader) {
            // This passes through onProgressChanged with fromUser false, which also updates
            // currentPage and the label.
            mSeekBarReader.setProgress(currentPageNumber);
        }
        
    }

    /**
     * Uses the bar's max as the total, so page 3 of 20 reads "3 / 20".
     */
    private void setPageNumber(int pn){
        mTvPageNumber.setText(String.valueOf(pn)+" / "+mSeekBarReader.getMax());
    }



    @Override
    public void onToolBarStateChanged(boolean isShow) {
        if(isShow) {
            show();
        }else {
            hide();
        }
        
    }


    /**
     * Toolbar action events are not used by this plugin.
     */
    @Override
    public void onToolBarActionStart() {
    }

    @Override
    public void onToolBarActionEnd() {
    }
}
