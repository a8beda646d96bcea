/*
 * Holds the entries of a directory listing and drives a RecyclerView over them. Each entry's view
 * type is its DentryKind value shifted left by the layout mode, and onCreateViewHolder shifts it
 * back to choose a directory or file holder. That holder gets this adapter as its click listener,
 * and clicks come back here to be routed by getIsDir() to the directory or file listener. Binding
 * fills a row without selection state and, when DownloadUploadUtil tracks a download for the
 * entry, adds its transfer state.
 */
package com.nd.android.sdp.netdisk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.DownloadUploadUtil;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.ui.enunn.DentryKind;
import com.nd.android.sdp.netdisk.ui.enunn.ViewType;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 目录和文件 Adapter。
 */
public class DentryAdapter extends RecyclerView.Adapter<ItemViewFactory.DentryViewHolder>
        implements ItemViewFactory.ItemClickListener {


    /**
     * 布局模式，默认为 List
     */
    private ViewType layoutMode = ViewType.AsList;

    /**
     * 待展示的目录项
     */
    private List<NetDiskDentry> dentries = new ArrayList<>();

    /**
     * 文件和目录项点击监听实现
     */
    private ItemViewFactory.ItemClickListener fileListener;
    private ItemViewFactory.ItemClickListener dirListener;

    public DentryAdapter(Context context,
                         ItemViewFactory.ItemClickListener fileListener, ItemViewFactory.ItemClickListener dirListener) {
        // Both listeners are required, which lets the click routing below call them without null
        // checks.
        if (fileListener == null || dirListener == null)
            throw new IllegalArgumentException();
        this.fileListener = fileListener;
        this.dirListener = dirListener;
    }

    /**
     * 返回传输中的 Dentry 在列表中的位置
     *
     * @param transmitDentry 传输项
     * @return 位置，找不到时为 -1
     */
    public int indexOfTransmit(TransmitDentry transmitDentry) {
        // Matching is by dentryId string rather than object identity, and the first entry with an
        // equal id wins. A null transfer, or one without an id, never matches.
        if (transmitDentry == null || TextUtils.isEmpty(transmitDentry.getDentryId())) {
            return -1;
        }
        int size = dentries.size();
        for (int i = 0; i < size; i++) {
            NetDiskDentry dentry = dentries.get(i);
            if (transmitDentry.getDentryId().equals(dentry.getDentryId())) {
                return i;
            }

        }
        return -1;

    }

    /**
     * 清空 list dentries
     */
    public void clearDentries() {
        if (dentries != null) {
            dentries.clear();
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewFactory.DentryViewHolder holder, int position) {
        NetDiskDentry dentry = dentries.get(position);
        // Stored on the holder so click handlers can later read the row through getItemPosition.
        holder.setPosition(position);
        // Rows here are never checkable. The holders' reset inside bind clears any transfer look
        // left by a recycled row, so bindTransmit only needs to run for tracked downloads.
        holder.bind(dentry, false, false);
        if (DownloadUploadUtil.getInstance().containsDownloadTransmit(dentry)) {
            holder.bindTransmit(DownloadUploadUtil.getInstance().getDownloadTransmitDentry(dentry));
        }

    }

    /**
     * 添加一个 Dentry
     *
     * @param dentry 目录或者文件项
     */
    public void addDentry(NetDiskDentry dentry) {
        if (dentry == null) {
            return;
        }
        dentries.add(dentry);
        notifyDataSetChanged();
    }

    /**
     * 目录添加多个文件项。
     *
     * @param dentries 多个 Dentry
     */
    public void addDentries(List<NetDiskDentry> dentries) {
        if (dentries == null) {
            return;
        }
        this.dentries.addAll(dentries);
        notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(View v, ItemViewFactory.DentryViewHolder holder) {
        boolean consumed;
        // A getIsDir() of 1 marks a directory, and any other value is routed as a file, both here
        // and in onItemClick.
        boolean isDir = holder.getDentry().getIsDir() == 1;
        if (isDir) {
            consumed = dirListener.onItemLongClick(v, holder);
        } else {
            consumed = fileListener.onItemLongClick(v, holder);
        }
        return consumed;
    }

    /**
     * 返回当前的 NetDiskDentries
     *
     * @return 当前展现的 NetDiskDentries
     */
    public List<NetDiskDentry> getDentries() {
        return dentries;
    }

    @Override
    public void onItemClick(View view, ItemViewFactory.DentryViewHolder holder) {

        if (1 == holder.getDentry().getIsDir()) {
            dirListener.onItemClick(view, holder);
        } else {
            fileListener.onItemClick(view, holder);
        }
    }


    /**
     * 将文件从列表中移除
     *
     * @param dentry 要移除的dentry
     */
    public void removeDentry(NetDiskDentry dentry) {
        // The index is taken before removal so notifyItemRemoved gets the old position.
        // List.remove(Object) drops the same first equal element that indexOf found, and an absent
        // entry changes nothing and sends no notification.
        int position = dentries.indexOf(dentry);
        dentries.remove(dentry);
        if (position >= 0) {
            notifyItemRemoved(position);
        }
    }

    public void setDentries(List<NetDiskDentry> datas) {

        dentries.clear();
        if (datas == null) {
            notifyDataSetChanged();
            return;
        }
        // Elements are copied into the adapter's own list, so later changes to datas do not show
        // until it is set again.
        dentries.addAll(datas);
        notifyDataSetChanged();
    }

    public void updateDentry(NetDiskDentry mDentryData) {

        // ListIterator.add inserts where the removed element was, so each match is replaced in
        // place and order is kept. Every entry with an equal id is replaced, not only the first,
        // and mDentryData must not be null.
        ListIterator<NetDiskDentry> lst = dentries.listIterator();
        while (lst.hasNext()) {
            NetDiskDentry o = lst.next();
            if (o.getId() == mDentryData.getId()) {
                lst.remove();
                lst.add(mDentryData);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dentries == null ? 0 : dentries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Stays 0 for a kind that is neither Directory nor File.
        int typeValue = 0;
        NetDiskDentry dentry = dentries.get(position);
        switch (DentryKind.getByNetDiskDentry(dentry)) {
            case Directory:
                typeValue = DentryKind.Directory.mValue;
                break;
            case File:
                typeValue = DentryKind.File.mValue;
                break;
        }
        // If layoutMode.value() were 1, a kind value k would become k << 1 = 2k, and
        // onCreateViewHolder would recover k with viewType >> 1. layoutMode is never reassigned in
        // this class, so encoding and decoding use the same shift.
        typeValue <<= layoutMode.value();
        return typeValue;
    }

    @Override
    public ItemViewFactory.DentryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewFactory.DentryViewHolder holder = null;
        DentryKind kind = DentryKind.getByValue(viewType >> layoutMode.value());
        switch (kind) {
            case Directory:
                View directoryView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.netdisk_item_directory_list, parent, false);
                holder = new DentryViewHolderFactory.DirectoryViewHolder(directoryView);
                break;
            case File:
                View fileView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.netdisk_item_file_list, parent, false);
                holder = new DentryViewHolderFactory.FileViewHolder(fileView, 1);
                break;
        }
        // Row clicks and long clicks come back to this adapter, which forwards them by entry kind.
        holder.setListener(this);
        return holder;
    }

}
