/*
 * Creates plain, non-selectable list rows: directory rows show a name, and file rows show icon,
 * name, size and update time plus download state. A file row's bind first resets every view to the
 * not-downloaded look and then fills the entry's details. bindTransmit, called only when transfer
 * data exists, stores that data and redraws the progress ring, pause mark, state icon and speed
 * for the transfer's state code. Both holder classes are static and take what they need through
 * constructor arguments, so they can be created without this factory, as DentryAdapter does.
 */
package com.nd.android.sdp.netdisk.adapter;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.ui.dagger.NetdiskComponentHolder;
import com.nd.android.sdp.netdisk.ui.enunn.DentryKind;
import com.nd.android.sdp.netdisk.ui.utils.FileIconLoader;
import com.nd.android.sdp.netdisk.ui.widget.DonutProgress;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DentryViewHolderFactory implements ItemViewFactory {

    private int iconSize;

    public DentryViewHolderFactory(int iconSize) {
        this.iconSize = iconSize;
    }


    @Override
    public DentryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DentryViewHolder holder = null;
        // viewType is read directly as a DentryKind value, with no layout-mode shift.
        DentryKind kind = DentryKind.getByValue(viewType);
        switch (kind) {
            case Directory:
                View directoryView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.netdisk_item_directory_list, parent, false);
                holder = new DirectoryViewHolder(directoryView);
                break;
            case File:
                View fileView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.netdisk_item_file_list, parent, false);
                holder = new FileViewHolder(fileView, iconSize);
                break;
        }
        return holder;
    }

  public  static class DirectoryViewHolder extends DentryViewHolder {

        public DirectoryViewHolder(View itemView) {
            super(itemView);
        }

        private void reset() {
            this.dentry = null;
            nameView.setText("");
        }

        @Override
        public void bind(NetDiskDentry dentry, boolean checkable, boolean checked) {
            reset();
            super.bind(dentry, checkable, checked);
            nameView.setText(this.dentry.getName());
        }

        @Override
        public void bindTransmit(TransmitDentry dentry) {

        }
    }

    public static class  FileViewHolder extends DentryViewHolder {

        private final TextView sizeView;

        private final TextView speedView;

        private final TextView statusView;

        /**
         * Circular progress for running or partly done downloads; hidden when idle, finished or
         * failed.
         */
        private DonutProgress progressView;

        private View pauseView;

        private View stateView;

        /**
         * Set only by bindTransmit and cleared by reset; updateDownloadState reads the speed from
         * it.
         */
        private TransmitDentry transmitDentry;

        private final SimpleDateFormat dateFormat;

        private int iconSize;

        public FileViewHolder(View itemView, int iconSize) {
            super(itemView);
            // Member injection through the shared component runs before the views are looked up.
            NetdiskComponentHolder.INSTANCE.getNetdiskCmp().inject(this);
            sizeView = (TextView) itemView.findViewById(R.id.tv_size);
            speedView = (TextView) itemView.findViewById(R.id.tv_download_speed);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            progressView = (DonutProgress) itemView.findViewById(R.id.donut_progress);
            pauseView = itemView.findViewById(R.id.v_download_pause);
            stateView = itemView.findViewById(R.id.v_download_state);
            dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
            this.iconSize = iconSize;

        }

        /**
         * 更新状态
         */
        private void updateDownloadState(TransmitDentry dentry) {
            // Codes 0 to 3 map to waiting, downloading, finished and error. Any other code leaves
            // the views as reset and earlier calls left them.
            int state = dentry.getState();
            int percent;
            switch (state) {
                case 0: // waiting
                    // Percent uses float division and then truncates: 250 of 1000 bytes gives 0.25
                    // × 100 = 25, and 999 of 1000 gives 99. With a size of 0 nothing throws: 0/0
                    // is NaN and casts to 0, while a positive count gives Infinity and casts to
                    // Integer.MAX_VALUE.
                    percent = (int) ((float) dentry.getTransmitSize() / dentry.getSize() * 100);
                    // A waiting download with no bytes yet shows the wait icon, and one already
                    // partly done shows its progress and last speed instead.
                    if (percent == 0) {
                        progressView.setVisibility(View.INVISIBLE);
                        pauseView.setVisibility(View.INVISIBLE);
                        stateView.setBackgroundResource(R.drawable.netdisk_list_download_wait);
                        stateView.setContentDescription(stateView.getContext().getString(R.string.netdisk_talkback_download_wait));
                        stateView.setVisibility(View.VISIBLE);
                    } else {
                        pauseView.setVisibility(View.INVISIBLE);
                        stateView.setVisibility(View.INVISIBLE);
                        progressView.setProgress(percent);
                        progressView.setVisibility(View.VISIBLE);
                        progressView.setContentDescription(progressView.getContext().getString(R.string.netdisk_talkback_download_progress, percent));
                        // Speed comes from the stored transmitDentry, so this must run after
                        // bindTransmit assigns that field. The formatted size gets a per-second
                        // suffix.
                        String speed = Formatter.formatFileSize(nameView.getContext(), (long) transmitDentry.getSpeed()) + "/s";
                        speedView.setText(speed);
                        if (speedView.getVisibility() == View.GONE) {
                            speedView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 1: // downloading
                    // Same truncating percent as the waiting case.
                    percent = (int) ((float) dentry.getTransmitSize() / dentry.getSize() * 100);
                    stateView.setVisibility(View.INVISIBLE);
                    progressView.setProgress(percent);
                    progressView.setVisibility(View.VISIBLE);
                    // While bytes are flowing, the pause mark is shown and the speed text is
                    // hidden.
                    pauseView.setVisibility(View.VISIBLE);
                    progressView.setContentDescription(progressView.getContext().getString(R.string.netdisk_talkback_download_progress, percent));
                    pauseView.setContentDescription(pauseView.getContext().getString(R.string.netdisk_talkback_download_pause));
                    speedView.setVisibility(View.GONE);
                    break;
                case 2: // finished
                    progressView.setVisibility(View.INVISIBLE);
                    pauseView.setVisibility(View.INVISIBLE);
                    stateView.setBackgroundResource(R.drawable.netdisk_list_download_ok);
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setContentDescription(stateView.getContext().getString(R.string.netdisk_talkback_download_ready));
                    speedView.setVisibility(View.GONE);
                    break;
                case 3: // error
                    progressView.setVisibility(View.INVISIBLE);
                    pauseView.setVisibility(View.INVISIBLE);
                    stateView.setBackgroundResource(R.drawable.netdisk_list_download_error);
                    stateView.setContentDescription(stateView.getContext().getString(R.string.netdisk_talkback_download_error));
                    stateView.setVisibility(View.VISIBLE);
                    speedView.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Needed because RecyclerView reuses holders. Without it, a row whose entry has no
         * transfer would keep the previous row's progress, speed or state icon, since bindTransmit
         * is skipped for it.
         */
        private void reset() {
            this.dentry = null;
            this.transmitDentry = null;
            iconView.setImageResource(R.drawable.netdisk_file_default);
            nameView.setText("");
            sizeView.setText("");
            statusView.setText("");
            speedView.setText("");
            speedView.setVisibility(View.GONE);
            progressView.setProgress(0f);
            progressView.setVisibility(View.INVISIBLE);
            pauseView.setVisibility(View.INVISIBLE);
            // The default state icon is the plain download mark, with its spoken description set
            // to match.
            stateView.setBackgroundResource(R.drawable.netdisk_list_download);
            stateView.setVisibility(View.VISIBLE);
            stateView.setContentDescription(stateView.getContext().getString(R.string.netdisk_talkback_download));
        }

        @Override
        public void bind(NetDiskDentry dentry, boolean checkable, boolean checked) {
            reset();
            super.bind(dentry, checkable, checked);
            nameView.setText(this.dentry.getName());
            // The icon is loaded over the default image set by reset, at this holder's iconSize.
            FileIconLoader.loadNetDiskDentryFileIcon(dentry, iconView, iconSize);
            sizeView.setText(Formatter.formatFileSize(nameView.getContext(), this.dentry.getSize()));
            statusView.setText(dateFormat.format(new Date(this.dentry.getUpdateTime())));
        }

        /**
         * 绑定更新状态
         *
         * @param dentry transmitDentry
         */
        @Override
        public void bindTransmit(TransmitDentry dentry) {
            // With no transfer data, the row keeps the not-downloaded look from reset.
            if (dentry == null) {
                return;
            }
            this.transmitDentry = dentry;
            updateDownloadState(dentry);
        }
    }


}
