/*
 * Builds list rows where directory rows show only a name and file rows add size, update time and a
 * checkbox. The file holder is an inner class, so every file row it creates reads and writes the
 * same selectedDentries and checkedChangeListener of its factory. Binding sets each checkbox from
 * membership in that list. Toggling a box adds or removes the row's dentry and then notifies the
 * outer listener. A tap anywhere on a file row is passed on to the checkbox.
 */
package com.nd.android.sdp.netdisk.adapter;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.ui.enunn.DentryKind;
import com.nd.android.sdp.netdisk.ui.utils.FileIconLoader;
import com.nd.module_popup.widget.toast.NDToastManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CheckableDentryViewHolderFactory implements ItemViewFactory {

    private int iconSize;

    /**
     * Shared by all file rows of this factory and holds at most nine entries, because
     * onCheckedChanged refuses a tenth. The getter returns this list itself, so callers see and
     * can change the live selection.
     */
    private ArrayList<NetDiskDentry> selectedDentries = new ArrayList<>();

    /**
     * Optional; it receives a file row's checkbox events after the selection list has been
     * updated.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public ArrayList<NetDiskDentry> getSelectedDentries() {
        return selectedDentries;
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public CheckableDentryViewHolderFactory(int iconSize) {
        this.iconSize = iconSize;
    }

    @Override
    public DentryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DentryViewHolder holder = null;
        // The view type is read directly as a DentryKind value, and any kind other than Directory
        // or File leaves the holder null.
        DentryKind kind = DentryKind.getByValue(viewType);
        switch (kind) {
            case Directory:
                View directoryView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.netdisk_item_directory_list, parent, false);
                holder = new CheckableDirectoryViewHolder(directoryView);
                break;
            case File:
                View fileView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.netdisk_item_file_list_checkable, parent, false);
                holder = new CheckableFileViewHolder(fileView);
                break;
        }
        return holder;
    }

    public static class CheckableDirectoryViewHolder extends DentryViewHolder {

        public CheckableDirectoryViewHolder(View itemView) {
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

        /**
         * Directory rows show no transfer state.
         */
        @Override
        public void bindTransmit(TransmitDentry dentry) {

        }
    }

    public class CheckableFileViewHolder extends DentryViewHolder implements View.OnClickListener,
            CompoundButton.OnCheckedChangeListener {

        private final TextView sizeView;

        private final TextView statusView;

        private final CheckBox checkBox;

        private final SimpleDateFormat dateFormat;

        public CheckableFileViewHolder(View itemView) {
            super(itemView);
            sizeView = (TextView) itemView.findViewById(R.id.tv_size);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_action);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setOnCheckedChangeListener(this);
            // The row click goes to the checkbox, so tapping anywhere on the row toggles selection
            // through onCheckedChanged.
            itemView.setOnClickListener(this);

            dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        }

        /**
         * Left empty so the base class cannot replace the row click listener set in the
         * constructor, which toggles the checkbox; file rows therefore never report clicks to an
         * ItemClickListener.
         */
        @Override
        public void setListener(ItemClickListener listener) {

        }

        private void reset() {
            this.dentry = null;
            iconView.setImageResource(R.drawable.netdisk_file_default);
            nameView.setText("");
            sizeView.setText("");
            statusView.setText("");
            // dentry is already null here, so if this uncheck fires onCheckedChanged, the remove
            // call looks for null and leaves the real selection intact.
            checkBox.setChecked(false);
        }

        @Override
        public void bind(NetDiskDentry dentry, boolean checkable, boolean checked) {
            reset();
            super.bind(dentry, checkable, checked);
            nameView.setText(this.dentry.getName());
            FileIconLoader.loadNetDiskDentryFileIcon(dentry, iconView, iconSize);
            sizeView.setText(Formatter.formatFileSize(nameView.getContext(), this.dentry.getSize()));
            statusView.setText(dateFormat.format(new Date(this.dentry.getUpdateTime())));
            // Setting the box to true fires onCheckedChanged for an entry already in the list, and
            // the indexOf check there returns early, so no duplicate is added.
            checkBox.setChecked(selectedDentries.contains(this.dentry));
        }

        @Override
        public void bindTransmit(TransmitDentry dentry) {

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int index;
            if (isChecked) {
                index = selectedDentries.indexOf(dentry);
                // The entry is already selected, as happens when bind restores a checked box, so
                // this returns without adding a duplicate or notifying.
                if (index != -1) {
                    return;
                }
                // A list of nine means this check would be a tenth. For example, with nine
                // entries, checking another shows the toast and unchecks the box. That re-enters
                // this method with isChecked false, the remove finds nothing, and the outer
                // listener then receives the false event.
                if (selectedDentries.size() == 9) {
                    NDToastManager.showToast(buttonView.getContext(), R.string.netdisk_choose_file_too_much,
                            Toast.LENGTH_SHORT);
                    buttonView.setChecked(false);
                    return;
                }
                selectedDentries.add(dentry);
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            } else {
                selectedDentries.remove(dentry);
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // performClick toggles the CheckBox, which calls onCheckedChanged just as a direct tap
            // does.
            checkBox.performClick();
        }

    }

}
