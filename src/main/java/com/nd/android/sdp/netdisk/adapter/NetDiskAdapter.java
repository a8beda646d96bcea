/*
 * RecyclerView adapter for a net disk folder listing that can switch between list and grid cells,
 * and between browsing and multi-select edit mode. Each item view type is the entry kind shifted
 * left by the current view mode's value. onCreateViewHolder shifts it back before asking the
 * current ItemViewFactory for a holder. Selection lives in the base class (addDentry,
 * removeDentry, contains, isFull), while this class keeps the displayed entries. Holders report
 * clicks back here; in browse mode they go to the directory or file listener, in edit mode they
 * toggle selection. Download state comes from the injected DownloadUploadUtil at bind time.
 */
package com.nd.android.sdp.netdisk.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.DownloadUploadUtil;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.ui.dagger.NetdiskComponentHolder;
import com.nd.android.sdp.netdisk.ui.enunn.DentryKind;
import com.nd.android.sdp.netdisk.ui.enunn.ViewType;
import com.nd.android.sdp.netdisk.ui.utils.ToastUtils;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

/**
 * 文件夹查看的Adapter
 */
public class NetDiskAdapter extends RecyclerBaseAdapter implements ItemViewFactory.ItemClickListener {
    /**
     * Its value() is the shift applied to view types in getItemViewType and undone in
     * onCreateViewHolder and the click handlers.
     */
    private ViewType viewMode = ViewType.AsList;//现在先默认显示方式为列表
    private boolean editMode = false;


    /**
     * Factories are created on first use in updateAdapter and then kept, so switching modes back
     * and forth reuses them; currentAdapter is the one in use.
     */
    private ItemViewFactory listAdapter;
    private ItemViewFactory iconAdapter;
    private ItemViewFactory currentAdapter;
    private ArrayList<NetDiskDentry> dentries = new ArrayList<>();
    private ItemViewFactory.ItemClickListener fileListener;
    private ItemViewFactory.ItemClickListener directoryListener;
    private NetDiskAdapter.SelectionListener selectionListener;

    @Inject
    DownloadUploadUtil downloadUtil;

    private int thumbSize;

    /**
     * Uses the given factory for both list and current mode, and viewMode stays AsList; unlike the
     * other constructor, it does not check the listeners.
     */
    NetDiskAdapter(ItemViewFactory adapter, ItemViewFactory.ItemClickListener fileListener, ItemViewFactory.ItemClickListener directoryListener, SelectionListener selectionListener, int thumbSize) {
        if (adapter == null) {
            throw new IllegalArgumentException();
        }
        this.fileListener = fileListener;
        this.directoryListener = directoryListener;
        this.selectionListener = selectionListener;

        // Must run before any bind, since onBindViewHolder calls downloadUtil.
        NetdiskComponentHolder.INSTANCE.getNetdiskCmp().inject(this);
        currentAdapter = adapter;
        listAdapter = adapter;
        this.thumbSize = thumbSize;
        notifyDataSetChanged();
    }

    NetDiskAdapter(ViewType type, ItemViewFactory.ItemClickListener fileListener, ItemViewFactory.ItemClickListener directoryListener, SelectionListener selectionListener, int thumbSize) {
        if (type == null || fileListener == null || directoryListener == null) {
            throw new IllegalArgumentException();
        }

        this.fileListener = fileListener;
        this.directoryListener = directoryListener;
        this.selectionListener = selectionListener;

        NetdiskComponentHolder.INSTANCE.getNetdiskCmp().inject(this);

        viewMode = type;
        this.thumbSize = thumbSize;
        // Picks or creates the factory for the mode and refreshes the list.
        this.updateAdapter(type);
    }

    private void updateAdapter(ViewType mode) {
        switch (mode) {
            case AsList:
                if (listAdapter == null) {
                    listAdapter = new DentryViewHolderFactory(thumbSize);
                }

                currentAdapter = listAdapter;
                break;
            case AsIcon:
                if (iconAdapter == null) {
                    iconAdapter = new DentryViewFactory(thumbSize);
                }
                currentAdapter = iconAdapter;
                break;
        }
        notifyDataSetChanged();
    }

    /**
     * Linear search by dentry id where the first match wins; it returns -1 for null data, an empty
     * id or no match.
     */
    public int indexOfDentry(TransmitDentry data) {
        if (data != null && !TextUtils.isEmpty(data.getDentryId())) {
            for (int i = 0, size = dentries.size(); i < size; i++) {
                NetDiskDentry dentry = dentries.get(i);
                if (data.getDentryId().equals(dentry.getDentryId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(ItemViewFactory.DentryViewHolder holder, int position) {
        NetDiskDentry dentry = dentries.get(position);
        holder.setPosition(position);
        // contains asks the base-class selection, so the cell can draw its checkbox state.
        holder.bind(dentry, editMode, contains(dentry));//传递选择状态过去
        // In grid mode while editing, transfer state is skipped; list holders still receive it.
        if (!editMode || viewMode == ViewType.AsList) {
            if (downloadUtil.containsDownloadTransmit(dentry))//如果是下载状态
                holder.bindTransmit(downloadUtil.getDownloadTransmitDentry(dentry));//更新View状态
        }
    }

    public void setViewMode(ViewType mode) {
        viewMode = mode;
        this.updateAdapter(viewMode);
    }

    public void setEditMode(boolean editMode) {
        // Entering or leaving edit mode drops any selection, then rebinds every row.
        this.editMode = editMode;
        super.clearDentries();
        notifyDataSetChanged();
    }
    @Override
    public boolean onItemLongClick(View view, ItemViewFactory.DentryViewHolder holder) {
        if (!editMode) {
            int position = holder.getAdapterPosition();
            int viewType = getItemViewType(position);
            // Undoes the view-mode shift: a kind value k stored as k << s comes back as k.
            int type = viewType >> viewMode.value();
            if (type == DentryKind.Directory.mValue) {
                return directoryListener.onItemLongClick(view, holder);
            } else {
                return fileListener.onItemLongClick(view, holder);
            }
        }
        return false;
    }

    @Override
    public void onItemClick(View view, ItemViewFactory.DentryViewHolder holder) {

        // This is the position stored by setPosition in onBindViewHolder.
        int position = holder.getItemPosition();//不用getAdapterPosition
        if (editMode) {
            NetDiskDentry dentry = holder.getDentry();
            boolean select = contains(dentry);//是否已经选中
            if (select){//如果选中，则取消选中
                super.removeDentry(dentry);
            } else {
                // isFull caps the selection; once it is reached, a click only shows a toast and
                // changes nothing.
                if (isFull()){//查看选中的文件和文件夹的总数是否达到最大值
                    ToastUtils.display(AppFactory.instance().getApplicationContext(), R.string.netdisk_choose_file_dir_too_much);
                    return;
                }
                super.addDentry(dentry);//选中
            }
            if (selectionListener != null) {//更新删除和全选的UI
                // Both flags come from base-class selection methods; the second compares the
                // displayed entry count with the base-class size().
                selectionListener.onSelectionChanged(hasDentries(), dentries.size() == size());
            }

            // Updates only this holder rather than notifying the adapter; the new state is the
            // opposite of the old one.
            holder.setSelectedState(editMode,!select);//更新选择框的状态

        } else {
            int viewType = getItemViewType(position);
            int type = viewType >> viewMode.value();
            if (directoryListener != null) {
                if (type == DentryKind.Directory.mValue) {
                    directoryListener.onItemClick(view, holder);
                } else {
                    fileListener.onItemClick(view, holder);
                }
            }
        }
    }

    /**
     * Removes matching entries, by equals, from the display list only; the base-class selection is
     * not touched here.
     */
    public void removeDentries(List<NetDiskDentry> selectedDentries) {
        if (selectedDentries == null || selectedDentries.size() <= 0) {
            return;
        }
        for (NetDiskDentry selectedDentry : selectedDentries) {
            dentries.remove(selectedDentry);
        }
        notifyDataSetChanged();
    }

    public void setSelectAll(boolean select) {
        if (select) {
            // Selects every displayed entry by handing the list to the base class.
            super.setDentries(dentries);
        } else {
            super.clearDentries();
        }
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored; otherwise the references are copied into this adapter's own list.
     */
    public void setDentries(List<NetDiskDentry> dentries) {
        if (dentries == null) {
            return;
        }
        this.dentries.clear();
        this.dentries.addAll(dentries);
        notifyDataSetChanged();
    }

    public void addDentry(NetDiskDentry dentry) {
        this.dentries.add(dentry);
        notifyDataSetChanged();
    }

    public void removeDentry(NetDiskDentry deleteDentry) {
        // The index is read before removal so notifyItemRemoved names the right row; an entry that
        // is not in the list triggers no notification.
        int position = this.dentries.indexOf(deleteDentry);
        this.dentries.remove(deleteDentry);
        if (position >= 0) notifyItemRemoved(position);
    }

    public void clearDentries(){
        if (dentries != null){
            dentries.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces each entry whose getId() equals the new one's and keeps its position; no change
     * notification is sent here.
     */
    public void updateDentry(NetDiskDentry updateDentry) {
        //替换的时候必须使用listiterator，不然会抛异常，因为foreach实际上使用iterator，当使用iterator的时候，fil的list进行添加或者删除操作的话，就会抛异常
        ListIterator<NetDiskDentry> netDiskDentryListIterator = dentries.listIterator();
        while (netDiskDentryListIterator.hasNext()) {
            NetDiskDentry next = netDiskDentryListIterator.next();
            if (next.getId() == updateDentry.getId()) {
                netDiskDentryListIterator.remove();
                // add inserts before the cursor, so the replacement takes the removed entry's slot
                // and is not visited again.
                netDiskDentryListIterator.add(updateDentry);
            }
        }
    }
    public boolean isEditMode() {
        return editMode;
    }
    @Override
    public int getItemCount() {
        if (dentries == null) {
            return 0;
        }
        return dentries.size();
    }

    @Override
    public int getItemViewType(int position) {
        int actrual;
        DentryKind dentryKind = DentryKind.File;
        // Positions past the end, which can be asked for during a removal, are treated as files.
        if (position >= dentries.size()) {//防止最后一个在删除的时候出现问题
            actrual = DentryKind.File.mValue;
        } else {
            NetDiskDentry dentry = dentries.get(position);
            DentryKind kind = DentryKind.getByNetDiskDentry(dentry);
            int temp = 0;
            switch (kind) {
                case Directory:
                    dentryKind = DentryKind.Directory;
                    temp = dentryKind.mValue;
                    break;
                case File:
                    dentryKind = DentryKind.File;
                    temp = dentryKind.mValue;
                    break;
                // A kind other than Directory or File gives 0 before the shift.
                default:
                    break;
            }
            actrual = temp;
        }

        // The shift gives the same kind different view types in each mode, so RecyclerView does
        // not reuse list holders in grid mode.
        return actrual << viewMode.value();
    }

    public interface SelectionListener {
        void onSelectionChanged(boolean isSelectOrNot, boolean isSelectAll);
    }

    public ArrayList<NetDiskDentry> getDentries() {
        return dentries;
    }

    public ViewType getViewMode() {
        return viewMode;
    }

    @Override
    public ItemViewFactory.DentryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Restores the plain DentryKind value that the factories switch on.
        viewType = viewType >> viewMode.value();
        //需要使用currentAdapter.create，如果使用listAdapter,而current为iconAdapter，那么显式的时候会出错，会导致文件夹和文件都显示图标。
        ItemViewFactory.DentryViewHolder holder = currentAdapter.onCreateViewHolder(parent, viewType);
        // The adapter receives every holder's clicks and routes them in onItemClick and
        // onItemLongClick.
        holder.setListener(this);
        return holder;
    }
}
