/*
 * Creates the grid-mode item holders, with one layout for directories and one for files. File
 * holders also show download status. bind resets the cell to the idle download look and loads the
 * file icon. bindTransmit, when given a transfer record outside edit mode, then switches the
 * indicator to done, paused, error, waiting or a progress ring. Directory holders ignore transfer
 * records. NetDiskAdapter calls bind before bindTransmit, so the transfer state overrides the
 * reset.
 */
package com.nd.android.sdp.netdisk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.ui.enunn.DentryKind;
import com.nd.android.sdp.netdisk.ui.utils.FileIconLoader;
import com.nd.android.sdp.netdisk.ui.widget.DonutProgress;

/**
 * gridview显示时候的viewholder
 */
public class DentryViewFactory implements ItemViewFactory {

    /**
     * Handed to each file holder as the thumbnail size for the icon loader.
     */
    private int thumbSize;

    public DentryViewFactory(int thumbItemSize) {
        this.thumbSize = thumbItemSize;
    }

    @Override
    public DentryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DentryViewHolder retVal = null;
        // NetDiskAdapter.onCreateViewHolder has already shifted viewType back to the plain
        // DentryKind value.
        DentryKind kind = DentryKind.getByValue(viewType);
        switch (kind) {
            case Directory:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.netdisk_item_directory_grid, parent, false);
                retVal = new GridDirectoryViewHolder(view);
                break;
            case File:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.netdisk_item_file_grid, parent, false);
                retVal = new GridFileViewHolder(view, thumbSize);
                break;
        }
        // Null is returned for any other kind.
        return retVal;
    }

    public static class GridDirectoryViewHolder extends DentryViewHolder {
        public GridDirectoryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(NetDiskDentry netDiskDentry, boolean isEditMode, boolean isSelect) {
            super.bind(netDiskDentry, isEditMode, isSelect);
        }

        /**
         * Left empty because directory cells have no download indicator.
         */
        @Override
        public void bindTransmit(TransmitDentry dentry) {
        }
    }

    public static class GridFileViewHolder extends DentryViewHolder {
        private DonutProgress progressView;
        private View stateView;
        /**
         * Kept from the last bind so that bindTransmit skips updates while the cell is in edit
         * mode.
         */
        private boolean editMode = false;
        private TransmitDentry dentry;
        private int thumbSize;

        public GridFileViewHolder(View itemView, int thumbSize) {
            super(itemView);
            progressView = (DonutProgress) itemView.findViewById(R.id.donut_progress);//下载的ui
            stateView = itemView.findViewById(R.id.v_download_state);
            this.thumbSize = thumbSize;
        }

        /**
         * Holders are recycled, so each bind first clears the ring and shows the download arrow,
         * hidden in edit mode. It also puts back the default icon, which FileIconLoader then
         * replaces.
         */
        private void resetDownloadState(boolean isEditMode) {
            progressView.setProgress(0f);
            progressView.setVisibility(View.INVISIBLE);
            stateView.setBackgroundResource(R.drawable.netdisk_icon_download_bottom);
            stateView.setVisibility(isEditMode ? View.INVISIBLE : View.VISIBLE);
            stateView.setContentDescription(stateView.getContext().getString(R.string.netdisk_talkback_download));
            iconView.setImageResource(R.drawable.netdisk_file_default);
        }

        private void updateDownloadState(TransmitDentry entity) {
            // Codes handled: 0 downloading or waiting, 1 paused, 2 done, 3 error; any other code
            // leaves the reset look in place.
            switch (entity.getState()) {
                case 2: // 下载完成
                    progressView.setVisibility(View.INVISIBLE);
                    stateView.setBackgroundResource(R.drawable.netdisk_icon_download_ok);
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setContentDescription(stateView.getContext().getString(R.string.netdisk_talkback_download_ready));
                    break;
                case 1: // 暂停
                    progressView.setVisibility(View.INVISIBLE);
                    stateView.setBackgroundResource(R.drawable.netdisk_icon_download_stop);
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setContentDescription(stateView.getContext().getString(R.string.netdisk_talkback_download_pause));
                    break;
                case 3: // 出错
                    progressView.setVisibility(View.INVISIBLE);
                    stateView.setBackgroundResource(R.drawable.netdisk_icon_download_wrong);
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setContentDescription(stateView.getContext().getString(R.string.netdisk_talkback_download_error));
                    break;
                case 0: // 下载中或等待
                    // Percent of bytes moved; 100L makes the product a long. Example: 300 of 1200
                    // bytes gives 25, and a size of zero gives 0.
                    int progress = entity.getSize() > 0 ? (int) (entity.getTransmitSize() * 100L / entity.getSize()) : 0;
                    // Anything under one percent truncates to 0 and shows the wait icon. Example:
                    // 5 of 1000 bytes gives 0.
                    if (progress != 0) {
                        stateView.setVisibility(View.INVISIBLE);
                        progressView.setVisibility(View.VISIBLE);
                        progressView.setProgress(progress);
                    } else {
                        progressView.setVisibility(View.INVISIBLE);
                        stateView.setBackgroundResource(R.drawable.netdisk_icon_download_wait);
                        stateView.setVisibility(View.VISIBLE);
                        stateView.setContentDescription(stateView.getContext().getString(R.string.netdisk_talkback_download_wait));
                    }
                    break;
            }
        }

        @Override
        public void bind(NetDiskDentry netDiskDentry, boolean isEditMode, boolean isSelect) {
            editMode = isEditMode;
            // The reset runs before super.bind and the icon load, so its default icon is only a
            // fallback until the loader sets one.
            resetDownloadState(isEditMode);
            super.bind(netDiskDentry, isEditMode, isSelect);
            FileIconLoader.loadNetDiskDentryFileIcon(netDiskDentry, iconView, thumbSize);
        }

        @Override
        public void bindTransmit(TransmitDentry dentry) {
            // Null records and edit mode are ignored, so the reset look from bind stays.
            if (dentry != null && !editMode) {
                this.dentry = dentry;
                updateDownloadState(dentry);
            }
        }
    }
}
