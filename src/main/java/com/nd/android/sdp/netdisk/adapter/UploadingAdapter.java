/*
 * Shows upload transfer records in a RecyclerView, one row per record, from a list the adapter
 * owns and fills by copying. Each row's holder gets the SDK injected when it is created. On bind,
 * the holder shows the file's name, size and icon, and picks a status area from the record's
 * state. Tapping a row pauses a running upload or restarts a paused or failed one through the SDK,
 * then redraws the row. Long-pressing a failed row opens a menu whose first item shows a delete
 * dialog. The holder remembers the last state it drew for each transfer id, so a failed state that
 * follows a paused one keeps the progress ring.
 */
package com.nd.android.sdp.netdisk.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.db.TransmitDbOperator;
import com.nd.android.sdp.netdisk.ui.dagger.NetdiskComponentHolder;
import com.nd.android.sdp.netdisk.ui.widget.DeleteTransmitDialog;
import com.nd.android.sdp.netdisk.ui.widget.DonutProgress;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class UploadingAdapter extends RecyclerView.Adapter<UploadingAdapter.UploadingViewHolder> {


    /**
     * The adapter's own list. setDentries copies into it, so later adds or removals on the
     * caller's list do not show here, while getDentries hands out this live list.
     */
    private List<TransmitDentry> dentries = new ArrayList<>();

    public UploadingAdapter(List<TransmitDentry> dentries) {
        setDentries(dentries);
    }

    public List<TransmitDentry> getDentries() {
        return dentries;
    }

    /**
     * Nothing here notifies the adapter, so the caller has to signal the insertion before the new
     * row appears.
     */
    public void addDentry(TransmitDentry dentry) {
        dentries.add(dentry);
    }

    /**
     * The old items are cleared before the copy, so a null argument throws from addAll with the
     * list already emptied; no change is signalled to the RecyclerView.
     */
    public void setDentries(List<TransmitDentry> dentries) {
        this.dentries.clear();
        this.dentries.addAll(dentries);
    }

    @Override
    public int getItemCount() {
        return dentries.size();
    }

    @Override
    public UploadingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.netdisk_item_uploading, parent, false);
        return new UploadingViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(UploadingViewHolder holder, int position) {
        // All rendering is left to the holder, which compares the transfer id of the record it
        // held before to decide what old state to use.
        holder.setTransmitDentry(dentries.get(position));
    }

    public class UploadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @Inject
        NetDiskSdk netDiskSdk;

        private LinearLayout rootLayout;
        private ImageView iconView;
        private TextView nameView;
        private TextView sizeView;
        private TextView statusView;
        private DonutProgress progressView;
        private View pauseView;
        private View stateView;

        private TransmitDentry dentry;
        /**
         * The state last drawn for the current transfer, or -1 when none is known; it is only
         * checked to spot a failed state that comes straight after a paused one.
         */
        private int lastState = -1;

        public UploadingViewHolder(View itemView) {
            super(itemView);
            // Injection has to happen here, before any click reaches netDiskSdk.
            NetdiskComponentHolder.INSTANCE.getNetdiskCmp().inject(this);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.gl_root);
            // Click and long click are both taken on the root layout and handled by the holder
            // itself.
            rootLayout.setOnClickListener(this);
            rootLayout.setOnLongClickListener(this);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            sizeView = (TextView) itemView.findViewById(R.id.tv_size);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            progressView = (DonutProgress) itemView.findViewById(R.id.donut_progress);
            pauseView = itemView.findViewById(R.id.v_download_pause);
            stateView = itemView.findViewById(R.id.v_download_state);
        }

        private String getLocalPath() {
            return dentry.getLocalPath();
        }

        /**
         * The percentage is the bytes sent divided by the total, times 100, cut to an int: 300 of
         * 1200 bytes gives 25. It hides the state icon and shows both the ring and the pause
         * marker. Used for the paused state and for a failed state that follows a pause.
         */
        private void updateProgressView() {
            int percent = (int) (dentry.getTransmitSize() / (float) dentry.getSize() * 100);
            stateView.setVisibility(View.INVISIBLE);
            progressView.setProgress(percent);
            progressView.setVisibility(View.VISIBLE);
            pauseView.setVisibility(View.VISIBLE);

            progressView.setContentDescription(progressView.getContext()
                    .getString(R.string.netdisk_talkback_upload_progress, percent));
            pauseView.setContentDescription(pauseView.getContext()
                    .getString(R.string.netdisk_talkback_download_pause));
        }

        public void setTransmitDentry(TransmitDentry dentry) {
            // Clears the text left by whatever record this recycled row showed before.
            nameView.setText("");
            sizeView.setText("");

            // The old state is carried over only when the same transfer id is bound again. A
            // recycled holder that gets another record starts from -1, so the paused-then-failed
            // case applies only within one transfer.
            int oldState = (this.dentry != null
                    && Objects.equals(this.dentry.getTransmitId(), dentry.getTransmitId())) ? lastState : -1;
            this.dentry = dentry;

            String path = getLocalPath();
            // The display name is resolved from the local path parsed as a Uri. Its extension,
            // with the path, picks the icon.
            String fileName = IMFileUtils.getFileName(nameView.getContext(), Uri.parse(path));
            nameView.setText(fileName);

            sizeView.setText(Formatter.formatFileSize(rootLayout.getContext(), this.dentry.getSize()));
            String fileExt = FileUtil.fileExt(fileName);
            FileIconManager.INSTANCE.setFileIcon(iconView.getContext(), path, fileExt, iconView);

            // States other than 0 to 3 leave every status view as it was, but lastState is still
            // updated below.
            int newState = this.dentry.getState();
            Log.i("Milo", "UploadingAdapter :: oldState-->" + oldState + " , newState-->" + newState);
            switch (newState) {
                case 0: // transmitting
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(Formatter.formatFileSize(statusView.getContext(), this.dentry.getTransmitSize()));
                    // The same truncation as in updateProgressView, so a small start such as 5 of
                    // 1000 bytes gives 0 and still shows the waiting icon rather than the ring.
                    int currentProgress = (int) (this.dentry.getTransmitSize() / (float) this.dentry.getSize() * 100);
                    Log.i("VH", "setTransmitDentry currentProgress: " + currentProgress);
                    if (currentProgress == 0) {
                        progressView.setVisibility(View.INVISIBLE);
                        pauseView.setVisibility(View.INVISIBLE);
                        stateView.setBackgroundResource(R.drawable.netdisk_list_download_wait);
                        stateView.setContentDescription(stateView.getContext().getString(R.string.netdisk_talkback_download_wait));
                        stateView.setVisibility(View.VISIBLE);

                    }else{
                        // Unlike updateProgressView, this running branch hides the pause marker.
                        pauseView.setVisibility(View.INVISIBLE);
                        stateView.setVisibility(View.INVISIBLE);
                        progressView.setProgress(currentProgress);
                        progressView.setVisibility(View.VISIBLE);

                        progressView.setContentDescription(progressView.getContext()
                                .getString(R.string.netdisk_talkback_upload_progress, currentProgress));

                    }

                    break;

                case 1: // paused
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(R.string.netdisk_paused);
                    updateProgressView();
                    break;

                case 3: // failed
                    // Because of the early return, lastState stays 1, so each later failed bind of
                    // this transfer takes this path again. The status text also keeps what the
                    // paused render set.
                    if (1 == oldState) {
                        // coming from paused: keep showing the progress and leave the last state untouched
                        updateProgressView();
                        return;
                    }else {
                        statusView.setVisibility(View.VISIBLE);
                        statusView.setText(R.string.netdisk_failed_click_to_retry);
                        progressView.setVisibility(View.INVISIBLE);
                        pauseView.setVisibility(View.INVISIBLE);
                        stateView.setBackgroundResource(R.drawable.netdisk_list_download_error);
                        stateView.setVisibility(View.VISIBLE);
                        stateView.setContentDescription(stateView.getContext().getString(R.string.netdisk_talkback_download_error));
                    }
                    break;

                case 2: // finished
                    // A finished upload shows only the done icon, with no status text or ring.
                    statusView.setVisibility(View.INVISIBLE);
                    progressView.setVisibility(View.INVISIBLE);
                    pauseView.setVisibility(View.INVISIBLE);
                    stateView.setBackgroundResource(R.drawable.netdisk_list_download_ok);
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setContentDescription(stateView.getContext().getString(R.string.netdisk_talkback_download_ready));
                    break;

            }

            lastState = newState;
        }




        @Override
        public void onClick(View view) {
            int state = dentry.getState();
            int nextState;
            switch (state) {
                case 0:
                    boolean paused = netDiskSdk.getTransmit().pause(dentry);
                    Log.i("UploadingAdapter.VH", "Transmit paused-->" + paused);
                    // If the SDK does not confirm the pause, the record and the row stay
                    // unchanged.
                    if (!paused) {
                        return;
                    }
                    dentry.setState(1);
                    nextState = 1;
                    break;

                case 1:
                case 3:
                    // The restart uploads again with the same parent id, local path and original
                    // flag and the current user's uid. The returned record is only checked for
                    // null, and the existing record is reset in its place.
                    TransmitDentry result = netDiskSdk.getTransmit()
                            .upload(dentry.getParentId(),
                                    dentry.getLocalPath(),
                                    ImUtil.getCurrentUserUid(),
                                    dentry.isOriginal());
                    if (null == result) {
                        // the local file is gone: drop the record and the item
                        TransmitDbOperator.getInstance().delete(dentry.getTransmitId());
                        // The position is read before removal so the right row is reported; -1,
                        // when the record is already gone, skips the notification.
                        int position = dentries.indexOf(dentry);
                        dentries.remove(dentry);
                        if (position >= 0) {
                            notifyItemRemoved(position);
                        }
                        NDToastManager.showToast(view.getContext(), R.string.netdisk_upload_file_not_existed, Toast.LENGTH_SHORT);
                        return;
                    }
                    // A reset to running with zero bytes sent makes the redraw show the waiting
                    // icon.
                    dentry.setState(0);
                    dentry.setTransmitSize(0L);
                    nextState = 0;
                    break;

                default:
                    return;
            }
            // Rebinding the same object keeps its transfer id, so oldState is carried over, and
            // lastState ends equal to the state just set.
            setTransmitDentry(dentry);
            lastState = nextState;
        }

        @Override
        public boolean onLongClick(View view) {
            // Only failed rows get the menu. Returning true in every case consumes the long press,
            // so no click follows it.
            if (dentry.getState() == 3) {
                new MaterialDialog.Builder(view.getContext())
                        .items(R.array.netdisk_oper_transmit)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // Only the first menu entry acts. The dialog is shown only if the
                                // context unwraps to an Activity, and any exception is printed and
                                // swallowed.
                                if (position == 0) {
                                    try {
                                        Activity curAct = StyleUtils.contextThemeWrapperToActivity(view.getContext());
                                        if (curAct != null) {
                                            DeleteTransmitDialog.newInstance(dentry)
                                                    .show(curAct.getFragmentManager(), "delete_dialog_tag");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        })
                        .show();
            }
            return true;
        }

    }

}
